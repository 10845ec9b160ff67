/*
 * Lazily created singleton that exposes cloud platform calls as RxJava observables. Each method
 * builds a new Retrofit service interface and creates the matching request from a sequence number
 * plus arguments. It then wraps the service call and the request in PlatformObservableWrapper,
 * whose get() yields an observable of the typed result. Nothing is subscribed here; callers choose
 * threads and start the work by subscribing.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.cloud.GenerateBraintreeTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetRecordPeriodRequest;
import com.velravik.sdk.platform.response.cloud.GenerateBraintreeTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;
import com.velravik.sdk.platform.result.cloud.GenerateBraintreeTokenResult;
import com.velravik.sdk.platform.result.cloud.GetRecordPeriodResult;

import rx.Observable;

public class CloudService extends ModuleService {
    private static CloudService mInstance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static CloudService getInstance() {
        if (mInstance == null) {
            mInstance = new CloudService();
        }
        return mInstance;
    }

    public Observable<GetFreeServiceStateResult> getFreeServiceState(int sequence) {
        // A new Retrofit service is built on every call rather than kept in a field.
        CloudServiceInterface service = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
        final GetFreeServiceStateRequest requestBody = new GetFreeServiceStateRequest(sequence);
        // The trailing {} declares an anonymous subclass, so the response and result type
        // arguments are recorded in its class signature.
        return new PlatformObservableWrapper<GetFreeServiceStateResponse, GetFreeServiceStateResult>(service.getFreeServiceState(requestBody), requestBody, true) {
        }.get();
    }

    public Observable<AutoPaySupportResult> checkSupportAutoPay(int sequence) {
        CloudServiceInterface service = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
        final AutoPaySupportRequest requestBody = new AutoPaySupportRequest(sequence);
        return new PlatformObservableWrapper<AutoPaySupportResponse, AutoPaySupportResult>(service.checkSupportAutoPay(requestBody), requestBody, true) {
        }.get();
    }

    public Observable<GetActivityServiceListResult> getActivityServiceList(int sequence, String deviceGuid, String lang) {
        CloudServiceInterface service = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
        final GetActivityServiceListRequest requestBody = new GetActivityServiceListRequest(sequence, deviceGuid, lang);
        return new PlatformObservableWrapper<GetActivityServiceListResponse, GetActivityServiceListResult>(service.getActivityServiceList(requestBody), requestBody, true) {
        }.get();
    }

    /**
     * deviceGuid, forwardCount, timeStamp and timeZoneOffset go unchanged into
     * GetRecordPeriodRequest.
     */
    public Observable<GetRecordPeriodResult> getCloudRecordExistedState(int sequence, String deviceGuid, int forwardCount, long timeStamp, int timeZoneOffset) {
        CloudServiceInterface service = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
        final GetRecordPeriodRequest requestBody = new GetRecordPeriodRequest(sequence, deviceGuid, forwardCount, timeStamp, timeZoneOffset);
        return new PlatformObservableWrapper<GetRecordPeriodResponse, GetRecordPeriodResult>(service.getCloudRecordExistedState(requestBody), requestBody, true) {
        }.get();
    }

    public Observable<GenerateBraintreeTokenResult> generateBraintreeToken(int sequence) {
        // Unlike the other calls, this one goes through DanaPayServiceInterface instead of
        // CloudServiceInterface.
        DanaPayServiceInterface service = new PlatformApiRetrofit<>(DanaPayServiceInterface.class).getRxCallService();
        final GenerateBraintreeTokenRequest requestBody = new GenerateBraintreeTokenRequest(sequence);
        return new PlatformObservableWrapper<GenerateBraintreeTokenResponse, GenerateBraintreeTokenResult>(service.generateBraintreeToken(requestBody), requestBody, true) {
        }.get();
    }

}
