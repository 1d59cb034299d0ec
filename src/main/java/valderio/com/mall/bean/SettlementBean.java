/*
 * Models the checkout reply: body gathers the cart lines, the delivery address, an int shipping
 * fee, the coupon entries as CoupionBeans, coupon and gold totals as text, and a balance as a
 * BanlanceBeans object. CartBean and AddressBean are declared here as plain holders with a getter
 * and setter per field. Callers read the address, cart and totals from one body to fill a checkout
 * screen.
 */
package valderio.com.mall.bean;

import java.util.List;

public class SettlementBean extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * address is read even when the user has none, so the reply carries it with an empty realname
     * then. coupon_total and gold_total are numeric text.
     */
    public static class BodyBean {

        /**
         * Cart lines to be settled; may be null or empty, so guard before computing any total from
         * them.
         */
        private List<CartBean> cart;
        private AddressBean address;
        /**
         * An int, unlike the String money fields beside it, so it reads 0 when absent and cannot
         * hold a fractional amount such as 5.50.
         */
        private int shipping_fee;
        /**
         * Coupon entries with coupon_total given separately; nothing here checks that the total
         * matches the entries.
         */
        private List<CoupionBeans> coupon;
        private String coupon_total;
        private String gold_total;
        /**
         * A single object rather than text like the totals, and may be null, so check it before
         * reading its members.
         */
        private BanlanceBeans balance;

        public List<CartBean> getCart() {
            return cart;
        }

        public void setCart(List<CartBean> cart) {
            this.cart = cart;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public int getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(int shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public List<CoupionBeans> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CoupionBeans> coupon) {
            this.coupon = coupon;
        }

        public String getCoupon_total() {
            return coupon_total;
        }

        public void setCoupon_total(String coupon_total) {
            this.coupon_total = coupon_total;
        }

        public String getGold_total() {
            return gold_total;
        }

        public void setGold_total(String gold_total) {
            this.gold_total = gold_total;
        }

        public BanlanceBeans getBalance() {
            return balance;
        }

        public void setBalance(BanlanceBeans balance) {
            this.balance = balance;
        }

        /**
         * number and shop_price are numeric text.
         */
        public static class CartBean {

            /**
             * A line total is number times shop_price after parsing both: number "2" and
             * shop_price "19.90" give 39.80 with new BigDecimal, which avoids binary rounding.
             */
            private String number;
            private String shop_price;
            /**
             * ximi_price is a second price string kept beside shop_price; this class never
             * combines the two.
             */
            private String ximi_price;
            private String goods_name;
            private String pic;
            /**
             * word is held as given and not parsed.
             */
            private String word;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getXimi_price() {
                return ximi_price;
            }

            public void setXimi_price(String ximi_price) {
                this.ximi_price = ximi_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }

        /**
         * An empty realname means the user has no address yet.
         */
        public static class AddressBean {

            /**
             * When realname is empty, the other fields do not describe a usable address; test it
             * with TextUtils.isEmpty(realname), which covers both null and "".
             */
            private String id;
            private String realname;
            private String mobile;
            /**
             * The address is split into province_name, city_name, county_name and address; join
             * them in that field order to show one line, skipping any that are null.
             */
            private String province_name;
            private String city_name;
            private String county_name;
            private String address;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getCounty_name() {
                return county_name;
            }

            public void setCounty_name(String county_name) {
                this.county_name = county_name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
