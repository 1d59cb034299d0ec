/*
 * Models a category reply whose body is a list rather than a single object: each top-level entry
 * has a caid, a name and a son list of child categories, and each child adds a pic. The tree is at
 * most two levels deep, because SonBean holds no list of its own.
 */
package valderio.com.mall.bean;

import java.util.List;

public class MallGoodsTypeBean extends CommonResult {

    /**
     * A List, unlike the single BodyBean of most replies here, so getBody() yields null or a list
     * that may be empty.
     */
    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    public static class BodyBean {

        private String caid;
        private String name;
        /**
         * Child categories of this entry; an entry without children may hold null or an empty
         * list, so check both before iterating.
         */
        private List<SonBean> son;

        public String getCaid() {
            return caid;
        }

        public void setCaid(String caid) {
            this.caid = caid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }

        public static class SonBean {

            private String caid;
            private String name;
            /**
             * pic is stored as given; only child entries carry a picture, while top-level entries
             * have none.
             */
            private String pic;

            public String getCaid() {
                return caid;
            }

            public void setCaid(String caid) {
                this.caid = caid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
