/*
 * Declares the data calls behind the camera info screen: cached device lookup, platform base info,
 * firmware version check, channel-name get and set, alias rename, and network info. Every method
 * returns an RxJava 1 Observable, so the caller decides when to subscribe and on which thread.
 * CamInfoModelImpl is the implementation.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.dorbevo.camera.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface ICamInfoModel extends IBaseModel {

    Observable<Device> getDevice(String devId);

    /**
     * Emits exactly one DeviceBaseInfo, or an error when the platform returns none for the ID.
     */
    Observable<DeviceBaseInfo> getDeviceBaseInfo(String devId);

    Observable<List<DevFirmwaveInfo>> getDeviceFirmwareVersion(String devId);

    Observable<GetChannelNameResponse> getData(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest request);

    Observable<BaseCmdResponse> setData(CmdDeviceInfo cmdDeviceInfo, SetChannelNameRequest request);

    Observable<UserDeviceEditResult> rename(String devId, String deviceAlias);

    Observable<GetNetInfoResponse> getNetInfo(CmdDeviceInfo info);
}
