package valderio.com.mall.api;

import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.CourierBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * <p>模块描述:添加售后信息相关</p>
 */

public interface AddReturnInfoService {

    //像服务器提交退货订单
    @POST("order/actions")
    Observable<CommonResult> addReturnInfo(@Query("appId") String appId,
                                           @Query("sign") String sign,
                                           @Query("mr") String mr,
                                           @Query("version") String version,
                                           @Query("token") String token,
                                           @Query("act") String act,
                                           @Query("orderId") String orderId,
                                           @Query("recId") String recId,
                                           @Query("expressId") String kd_id,
                                           @Query("expressNum") String kd_number);

    //获取快递信息
    @POST("order/all_express")
    Observable<CourierBean> getCourierData(@Query("appId") String appId,
                                           @Query("sign") String sign,
                                           @Query("mr") String mr,
                                           @Query("version") String version,
                                           @Query("token") String token);
}
