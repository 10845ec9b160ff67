/*
 * Wraps the platform's device endpoints as RxJava Observables and serves them from one lazily
 * created shared instance. Every method takes the same path: build a DeviceInfoInterface from a
 * new PlatformApiRetrofit, pack the arguments into the matching request object, and hand the
 * interface call, that request and the flag true to an anonymous PlatformObservableWrapper
 * subclass typed with the endpoint's response and result classes. The method then returns whatever
 * get() yields. Only three methods touch local state: delDevice and setDeviceAlia update
 * DeviceCache, and delDevice also updates DeviceDao, when the response code is 0.
 * setSharedPermission updates the cached Device for each emitted result.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.constant.deviceinfo.LiveDataType;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.SharePermission;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdNilRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DelDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceCheckIsAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceRomCheckRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveDayRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveHourRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDevClassPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceBatteryStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceFeatureRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceOnlineInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceSharedUserRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSleepStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetUnHandledSharesRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetWatchUrlRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.HandleUserDeviceShareRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDevLocalUserRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceWatchInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ModifyUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ReportDeviceWatchInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ResetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetLocationRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetProductConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSuspendRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SubDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDevShareWithPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDetailInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdNilResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceCheckIsAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceRomCheckResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveHourResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceFeatureResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceSharedUserResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSleepStatusResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetUnHandledSharesResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetWatchUrlResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.HandleUserDeviceShareResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDevLocalUserResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceWatchInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ModifyUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ResetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetLocationResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSleepStatusReponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSuspendResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SubDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDevShareWithPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdNilResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DelDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceCheckIsAddResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceRomCheckResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDataArchiveDayResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDataArchiveHourResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceBatteryStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceCategoryOrderResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceFeatureResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceSharedUserResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceWifiResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetPrivateDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSleepStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetUnHandledSharesResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetWatchUrlResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.HandleUserDeviceShareResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDevLocalUserResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceWatchInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ModifyUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ReportDeviceWatchInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ResetUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceCategoryOrderResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetLocationResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetPrivateDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetProductConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSleepStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSuspendResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SubDeviceListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDevShareWithPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceAddResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDetailInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareResult;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Function: Device related api service to get device list, etc.
 */
public class DeviceInfoService {


    /**
     * Holds the single shared instance, created on the first call to getDeviceInfoService. It is
     * volatile so that a thread reading it outside the lock sees a fully constructed object, not a
     * reference published before construction finished. The class has no other fields, so the
     * instance carries no state from one call to the next.
     */
    private static volatile DeviceInfoService deviceInfoService;

    /**
     * Uses double-checked locking. The unsynchronized first test keeps every call after the first
     * free of locking, and the second test inside the lock stops a second construction.
     */
    public static DeviceInfoService getDeviceInfoService() {
        if (deviceInfoService == null) {
            synchronized (DeviceInfoService.class) {
                // Example: threads A and B both see null at the outer test. A takes the lock and
                // creates the instance. B then takes the lock, finds the field set here and skips
                // construction, so both return the same object.
                if (deviceInfoService == null) {
                    deviceInfoService = new DeviceInfoService();
                }
            }
        }
        return deviceInfoService;
    }

    /**
     * Asks the server to remove a share of deviceId for userId. This is the template the rest of
     * the class repeats: a new interface per call, a request built from the arguments, and the
     * wrapper's observable returned. This method makes no null or range checks on the arguments.
     */
    public Observable<DelDeviceSharerResult> delDeviceShare(int userId, String deviceId) {
        // The interface is built on every call instead of being held in a field, so the service
        // keeps no reference to it between calls.
        DeviceInfoInterface deviceInfoInterface = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DelDeviceSharerRequest request = new DelDeviceSharerRequest(userId, deviceId);
        // The empty braces create an anonymous subclass. Its generic superclass keeps the
        // DelDeviceSharerResponse and DelDeviceSharerResult type arguments at runtime, which a
        // plain new expression would erase. The request goes both into the interface call and into
        // the wrapper, and every method in this class passes the same true flag.
        Observable<DelDeviceSharerResult> resultObservable = new PlatformObservableWrapper<DelDeviceSharerResponse, DelDeviceSharerResult>
                (deviceInfoInterface.delDeviceShare(request), request, true) {
        }.get();
        return resultObservable;
    }


    /**
     * Sends a page of device ids together with pageNo and pageSize. This method neither adjusts
     * nor validates the paging values, and it sends an empty id list as it is.
     */
    public Observable<DeviceCheckIsAddResult> checkIsAdd$Online(int userId, List<String> deviceIds, int pageNo, int pageSize) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceCheckIsAddRequest infoService = new DeviceCheckIsAddRequest(userId, deviceIds, pageNo, pageSize);
        Observable<DeviceCheckIsAddResult> wrappedObservable = new PlatformObservableWrapper<DeviceCheckIsAddResponse, DeviceCheckIsAddResult>(
                retrofitService.checkIsAdd$Online(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Fetches info for several devices in one request. The id list goes into the request as given;
     * this method does not check its size or copy it.
     */
    public Observable<DeviceInfoResult> deviceInfo(int userId, List<String> deviceIds) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceInfoRequest infoService = new DeviceInfoRequest(userId, deviceIds);
        Observable<DeviceInfoResult> wrappedObservable = new PlatformObservableWrapper<DeviceInfoResponse, DeviceInfoResult>(
                retrofitService.deviceInfo(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Follows the same build-then-wrap flow as deviceInfo, but with the ROM-check request,
     * interface method and result type.
     */
    public Observable<DeviceRomCheckResult> checkDeviceRom(int userId, List<String> deviceIds) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceRomCheckRequest infoService = new DeviceRomCheckRequest(userId, deviceIds);
        Observable<DeviceRomCheckResult> wrappedObservable = new PlatformObservableWrapper<DeviceRomCheckResponse, DeviceRomCheckResult>(
                retrofitService.checkDeviceRom(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * All six arguments go into the request by position, so the order of this constructor call
     * alone ties each value to its field. Swapping two parameters of the same type, such as userId
     * and channelNo or deviceId and date, would still compile and would send wrong values without
     * any warning.
     */
    public Observable<GetDataArchiveDayResult> getDataArchiveDay(int userId, String deviceId, String date, int channelNo, long beginTime, int dataType) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDataArchiveDayRequest infoService = new GetDataArchiveDayRequest(userId, deviceId, date, channelNo, beginTime, dataType);
        Observable<GetDataArchiveDayResult> wrappedObservable = new PlatformObservableWrapper<GetDataArchiveDayResponse, GetDataArchiveDayResult>(
                retrofitService.getDataArchiveDay(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Hour-level counterpart of getDataArchiveDay. hour and chnMask are forwarded without range
     * checks. chnMask is a long, so an int the caller passes widens without loss.
     */
    public Observable<GetDataArchiveHourResult> getDataArchiveHour(int userId, String deviceId, String date, int hour, long chnMask, int archiveType) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDataArchiveHourRequest infoService = new GetDataArchiveHourRequest(userId, deviceId, date, hour, chnMask, archiveType);
        Observable<GetDataArchiveHourResult> wrappedObservable = new PlatformObservableWrapper<GetDataArchiveHourResponse, GetDataArchiveHourResult>(
                retrofitService.getDataArchiveHour(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Battery status for a list of device ids, in one request and one result.
     */
    public Observable<GetDeviceBatteryStatusResult> getDeviceBatteryStatus(int userId, List<String> deviceIds) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceBatteryStatusRequest infoService = new GetDeviceBatteryStatusRequest(userId, deviceIds);
        Observable<GetDeviceBatteryStatusResult> wrappedObservable = new PlatformObservableWrapper<GetDeviceBatteryStatusResponse, GetDeviceBatteryStatusResult>(
                retrofitService.getDeviceBatteryStatus(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Takes only userId, so the order fetched belongs to the user and not to any device. The
     * method name differs from the interface method it calls, getDeviceCategoryOrder, which
     * matters when tracing the endpoint.
     */
    public Observable<GetDeviceCategoryOrderResult> getDeviceCategoryMNOrder(int userId) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceCategoryOrderRequest infoService = new GetDeviceCategoryOrderRequest(userId);
        Observable<GetDeviceCategoryOrderResult> wrappedObservable = new PlatformObservableWrapper<GetDeviceCategoryOrderResponse, GetDeviceCategoryOrderResult>(
                retrofitService.getDeviceCategoryOrder(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Sends the device id list for the command query and returns the wrapped GetDeviceCmdResult
     * stream.
     */
    public Observable<GetDeviceCmdResult> getDeviceCmd(int userId, List<String> deviceIds) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceCmdRequest infoService = new GetDeviceCmdRequest(userId, deviceIds);
        Observable<GetDeviceCmdResult> wrappedObservable = new PlatformObservableWrapper<GetDeviceCmdResponse, GetDeviceCmdResult>(
                retrofitService.getDeviceCmd(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Reads the config of many devices at once, whereas setDeviceConfig writes one device at a
     * time from a single configInfo string.
     */
    public Observable<GetDeviceConfigResult> getDeviceConfig(int userId, List<String> deviceIds) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceConfigRequest infoService = new GetDeviceConfigRequest(userId, deviceIds);
        Observable<GetDeviceConfigResult> wrappedObservable = new PlatformObservableWrapper<GetDeviceConfigResponse, GetDeviceConfigResult>(
                retrofitService.getDeviceConfig(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Feature query for a list of device ids, wired exactly like getDeviceConfig.
     */
    public Observable<GetDeviceFeatureResult> getDeviceFeature(int userId, List<String> deviceIds) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceFeatureRequest infoService = new GetDeviceFeatureRequest(userId, deviceIds);
        Observable<GetDeviceFeatureResult> wrappedObservable = new PlatformObservableWrapper<GetDeviceFeatureResponse, GetDeviceFeatureResult>(
                retrofitService.getDeviceFeature(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Online-info query for a list of device ids, following the same per-call pattern.
     */
    public Observable<GetDeviceOnlineInfoResult> getDeviceOnlineInfo(int userId, List<String> deviceIds) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceOnlineInfoRequest infoService = new GetDeviceOnlineInfoRequest(userId, deviceIds);
        Observable<GetDeviceOnlineInfoResult> wrappedObservable = new PlatformObservableWrapper<GetDeviceOnlineInfoResponse, GetDeviceOnlineInfoResult>(
                retrofitService.getDeviceOnlineInfo(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Unlike the methods that take an id list, each element here is a
     * GetDeviceReportDataRequest.RequestBody with its own per-device parameters. One call can
     * therefore ask several devices for data under different parameters.
     */
    public Observable<GetDeviceReportDataResult> getDeviceReportData(int userId, List<GetDeviceReportDataRequest.RequestBody> deviceList) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceReportDataRequest infoService = new GetDeviceReportDataRequest(userId, deviceList);
        Observable<GetDeviceReportDataResult> wrappedObservable = new PlatformObservableWrapper<GetDeviceReportDataResponse, GetDeviceReportDataResult>(
                retrofitService.getDeviceReportData(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * The result type GetDeviceWifiResult does not share a prefix with the response type
     * GetDeviceWifiPassResponse, so the wrapper's type arguments must keep exactly this pairing.
     * pageNo and pageSize are forwarded unchanged.
     */
    public Observable<GetDeviceWifiResult> getDeviceWifiPass(int userId, List<String> deviceIds, int pageNo, int pageSize) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceWifiPassRequest infoService = new GetDeviceWifiPassRequest(userId, deviceIds, pageNo, pageSize);
        Observable<GetDeviceWifiResult> wrappedObservable = new PlatformObservableWrapper<GetDeviceWifiPassResponse, GetDeviceWifiResult>(
                retrofitService.getDeviceWifiPass(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Reads the private config for a list of devices; setPrivateDeviceConfig writes it one device
     * at a time.
     */
    public Observable<GetPrivateDeviceConfigResult> getPrivateDeviceConfig(int userId, List<String> deviceIds) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetPrivateDeviceConfigRequest infoService = new GetPrivateDeviceConfigRequest(userId, deviceIds);
        Observable<GetPrivateDeviceConfigResult> wrappedObservable = new PlatformObservableWrapper<GetPrivateDeviceConfigResponse, GetPrivateDeviceConfigResult>(
                retrofitService.getPrivateDeviceConfig(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * A query scoped to the user alone, with no device filter. The method name matches the
     * interface method it calls but not the request class GetUnHandledSharesRequest.
     */
    public Observable<GetUnHandledSharesResult> getUnUnhandledShares(int userId) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetUnHandledSharesRequest infoService = new GetUnHandledSharesRequest(userId);
        Observable<GetUnHandledSharesResult> wrappedObservable = new PlatformObservableWrapper<GetUnHandledSharesResponse, GetUnHandledSharesResult>(
                retrofitService.getUnUnhandledShares(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * shareMsgType is passed into the request as the HandleShareType enum itself, and sources is
     * forwarded untouched. This method converts neither of them.
     */
    public Observable<HandleUserDeviceShareResult> handleUserDeviceShare(int userId, String deviceId, HandleShareType shareMsgType, String sources) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        HandleUserDeviceShareRequest infoService = new HandleUserDeviceShareRequest(userId, deviceId, shareMsgType, sources);
        Observable<HandleUserDeviceShareResult> wrappedObservable = new PlatformObservableWrapper<HandleUserDeviceShareResponse, HandleUserDeviceShareResult>(
                retrofitService.handleUserDeviceShare(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Takes only userId and returns the wrapped ListDeviceSharerResult stream.
     */
    public Observable<ListDeviceSharerResult> listDeviceSharer(int userId) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        ListDeviceSharerRequest infoService = new ListDeviceSharerRequest(userId);
        Observable<ListDeviceSharerResult> wrappedObservable = new PlatformObservableWrapper<ListDeviceSharerResponse, ListDeviceSharerResult>(
                retrofitService.listDeviceSharer(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * order travels as a single String that this method neither builds nor checks. Callers must
     * supply it already in the form the server accepts.
     */
    public Observable<SetDeviceCategoryOrderResult> setDeviceCategoryOrder(int userId, String order) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        SetDeviceCategoryOrderRequest infoService = new SetDeviceCategoryOrderRequest(userId, order);
        Observable<SetDeviceCategoryOrderResult> wrappedObservable = new PlatformObservableWrapper<SetDeviceCategoryOrderResponse, SetDeviceCategoryOrderResult>(
                retrofitService.setDeviceCategoryOrder(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Writes configInfo for one device. The string goes out as given; no parsing or validation
     * happens here.
     */
    public Observable<SetDeviceConfigResult> setDeviceConfig(int userId, String deviceId, String configInfo) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        SetDeviceConfigRequest infoService = new SetDeviceConfigRequest(userId, deviceId, configInfo);
        Observable<SetDeviceConfigResult> wrappedObservable = new PlatformObservableWrapper<SetDeviceConfigResponse, SetDeviceConfigResult>(
                retrofitService.setDeviceConfig(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Unlike its neighbours, this takes an int serialNo rather than a device id. latitude and
     * longitude travel as Strings, so no numeric formatting or range check happens in this method.
     */
    public Observable<SetLocationResult> setLocation(int userId, int serialNo, String latitude, String longitude) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        SetLocationRequest infoService = new SetLocationRequest(userId, serialNo, latitude, longitude);
        Observable<SetLocationResult> wrappedObservable = new PlatformObservableWrapper<SetLocationResponse, SetLocationResult>(
                retrofitService.setLocation(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Same triple of userId, deviceId and configInfo as setDeviceConfig, but built into the
     * private-config request and endpoint.
     */
    public Observable<SetPrivateDeviceConfigResult> setPrivateDeviceConfig(int userId, String deviceId, String configInfo) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        SetPrivateDeviceConfigRequest infoService = new SetPrivateDeviceConfigRequest(userId, deviceId, configInfo);
        Observable<SetPrivateDeviceConfigResult> wrappedObservable = new PlatformObservableWrapper<SetPrivateDeviceConfigResponse, SetPrivateDeviceConfigResult>(
                retrofitService.setPrivateDeviceConfig(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Same shape as setDeviceConfig again, but sent through SetProductConfigRequest to the
     * product-config endpoint.
     */
    public Observable<SetProductConfigResult> setProductConfig(int userId, String deviceId, String configInfo) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        SetProductConfigRequest infoService = new SetProductConfigRequest(userId, deviceId, configInfo);
        Observable<SetProductConfigResult> wrappedObservable = new PlatformObservableWrapper<SetProductConfigResponse, SetProductConfigResult>(
                retrofitService.setProductConfig(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * suspendLevel is handed to the request as the SuspendLevel enum. Any conversion to a wire
     * value happens outside this method.
     */
    public Observable<SetSuspendResult> setSuspend(int userId, String deviceId, SuspendLevel suspendLevel) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        SetSuspendRequest infoService = new SetSuspendRequest(userId, deviceId, suspendLevel);
        Observable<SetSuspendResult> wrappedObservable = new PlatformObservableWrapper<SetSuspendResponse, SetSuspendResult>(
                retrofitService.setSuspend(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Lists the sub-devices of one parent device. The method name is listSubDevice while the
     * request class is SubDeviceListRequest.
     */
    public Observable<SubDeviceListResult> listSubDevice(int userId, String deviceId) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        SubDeviceListRequest infoService = new SubDeviceListRequest(userId, deviceId);
        Observable<SubDeviceListResult> wrappedObservable = new PlatformObservableWrapper<SubDeviceListResponse, SubDeviceListResult>(
                retrofitService.listSubDevice(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Passes all six values, including the subscripType enum, into the request in this order.
     * Unlike delDevice, this method updates neither DeviceCache nor DeviceDao when the add
     * succeeds.
     */
    public Observable<UserDeviceAddResult> addDevice(int userId, String deviceId, String deviceName, String deviceVerify, String deviceViewPwd, SubscripType subscripType) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceAddRequest infoService = new UserDeviceAddRequest(userId, deviceId, deviceName, deviceVerify, deviceViewPwd, subscripType);
        Observable<UserDeviceAddResult> wrappedObservable = new PlatformObservableWrapper<UserDeviceAddResponse, UserDeviceAddResult>(
                retrofitService.addDevice(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * device_id is final because the anonymous response callback below captures it.
     */
    public Observable<UserDeviceDelResult> delDevice(int userId, final String device_id) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceDelRequest infoService = new UserDeviceDelRequest(userId, device_id);

        // doOnResponseBackFunc0 is chained before get(). It attaches a hook that receives the raw
        // UserDeviceDelResponse rather than the mapped UserDeviceDelResult.
        Observable<UserDeviceDelResult> wrappedObservable = new PlatformObservableWrapper<UserDeviceDelResponse, UserDeviceDelResult>(
                (retrofitService.delDevice(infoService)), infoService, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceDelResponse>() {
            @Override
            public void doWithResponse(UserDeviceDelResponse response) {
                // Local copies are dropped only when a response arrived and its code is 0.
                // Example: code 0 removes the device from DeviceCache and then from DeviceDao. Any
                // other code, or a null response, leaves both stores as they were, so a failed
                // delete keeps the device stored locally.
                if (response != null && response.getCode() == 0) {
                    // The memory cache is cleared before the persistent DAO. If the DAO call
                    // throws, the cache entry is already gone while the stored row may remain.
                    DeviceCache.getInstance().removeDevice(device_id);
                    DeviceDao.getInstance().deleteDevice(device_id);
                }
            }
        }).get();
        return wrappedObservable;
    }


    /**
     * Detail query for a single device, with no local cache update on success.
     */
    public Observable<UserDeviceDetailInfoResult> getDeviceDetailInfo(int userId, String deviceId) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceDetailInfoRequest infoService = new UserDeviceDetailInfoRequest(userId, deviceId);
        Observable<UserDeviceDetailInfoResult> wrappedObservable = new PlatformObservableWrapper<UserDeviceDetailInfoResponse, UserDeviceDetailInfoResult>(
                (retrofitService.getDeviceDetailInfo(infoService)), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Renames a device. device_id and like_name are final so that the callback can write the same
     * values that were sent into the cache.
     */
    public Observable<UserDeviceEditResult> setDeviceAlia(int userId, final String device_id, final String like_name) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceEditRequest infoService = new UserDeviceEditRequest(userId, device_id, like_name);
        // Like delDevice, this attaches its side effect to the raw response through
        // doOnResponseBackFunc0 before get() builds the result stream.
        Observable<UserDeviceEditResult> wrappedObservable = new PlatformObservableWrapper<UserDeviceEditResponse, UserDeviceEditResult>(
                (retrofitService.setDeviceAlia(infoService)), infoService, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceEditResponse>() {
            @Override
            public void doWithResponse(UserDeviceEditResponse response) {
                // The cached alias changes only when a response exists and its code is 0, and only
                // DeviceCache is touched. DeviceDao is left unchanged here, unlike the delete
                // path.
                if (response != null && response.getCode() == 0) {
                    DeviceCache.getInstance().updateDeviceAlias(device_id, like_name);
                }
            }
        }).get();
        return wrappedObservable;
    }

    /**
     * Paged list of the user's devices, with pageNo and pageSize forwarded unchanged. Nothing here
     * writes the listed devices into DeviceCache or DeviceDao.
     */
    public Observable<UserDeviceListResult> listAllDevice(int userId, int pageNo, int pageSize) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceListRequest infoService = new UserDeviceListRequest(userId, pageNo, pageSize);
        Observable<UserDeviceListResult> wrappedObservable = new PlatformObservableWrapper<UserDeviceListResponse, UserDeviceListResult>(
                (retrofitService.listAllDevice(infoService)), infoService, true) {
        }.get();

        return wrappedObservable;
    }

    /**
     * Removes a shared device through UserDeviceShareDelRequest. Unlike delDevice, it attaches no
     * callback, so DeviceCache and DeviceDao stay untouched whatever the server answers.
     */
    public Observable<UserDeviceShareDelResult> delSharedDevice(int userId, String device_id) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceShareDelRequest infoService = new UserDeviceShareDelRequest(userId, device_id);
        Observable<UserDeviceShareDelResult> wrappedObservable = new PlatformObservableWrapper<UserDeviceShareDelResponse, UserDeviceShareDelResult>(
                (retrofitService.delSharedDevice(infoService)), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Sends every UserDeviceShareRequest.Share entry in one request, so several shares go out in a
     * single call and come back as one result.
     */
    public Observable<UserDeviceShareResult> shareDevice2User(int userId, List<UserDeviceShareRequest.Share> sharedDevice) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceShareRequest infoService = new UserDeviceShareRequest(userId, sharedDevice);
        Observable<UserDeviceShareResult> wrappedObservable = new PlatformObservableWrapper<UserDeviceShareResponse, UserDeviceShareResult>(
                (retrofitService.shareDevice2User(infoService)), infoService, true) {
        }.get();

        return wrappedObservable;
    }

    /**
     * Checks a list of devices in one request through the CheckUserDevPwdNil request and response
     * types.
     */
    public Observable<CheckUserDevPwdNilResult> checkDevInitPwd(int userId, List<String> deviceIds) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        CheckUserDevPwdNilRequest infoService = new CheckUserDevPwdNilRequest(userId, deviceIds);
        Observable<CheckUserDevPwdNilResult> wrappedObservable = new PlatformObservableWrapper<CheckUserDevPwdNilResponse, CheckUserDevPwdNilResult>(
                retrofitService.checkDevInitPwd(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * newPwd goes into the request exactly as given. This method neither hashes nor validates it.
     */
    public Observable<SetUserDevPwdResult> setUserDevPwd(int userId, String deviceId, String newPwd) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        SetUserDevPwdRequest infoService = new SetUserDevPwdRequest(userId, deviceId, newPwd);
        Observable<SetUserDevPwdResult> wrappedObservable = new PlatformObservableWrapper<SetUserDevPwdResponse, SetUserDevPwdResult>(
                retrofitService.setUserDevPwd(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Sends the password with the device id. The wrapped CheckUserDevPwdResult carries the
     * server's answer, and nothing is stored locally.
     */
    public Observable<CheckUserDevPwdResult> checkDevPwd(int userId, String deviceId, String password) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        CheckUserDevPwdRequest infoService = new CheckUserDevPwdRequest(userId, deviceId, password);
        Observable<CheckUserDevPwdResult> wrappedObservable = new PlatformObservableWrapper<CheckUserDevPwdResponse, CheckUserDevPwdResult>(
                retrofitService.checkDevPwd(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * The reset carries a verifyCode alongside the new password. Both are forwarded without checks
     * in this method.
     */
    public Observable<ResetUserDevPwdResult> resetUserDevPwd(int userId, String deviceId, String verifyCode, String newPwd) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        ResetUserDevPwdRequest infoService = new ResetUserDevPwdRequest(userId, deviceId, verifyCode, newPwd);
        Observable<ResetUserDevPwdResult> wrappedObservable = new PlatformObservableWrapper<ResetUserDevPwdResponse, ResetUserDevPwdResult>(
                retrofitService.resetUserDevPwd(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * The interface method called here is modifyUserDev, without the Pwd suffix the request and
     * result classes use.
     */
    public Observable<ModifyUserDevPwdResult> modifyUserDevPwd(int userId, String deviceId, String newPwd, String oldPwd) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        // The request constructor takes the old password before the new one, so the two are passed
        // in the reverse of this method's parameter order. Keep that swap if either signature
        // changes, since both are Strings and a mistake would still compile.
        ModifyUserDevPwdRequest infoService = new ModifyUserDevPwdRequest(userId, deviceId, oldPwd, newPwd);
        Observable<ModifyUserDevPwdResult> wrappedObservable = new PlatformObservableWrapper<ModifyUserDevPwdResponse, ModifyUserDevPwdResult>(
                retrofitService.modifyUserDev(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * Lists local users for one device and returns the wrapped ListDevLocalUserResult stream.
     */
    public Observable<ListDevLocalUserResult> listDevLocalUser(int userId, String deviceId) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        ListDevLocalUserRequest infoService = new ListDevLocalUserRequest(userId, deviceId);
        Observable<ListDevLocalUserResult> wrappedObservable = new PlatformObservableWrapper<ListDevLocalUserResponse, ListDevLocalUserResult>(
                retrofitService.listDevLocalUser(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * sharedUserId is a String here, although userId is an int. duration and the SharePermission
     * list are forwarded unchanged in the order the request constructor expects.
     */
    public Observable<UserDevShareWithPwdResult> userDevShareWithPwd(int userId, String deviceId, String sharedUserId, String verifyCode, int duration, List<SharePermission> sharePermission) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        UserDevShareWithPwdRequest infoService = new UserDevShareWithPwdRequest(userId, deviceId, sharedUserId, verifyCode, duration, sharePermission);
        Observable<UserDevShareWithPwdResult> wrappedObservable = new PlatformObservableWrapper<UserDevShareWithPwdResponse, UserDevShareWithPwdResult>(
                retrofitService.userDevShareWithPwd(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * 获取分享给别人的设备权限列表
     */
    public Observable<GetSharedPermissionResult> getSharedToOthersDevPermission(int userId, List<String> sharedDevIds) {
        // Shares the endpoint, request class and result type with getOtherSharedToMeDevPermission.
        // The two differ only in the type code passed second: 1 here and 2 there.
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetSharedPermissionRequest infoService = new GetSharedPermissionRequest(userId, 1/*分享给别人设备*/, sharedDevIds);
        Observable<GetSharedPermissionResult> wrappedObservable = new PlatformObservableWrapper<GetSharedPermissionResponse, GetSharedPermissionResult>(
                retrofitService.getSharedPermission(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * 获取别人分享给自己的设备权限列表
     */
    public Observable<GetSharedPermissionResult> getOtherSharedToMeDevPermission(int userId, List<String> sharedDevIds) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        // Because both directions return GetSharedPermissionResult, callers can tell which list
        // they received only by which of the two methods they called.
        GetSharedPermissionRequest infoService = new GetSharedPermissionRequest(userId, 2/*别人分享给自己设备*/, sharedDevIds);
        Observable<GetSharedPermissionResult> wrappedObservable = new PlatformObservableWrapper<GetSharedPermissionResponse, GetSharedPermissionResult>(
                retrofitService.getSharedPermission(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * 修改分享给好友的设备权限列表
     */
    public Observable<SetSharedPermissionResult> setSharedPermission(int userId, final String
            sharedUserId, final String sharedDevId, final List<DevSharePermission> devSharePermissionList) {
        // The permission list and the two ids are final because the doOnNext callback below uses
        // them after the request is built.
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        // DevSharePermission.convertToJsonStr turns the permission list into a string before it
        // enters the request. The original list is still held for the cache update below.
        SetSharedPermissionRequest infoService = new SetSharedPermissionRequest(userId, sharedUserId, sharedDevId, DevSharePermission.convertToJsonStr(devSharePermissionList));
        // doOnNext is applied to the observable returned by get(), so the side effect sees the
        // mapped SetSharedPermissionResult. By RxJava rules it runs once per emitted item, on the
        // emitting thread, and only after something subscribes.
        Observable<SetSharedPermissionResult> wrappedObservable = new PlatformObservableWrapper<SetSharedPermissionResponse, SetSharedPermissionResult>(
                retrofitService.setSharedPermission(infoService), infoService, true) {
        }.get().doOnNext(new Action1<SetSharedPermissionResult>() {
            @Override
            public void call(SetSharedPermissionResult setSharedPermissionResult) {
                // Looks the device up in DeviceCache by id. If it is not cached, the update is
                // skipped and nothing else is stored. The result's contents are not read, so the
                // cached permissions take the values that were sent.
                Device device = DeviceCache.getInstance().getDevice(sharedDevId);
                if (device != null) {
                    device.updateSharedToOtherPermission(sharedUserId, devSharePermissionList);
                }
            }
        });
        return wrappedObservable;
    }

    /**
     * 获取显示分组权限
     */
    public Observable<GetDevClassPermissionResult> getDevClassPermission(int userId, List<ProductType> types) {
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        // Maps each ProductType to its getType() string, in input order; for example, types [X, Y]
        // become [X.getType(), Y.getType()]. An empty types list yields an empty request list. A
        // null list or a null element throws NullPointerException in this loop before any request
        // is built.
        List<String> getDevClassPermList = new ArrayList<>();
        for (ProductType type : types) {
            getDevClassPermList.add(type.getType());
        }
        GetDevClassPermissionRequest infoService = new GetDevClassPermissionRequest(userId, getDevClassPermList);
        Observable<GetDevClassPermissionResult> wrappedObservable = new PlatformObservableWrapper<GetDevClassPermissionResponse, GetDevClassPermissionResult>(
                retrofitService.getDevClassPermission(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }

    /**
     * 获取设备分享者列表
     */
    public Observable<GetDeviceSharedUserResult> getDeviceSharedUser(int userId, List<String> deviceIDList) {
        // Sends the device id list and returns one wrapped GetDeviceSharedUserResult covering all
        // of them.
        DeviceInfoInterface retrofitService = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceSharedUserRequest infoService = new GetDeviceSharedUserRequest(userId, deviceIDList);
        Observable<GetDeviceSharedUserResult> wrappedObservable = new PlatformObservableWrapper<GetDeviceSharedUserResponse, GetDeviceSharedUserResult>(
                retrofitService.getDeviceSharedUser(infoService), infoService, true) {
        }.get();
        return wrappedObservable;
    }


    /**
     * 查询睡眠时间段
     */
    public Observable<GetSleepStatusResult> getSleepStatus(int userId, List<String> deviceIds) {
        // Reads the schedule for a list of devices. The local names deviceInfoInterface and
        // request differ from the earlier methods, but the flow is the same.
        DeviceInfoInterface deviceInfoInterface = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetSleepStatusRequest request = new GetSleepStatusRequest(userId, deviceIds);
        Observable<GetSleepStatusResult> resultObservable = new PlatformObservableWrapper<GetSleepStatusResponse, GetSleepStatusResult>
                (deviceInfoInterface.getSleepStatus(request), request, true) {
        }.get();
        return resultObservable;
    }

    /**
     * 支持一次性设置多个设备睡眠时间
     */
    public Observable<SetSleepStatusResult> setSleepStatus(int userId, List<SetSleepStatusRequest.Body> bodyList) {
        // Each SetSleepStatusRequest.Body describes one device, so the whole list goes out in one
        // request. The response type keeps its class name SetSleepStatusReponse as declared.
        DeviceInfoInterface deviceInfoInterface = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        SetSleepStatusRequest request = new SetSleepStatusRequest(userId, bodyList);
        Observable<SetSleepStatusResult> resultObservable = new PlatformObservableWrapper<SetSleepStatusReponse, SetSleepStatusResult>
                (deviceInfoInterface.setSleepStatus(request), request, true) {
        }.get();
        return resultObservable;
    }


    /**
     * 上报设备的监看数据
     *
     * @param timeStamp 用户最后一次看这个设备的时间
     */
    public Observable<ReportDeviceWatchInfoResult> reportDeviceWatchInfo(int userId,
                                                                         String deviceId, long timeStamp) {
        // timeStamp is forwarded unchanged, with no unit conversion in this method.
        DeviceInfoInterface deviceInfoInterface = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        ReportDeviceWatchInfoRequest request = new ReportDeviceWatchInfoRequest(userId, deviceId, timeStamp);
        // This endpoint uses the generic BaseResponse as its response type instead of a dedicated
        // response class, so only ReportDeviceWatchInfoResult is specific to it.
        Observable<ReportDeviceWatchInfoResult> resultObservable = new PlatformObservableWrapper<BaseResponse, ReportDeviceWatchInfoResult>
                (deviceInfoInterface.reportDeviceWatchInfo(request), request, true) {
        }.get();
        return resultObservable;
    }

    /**
     * 查询设备的监看数据
     */
    public Observable<ListDeviceWatchInfoResult> listDeviceWatchInfo(int userId,
                                                                     String deviceId) {
        // Reads the watch data for one device and returns the wrapped ListDeviceWatchInfoResult
        // without updating any local store.
        DeviceInfoInterface deviceInfoInterface = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        ListDeviceWatchInfoRequest request = new ListDeviceWatchInfoRequest(userId, deviceId);
        Observable<ListDeviceWatchInfoResult> resultObservable = new PlatformObservableWrapper<ListDeviceWatchInfoResponse, ListDeviceWatchInfoResult>
                (deviceInfoInterface.listDeviceWatchInfo(request), request, true) {
        }.get();
        return resultObservable;
    }

    /**
     * 获取直播和回看界面的拉流和推流的url
     */
    public Observable<GetWatchUrlResult> getWatchUrl(int user_id, String
            device_id) {
        // Here wrapper names the interface and obj the returned observable, but the flow matches
        // every other method.
        DeviceInfoInterface wrapper = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        // The live data type is fixed to LiveDataType.RTMP's value, so callers cannot ask for
        // another type through this method.
        GetWatchUrlRequest req = new GetWatchUrlRequest(user_id, device_id, LiveDataType.RTMP.getValue());
        Observable<GetWatchUrlResult> obj = new PlatformObservableWrapper<GetWatchUrlResponse, GetWatchUrlResult>(wrapper.getWatchUrl(req), req, true) {
        }.get();
        return obj;
    }

}
