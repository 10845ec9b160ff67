/*
 * Serves the device list as RxJava streams built on the platform SDK. Most methods forward a
 * single call to a platform service or a device command. getDevicesConfigObservable sends four
 * queries to each IPC camera: SD card, camera switch, cloud plan and loop recording. It writes the
 * answers into the same ListDeviceItem objects, then hands the list to getDeviceInfoObservable,
 * which adds firmware and base-info results through DeviceInfoCache. loadDeviceInfo writes its
 * merged results into the DeviceInfoCache singleton and emits the input list as it came in.
 * loadMsgAbstract compares the newest system message and each device's newest motion message with
 * last-read times stored per account in GlobalPrefs.
 */
package com.dorbevo.camera.device.model;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.device.DeleteOtherSharedDev;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgListResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.cloud.bean.CloudDetailState;
import com.dorbevo.camera.cloud.bean.CloudHelper;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.device.bean.AchieveType;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.device.bean.LoopRecordStatus;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.protocol.ProtocolHelper;
import com.dorbevo.camera.protocol.response.CCommonResponse;
import com.dorbevo.camera.protocol.response.CResponseImpl;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.functions.Func5;
import rx.functions.FuncN;

/**
 * Has no fields; every method builds a new Observable, and the only shared state it touches is the
 * DeviceCache, DeviceInfoCache and GlobalPrefs singletons.
 */
public class DeviceListModelImpl implements IDevicesListModel {
    /**
     * Fetches the device list in one request with Integer.MAX_VALUE as the last argument, then
     * re-emits the result's list; both the log line and the emitted value call getDeviceList() on
     * the result, so it must not be null.
     */
    @Override
    public Observable<List<Device>> loadDevices() {
        return Velravik.get()
                .getPlatformDeviceService()
                .getDeviceList(1890, 1, Integer.MAX_VALUE)
                .flatMap(new Func1<GetDeviceListResult, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(GetDeviceListResult getDeviceListResult) {
                        DorbevoLog.d("-->> DeviceListModelImpl loadDevices flapMap call devices size=" + (getDeviceListResult.getDeviceList().size()));
                        return Observable.just(getDeviceListResult.getDeviceList());
                    }
                });
    }

    /**
     * Adds only the fixed leading argument 51; the callee's name covers both sharing and
     * cancelling, and this wrapper forwards the entries unchanged.
     */
    @Override
    public Observable<UserDeviceShareResult> cancelShareDevices(List<UserDeviceShareRequest.Share> requests) {
        return ShareService.getInstance().shareOrCancelDevices(51, requests);
    }

    /**
     * Passes the id list to the SDK as given, so an empty list or duplicate ids reach the service
     * unfiltered.
     */
    @Override
    public Observable<GetDeviceOnlineInfoResult> loadDevicesOnlineInfo(List<String> deviceIds) {
        return Velravik.get().getDeviceInfoService().getDeviceOnlineInfo(21, deviceIds);
    }

    /**
     * Handles devices the user owns; deleteSharedDevice and deleteOtherSharedDev below use other
     * endpoints with the same leading 1, so the caller must pick the one that matches how the
     * device is held.
     */
    @Override
    public Observable<UserDeviceDelResult> deleteMyCamera(String devId) {
        return DeviceInfoService.getDeviceInfoService()
                .delDevice(1, devId);
    }

    /**
     * The camera is removed through its hub: the camera's cached Device gives its hub id, that id
     * is looked up again in DeviceCache, and the hub Device is installed into a new HubFunc before
     * the delete command is issued.
     */
    @Override
    public Observable<DeleteSubDeviceResult> deleteSubDevice(String cameraId) {
        HubFunc hubFunc = new HubFunc();
        try {
            // Both DeviceCache lookups must succeed here, because the camera id and then its hub
            // id are each dereferenced directly.
            hubFunc.install(DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(cameraId).getHubDeviceId()));
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
        return hubFunc.deleteSubDevice(1, cameraId);

    }

    @Override
    public Observable<UserDeviceShareDelResult> deleteSharedDevice(String devId) {
        return DeviceInfoService.getDeviceInfoService()
                .delSharedDevice(1, devId);
    }

    @Override
    public Observable<DeleteOtherSharedDev> deleteOtherSharedDev(String devId) {
        return Velravik.get().getPlatformDeviceService().deleteOtherSharedDev(1, devId);
    }

    /**
     * getData and setData are thin wrappers; elsewhere in this class the same getChannelName
     * command, with ch_no set to 21 or 18, carries camera and loop-record state in the
     * channel-name text.
     */
    @Override
    public Observable<GetChannelNameResponse> getData(CmdDeviceInfo info, GetChannelNameRequest request) {
        return Velravik.get().getDeviceSdk().command().getChannelName(info, request);
    }

    @Override
    public Observable<BaseCmdResponse> setData(CmdDeviceInfo info, SetChannelNameRequest request) {
        return Velravik.get().getDeviceSdk().command().setChannelName(info, request);
    }

    /**
     * The emitted list holds only items that produced a config stream, that is IPC devices, in
     * input order. Example: the input [IPC a, hub b, IPC c] zips two streams, emits [a, c], and
     * that list then passes through getDeviceInfoObservable.
     */
    @Override
    public Observable<List<ListDeviceItem>> getDevicesConfigObservable(List<ListDeviceItem> deviceItems) {
        // A null or empty input short-circuits so that zip is never given zero sources.
        if (deviceItems == null || deviceItems.size() == 0) {
            return Observable.just(new ArrayList<ListDeviceItem>());
        }

        List<Observable<ListDeviceItem>> observableList = new ArrayList<>();
        for (ListDeviceItem listDeviceItem : deviceItems) {
            Observable<ListDeviceItem> deviceConfigObservable = getDeviceConfigObservable(listDeviceItem);
            // Null marks an item that is not an IPC with a Device; it adds no stream and drops out
            // of the result.
            if (deviceConfigObservable != null) {
                observableList.add(deviceConfigObservable);
            }
        }
        // Reached when every item was skipped, for example a list of hubs only.
        if (observableList.isEmpty()) {
            return Observable.just(new ArrayList<ListDeviceItem>());
        }

        // Zip waits for one emission from every per-device stream and passes them as Object[] in
        // observableList order. Every command source inside those streams turns its errors into
        // null, so one unreachable camera does not fail the list.
        return Observable.zip(observableList, new FuncN<List<ListDeviceItem>>() {
            @Override
            public List<ListDeviceItem> call(Object... args) {
                List<ListDeviceItem> itemList = new ArrayList<>();
                int size = args != null ? args.length : 0;
                for (int idx = 0; idx < size; ++idx) {
                    itemList.add((ListDeviceItem) args[idx]);
                }
                return itemList;
            }
        }).flatMap(new Func1<List<ListDeviceItem>, Observable<List<ListDeviceItem>>>() {
            @Override
            public Observable<List<ListDeviceItem>> call(List<ListDeviceItem> listDeviceItems) {
                return getDeviceInfoObservable(listDeviceItems);
            }
        });
    }

    /**
     * Combines four device queries into the item and returns a stream that emits that same
     * instance; it returns null for a null item, a missing Device, or a device type other than
     * DeviceType.IPC.
     */
    private Observable<ListDeviceItem> getDeviceConfigObservable(final ListDeviceItem listDeviceItem) {
        if (listDeviceItem == null || listDeviceItem.getDevice() == null || listDeviceItem.getDevice().getDeviceType() != DeviceType.IPC) {
            return null;
        }

        GetSdcStatusRequest sdcStatusRequest = new GetSdcStatusRequest();
        // The SD card status is read on channel 1.
        sdcStatusRequest.setChannelNo(1);
        // A failed query yields a null response, which the combiner below reads as "leave this
        // field as it is".
        Observable<GetSdcStatusResponse> sdcStatusObservable =
                Velravik.get().getDeviceSdk().command().getSdcStatus(listDeviceItem.getDevice().getCmdDeviceInfo(), sdcStatusRequest).onErrorReturn(new Func1<Throwable, GetSdcStatusResponse>() {
                    @Override
                    public GetSdcStatusResponse call(Throwable throwable) {
                        return null;
                    }
                });

        GetChannelNameRequest getChannelNameRequest = new GetChannelNameRequest();
        // The reply to this ch_no 21 request feeds setOpenCamera in the combiner.
        getChannelNameRequest.setCh_no(21);
        Observable<GetChannelNameResponse> cameraStatusObservable =
                Velravik.get().getDeviceSdk().command().getChannelName(listDeviceItem.getDevice().getCmdDeviceInfo(), getChannelNameRequest).onErrorReturn(new Func1<Throwable, GetChannelNameResponse>() {
                    @Override
                    public GetChannelNameResponse call(Throwable throwable) {
                        return null;
                    }
                });

        List<Device> devices = new ArrayList<>();
        devices.add(listDeviceItem.getDevice());

        // Cloud info is requested for a one-element list, so the first entry of the reply belongs
        // to this device.
        Observable<List<DeviceCloudInfo>> cloudConfigObservable =
                CloudHelper.getCloudInoByDevList(devices, AchieveType.SERVER_FIRST).onErrorReturn(new Func1<Throwable, List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(Throwable throwable) {
                        return null;
                    }
                });

        GetChannelNameRequest getLoopRecordRequest = new GetChannelNameRequest();
        // The reply to ch_no 18 is turned into a LoopRecordStatus inside the stream, so the
        // combiner receives a finished value carrying this item's id.
        getLoopRecordRequest.setCh_no(18);
        Observable<LoopRecordStatus> loopRecordStatusObservable = Velravik.get().getDeviceSdk().command().getChannelName(listDeviceItem.getDevice().getCmdDeviceInfo(), getLoopRecordRequest)
                .flatMap(new Func1<GetChannelNameResponse, Observable<LoopRecordStatus>>() {
                    @Override
                    public Observable<LoopRecordStatus> call(GetChannelNameResponse getChannelNameResponse) {
                        DorbevoLog.d("-->> DeviceListModelImpl getDeviceConfigObservable rsp deviceid=" + listDeviceItem.getDeviceId() +
                                " data: " + (getChannelNameResponse != null ? getChannelNameResponse.getChan_name() : ""));
                        // Only a CCommonResponse is read; any other parse result leaves the status
                        // at the default of a new LoopRecordStatus.
                        CResponseImpl parseCmd = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                        LoopRecordStatus loopRecordStatus = new LoopRecordStatus();
                        loopRecordStatus.setDeviceId(listDeviceItem.getDeviceId());
                        if (parseCmd != null && parseCmd instanceof CCommonResponse) {
                            // A value of 1 means recording is on; any other value, such as 0 or 2,
                            // sets false.
                            loopRecordStatus.setStatus((int) parseCmd.getValue() == 1);
                        }
                        return Observable.just(loopRecordStatus);
                    }
                }).onErrorReturn(new Func1<Throwable, LoopRecordStatus>() {
                    // Catches errors from the command and from the mapping above alike, emitting
                    // null instead.
                    @Override
                    public LoopRecordStatus call(Throwable throwable) {
                        return null;
                    }
                });

        // Emits once all five sources have each emitted once; the first source is the item itself,
        // so the combiner mutates and returns the caller's instance.
        return Observable.zip(
                Observable.just(listDeviceItem),
                sdcStatusObservable,
                cameraStatusObservable,
                cloudConfigObservable,
                loopRecordStatusObservable,
                new Func5<ListDeviceItem, GetSdcStatusResponse, GetChannelNameResponse, List<DeviceCloudInfo>, LoopRecordStatus, ListDeviceItem>() {
                    @Override
                    public ListDeviceItem call(ListDeviceItem listDeviceItem, GetSdcStatusResponse getSdcStatusResponse, GetChannelNameResponse getChannelNameResponse, List<DeviceCloudInfo> deviceCloudInfos, LoopRecordStatus loopRecordStatus) {
                        if (getSdcStatusResponse != null) {
                            // Worked cases: size 0 and free 0 give false; size 64 and free 64 give
                            // true because size is not 0; size 0 and free 3 give true because size
                            // differs from free.
                            listDeviceItem.setMountedSDCard(getSdcStatusResponse.getSdSize() != getSdcStatusResponse.getSdFree() || getSdcStatusResponse.getSdSize() != 0);
                        }
                        if (getChannelNameResponse != null) {
                            CResponseImpl parseCmd = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                            if (parseCmd != null && parseCmd instanceof CCommonResponse) {
                                // Values 1 and 3 count as closed and any other value as open: 3
                                // gives setOpenCamera(false), 2 gives true. updateOpenCameraDe
                                // then receives the value just set.
                                listDeviceItem.setOpenCamera(!((int) parseCmd.getValue() == 1 || (int) parseCmd.getValue() == 3));
                                listDeviceItem.updateOpenCameraDe(listDeviceItem.isopenCamera());
                            }
                        }
                        if (CollectionUtil.isNotEmpty(deviceCloudInfos)) {
                            // Only the first cloud entry is read. NEAR_EXPIRE and OPENED_NORMAL
                            // both count as open and every other state as closed; the expiry time
                            // is copied whatever the state.
                            listDeviceItem.setOpenCloud(deviceCloudInfos.get(0).getCloudState() == CloudDetailState.NEAR_EXPIRE || deviceCloudInfos.get(0).getCloudState() == CloudDetailState.OPENED_NORMAL);
                            listDeviceItem.updateOpenCloudDe(listDeviceItem.isOpenCloud());
                            listDeviceItem.setCloudTime(deviceCloudInfos.get(0).getCloudInfo().getExpireTime());
                        }
                        // Null when the loop-record query failed, which keeps the item's earlier
                        // setting.
                        if (loopRecordStatus != null) {
                            listDeviceItem.setRecordLoop(loopRecordStatus.getStatus());
                        }
                        return listDeviceItem;
                    }
                });
    }

    /**
     * Public, and also the second stage of getDevicesConfigObservable. Runs the firmware check and
     * the base-info query over the collected ids, then DeviceInfoCache.filterListDeviceItem builds
     * the emitted list from the items and both replies. Neither request has an error fallback, so
     * an error from either one fails the returned stream.
     */
    public Observable<List<ListDeviceItem>> getDeviceInfoObservable(List<ListDeviceItem> deviceItems) {
        if (deviceItems == null || deviceItems.size() == 0) {
            return Observable.just(new ArrayList<ListDeviceItem>());
        }

        List<String> deviceIds = new ArrayList<>();
        for (ListDeviceItem listDeviceItem : deviceItems) {
            // Items without a Device contribute no id, so deviceIds can be shorter than
            // deviceItems.
            if (listDeviceItem.getDevice() != null) {
                deviceIds.add(listDeviceItem.getDevice().getDeviceId());
            }
        }
        // The upgrade type is taken from the first id alone and applied to the whole batch; when
        // there are no ids, an empty string is passed.
        String checkDevId = deviceIds.size() > 0 ? deviceIds.get(0) : "";
        // The account comes from GlobalPrefs for DorbevoApplication.mCtx.
        Observable<List<DevFirmwaveInfo>> firmwareCheckerObservable = FirmwaveChecker.checkFirmwave(DorbevoApplication.get(), GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account(),
                deviceIds, UpgradeTypeUtil.getUpgradeType(checkDevId));
        Observable<List<DeviceBaseInfo>> infoObservable = Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, deviceIds)
                .flatMap(new Func1<DeviceBaseInfoResultV4, Observable<List<DeviceBaseInfo>>>() {
                    @Override
                    public Observable<List<DeviceBaseInfo>> call(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                        // A null base-info list becomes an empty list, so the combiner never
                        // receives null from this source.
                        return Observable.just(deviceBaseInfoResultV4.getDeviceBaseInfoList() != null ? deviceBaseInfoResultV4.getDeviceBaseInfoList() : new ArrayList<>());
                    }
                });
        // Observable.just(deviceItems) brings the original list into the combiner next to both
        // replies.
        return Observable.zip(Observable.just(deviceItems), firmwareCheckerObservable, infoObservable, new Func3<List<ListDeviceItem>, List<DevFirmwaveInfo>, List<DeviceBaseInfo>, List<ListDeviceItem>>() {
            @Override
            public List<ListDeviceItem> call(List<ListDeviceItem> listDeviceItems, List<DevFirmwaveInfo> devFirmwaveInfos, List<DeviceBaseInfo> deviceBaseInfos) {
                return DeviceInfoCache.getInstance().filterListDeviceItem(listDeviceItems, devFirmwaveInfos, deviceBaseInfos);
            }
        });
    }

    /**
     * Same fan-out as getDeviceConfigObservable but without loop recording or the info stage. It
     * sets only openCloud, mountedSDCard and openCamera, and skips the update...De calls and the
     * cloud expiry time.
     */
    @Override
    public Observable<List<ListDeviceItem>> loadDeviceConfig(final List<ListDeviceItem> listDeviceItems) {
        if (listDeviceItems == null || listDeviceItems.size() == 0) {
            return Observable.just(new ArrayList<>());
        }

        List<Observable<ListDeviceItem>> observableList = new ArrayList<>();
        for (final ListDeviceItem listDeviceItem : listDeviceItems) {
            // Null items, items without a Device and non-IPC devices get no stream and drop out of
            // the result.
            if (listDeviceItem == null || listDeviceItem.getDevice() == null || listDeviceItem.getDevice().getDeviceType() != DeviceType.IPC) {
                continue;
            }

            List<Device> devices = new ArrayList<>();
            devices.add(listDeviceItem.getDevice());
            // This cloud lookup has no onErrorReturn, so an error from it passes through both zips
            // and ends the whole result with that error.
            Observable<List<DeviceCloudInfo>> cloudConfigObservable =
                    CloudHelper.getCloudInoByDevList(devices, AchieveType.SERVER_FIRST);
            GetSdcStatusRequest sdcStatusRequest = new GetSdcStatusRequest();
            sdcStatusRequest.setChannelNo(1);

            GetChannelNameRequest getChannelNameRequest = new GetChannelNameRequest();
            getChannelNameRequest.setCh_no(21);

            Observable<GetSdcStatusResponse> sdcStatusObservable = Velravik.get().getDeviceSdk().command().getSdcStatus(listDeviceItem.getDevice().getCmdDeviceInfo(), sdcStatusRequest).onErrorReturn(new Func1<Throwable, GetSdcStatusResponse>() {
                @Override
                public GetSdcStatusResponse call(Throwable throwable) {
                    return null;
                }
            });
            Observable<GetChannelNameResponse> cameraStatusObservable = Velravik.get().getDeviceSdk().command().getChannelName(listDeviceItem.getDevice().getCmdDeviceInfo(), getChannelNameRequest).onErrorReturn(new Func1<Throwable, GetChannelNameResponse>() {
                @Override
                public GetChannelNameResponse call(Throwable throwable) {
                    return null;
                }
            });

            // The source order here differs from getDeviceConfigObservable, with cloud second, and
            // the Func4 parameter order follows it.
            observableList.add(Observable.zip(Observable.just(listDeviceItem), cloudConfigObservable,
                    sdcStatusObservable,
                    cameraStatusObservable,
                    new Func4<ListDeviceItem, List<DeviceCloudInfo>, GetSdcStatusResponse, GetChannelNameResponse, ListDeviceItem>() {
                        @Override
                        public ListDeviceItem call(ListDeviceItem listDeviceItem, List<DeviceCloudInfo> deviceCloudInfos, GetSdcStatusResponse getSdcStatusResponse, GetChannelNameResponse getChannelNameResponse) {
                            if (deviceCloudInfos != null && deviceCloudInfos.size() > 0) {
                                listDeviceItem.setOpenCloud(deviceCloudInfos.get(0).getCloudState() == CloudDetailState.NEAR_EXPIRE || deviceCloudInfos.get(0).getCloudState() == CloudDetailState.OPENED_NORMAL);
                            }
                            if (getSdcStatusResponse != null) {
                                listDeviceItem.setMountedSDCard(getSdcStatusResponse.getSdSize() != getSdcStatusResponse.getSdFree() || getSdcStatusResponse.getSdSize() != 0);
                            }
                            if (getChannelNameResponse != null) {
                                CResponseImpl parseCmd = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                                if (parseCmd != null && parseCmd instanceof CCommonResponse) {
                                    listDeviceItem.setOpenCamera(!((int) parseCmd.getValue() == 1 || (int) parseCmd.getValue() == 3));
                                }
                            }
                            return listDeviceItem;
                        }
                    }));
        }
        // Reached when every item was skipped; emits an empty list rather than calling zip with no
        // sources.
        if (observableList.isEmpty()) {
            return Observable.just(new ArrayList<ListDeviceItem>());
        }
        // Each emitted element is the same instance as in the input list, already updated by its
        // Func4.
        return Observable.zip(observableList, new FuncN<List<ListDeviceItem>>() {
            @Override
            public List<ListDeviceItem> call(Object... args) {
                List<ListDeviceItem> itemList = new ArrayList<>();
                for (Object arg : args) {
                    itemList.add((ListDeviceItem) arg);
                }
                return itemList;
            }
        });
    }

    /**
     * Emits the input list unchanged. Its effect is the DeviceInfoCache update built from the
     * firmware check, base info and loop-record status of every item.
     */
    @Override
    public Observable<List<ListDeviceItem>> loadDeviceInfo(final List<ListDeviceItem> listDeviceItems) {
        if (listDeviceItems == null || listDeviceItems.size() == 0) {
            return Observable.just(new ArrayList<>());
        }

        List<String> deviceIds = new ArrayList<>();
        for (ListDeviceItem listDeviceItem : listDeviceItems) {
            if (listDeviceItem.getDevice() != null) {
                deviceIds.add(listDeviceItem.getDevice().getDeviceId());
            }
        }
        String checkDevId = deviceIds.size() > 0 ? deviceIds.get(0) : "";
        Observable<List<DevFirmwaveInfo>> firmwareCheckerObservable = FirmwaveChecker.checkFirmwave(DorbevoApplication.get(), GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account(),
                deviceIds, UpgradeTypeUtil.getUpgradeType(checkDevId));
        Observable<List<DeviceBaseInfo>> infoObservable = Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, deviceIds)
                .flatMap(new Func1<DeviceBaseInfoResultV4, Observable<List<DeviceBaseInfo>>>() {
                    @Override
                    public Observable<List<DeviceBaseInfo>> call(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                        return Observable.just(deviceBaseInfoResultV4.getDeviceBaseInfoList() != null ? deviceBaseInfoResultV4.getDeviceBaseInfoList() : new ArrayList<>());
                    }
                });

        // Any loop-record failure collapses the whole list to null; zip still emits, and
        // filterDeviceInfo receives null for that argument.
        Observable<List<LoopRecordStatus>> loopRecordObservable = getDeviceLoopRecordStatusObservable(listDeviceItems).onErrorReturn(new Func1<Throwable, List<LoopRecordStatus>>() {
            @Override
            public List<LoopRecordStatus> call(Throwable throwable) {
                return null;
            }
        });

        // Waits for all three requests; an error from the firmware or base-info request fails the
        // stream before the cache is updated.
        return Observable.zip(Observable.just(listDeviceItems), firmwareCheckerObservable, infoObservable, loopRecordObservable, new Func4<List<ListDeviceItem>, List<DevFirmwaveInfo>, List<DeviceBaseInfo>, List<LoopRecordStatus>, List<ListDeviceItem>>() {
            @Override
            public List<ListDeviceItem> call(List<ListDeviceItem> listDeviceItems, List<DevFirmwaveInfo> devFirmwaveInfos, List<DeviceBaseInfo> deviceBaseInfos, List<LoopRecordStatus> loopRecordStatuses) {
                List<DeviceInfo> deviceInfos = DeviceInfoCache.getInstance().filterDeviceInfo(listDeviceItems, devFirmwaveInfos, deviceBaseInfos, loopRecordStatuses);
                // The cache is replaced inside the combiner, so it changes only when every source
                // has emitted.
                DeviceInfoCache.getInstance().updateCache(deviceInfos);
                return listDeviceItems;
            }
        });
    }

    /**
     * Forwards the ids with a fixed leading argument of 1.
     */
    @Override
    public Observable<GetDeviceAreaResult> loadDeviceAreaInfo(List<String> deviceIds) {
        return Velravik.get().getPlatformDeviceInfoService().getDeviceArea(1, deviceIds);
    }

    /**
     * The map goes from device id to area string and is passed to the service as given.
     */
    @Override
    public Observable<SetDeviceAreaResult> setDeviceAreaInfo(Map<String, String> mapDeviceIdArea) {
        return Velravik.get().getPlatformDeviceInfoService().setDeviceArea(1, mapDeviceIdArea);
    }

    /**
     * Sends one ch_no 18 query per item and combines the replies in input order. Every item must
     * have a Device, because getDevice() is dereferenced without a check.
     */
    private Observable<List<LoopRecordStatus>> getDeviceLoopRecordStatusObservable(List<ListDeviceItem> listDeviceItems) {
        List<Observable<LoopRecordStatus>> observableList = new ArrayList<>();
        // One request object is shared by every device's command in the loop.
        GetChannelNameRequest getLoopRecordRequest = new GetChannelNameRequest();
        getLoopRecordRequest.setCh_no(18);
        for (ListDeviceItem listDeviceItem : listDeviceItems) {
            // A final copy captured by the anonymous mapper, so each status carries its own
            // device's id.
            final String deviceId = listDeviceItem.getDevice().getDeviceId();
            Observable<LoopRecordStatus> loopRecordStatusObservable = Velravik.get().getDeviceSdk().command().getChannelName(listDeviceItem.getDevice().getCmdDeviceInfo(), getLoopRecordRequest)
                    .flatMap(new Func1<GetChannelNameResponse, Observable<LoopRecordStatus>>() {
                        @Override
                        public Observable<LoopRecordStatus> call(GetChannelNameResponse getChannelNameResponse) {
                            DorbevoLog.e("-->>DeviceListModelImpl getDeviceLoopRecord rsp deviceid=" + deviceId +
                                    " data: " + (getChannelNameResponse != null ? getChannelNameResponse.getChan_name() : ""));
                            // Same parsing rule as getDeviceConfigObservable: only a
                            // CCommonResponse with value 1 sets the status to true.
                            CResponseImpl parseCmd = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                            LoopRecordStatus loopRecordStatus = new LoopRecordStatus();
                            loopRecordStatus.setDeviceId(deviceId);
                            if (parseCmd != null && parseCmd instanceof CCommonResponse) {
                                loopRecordStatus.setStatus((int) parseCmd.getValue() == 1);
                            }
                            return Observable.just(loopRecordStatus);
                        }
                    });

            observableList.add(loopRecordStatusObservable);
        }

        // No per-device error fallback here, so one failing device fails this zip; loadDeviceInfo
        // turns that failure into a null list.
        return Observable.zip(observableList, new FuncN<List<LoopRecordStatus>>() {
            @Override
            public List<LoopRecordStatus> call(Object... args) {
                List<LoopRecordStatus> loopRecordStatuses = new ArrayList<>();
                if (args != null) {
                    for (int idx = 0; idx < args.length; ++idx) {
                        loopRecordStatuses.add((LoopRecordStatus) args[idx]);
                    }
                }
                return loopRecordStatuses;
            }
        });
    }

    /**
     * Writes a complete alarm configuration on channel 1. Only the motion and sound levels come
     * from the caller; the four other detections are forced to Close, overwriting whatever they
     * were. Results are delivered on the Android main thread.
     */
    @Override
    public Observable<BaseCmdResponse> setMotionDetection(String deviceId, AlarmLevel motionLevel, AlarmLevel audioLevel) {
        SetAlarmRequest setAlarmRequest = new SetAlarmRequest();
        setAlarmRequest.setMotion_detection(motionLevel);
        setAlarmRequest.setCh_no(1);
        setAlarmRequest.setOpeni2o_detection(AlarmLevel.Close);
        setAlarmRequest.setOpensound_detection(audioLevel);
        setAlarmRequest.setShadow_detection(AlarmLevel.Close);
        setAlarmRequest.setSmoke_detection(AlarmLevel.Close);
        setAlarmRequest.setOther_detection(AlarmLevel.Close);
        // The id must be present in DeviceCache, because the device is dereferenced without a null
        // check.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return Velravik.get().getDeviceSdk().command().setAlarm(device.getCmdDeviceInfo(), setAlarmRequest).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the alarm settings on channel 1 of a cached device; an id missing from DeviceCache
     * returns an error stream and sends no command.
     */
    @Override
    public Observable<GetAlarmResponse> getMotionDetection(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            return Observable.error(null);
        }
        GetAlarmRequest getAlarmRequest = new GetAlarmRequest();
        getAlarmRequest.setCh_no(1);
        return Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), getAlarmRequest);
    }

    /**
     * Emits a single Boolean that is true when the newest system message, or the newest motion
     * message of any listed device, is newer than its stored last-read time.
     */
    @Override
    public Observable<Boolean> loadMsgAbstract(List<String> onlineDeviceList) {
        // A null or empty device list emits false at once, so system messages go unchecked in that
        // case as well.
        if (onlineDeviceList == null || onlineDeviceList.size() == 0) {
            return Observable.from(new Boolean[]{ false });
        }

        List<Observable<GetDevMsgListResult>> devMsgObservableList = new ArrayList<>();
        for (String deviceId : onlineDeviceList) {
            // Each device asks for one motion message, from 0 up to now plus 10 minutes (600000
            // ms), so messages stamped a little ahead of the local clock still count.
            devMsgObservableList.add(MessageService.getService()
                    .getDevMsgList(70, deviceId, PushMsgType.MOTION, 0, System.currentTimeMillis() + (10 * 60 * 1000), 1));
        }

        // The system query uses the same upper bound and a count of 1; zip waits for it and for
        // every device query, and an error in any of them fails the Boolean.
        return Observable.zip(
                MessageService.getService().getSysMsgListV5(20, System.currentTimeMillis() + (10 * 60 * 1000), 1),
                Observable.zip(devMsgObservableList,
                        new FuncN<List<GetDevMsgListResult>>() {
                            @Override
                            public List<GetDevMsgListResult> call(Object... args) {
                                List<GetDevMsgListResult> resultList = new ArrayList<>();
                                for (Object arg : args) {
                                    GetDevMsgListResult result = (GetDevMsgListResult) arg;
                                    resultList.add(result);
                                }
                                return resultList;
                            }
                        }), new Func2<GetSysMsgListResultV5, List<GetDevMsgListResult>, Boolean>() {
                    @Override
                    public Boolean call(GetSysMsgListResultV5 getSysMsgListResultV5, List<GetDevMsgListResult> getDevMsgListResultList) {
                        boolean hasRead = false;
                        String account = GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account();
                        // Last-read times are stored per account with a default of 0, so on an
                        // account that has never read anything, any message with a positive
                        // createTime counts as new.
                        long lastReadTime = GlobalPrefs.getLong(DorbevoApplication.mCtx, account, "system_message_last_read_time", 0);
                        if (getSysMsgListResultV5
                                != null) {
                            if (getSysMsgListResultV5.messages() != null) {
                                if (getSysMsgListResultV5.messages().size() > 0) {
                                    // Example: a lastReadTime of 1000 and a newest createTime of
                                    // 1500 set the flag, and the per-device checks below are
                                    // skipped.
                                    if (lastReadTime < getSysMsgListResultV5.messages().get(0).createTime) {
                                        hasRead = true;
                                    }
                                }
                            }
                        }
                        if (!hasRead) {
                            if (getDevMsgListResultList != null && getDevMsgListResultList.size() > 0) {
                                for (GetDevMsgListResult result : getDevMsgListResultList) {
                                    if (result != null) {
                                        if (result.getMsgs() != null) {
                                            if (result.getMsgs().size() > 0) {
                                                // The key is
                                                // "<deviceId>_device_message_last_read_time", built
                                                // from the message's own device id and stored under
                                                // the same account.
                                                String key = String.format("%s_%s", result.getMsgs().get(0).getDeviceId(), "device_message_last_read_time");
                                                long lastDevMsgTime = GlobalPrefs.getLong(DorbevoApplication.mCtx, account, key, 0);
                                                // Any single device with a newer message sets the
                                                // flag; the loop runs on but never clears it.
                                                if (lastDevMsgTime < result.getMsgs().get(0).getCreateTime()) {
                                                    hasRead = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return hasRead;
                    }
                });
    }
}
