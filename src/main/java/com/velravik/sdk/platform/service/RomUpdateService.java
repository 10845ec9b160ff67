/*
 * Wraps two firmware update calls as Observables: a version check for a list of devices through
 * the V3 interface, and an update request for a single device through the V4 interface. Both build
 * a fresh Retrofit proxy per call and pack their arguments and seq into a request. An anonymous
 * PlatformObservableWrapper then turns the call into a typed result stream. The service keeps no
 * state besides its lazily created singleton.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.RomUpdateServiceV3Interface;
import com.velravik.sdk.platform.api.RomUpdateServiceV4Interface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.romupdate.CheckDeviceRomRequest;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;
import com.velravik.sdk.platform.response.romupdate.CheckDeviceRomResponse;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;
import com.velravik.sdk.platform.result.romupdate.CheckDeviceRomVersionResult;
import com.velravik.sdk.platform.result.romupdate.RomUpdateResultV4;

import java.util.List;

import rx.Observable;

public class RomUpdateService extends ModuleService {
    /**
     * Written only inside the synchronized block of getService and returned on every later call.
     */
    private static RomUpdateService mRomUpdateService;

    private RomUpdateService() {
    }


    /**
     * Checks the field twice: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
    public static RomUpdateService getService() {
        if (mRomUpdateService == null) {
            synchronized (RomUpdateService.class) {
                if (mRomUpdateService == null) {
                    mRomUpdateService = new RomUpdateService();
                }
            }
        }
        return mRomUpdateService;
    }

    /**
     * Checks ROM versions for several devices at once; vid is a list, and romType and platform are
     * sent as raw ints.
     */
    public Observable<CheckDeviceRomVersionResult> checkDeviceRomVersion(int seq, List<String> vid, int romType, int platform) {
        RomUpdateServiceV3Interface service = new PlatformApiRetrofit<>(RomUpdateServiceV3Interface.class).getRxCallService();
        CheckDeviceRomRequest request = new CheckDeviceRomRequest(seq, vid, romType, platform);
        return new PlatformObservableWrapper<CheckDeviceRomResponse, CheckDeviceRomVersionResult>(service.checkDeviceRomVersion(request), request, true) {
        }.get();
    }

    /**
     * Requests a ROM update for one device; the flags, target romVersion and md5 go into the
     * request unchanged, and no checksum is computed here.
     */
    public Observable<RomUpdateResultV4> romUpdateV4(int seq, String did, boolean isTest, String romVersion, boolean isWifiOnly, String md5) {
        RomUpdateServiceV4Interface service = new PlatformApiRetrofit<>(RomUpdateServiceV4Interface.class).getRxCallService();
        RomUpdateRequestV4 romUpdateRequest_V4 = new RomUpdateRequestV4(seq, did, isTest, romVersion, isWifiOnly, md5);
        return new PlatformObservableWrapper<RomUpdateResponseV4, RomUpdateResultV4>(service.romUpdateV4(romUpdateRequest_V4), romUpdateRequest_V4, true) {
        }.get();
    }


}
