/*
 * Exposes the platform's message calls as RxJava Observables. They cover system messages (list,
 * count, mark read, delete), device push messages (summary, list, delete, read-up-to-time,
 * per-device status), the account push switch and doorbell state reports. Every public method
 * follows the same three steps: build a MessageInterface through PlatformApiRetrofit, wrap its
 * arguments in a request object, and pass the interface's response Observable plus that request to
 * a PlatformObservableWrapper whose get() yields the typed result. Callers reach the class through
 * getService. No method reads or writes a field, so the calls don't depend on one another and may
 * be made in any order.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.MessageInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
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
import com.velravik.sdk.platform.result.v5.message.DelDevMsgResult;
import com.velravik.sdk.platform.result.v5.message.DeleteDeviceMsgResult;
import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgAbstractResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgListResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgStatusResult;
import com.velravik.sdk.platform.result.v5.message.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.ReportDoorBellStateResult;
import com.velravik.sdk.platform.result.v5.message.SetDevMsgReadTimeResult;
import com.velravik.sdk.platform.result.v5.message.SetDevMsgStatusResult;
import com.velravik.sdk.platform.result.v5.message.SetMsgPushStatusResult;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;

import java.util.List;

import rx.Observable;

public class MessageService extends ModuleService {
    /**
     * Holds the single instance handed out by getService; it stays null until the first call.
     */
    private static MessageService messageService;

    /**
     * Private so that code outside the class can get an instance only through getService.
     */
    private MessageService() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MessageService getService() {
        if (messageService == null) {
            messageService = new MessageService();
        }
        return messageService;
    }

    /**
     * 拉取系统消息列表
     */
    public Observable<GetSysMsgListResultV5> getSysMsgListV5(int userId, long itemTime, int maxCount) {
        // A new PlatformApiRetrofit and service are built on every call, and nothing from them is
        // stored in the singleton; every other method repeats this step.
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // userId, itemTime and maxCount go into the request unchanged; this method makes no range
        // or sign check on them.
        GetSysMsgListRequestV5 getSysMsgListRequest = new GetSysMsgListRequestV5(userId, itemTime, maxCount);
        Observable<GetSysMsgListResponseV5> getSysMsgListResponse = messageInterfaceV5.getSysMsgListV5(getSysMsgListRequest);
        // The empty braces create an anonymous subclass of PlatformObservableWrapper, so its two
        // type arguments stay recorded in the subclass's generic superclass and can be read by
        // reflection at run time; every method here uses the same form with the same trailing
        // true.
        return new PlatformObservableWrapper<GetSysMsgListResponseV5, GetSysMsgListResultV5>(getSysMsgListResponse, getSysMsgListRequest, true) {
        }.get();
    }

    /**
     * 拉取系统消息数量，只需要传用户ID
     */
    public Observable<GetSysMsgAbstractResultV5> getSysMsgAbstractV5(int userId) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // Only the user id is sent; unlike the list call there is no time or count argument.
        GetSysMsgAbstractRequestV5 getSysMsgAbstractRequest = new GetSysMsgAbstractRequestV5(userId);
        Observable<GetSysMsgAbstractResponseV5> getSysMsgAbstractResponse = messageInterfaceV5.getSysMsgAbstractV5(getSysMsgAbstractRequest);
        return new PlatformObservableWrapper<GetSysMsgAbstractResponseV5, GetSysMsgAbstractResultV5>(getSysMsgAbstractResponse, getSysMsgAbstractRequest, true) {
        }.get();
    }

    /**
     * 提交系统消息已读
     */
    public Observable<SetSysMsgReadResultV5> setSysMsgReadV5(int userId, String msgId) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // msgId is forwarded as given; a null or empty id is not rejected here.
        SetSysMsgReadRequestV5 setSysMsgReadRequest = new SetSysMsgReadRequestV5(userId, msgId);
        Observable<SetSysMsgReadResponseV5> setSysMsgReadResponse = messageInterfaceV5.setSysMsgReadV5(setSysMsgReadRequest);
        return new PlatformObservableWrapper<SetSysMsgReadResponseV5, SetSysMsgReadResultV5>(setSysMsgReadResponse, setSysMsgReadRequest, true) {
        }.get();
    }

    /**
     * 删除系统消息
     */
    public Observable<DeleteSystemMsgResultV5> deleteSysMsgV5(int userId, boolean isAll, List<String> msgIds) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // isAll and msgIds are forwarded together without being checked against each other, so a
        // caller can pass both the flag and an id list in one request.
        DeleteSystemMsgRequestV5 deleteSystemMsgRequest = new DeleteSystemMsgRequestV5(userId, isAll, msgIds);
        Observable<DeleteSystemMsgResponseV5> deleteSystemMsgResponse = messageInterfaceV5.deleteSysMsgV5(deleteSystemMsgRequest);
        return new PlatformObservableWrapper<DeleteSystemMsgResponseV5, DeleteSystemMsgResultV5>(deleteSystemMsgResponse, deleteSystemMsgRequest, true) {
        }.get();
    }

    /**
     * 推送消息摘要（e.g.设备的未读推送消息摘要）
     */
    public Observable<GetDevMsgAbstractResult> getDevMsgAbstract(int userId, List<String> devIds, PushMsgType msgTypes) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // One call covers several devices through the devIds list, with a single PushMsgType value
        // applied to the whole request.
        GetDevMsgAbstractRequest getDevMsgAbstractRequest = new GetDevMsgAbstractRequest(userId, devIds, msgTypes);
        Observable<GetDevMsgAbstractResponse> getDevMsgAbstractResponse = messageInterfaceV5.getDevMsgAbstract(getDevMsgAbstractRequest);
        return new PlatformObservableWrapper<GetDevMsgAbstractResponse, GetDevMsgAbstractResult>(getDevMsgAbstractResponse, getDevMsgAbstractRequest, true) {
        }.get();
    }

    /**
     * 拉取设备推送消息列表
     */
    public Observable<GetDevMsgListResult> getDevMsgList(int userId, String devId, PushMsgType msgType,
                                                         long startStamp, long endStamp, int count) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // All six arguments go into the request unchanged; nothing here checks that startStamp is
        // below endStamp or that count is positive.
        GetDevMsgListRequest getDevMsgListRequest = new GetDevMsgListRequest(userId, devId, msgType, startStamp,
                endStamp, count);
        Observable<GetDevMsgListResponse> getDevMsgListResponse = messageInterfaceV5.getDevMsgList(getDevMsgListRequest);
        return new PlatformObservableWrapper<GetDevMsgListResponse, GetDevMsgListResult>(getDevMsgListResponse, getDevMsgListRequest, true) {
        }.get();
    }

    /**
     * 删除推送消息
     */
    public Observable<DelDevMsgResult> delDevMsg(int userId, List<String> msgIds) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // Message ids here are strings, while deleteDeviceMsg takes Long ids plus a device id; the
        // two methods call different interface methods and their id lists are not interchangeable.
        DelDevMsgRequest delDevMsgRequest = new DelDevMsgRequest(userId, msgIds);
        Observable<DelDevMsgResponse> delDevMsgResponse = messageInterfaceV5.delDevMsg(delDevMsgRequest);
        return new PlatformObservableWrapper<DelDevMsgResponse, DelDevMsgResult>(delDevMsgResponse, delDevMsgRequest, true) {
        }.get();
    }

    /**
     * 删除设备消息
     */
    public Observable<DeleteDeviceMsgResult> deleteDeviceMsg(int userId, String deviceId, List<Long> msgIds) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // deviceId limits this request to one device, and the Long ids are passed on without
        // checks for duplicates or an empty list.
        DeleteDeviceMsgRequest deleteDevMsgRequest = new DeleteDeviceMsgRequest(userId, deviceId, msgIds);
        Observable<DeleteDeviceMsgResponse> deleteDevMsgResponse = messageInterfaceV5.deleteDeviceMsg(deleteDevMsgRequest);
        return new PlatformObservableWrapper<DeleteDeviceMsgResponse, DeleteDeviceMsgResult>(deleteDevMsgResponse, deleteDevMsgRequest, true) {
        }.get();
    }

    /**
     * 设置设备消息的已读至某个时间戳之前
     */
    public Observable<SetDevMsgReadTimeResult> setDevMsgReadTime(int userId,
                                                                 List<SetDevMsgReadTimeRequest.SetTimeRead> setTimeReads) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // The SetTimeRead entries are passed as one list in a single request; an empty or null
        // list is not filtered out here.
        SetDevMsgReadTimeRequest setDevMsgReadTimeRequest = new SetDevMsgReadTimeRequest(userId, setTimeReads);
        Observable<SetDevMsgReadTimeResponse> setDevMsgReadTimeResponse = messageInterfaceV5.setDevMsgReadTime(setDevMsgReadTimeRequest);
        return new PlatformObservableWrapper<SetDevMsgReadTimeResponse, SetDevMsgReadTimeResult>(setDevMsgReadTimeResponse, setDevMsgReadTimeRequest, true) {
        }.get();
    }

    /**
     * 获取消息推送开关状态
     */
    public Observable<GetMsgPushStatusResult> getMsgPushStatus(int userId) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // Takes only the user id, like setMsgPushStatus below, which writes the same switch
        // through a PushStatus value.
        GetMsgPushStatusRequest getMsgPushStatusRequest = new GetMsgPushStatusRequest(userId);
        Observable<GetMsgPushStatusResponse> getMsgPushStatusResponse = messageInterfaceV5.getMsgPushStatus(getMsgPushStatusRequest);
        return new PlatformObservableWrapper<GetMsgPushStatusResponse, GetMsgPushStatusResult>(getMsgPushStatusResponse, getMsgPushStatusRequest, true) {
        }.get();
    }

    /**
     * 设置消息推送开关
     */
    public Observable<SetMsgPushStatusResult> setMsgPushStatus(int userId, PushStatus status) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // status.getStatus() unwraps the enum into the value the request stores; a null status
        // throws NullPointerException on this line, before any request object exists.
        SetMsgPushStatusRequest setMsgPushStatusRequest = new SetMsgPushStatusRequest(userId, status.getStatus());
        Observable<SetMsgPushStatusResponse> setMsgPushStatusResponse = messageInterfaceV5.setMsgPushStatus(setMsgPushStatusRequest);
        return new PlatformObservableWrapper<SetMsgPushStatusResponse, SetMsgPushStatusResult>(setMsgPushStatusResponse, setMsgPushStatusRequest, true) {
        }.get();
    }

    /**
     * 上报门铃门铃状态
     */
    public Observable<ReportDoorBellStateResult> reportDoorBellState(int userId, String devId, String timeZone,
                                                                     String platformId, DoorbellAction state) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // timeZone and platformId are plain strings passed through without formatting or checks,
        // and state goes to the request as the DoorbellAction enum itself.
        ReportDoorBellStateRequest reportDoorBellStaterequest = new ReportDoorBellStateRequest(userId, devId, timeZone, platformId, state);
        // This interface method returns a plain BaseResponse rather than a dedicated response
        // type, and the wrapper below still turns it into ReportDoorBellStateResult.
        Observable<BaseResponse> reportDoorBellStateResponse = messageInterfaceV5.reportDoorBellState(reportDoorBellStaterequest);
        return new PlatformObservableWrapper<BaseResponse, ReportDoorBellStateResult>(reportDoorBellStateResponse, reportDoorBellStaterequest, true) {
        }.get();
    }

    /**
     * 设置设备消息状态
     */
    public Observable<SetDevMsgStatusResult> setDevMsgStatus(int userId, String deviceId, MsgStatus msgStatus) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // msgStatus is handed to the request as the MsgStatus enum, not unwrapped here as
        // setMsgPushStatus does with its PushStatus.
        SetDevMsgStatusRequest setMsgStatusRequest = new SetDevMsgStatusRequest(userId, deviceId, msgStatus);
        Observable<SetDevMsgStatusResponse> setDevMsgStatusResponse = messageInterfaceV5.setDevMsgStatus(setMsgStatusRequest);
        return new PlatformObservableWrapper<SetDevMsgStatusResponse, SetDevMsgStatusResult>(setDevMsgStatusResponse, setMsgStatusRequest, true) {
        }.get();
    }

    /**
     * 获取设备消息状态
     */
    public Observable<GetDevMsgStatusResult> getDevMsgStatus(int userId, String deviceId) {
        MessageInterface messageInterfaceV5 = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // Takes the same userId and deviceId pair as setDevMsgStatus but no status value.
        GetDevMsgStatusRequest getMsgStatusRequest = new GetDevMsgStatusRequest(userId, deviceId);
        Observable<GetDevMsgStatusResponse> getDevMsgStatusResponse = messageInterfaceV5.getDevMsgStatus(getMsgStatusRequest);
        return new PlatformObservableWrapper<GetDevMsgStatusResponse, GetDevMsgStatusResult>(getDevMsgStatusResponse, getMsgStatusRequest, true) {
        }.get();
    }
}
