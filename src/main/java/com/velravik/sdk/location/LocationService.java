/*
 * Sends a location update to the platform for a user, a home or a device. setLocation packs its
 * arguments into a SetLocationRequestV5 and issues it as an Rx call through the Retrofit-built
 * LocationInterface. It then wraps the response observable so that callers receive
 * SetLocationResultV5 values.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import rx.Observable;

public class LocationService extends ModuleService {
    public Observable<SetLocationResultV5> setLocation(int type, int subType, String guid, double longitude, double latitude) {
        SetLocationRequestV5 request = new SetLocationRequestV5(type, subType, guid, longitude, latitude);
        Observable<SetLocationResponseV5> setLocationObservable = new PlatformApiRetrofit<>(LocationInterface.class).getRxCallService()
                .setLocationV5(request);
        return new PlatformObservableWrapper<SetLocationResponseV5, SetLocationResultV5>(setLocationObservable, request, true) {
        }.get();
    }
}
