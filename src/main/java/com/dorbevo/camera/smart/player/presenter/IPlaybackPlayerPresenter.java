/*
 * Declares the requests a playback presenter accepts: SD card recording days, cloud and SD card
 * record lists at a timestamp, and storage state.
 */
package com.dorbevo.camera.smart.player.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IPlaybackPlayerPresenter extends IBasePresenter {
    void loadSDCardRecentDay(String sdCardCreateTime);

    void loadDeviceCloudRecordList(String uid, long timestamp);

    void loadDeviceSdCardRecordList(String uid, long timestamp);

    void getDeviceStorageState(String uid);

    void detachView();
}
