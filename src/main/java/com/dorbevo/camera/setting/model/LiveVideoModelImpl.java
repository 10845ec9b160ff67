/*
 * Sends flip and video-quality commands to a camera through the Velravik device SDK. Each method
 * builds a request fixed to ch_no 1 and resolves the device ID to a Device in DeviceCache. It then
 * passes that device's CmdDeviceInfo to the matching SDK command and returns the reply Observable
 * unsubscribed. The cache lookup runs at call time, so the device must already be in DeviceCache
 * when a method is invoked.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class LiveVideoModelImpl implements ILiveVideoModel {

    @Override
    public Observable<GetFlipResponse> getFlipType(String devId) {
        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(1);
        Device dev = DeviceCache.getInstance().getDevice(devId);
        // The device's command info is read when this method runs, before anyone subscribes to the
        // returned stream.
        return Velravik.get().getDeviceSdk().command().getFlip(dev.getCmdDeviceInfo(), request);
    }

    @Override
    public Observable<BaseCmdResponse> setFlipType(String devId, FlipType flipType) {
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(1);
        // The chosen FlipType is copied into the request; everything else mirrors getFlipType.
        request.setFlip_type(flipType);
        Device dev = DeviceCache.getInstance().getDevice(devId);
        return Velravik.get().getDeviceSdk().command().setFlip(dev.getCmdDeviceInfo(), request);
    }

    @Override
    public Observable<GetVideoQualityResponse> getVideoQuality(String devId) {
        GetVideoQualityRequest request = new GetVideoQualityRequest();
        request.setCh_no(1);
        Device dev = DeviceCache.getInstance().getDevice(devId);
        // The reply carries the device's current video quality for ch_no 1.
        return Velravik.get().getDeviceSdk().command().getVideoQuality(dev.getCmdDeviceInfo(), request);
    }

    @Override
    public Observable<SetVideoResponse> setVideoQuality(String devId, int videoQuality) {
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(1);
        // videoQuality goes into the request unchanged; no bounds are checked before sending.
        request.setVideo_quality(videoQuality);
        Device dev = DeviceCache.getInstance().getDevice(devId);
        return Velravik.get().getDeviceSdk().command().setVideo(dev.getCmdDeviceInfo(), request);
    }
}
