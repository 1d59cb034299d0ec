/*
 * Declares the Retrofit call that fetches a page of categories from index/getCate. type is a
 * String and page an int, so page is always in the query, while a null type is dropped.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.CategoryBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ClassificationService {

    //点击商品分类获取商品分类列表接口       商品类型（有fir_cate,sec_cate....）
    //appId  sign  mr  version  type  page
    @POST("index/getCate")
    Observable<CategoryBean> getCateDetail(@Query("appId")String appId,
                                           @Query("sign") String sign,
                                           @Query("mr") String mr,
                                           @Query("version") String version,
                                           @Query("type") String type,
                                           @Query("page") int page);
              }
