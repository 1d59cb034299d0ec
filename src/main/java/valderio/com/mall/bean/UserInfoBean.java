/*
 * Carries the user profile reply: body holds the identity fields, the avatar and code image links,
 * and order_count with four order totals. The bean and both nested classes implement Serializable
 * so the whole tree can be written into a Bundle. Java serialization writes each object it
 * reaches, so a nested class without the interface would make writing throw
 * NotSerializableException.
 */
package valderio.com.mall.bean;

import java.io.Serializable;

/**
 * Serializable because TuiGuangActivity receives it in a Bundle.
 */
public class UserInfoBean extends CommonResult implements Serializable {

    /**
     * Null until set. It is written along with the bean, so its contents travel in the Bundle too.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean implements Serializable {

        private String uid;
        private String realname;
        private String recode;
        private String avatar_url;
        private String caid;
        private String qrcode_url;
        /**
         * Null when the reply has no counts, so callers must check it before calling getAll or the
         * other count getters.
         */
        private OrderCountBean order_count;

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

        public String getRecode() {
            return recode;
        }

        public void setRecode(String recode) {
            this.recode = recode;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getCaid() {
            return caid;
        }

        public void setCaid(String caid) {
            this.caid = caid;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public OrderCountBean getOrder_count() {
            return order_count;
        }

        public void setOrder_count(OrderCountBean order_count) {
            this.order_count = order_count;
        }

        /**
         * Must stay Serializable as long as BodyBean holds it as a field.
         */
        public static class OrderCountBean implements Serializable {

            /**
             * Each count is an int and reads 0 when absent. Nothing here ties all to the sum of
             * pending, delivery and receipt; it holds whatever was set.
             */
            private int all;
            private int pending;
            private int delivery;
            private int receipt;

            public int getAll() {
                return all;
            }

            public void setAll(int all) {
                this.all = all;
            }

            public int getPending() {
                return pending;
            }

            public void setPending(int pending) {
                this.pending = pending;
            }

            public int getDelivery() {
                return delivery;
            }

            public void setDelivery(int delivery) {
                this.delivery = delivery;
            }

            public int getReceipt() {
                return receipt;
            }

            public void setReceipt(int receipt) {
                this.receipt = receipt;
            }
        }
    }
}
