/*
 * Retrofit declarations for the checkout flow. goodsSettlement posts the chosen cart ids and
 * address to cart/checkout. goPay and goPayZero both post the same twelve query fields to
 * order/pay_order, and getPayResult posts a numeric payOrderId to order/pay_result. goPay and
 * goPayZero differ only in the bean the response body is parsed into, so choosing one decides how
 * the reply is read. Every call carries the token, appId, sign, mr and version fields.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.OrderPayResultBean;
import valderio.com.mall.bean.PayZeroResule;
import valderio.com.mall.bean.SettlementBean;
import valderio.com.mall.bean.SettlementGoPayBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Each method returns an Observable from Retrofit's RxJava adapter. No HTTP request is sent until
 * something subscribes to it.
 */
public interface SettlementService {


    /**
     * 结算
     * @param token
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param cartIds
     * @param addressId
     * @return
     */
    @POST("cart/checkout")
    Observable<SettlementBean> goodsSettlement(@Query("token") String token,
                                               @Query("appId") String appId,
                                               @Query("sign") String sign,
                                               @Query("mr") String mr,
                                               @Query("version") String version,
                                               @Query("cartIds") String cartIds,
                                               @Query("addressId") String addressId);

    /**
     * Sends the order to order/pay_order as query strings: address, cart ids, coupon, remark,
     * payment method, dis_gold and dis_coupon. It uses the same endpoint and parameter list as
     * goPayZero, but parses the body as SettlementGoPayBean. Keys such as payMethoad, coupon_id,
     * dis_gold and dis_coupon are sent exactly as spelled here, so renaming them changes the
     * request.
     */
    @POST("order/pay_order")
    Observable<SettlementGoPayBean> goPay(@Query("token") String token,
                                        @Query("appId") String appId,
                                        @Query("sign") String sign,
                                        @Query("mr") String mr,
                                        @Query("version") String version,
                                        @Query("addressId") String addressId,
                                        @Query("cartIds") String cartIds,
                                        @Query("coupon_id") String coupon_id,
                                        @Query("remark") String remark,
                                        @Query("payMethoad") String payMethoad,
                                        @Query("dis_gold") String dis_gold,
                                        @Query("dis_coupon") String dis_coupon);

    /**
     * 0元支付
     * @param token
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param addressId
     * @param cartIds
     * @param coupon_id
     * @param remark
     * @param payMethoad
     * @param dis_gold
     * @param dis_coupon
     * @return
     */
    @POST("order/pay_order")
    Observable<PayZeroResule> goPayZero(@Query("token") String token,
                                          @Query("appId") String appId,
                                          @Query("sign") String sign,
                                          @Query("mr") String mr,
                                          @Query("version") String version,
                                          @Query("addressId") String addressId,
                                          @Query("cartIds") String cartIds,
                                          @Query("coupon_id") String coupon_id,
                                          @Query("remark") String remark,
                                          @Query("payMethoad") String payMethoad,
                                          @Query("dis_gold") String dis_gold,
                                          @Query("dis_coupon") String dis_coupon);

    /**
     * 获取支付结果
     * @param token
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param payOrderId
     * @return
     */
    @POST("order/pay_result")
    Observable<OrderPayResultBean> getPayResult(@Query("token") String token,
                                                @Query("appId") String appId,
                                                @Query("sign") String sign,
                                                @Query("mr") String mr,
                                                @Query("version") String version,
                                                @Query("payOrderId") int payOrderId);


}
