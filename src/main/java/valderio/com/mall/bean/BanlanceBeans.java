/*
 * Holds three balance amounts as strings (gold_money, coupon and ximi_money), each read and
 * written through a plain getter and setter with no parsing, defaults or checks.
 */
package valderio.com.mall.bean;

public class BanlanceBeans {

    private String gold_money;
    private String coupon;
    private String ximi_money;

    public String getGold_money() {
        return gold_money;
    }

    public void setGold_money(String gold_money) {
        this.gold_money = gold_money;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getXimi_money() {
        return ximi_money;
    }

    public void setXimi_money(String ximi_money) {
        this.ximi_money = ximi_money;
    }
}
