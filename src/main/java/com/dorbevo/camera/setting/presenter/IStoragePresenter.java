/*
 * Presenter contract for a camera's storage: cloud state, SD card capacity and info, loop
 * recording and SD card formatting.
 */
package com.dorbevo.camera.setting.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.dorbevo.camera.base.mvp.IBasePresenter;

import rx.Subscription;

public interface IStoragePresenter extends IBasePresenter {
    void getCloudState(Device device);
    void getSDCardCapacity(String deviceId);
    /**
     * Unlike the other methods, this one returns its Subscription, so the caller can cancel the SD
     * card load.
     */
    Subscription loadSDCardInfo(String deviceId);
    void getLoopRecordStatus(String deviceId);
    void setLoopRecordStatus(String deviceId, boolean loop);
    void formatSDCard(String deviceId, int channelNo);
}
