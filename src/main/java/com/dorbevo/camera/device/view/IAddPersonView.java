/*
 * View callbacks for sharing a device with another user. They cover the loading dialog, the
 * outcome of looking up the target user and the list of users the device is shared to. They also
 * report the results of deleting a share and of sharing the device. Most callbacks carry a message
 * string or device id supplied by the presenter.
 */
package com.dorbevo.camera.device.view;

import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.dorbevo.camera.base.mvp.IBaseView;

import java.util.List;

public interface IAddPersonView extends IBaseView {
    void showLoadingDialog();
    void hideLoadingDialog();
    void onShowUserNotExisted(String shareMsg);
    void onShowUserIsYourself(String shareMsg);
    void onUserIsNewSharer(String shareMsg);
    void onUserIsYourSharer(String shareMsg);
    void onGetShareToUsersError(String shareMsg);
    void onShowShareToUsers(List<ListDeviceSharerResult.DeviceSharedUserInfo> infoList);
    void notifyDeleteSharedResult(String deviceId);
    void onShareDevSuccess(String value);
    void onShareDevFailed(String value);
}
