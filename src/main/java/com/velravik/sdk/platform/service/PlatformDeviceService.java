/*
 * Wraps the platform's device HTTP calls as RxJava Observables. Each public method builds a
 * request object carrying the caller's requestId and gets a call from a freshly built
 * PlatformApiRetrofit proxy for one of three API interfaces. It hands the call and the request to
 * a PlatformObservableWrapper, whose get() returns the typed result stream. Several methods attach
 * a callback that runs after the server answers and, only when the response code is 0, copies the
 * change into DeviceCache in memory, DeviceDao in the database, or both. getDeviceList instead
 * hooks the parsed result to start two follow-up fetches. The class has no fields, so calls share
 * state only through those caches and UserCache.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.CloudServiceInterface;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.PlatformDeviceServiceInterface;
import com.velravik.sdk.platform.api.v5.DeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DbDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.ShareActionType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetSpeedMeasurerInfoRequest;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.device.GetSpeedMeasurerInfoResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.device.DeleteDeviceResult;
import com.velravik.sdk.platform.result.device.DeleteOtherSharedDev;
import com.velravik.sdk.platform.result.device.GetAssuranceServiceResult;
import com.velravik.sdk.platform.result.device.GetDeviceCollectionListResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.device.GetDeviceShareToUserListResult;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.velravik.sdk.platform.result.device.SetDeviceCollectionResult;
import com.velravik.sdk.platform.result.device.ShareDeviceResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetProductConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSpeedMeasurerInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class PlatformDeviceService extends ModuleService {

    /**
     * Private, so instances are obtained only through getInstance.
     */
    private PlatformDeviceService() {

    }

    /**
     * Each call returns a new object rather than a shared one; because the class holds no fields,
     * any two instances behave the same.
     */
    public static PlatformDeviceService getInstance() {
        return new PlatformDeviceService();
    }


    private PlatformDeviceServiceInterface getService() {
        return (PlatformDeviceServiceInterface) new PlatformApiRetrofit(PlatformDeviceServiceInterface.class).getService();
    }

    /**
     * Used by deleteDevice, setDeviceAlias, setDeviceCollection, getDeviceCollectionList,
     * shareDevice, getDeviceShareToUserList and deleteOtherSharedDev. The other methods build
     * proxies for DeviceServiceInterface or CloudServiceInterface inline. A new Retrofit wrapper
     * is constructed on every call.
     */
    private PlatformDeviceServiceInterface getRxCallService() {
        return (PlatformDeviceServiceInterface) new PlatformApiRetrofit(PlatformDeviceServiceInterface.class).getRxCallService();
    }

    /**
     * Pages through the user's devices with indexBegin and indexCount, which are passed unchanged
     * into the request.
     */
    public Observable<GetDeviceListResult> getDeviceList(int requestId, int indexBegin, int indexCount) {
        final UserDeviceListRequest request = new UserDeviceListRequest(requestId, indexBegin, indexCount);
        PlatformObservableWrapper<UserDeviceListResponse, GetDeviceListResult> observableWrapper = new PlatformObservableWrapper<UserDeviceListResponse, GetDeviceListResult>(
                ((DeviceServiceInterface) new PlatformApiRetrofit(DeviceServiceInterface.class).getRxCallService()).getDeviceList(request),
                request, true) {
        };

        // doOnResultFunc1 hands the callback the parsed GetDeviceListResult. The other methods use
        // doOnResponseBackFunc0, which sees the raw response and its code instead.
        return observableWrapper.doOnResultFunc1(new PlatformApiFunc1<GetDeviceListResult>() {
            @Override
            public void doWithResult(GetDeviceListResult result) {
                List<Device> list = result.getDeviceList();
                // A null device list skips both follow-up fetches below, so no permission or
                // product config request is sent.
                if (list != null) {
                    ArrayList<String> otherAccountDeviceIds = new ArrayList<String>();
                    for (Device device : list) {
                        // A device counts as shared to the user when its owner account differs
                        // from the logged-in account name in UserCache. For example, with three
                        // devices of which only one is owned by the current account, the other two
                        // ids are collected.
                        if (!device.getOwnerAccount().equals(UserCache.getCache().getUser().getAccountName())) {
                            otherAccountDeviceIds.add(device.getDeviceId());
                        }
                    }
                    // The permission request is sent only when at least one listed device belongs
                    // to another account.
                    if (otherAccountDeviceIds.size() > 0) {
                        // Subscribed with empty success and error handlers, so the call only
                        // starts the request. Its result and any error are dropped here and never
                        // reach the subscriber of getDeviceList.
                        Velravik.get().getDeviceInfoService().getOtherSharedToMeDevPermission(1001, otherAccountDeviceIds)
                                .subscribe(new Action1<GetSharedPermissionResult>() {
                                    @Override
                                    public void call(GetSharedPermissionResult getSharedToMeDevPermissionResult) {

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    }


                    // Runs for every non-null list, including an empty one, and uses
                    // result.getDeviceIds() rather than the filtered ids. As above, both outcome
                    // and errors are ignored.
                    Velravik.get().getPlatformDeviceInfoService().getProductConfigSync(111, result.getDeviceIds())
                            .subscribe(new Action1<GetProductConfigResult>() {
                                @Override
                                public void call(GetProductConfigResult getProductConfigResult) {

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
                }
            }
        }).get();
    }

    /**
     * Fetches the sub-devices of one deviceId. The result passes straight through, with no change
     * to any local cache.
     */
    public Observable<GetSubDeviceListResult> getSubDeviceList(int requestId, String deviceId) {
        final GetSubDeviceListRequest request = new GetSubDeviceListRequest(requestId, deviceId);

        return new PlatformObservableWrapper<SubDeviceListResponse, GetSubDeviceListResult>(
                ((DeviceServiceInterface) new PlatformApiRetrofit(DeviceServiceInterface.class).getRxCallService()).getSubDeviceList(request),
                request, true) {
        }.get();
    }

    /**
     * The likeName is written to the local database only after the server responds. The cached row
     * is looked up by deviceId; a device with no stored row gets a new one.
     */
    public Observable<AddDeviceResult> addDevice(int requestId, final String deviceId, final String likeName, String corpId, String cipherCode, SubscripType subscripType) {
        // subscripType is dereferenced for its value here, so a null subscripType throws before
        // any request is built.
        final UserDeviceAddRequest request = new UserDeviceAddRequest(requestId, deviceId, likeName, corpId, cipherCode, subscripType.getValue());
        return new PlatformObservableWrapper<UserDeviceAddResponse, AddDeviceResult>(
                ((DeviceServiceInterface) new PlatformApiRetrofit(DeviceServiceInterface.class).getRxCallService()).addDevice(request),
                request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceAddResponse>() {
            @Override
            public void doWithResponse(UserDeviceAddResponse response) {
                // The record is read back after the add. If no row for deviceId is stored yet,
                // getDeviceById returns a new one, which is saved only on code 0.
                DbDevice dbDevice = DeviceDao.getInstance().getDeviceById(deviceId);
                // As in deleteDevice and setDeviceAlias, the local alias is set only on code 0.
                if (response != null && response.getCode() == 0) {
                    dbDevice.setLikename(likeName);
                    DeviceDao.getInstance().saveOrUpdateDevice(dbDevice);
                }
            }
        }).get();
    }

    /**
     * Unlike addDevice, this goes through the PlatformDeviceServiceInterface proxy from
     * getRxCallService.
     */
    public Observable<DeleteDeviceResult> deleteDevice(int requestId, final String deviceId) {
        final UserDeviceDelRequest request = new UserDeviceDelRequest(requestId, deviceId);
        return new PlatformObservableWrapper<UserDeviceDelResponse, DeleteDeviceResult>(getRxCallService().deleteDevice(request),
                request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceDelResponse>() {
            @Override
            public void doWithResponse(UserDeviceDelResponse response) {
                // Only on code 0 is the device dropped, first from the in-memory DeviceCache and
                // then from the DeviceDao database. On any other code, or a null response, both
                // local copies stay as they were.
                if (response != null && response.getCode() == 0) {
                    DeviceCache.getInstance().removeDevice(deviceId);
                    DeviceDao.getInstance().deleteDevice(deviceId);
                }
            }
        }).get();
    }

    /**
     * On success, the assurance state is copied into the cached Device, if the device is present
     * in DeviceCache.
     */
    public Observable<GetAssuranceServiceResult> getAssuranceServState(int requestId, final String device_id) {
        // The device_id parameter keys both the request and the later DeviceCache lookup.
        final GetAssuranceServiceRequest request = new GetAssuranceServiceRequest(requestId, device_id);
        // Unlike the other calls, this one goes through CloudServiceInterface.
        Observable<GetAssuranceServiceResponse> observable = ((CloudServiceInterface) new PlatformApiRetrofit(CloudServiceInterface.class).getRxCallService()).getAssuranceService(request);

        return new PlatformObservableWrapper<GetAssuranceServiceResponse, GetAssuranceServiceResult>(observable, request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<GetAssuranceServiceResponse>() {
            @Override
            public void doWithResponse(GetAssuranceServiceResponse response) {
                if (response != null && response.getCode() == 0) {
                    // A success code with a null body leaves the cached state untouched.
                    if (response.body != null) {
                        Device device = DeviceCache.getInstance().getDevice(device_id);
                        if (device != null) {
                            // The raw state from the body is mapped through
                            // AssuranceServState.getAssuranceServState before being set on the
                            // shared cached Device object.
                            device.setServState(AssuranceServState.getAssuranceServState(response.body.state));
                        }
                    }
                }
            }
        }).get();
    }


    /**
     * Renames a device. On code 0 only the in-memory DeviceCache alias changes. The DeviceDao row
     * is not touched here, whereas addDevice writes likeName to the database.
     */
    public Observable<SetDeviceAliasResult> setDeviceAlias(int requestId, final String deviceId, final String likeName) {
        final UserDeviceEditRequest request = new UserDeviceEditRequest(requestId, deviceId, likeName);
        return new PlatformObservableWrapper<UserDeviceEditResponse, SetDeviceAliasResult>(
                getRxCallService().setDeviceAlias(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceEditResponse>() {
            @Override
            public void doWithResponse(UserDeviceEditResponse response) {
                // A failed or null response leaves the cached alias unchanged.
                if (response != null && response.getCode() == 0) {
                    DeviceCache.getInstance().updateDeviceAlias(deviceId, likeName);
                }
            }
        }).get();
    }

    /**
     * Marks or unmarks a device according to collectionType. The response is returned as-is, with
     * no local cache update.
     */
    public Observable<SetDeviceCollectionResult> setDeviceCollection(int requestId, String deviceId, CollectionType collectionType) {

        final UserSetLikeRequest request = new UserSetLikeRequest(requestId, deviceId, collectionType);
        return new PlatformObservableWrapper<UserSetLikeResponse, SetDeviceCollectionResult>(
                getRxCallService().setDeviceCollection(request), request, true) {
        }.get();
    }

    /**
     * Reads the collection list page given by indexBegin and indexCount, with no local side
     * effects.
     */
    public Observable<GetDeviceCollectionListResult> getDeviceCollectionList(int requestId, int indexBegin, int indexCount) {
        final UserGetLikeRequest request = new UserGetLikeRequest(requestId, indexBegin, indexCount);

        return new PlatformObservableWrapper<UserGetLikeResponse, GetDeviceCollectionListResult>(
                getRxCallService().getDeviceCollectionList(request), request, true) {
        }.get();
    }

    /**
     * shareActionType and friendAccount are passed into the request unchanged. No local device
     * state is updated after the response.
     */
    public Observable<ShareDeviceResult> shareDevice(int requestId, String deviceId, ShareActionType shareActionType, String friendAccount) {

        final UserDeviceShareRequest request = new UserDeviceShareRequest(requestId, deviceId, shareActionType, friendAccount);
        return new PlatformObservableWrapper<UserDeviceShareResponse, ShareDeviceResult>(
                getRxCallService().shareDevice(request), request, true) {
        }.get();
    }

    /**
     * Queries, for the given deviceIds, which users they are shared to, paged by beginIndex and
     * fetchCount. The list is passed into the request as given.
     */
    public Observable<GetDeviceShareToUserListResult> getDeviceShareToUserList(int requestId, List<String> deviceIds, int beginIndex, int fetchCount) {
        final UserDevicesShareListRequest request = new UserDevicesShareListRequest(requestId, deviceIds, beginIndex, fetchCount);
        return new PlatformObservableWrapper<UserDevicesShareListResponse, GetDeviceShareToUserListResult>(
                getRxCallService().getDeviceShareToUserList(request), request, true) {
        }.get();
    }

    /**
     * Asks the server to remove a device that another account shared to this user. Unlike
     * deleteDevice, DeviceCache and DeviceDao are left alone here.
     */
    public Observable<DeleteOtherSharedDev> deleteOtherSharedDev(int requestId, String deviceId) {
        final UserDeleteSharedDevRequest request = new UserDeleteSharedDevRequest(requestId, deviceId);
        return new PlatformObservableWrapper<UserDeleteSharedDevResponse, DeleteOtherSharedDev>(
                getRxCallService().deleteOtherSharedDevice(request), request, true) {
        }.get();
    }

    /**
     * Requests info for a device and its subDeviceId, both passed through unchanged. The result is
     * not cached.
     */
    public Observable<PlugGetDeviceInfoResult> getPlugDeviceInfo(int requestId, String deviceId, String subDeviceId) {
        DeviceServiceInterface service = (DeviceServiceInterface) new PlatformApiRetrofit(DeviceServiceInterface.class).getRxCallService();

        PlugGetDeviceInfoRequest request = new PlugGetDeviceInfoRequest(requestId, deviceId, subDeviceId);
        return new PlatformObservableWrapper<PlugGetDeviceInfoResponse, PlugGetDeviceInfoResult>(service.getPlugDeviceInfo(request),
                request, true) {
        }.get();
    }

    public Observable<GetSpeedMeasurerInfoResult> getSpeedMeasurerInfo(int requestId, String deviceId) {
        DeviceServiceInterface service = (DeviceServiceInterface) new PlatformApiRetrofit(DeviceServiceInterface.class).getRxCallService();
        // The request takes a list of ids, so the single deviceId is wrapped in a one-element
        // list.
        List<String> deviceIds = new ArrayList<String>();
        deviceIds.add(deviceId);
        GetSpeedMeasurerInfoRequest request = new GetSpeedMeasurerInfoRequest(requestId, deviceIds);

        return new PlatformObservableWrapper<GetSpeedMeasurerInfoResponse, GetSpeedMeasurerInfoResult>(service.getSpeedMeasurerInfo(request),
                request, true) {
        }.get();

    }


}
