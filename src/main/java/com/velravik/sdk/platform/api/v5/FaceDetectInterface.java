/*
 * Declares Retrofit endpoints for the platform's HQfrs face-user commands: add, delete, fetch one,
 * list, update, and get or update an R status. Each method posts its request object, from the
 * v5.message packages, as the body and returns an rx.Observable that sends the request once per
 * subscription and emits the decoded reply or an onError. The interface keeps no state and
 * enforces no call order.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.message.AddFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.DeleteFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.FaceUserInfoRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceListRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceUserRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceUserRequestV5;
import com.velravik.sdk.platform.response.v5.message.DeleteFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.FaceRStatusResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserInfoResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserListResponse;
import com.velravik.sdk.platform.response.v5.message.GetHQfrsAddUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserRsStatusResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface FaceDetectInterface {

    /**
     * The V5 suffix appears only on the method and request class, not on the HQfrsAddFaceUser
     * command path.
     */
    @POST("v5/HQfrsAddFaceUser?client_id=%1s&access_token=")
    Observable<GetHQfrsAddUserResponse> HQfrsAddFaceUserV5(@Body AddFaceUserRequestV5 request);

    @POST("v5/HQfrsDelFaceUser?client_id=%1s&access_token=")
    Observable<DeleteFaceUserResponse> HQfrsDelFaceUser(@Body DeleteFaceUserRequestV5 request);

    @POST("v5/HQfrsFaceUserInfo?client_id=%1s&access_token=")
    Observable<FaceUserInfoResponse> HQfrsFaceUserInfo(@Body FaceUserInfoRequestV5 request);

    /**
     * Read side of HQfrsUpdateFaceRStatus below; the two take different request classes.
     */
    @POST("v5/HQfrsGetFaceRStatus?client_id=%1s&access_token=")
    Observable<FaceRStatusResponse> HQfrsGetFaceRStatus(@Body GetFaceUserRequestStatusV5 request);

    @POST("v5/HQfrsUpdateFaceRStatus?client_id=%1s&access_token=")
    Observable<UpdateFaceUserRsStatusResponse> HQfrsUpdateFaceRStatus(@Body UpdateFaceRequestStatusV5 request);

    @POST("v5/HQfrsUpdateFaceUser?client_id=%1s&access_token=")
    Observable<UpdateFaceUserResponse> HQfrsUpdateFaceUserV5(@Body UpdateFaceUserRequestV5 request);

    /**
     * Posts to HQfrsListFaceUsers, a name that does not match getHQfrsListV5.
     */
    @POST("v5/HQfrsListFaceUsers?client_id=%1s&access_token=")
    Observable<FaceUserListResponse> getHQfrsListV5(@Body GetFaceListRequestV5 request);
}
