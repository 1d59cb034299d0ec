/*
 * Carries the reply to a settlement pay request. The common result fields come from CommonResult,
 * and body holds the two order numbers plus, in sub, the values a client payment call needs. It
 * holds data only: each getter returns the field as set, and a part missing from the reply stays
 * null, or 0 for pay_order_id.
 */
package valderio.com.mall.bean;

public class SettlementGoPayBean extends CommonResult {

    /**
     * Null until set, so getBody may return null and must be checked before reading pay_order_id,
     * order_id or sub.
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
         * An int, unlike order_id, which is text. An absent value reads as 0, which can't be told
         * apart from a real 0.
         */
        private int pay_order_id;
        private String order_id;
        /**
         * Null when the reply has no payment values, so check getSub before reading its fields.
         */
        private SubBean sub;

        public int getPay_order_id() {
            return pay_order_id;
        }

        public void setPay_order_id(int pay_order_id) {
            this.pay_order_id = pay_order_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public SubBean getSub() {
            return sub;
        }

        public void setSub(SubBean sub) {
            this.sub = sub;
        }

        /**
         * The fields of the WeChat PayReq.
         */
        public static class SubBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * Named packageValue because package is a Java keyword and cannot be a field name.
             */
            private String packageValue;
            private String noncestr;
            /**
             * Text, like the other fields of SubBean, so no number parsing happens in this bean.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public void setPackageValue(String packageValue) {
                this.packageValue = packageValue;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
