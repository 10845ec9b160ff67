/*
 * Callbacks for the playback screen covering playback days, SD card and cloud record lists, recent
 * recording days and storage state. PlaybackPlayerPresenter delivers its results through these
 * methods.
 */
package com.dorbevo.camera.smart.player.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.device.bean.CloudRecordInfo;
import com.dorbevo.sdk.device.bean.RecordFragment;

import java.util.List;

public interface IPlaybackPlayerView extends IBaseView {
    void onLoadPlaybackDateSuccess(int day);
    void onLoadDeviceSdCardRecordSuccess(List<CloudRecordInfo> recordInfoList);
    void onLoadDeviceSdCardRecordFailed(String error);
    /**
     * Both lists are built in the same order, so equal indexes describe the same cloud file.
     * fileType may be empty, and storage defaults to 7 when the service gives none.
     */
    void onLoadDeviceCloudRecordSuccess(List<CloudRecordInfo> recordInfoList, List<RecordFragment> recordFragmentList, String fileType, int storage);
    void onLoadDeviceCloudRecordFailed(String error);
    void onLoadSDCardRecentDaySuccess(int[] days);
    void notifyGetDeviceStorageState(boolean openCloud, boolean isSdCardExist);
    void onGetDeviceStorageStateFailed(int errCode);
}
