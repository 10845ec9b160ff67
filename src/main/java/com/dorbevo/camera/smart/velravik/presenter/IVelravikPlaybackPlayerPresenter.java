/*
 * Declares the playback presenter: loading a day's SD-card or cloud recordings, recent SD-card
 * days and storage state for one device.
 */
package com.dorbevo.camera.smart.velravik.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IVelravikPlaybackPlayerPresenter extends IBasePresenter {
    void detachView();
    void loadDeviceSdCardRecordList(String deviceId, long time);
    void loadDeviceCloudRecordList(String deviceId, long time);
    void loadSDCardRecentDay(String deviceId);
    void getDeviceStorageState(String deviceId);
}
