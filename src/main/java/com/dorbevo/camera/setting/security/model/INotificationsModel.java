/*
 * Declares the device calls that the notification presenters use: reading and writing a channel
 * name, finding a device in the cache, and reading one channel's alarm data, with each command as
 * an Rx Observable.
 */
package com.dorbevo.camera.setting.security.model;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

/**
 * Device access for the motion/sound detection and notification screens.
 */
public interface INotificationsModel {
    Observable<GetChannelNameResponse> getData(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest request);

    Observable<BaseCmdResponse> setData(CmdDeviceInfo cmdDeviceInfo, SetChannelNameRequest request);

    Device getCacheDevice(String devId);

    /**
     * chNo is the channel number sent in the request.
     */
    Observable<GetAlarmResponse> getAlarm(String devId, int chNo);
}
