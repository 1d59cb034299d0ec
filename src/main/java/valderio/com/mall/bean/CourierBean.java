/*
 * Holds a reply whose body is a bare list of InfoBean entries, each an id and name pair kept as
 * text. Unlike the paged replies, it carries no body wrapper object and no maxpage.
 */
package valderio.com.mall.bean;

import java.util.List;

public class CourierBean extends CommonResult {

    private List<InfoBean> body;

    public List<InfoBean> getBody() {
        return body;
    }

    public void setBody(List<InfoBean> body) {
        this.body = body;
    }

    /**
     * A single selectable entry; id is text, so compare it with equals.
     */
    public static class InfoBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
