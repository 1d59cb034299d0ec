package valderio.com.mall.api;

import valderio.com.mall.bean.LoginBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LoginService {

    /**
     * The argument named mobile is sent under password, and user is sent under mobile. Only the
     * keys reach the server.
     */
    @POST("passport/signin")
    Observable<LoginBean> userLogin(@Query("mobile") String user,
                                    @Query("password") String mobile,
                                    @Query("appId") String appId,
                                    @Query("sign") String sign,
                                    @Query("mr") String mr,
                                    @Query("version") String version);


    /**
     * The only argument beyond the common set is code.
     */
    @POST("login/weixin")
    Observable<LoginBean> wechartLogin(@Query("appId") String appId,
                                       @Query("sign") String sign,
                                       @Query("mr") String mr,
                                       @Query("version") String version,
                                       @Query("code") String code);
}
