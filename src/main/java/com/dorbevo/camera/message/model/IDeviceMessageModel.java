package com.dorbevo.camera.message.model;

import com.velravik.sdk.platform.result.v5.message.DelDevMsgResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgListResult;
import com.velravik.sdk.platform.result.message.v3.SetDevMsgReadTimeResult;
import com.dorbevo.camera.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface IDeviceMessageModel extends IBaseModel {
    Observable<GetDevMsgListResult> loadDeviceMsgs(String deviceId, long endTime, int count);

    Observable<DelDevMsgResult> deleteDeviceMsg(List<String> msgIds);

    /** Marks the device's messages up to readTime read. */
    Observable<SetDevMsgReadTimeResult> readDeviceMsgs(String deviceId, long readTime);
}
