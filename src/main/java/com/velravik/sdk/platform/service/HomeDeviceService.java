/*
 * Adds, removes and reassigns devices within a home's areas through the platform API, returning
 * RxJava Observables. A private constructor forces callers through getService, which lazily
 * creates one shared instance. Each method builds a fresh Retrofit proxy, wraps its call and
 * request in a PlatformObservableWrapper subclass and returns get(); no state is kept between
 * calls.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.HomeDeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.homedevice.AddHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.RemoveHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.SetHomeDeviceRequest;
import com.velravik.sdk.platform.response.homedevice.AddHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.RemoveHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.SetHomeDeviceResponse;
import com.velravik.sdk.platform.result.homedevice.AddHomeDeviceResult;
import com.velravik.sdk.platform.result.homedevice.RemoveHomeDeviceResult;
import com.velravik.sdk.platform.result.homedevice.SetHomeDeviceResult;

import rx.Observable;

public class HomeDeviceService extends ModuleService {
    private static final String TAG = "AccountService";

    /**
     * Private, so code outside this class can only get an instance through getService.
     */
    private HomeDeviceService() {
    }

    /**
     * volatile makes the write of the new instance visible to threads that read the field outside
     * the synchronized block in getService.
     */
    private volatile static HomeDeviceService mHomeDeviceService;

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops a second thread that waited on the lock from creating another.
     */
    public static HomeDeviceService getService() {
        if (mHomeDeviceService == null) {
            synchronized (HomeDeviceService.class) {
                if (mHomeDeviceService == null) {
                    mHomeDeviceService = new HomeDeviceService();
                }
            }
        }

        return mHomeDeviceService;
    }

    /**
     * 添加家庭设备
     */
    public Observable<AddHomeDeviceResult> addHomeDeviceV4(int userId, String homeId, String areaId, String deviceId) {
        // A new proxy is built on every call; none is kept on the shared instance.
        PlatformApiRetrofit<HomeDeviceServiceInterface> apiRetrofit = new PlatformApiRetrofit<>
                (HomeDeviceServiceInterface.class);
        HomeDeviceServiceInterface rxService = apiRetrofit.getRxCallService();
        // All three methods take the same four ids in the same order; since every id after userId
        // is a String, swapping homeId, areaId or deviceId compiles but sends the wrong ids.
        AddHomeDeviceRequest request = new AddHomeDeviceRequest(userId, homeId, areaId, deviceId);
        @SuppressWarnings("unchecked")
        Observable<AddHomeDeviceResult> observable = new PlatformObservableWrapper<AddHomeDeviceResponse,
                AddHomeDeviceResult>(rxService.addHomeDeviceV4(request), request, true) {
        }.get();

        return observable;
    }

    /**
     * 移除家庭设备
     */
    public Observable<RemoveHomeDeviceResult> removeHomeDeviceV4(int userId, String homeId, String areaId,
                                                                 String deviceId) {
        PlatformApiRetrofit<HomeDeviceServiceInterface> apiRetrofit = new PlatformApiRetrofit<>
                (HomeDeviceServiceInterface.class);
        HomeDeviceServiceInterface rxService = apiRetrofit.getRxCallService();
        // Same four ids as addHomeDeviceV4, passed unchanged into the removal request.
        RemoveHomeDeviceRequest request = new RemoveHomeDeviceRequest(userId, homeId, areaId, deviceId);
        @SuppressWarnings("unchecked")
        Observable<RemoveHomeDeviceResult> observable = new PlatformObservableWrapper<RemoveHomeDeviceResponse,
                RemoveHomeDeviceResult>(rxService.removeHomeDeviceV4(request), request, true) {
        }.get();

        return observable;
    }

    /**
     * 设置设备所管理的区域
     */
    public Observable<SetHomeDeviceResult> setHomeDeviceV4(int userId, String homeId, String areaId, String deviceId) {
        PlatformApiRetrofit<HomeDeviceServiceInterface> apiRetrofit = new PlatformApiRetrofit<>
                (HomeDeviceServiceInterface.class);
        HomeDeviceServiceInterface rxService = apiRetrofit.getRxCallService();
        // areaId here is the area the device is to manage, passed with the same home and device
        // ids as in the add and remove calls.
        SetHomeDeviceRequest request = new SetHomeDeviceRequest(userId, homeId, areaId, deviceId);
        @SuppressWarnings("unchecked")
        Observable<SetHomeDeviceResult> observable = new PlatformObservableWrapper<SetHomeDeviceResponse,
                SetHomeDeviceResult>(rxService.setHomeDeviceV4(request), request, true) {
        }.get();

        return observable;
    }
}
