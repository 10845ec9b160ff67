/*
 * Callbacks for a live player screen: device update state, firmware info results, recent SD card
 * recording days, cloud package info and the combined cloud and SD card storage state.
 */
package com.dorbevo.camera.smart.player.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.network.base.bean.entity.AppVersionResult;
import com.dorbevo.network.base.bean.entity.PackInfoResult;

public interface ILivePlayerView extends IBaseView {
    void onQueryDeviceUpdateState(int errcode);
    void onLoadFirmwareInfoSuccess(AppVersionResult result);
    void onLoadFirmwareInfoFailed(String error);
    void onLoadSDCardRecentDaySuccess(int[] days);
    void onLoadPackInfoSuccess(PackInfoResult packInfo);
    void notifyGetDeviceStorageState(boolean openCloud, boolean isSdCardExist);
}
