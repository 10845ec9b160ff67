package com.dorbevo.camera.message.model;

import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;
import com.dorbevo.camera.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface ISystemMessageModel extends IBaseModel {
    Observable<GetSysMsgListResultV5> loadSystemMessages(long endTime, int count);

    Observable<SetSysMsgReadResultV5> readMessage(String msgId);

    Observable<DeleteSystemMsgResultV5> deleteSystemMessages(boolean removeAll, List<String> list);
}
