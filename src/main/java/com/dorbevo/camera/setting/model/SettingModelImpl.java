/*
 * Carries out the device settings actions by turning each request into one Velravik SDK call and
 * returning its Observable. Device-ID methods look up the Device in DeviceCache at call time and
 * use its CmdDeviceInfo. The channel-name and flip methods take CmdDeviceInfo from the caller
 * instead. Removal is split four ways: the v5 DeviceInfoService for owned and shared devices, a
 * HubFunc bound to the parent hub for sub-devices, and the platform device service for other
 * shared devices. Only closeDetection fixes a delivery thread.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.DeleteOtherSharedDev;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SettingModelImpl implements ISettingModel {

    @Override
    public Observable<BaseCmdResponse> restartDevice(String devId) {
        DeviceRebootRequest request = new DeviceRebootRequest();
        // The reboot targets ch_no 1, and the device is resolved from the cache before the command
        // is built.
        request.setCh_no(1);
        Device dev = DeviceCache.getInstance().getDevice(devId);
        return Velravik.get().getDeviceSdk().command().deviceReboot(dev.getCmdDeviceInfo(), request);
    }

    @Override
    public Observable<BaseCmdResponse> closeDetection(String devId) {
        // All six detection fields set here get AlarmLevel.Close, so a single setAlarm command
        // switches every one of them off together.
        SetAlarmRequest request = new SetAlarmRequest();
        request.setMotion_detection(AlarmLevel.Close);
        request.setCh_no(1);
        request.setOpeni2o_detection(AlarmLevel.Close);
        request.setOpensound_detection(AlarmLevel.Close);
        request.setShadow_detection(AlarmLevel.Close);
        request.setSmoke_detection(AlarmLevel.Close);
        request.setOther_detection(AlarmLevel.Close);
        Device dev = DeviceCache.getInstance().getDevice(devId);
        // This is the only method here that moves delivery to the Android main thread, so
        // closeDetection subscribers receive results on the UI thread; every other method leaves
        // the thread to the caller.
        return Velravik.get().getDeviceSdk().command().setAlarm(dev.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Device> getDevice(String devId) {
        Device dev = DeviceCache.getInstance().getDevice(devId);
        return Observable.just(dev);
    }

    @Override
    public Observable<UserDeviceDelResult> deleteMyCamera(String devId) {
        // Owned devices are removed through the v5 DeviceInfoService singleton with 1 as the first
        // argument.
        return DeviceInfoService.getDeviceInfoService().delDevice(1, devId);
    }

    @Override
    public Observable<DeleteSubDeviceResult> deleteSubDevice(String devId) {
        // The HubFunc must be installed on the hub that owns the sub-device before deleteSubDevice
        // is called. The hub is found by looking up the sub-device's getHubDeviceId in
        // DeviceCache.
        HubFunc hubFunc = new HubFunc();
        try {
            Device device = DeviceCache.getInstance().getDevice(devId);
            Device hub = DeviceCache.getInstance().getDevice(device.getHubDeviceId());
            hubFunc.install(hub);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
        // The removal is sent through the hub with 1 as the first argument and the sub-device's
        // own ID.
        return hubFunc.deleteSubDevice(1, devId);
    }

    @Override
    public Observable<UserDeviceShareDelResult> deleteSharedDevice(String devId) {
        // Shared devices use delSharedDevice on the same v5 service, whereas deleteOtherSharedDev
        // below goes through the platform device service.
        return DeviceInfoService.getDeviceInfoService().delSharedDevice(1, devId);
    }

    @Override
    public Observable<DeleteOtherSharedDev> deleteOtherSharedDev(String devId) {
        // This is the only delete path that goes through
        // Velravik.get().getPlatformDeviceService().
        return Velravik.get().getPlatformDeviceService().deleteOtherSharedDev(1, devId);
    }

    @Override
    public Observable<GetChannelNameResponse> getData(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest request) {
        // The caller-built request is forwarded untouched, just as the channel-name calls in the
        // other models do.
        return Velravik.get().getDeviceSdk().command().getChannelName(cmdDeviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setData(CmdDeviceInfo cmdDeviceInfo, SetChannelNameRequest request) {
        return Velravik.get().getDeviceSdk().command().setChannelName(cmdDeviceInfo, request);
    }

    @Override
    public Observable<GetVideoQualityResponse> getVideoQuality(String devId) {
        // Same request shape and cache lookup as LiveVideoModelImpl.getVideoQuality: ch_no 1 and
        // the device's CmdDeviceInfo.
        GetVideoQualityRequest request = new GetVideoQualityRequest();
        request.setCh_no(1);
        Device dev = DeviceCache.getInstance().getDevice(devId);
        return Velravik.get().getDeviceSdk().command().getVideoQuality(dev.getCmdDeviceInfo(), request);
    }

    @Override
    public Observable<SetVideoResponse> setVideoQuality(String devId, int videoQuality) {
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(1);
        // The int quality goes into the request as given.
        request.setVideo_quality(videoQuality);
        Device dev = DeviceCache.getInstance().getDevice(devId);
        return Velravik.get().getDeviceSdk().command().setVideo(dev.getCmdDeviceInfo(), request);
    }

    @Override
    public Observable<GetFlipResponse> getFlip(CmdDeviceInfo cmdDeviceInfo) {
        // No cache lookup happens here, because the caller already supplies CmdDeviceInfo.
        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(1);
        return Velravik.get().getDeviceSdk().command().getFlip(cmdDeviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setFlip(CmdDeviceInfo cmdDeviceInfo, FlipType flipType) {
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(1);
        // The FlipType is copied into a ch_no 1 request; the reply is the SDK's base command
        // response.
        request.setFlip_type(flipType);
        return Velravik.get().getDeviceSdk().command().setFlip(cmdDeviceInfo, request);
    }
}
