/*
 * Carries a reply whose body holds one stock record: a goods count, a stock_id and a price, all
 * kept as text exactly as set.
 */
package valderio.com.mall.bean;

public class KuCunBean extends CommonResult {

    /**
     * Null until setBody is called with a value, so a chain such as getBody().getGoods_number()
     * needs a null check first.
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
         * goods_number and goods_price are Strings, so any arithmetic on them needs the caller to
         * parse them first.
         */
        private String goods_number;
        private String stock_id;
        private String goods_price;

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getStock_id() {
            return stock_id;
        }

        public void setStock_id(String stock_id) {
            this.stock_id = stock_id;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }
}
