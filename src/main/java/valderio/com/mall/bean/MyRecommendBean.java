/*
 * Models a paged list reply: body pairs an int maxpage with the items list, and each item
 * describes one person by uid, realname, creation time, count and avatar_url. All item fields are
 * text as set, so any number among them needs parsing by the caller.
 */
package valderio.com.mall.bean;

import java.util.List;

public class MyRecommendBean extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * A primitive int, so when it is never set it reads as 0 rather than null; a page check
         * against it must treat 0 accordingly.
         */
        private int maxpage;
        /**
         * May be null or empty for a page with no entries, so guard before iterating or indexing.
         */
        private List<ItemsBean> items;

        public int getMaxpage() {
            return maxpage;
        }

        public void setMaxpage(int maxpage) {
            this.maxpage = maxpage;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * count is numeric text.
         */
        public static class ItemsBean {

            private String uid;
            private String realname;
            /**
             * create_time is kept as raw text; this class neither parses nor formats it.
             */
            private String create_time;
            private String count;
            /**
             * avatar_url may be null when unset, so an image loader given this value should fall
             * back to a placeholder.
             */
            private String avatar_url;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }
        }
    }
}
