/*
 * Callback contract for the playback screen. A presenter reports a day index, recent SD-card days,
 * the storage state or its error code, and SD-card or cloud record lists, each with a failure
 * message.
 */
package com.dorbevo.camera.smart.velravik.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.device.bean.CloudRecordInfo;

import java.util.List;

public interface IVelravikPlaybackPlayerView extends IBaseView {

    void onLoadPlaybackDateSuccess(int dayIndex);

    void onLoadSDCardRecentDaySuccess(List<Boolean> sdRecentDayList);

    void notifyGetDeviceStorageState(boolean hasSdCard, boolean openCloud);

    void onGetDeviceStorageStateFailed(int errorCode);

    void onLoadDeviceSdCardRecordSuccess(List<CloudRecordInfo> cloudRecordList);

    void onLoadDeviceSdCardRecordFailed(String msg);

    void onLoadDeviceCloudRecordSuccess(List<CloudRecordInfo> cloudRecordList);

    void onLoadDeviceCloudRecordFailed(String msg);
}
