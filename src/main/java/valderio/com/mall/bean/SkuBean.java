package valderio.com.mall.bean;

import java.util.List;

/**
 * One attribute of a product with its choices. position is not in the reply: it is the index
 * of the chosen child, 0 until a label is tapped.
 */
public class SkuBean {

    private String name;
    private List<ChildBean> child;
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class ChildBean {

        private String caid;
        private String name;
        private String pic_url;

        public String getCaid() {
            return caid;
        }

        public void setCaid(String caid) {
            this.caid = caid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }
}
