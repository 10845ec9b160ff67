/*
 * Declares the device-settings operations: reboot, turning detection off, cached lookup, four
 * kinds of device removal, channel-name get and set, video quality, and flip. Every call returns
 * an RxJava 1 Observable that the caller subscribes to. Some calls take a device ID and resolve
 * the device internally; others take CmdDeviceInfo, which the caller must already hold.
 * SettingModelImpl is the implementation.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.DeleteOtherSharedDev;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.dorbevo.camera.base.mvp.IBaseModel;

import rx.Observable;

public interface ISettingModel extends IBaseModel {

    Observable<BaseCmdResponse> restartDevice(String devId);

    Observable<BaseCmdResponse> closeDetection(String devId);

    Observable<Device> getDevice(String devId);

    /**
     * SettingModelImpl sends each of the four delete calls to a different SDK entry point, so the
     * caller must choose the one that matches how the device is held.
     */
    Observable<UserDeviceDelResult> deleteMyCamera(String devId);

    Observable<DeleteSubDeviceResult> deleteSubDevice(String devId);

    Observable<UserDeviceShareDelResult> deleteSharedDevice(String devId);

    Observable<DeleteOtherSharedDev> deleteOtherSharedDev(String devId);

    Observable<GetChannelNameResponse> getData(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest request);

    Observable<BaseCmdResponse> setData(CmdDeviceInfo cmdDeviceInfo, SetChannelNameRequest request);

    Observable<GetVideoQualityResponse> getVideoQuality(String devId);

    Observable<SetVideoResponse> setVideoQuality(String devId, int videoQuality);

    /**
     * Unlike the video-quality calls, the flip calls take CmdDeviceInfo rather than a device ID,
     * so the caller resolves the device first.
     */
    Observable<GetFlipResponse> getFlip(CmdDeviceInfo cmdDeviceInfo);

    Observable<BaseCmdResponse> setFlip(CmdDeviceInfo cmdDeviceInfo, FlipType flipType);
}
