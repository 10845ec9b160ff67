/*
 * Callbacks a message view implements to show or hide a loading dialog and receive unread-count
 * and message-deletion results, failures as message strings.
 */
package com.dorbevo.camera.message.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.message.bean.MsgUnreadInfo;

public interface IMessageView extends IBaseView {
    void showLoadingDialog();
    void hideLoadingDialog();
    void notifyGetUnreadMsgSuccess(MsgUnreadInfo unreadInfo);
    void notifyGetUnreadMsgFailed(String errorMsg);
    void notifyDeleteMsgSuccess();
    void notifyDeleteMsgFailed(String errorMsg);
}
