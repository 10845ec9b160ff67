/*
 * Lazily created singleton that fronts MessageModule: each public method fetches a proxy through
 * getModule, and if none is available it returns an Observable emitting one default-constructed
 * BaseResponse instead of calling the server. Otherwise it either forwards its arguments as query
 * or path values, or wraps them in a request object and passes that object's body field to the
 * matching POST. getDeviceMsg also chooses between two endpoint overloads based on its type
 * argument.
 */
package com.dorbevo.network.message;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.DeviceMessage;
import com.dorbevo.network.base.bean.entity.Message;
import com.dorbevo.network.base.bean.entity.MsgActiveInfo;
import com.dorbevo.network.base.bean.entity.MsgUnreadResult;
import com.dorbevo.network.base.bean.request.DeleteDeviceRequest;
import com.dorbevo.network.base.bean.request.DeleteMsgRequest;
import com.dorbevo.network.base.bean.request.SetDeviceMsgReadRequest;
import com.dorbevo.network.base.bean.request.UnsubscribePackageRequest;
import com.dorbevo.network.base.core.DorbevoServiceManager;

import java.util.List;

import rx.Observable;

public class MessageService {
    /**
     * volatile so a thread that reads a non-null value in the unlocked check of getService also
     * sees the fully constructed instance.
     */
    private static volatile MessageService mService;

    public static MessageService getService() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from creating two instances.
        if (null == mService) {
            synchronized (MessageService.class) {
                if (null == mService) {
                    mService = new MessageService();
                }
            }
        }
        return mService;
    }

    /**
     * Fetched on every call instead of cached, so any change made in DorbevoServiceManager takes
     * effect on the next request.
     */
    private MessageModule getModule() {
        return DorbevoServiceManager.getInstance().createV1(MessageModule.class);
    }

    public Observable<BaseResponse<List<Message>>> getSystemMsg(int time, int rows) {
        MessageModule messageModule = getModule();
        // A null module yields a response built with BaseResponse's no-arg constructor and emitted
        // through Observable.just, so subscribers receive onNext and completion rather than an
        // error; every method in this class follows this pattern.
        if (null == messageModule) {
            return Observable.just(new BaseResponse<List<Message>>());
        }

        return messageModule.getSystemMsg(time, rows);
    }

    public Observable<BaseResponse<List<DeviceMessage>>> getDeviceMsg(String uuid, int type, int time, int rows) {
        MessageModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse<List<DeviceMessage>>());
        }

        // Type 0 means no type filter: uuid "d1", time 0, rows 20 requests msg/device-list with
        // only uuid, time and rows, while type 2 adds type=2 to the same query.
        if (0 == type) {
            return messageModule.getDeviceMsg(uuid, time, rows);
        }
        return messageModule.getDeviceMsg(uuid, type, time, rows);
    }

    public Observable<BaseResponse> deleteAllSystemMsg() {
        MessageModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse());
        }

        return messageModule.deleteAllSystemMsg();
    }

    public Observable<BaseResponse> deleteAllDeviceMsg(String uuid) {
        MessageModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse());
        }

        DeleteDeviceRequest deleteDeviceRequest = new DeleteDeviceRequest(uuid);
        return messageModule.deleteAllDeviceMsg(deleteDeviceRequest.body);
    }

    public Observable<BaseResponse> deleteMsgById(String id, int status) {
        MessageModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse());
        }

        // The id and status are carried in DeleteMsgRequest's body object, which is what Retrofit
        // serializes as the POST body.
        DeleteMsgRequest deleteMsgRequest = new DeleteMsgRequest(id, status);
        return messageModule.deleteMsgById(deleteMsgRequest.body);
    }

    public Observable<BaseResponse> unSubscribePackage(String uuid) {
        MessageModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse());
        }

        UnsubscribePackageRequest unsubscribePackageRequest = new UnsubscribePackageRequest(uuid);
        return messageModule.unSubscribePackage(unsubscribePackageRequest.body);
    }

    public Observable<BaseResponse<MsgUnreadResult>> getMsgUnread(int type, String uuid) {
        MessageModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse<>());
        }

        return messageModule.getMsgUnread(type, uuid);
    }

    public Observable<BaseResponse> updateMsgStatus(String id, int status) {
        MessageModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse());
        }

        // Reuses DeleteMsgRequest, so this sends the same id/status body shape as deleteMsgById;
        // only the endpoint, msg/status, differs.
        DeleteMsgRequest deleteMsgRequest = new DeleteMsgRequest(id, status);
        return messageModule.updateMsgStatus(deleteMsgRequest.body);
    }

    public Observable<BaseResponse> dispatchDeviceEvent(String uuid, int time, int type, String files) {
        MessageModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse());
        }

        return messageModule.dispatchDeviceEvent(uuid, time, type, files);
    }

    public Observable<BaseResponse> setSystemAllMsgRead() {
        MessageModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse());
        }

        return messageModule.setSystemAllMsgRead();
    }

    public Observable<BaseResponse> setDeviceAllMsgRead(String uuid) {
        MessageModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse());
        }

        SetDeviceMsgReadRequest setDeviceMsgReadRequest = new SetDeviceMsgReadRequest(uuid);
        return messageModule.setDeviceAllMsgRead(setDeviceMsgReadRequest.body);
    }

    public Observable<BaseResponse<MsgActiveInfo>> getLastActiveMsg() {
        MessageModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse<MsgActiveInfo>());
        }

        return messageModule.getLastActiveMsg();
    }
}
