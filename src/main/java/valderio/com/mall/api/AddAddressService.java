/*
 * Retrofit declarations for the address book: adding an address, editing one and fetching the
 * region list. Every argument is sent with @Query, so on these POST calls it travels in the URL
 * query string rather than in a form body, and each method returns an RxJava Observable of the
 * parsed response. Retrofit leaves out a null String argument, while int arguments are always
 * sent.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.AddressBean;
import valderio.com.mall.bean.CommonResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AddAddressService {


    /**
     * The Java parameter id_card goes out under the key idnum, and is_default is sent as a number;
     * only the key names reach the server.
     */
    @POST("user/add_address")//添加地址
    Observable<CommonResult> addAddress(@Query("appId") String appId,
                                        @Query("sign") String sign,
                                        @Query("mr") String mr,
                                        @Query("version") String version,
                                        @Query("token") String token,
                                        @Query("realname") String realname,
                                        @Query("mobile") String mobile,
                                        @Query("province_id") int province_id,
                                        @Query("city_id") int city_id,
                                        @Query("county_id") int county_id,
                                        @Query("address") String address,
                                        @Query("idnum") String id_card,
                                        @Query("is_default") int is_default);


    /**
     * Same keys as addAddress plus id; parameter order does not matter on the wire, only the keys.
     */
    @POST("user/edit_address")//编辑地址
    Observable<CommonResult> editAddress(@Query("appId") String appId,
                                         @Query("sign") String sign,
                                         @Query("mr") String mr,
                                         @Query("version") String version,
                                         @Query("token") String token,
                                         @Query("realname") String realname,
                                         @Query("mobile") String mobile,
                                         @Query("province_id") int province_id,
                                         @Query("city_id") int city_id,
                                         @Query("county_id") int county_id,
                                         @Query("address") String address,
                                         @Query("idnum") String id_card,
                                         @Query("is_default")int is_default,
                                         @Query("id")String id);
    /**
     * Takes only the common keys appId, sign, mr, version and token, and posts to index/get_region
     * rather than a user/ path.
     */
    @POST("index/get_region")//得到地址
    Observable<AddressBean> getAddress(@Query("appId") String appId,
                                       @Query("sign") String sign,
                                       @Query("mr") String mr,
                                       @Query("version") String version,
                                       @Query("token") String token);


}
