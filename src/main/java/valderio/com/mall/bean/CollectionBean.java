/*
 * Holds a list reply of goods entries: body wraps one data list, and each DataBean carries a
 * record id, the goods' own id, name, two prices, two counts and a picture. Every value is a
 * String, so price or count arithmetic needs parsing first.
 */
package valderio.com.mall.bean;

import java.util.List;

public class CollectionBean extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * The single payload of the body; it is null if the reply leaves it out.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * id is the favourite or footprint record; shop_price is numeric text.
         */
        public static class DataBean {

            /**
             * id and goods_id are separate keys on each entry and need not match, so code that
             * acts on the record and code that opens the goods must read different getters.
             */
            private String id;
            private String goods_id;
            private String goods_name;
            /**
             * Prices are text: parse them with BigDecimal to keep cents exact, since "0.10" plus
             * "0.20" as doubles gives 0.30000000000000004.
             */
            private String shop_price;
            private String market_price;
            /**
             * goods_number and sales_count are also text; a string sort would put "10" before "9",
             * so parse them before comparing.
             */
            private String goods_number;
            private String sales_count;
            /**
             * This entry calls its picture thumb_pic, while GoodsListBean entries call theirs
             * thumb_docid, so code that draws both must use different getters.
             */
            private String thumb_pic;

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

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getSales_count() {
                return sales_count;
            }

            public void setSales_count(String sales_count) {
                this.sales_count = sales_count;
            }

            public String getThumb_pic() {
                return thumb_pic;
            }

            public void setThumb_pic(String thumb_pic) {
                this.thumb_pic = thumb_pic;
            }
        }
    }
}
