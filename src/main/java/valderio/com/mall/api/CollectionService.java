/*
 * Retrofit calls for the user's footprint list, favorites list and favorite removal. The two list
 * calls take identical query keys and return the same CollectionBean type, differing only in path,
 * so one result handler can serve both. deleteCollection returns a CommonResult.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.CollectionBean;
import valderio.com.mall.bean.CommonResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CollectionService {

    /**
     * page is an int and is always sent; this list comes from user/get_foot_list.
     */
    @POST("user/get_foot_list")
    Observable<CollectionBean> getFootPrintData(@Query("appId") String appId,
                                                @Query("sign") String sign,
                                                @Query("mr") String mr,
                                                @Query("version") String version,
                                                @Query("token") String token,
                                                @Query("page") int page);


    /**
     * Same keys as getFootPrintData, posted to user/get_collection_list.
     */
    @POST("user/get_collection_list")
    Observable<CollectionBean> getCollectionData(@Query("appId") String appId,
                                                 @Query("sign") String sign,
                                                 @Query("mr") String mr,
                                                 @Query("version") String version,
                                                 @Query("token") String token,
                                                 @Query("page") int page);

    //删除API接口
    @POST("user/remove_collection")
    Observable<CommonResult> deleteCollection(@Query("appId") String appId,
                                              @Query("sign") String sign,
                                              @Query("mr") String mr,
                                              @Query("version") String version,
                                              @Query("token") String token,
                                              @Query("id") String id);

}
