/*
 * Retrofit declaration that posts to user/me. The app identification fields and the login token go
 * as query parameters, and the reply is parsed into a UserInfoBean delivered through an RxJava
 * Observable.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.UserInfoBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PersonalCenterService {


    /**
     * 个人中心信息
     * @param sign
     * @param mr
     * @param appId
     * @param version
     * @param token
     * @return
     */
    @POST("user/me")
    Observable<UserInfoBean> getUserInfo(
                                @Query("appId") String appId,
                                @Query("sign") String sign,
                                @Query("mr") String mr,
                                @Query("version") String version,
                                @Query("token") String token);
}
