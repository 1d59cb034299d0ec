/*
 * Holds the goods-detail reply: body gathers the goods' flags, prices, counts, picture lists,
 * variants, specs, comments and shipping texts into one object. Three nested types cover variants,
 * comments and shipping texts, while spec reuses the top-level SkuBean. cartnum and collection are
 * ints that read 0 when absent; the rest are strings or lists that stay null when absent.
 */
package valderio.com.mall.bean;

import java.util.List;

public class GoodsDetailHeadBean extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * is_on_sale is "1" for goods on sale. sku lists the variants (the nested SkuBean), while
     * spec lists the selectable attributes as the top-level bean SkuBean.
     */
    public static class BodyBean {

        private String goods_id;
        /**
         * Held as a String, so test it with "1".equals(...); == compares identity, not content.
         */
        private String is_on_sale;
        /**
         * An int here, while AddToShoppingCartBean.BodyBean has a field of the same name as a
         * String, so moving a value between them needs Integer.parseInt or String.valueOf.
         */
        private int cartnum;
        /**
         * An int that stays 0 if the reply omits it.
         */
        private int collection;
        private String goods_name;
        /**
         * Five price variants, all text; none is derived from another in this class, so each must
         * be read and parsed on its own.
         */
        private String shop_price;
        private String market_price;
        private String price_me;
        private String coupon_price;
        private String price_level1;
        private String sales_count;
        private String commentCnt;
        /**
         * shipping_free and stock_number are text as well; parse stock_number before comparing it
         * with a quantity.
         */
        private String shipping_free;
        private String stock_number;
        /**
         * pic and imgArr are two separate string lists that this class does not link, so their
         * sizes may differ.
         */
        private List<String> pic;
        private List<String> imgArr;
        /**
         * Uses the nested SkuBean below: each entry pairs a goods_id with rele_title.
         */
        private List<SkuBean> sku;
        /**
         * Fully qualified because inside BodyBean the simple name SkuBean resolves to the nested
         * class; writing List<SkuBean> here would silently change the element type.
         */
        private List<valderio.com.mall.bean.SkuBean> spec;
        private List<CommentsBean> comments;
        private ExpressSettingBean express_setting;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getIs_on_sale() {
            return is_on_sale;
        }

        public void setIs_on_sale(String is_on_sale) {
            this.is_on_sale = is_on_sale;
        }

        public int getCartnum() {
            return cartnum;
        }

        public void setCartnum(int cartnum) {
            this.cartnum = cartnum;
        }

        public int getCollection() {
            return collection;
        }

        public void setCollection(int collection) {
            this.collection = collection;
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

        public String getPrice_me() {
            return price_me;
        }

        public void setPrice_me(String price_me) {
            this.price_me = price_me;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getPrice_level1() {
            return price_level1;
        }

        public void setPrice_level1(String price_level1) {
            this.price_level1 = price_level1;
        }

        public String getSales_count() {
            return sales_count;
        }

        public void setSales_count(String sales_count) {
            this.sales_count = sales_count;
        }

        public String getCommentCnt() {
            return commentCnt;
        }

        public void setCommentCnt(String commentCnt) {
            this.commentCnt = commentCnt;
        }

        public String getShipping_free() {
            return shipping_free;
        }

        public void setShipping_free(String shipping_free) {
            this.shipping_free = shipping_free;
        }

        public String getStock_number() {
            return stock_number;
        }

        public void setStock_number(String stock_number) {
            this.stock_number = stock_number;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public List<String> getImgArr() {
            return imgArr;
        }

        public void setImgArr(List<String> imgArr) {
            this.imgArr = imgArr;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        public List<valderio.com.mall.bean.SkuBean> getSpec() {
            return spec;
        }

        public void setSpec(List<valderio.com.mall.bean.SkuBean> spec) {
            this.spec = spec;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public ExpressSettingBean getExpress_setting() {
            return express_setting;
        }

        public void setExpress_setting(ExpressSettingBean express_setting) {
            this.express_setting = express_setting;
        }

        /**
         * Shadows the top-level valderio.com.mall.bean.SkuBean inside BodyBean; code outside must
         * name it GoodsDetailHeadBean.BodyBean.SkuBean to reach this one.
         */
        public static class SkuBean {

            private String goods_id;
            private String rele_title;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getRele_title() {
                return rele_title;
            }

            public void setRele_title(String rele_title) {
                this.rele_title = rele_title;
            }
        }

        /**
         * stars is numeric text.
         */
        public static class CommentsBean {

            private String avatar_url;
            private String realname;
            private String content;
            /**
             * Parse it before use: Integer.parseInt("4") gives 4, but null or a blank string
             * throws, so check it first.
             */
            private String stars;

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getStars() {
                return stars;
            }

            public void setStars(String stars) {
                this.stars = stars;
            }
        }

        /**
         * Two ready-made texts; nothing here computes or formats them, so callers use them as
         * given.
         */
        public static class ExpressSettingBean {

            private String no_sale_str;
            private String extra_money_str;

            public String getNo_sale_str() {
                return no_sale_str;
            }

            public void setNo_sale_str(String no_sale_str) {
                this.no_sale_str = no_sale_str;
            }

            public String getExtra_money_str() {
                return extra_money_str;
            }

            public void setExtra_money_str(String extra_money_str) {
                this.extra_money_str = extra_money_str;
            }
        }
    }
}
