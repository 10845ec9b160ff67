/*
 * Implements INotificationsModel by handing each call to the Velravik device SDK's command service
 * or to DeviceCache. It holds no state of its own, so one instance can serve any number of calls.
 */
package com.dorbevo.camera.setting.security.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class NotificationsModelImpl implements INotificationsModel {

    @Override
    public Observable<GetChannelNameResponse> getData(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest request) {
        return Velravik.get().getDeviceSdk().command().getChannelName(cmdDeviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setData(CmdDeviceInfo cmdDeviceInfo, SetChannelNameRequest request) {
        return Velravik.get().getDeviceSdk().command().setChannelName(cmdDeviceInfo, request);
    }

    @Override
    public Device getCacheDevice(String devId) {
        return DeviceCache.getInstance().getDevice(devId);
    }

    @Override
    public Observable<GetAlarmResponse> getAlarm(String devId, int chNo) {
        // Only the channel number is set on the request.
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(chNo);
        // The command goes to the CmdDeviceInfo of the device cached under devId, so that device
        // has to be in DeviceCache before this is called.
        return Velravik.get().getDeviceSdk().command().getAlarm(getCacheDevice(devId).getCmdDeviceInfo(), request);
    }
}
