/*
 * Exposes device message calls: listing device messages and push messages, marking them read,
 * fetching per-device summaries and handling a device share, all through a lazily created
 * singleton. The calls span three interfaces, MsgServiceInterfaceV3, MsgServiceInterfaceV4 and the
 * v5 MsgServiceInterface. Each method builds a new Retrofit proxy for its interface on every call.
 * Every method builds one request object, gets a response Observable from the proxy and returns it
 * through a PlatformObservableWrapper typed to the matching result class.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.MsgServiceInterfaceV3;
import com.velravik.sdk.platform.api.MsgServiceInterfaceV4;
import com.velravik.sdk.platform.api.v5.MsgServiceInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgAbstractRequestV3;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgListRequestV3;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.platform.request.message.v4.SetPushMsgReadRequestV4;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.response.message.v4.SetPushMsgReadResponseV4;
import com.velravik.sdk.platform.result.message.v3.GetDevMsgAbstractResult;
import com.velravik.sdk.platform.result.message.v3.GetDevMsgListResultV3;
import com.velravik.sdk.platform.result.message.v3.HandleDeviceShareResult;
import com.velravik.sdk.platform.result.message.v3.SetDevMsgReadTimeResult;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.result.message.v4.SetPushMsgReadResultV4;

import java.util.List;

import rx.Observable;

public class MessageService extends ModuleService {

    /**
     * volatile makes the double-checked locking in getService() give other threads a fully built
     * instance.
     */
    private static volatile MessageService messageService;

    private MessageService() {
    }

    /**
     * The first null check avoids the lock once the instance exists. The second check, under the
     * class lock, keeps two first callers that race each other from building two instances.
     */
    public static MessageService getService() {
        if (messageService == null) {
            synchronized (MessageService.class) {
                if (messageService == null) {
                    messageService = new MessageService();
                }
            }
        }
        return messageService;
    }

    /**
     * msgType here is the PushMsgType enum, while getPushMsgListV4 takes a plain int. beginTime,
     * endTime and count go into the request as given; the method does not check that beginTime
     * precedes endTime or that count is positive.
     */
    public Observable<GetDevMsgListResultV3> getDevMsgListV3(int reqId, String deviceId, PushMsgType msgType, long beginTime, long endTime, int count) {
        MsgServiceInterfaceV3 rxCallService = new PlatformApiRetrofit<>(MsgServiceInterfaceV3.class).getRxCallService();
        GetDevMsgListRequestV3 request = new GetDevMsgListRequestV3(reqId, deviceId, msgType, beginTime, endTime, count);
        Observable<GetDevMsgListResponseV3> observable = rxCallService.getDevMsgList(request);
        return new PlatformObservableWrapper<GetDevMsgListResponseV3, GetDevMsgListResultV3>(observable, request, true) {
        }.get();
    }

    /**
     * Takes the same time window and count as getDevMsgListV3, but sends them through the V4
     * interface with an int message type.
     */
    public Observable<GetPushMsgListResult> getPushMsgListV4(int reqId, String deviceId, int msgType, long beginTime, long endTime, int count) {
        MsgServiceInterfaceV4 rxCallService = new PlatformApiRetrofit<>(MsgServiceInterfaceV4.class).getRxCallService();
        GetPushMsgListRequest request = new GetPushMsgListRequest(reqId, deviceId, msgType, beginTime, endTime, count);
        Observable<GetPushMsgListResponse> observable = rxCallService.getPushMsgList(request);
        return new PlatformObservableWrapper<GetPushMsgListResponse, GetPushMsgListResult>(observable, request, true) {
        }.get();
    }

    /**
     * Marks one push message, identified by pushMsgId for the given deviceId, as read through the
     * V4 interface.
     */
    public Observable<SetPushMsgReadResultV4> setPushMsgReadV4(int reqId, String deviceId, String pushMsgId) {
        MsgServiceInterfaceV4 rxCallService = new PlatformApiRetrofit<>(MsgServiceInterfaceV4.class).getRxCallService();
        SetPushMsgReadRequestV4 request = new SetPushMsgReadRequestV4(reqId, deviceId, pushMsgId);
        Observable<SetPushMsgReadResponseV4> observable = rxCallService.setPushMsgRead(request);
        return new PlatformObservableWrapper<SetPushMsgReadResponseV4, SetPushMsgReadResultV4>(observable, request, true) {
        }.get();
    }

    /**
     * Calls the v5 interface, which replies with a plain BaseResponse. The wrapper is typed from
     * BaseResponse to SetDevMsgReadTimeResult, so no dedicated response class exists here.
     * readTime is passed as given.
     */
    public Observable<SetDevMsgReadTimeResult> setDevMsgReadTime(int reqId, String deviceId, long readTime) {
        MsgServiceInterface rxCallService = new PlatformApiRetrofit<>(MsgServiceInterface.class).getRxCallService();
        SetDevMsgReadTimeRequest request = new SetDevMsgReadTimeRequest(reqId, deviceId, readTime);
        Observable<BaseResponse> observable = rxCallService.setDevMsgReadTime(request);
        return new PlatformObservableWrapper<BaseResponse, SetDevMsgReadTimeResult>(observable, request, true) {
        }.get();
    }

    /**
     * Requests summaries for every device in deviceIdList with one call, filtered by msgType.
     */
    public Observable<GetDevMsgAbstractResult> getDevMsgAbstract(int reqId, List<String> deviceIdList, PushMsgType msgType) {
        MsgServiceInterfaceV3 rxCallService = new PlatformApiRetrofit<>(MsgServiceInterfaceV3.class).getRxCallService();
        GetDevMsgAbstractRequestV3 request = new GetDevMsgAbstractRequestV3(reqId, deviceIdList, msgType);
        Observable<GetDevMsgAbstractResponse> observable = rxCallService.getDevMsgAbstract(request);
        return new PlatformObservableWrapper<GetDevMsgAbstractResponse, GetDevMsgAbstractResult>(observable, request, true) {
        }.get();
    }

    /**
     * handleShareType selects how the share for deviceId and userName is handled. As in
     * setDevMsgReadTime, the reply type is a bare BaseResponse.
     */
    public Observable<HandleDeviceShareResult> handleDeviceShare(int reqId, String deviceId, String userName, HandleShareType handleShareType) {
        MsgServiceInterfaceV3 rxCallService = new PlatformApiRetrofit<>(MsgServiceInterfaceV3.class).getRxCallService();
        HandleDeviceShareRequestV3 request = new HandleDeviceShareRequestV3(reqId, deviceId, userName, handleShareType);
        Observable<BaseResponse> observable = rxCallService.handleDeviceShare(request);
        return new PlatformObservableWrapper<BaseResponse, HandleDeviceShareResult>(observable, request, true) {
        }.get();
    }
}
