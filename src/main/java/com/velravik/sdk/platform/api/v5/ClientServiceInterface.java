/*
 * Declares the v5 Retrofit endpoints for client-level lookups: app update checks, the manual URL,
 * the current region code, the demo video address, login and registration phone codes, position
 * info and region codes. Every path here uses the fixed access_token value 0.notoken, as do the
 * registration and login calls in AccountServiceInterface. Each method posts its own request
 * object and returns an rx.Observable of its own response type.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.client.AppUpdateCheckRequest;
import com.velravik.sdk.platform.request.v5.client.GetAppManualUrlRequest;
import com.velravik.sdk.platform.request.v5.client.GetCurrentRegionCodeRequest;
import com.velravik.sdk.platform.request.v5.client.GetDemoVideoAddressRequest;
import com.velravik.sdk.platform.request.v5.client.GetLoginPhoneCodesRequest;
import com.velravik.sdk.platform.request.v5.client.GetPosInfoRequest;
import com.velravik.sdk.platform.request.v5.client.GetRegPhoneCodesRequest;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;
import com.velravik.sdk.platform.response.v5.client.AppUpdateCheckResponse;
import com.velravik.sdk.platform.response.v5.client.GetAppManualUrlResponse;
import com.velravik.sdk.platform.response.v5.client.GetCurrentRegionCodeResponse;
import com.velravik.sdk.platform.response.v5.client.GetDemoVideoAddressResponse;
import com.velravik.sdk.platform.response.v5.client.GetLoginPhoneCodesResponse;
import com.velravik.sdk.platform.response.v5.client.GetPosInfoResponse;
import com.velravik.sdk.platform.response.v5.client.GetRegPhoneCodesResponse;
import com.velravik.sdk.platform.response.v5.client.GetRegionCodesResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface ClientServiceInterface {

    @POST("v5/AppUpdateCheck?client_id=%1s&access_token=0.notoken")
    Observable<AppUpdateCheckResponse> appUpdateCheck(@Body AppUpdateCheckRequest request);

    @POST("v5/GetAppManualUrl?client_id=%1s&access_token=0.notoken")
    Observable<GetAppManualUrlResponse> getAppManualUrl(@Body GetAppManualUrlRequest request);

    /**
     * getCurrentRegionCode posts GetCurrentRegionCode, a separate command from the GetRegionCodes
     * command used by getRegionCodes.
     */
    @POST("v5/GetCurrentRegionCode?client_id=%1s&access_token=0.notoken")
    Observable<GetCurrentRegionCodeResponse> getCurrentRegionCode(@Body GetCurrentRegionCodeRequest request);

    @POST("v5/GetDemoVideoAddress?client_id=%1s&access_token=0.notoken")
    Observable<GetDemoVideoAddressResponse> getDemoVideoAddress(@Body GetDemoVideoAddressRequest request);

    /**
     * Login and registration phone codes come from two commands, GetLoginPhoneCodes and
     * GetRegPhoneCodes, with separate types.
     */
    @POST("v5/GetLoginPhoneCodes?client_id=%1s&access_token=0.notoken")
    Observable<GetLoginPhoneCodesResponse> getLoginPhoneCodes(@Body GetLoginPhoneCodesRequest request);

    /**
     * This call shares the command name GetPosInfo with LocationServiceInterface.getLocation, but
     * runs under v5 and with the fixed access token.
     */
    @POST("v5/GetPosInfo?client_id=%1s&access_token=0.notoken")
    Observable<GetPosInfoResponse> getPosInfo(@Body GetPosInfoRequest request);

    @POST("v5/GetRegPhoneCodes?client_id=%1s&access_token=0.notoken")
    Observable<GetRegPhoneCodesResponse> getRegPhoneCodes(@Body GetRegPhoneCodesRequest request);

    /**
     * The path and query are the same as GetCountryCodeInterface.getCountryCode, and the two calls
     * differ only in their request and response types.
     */
    @POST("v5/GetRegionCodes?client_id=%1s&access_token=0.notoken")
    Observable<GetRegionCodesResponse> getRegionCodes(@Body GetRegionCodesRequest request);
}
