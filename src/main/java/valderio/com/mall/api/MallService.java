/*
 * Retrofit calls for the mall tab: banners, the category list and a paged goods list per category.
 * Each sends the common appId, sign, mr and version query keys without a token. The path of
 * getGoodsDetailListData starts with a slash, so Retrofit resolves it from the host root and drops
 * any path in the base URL, while rcm/getBanners and rcm/category stay relative to that base path.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.MallBannerBean;
import valderio.com.mall.bean.MallGoodsTypeBean;
import valderio.com.mall.bean.MallTypeDiatilsBeans;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MallService {

    //获取banner数据appId  sign  mr  version
    @POST("rcm/getBanners")
    Observable<MallBannerBean> getBannerData(@Query("appId") String appId,
                                             @Query("sign") String sign,
                                             @Query("mr") String mr,
                                             @Query("version") String version);


    //獲取商品分类的详情
    @POST("rcm/category")
    Observable<MallGoodsTypeBean> getGoodsTypeList(@Query("appId") String appId,
                                                   @Query("sign") String sign,
                                                   @Query("mr") String mr,
                                                   @Query("version") String version);

    // appId  sign   mr  version   caid  page
    @POST("/rcm/goods")
    Observable<MallTypeDiatilsBeans> getGoodsDetailListData(@Query("appId") String appId,
                                                            @Query("sign") String sign,
                                                            @Query("mr") String mr,
                                                            @Query("version") String version,
                                                            @Query("caid") String caid,
                                                            @Query("page") int page);
}
