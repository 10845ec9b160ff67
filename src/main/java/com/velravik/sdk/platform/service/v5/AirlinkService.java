/*
 * Exposes three device-pairing network calls through one lazily created shared instance. Each
 * method follows the same path: it builds a fresh Retrofit-backed AirlinkServiceInterface proxy
 * and packs its arguments into a request object. It then asks the proxy for an Observable of the
 * raw response and hands that stream, with the request, to a PlatformObservableWrapper. The
 * wrapper's get() gives back the Observable of the result type that the caller subscribes to.
 * Apart from the singleton itself, no state is kept between calls.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.AirlinkServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.airlink.GetDeviceRegCodeRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.response.v5.airlink.GetDeviceRegCodeResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;
import com.velravik.sdk.platform.result.v5.airlink.GetDeviceRegCodeResult;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;

import rx.Observable;

public class AirlinkService extends ModuleService {

    /**
     * Holds the one instance. It is volatile so that a thread reading it outside the lock sees a
     * fully built object once another thread has published it.
     */
    private static volatile AirlinkService mService = null;

    /**
     * Uses double-checked locking. The outer test skips the lock once the instance exists, and the
     * inner test, made under the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static AirlinkService getService() {
        if (mService == null) {
            synchronized (AirlinkService.class) {
                if (mService == null) {
                    mService = new AirlinkService();
                }
            }
        }
        return mService;
    }

    /**
     * 根据待配设备的SN和指定WIFI名称以及WIFI密码获取配网信息
     */
    public Observable<GetSerialWifiInfoResult> getSerialWifiInfo(int userId, String serialNum, String wifiName, String wifiPwd, String pwdFlag,
                                                                 int[] sessionKey) {
        // A new proxy is built on every call instead of being cached in a field, so each request
        // gets its own service object. The session key array is passed on inside the request as
        // given.
        AirlinkServiceInterface serviceInterface = new PlatformApiRetrofit<>(AirlinkServiceInterface.class).getRxCallService();

        GetSerialWifiInfoRequest request = new GetSerialWifiInfoRequest(userId, serialNum, wifiName, wifiPwd, pwdFlag, sessionKey);
        Observable<GetSerialWifiInfoResponse> responseObservable = serviceInterface.getSerialWifiInfo(request);

        // The trailing empty braces create an anonymous subclass, whose class records both type
        // arguments in its generic superclass. A plain new expression would leave them erased at
        // runtime.
        return new PlatformObservableWrapper<GetSerialWifiInfoResponse, GetSerialWifiInfoResult>(
                responseObservable, request, true) {
        }.get();
    }

    /**
     * 获取指定WIFI网络中设备列表
     */
    public Observable<GetWifiDevicesResult> getDevicesInTargetWifi(int userId, String wifiName, String pwdFlag) {
        AirlinkServiceInterface serviceInterface = new PlatformApiRetrofit<>(AirlinkServiceInterface.class).getRxCallService();

        // Only the network name and password flag are sent here. No password is included, unlike
        // the serial Wi-Fi info call.
        GetWifiDevicesRequest request = new GetWifiDevicesRequest(userId, wifiName, pwdFlag);
        Observable<GetWifiDevicesResponse> responseObservable = serviceInterface.getWifiDevices(request);

        return new PlatformObservableWrapper<GetWifiDevicesResponse, GetWifiDevicesResult>(
                responseObservable, request, true) {
        }.get();
    }

    /**
     * 获取设备注册令牌
     */
    public Observable<GetDeviceRegCodeResult> getDeviceRegCode(int userId) {
        AirlinkServiceInterface serviceInterface = new PlatformApiRetrofit<>(AirlinkServiceInterface.class).getRxCallService();

        // Needs nothing but the user id, so the request carries that single value.
        GetDeviceRegCodeRequest request = new GetDeviceRegCodeRequest(userId);
        Observable<GetDeviceRegCodeResponse> responseObservable = serviceInterface.getDeviceReg(request);

        return new PlatformObservableWrapper<GetDeviceRegCodeResponse, GetDeviceRegCodeResult>(
                responseObservable, request, true) {
        }.get();
    }

}
