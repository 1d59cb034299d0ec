/*
 * Carries a reply whose body holds only an order_id string, kept as text and null until set.
 */
package valderio.com.mall.bean;

public class PayZeroResule extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * Null when the body was built without one, so check it before using it to load an order.
         */
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
