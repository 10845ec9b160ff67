package com.dorbevo.camera.message.model;

import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;
import com.dorbevo.camera.base.mvp.IBaseModel;

import rx.Observable;

public interface IAppSettingModel extends IBaseModel {
    Observable<GetMsgPushStatusResult> getMsgPushStatus();

    Observable<SetMsgPushStatusResult> setMsgPushStatus(PushStatus pushStatus);

    Observable<String> getCacheSize();

    Observable<Boolean> clearCache();
}
