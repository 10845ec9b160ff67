/*
 * Supplies the camera info screen with its data as RxJava 1 Observables. Each method makes one
 * call into the Velravik SDK or the firmware checker and returns the resulting stream without
 * subscribing to it. Device lookups read DeviceCache synchronously, at the moment the method is
 * called. The base-info and firmware queries wrap the single device ID in a one-element list
 * because those services take lists. No state is kept between calls, so the methods can be used in
 * any order.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.util.preference.GlobalPrefs;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CamInfoModelImpl implements ICamInfoModel {
    @Override
    public Observable<Device> getDevice(String devId) {
        // The cache is read when getDevice runs, not at subscription, so the Observable replays
        // whatever the cache held at that moment.
        Device device = DeviceCache.getInstance().getDevice(devId);
        return Observable.just(device);
    }

    @Override
    public Observable<DeviceBaseInfo> getDeviceBaseInfo(String devId) {
        List<String> devIds = new ArrayList<>();
        devIds.add(devId);
        // flatMap turns the list-shaped result into either one DeviceBaseInfo or an error; 729 is
        // passed through unchanged as the service's first argument.
        return Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, devIds).flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
            @Override
            public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 result) {
                List<DeviceBaseInfo> deviceBaseInfos = result.getDeviceBaseInfoList();
                // A null or empty list becomes onError with "get device base info fail" rather
                // than an empty stream, so subscribers never complete without an item or an error.
                if(deviceBaseInfos == null || deviceBaseInfos.isEmpty()) return Observable.error(new Throwable("get device base info fail"));
                // Only the first entry is emitted; since exactly one ID was requested, any extra
                // entries are ignored.
                return Observable.just(deviceBaseInfos.get(0));
            }
        });
    }

    @Override
    public Observable<List<DevFirmwaveInfo>> getDeviceFirmwareVersion(String devId) {
        List<String> devIds = new ArrayList<>();
        devIds.add(devId);
        // The account comes from the global preferences, and UpgradeTypeUtil derives the upgrade
        // type from the device ID; UpgradeModelImpl makes the identical call.
        return FirmwaveChecker.checkFirmwave(DorbevoApplication.get(), GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account(), devIds, UpgradeTypeUtil.getUpgradeType(devId));
    }

    @Override
    public Observable<GetChannelNameResponse> getData(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest request) {
        // The caller builds the request and supplies the device's command info; both channel-name
        // calls pass them to the SDK untouched.
        return Velravik.get().getDeviceSdk().command().getChannelName(cmdDeviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setData(CmdDeviceInfo cmdDeviceInfo, SetChannelNameRequest request) {
        return Velravik.get().getDeviceSdk().command().setChannelName(cmdDeviceInfo, request);
    }

    @Override
    public Observable<UserDeviceEditResult> rename(String devId, String deviceAlias) {
        // The alias is set through getDeviceInfoService with 8912 as the first argument, whereas
        // RenameModelImpl uses getPlatformDeviceService for the same job.
        return Velravik.get().getDeviceInfoService().setDeviceAlia(8912, devId, deviceAlias);
    }

    @Override
    public Observable<GetNetInfoResponse> getNetInfo(CmdDeviceInfo info) {
        GetNetInfoRequest request = new GetNetInfoRequest();
        // Only ch_no 1 is queried, so the returned network info is for that channel alone.
        request.setCh_no(1);
        return Velravik.get().getDeviceSdk().command().getNetInfo(info, request);
    }
}
