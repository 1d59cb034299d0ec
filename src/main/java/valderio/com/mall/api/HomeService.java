/*
 * Retrofit calls for the home screen: the index content, a paged goods list and the contact
 * lookup, each returning an RxJava Observable.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.ContactBeans;
import valderio.com.mall.bean.HomeBeans;
import valderio.com.mall.bean.HomeGoodsDetailBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeService {

    /**
     * Sends only appId, sign, mr and version, with no token.
     */
    @POST("index/getIndex")//首页API
    Observable<HomeBeans> getIndexDetail(@Query("appId") String appId,
                                         @Query("sign") String sign,
                                         @Query("mr") String mr,
                                         @Query("version") String version);


    /**
     * page and num are ints, so both always appear in the query, alongside the four common keys
     * and no token.
     */
    @POST("index/getGoodList")//得到商品列表
    Observable<HomeGoodsDetailBean> getGoodsList(@Query("appId") String appId,
                                                 @Query("sign") String sign,
                                                 @Query("mr") String mr,
                                                 @Query("version") String version,
                                                 @Query("page") int page,
                                                 @Query("num") int num);

    @POST("login/service")
    Observable<ContactBeans> getContactWay();


}
