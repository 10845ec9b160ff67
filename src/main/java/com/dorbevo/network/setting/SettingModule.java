/*
 * Declares feedback, version-check and logging endpoints as Retrofit methods returning Observables
 * of BaseResponse. SettingService calls them through a proxy it fetches per request and supplies
 * the POST bodies from request objects it builds.
 */
package com.dorbevo.network.setting;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.AppVersionResult;
import com.dorbevo.network.base.bean.entity.FeedbackProduct;
import com.dorbevo.network.base.bean.entity.FeedbackType;
import com.dorbevo.network.base.bean.entity.RecordVisitVideoResult;
import com.dorbevo.network.base.bean.request.PostFeedbackRequest;
import com.dorbevo.network.base.bean.request.RecordFinishVideoRequest;
import com.dorbevo.network.base.bean.request.RecordOperationEventRequest;
import com.dorbevo.network.base.bean.request.RecordVisitVideoRequest;
import com.dorbevo.network.base.bean.request.UpApkDownloadNumRequest;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SettingModule {
    @GET("feedback/type")
    Observable<BaseResponse<List<FeedbackType>>> getFeedbackType();

    @GET("feedback/product")
    Observable<BaseResponse<List<FeedbackProduct>>> getFeedbackProduct();

    @POST("feedback/create")
    Observable<BaseResponse> postFeedback(@Body PostFeedbackRequest.Body body);

    @GET("feedback/check")
    Observable<BaseResponse> checkFeedback();

    @GET("version/soft")
    Observable<BaseResponse<AppVersionResult>> getSoftVersion();

    /**
     * model is sent as a query value; when it is null, Retrofit drops the parameter and requests
     * version/hard with no query.
     */
    @GET("version/hard")
    Observable<BaseResponse<AppVersionResult>> getHardVersion(@Query("model") String model);

    /**
     * The SettingService method that calls this is named updateApkDownloadNum; only the version
     * string is placed in the body.
     */
    @POST("version/up-num")
    Observable<BaseResponse> upApkDownloadNum(@Body UpApkDownloadNumRequest.Body body);

    /**
     * Unlike the other two log endpoints, this one returns a typed payload,
     * RecordVisitVideoResult, rather than a bare BaseResponse.
     */
    @POST("log/create")
    Observable<BaseResponse<RecordVisitVideoResult>> recordVisitVideo(@Body RecordVisitVideoRequest.Body body);

    @POST("log/up-time")
    Observable<BaseResponse> recordFinishVideo(@Body RecordFinishVideoRequest.Body body);

    @POST("log/event")
    Observable<BaseResponse> recordOperationEvent(@Body RecordOperationEventRequest.Body body);
}
