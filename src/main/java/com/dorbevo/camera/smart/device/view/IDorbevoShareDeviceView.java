/*
 * Declares the callbacks a device-sharing screen receives: loading-dialog control, share and
 * unshare outcomes, and the list of users a device is shared with.
 */
package com.dorbevo.camera.smart.device.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.network.base.bean.entity.DeviceRelationResult;

public interface IDorbevoShareDeviceView extends IBaseView {
    void notifyDeleteSharedResult(String msg);
    void onGetShareToUsersError(String msg);
    void showLoadingDialog();
    void hideLoadingDialog();
    void onShareDevSuccess(String emaiPhone);
    void onShareDevFailed(String msg);
    void onUserIsYourSharer(String msg);
    void onShowUserIsYourself(String msg);
    /**
     * Receives the whole relation entity for the implementer to render.
     */
    void onShowShareToUsers(DeviceRelationResult entity);
}
