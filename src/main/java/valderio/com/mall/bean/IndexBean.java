package valderio.com.mall.bean;

/**
 * Only named by unused HomeListAdapter fields; the home page itself is read as HomeBeans.
 */
public class IndexBean {

    public static class BodyBean {

        public static class AdvList1Bean {
        }
    }
}
