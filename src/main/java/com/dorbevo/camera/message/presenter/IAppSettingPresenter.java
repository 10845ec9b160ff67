package com.dorbevo.camera.message.presenter;

import com.velravik.sdk.platform.constant.push.PushStatus;
import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IAppSettingPresenter extends IBasePresenter {
    void getMsgPushStatus();

    void setMsgPushStatus(PushStatus pushStatus);

    void getCacheSize();

    void clearCache();
}
