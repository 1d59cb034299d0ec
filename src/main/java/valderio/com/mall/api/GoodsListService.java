/*
 * Declares two Retrofit searches on the same index/serchGoodsList path. Both send appId, sign, mr,
 * version, token, page, keywords, order and goods_ids. They differ in one filter key only, caid in
 * getGoodsList and brand_id in getGoodsListBrand, so the method called decides whether the server
 * sees a category search or a brand search.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.GoodsListBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GoodsListService {

    //商品搜索界面，输入商品名称
    // appId  sign   mr  version  page  keywords ('keywords':,)  order  goods_ids
    @POST("index/serchGoodsList")
    Observable<GoodsListBean> getGoodsList(@Query("appId") String appId,
                                           @Query("sign") String sign,
                                           @Query("mr") String mr,
                                           @Query("version") String version,
                                           @Query("token") String token,
                                           @Query("page") int page,
                                           @Query("keywords") String keywords,
                                           @Query("order") int order,
                                           @Query("caid") String caid,
                                           @Query("goods_ids") String goods_ids);


    /**
     * order and page are ints and always sent. A null keywords or goods_ids string is left out of
     * the query, so a brand listing can pass null for keywords.
     */
    @POST("index/serchGoodsList")  //点击品牌的商品列表
    Observable<GoodsListBean> getGoodsListBrand(@Query("appId") String appId,
                                           @Query("sign") String sign,
                                           @Query("mr") String mr,
                                           @Query("version") String version,
                                           @Query("token") String token,
                                           @Query("page") int page,
                                           @Query("keywords") String keywords,
                                           @Query("order") int order,
                                           @Query("brand_id") String brandId,
                                           @Query("goods_ids") String goods_ids);


}
