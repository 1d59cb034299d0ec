/*
 * Holds the home-page reply: body gathers recommended goods, timed specials, four advertisement
 * slots and category tiles. The four slot types share the fields declared by AdvList1Bean, so one
 * piece of code can handle any slot, and url_type chooses which target field applies. Every list,
 * and advList2, stays null if the reply leaves it out.
 */
package valderio.com.mall.bean;

import java.util.List;

public class HomeBeans extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * advList2 is a single object; the other advertisement lists are arrays.
     */
    public static class BodyBean {

        /**
         * Each entry is flat: goods_id, title, pic and shop_price as text.
         */
        private List<HotRecommendBean> hot_recommend;
        /**
         * Each entry groups goods under a time and a status_name, so goods sit one level deeper
         * here than in hot_recommend.
         */
        private List<TodaySpecialBean> today_special;
        private List<AdvList1Bean> advList1;
        /**
         * A single object, not a list like its neighbours; null-check it once rather than
         * iterating.
         */
        private AdvList2Bean advList2;
        private List<AdvList3Bean> advList3;
        private List<AdvList4Bean> advList4;
        /**
         * Category tiles, each with a caid, a title and a picture.
         */
        private List<CateBean> cate;

        public List<HotRecommendBean> getHot_recommend() {
            return hot_recommend;
        }

        public void setHot_recommend(List<HotRecommendBean> hot_recommend) {
            this.hot_recommend = hot_recommend;
        }

        public List<TodaySpecialBean> getToday_special() {
            return today_special;
        }

        public void setToday_special(List<TodaySpecialBean> today_special) {
            this.today_special = today_special;
        }

        public List<AdvList1Bean> getAdvList1() {
            return advList1;
        }

        public void setAdvList1(List<AdvList1Bean> advList1) {
            this.advList1 = advList1;
        }

        public AdvList2Bean getAdvList2() {
            return advList2;
        }

        public void setAdvList2(AdvList2Bean advList2) {
            this.advList2 = advList2;
        }

        public List<AdvList3Bean> getAdvList3() {
            return advList3;
        }

        public void setAdvList3(List<AdvList3Bean> advList3) {
            this.advList3 = advList3;
        }

        public List<AdvList4Bean> getAdvList4() {
            return advList4;
        }

        public void setAdvList4(List<AdvList4Bean> advList4) {
            this.advList4 = advList4;
        }

        public List<CateBean> getCate() {
            return cate;
        }

        public void setCate(List<CateBean> cate) {
            this.cate = cate;
        }

        /**
         * Uses title, where TodaySpecialBean.GoodsBean uses goods_name and goods_title, so code
         * that renders both must pick the matching getter.
         */
        public static class HotRecommendBean {

            private String goods_id;
            private String title;
            private String pic;
            private String shop_price;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }
        }

        public static class TodaySpecialBean {

            /**
             * Kept as text with no parsing here; this class puts no format on it.
             */
            private String time;
            private String status_name;
            private List<GoodsBean> goods;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * One goods item inside a special; both prices are strings and need parsing before any
             * comparison.
             */
            public static class GoodsBean {

                private String goods_id;
                private String goods_name;
                private String goods_title;
                private String pic;
                private String shop_price;
                private String market_price;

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

                public String getGoods_title() {
                    return goods_title;
                }

                public void setGoods_title(String goods_title) {
                    this.goods_title = goods_title;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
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
            }
        }

        /**
         * url_type: 0 web page (url), 1 goods list (goods_id), 2 goods detail (goods_id),
         * 3 mall tab (caid).
         */
        public static class AdvList1Bean {

            private String pic;
            /**
             * Selects which of url, goods_id or caid is meaningful; for example, an entry with
             * url_type 3 is read through getCaid(). An absent key leaves 0, which matches the
             * web-page case, so a missing type reads as a web link.
             */
            private int url_type;
            private String url;
            private String goods_id;
            private String caid;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getUrl_type() {
                return url_type;
            }

            public void setUrl_type(int url_type) {
                this.url_type = url_type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getCaid() {
                return caid;
            }

            public void setCaid(String caid) {
                this.caid = caid;
            }
        }

        /**
         * Adds nothing: the subclass only gives this slot its own type, so code written against
         * AdvList1Bean also accepts AdvList2Bean, AdvList3Bean and AdvList4Bean.
         */
        public static class AdvList2Bean extends AdvList1Bean {
        }

        public static class AdvList3Bean extends AdvList1Bean {
        }

        public static class AdvList4Bean extends AdvList1Bean {
        }

        /**
         * All three fields are text; caid is the same kind of key that AdvList1Bean uses for its
         * mall-tab case.
         */
        public static class CateBean {

            private String caid;
            private String title;
            private String pic;

            public String getCaid() {
                return caid;
            }

            public void setCaid(String caid) {
                this.caid = caid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
