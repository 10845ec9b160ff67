/*
 * Declares one Retrofit endpoint that posts a GetPhonePutInfoRequest and emits the decoded
 * GetPhonePutInfoResponse through an rx.Observable when subscribed.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface EPhotoServiceInterface {

    /**
     * The command name uses Photos while the request and response classes use Phone; the call is
     * matched by this path, not by the class names.
     */
    @POST("v5/GetPhotosPutInfo?client_id=%1s&access_token=")
    Observable<GetPhonePutInfoResponse> getEPhotoPutInfo(@Body GetPhonePutInfoRequest request);
}
