/*
 * Declares two Retrofit sign-in calls that both emit a LoginBean: one by mobile and password on
 * passport/signin, one by a code on login/weixin.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.LoginBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LoginService {

    /**
     * The account's mobile number is sent under mobile, and its password under password.
     */
    @POST("passport/signin")
    Observable<LoginBean> userLogin(@Query("mobile") String mobile,
                                    @Query("password") String password,
                                    @Query("appId") String appId,
                                    @Query("sign") String sign,
                                    @Query("mr") String mr,
                                    @Query("version") String version);


    /**
     * Like userLogin it carries no token; code is its only key beyond the common four.
     */
    @POST("login/weixin")
    Observable<LoginBean> wechartLogin(@Query("appId") String appId,
                                       @Query("sign") String sign,
                                       @Query("mr") String mr,
                                       @Query("version") String version,
                                       @Query("code") String code);
}
