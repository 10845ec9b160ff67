package com.dorbevo.camera.message.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

import java.util.List;

public interface IMessagePresenter extends IBasePresenter {
    void loadMsgAbstract(List<String> uidList);

    void loadMsgUnread(List<String> uidList);

    void deleteSystemMessages(boolean removeAll, List<String> list);

    void deleteDeviceMessages(boolean removeAll, List<String> list);
}
