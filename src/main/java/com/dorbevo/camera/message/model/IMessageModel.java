package com.dorbevo.camera.message.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.dorbevo.camera.message.bean.MsgUnreadInfo;

import java.util.List;

import rx.Observable;

public interface IMessageModel extends IBaseModel {
    Observable<MsgUnreadInfo> loadMsgAbstract(List<String> uidList);

    Observable<MsgUnreadInfo> getMsgUnreadObservable(List<String> uidList);
}
