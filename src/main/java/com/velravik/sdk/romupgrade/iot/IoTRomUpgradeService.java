/*
 * Issues the two IoT firmware calls, a status check for a list of devices and an update order for
 * one device, through IoTRomUpgradeInterface. Each call returns an Rx Observable of its result
 * type. Both methods build a new Retrofit service and request per call and hand the raw response
 * observable to PlatformObservableWrapper, which yields the typed result. The shared instance is
 * created lazily on the first getInstance call.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import rx.Observable;

public class IoTRomUpgradeService {
    private static IoTRomUpgradeService mInstance;

    private IoTRomUpgradeService() {
    }

    public static IoTRomUpgradeService getInstance() {
        if (mInstance == null) {
            mInstance = new IoTRomUpgradeService();
        }
        return mInstance;
    }

    public Observable<IoTRomCheckResult> getIoTRomCheck(int seq, List<String> deviceIds) {
        IoTRomUpgradeInterface service = new PlatformApiRetrofit<>(IoTRomUpgradeInterface.class).getRxCallService();
        IoTRomCheckRequest deviceRomCheckRequest = new IoTRomCheckRequest(seq, deviceIds);
        Observable<IoTRomCheckResponse> observable = service.iotCheckRom(deviceRomCheckRequest);
        return new PlatformObservableWrapper<IoTRomCheckResponse, IoTRomCheckResult>(observable, deviceRomCheckRequest, true) {
        }.get();
    }

    public Observable<IoTRomUpdateResult> orderIoTUpdateRom(int seq, String deviceId, boolean updateWifi, String wifiRomVersion, boolean updateRom,
                                                            String romVersion) {
        IoTRomUpgradeInterface service = new PlatformApiRetrofit<>(IoTRomUpgradeInterface.class).getRxCallService();
        // The request turns null version strings into empty strings, so callers may pass null for
        // a part that is not being updated.
        IoTRomUpdateRequest orderIoTUpdateRomRequest = new IoTRomUpdateRequest(seq, deviceId, updateWifi, wifiRomVersion, updateRom, romVersion);
        Observable<IoTRomUpdateResponse> observable = service.iotUpdateRom(orderIoTUpdateRomRequest);
        return new PlatformObservableWrapper<IoTRomUpdateResponse, IoTRomUpdateResult>(observable, orderIoTUpdateRomRequest, true) {
        }.get();
    }
}
