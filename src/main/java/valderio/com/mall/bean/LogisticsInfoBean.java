/*
 * Models a shipment tracking reply: a body with the carrier name, the tracking number and a list
 * of status entries, each pairing a description with a date string. Readers walk from body to info
 * to each InfoBean, and no level is checked for null or sorted here.
 */
package valderio.com.mall.bean;

import java.util.List;

public class LogisticsInfoBean extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * shipping_id is the tracking number.
     */
    public static class BodyBean {

        private String shipping_id;
        private String shipping_name;
        /**
         * Entries keep the order in which the list was set; nothing here sorts them by date, so
         * display order is the order received.
         */
        private List<InfoBean> info;

        public String getShipping_id() {
            return shipping_id;
        }

        public void setShipping_id(String shipping_id) {
            this.shipping_id = shipping_id;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean {

            private String statusDescription;
            /**
             * date is kept as raw text and never parsed, so its format is whatever the sender
             * supplied.
             */
            private String date;

            public String getStatusDescription() {
                return statusDescription;
            }

            public void setStatusDescription(String statusDescription) {
                this.statusDescription = statusDescription;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
