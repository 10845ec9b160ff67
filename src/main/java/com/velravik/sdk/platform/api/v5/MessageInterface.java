/*
 * Declares Retrofit endpoints for device messages, system messages, message push status and door
 * bell state reports. Each method posts its request object as the body and returns an
 * rx.Observable that, through Retrofit's RxJava adapter, sends on subscription and emits the
 * decoded response or an onError. The interface keeps no state and enforces no call order. The
 * SetDevMsgReadTime command also appears in MsgServiceInterface with different request and
 * response types.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.DelDevMsgRequest;
import com.velravik.sdk.platform.request.v5.message.DeleteDeviceMsgRequest;
import com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgAbstractRequest;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgListRequest;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgStatusRequest;
import com.velravik.sdk.platform.request.v5.message.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.v5.message.ReportDoorBellStateRequest;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgStatusRequest;
import com.velravik.sdk.platform.request.v5.message.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.DelDevMsgResponse;
import com.velravik.sdk.platform.response.v5.message.DeleteDeviceMsgResponse;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgStatusResponse;
import com.velravik.sdk.platform.response.v5.message.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgReadTimeResponse;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgStatusResponse;
import com.velravik.sdk.platform.response.v5.message.SetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface MessageInterface {

    /**
     * DelDeviceMsg and DeleteDeviceMsg below are two different commands with separate classes;
     * only the method names delDevMsg and deleteDeviceMsg keep them apart.
     */
    @POST("v5/DelDeviceMsg?client_id=%1s&access_token=")
    Observable<DelDevMsgResponse> delDevMsg(@Body DelDevMsgRequest request);

    /**
     * Distinct from the DelDeviceMsg command above despite the similar name.
     */
    @POST("v5/DeleteDeviceMsg?client_id=%1s&access_token=")
    Observable<DeleteDeviceMsgResponse> deleteDeviceMsg(@Body DeleteDeviceMsgRequest request);

    /**
     * System-message calls here carry a V5 suffix on the method and classes; the command paths do
     * not.
     */
    @POST("v5/DeleteSystemMsg?client_id=%1s&access_token=")
    Observable<DeleteSystemMsgResponseV5> deleteSysMsgV5(@Body DeleteSystemMsgRequestV5 request);

    /**
     * Abstract and list are separate commands for device messages, each with its own types;
     * GetSysMsgAbstract and GetSysMsgList form the matching pair for system messages.
     */
    @POST("v5/GetDevMsgAbstract?client_id=%1s&access_token=")
    Observable<GetDevMsgAbstractResponse> getDevMsgAbstract(@Body GetDevMsgAbstractRequest request);

    @POST("v5/GetDevMsgList?client_id=%1s&access_token=")
    Observable<GetDevMsgListResponse> getDevMsgList(@Body GetDevMsgListRequest request);

    /**
     * Read side of setDevMsgStatus.
     */
    @POST("v5/GetDevMsgStatus?client_id=%1s&access_token=")
    Observable<GetDevMsgStatusResponse> getDevMsgStatus(@Body GetDevMsgStatusRequest request);

    /**
     * Read side of setMsgPushStatus; PushServiceInterface has separate GetMsgPushSwitch and
     * SetMsgPushSwitch commands.
     */
    @POST("v5/GetMsgPushStatus?client_id=%1s&access_token=")
    Observable<GetMsgPushStatusResponse> getMsgPushStatus(@Body GetMsgPushStatusRequest request);

    @POST("v5/GetSysMsgAbstract?client_id=%1s&access_token=")
    Observable<GetSysMsgAbstractResponseV5> getSysMsgAbstractV5(@Body GetSysMsgAbstractRequestV5 request);

    @POST("v5/GetSysMsgList?client_id=%1s&access_token=")
    Observable<GetSysMsgListResponseV5> getSysMsgListV5(@Body GetSysMsgListRequestV5 request);

    /**
     * Decodes the reply only as BaseResponse, so callers get just the fields BaseResponse
     * declares.
     */
    @POST("v5/ReportDoorBellState?client_id=%1s&access_token=")
    Observable<BaseResponse> reportDoorBellState(@Body ReportDoorBellStateRequest request);

    /**
     * Same SetDevMsgReadTime command as MsgServiceInterface.setDevMsgReadTime, but typed with the
     * v5.message request and a command-specific response instead of the message.v3 request and
     * BaseResponse.
     */
    @POST("v5/SetDevMsgReadTime?client_id=%1s&access_token=")
    Observable<SetDevMsgReadTimeResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);

    /**
     * Write side of getDevMsgStatus.
     */
    @POST("v5/SetDevMsgStatus?client_id=%1s&access_token=")
    Observable<SetDevMsgStatusResponse> setDevMsgStatus(@Body SetDevMsgStatusRequest request);

    @POST("v5/SetMsgPushStatus?client_id=%1s&access_token=")
    Observable<SetMsgPushStatusResponse> setMsgPushStatus(@Body SetMsgPushStatusRequest request);

    /**
     * Marks system messages read; device messages use setDevMsgReadTime and setDevMsgStatus
     * instead.
     */
    @POST("v5/SetSysMsgRead?client_id=%1s&access_token=")
    Observable<SetSysMsgReadResponseV5> setSysMsgReadV5(@Body SetSysMsgReadRequestV5 request);
}
