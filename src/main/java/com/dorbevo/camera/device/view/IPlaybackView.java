/*
 * Callbacks for the playback screen: the loading dialog, cloud storage state for one or several
 * devices, and the record list tagged with its VideoDataType. They also report SD card presence
 * with free space, the selected date and time, and the start of playback from cloud or SD card
 * records.
 */
package com.dorbevo.camera.device.view;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.device.bean.CloudRecordInfo;
import com.dorbevo.camera.device.constant.VideoDataType;

import java.util.ArrayList;
import java.util.List;

public interface IPlaybackView extends IBaseView {
    void showLoadingDialog();
    void hideLoadingDialog();
    void showCloudState(DeviceCloudInfo deviceCloudInfo);
    void showCloudStateList(List<DeviceCloudInfo> cloudRecordsInfoList);
    void showRecordList(ArrayList<CloudRecordInfo> cloudRecordsInfoList, VideoDataType type);
    void showSDState(boolean hasSDcard, long freeSpace);
    void selectDateTime(long time);
    /**
     * Cloud playback gets an int index along with the device, while SD playback gets only the
     * device.
     */
    void handleCloudStartVideo(CloudRecordDevice device, int index);
    void handleSDStartVideo(SdRecordDevice device);
}
