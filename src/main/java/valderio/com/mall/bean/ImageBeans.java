/*
 * Holds one image entry as plain mutable fields, each with a getter and setter; nothing is
 * checked, so the String fields stay null and type stays 0 until their setters run.
 */
package valderio.com.mall.bean;

/**
 * Built by HomeListAdapter from the advList3 and advList4 entries; type holds their url_type.
 */
public class ImageBeans {

    private String img;
    /**
     * A primitive int, so an entry built without setType reads as 0 rather than null.
     */
    private int type;
    private String caid;
    private String goodsid;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCaid() {
        return caid;
    }

    public void setCaid(String caid) {
        this.caid = caid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
