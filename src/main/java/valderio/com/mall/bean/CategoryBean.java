/*
 * Holds a paged category reply: body carries maxpage plus a list of DataBean categories, and each
 * DataBean lists its children as SonBeanX. The tree is exactly two levels deep, because SonBeanX
 * has no child list of its own. Apart from maxpage, every value is a String, so callers must parse
 * anything they treat as a number.
 */
package valderio.com.mall.bean;

import java.util.List;

public class CategoryBean extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * The only int in the reply; if the key is absent it keeps Java's default of 0, which a
         * caller cannot tell apart from a real 0.
         */
        private int maxpage;
        /**
         * The first level of the tree; the list is null if the reply sets no data.
         */
        private List<DataBean> data;

        public int getMaxpage() {
            return maxpage;
        }

        public void setMaxpage(int maxpage) {
            this.maxpage = maxpage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String name;
            /**
             * name and names are two separate string fields, each kept exactly as sent; neither is
             * derived from the other here.
             */
            private String names;
            private String pic_url;
            /**
             * Children use SonBeanX, a different type from DataBean, so the tree stops after this
             * level and does not recurse.
             */
            private List<SonBeanX> son;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNames() {
                return names;
            }

            public void setNames(String names) {
                this.names = names;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public List<SonBeanX> getSon() {
                return son;
            }

            public void setSon(List<SonBeanX> son) {
                this.son = son;
            }

            /**
             * A leaf category. Besides display fields it carries caid, shopid and brand_id, all
             * kept as text, so a numeric comparison needs parsing first; for example, "12" sorts
             * before "9" as a string.
             */
            public static class SonBeanX {

                private String name;
                private String names;
                /**
                 * caid is the key that also appears in HomeBeans entries; here it is plain text
                 * with no parsing.
                 */
                private String caid;
                private String pic_url;
                private String shopid;
                private String brand_id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNames() {
                    return names;
                }

                public void setNames(String names) {
                    this.names = names;
                }

                public String getCaid() {
                    return caid;
                }

                public void setCaid(String caid) {
                    this.caid = caid;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public void setPic_url(String pic_url) {
                    this.pic_url = pic_url;
                }

                public String getShopid() {
                    return shopid;
                }

                public void setShopid(String shopid) {
                    this.shopid = shopid;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }
            }
        }
    }
}
