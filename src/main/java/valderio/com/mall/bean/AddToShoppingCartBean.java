/*
 * Carries the reply to an add-to-cart request: it inherits code and msg from CommonResult and adds
 * a nested body holding one text field. Callers read it through getBody().getCartnum(); body stays
 * null until something sets it.
 */
package valderio.com.mall.bean;

/**
 * cartnum is the new cart count as numeric text.
 */
public class AddToShoppingCartBean extends CommonResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private String cartnum;

        public String getCartnum() {
            return cartnum;
        }

        public void setCartnum(String cartnum) {
            this.cartnum = cartnum;
        }
    }
}
