/*
 * Retrofit calls behind the product page: details, stock for a chosen spec, adding to cart, adding
 * to favorites and the shared contact lookup. Most calls carry appId, sign, mr, version and token
 * as query parameters. getKuCun sends only caid_str and goods_id, and getContactWay sends nothing.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.AddToShoppingCartBean;
import valderio.com.mall.bean.CollectionGoodsBean;
import valderio.com.mall.bean.ContactBeans;
import valderio.com.mall.bean.GoodsDetailHeadBean;
import valderio.com.mall.bean.KuCunBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * <p>模块描述:商品详情、库存数据、添加到购物车</p>
 */

public interface GoodsDetailService {

    /**
     * goods_id and uid are both Strings, so Retrofit drops a null uid from the query instead of
     * sending it empty.
     */
    @POST("index/goodsdetail")//商品详情
    Observable<GoodsDetailHeadBean> getGoodsDetail(@Query("appId") String appId,
                                                   @Query("sign") String sign,
                                                   @Query("mr") String mr,
                                                   @Query("version") String version,
                                                   @Query("token") String token,
                                                   @Query("goods_id") String goodsId,
                                                   @Query("uid") String uid);

    /**
     * caid_str carries its ids in one String, so several ids must be joined by the caller before
     * this call.
     */
    @POST("index/getStockInfo")//获取库存信息
    Observable<KuCunBean> getKuCun(@Query("caid_str") String caids,
                                   @Query("goods_id") String goodsId);

    /**
     * The count goes under goodsNumber as an int, and the ids under goodsId and stockId. These
     * keys are camel-cased, unlike the goods_id key the other calls use.
     */
    @POST("cart/add_cart")//获取添加到购物车的信息
    Observable<AddToShoppingCartBean> addToShoppingCartData(@Query("appId") String appId,
                                                      @Query("sign") String sign,
                                                      @Query("mr") String mr,
                                                      @Query("version") String version,
                                                      @Query("token") String token,
                                                      @Query("goodsNumber") int goodsNum,
                                                      @Query("goodsId") String goodsId,
                                                      @Query("stockId") String stockId);

    /**
     * Same keys as getGoodsDetail, posted to user/collectionGoods.
     */
    @POST("user/collectionGoods")//获取添加到收藏的信息
    Observable<CollectionGoodsBean> collectionGoods(@Query("appId") String appId,
                                                         @Query("sign") String sign,
                                                         @Query("mr") String mr,
                                                         @Query("version") String version,
                                                         @Query("token") String token,
                                                         @Query("goods_id") String goodsId,
                                                         @Query("uid") String uid);

    /**
     * The same argument-free login/service call declared in HomeService and BindMobileService.
     */
    @POST("login/service")
    Observable<ContactBeans> getContactWay();

}
