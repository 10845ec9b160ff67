/*
 * Declares Retrofit endpoints for push settings: message push switches, Wechat push binding and
 * switches, push duration, safe guard plans, daily message status, push platform selection, and
 * reports of push receipt and app metadata. Each method posts its request object as the body and
 * returns an rx.Observable that, with the RxJava call adapter, sends once per subscription and
 * emits the decoded reply or an onError. Request classes come from both the platform.request.push
 * and request.v5.push packages. The interface holds no state and enforces no call order.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.request.v5.push.CheckBindWechatPushRequest;
import com.velravik.sdk.platform.request.v5.push.DelSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.GetMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.GetMsgStatusByDayRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushWechatQrCodeRequest;
import com.velravik.sdk.platform.request.v5.push.GetSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.GetWechatMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetWechatMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.UnBindWechatPushRequest;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;
import com.velravik.sdk.platform.response.v5.push.CheckBindWechatPushResponse;
import com.velravik.sdk.platform.response.v5.push.DelSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.GetMsgPushSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.GetMsgStatusByDayResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushWechatQrCodeResponse;
import com.velravik.sdk.platform.response.v5.push.GetSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.GetWechatMsgPushSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.SetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.UnbindWechatPushResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface PushServiceInterface {

    /**
     * Check, QR code fetch and unbind are separate commands (CheckBindWechatPush,
     * GetPushWechatQrCode, UnbindWechatPush); the interface does not order them, so the caller
     * sequences any bind flow.
     */
    @POST("v5/CheckBindWechatPush?client_id=%1s&access_token=")
    Observable<CheckBindWechatPushResponse> checkBindWechatPush(@Body CheckBindWechatPushRequest request);

    /**
     * One of four safe guard plan commands here (get, set, set switch, delete), each with its own
     * request and response classes.
     */
    @POST("v5/DelSafeGuardPlan?client_id=%1s&access_token=")
    Observable<DelSafeGuardPlanResponse> delSafeGuardPlan(@Body DelSafeGuardPlanRequest request);

    /**
     * Read side of setMsgPushSwitch, whose reply is decoded only as BaseResponse; the Wechat
     * switch pair below follows the same shape.
     */
    @POST("v5/GetMsgPushSwitch?client_id=%1s&access_token=")
    Observable<GetMsgPushSwitchResponse> getMsgPushSwitch(@Body GetMsgPushSwitchRequest request);

    @POST("v5/GetMsgStatusByDay?client_id=%1s&access_token=")
    Observable<GetMsgStatusByDayResponse> getMsgStatusByDay(@Body GetMsgStatusByDayRequest request);

    /**
     * Read side of setPushDuration; both use command-specific response types.
     */
    @POST("v5/GetPushDuration?client_id=%1s&access_token=")
    Observable<GetPushDurationResponse> getPushDuration(@Body GetPushDurationRequest request);

    /**
     * Only fetches the QR code reply; checking and removing the binding use CheckBindWechatPush
     * and UnbindWechatPush.
     */
    @POST("v5/GetPushWechatQrCode?client_id=%1s&access_token=")
    Observable<GetPushWechatQrCodeResponse> getPushWechatQrCode(@Body GetPushWechatQrCodeRequest request);

    @POST("v5/GetSafeGuardPlan?client_id=%1s&access_token=")
    Observable<GetSafeGuardPlanResponse> getSafeGuardPlan(@Body GetSafeGuardPlanRequest request);

    @POST("v5/GetWechatMsgPushSwitch?client_id=%1s&access_token=")
    Observable<GetWechatMsgPushSwitchResponse> getWechatMsgPushSwitch(@Body GetWechatMsgPushSwitchRequest request);

    /**
     * Method name and command differ: this posts to AppDidUpdate, and the reply is decoded only as
     * BaseResponse.
     */
    @POST("v5/AppDidUpdate?client_id=%1s&access_token=")
    Observable<BaseResponse> reportPushMetaData(@Body ReportPushMetaDataRequest request);

    /**
     * Decodes only a BaseResponse; the request class comes from platform.request.push rather than
     * the v5 push package.
     */
    @POST("v5/ReportPushReceived?client_id=%1s&access_token=")
    Observable<BaseResponse> reportPushReceived(@Body ReportPushReceivedRequest request);

    /**
     * Like the two report calls above, its request and response come from the non-v5 push
     * packages, while the path is still a v5 command.
     */
    @POST("v5/SelectPushPlatform?client_id=%1s&access_token=")
    Observable<SelectPushPlatformResponse> selectPushPlatform(@Body SelectPushPlatformRequest request);

    /**
     * Returns only BaseResponse, while getMsgPushSwitch decodes a command-specific type.
     */
    @POST("v5/SetMsgPushSwitch?client_id=%1s&access_token=")
    Observable<BaseResponse> setMsgPushSwitch(@Body SetMsgPushSwitchRequest request);

    @POST("v5/SetPushDuration?client_id=%1s&access_token=")
    Observable<SetPushDurationResponse> setPushDuration(@Body SetPushDurationRequest request);

    /**
     * Writes a plan; its switch is set by the separate SetSafeGuardPlanSwitch command below.
     */
    @POST("v5/SetSafeGuardPlan?client_id=%1s&access_token=")
    Observable<SetSafeGuardPlanResponse> setSafeGuardPlan(@Body SetSafeGuardPlanRequest request);

    @POST("v5/SetSafeGuardPlanSwitch?client_id=%1s&access_token=")
    Observable<SetSafeGuardPlanSwitchResponse> setSafeGuardPlanSwitch(@Body SetSafeGuardPlanSwitchRequest request);

    /**
     * Returns only BaseResponse, like setMsgPushSwitch.
     */
    @POST("v5/SetWechatMsgPushSwitch?client_id=%1s&access_token=")
    Observable<BaseResponse> setWechatMsgPushSwitch(@Body SetWechatMsgPushSwitchRequest request);

    /**
     * The request class is spelled UnBindWechatPushRequest and the response
     * UnbindWechatPushResponse; imports must use each as written.
     */
    @POST("v5/UnbindWechatPush?client_id=%1s&access_token=")
    Observable<UnbindWechatPushResponse> unbindWechatPush(@Body UnBindWechatPushRequest request);
}
