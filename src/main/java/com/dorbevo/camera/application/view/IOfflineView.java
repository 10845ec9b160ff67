/*
 * Callbacks for the result of checking whether a device is online, or for the failure of that
 * check.
 */
package com.dorbevo.camera.application.view;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.dorbevo.camera.base.mvp.IBaseView;

public interface IOfflineView extends IBaseView {
    void notifyCheckOnlineStatus(DeviceOnlineInfo onlineInfo);

    void notifyCheckOnlineFailed(String errorMsg);
}
