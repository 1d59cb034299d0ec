/*
 * Declares one Retrofit POST to user/change_name that sends the new name plus the common appId,
 * sign, mr, version and token keys as query parameters and emits a ChangeNickBean.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.ChangeNickBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ChangeNickService {

    @POST("user/change_name")
    Observable<ChangeNickBean> changeNick(@Query("name") String name,
                                          @Query("appId") String appId,
                                          @Query("sign") String sign,
                                          @Query("mr") String mr,
                                          @Query("version") String version,
                                          @Query("token") String token);

}
