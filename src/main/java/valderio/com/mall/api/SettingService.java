/*
 * Uploads an avatar image as a multipart POST to user/change_avatar. The identification fields and
 * token travel in the query string. The caller-built MultipartBody.Part carries the file, and the
 * reply is parsed as ChangeNickBean.
 */
package valderio.com.mall.api;

import valderio.com.mall.bean.ChangeNickBean;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface SettingService {


    /**
     * 上传头像
     * @param appId
     * @param sign
     * @param mr
     * @param version
     * @param token
     * @param requestBody
     * @return
     */
    @Multipart
    @POST("user/change_avatar")
    Observable<ChangeNickBean> uploadImg(@Query("appId") String appId ,
                                         @Query("sign") String sign ,
                                         @Query("mr") String mr ,
                                         @Query("version") String version ,
                                         @Query("token") String token,
                                         @Part MultipartBody.Part requestBody);

}
