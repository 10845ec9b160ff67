package com.dorbevo.camera.message.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

import java.util.List;

public interface ISystemMessagePresenter extends IBasePresenter {

    void loadSystemMessage(int index, long msgTime, int direction);
    void loadSystemMessage(long msgTime, int type);
    void handleSharedDevice(String shareId, String deviceNickName, boolean bAccept);
    void updateShareMsgState(int index, int shareState, int readState);
    void readMessage(String msgId);
    void updateMsgReadState(int index, int readState);
    void deleteSystemMessages(boolean removeAll, List<String> list);
    void setSystemMsgReadState();

}
