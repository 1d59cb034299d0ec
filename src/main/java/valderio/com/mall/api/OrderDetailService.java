/*
 * Retrofit declarations for a single order. One GET loads the order's details by orderId. The
 * other GET, to order/actions, sends an action name plus the order and item ids and returns a
 * generic CommonResult. Both calls also send the shared token, appId, sign, mr and version values
 * as query parameters.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.OrderDetailBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderDetailService {
    /**
     * Each argument becomes one query string entry. Retrofit's Query annotation leaves out any
     * parameter whose value is null instead of sending it empty.
     */
    @GET("order/detail")
    Observable<OrderDetailBean> getOrderDetail(@Query("token") String token,
                                               @Query("appId") String appId ,
                                               @Query("sign") String sign ,
                                               @Query("mr") String mr ,
                                               @Query("version") String version ,
                                               @Query("orderId") String orderId);

    /**
     * 订单操作
     * @param token
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param action
     * @param orderId
     * @param recId 订单商品id
     * @return
     */
    @GET("order/actions")
    Observable<CommonResult> returnGoods(@Query("token") String token,
                                         @Query("appId") String appId ,
                                         @Query("sign") String sign ,
                                         @Query("mr") String mr ,
                                         @Query("version") String version ,
                                         @Query("act") String action,
                                         @Query("orderId") String orderId,
                                         @Query("recId") String recId);
}
