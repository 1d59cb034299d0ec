/*
 * Carries the shopping cart reply: body holds the list of cart entries, each with product, price,
 * quantity and stock as text, plus one flag used for checkout selection. It holds data only, and
 * the getters return the very list and objects that were set, so changes made through them show up
 * in the bean.
 */
package valderio.com.mall.bean;

import java.util.List;

public class ShoppingCartListBean extends CommonResult {

    /**
     * Null until set, so getBody may return null and must be checked before getCart.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * Null when never set, which differs from an empty cart; code that loops over it has to
         * handle both cases.
         */
        private List<CartBean> cart;

        public List<CartBean> getCart() {
            return cart;
        }

        public void setCart(List<CartBean> cart) {
            this.cart = cart;
        }

        /**
         * id is the cart entry id. shop_price and number are numeric text. selectGoods is not in
         * the reply: it marks the entry as chosen for checkout.
         */
        public static class CartBean {

            private String id;
            /**
             * The product behind this entry, kept apart from the entry's own id.
             */
            private String goods_id;
            private String goods_name;
            private String shop_price;
            private String pic;
            private String number;
            /**
             * Text, like number. Compare the two only after parsing both, since string order puts
             * "10" before "9".
             */
            private String stocknumber;
            /**
             * A boolean field starts false, so an entry is unchosen until setSelectGoods(true) is
             * called.
             */
            private boolean selectGoods;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getStocknumber() {
                return stocknumber;
            }

            public void setStocknumber(String stocknumber) {
                this.stocknumber = stocknumber;
            }

            public boolean isSelectGoods() {
                return selectGoods;
            }

            public void setSelectGoods(boolean selectGoods) {
                this.selectGoods = selectGoods;
            }
        }
    }
}
