/*
 * Firmware upgrade screen callbacks. Unlike the other views here, this one extends
 * IBaseActivityView, and its results are DevFirmwaveInfo objects.
 */
package com.dorbevo.camera.setting.view;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.dorbevo.camera.base.view.IBaseActivityView;

public interface IUpgradeView extends IBaseActivityView {
    void onGetDeviceFirmwareVersion(DevFirmwaveInfo newDevFirmwaveInfo);

    void onFirmwareInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo newDevFirmwaveInfo);
}
