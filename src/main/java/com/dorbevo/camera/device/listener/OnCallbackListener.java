/*
 * Callbacks for recording and storage queries: whether a cloud record started (with success flag,
 * code and device), a fetched record list tagged with its VideoDataType, cloud state for one or
 * several devices, SD card base info, and an SD record start.
 */
package com.dorbevo.camera.device.listener;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.device.bean.CloudRecordInfo;
import com.dorbevo.camera.device.constant.VideoDataType;

import java.util.ArrayList;
import java.util.List;

public interface OnCallbackListener {
    void onCloudRecordStartCallback(boolean success, int code, CloudRecordDevice cloudRecordDevice);

    void onRecordListCallback(ArrayList<CloudRecordInfo> list, VideoDataType videoDataType);

    void onCloudStateCallback(DeviceCloudInfo deviceCloudInfo);

    void onCloudStateListCallback(List<DeviceCloudInfo> deviceCloudInfoList);

    void onSDStateCallback(GetBaseInfoResponse getBaseInfoResponse);

    void onSDRecordStartCallback(SdRecordDevice sdRecordDevice);
}
