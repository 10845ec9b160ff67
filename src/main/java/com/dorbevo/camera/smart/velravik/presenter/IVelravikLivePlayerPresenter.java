/*
 * Declares what a live-view screen's presenter offers for one camera, keyed by device id. It
 * covers SD-card record and recent-day loading, firmware version, firmware info and update-status
 * queries, alarm-audio reading and writing with a start and end time, and storage state. Results
 * return through the passed listeners or the attached view.
 */
package com.dorbevo.camera.smart.velravik.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;

public interface IVelravikLivePlayerPresenter extends IBasePresenter {
    void detachView();
    void loadSDCardRecentDay(String deviceId);
    void loadDorbevoFirmwareVersion(String deviceId, String deviceType);
    void loadDanaFirmwareInfo(String deviceId, String deviceType);
    void queryDorbevoDeviceUpdateStatus(String deviceId, String deviceType);
    void getDeviceAlarmAudio(String deviceId, OnSwitchStateListener onSwitchStateListener);
    void setDeviceAlarmAudio(String deviceId, boolean isOnline, int turnOn, int startTimeStamp, int endTimeStamp, final OnActionResultListener runnable);
    void loadSdCardRecordInfo(String deviceId, long timestamp);
    void getDeviceStorageState(String deviceId, boolean isVodEnable);
}
