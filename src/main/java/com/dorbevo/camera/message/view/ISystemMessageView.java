/*
 * Callbacks a system-message view implements to receive a non-null list of loaded messages,
 * deletion results, and the success type or error text of handling a message.
 */
package com.dorbevo.camera.message.view;

import android.support.annotation.NonNull;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.message.bean.HandleMessageType;
import com.dorbevo.camera.message.bean.SystemMessage;

import java.util.List;

public interface ISystemMessageView extends IBaseView {
    void notifyDeleteSystemMsgResult(String errorMsg);
    void onLoadSystemMessage(@NonNull List<SystemMessage> messages);
    void onHandleSuccess(HandleMessageType handleType);
    void onHandleFailed(String errorMsg);
}
