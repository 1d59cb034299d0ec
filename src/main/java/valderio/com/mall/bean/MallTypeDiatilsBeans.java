/*
 * Models the reply listing the goods of one category: body wraps a data list, and each DataBean
 * describes one item by its id, name, sales count, stock count, price and thumbnail address. Every
 * item field, counts included, is a String, so a caller sorting or totalling items must parse the
 * values first.
 */
package valderio.com.mall.bean;

import java.util.List;

public class MallTypeDiatilsBeans extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * The only body member; a reply with no goods gives null or an empty list, and callers
         * should handle both before binding rows.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * shop_price is numeric text.
         */
        public static class DataBean {

            private String goods_id;
            private String goods_name;
            /**
             * sales_count and goods_number are text as well; Integer.parseInt on them throws
             * NumberFormatException for an empty or non-digit value, so guard the parse.
             */
            private String sales_count;
            private String goods_number;
            private String shop_price;
            /**
             * thumb_url is stored as given; nothing here checks that it is a complete address
             * before an image load uses it.
             */
            private String thumb_url;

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

            public String getSales_count() {
                return sales_count;
            }

            public void setSales_count(String sales_count) {
                this.sales_count = sales_count;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }
        }
    }
}
