package valderio.com.mall.bean;

/**
 * HomeFragment drops this reply after checking it, so no body member is read.
 */
public class HomeGoodsDetailBean extends CommonResult {

    public static class BodyBean {

        public static class AdvlistBean {
        }
    }
}
