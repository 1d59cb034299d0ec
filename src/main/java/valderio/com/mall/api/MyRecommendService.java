/*
 * Declares one Retrofit endpoint that posts to user/get_recommend. Every argument, including page
 * and uid, goes in the URL query string, and the parsed MyRecommendBean comes back through an
 * RxJava Observable.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.MyRecommendBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MyRecommendService {


    @POST("user/get_recommend")
    Observable<MyRecommendBean> getMyRecommendInfo(
                                  @Query("token") String token,
                                  @Query("appId") String appId,
                                  @Query("sign") String sign,
                                  @Query("mr") String mr,
                                  @Query("version") String version,
                                  @Query("page") String page,
                                  @Query("uid") String uid);
}
