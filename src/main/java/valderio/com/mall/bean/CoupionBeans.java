/*
 * A plain holder for one coupon entry. Unlike most beans here it does not extend CommonResult, so
 * it has no code or msg. All five values are strings, and the caller parses any amount or time it
 * needs.
 */
package valderio.com.mall.bean;

/**
 * money is numeric text; create_time and expire_time are epoch milliseconds as text.
 */
public class CoupionBeans {

    private String coupon_id;
    private String money;
    /**
     * Kept as text like money; compare the two only after parsing, since "9" is greater than "10"
     * as strings.
     */
    private String need_money;
    private String create_time;
    /**
     * Milliseconds, so Long.parseLong(expire_time) can go straight into java.util.Date without the
     * times-1000 step that CommonOrderBean's seconds-based add_time needs.
     */
    private String expire_time;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNeed_money() {
        return need_money;
    }

    public void setNeed_money(String need_money) {
        this.need_money = need_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }
}
