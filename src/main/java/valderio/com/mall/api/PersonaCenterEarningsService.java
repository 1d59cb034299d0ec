package valderio.com.mall.api;

import valderio.com.mall.bean.PersonaCenterTodayEarningsBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Three paged earnings lists that differ only in path and share one response type,
 * PersonaCenterTodayEarningsBean, so all three replies must fit that bean. page is an int, and
 * Retrofit writes it as decimal text in the query string. All values, token included, go in the
 * query string even though the methods are POST.
 */
public interface PersonaCenterEarningsService {

    /**
     * 昨日/今日收益 分页
     * @param token
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param page
     * @return
     */
    @POST("user/get_integral")
    Observable<PersonaCenterTodayEarningsBean> getTodayEarnings(@Query("token") String token ,
                                                                @Query("appId") String appId ,
                                                                @Query("sign") String sign ,
                                                                @Query("mr") String mr ,
                                                                @Query("version") String version ,
                                                                @Query("page") int page);


    /**
     * 金豆收益 分页
     * @param token
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param page
     * @return
     */
    @POST("user/golden_bean")
    Observable<PersonaCenterTodayEarningsBean> getBeanEarnings(@Query("token") String token ,
                                                               @Query("appId") String appId ,
                                                               @Query("sign") String sign ,
                                                               @Query("mr") String mr ,
                                                               @Query("version") String version ,
                                                               @Query("page") int page);


    /**
     * 累计收益 分页
     * @param token
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param page
     * @return
     */
    @POST("user/total_profit")
    Observable<PersonaCenterTodayEarningsBean> getTotalEarnings(@Query("token") String token ,
                                                               @Query("appId") String appId ,
                                                               @Query("sign") String sign ,
                                                               @Query("mr") String mr ,
                                                               @Query("version") String version ,
                                                               @Query("page") int page);
}
