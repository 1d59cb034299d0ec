package valderio.com.mall.api;

import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.ShoppingCartListBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Cart calls, each a POST with all values in the query string and token after version. goodsNumber
 * is a String, so the caller formats the count itself. Both changGoodsNum and deleteGoods take
 * cartId as text.
 */
public interface ShoppingCartService {

    /**
     * 购物车列表
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param token
     * @return
     */
    @POST("cart/cart")
    Observable<ShoppingCartListBean> getShoppingCartList(@Query("appId") String appId,
                                                         @Query("sign") String sign,
                                                         @Query("mr") String mr,
                                                         @Query("version") String version,
                                                         @Query("token") String token);

    /**
     * 修改购物车商品数量
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param token
     * @param cartId  货品id
     * @param goodsNumber 修改数量
     * @return
     */
    @POST("cart/save_cart_num")
    Observable<CommonResult> changGoodsNum(@Query("appId") String appId,
                                             @Query("sign") String sign,
                                             @Query("mr") String mr,
                                             @Query("version") String version,
                                             @Query("token") String token,
                                             @Query("cartId") String cartId,
                                             @Query("goodsNumber") String goodsNumber);

    /**
     * 删除goods
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param token
     * @param cartId
     * @return
     */
    @POST("cart/del_cart")
    Observable<CommonResult> deleteGoods(@Query("appId") String appId,
                                         @Query("sign") String sign,
                                         @Query("mr") String mr,
                                         @Query("version") String version,
                                         @Query("token") String token,
                                         @Query("cartId") String cartId);
}
