/*
 * Sets a device's suspend level and reads online information for a list of devices, returning both
 * as Observables. Each call gets a fresh Retrofit proxy from the private getRxCallService helper
 * and builds a request with the caller's seq. It then hands both to an anonymous
 * PlatformObservableWrapper.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.SuspendServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetDeviceOnlineInoRequest;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;
import com.velravik.sdk.platform.result.device.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.device.SetSuspendResult;

import java.util.List;

import rx.Observable;

public class SuspendService extends ModuleService {
    private SuspendService() {

    }

    /**
     * Returns a new instance on every call rather than a shared one; the class holds no fields, so
     * separate instances behave the same.
     */
    public static SuspendService getInstance() {
        return new SuspendService();
    }

    private SuspendServiceInterface getService() {
        return new PlatformApiRetrofit<>(SuspendServiceInterface.class).getService();
    }

    /**
     * Builds a new Rx-call proxy each time; both public methods call it.
     */
    private SuspendServiceInterface getRxCallService() {
        return new PlatformApiRetrofit<>(SuspendServiceInterface.class).getRxCallService();
    }

    /**
     * suspendLevel is passed to the request as the enum itself, with no conversion here.
     */
    public Observable<SetSuspendResult> setSuspend(int seq, String deviceId, SuspendLevel suspendLevel) {
        SetSuspendRequest request = new SetSuspendRequest(seq, deviceId, suspendLevel);
        return new PlatformObservableWrapper<SetSuspendResponse, SetSuspendResult>(getRxCallService().setSuspend(request), request, true) {
        }.get();
    }

    /**
     * Queries online information for every listed device in one request; the list is passed on as
     * given.
     */
    public Observable<GetDeviceOnlineInfoResult> getDeviceOnlineInfo(int seq, List<String> device_list) {
        GetDeviceOnlineInoRequest request = new GetDeviceOnlineInoRequest(seq, device_list);
        return new PlatformObservableWrapper<GetDeviceOnlineInfoResponse, GetDeviceOnlineInfoResult>(getRxCallService().getDeviceOnlineInfo(request), request, true) {
        }.get();
    }
}
