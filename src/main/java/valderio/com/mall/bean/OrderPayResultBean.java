/*
 * Carries the result of a payment check: body holds a single status string.
 */
package valderio.com.mall.bean;

public class OrderPayResultBean extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * status is "1" once paid.
     */
    public static class BodyBean {

        /**
         * A String, so compare with "1".equals(status), which is also false when status is null.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
