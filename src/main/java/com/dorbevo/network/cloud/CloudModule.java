/*
 * Retrofit interface for the cloud file API. The GET endpoints resolve against the REST v2 base
 * URL that CloudService uses and return Observables of BaseResponse wrappers, most of them holding
 * a pre-signed URL. The last method differs: it takes an absolute URL and returns a plain Call, so
 * the PUT runs only when the caller executes or enqueues it.
 */
package com.dorbevo.network.cloud;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.aws.AwsFileListResult;
import com.dorbevo.network.base.bean.entity.aws.AwsFilePreSign;
import com.dorbevo.network.base.bean.entity.aws.AwsTokenResult;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface CloudModule {
    @GET("get_awstoken")
    Observable<BaseResponse<AwsTokenResult>> getAwsToken(@Query("deviceid") String deviceId, @Query("userid") String userId);
    /**
     * Retrofit writes the int and long parameters here and below as decimal text in the query
     * string.
     */
    @GET("fileinfo_fetch")
    Observable<BaseResponse<AwsFileListResult>> getFileList(@Query("deviceid") String deviceId, @Query("userid") String userId, @Query("filedate") String fileDate, @Query("bindtype") int bindType);
    @GET("fileput_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getUploadFilePresignUrl(@Query("deviceid") String deviceId, @Query("userid") String userId, @Query("username") String userName, @Query("starttime") long startTime, @Query("filetype") String fileType, @Query("filesize") int fileSize, @Query("expiration") int expiration);

    @GET("fileget_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getDownloadFilePresignUrl(@Query("deviceid") String deviceId, @Query("userid") String userId, @Query("starttime") long startTime, @Query("filetype") String fileType, @Query("expiration") int expiration, @Query("bindtype") int bindType);

    @GET("photoput_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getPhotoUploadPresignUrl(@Query("userid") String userId, @Query("username") String userName, @Query("filename") String fileName, @Query("filesize") int fileSize);

    @GET("photoget_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getPhotoDownloadPresignUrl(@Query("userid") String userId, @Query("filename") String fileName);

    /**
     * The query key is package, a reserved word in Java, so the parameter itself goes by
     * packageName.
     */
    @GET("packget_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getPackPresignUrl(@Query("deviceid") String deviceId, @Query("type") String type, @Query("product") String product, @Query("version") String version, @Query("package") String packageName);

    @GET("feedbackput_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getFeedbackUploadPresignUrl(@Query("userid") String userId, @Query("username") String userName, @Query("filename") String fileName, @Query("filesize") int fileSize);

    @GET("app/logput_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getLogUploadPresignUrl(@Query("userid") String userId, @Query("username") String userName, @Query("filename") String fileName, @Query("filesize") int fileSize);

    @Headers("x-amz-server-side-encryption:AES256")
    @PUT
    Call<ResponseBody> upLoadFileToCloud(@Url String url, @Header("Content-Type") String contentType, @Header("x-amz-tagging") String tagging, @Body RequestBody requestBody);
}
