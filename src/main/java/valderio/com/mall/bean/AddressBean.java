/*
 * Models the region reply as a list of BodyBean nodes that nest through son, so one class serves
 * every level of the tree. Callers walk it by following getSon() from each node downward. A node
 * whose son was never set returns null, so check it before iterating.
 */
package valderio.com.mall.bean;

import java.util.List;

/**
 * The region tree. region_id is numeric text.
 */
public class AddressBean extends CommonResult {

    /**
     * Top level of the tree; each element is a root region whose children hang below it.
     */
    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * A region with its sub-regions: provinces hold cities, cities hold districts.
     */
    public static class BodyBean {

        private String region_id;
        private String region_name;
        /**
         * Recursive: each child is another BodyBean, so the type itself puts no limit on the
         * depth.
         */
        private List<BodyBean> son;

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public List<BodyBean> getSon() {
            return son;
        }

        public void setSon(List<BodyBean> son) {
            this.son = son;
        }
    }
}
