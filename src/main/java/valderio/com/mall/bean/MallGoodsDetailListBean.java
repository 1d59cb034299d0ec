package valderio.com.mall.bean;

/**
 * Only named by unused MallFragment fields; the goods of a category are read as
 * MallTypeDiatilsBeans.
 */
public class MallGoodsDetailListBean {

    public static class BodyBean {

        public static class DataBean {
        }
    }
}
