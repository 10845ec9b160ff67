/*
 * Provides two location lookups behind a lazily created singleton: country codes for a given
 * language, and address data for a list of LocationBaseInfo entries. On every call, each method
 * builds a Retrofit proxy for its own interface, sends one request object and returns the response
 * Observable through a PlatformObservableWrapper.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.GetCountryCodeInterface;
import com.velravik.sdk.platform.api.LocationServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;
import com.velravik.sdk.platform.request.location.GetLocationRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;
import com.velravik.sdk.platform.response.location.GetLocationResponse;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.location.GetLocationResult;

import java.util.List;

import rx.Observable;

public class LocationService extends ModuleService{

    /**
     * volatile makes the double-checked locking in getService() publish a fully constructed
     * instance to other threads.
     */
    private static volatile LocationService mLocationService;

    private LocationService(){ }

    public static LocationService getService(){

        if (mLocationService == null){
            synchronized (LocationService.class){
                if (mLocationService == null){
                    mLocationService = new LocationService();
                }
            }
        }

        return mLocationService;
    }

    /**
     * Gets its proxy from GetCountryCodeInterface, which is separate from the interface
     * getLocation uses; reqId and language go straight into the request.
     */
    public Observable<CountryCodeResult> getCountryCodes(int reqId, Language language){

        GetCountryCodeInterface getCountryCodeInterface = new PlatformApiRetrofit<>(GetCountryCodeInterface.class).getRxCallService();

        CountryCodeRequest request = new CountryCodeRequest(reqId, language);


        Observable<CountryCodeResponse> call = getCountryCodeInterface.getCountryCode(request);

        // get() returns the Observable the caller subscribes to; this method subscribes to nothing
        // itself.
        return new PlatformObservableWrapper<CountryCodeResponse, CountryCodeResult>(call, request, true) {
        }.get();

    }

    /**
     * Sends addressType and the whole locationBaseInfoList together in one request instead of one
     * request per entry.
     */
    public Observable<GetLocationResult> getLocation(int reqId, AddressType addressType, List<LocationBaseInfo> locationBaseInfoList){

        LocationServiceInterface locationServiceInterface
                = new PlatformApiRetrofit<>(LocationServiceInterface.class).getRxCallService();

        GetLocationRequest getLocationRequest = new GetLocationRequest(reqId, addressType, locationBaseInfoList);

        Observable<GetLocationResponse> call = locationServiceInterface.getLocation(getLocationRequest);

        return new PlatformObservableWrapper<GetLocationResponse, GetLocationResult>(call, getLocationRequest, true) {
        }.get();
    }
}
