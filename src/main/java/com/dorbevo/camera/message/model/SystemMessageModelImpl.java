package com.dorbevo.camera.message.model;

import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;
import com.velravik.sdk.platform.service.v5.MessageService;

import java.util.List;

import rx.Observable;

public class SystemMessageModelImpl implements ISystemMessageModel {

    @Override
    public Observable<GetSysMsgListResultV5> loadSystemMessages(long endTime, int count) {
        return MessageService.getService().getSysMsgListV5(23, endTime, count);
    }

    @Override
    public Observable<SetSysMsgReadResultV5> readMessage(String msgId) {
        return MessageService.getService().setSysMsgReadV5(24, msgId);
    }

    @Override
    public Observable<DeleteSystemMsgResultV5> deleteSystemMessages(boolean removeAll, List<String> list) {
        return MessageService.getService().deleteSysMsgV5(25, removeAll, list);
    }
}
