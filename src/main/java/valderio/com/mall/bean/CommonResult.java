package valderio.com.mall.bean;

/**
 * The reply envelope {"code":int,"msg":String,...}. A reply whose body nobody reads is parsed as
 * this class itself; every other reply bean extends it and adds its own body.
 */
public class CommonResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
