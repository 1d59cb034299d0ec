package valderio.com.mall.bean;

/**
 * The same reply as SettlementGoPayBean, for paying an order from the order list.
 */
public class OrderGoPayBean extends SettlementGoPayBean {
}
