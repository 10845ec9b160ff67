/*
 * Callback contract for the live-player screen. A presenter reports package usage days, firmware
 * info from two sources (UpdateVersionResult and DevFirmwaveInfo) each with a failure message, the
 * storage state, recent SD-card days, and the device update state.
 */
package com.dorbevo.camera.smart.velravik.view;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.network.base.bean.entity.UpdateVersionResult;

import java.util.List;

public interface IVelravikLivePlayerView extends IBaseView {
    void onLoadPackInfoSuccess(int usedDays);

    void onLoadFirmwareInfoSuccess(UpdateVersionResult data);

    void onLoadFirmwareInfoFailed(String msg);

    void onLoadDanaFirmwareInfoSuccess(DevFirmwaveInfo devFirmwaveInfo);

    void onLoadDanaFirmwareFailed(String msg);

    void notifyGetDeviceStorageState(boolean hasSdCard, boolean openCloud);

    void onLoadSDCardRecentDaySuccess(List<Boolean> sdRecentDayList);

    void onQueryDeviceUpdateState(int state);
}
