/*
 * Reads and writes per-device custom data and panorama images through the platform API, returning
 * RxJava Observables. Callers get the single lazily created instance from getService. Each public
 * method first builds its request object, then gets a new proxy from getRxCallService, hands both
 * to a PlatformObservableWrapper subclass and returns get(). The custom-data methods turn a
 * PropertyType key into its type value before the request is built.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.IotBlobServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.iotdevice.PropertyType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDevicePanoramaRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePanoramaRequest;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDevicePanoramaResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePanoramaResponse;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCustomDataResult;
import com.velravik.sdk.platform.result.iotdevice.GetDevicePanoramaResult;
import com.velravik.sdk.platform.result.iotdevice.SetDeviceCustomDataResult;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePanoramaResult;

import rx.Observable;

public class IotBlobDeviceService extends ModuleService {
    private static final String TAG = "IotBlobDeviceService";

    /**
     * Private, so code outside this class can only get an instance through getService.
     */
    private IotBlobDeviceService() {
    }

    private static IotBlobDeviceService mIotBlobDeviceService;

    /**
     * The first call creates the instance under a lock on the class, with a second null check so
     * that threads passing the outer check together still create only one; later calls return it
     * without locking.
     */
    public static IotBlobDeviceService getService() {
        if (mIotBlobDeviceService == null) {
            synchronized (IotBlobDeviceService.class) {
                if (mIotBlobDeviceService == null) {
                    mIotBlobDeviceService = new IotBlobDeviceService();
                }
            }
        }
        return mIotBlobDeviceService;
    }

    /**
     * Builds a new PlatformApiRetrofit on each call; each public method calls this once, so no
     * proxy is shared between requests.
     */
    private IotBlobServiceInterface getRxCallService() {
        PlatformApiRetrofit<IotBlobServiceInterface> apiRetrofit = new PlatformApiRetrofit<>
                (IotBlobServiceInterface.class);
        IotBlobServiceInterface rxService = apiRetrofit.getRxCallService();
        return rxService;
    }

    /**
     * 获取设备自定义数据
     *
     * @param userId 用户Id
     * @param key 键值
     */
    public Observable<GetDeviceCustomDataResult> getDeviceCustomData(int userId, String deviceId, PropertyType key) {
        // key.getTypeValue() runs while the request is built, so a null key throws
        // NullPointerException before any proxy is created; deviceId is passed unchanged.
        GetDeviceCustomDataRequest request = new GetDeviceCustomDataRequest(userId, deviceId, key.getTypeValue());
        // The anonymous subclass keeps the response and result types in its generic superclass
        // where reflection can read them at runtime.
        @SuppressWarnings("unchecked")
        Observable<GetDeviceCustomDataResult> observable = new PlatformObservableWrapper<
                GetDeviceCustomDataResponse, GetDeviceCustomDataResult>(
                getRxCallService().getDeviceCustomData(request), request, true) {
        }.get();
        return observable;
    }

    /**
     * 设置设备自定义数据
     *
     * @param userId 用户Id
     * @param key 键值
     */
    public Observable<SetDeviceCustomDataResult> setDeviceCustomData(int userId, String deviceId, PropertyType key,
                                                                     String value) {
        // The key is converted the same way as in getDeviceCustomData, with the same
        // NullPointerException on a null key; value is stored in the request as given.
        SetDeviceCustomDataRequest request = new SetDeviceCustomDataRequest(userId, deviceId, key.getTypeValue(), value);
        @SuppressWarnings("unchecked")
        Observable<SetDeviceCustomDataResult> observable = new PlatformObservableWrapper<SetDeviceCustomDataResponse,
                SetDeviceCustomDataResult>(getRxCallService().setDeviceCustomData(request), request, true) {
        }.get();
        return observable;
    }

    /**
     * 上传设备全景图片
     */
    public Observable<UploadDevicePanoramaResult> uploadDevicePanorama(int userId, String deviceId, String addr,
                                                                       String keyValue) {
        // addr and keyValue are placed into the request unchanged; unlike the custom-data methods,
        // no PropertyType conversion takes place here.
        UploadDevicePanoramaRequest request = new UploadDevicePanoramaRequest(userId, deviceId, addr, keyValue);
        @SuppressWarnings("unchecked")
        Observable<UploadDevicePanoramaResult> observable = new PlatformObservableWrapper<
                UploadDevicePanoramaResponse, UploadDevicePanoramaResult>(
                getRxCallService().uploadDevicePanorama(request), request, true) {
        }.get();
        return observable;
    }

    /**
     * 获取设备全景图片
     */
    public Observable<GetDevicePanoramaResult> getDevicePanorama(int userId, String deviceId) {
        // Only the user and the device are sent, so there is no key to convert and nothing here
        // can throw before the proxy call.
        GetDevicePanoramaRequest request = new GetDevicePanoramaRequest(userId, deviceId);
        @SuppressWarnings("unchecked")
        Observable<GetDevicePanoramaResult> observable = new PlatformObservableWrapper<GetDevicePanoramaResponse,
                GetDevicePanoramaResult>(getRxCallService().getDevicePanorama(request), request, true) {
        }.get();
        return observable;
    }
}
