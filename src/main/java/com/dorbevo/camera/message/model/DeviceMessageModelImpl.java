package com.dorbevo.camera.message.model;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.result.v5.message.DelDevMsgResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgListResult;
import com.velravik.sdk.platform.result.message.v3.SetDevMsgReadTimeResult;
import com.velravik.sdk.platform.service.v5.MessageService;

import java.util.List;

import rx.Observable;

public class DeviceMessageModelImpl implements IDeviceMessageModel {

    @Override
    public Observable<GetDevMsgListResult> loadDeviceMsgs(String deviceId, long endTime, int count) {
        return MessageService.getService().getDevMsgList(29, deviceId, PushMsgType.ALL, 0, endTime, count);
    }

    @Override
    public Observable<DelDevMsgResult> deleteDeviceMsg(List<String> msgIds) {
        return MessageService.getService().delDevMsg(22, msgIds);
    }

    @Override
    public Observable<SetDevMsgReadTimeResult> readDeviceMsgs(String deviceId, long readTime) {
        return com.velravik.sdk.platform.service.MessageService.getService().setDevMsgReadTime(30, deviceId, readTime);
    }
}
