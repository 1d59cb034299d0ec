package valderio.com.mall.api;

import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.LoginBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit interface for phone login. Every value goes in the URL query string, even on POST, and
 * each call returns an Observable that sends the request only when subscribed.
 */
public interface MobileLoginService {

    /**
     * 手机号登录
     * @param mobile 手机号码
     * @param code  验证码
     * @param sign
     * @param mr
     * @param appId
     * @param version
     * @return
     */
    @POST("login/mobile")
    Observable<LoginBean> mobileLogin(@Query("mobile") String mobile,
                                      @Query("code") String code,
                                      @Query("appId") String appId,
                                      @Query("mr") String mr,
                                      @Query("version") String version,
                                      @Query("sign") String sign
    );

    /**
     * 获取验证码
     * @param mobile 手机号码
     * @param sign
     * @param mr
     * @param appId
     * @param version
     * @return
     */
    @GET("passport/get_mobile_code")
    Observable<CommonResult> getMobileCode(@Query("mobile") String mobile,
                                           @Query("appId") String appId,
                                           @Query("mr") String mr,
                                           @Query("version") String version,
                                           @Query("sign") String sign);
}
