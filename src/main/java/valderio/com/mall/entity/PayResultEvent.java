package valderio.com.mall.entity;

/**
 * Posted on EventBus when WeChat reports the end of a payment. resultCode is the response's
 * errCode as text: "0" is success.
 */
public class PayResultEvent {

    private final String resultCode;

    public PayResultEvent(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }
}
