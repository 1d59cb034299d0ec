/*
 * Carries one category entry as seven string fields plus an int itemType, all reached through
 * plain getters and setters that store and return values unchanged, with no validation or derived
 * values.
 */
package valderio.com.mall.bean;

public class CategoryDetailBean {

    private String brand_id;
    private String caid;
    private String shopid;
    private String name;
    private String names;
    private String fucaid;
    private String pic_url;

    /**
     * itemType is the only non-string field; it reads 0 until setItemType is called, as nothing
     * else in this class assigns it.
     */
    private int itemType;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getCaid() {
        return caid;
    }

    public void setCaid(String caid) {
        this.caid = caid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getFucaid() {
        return fucaid;
    }

    public void setFucaid(String fucaid) {
        this.fucaid = fucaid;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
