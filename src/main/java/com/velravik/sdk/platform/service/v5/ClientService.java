/*
 * Wraps the client-side lookups in one shared instance: region and position codes, app update
 * checks, manual and demo video links, and the phone code lists for registration and login. Every
 * method follows the same steps. It creates a new ClientServiceInterface proxy from
 * PlatformApiRetrofit, wraps its arguments in the matching request object, and gets an Observable
 * of the response from the proxy. It then returns the result Observable produced by an anonymous
 * PlatformObservableWrapper subclass built from that response stream and the request. The methods
 * do not depend on one another, so they can be called in any order.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.ClientServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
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
import com.velravik.sdk.platform.result.v5.client.AppUpdateCheckResult;
import com.velravik.sdk.platform.result.v5.client.GetAppManualUrlResult;
import com.velravik.sdk.platform.result.v5.client.GetCurrentRegionCodeResult;
import com.velravik.sdk.platform.result.v5.client.GetDemoVideoAddressResult;
import com.velravik.sdk.platform.result.v5.client.GetLoginPhoneCodesResult;
import com.velravik.sdk.platform.result.v5.client.GetPosInfoResult;
import com.velravik.sdk.platform.result.v5.client.GetRegPhoneCodesResult;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;

import java.util.List;

import rx.Observable;

public class ClientService extends ModuleService {
	/**
	 * Holds the single instance. Marking it volatile keeps the unlocked read in getService from
	 * seeing a partly built object.
	 */
	private static volatile ClientService mService = null;

	/**
	 * Double-checked locking: once the instance is set, calls return without taking the class
	 * lock. The second null test inside the lock keeps racing first callers from each making an
	 * instance.
	 */
	public static ClientService getService() {
		if (mService == null) {
			synchronized (ClientService.class) {
				if (mService == null) {
					mService = new ClientService();
				}
			}
		}
		return mService;
	}

	/**
	 * Sends the given address entries to the server in a request, with no checks of its own on a
	 * null or empty list.
	 */
	public Observable<GetCurrentRegionCodeResult> getCurrentRegionCode(int userId, List<GetCurrentRegionCodeRequest.AddressInfo> addressInfos) {
		// The proxy is recreated on each call, not stored, so nothing here is shared between
		// requests.
		ClientServiceInterface serviceInterface = new PlatformApiRetrofit<>(ClientServiceInterface.class).getRxCallService();

		GetCurrentRegionCodeRequest request = new GetCurrentRegionCodeRequest(userId, addressInfos);
		Observable<GetCurrentRegionCodeResponse> responseObservable = serviceInterface.getCurrentRegionCode(request);

		// The empty braces make an anonymous subclass, which keeps the response and result type
		// arguments in its class signature. Without the braces, those arguments would be erased at
		// runtime.
		return new PlatformObservableWrapper<GetCurrentRegionCodeResponse, GetCurrentRegionCodeResult>(
				responseObservable, request, true) {
		}.get();

	}

	/**
	 * Marked deprecated, so calling code compiles with a warning. Unlike the phone code methods
	 * below, it puts the Language object itself into the request instead of its getValue() result.
	 */
	@Deprecated
	public Observable<GetRegionCodesResult> getRegionCodes(int userId, Language language) {
		ClientServiceInterface serviceInterface = new PlatformApiRetrofit<>(ClientServiceInterface.class).getRxCallService();

		GetRegionCodesRequest request = new GetRegionCodesRequest(userId, language);
		Observable<GetRegionCodesResponse> responseObservable = serviceInterface.getRegionCodes(request);

		return new PlatformObservableWrapper<GetRegionCodesResponse, GetRegionCodesResult>(
				responseObservable, request, true) {
		}.get();
	}

	/**
	 * Combines the address type with the list of location base entries in one position lookup
	 * request.
	 */
	public Observable<GetPosInfoResult> getPosInfo(int userId, AddressType addressType, List<LocationBaseInfo> lbss) {
		ClientServiceInterface serviceInterface = new PlatformApiRetrofit<>(ClientServiceInterface.class).getRxCallService();

		GetPosInfoRequest request = new GetPosInfoRequest(userId, addressType, lbss);
		Observable<GetPosInfoResponse> responseObservable = serviceInterface.getPosInfo(request);

		return new PlatformObservableWrapper<GetPosInfoResponse, GetPosInfoResult>(
				responseObservable, request, true) {
		}.get();
	}

	/**
	 * Takes fourteen arguments and forwards them by position to AppUpdateCheckRequest in exactly
	 * the same order, including the separate IMEI and imei strings. Changing the order here or in
	 * the request constructor would silently swap values of the same type, such as the adjacent
	 * String parameters.
	 */
	public Observable<AppUpdateCheckResult> appUpdateCheck(int appId, String packageName, int versionCode, String versionName, int channel, int[] deviceTypes, int updateType, String sdkVersion, long phoneTime, String phoneModel, String phoneOsVersion, String IMEI, String token, String imei) {

		ClientServiceInterface serviceInterface = new PlatformApiRetrofit<>(ClientServiceInterface.class).getRxCallService();
		AppUpdateCheckRequest request = new AppUpdateCheckRequest( appId,  packageName,  versionCode,  versionName,  channel,  deviceTypes, updateType,  sdkVersion,  phoneTime,  phoneModel,  phoneOsVersion,  IMEI,  token,  imei);
		Observable<AppUpdateCheckResponse> responseObservable = serviceInterface.appUpdateCheck(request);
		return new PlatformObservableWrapper<AppUpdateCheckResponse, AppUpdateCheckResult>(
				responseObservable, request, true) {
		}.get();
	}

	/**
	 * Needs only the user id to ask for the manual link.
	 */
	public Observable<GetAppManualUrlResult> getAppManualUrl(int userId) {

		ClientServiceInterface serviceInterface = new PlatformApiRetrofit<>(ClientServiceInterface.class).getRxCallService();
		GetAppManualUrlRequest request = new GetAppManualUrlRequest(userId);
		Observable<GetAppManualUrlResponse> responseObservable = serviceInterface.getAppManualUrl(request);
		return new PlatformObservableWrapper<GetAppManualUrlResponse, GetAppManualUrlResult>(
				responseObservable, request, true) {
		}.get();
	}

	/**
	 * The video type goes into the request as a plain int, with no range check in this method.
	 */
	public Observable<GetDemoVideoAddressResult> getDemoVideoAddress(int userId, int videoType) {

		ClientServiceInterface serviceInterface = new PlatformApiRetrofit<>(ClientServiceInterface.class).getRxCallService();
		GetDemoVideoAddressRequest request = new GetDemoVideoAddressRequest(userId, videoType);
		Observable<GetDemoVideoAddressResponse> responseObservable = serviceInterface.getDemoVideoAddress(request);
		return new PlatformObservableWrapper<GetDemoVideoAddressResponse, GetDemoVideoAddressResult>(
				responseObservable, request, true) {
		}.get();
	}

	public Observable<GetRegPhoneCodesResult> getRegPhoneCodes(int userId, Language language) {
		ClientServiceInterface serviceInterface = new PlatformApiRetrofit<>(ClientServiceInterface.class).getRxCallService();

		// Calls language.getValue() at once, so a null language throws NullPointerException right
		// here, before any Observable is returned.
		GetRegPhoneCodesRequest getPhoneCodesRequest = new GetRegPhoneCodesRequest(userId, language.getValue());
		Observable<GetRegPhoneCodesResponse> responseObservable = serviceInterface.getRegPhoneCodes(getPhoneCodesRequest);

		return new PlatformObservableWrapper<GetRegPhoneCodesResponse, GetRegPhoneCodesResult>(
				responseObservable, getPhoneCodesRequest, true) {
		}.get();
	}

	/**
	 * Mirrors getRegPhoneCodes but uses the login request and endpoint. A null language fails the
	 * same way, when getValue() is called on it.
	 */
	public Observable<GetLoginPhoneCodesResult> getLoginPhoneCodes(int userId, Language language) {
		ClientServiceInterface serviceInterface = new PlatformApiRetrofit<>(ClientServiceInterface.class).getRxCallService();

		GetLoginPhoneCodesRequest getLoginPhoneCodesRequest = new GetLoginPhoneCodesRequest(userId, language.getValue());
		Observable<GetLoginPhoneCodesResponse> responseObservable = serviceInterface.getLoginPhoneCodes(getLoginPhoneCodesRequest);

		return new PlatformObservableWrapper<GetLoginPhoneCodesResponse, GetLoginPhoneCodesResult>(
				responseObservable, getLoginPhoneCodesRequest, true) {
		}.get();
	}
}
