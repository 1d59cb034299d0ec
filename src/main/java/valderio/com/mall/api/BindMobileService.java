/*
 * Retrofit declarations for account login, registration and phone binding. The username and
 * password calls under login/ send only their own fields. bindMobile and getMobileCode also carry
 * appId, mr, version and sign, and getMobileCode has no token. getMobileCode is the only GET here;
 * the rest are POSTs with query parameters.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.ContactBeans;
import valderio.com.mall.bean.LoginBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface BindMobileService {

    /**
     * Signs in by username on login/signin, unlike LoginService.userLogin, which uses
     * passport/signin with a mobile number.
     */
    @POST("login/signin")
    Observable<LoginBean>  acountLogin(@Query("username") String user,
                         @Query("password") String password);

    /**
     * Sends password and password2 side by side, together with realname and recode.
     */
    @POST("login/reg")
    Observable<LoginBean>  acountRegister(@Query("username") String user,
                                          @Query("realname") String name,
                         @Query("password") String pwd,
                         @Query("password2") String pwdConfirm,
                                        @Query("recode") String rcode);

    @POST("login/bind_info")
    Observable<CommonResult> bindInfo(@Query("username") String user,
                                      @Query("recode") String rcode);

    @POST("user/bind_phone")
    Observable<CommonResult>  bindMobile(@Query("mobile") String mobile,
                              @Query("smscode") String smscode,
                              @Query("appId") String appId,
                              @Query("mr") String mr,
                              @Query("version") String version,
                              @Query("sign") String sign,
                              @Query("token") String token);

    /**
     * Takes no arguments; GoodsDetailService and HomeService declare the same login/service call.
     */
    @POST("login/service")
    Observable<ContactBeans> getContactWay();

    /**
     * A GET, so the same kind of query keys go in a URL without a body; unlike bindMobile it
     * carries no token.
     */
    @GET("passport/get_mobile_code")
    Observable<CommonResult> getMobileCode(@Query("mobile") String mobile,
                                           @Query("appId") String appId,
                                           @Query("mr") String mr,
                                           @Query("version") String version,
                                           @Query("sign") String sign);

    /**
     * Posts mobile, code, recode and username to login/bind_mobile, a different path from the
     * user/bind_phone used by bindMobile.
     */
    @POST("login/bind_mobile")
    Observable<CommonResult> wxBindPhone(@Query("mobile") String mobile,
                                             @Query("code") String code,
                                        @Query("recode") String rcode,
                                            @Query("username") String username);
}
