package valderio.com.mall.bean;

/**
 * Only named as the element type of an unused MallFragment field.
 */
public class GoodsTypeBean {
}
