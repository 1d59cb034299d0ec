/*
 * Retrofit calls for the order lifecycle: listing orders, starting payment, checking its result,
 * cancelling or refunding, tracking shipment and confirming receipt. Every method takes token
 * first, then appId, sign, mr and version, all as query parameters. Two methods post to the same
 * order/actions path and differ by the act value and their response types; AddReturnInfoService
 * posts there too. orderGoPay sends the payment method under the key payMethoad, spelled as
 * written.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.CommonOrderBean;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.LogisticsInfoBean;
import valderio.com.mall.bean.OrderGoPayBean;
import valderio.com.mall.bean.OrderPayResultBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonOrderService {
    /**
     * The only GET here; type and page are ints, so they are always sent.
     */
    @GET("order")//获取订单列表
    Observable<CommonOrderBean> getOrderList(@Query("token") String token,
                                             @Query("appId") String appId,
                                             @Query("sign") String sign,
                                             @Query("mr") String mr,
                                             @Query("version") String version,
                                             @Query("type") int type,
                                             @Query("page") int page);

    /**
     * The Java parameter orderId goes out under the key payOrderId as an int, unlike the String
     * orderId that the other calls send.
     */
    @POST("order/pay_result")//获取支付结果
    Observable<OrderPayResultBean> getPayResult(@Query("token") String token,
                                                @Query("appId") String appId,
                                                @Query("sign") String sign,
                                                @Query("mr") String mr,
                                                @Query("version") String version,
                                                @Query("payOrderId") int orderId);

    /**
     * Besides the response type and recId, act is all that separates this call from
     * getLogisticsInfo on the same path.
     */
    @POST("order/actions")//取消订单，退款
    Observable<CommonResult> cancelOrder(@Query("token") String token,
                                             @Query("appId") String appId,
                                             @Query("sign") String sign,
                                             @Query("mr") String mr,
                                             @Query("version") String version,
                                             @Query("orderId") String order_id,
                                             @Query("act") String act);

    /**
     * Adds recId to the keys that cancelOrder sends and parses the reply as LogisticsInfoBean,
     * whose nested InfoBean list is the type that LogisticsInfoAlert.setData accepts.
     */
    @POST("order/actions")//查看物流
    Observable<LogisticsInfoBean> getLogisticsInfo(@Query("token") String token,
                                             @Query("appId") String appId,
                                             @Query("sign") String sign,
                                             @Query("mr") String mr,
                                             @Query("version") String version,
                                             @Query("orderId") String order_id,
                                             @Query("act") String act,
                                             @Query("recId") String rec_id);


    /**
     * Posts to its own path, order/complete_confirm, with only the order id beyond the common
     * keys.
     */
    @POST("order/complete_confirm")//确定收货
    Observable<CommonResult> confirmTakeGoods(@Query("token") String token,
                                                 @Query("appId") String appId,
                                                 @Query("sign") String sign,
                                                 @Query("mr") String mr,
                                                 @Query("version") String version,
                                                 @Query("orderId") String order_id);

    /**
     * 订单发起支付
     */
    @POST("order/go_pay")
    Observable<OrderGoPayBean> orderGoPay(@Query("token") String token,
                                          @Query("appId") String appId,
                                          @Query("sign") String sign,
                                          @Query("mr") String mr,
                                          @Query("version") String version,
                                          @Query("orderId") String orderId,
                                          @Query("payMethoad") String payMethod,
                                          @Query("addressId") String addressId);
}
