package valderio.com.mall.api;

import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.SelectAddressBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Address list and edits. deleteAddress and setDefaultAddress send the address id under the query
 * name "id", not "addressId". They also take token after version, while getAddressData takes it
 * first. Callers passing arguments by position must follow each method's own order.
 */
public interface SelectAddressService {

    /**
     * 获取地址列表
     * @param token
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param page
     * @return
     */
    @POST("user/get_address")
    Observable<SelectAddressBean> getAddressData(@Query("token") String token,
                                                 @Query("appId") String appId ,
                                                 @Query("sign") String sign ,
                                                 @Query("mr") String mr ,
                                                 @Query("version") String version ,
                                                 @Query("page") int page);

    /**
     * 删除地址
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param token
     * @param addressId 地址id
     * @return
     */
    @POST("user/delete_address")
    Observable<CommonResult> deleteAddress(@Query("appId") String appId ,
                                           @Query("sign") String sign ,
                                           @Query("mr") String mr ,
                                           @Query("version") String version ,
                                           @Query("token") String token,
                                           @Query("id") String addressId);


    /**
     * 设置默认地址
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param token
     * @param addressId
     * @return
     */
    @POST("user/set_default_address")
    Observable<CommonResult> setDefaultAddress(@Query("appId") String appId ,
                                               @Query("sign") String sign ,
                                               @Query("mr") String mr ,
                                               @Query("version") String version ,
                                               @Query("token") String token,
                                               @Query("id") String addressId);
}
