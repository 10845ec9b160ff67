/*
 * Declares one Retrofit endpoint that posts a message.v3 SetDevMsgReadTimeRequest to the
 * SetDevMsgReadTime command and emits the reply as a plain BaseResponse through an rx.Observable.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface MsgServiceInterface {

    /**
     * MessageInterface posts to the same command with v5 request and response types.
     */
    @POST("v5/SetDevMsgReadTime?client_id=%1s&access_token=")
    Observable<BaseResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);
}
