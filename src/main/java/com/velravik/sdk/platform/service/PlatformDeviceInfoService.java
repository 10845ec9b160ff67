/*
 * Exposes device-information queries and updates on the platform API as RxJava Observables, one
 * method per endpoint and API version: the V3 interface, the unversioned interface that carries V4
 * request and result types, the v5 device interface and the e-photo interface. Every public method
 * follows the same three steps: it builds a Retrofit-backed proxy for its interface, packs its
 * arguments into a request object, and hands the proxy's call together with that request to
 * PlatformObservableWrapper, whose get() supplies the returned result stream. The class declares
 * no fields, so calls share no state and need no particular order. Nothing here checks arguments;
 * nulls, empty lists and paging values go to the request constructors unchanged.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.DeviceInfoInterface;
import com.velravik.sdk.platform.api.DeviceInfoInterfaceV3;
import com.velravik.sdk.platform.api.v5.EPhotoServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetDeviceAreaRequest;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceAddedOnlineRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceBaseInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceDetailInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceFeatureRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceAddedOnlineResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceBaseInfoResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceDetailInfoResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceFeatureResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceDetailInfoResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceFeatureResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceRomCheckResultV4;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceWifiResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetProductConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.ephone.GetPhonePutInfoResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class PlatformDeviceInfoService extends ModuleService {
    /**
     * Private, so instances can only be obtained through getInstance.
     */
    private PlatformDeviceInfoService() {}

    /**
     * Returns a new object on every call rather than a cached one; because the class holds no
     * fields, any two instances behave the same.
     */
    public static PlatformDeviceInfoService getInstance() {
        return new PlatformDeviceInfoService();
    }

    /**
     * Pages through the V3 added-online data for the given devices; pageNumber and pageSize are
     * copied into the request as given, so the caller must use whatever page numbering and size
     * limits the server expects.
     */
    public Observable<DeviceAddedOnlineResultV3> getDeviceAddedOnlineV3(int userType, List<String> deviceIdentityArray, int pageNumber, int pageSize) {
        // A fresh proxy is built on each call and dropped afterwards; none is kept between calls.
        DeviceInfoInterfaceV3 service = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class).getRxCallService();
        DeviceAddedOnlineRequestV3 request = new DeviceAddedOnlineRequestV3(userType, deviceIdentityArray, pageNumber, pageSize);
        // The trailing braces create an anonymous subclass of the wrapper, which keeps the
        // response and result type arguments in its generic superclass where reflection can read
        // them at runtime; a plain instantiation would lose them to erasure. Every method here
        // passes true as the third argument except getProductConfigSync.
        return new PlatformObservableWrapper<DeviceAddedOnlineResponseV3, DeviceAddedOnlineResultV3>(service.getDeviceAddedOnline(request), request, true) {}.get();
    }

    /**
     * Same paged query as getDeviceAddedOnlineV3, but sent through the unversioned
     * DeviceInfoInterface with V4 request and result types, so the caller picks the API version by
     * choosing the method.
     */
    public Observable<DeviceAddedOnlineResultV4> getDeviceAddedOnline(int userType, List<String> deviceIdentityArray, int pageNumber, int pageSize) {
        DeviceInfoInterface service = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceAddedOnlineRequestV4 request = new DeviceAddedOnlineRequestV4(userType, deviceIdentityArray, pageNumber, pageSize);
        return new PlatformObservableWrapper<DeviceAddedOnlineResponseV4, DeviceAddedOnlineResultV4>(service.getDeviceAddedOnline(request), request, true) {}.get();
    }

    /**
     * Fetches V3 base information for a batch of devices in a single request, with no paging
     * arguments.
     */
    public Observable<DeviceBaseInfoResultV3> getDeviceBaseInfoV3(int userType, List<String> deviceIdentityArray) {
        DeviceInfoInterfaceV3 service = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class).getRxCallService();
        DeviceBaseInfoRequestV3 request = new DeviceBaseInfoRequestV3(userType, deviceIdentityArray);
        return new PlatformObservableWrapper<DeviceBaseInfoResponseV3, DeviceBaseInfoResultV3>(service.getDeviceBaseInfo(request), request, true) {}.get();
    }

    /**
     * V4 counterpart of getDeviceBaseInfoV3, sent through the unversioned interface.
     */
    public Observable<DeviceBaseInfoResultV4> getDeviceBaseInfo(int userType, List<String> deviceIdentityArray) {
        DeviceInfoInterface service = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceBaseInfoRequestV4 request = new DeviceBaseInfoRequestV4(userType, deviceIdentityArray);
        return new PlatformObservableWrapper<DeviceBaseInfoResponseV4, DeviceBaseInfoResultV4>(service.getDeviceBaseInfo(request), request, true) {}.get();
    }

    /**
     * Asks for V3 detail information about one device, identified by a single id string rather
     * than a list.
     */
    public Observable<DeviceDetailInfoResultV3> getDeviceDetailInfoV3(int userType, String deviceId) {
        DeviceInfoInterfaceV3 service = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class).getRxCallService();
        DeviceDetailInfoRequestV3 request = new DeviceDetailInfoRequestV3(userType, deviceId);
        return new PlatformObservableWrapper<DeviceDetailInfoResponseV3, DeviceDetailInfoResultV3>(service.getDeviceDetailInfo(request), request, true) {}.get();
    }

    /**
     * V4 counterpart of getDeviceDetailInfoV3; the only differences are the interface used and the
     * request and result types.
     */
    public Observable<DeviceDetailInfoResultV4> getDeviceDetailInfoV4(int userType, String deviceId) {
        DeviceInfoInterface service = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceDetailInfoRequestV4 request = new DeviceDetailInfoRequestV4(userType, deviceId);
        return new PlatformObservableWrapper<DeviceDetailInfoResponseV4, DeviceDetailInfoResultV4>(service.getDeviceDetailInfo(request), request, true) {}.get();
    }

    /**
     * Requests V3 feature data for the listed devices in a single batch.
     */
    public Observable<DeviceFeatureResultV3> getDeviceFeatureV3(int userType, List<String> deviceIdentityArray) {
        DeviceInfoInterfaceV3 service = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class).getRxCallService();
        DeviceFeatureRequestV3 request = new DeviceFeatureRequestV3(userType, deviceIdentityArray);
        return new PlatformObservableWrapper<DeviceFeatureResponseV3, DeviceFeatureResultV3>(service.getDeviceFeature(request), request, true) {}.get();
    }

    /**
     * V4 counterpart of getDeviceFeatureV3, sent through the unversioned interface.
     */
    public Observable<DeviceFeatureResultV4> getDeviceFeatureV4(int userType, List<String> deviceIdentityArray) {
        DeviceInfoInterface service = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceFeatureRequestV4 request = new DeviceFeatureRequestV4(userType, deviceIdentityArray);
        return new PlatformObservableWrapper<DeviceFeatureResponseV4, DeviceFeatureResultV4>(service.getDeviceFeature(request), request, true) {}.get();
    }

    /**
     * Asks for a ROM check on the listed devices; there is a V4 form of this call and no V3 form.
     */
    public Observable<DeviceRomCheckResultV4> checkDeviceRomV4(int userType, List<String> deviceIdentityArray) {
        DeviceInfoInterface service = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceRomCheckRequestV4 request = new DeviceRomCheckRequestV4(userType, deviceIdentityArray);
        return new PlatformObservableWrapper<DeviceRomCheckResponseV4, DeviceRomCheckResultV4>(service.checkDeviceRom(request), request, true) {}.get();
    }

    /**
     * Uses the e-photo interface's getEPhotoPutInfo endpoint rather than a device interface, with
     * the same user type, device list and paging arguments as the added-online queries.
     */
    public Observable<GetPhonePutInfoResult> getPhonePutInfo(int userType, List<String> deviceIdentityArray, int pageNumber, int pageSize) {
        EPhotoServiceInterface service = new PlatformApiRetrofit<>(EPhotoServiceInterface.class).getRxCallService();
        GetPhonePutInfoRequest request = new GetPhonePutInfoRequest(userType, deviceIdentityArray, pageNumber, pageSize);
        return new PlatformObservableWrapper<GetPhonePutInfoResponse, GetPhonePutInfoResult>(service.getEPhotoPutInfo(request), request, true) {}.get();
    }

    public Observable<GetDeviceWifiResult> getDeviceWifiPassV5(int userType, List<String> deviceIdentityArray, int pageNumber, int pageSize) {
        // Written out in full because the imported DeviceInfoInterface is a different type with
        // the same simple name, so the v5 interface cannot be imported alongside it.
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface service = new PlatformApiRetrofit<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).getRxCallService();
        GetDeviceWifiPassRequest request = new GetDeviceWifiPassRequest(userType, deviceIdentityArray, pageNumber, pageSize);
        return new PlatformObservableWrapper<GetDeviceWifiPassResponse, GetDeviceWifiResult>(service.getDeviceWifiPass(request), request, true) {}.get();
    }

    /**
     * Reads area data for the listed devices from the v5 device interface.
     */
    public Observable<GetDeviceAreaResult> getDeviceArea(int userType, List<String> deviceIdentityArray) {
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface service = new PlatformApiRetrofit<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).getRxCallService();
        GetDeviceAreaRequest request = new GetDeviceAreaRequest(userType, deviceIdentityArray);
        return new PlatformObservableWrapper<GetDeviceAreaResponse, GetDeviceAreaResult>(service.getDeviceArea(request), request, true) {}.get();
    }

    /**
     * Sends the deviceArea map to the v5 interface as the request body. The map's keys and values
     * are whatever strings the caller supplies, and an empty map still produces a request.
     */
    public Observable<SetDeviceAreaResult> setDeviceArea(int userType, Map<String, String> deviceArea) {
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface service = new PlatformApiRetrofit<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).getRxCallService();
        SetDeviceAreaRequest request = new SetDeviceAreaRequest(userType, deviceArea);
        return new PlatformObservableWrapper<SetDeviceAreaResponse, SetDeviceAreaResult>(service.setDeviceArea(request), request, true) {}.get();
    }

    /**
     * Requests configuration for the given product types instead of device identities; the list
     * goes into the request unchanged.
     */
    public Observable<GetProductConfigResult> getProductConfig(int userType, List<String> productTypes) {
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface service = new PlatformApiRetrofit<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).getRxCallService();
        GetProductConfigRequest request = new GetProductConfigRequest(userType, productTypes);
        return new PlatformObservableWrapper<GetProductConfigResponse, GetProductConfigResult>(service.getProductConfig(request), request, true) {}.get();
    }

    /**
     * Matches getProductConfig in interface, request and result types, and differs only in the
     * false third argument to the wrapper, so any difference in behaviour between the two methods
     * comes from how PlatformObservableWrapper handles that flag; the method still returns an
     * Observable.
     */
    public Observable<GetProductConfigResult> getProductConfigSync(int userType, List<String> productTypes) {
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface service = new PlatformApiRetrofit<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).getRxCallService();
        GetProductConfigRequest request = new GetProductConfigRequest(userType, productTypes);
        return new PlatformObservableWrapper<GetProductConfigResponse, GetProductConfigResult>(service.getProductConfig(request), request, false) {}.get();
    }
}
