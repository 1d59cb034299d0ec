package valderio.com.mall.bean;

public class LoginBean extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * isNewUser is 1 for a new user.
     */
    public static class BodyBean {

        private int isNewUser;

        public int getIsNewUser() {
            return isNewUser;
        }

        public void setIsNewUser(int isNewUser) {
            this.isNewUser = isNewUser;
        }
    }
}
