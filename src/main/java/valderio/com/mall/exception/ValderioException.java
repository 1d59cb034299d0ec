package valderio.com.mall.exception;

/**
 * A reply whose code is not 200: the server's code and its msg.
 */
public class ValderioException extends RuntimeException {

    private final int code;
    private final String error;

    public ValderioException(int code, String error) {
        super(error);
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
