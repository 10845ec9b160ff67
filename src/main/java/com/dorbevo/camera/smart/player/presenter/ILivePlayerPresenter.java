/*
 * Declares the requests a live-view presenter accepts for a device identified by uid: SD card
 * recording days and info, firmware version and update status, storage state, and alarm audio
 * settings.
 */
package com.dorbevo.camera.smart.player.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;

public interface ILivePlayerPresenter extends IBasePresenter {
    void loadSDCardRecentDay(String uid);

    void loadSdCardRecordInfo(String uid, long startTimestamp);

    void queryDorbevoDeviceUpdateStatus(String uid, String firmwareVersion);

    void loadFirmwareVersion(String uid, String firmwarePros);

    void getDeviceStorageState(String uid, boolean refresh);

    void getDeviceAlarmAudio(String uid, OnSwitchStateListener listener);

    /**
     * The outcome arrives through the listener, not as a return value.
     */
    void setDeviceAlarmAudio(String uid, boolean isOpen, int offBeginTime, int offEndTime, int status, OnActionResultListener listener);

    void detachView();
}
