/*
 * Holds a paged order-list reply. body groups three parts: items, the orders on this page;
 * orderCount, five int tallies; and maxpage. Each ItemsBean is one order that carries its own list
 * of OrderGoodsBean lines, so the data nests as orders, then lines. Most values are text, except
 * status, maxpage and the tallies, which are ints and read as 0 when the reply omits them.
 */
package valderio.com.mall.bean;

import java.util.List;

public class CommonOrderBean extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Groups the order list, its tallies and the page count; any of the three can be absent
     * independently.
     */
    public static class BodyBean {

        /**
         * The orders of this reply; null if the reply omits the key.
         */
        private List<ItemsBean> items;
        private OrderCountBean orderCount;
        /**
         * Page count as an int; an absent key leaves 0, not null.
         */
        private int maxpage;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public OrderCountBean getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(OrderCountBean orderCount) {
            this.orderCount = orderCount;
        }

        public int getMaxpage() {
            return maxpage;
        }

        public void setMaxpage(int maxpage) {
            this.maxpage = maxpage;
        }

        /**
         * Five int counters. A counter the reply leaves out stays 0, so a real zero cannot be told
         * apart from a missing count.
         */
        public static class OrderCountBean {

            /**
             * all is its own field, not computed from the other four, so it need not equal
             * delivery + pending + receipt + refund.
             */
            private int all;
            private int delivery;
            private int pending;
            private int receipt;
            private int refund;

            public int getAll() {
                return all;
            }

            public void setAll(int all) {
                this.all = all;
            }

            public int getDelivery() {
                return delivery;
            }

            public void setDelivery(int delivery) {
                this.delivery = delivery;
            }

            public int getPending() {
                return pending;
            }

            public void setPending(int pending) {
                this.pending = pending;
            }

            public int getReceipt() {
                return receipt;
            }

            public void setReceipt(int receipt) {
                this.receipt = receipt;
            }

            public int getRefund() {
                return refund;
            }

            public void setRefund(int refund) {
                this.refund = refund;
            }
        }

        /**
         * status 1 is unpaid and 7 shipped. add_time is epoch seconds as text.
         */
        public static class ItemsBean {

            private String order_id;
            private String order_sn;
            private String statusCn;
            /**
             * The numeric status to compare against, as in the class note; statusCn is separate
             * display text and is not derived from status here.
             */
            private int status;
            /**
             * To build a java.util.Date, parse the text and multiply by 1000 first, for example
             * "1500000000" becomes 1500000000000 ms; CoupionBeans times need no such step.
             */
            private String add_time;
            private String consignee;
            private String mobile;
            private String shipping_address;
            /**
             * Both fees are text; parse them with BigDecimal to keep cents exact before adding or
             * comparing them.
             */
            private String shipping_fee;
            private String pay_fee;
            /**
             * The goods lines of this order; one order can hold several, and the list is null if
             * the reply leaves it out.
             */
            private List<OrderGoodsBean> order_goods;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getStatusCn() {
                return statusCn;
            }

            public void setStatusCn(String statusCn) {
                this.statusCn = statusCn;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getShipping_address() {
                return shipping_address;
            }

            public void setShipping_address(String shipping_address) {
                this.shipping_address = shipping_address;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(String shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getPay_fee() {
                return pay_fee;
            }

            public void setPay_fee(String pay_fee) {
                this.pay_fee = pay_fee;
            }

            public List<OrderGoodsBean> getOrder_goods() {
                return order_goods;
            }

            public void setOrder_goods(List<OrderGoodsBean> order_goods) {
                this.order_goods = order_goods;
            }

            /**
             * One goods line within an order, keyed by rec_id rather than a goods id. Shipping and
             * return states sit on each line, so lines of the same order can be in different
             * states.
             */
            public static class OrderGoodsBean {

                private String rec_id;
                private String pic_url;
                private String goods_name;
                /**
                 * Price and quantity are both text; parse them before any arithmetic, because "2"
                 * + "3" as strings gives "23".
                 */
                private String goods_price;
                private String goods_number;
                /**
                 * Both status fields are strings, so compare them with equals, not ==.
                 */
                private String shipping_status;
                private String return_goods_status;

                public String getRec_id() {
                    return rec_id;
                }

                public void setRec_id(String rec_id) {
                    this.rec_id = rec_id;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public void setPic_url(String pic_url) {
                    this.pic_url = pic_url;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                public void setGoods_number(String goods_number) {
                    this.goods_number = goods_number;
                }

                public String getShipping_status() {
                    return shipping_status;
                }

                public void setShipping_status(String shipping_status) {
                    this.shipping_status = shipping_status;
                }

                public String getReturn_goods_status() {
                    return return_goods_status;
                }

                public void setReturn_goods_status(String return_goods_status) {
                    this.return_goods_status = return_goods_status;
                }
            }
        }
    }
}
