/*
 * Sends a device firmware check to the platform and returns it as an Rx Observable of
 * RomCheckResult. Each call builds a fresh Retrofit service and request, and the raw response
 * observable is handed to PlatformObservableWrapper for the typed result.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import rx.Observable;

public class RomUpgradeCheckService {
    private static RomUpgradeCheckService mInstance;

    private RomUpgradeCheckService() {
    }

    public static RomUpgradeCheckService getInstance() {
        if (mInstance == null) {
            mInstance = new RomUpgradeCheckService();
        }
        return mInstance;
    }

    public Observable<RomCheckResult> getRomCheck(int seq, List<String> deviceIds, boolean isHota) {
        RomCheckInterface service = new PlatformApiRetrofit<>(RomCheckInterface.class).getRxCallService();
        RomCheckRequest deviceRomCheckRequest = new RomCheckRequest(seq, deviceIds, isHota);
        Observable<RomCheckResponse> observable = service.checkRom(deviceRomCheckRequest);
        // The empty braces make an anonymous subclass, so both type arguments stay recorded in its
        // generic superclass.
        return new PlatformObservableWrapper<RomCheckResponse, RomCheckResult>(observable, deviceRomCheckRequest, true) {
        }.get();
    }
}
