package valderio.com.mall.entity;

/**
 * Posted on EventBus when WeChat sign-in answers; code is the auth code to send to login/weixin.
 */
public class LoginEvent {

    private final String code;

    public LoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
