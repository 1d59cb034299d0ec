/*
 * Models a paged earnings reply: body holds an int maxpage, a list of items and three totals,
 * integral, total_profit and pat_money, all as text. Each ItemsBean is one entry with a note, a
 * create_time, an amount in cmoney and an is_dj flag that picks its colour.
 */
package valderio.com.mall.bean;

import java.util.List;

public class PersonaCenterTodayEarningsBean extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * A primitive int, so a reply without it reads as 0 rather than null.
         */
        private int maxpage;
        /**
         * May be null or empty for a page without entries, so guard before iterating.
         */
        private List<ItemsBean> items;
        /**
         * The three totals are Strings held as set; show them directly, or parse with BigDecimal
         * before adding them, since "0.10" plus "0.20" as doubles gives 0.30000000000000004.
         */
        private String integral;
        private String total_profit;
        private String pat_money;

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

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        public String getPat_money() {
            return pat_money;
        }

        public void setPat_money(String pat_money) {
            this.pat_money = pat_money;
        }

        /**
         * is_dj "0" shows cmoney in green.
         */
        public static class ItemsBean {

            private String note;
            /**
             * create_time is kept as raw text and never parsed here.
             */
            private String create_time;
            private String cmoney;
            /**
             * is_dj is a String flag, so test it with "0".equals(is_dj); any other value, null
             * included, falls outside the green case.
             */
            private String is_dj;

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCmoney() {
                return cmoney;
            }

            public void setCmoney(String cmoney) {
                this.cmoney = cmoney;
            }

            public String getIs_dj() {
                return is_dj;
            }

            public void setIs_dj(String is_dj) {
                this.is_dj = is_dj;
            }
        }
    }
}
