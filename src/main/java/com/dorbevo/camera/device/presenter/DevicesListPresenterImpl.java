/*
 * Runs the device list screen's work: each public method starts an RxJava request through the
 * device, message or account layers and reports the outcome to a weakly held list view, mostly on
 * the Android main thread. Device loading keeps only IPC devices that have product types. If
 * loading fails, DeviceCache decides between a full error page and a plain error message. Camera
 * removal, sleep state and motion detection each act on one device id, and removal updates
 * DeviceCache on success. Sleep state is written and read as a numeric config on channel 21
 * through commands that ProtocolHelper builds and parses. Several results reach the view as the
 * literal "SUCCESS" or as an error text passed through the same notify method.
 */
package com.dorbevo.camera.device.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.dorbevo.R;
import com.dorbevo.camera.account.model.IPlatformUpgradeModel;
import com.dorbevo.camera.account.model.PlatformUpgradeModel;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.device.model.DeviceListModelImpl;
import com.dorbevo.camera.device.model.IDevicesListModel;
import com.dorbevo.camera.device.view.IDevicesListView;
import com.dorbevo.camera.message.bean.DevMsgUnreadInfo;
import com.dorbevo.camera.message.bean.MsgUnreadInfo;
import com.dorbevo.camera.message.model.IMessageModel;
import com.dorbevo.camera.message.model.MessageModelImpl;
import com.dorbevo.camera.protocol.ProtocolHelper;
import com.dorbevo.camera.protocol.response.CCommonResponse;
import com.dorbevo.camera.protocol.response.CResponseImpl;
import com.dorbevo.camera.smart.cache.DeviceListCache;
import com.dorbevo.camera.smart.db.dao.VelravikDevReportService;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.util.Util;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.network.account.AccountService;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.BindDeviceResult;
import com.dorbevo.network.base.utils.RxUtil;
import com.dorbevo.network.device.DeviceService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter behind IDevicesListView. It holds no list state of its own: device data lives in
 * DeviceCache, DeviceListCache and the view, and this class only starts requests and forwards
 * their results.
 */
public class DevicesListPresenterImpl implements IDevicesListPresenter {
    /**
     * Held weakly so that a pending request does not keep the view reachable. Because the view may
     * be collected while a request is in flight, every callback reads it through get() or
     * getView() before use.
     */
    private WeakReference<IDevicesListView> devicesListView;
    /**
     * Source of the device observables (list, online info, area, config, delete, command get/set,
     * motion detection). All device calls in this class go through it.
     */
    private IDevicesListModel devicesListModel;
    private IPlatformUpgradeModel mPlatformUpgradeModel;
    private IMessageModel mMessageModel;

    /**
     * Builds its own concrete models rather than receiving them, so every presenter instance gets
     * fresh DeviceListModelImpl, PlatformUpgradeModel and MessageModelImpl objects.
     */
    public DevicesListPresenterImpl(IDevicesListView view) {
        this.devicesListView = new WeakReference<>(view);
        devicesListModel = new DeviceListModelImpl();
        mPlatformUpgradeModel = new PlatformUpgradeModel();
        mMessageModel = new MessageModelImpl();
    }

    /**
     * Turns a cleared weak reference into a checked IllegalAccessException, so loadDevices can
     * bail out through one catch block instead of null-checking before each view call.
     */
    private IDevicesListView getView() throws IllegalAccessException {
        if (this.devicesListView.get() != null) {
            return this.devicesListView.get();
        } else {
            throw new IllegalAccessException("main view is recycled");
        }
    }

    @Override
    public void loadMsgAbstract(List<String> deviceIds) {
        mMessageModel.getMsgUnreadObservable(deviceIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgUnreadInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MsgUnreadInfo msgUnreadInfo) {
                        if (msgUnreadInfo == null) return;
                        if (devicesListView.get() != null) {
                            boolean hasUnreadMsg = false;
                            // Starts from the system unread count, then adds each device's count.
                            // For example, system 0 plus devices with 2 and 0 gives 2, which sets
                            // hasUnreadMsg to true. Only a total of 0 or less reports false.
                            int msgUnreadCount = msgUnreadInfo.getSystemUnreadCount();
                            for (DevMsgUnreadInfo devMsgUnreadInfo : CollectionUtil.safeFor(msgUnreadInfo.getDevMsgUnreadInfos())) {
                                msgUnreadCount += devMsgUnreadInfo.getUnreadCount();
                            }
                            if (msgUnreadCount > 0) hasUnreadMsg = true;
                            devicesListView.get().notifyGetUnreadMsgSuccess(hasUnreadMsg);
                        }
                    }
                });
    }

    @Override
    public void loadDeviceOnlineInfo(final String deviceId) {
        devicesListView.get().showLoadingDialog();
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        devicesListModel.loadDevicesOnlineInfo(deviceIds)
                .flatMap(new Func1<GetDeviceOnlineInfoResult, Observable<DeviceOnlineInfo>>() {
                    @Override
                    public Observable<DeviceOnlineInfo> call(GetDeviceOnlineInfoResult result) {
                        List<DeviceOnlineInfo> deviceOnlineInfos = result.getDeviceOnlineInfos();
                        for (DeviceOnlineInfo info : deviceOnlineInfos) {
                            // Matches by deviceId equality, because the result is a list and may
                            // contain other entries. The first match wins.
                            if (info.getDeviceId().equals(deviceId)) {
                                return Observable.just(info);
                            }
                        }
                        // Emits null rather than an error when no entry matches, so the success
                        // callback below is the one that reports get_fail.
                        return Observable.just(null);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceOnlineInfo>() {
                    @Override
                    public void call(DeviceOnlineInfo deviceOnlineInfo) {
                        if (devicesListView.get() != null) {
                            if (deviceOnlineInfo == null) {
                                devicesListView.get().notifyDeviceOnlineInfoFailed(DorbevoApplication.get().getString(R.string.get_fail));
                            } else {
                                devicesListView.get().notifyDeviceOnlineInfo(deviceOnlineInfo);
                            }
                            // The dialog is hidden after the notify call on success, but before it
                            // on error. Both paths do hide it.
                            devicesListView.get().hideLoadingDialog();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (devicesListView.get() != null) {
                            devicesListView.get().hideLoadingDialog();
                            devicesListView.get().notifyDeviceOnlineInfoFailed(Util.errorMsg(throwable));
                        }
                    }
                });
    }


    @Override
    public void loadDevices() {
        // Guards only the model field, which the constructor always sets. A view cleared later is
        // handled by the getView() catches.
        if (devicesListModel == null || devicesListModel == null) {
            throw new NullPointerException("main model or view is null");
        }
        try {
            // showLoadingDialog is requested here through getView() and again just below through
            // the weak reference when it is still set.
            getView().showLoadingDialog();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (devicesListView.get() != null) {
            devicesListView.get().showLoadingDialog();
        }
        devicesListModel.loadDevices()
                .flatMap(new Func1<List<Device>, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(List<Device> list) {
                        List<Device> resultList = new ArrayList<>();
                        for (Device device : list) {
                            // A device is kept only when it has a non-empty product type list and
                            // its type is DeviceType.IPC. For example, a device with product types
                            // but a non-IPC type is skipped.
                            if (device.getProductTypes() == null || device.getProductTypes().isEmpty() || device.getDeviceType() != DeviceType.IPC)
                                continue; //Exclude non-ipc devices
                            resultList.add(device);
                        }
                        return Observable.just(resultList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Device>>() {
                    @Override
                    public void call(List<Device> list) {
                        try {
                            getView().hideLoadingDialog();
                            getView().showDevices(list);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        try {
                            getView().hideLoadingDialog();
                            // On failure, looks at the devices already in DeviceCache. With none
                            // cached there is nothing to show, so the whole page becomes an error
                            // page. Otherwise the existing list stays and only the error text is
                            // shown.
                            List<Device> deviceList = DeviceCache.getInstance().getAllDevices();
                            if (deviceList == null || deviceList.isEmpty()) {
                                getView().showErrorPage();
                            } else {
                                if (getView() != null) getView().showError(Util.errorMsg(e));
                            }
                        } catch (IllegalAccessException illegalAccessException) {
                            illegalAccessException.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Requests bound devices from DeviceService with arguments 1 and 5, not from devicesListModel.
     * This method is not part of the interface and sends nothing to the view.
     */
    public void loadDorbevoDevices() {
        RxUtil.wrapperObservable(DeviceService.getService().getBindDevices(1, 5))
                .subscribe(new Observer<BaseResponse<BindDeviceResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<BindDeviceResult> bindDeviceResultBaseResponse) {
                        // Reads the payload only when the response is non-null and its code equals
                        // StateCode.SUCCESS.code. Errors are ignored.
                        if (bindDeviceResultBaseResponse != null && bindDeviceResultBaseResponse.getCode() == StateCode.SUCCESS.code) {
                            BindDeviceResult result = bindDeviceResultBaseResponse.getData();

                        }
                    }
                });
    }

    @Override
    public void loadDevicesAreaInfo(List<String> camNumList) {
        devicesListModel.loadDeviceAreaInfo(camNumList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetDeviceAreaResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (devicesListView.get() != null) {
                            devicesListView.get().notifyLoadDeviceAreaInfoFailed(Util.errorMsg(e));
                        }
                    }

                    @Override
                    public void onNext(GetDeviceAreaResult getDeviceAreaResult) {
                        Log.d("DevicesListPresenter", "-->> DevicesListPresenterImpl loadDevicesAreaInfo onNext");
                        // A null result is dropped without any callback, so the view receives
                        // neither the success nor the failure notification in that case.
                        if (getDeviceAreaResult != null) {
                            if (devicesListView.get() != null) {
                                devicesListView.get().notifyLoadDeviceAreaInfoSuccess(getDeviceAreaResult.getDeviceAreaMap());
                            }
                        }
                    }
                });
    }

    @Override
    public void setDevicesAreaInfo(Map<String, String> areaMap) {
        devicesListModel.setDeviceAreaInfo(areaMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SetDeviceAreaResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (devicesListView.get() != null) {
                            devicesListView.get().notifySetDeviceAreaInfoState(Util.errorMsg(e));
                        }
                    }

                    @Override
                    public void onNext(SetDeviceAreaResult setDeviceAreaResult) {
                        if (devicesListView.get() != null) {
                            devicesListView.get().notifySetDeviceAreaInfoState("SUCCESS");
                        }
                    }
                });
    }

    @Override
    public void removeCamera(final String deviceId, final String accountId) {
        if (devicesListView.get() != null) {
            devicesListView.get().showLoadingDialog();
        }
        //call api delete my device
        if (DorbevoDeviceHelper.isMyDanaDevice(DeviceCache.getInstance().getDevice(deviceId)) && !DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            Log.d("DELETE CAMERA", "delete my device");
            devicesListModel.deleteMyCamera(deviceId)
                    .flatMap(new Func1<UserDeviceDelResult, Observable<UserDeviceDelResult>>() {
                        @Override
                        public Observable<UserDeviceDelResult> call(UserDeviceDelResult userDeviceDelResult) {
                            // Runs in flatMap, before the switch to the main thread, and only
                            // after the server delete has emitted a result. A failed delete
                            // therefore leaves the local report record in place.
                            VelravikDevReportService.getInstance().deleteVelravikReportDev(deviceId, accountId);
                            return Observable.just(userDeviceDelResult);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserDeviceDelResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (devicesListView.get() != null) {
                                // Own-device deletion failure reports the localized
                                // settings_delete_fail text, not the throwable's message as the
                                // other two paths do.
                                devicesListView.get().notifyRemoveCameraResult(DorbevoApplication.get().getString(R.string.settings_delete_fail), deviceId);
                                devicesListView.get().hideLoadingDialog();
                            }
                        }

                        @Override
                        public void onNext(UserDeviceDelResult userDeviceDelResult) {
                            //刷新 device cache
                            DeviceCache.getInstance().removeDevice(deviceId);
                            if (devicesListView.get() != null) {
                                devicesListView.get().notifyRemoveCameraResult("SUCCESS", deviceId);
                                devicesListView.get().hideLoadingDialog();
                            }
                        }
                    });
        } else if (DorbevoDeviceHelper.isMyDanaDevice(DeviceCache.getInstance().getDevice(deviceId)) && DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            Log.e("DELETE CAMERA", "delete my sub device");
            // Own sub devices go through deleteSubDevice, and no report record is touched on this
            // path.
            devicesListModel.deleteSubDevice(deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DeleteSubDeviceResult>() {
                                   @Override
                                   public void call(DeleteSubDeviceResult deleteSubDeviceResult) {
                                       // Calls toString on the result, so this callback assumes
                                       // the delete emitted a non-null result.
                                       Log.e("DELETE CAMERA", "delete sub device deleteSubDeviceResult" + deleteSubDeviceResult.toString());
                                       //刷新 device cache
                                       DeviceCache.getInstance().removeDevice(deviceId);
                                       if (devicesListView.get() != null) {
                                           devicesListView.get().notifyRemoveCameraResult("SUCCESS", deviceId);
                                           devicesListView.get().hideLoadingDialog();
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    if (devicesListView.get() != null) {
                                        devicesListView.get().hideLoadingDialog();
                                        devicesListView.get().notifyRemoveCameraResult(Util.errorMsg(throwable), deviceId);
                                    }
                                }
                            });
        } else if (!DorbevoDeviceHelper.isMyDanaDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            Log.e("DELETE CAMERA", "delete share device");
            // Devices that are not own are removed with deleteSharedDevice. On success the cache
            // and view are handled the same way as in the other paths.
            devicesListModel.deleteSharedDevice(deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserDeviceShareDelResult>() {
                                   @Override
                                   public void call(UserDeviceShareDelResult userDeviceShareDelResult) {
                                       //刷新 device cache
                                       DeviceCache.getInstance().removeDevice(deviceId);
                                       if (devicesListView.get() != null) {
                                           devicesListView.get().notifyRemoveCameraResult("SUCCESS", deviceId);
                                           devicesListView.get().hideLoadingDialog();
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    if (devicesListView.get() != null) {
                                        devicesListView.get().hideLoadingDialog();
                                        devicesListView.get().notifyRemoveCameraResult(Util.errorMsg(throwable), deviceId);
                                    }
                                }
                            });
        }

    }

    @Override
    public void setSleepState(final String deviceId, boolean sleep, boolean openSound) {
        int sleepConfig = 0;
        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(deviceId);
        ListDeviceItem cacheListDeviceItem = DeviceListCache.getInstance().getCacheById(deviceId);
        // Older firmware on the IPC_720 model takes only two values: sleep maps to 1 and awake to
        // 0, and openSound is ignored. Versions are compared after Util.convertDeviceVersion turns
        // both strings into numbers.
        if (deviceInfo != null && IpcType.getIpcType(deviceInfo.getModel()) == IpcType.IPC_720 && Util.convertDeviceVersion(deviceInfo.getVersionCode()) < Util.convertDeviceVersion("2.6.26")) {
            sleepConfig = sleep ? 1 : 0;
        } else {
            // Other devices combine the two flags into four values. Sleep with sound gives 1,
            // sleep without sound gives 3, awake with sound gives 0, and awake without sound gives
            // 2. For example, sleep=true and openSound=false sends 3, which getSleepState reads
            // back as sleeping.
            sleepConfig = sleep ? (openSound ? 1 : 3) : (openSound ? 0 : 2);
        }
        // The caches are updated only when DeviceInfo is found for the id. cacheListDeviceItem is
        // then used without its own null check.
        if (deviceInfo != null) {
            deviceInfo.setOpenCamera(!sleep);
            cacheListDeviceItem.updateOpenCameraDe(!sleep);
            // Open status is derived from the item's open-camera flag just set above: 1 when open,
            // 0 when sleeping.
            cacheListDeviceItem.setOpenStatus(cacheListDeviceItem.isopenCamera() ? 1 : 0);
        }
        SetChannelNameRequest request = new SetChannelNameRequest();
        // Channel 21 carries the sleep setting. getSleepState reads the same channel, so both must
        // change together.
        request.setCh_no(21);
        request.setChan_name(ProtocolHelper.buildSetSleepCmd(sleepConfig));
        // The command is built by getCmdDeviceInfo. Failure is reported through
        // notifySetSleepStateResult with false and the error text, and the cached state changed
        // above is not restored.
        devicesListModel.setData(getCmdDeviceInfo(deviceId), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseCmdResponse>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (devicesListView.get() != null) {
                    devicesListView.get().notifySetSleepStateResult(deviceId, false, Util.errorMsg(e));
                }
            }

            @Override
            public void onNext(BaseCmdResponse baseCmdResponse) {
                // Logs the response code, but any response that reaches onNext counts as success,
                // whatever its code.
                DorbevoLog.e("-->>set KEY_SLEEP_STATE rsp code: " + baseCmdResponse.getCode());
                if (devicesListView.get() != null) {
                    devicesListView.get().notifySetSleepStateResult(deviceId, !sleep, "SUCCESS");
                }
            }
        });
    }

    @Override
    public void getSleepState(final String deviceId) {
        GetChannelNameRequest request = new GetChannelNameRequest();
        request.setCh_no(21);
        devicesListModel.getData(getCmdDeviceInfo(deviceId), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetChannelNameResponse>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (devicesListView.get() != null) {
                    devicesListView.get().notifyGetSleepStateFailed(deviceId, Util.errorMsg(e));
                }
            }

            @Override
            public void onNext(GetChannelNameResponse getChannelNameResponse) {
                DorbevoLog.e("-->>get KEY_SLEEP_STATE rsp data: " + getChannelNameResponse.getChan_name());
                CResponseImpl response = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                if (response != null && response instanceof CCommonResponse) {
                    if (devicesListView.get() != null) {
                        // Values 1 and 3 are the two sleep encodings written by setSleepState, so
                        // both mean sleeping. Any other value, such as 0 or 2, reports the camera
                        // as open.
                        boolean isSleeping = (int) response.getValue() == 1 || (int) response.getValue() == 3;
                        devicesListView.get().notifyGetSleepStateSuccess(deviceId, !isSleeping);
                    }
                } else {
                    if (devicesListView.get() != null) {
                        devicesListView.get().notifyGetSleepStateFailed(deviceId, DorbevoApplication.get().getString(R.string.unable_to_parse_response));
                    }
                }
            }
        });
    }

    @Override
    public void loadDevicesConfig(List<ListDeviceItem> deviceList) {
        // A null or empty list skips the request and the loading dialog, and is passed straight
        // back to the success callback as is. That callback may therefore receive null.
        if (deviceList == null || deviceList.size() == 0) {
            if (devicesListView.get() != null) {
                devicesListView.get().notifyLoadDeviceConfigSuccess(deviceList);
            }
            return;
        }

        if (devicesListView.get() != null) {
            devicesListView.get().showLoadingDialog();
        }
        devicesListModel.loadDeviceConfig(deviceList)
                .flatMap(new Func1<List<ListDeviceItem>, Observable<List<ListDeviceItem>>>() {
                    @Override
                    public Observable<List<ListDeviceItem>> call(List<ListDeviceItem> listDeviceItems) {
                        // Chains loadDeviceInfo on the list produced by loadDeviceConfig, so the
                        // info request sees the config results. An error in either step goes to
                        // the single error handler below.
                        return devicesListModel.loadDeviceInfo(listDeviceItems);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ListDeviceItem>>() {
                    @Override
                    public void call(List<ListDeviceItem> aListDeviceItems) {
                        if (devicesListView.get() != null) {
                            devicesListView.get().hideLoadingDialog();
                            devicesListView.get().notifyLoadDeviceConfigSuccess(aListDeviceItems);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (devicesListView.get() != null) {
                            devicesListView.get().hideLoadingDialog();
                            devicesListView.get().notifyLoadDeviceConfigFail(Util.errorMsg(throwable));
                        }
                    }
                });
    }

    @Override
    public void setMotionDetection(final String deviceId, AlarmLevel alarmLevel, AlarmLevel soundAlarmLevel) {
        if (DeviceCache.getInstance().getDevice(deviceId) == null) return;
        devicesListModel.setMotionDetection(deviceId, alarmLevel, soundAlarmLevel).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                if (devicesListView.get() != null) {
                    devicesListView.get().notifySetDetectionFailed(deviceId, Util.errorMsg(throwable));
                }
            }

            @Override
            public void onNext(BaseCmdResponse baseCmdResponse) {
                if (devicesListView.get() != null) {
                    devicesListView.get().notifySetDetectionSuccess(deviceId);
                }
            }
        });
    }

    @Override
    public void getMotionDetection(final String deviceId) {
        if (DeviceCache.getInstance().getDevice(deviceId) == null) return;
        devicesListModel.getMotionDetection(deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetAlarmResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                if (devicesListView.get() != null) {
                    devicesListView.get().notifyGetDetectionFailed(deviceId, Util.errorMsg(throwable));
                }
            }

            @Override
            public void onNext(GetAlarmResponse getAlarmResponse) {
                if (devicesListView.get() != null) {
                    devicesListView.get().notifyGetDetectionSuccess(deviceId, getAlarmResponse.getMotion_detection(), getAlarmResponse.getOpensound_detection());
                }
            }
        });
    }

    @Override
    public void reportUserInfo(String tempUserId, String permPassword, String phoneNumber, String email, int gender, String nFirst, String androidPush, String countryCode, int height, int weight, String timezone, String address, String zip, String remark, String iosPush, String birthday, String birthYear, String tempPassword) {
        TextUtils.isEmpty(address);
        RxUtil.wrapperObservable(AccountService.getService().putUserInfo(weight, height, timezone, countryCode, email, phoneNumber, nFirst, androidPush, address, zip, remark, iosPush, birthday, birthYear, tempPassword)).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Reads the data only when the response is non-null and its code equals
                // StateCode.SUCCESS.code.
                if (baseResponse != null && baseResponse.getCode() == StateCode.SUCCESS.code) {
                    Object data = baseResponse.getData();

                }
            }
        });
    }


    /**
     * Builds a new command target for each call: the given id, IPC device type, NORMAL live type
     * and fixed login name and password. setSleepState and getSleepState both use it, so both
     * address the device with the same settings.
     */
    private CmdDeviceInfo getCmdDeviceInfo(String deviceId) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(deviceId);
        cmdDeviceInfo.setDevice_type(DeviceType.IPC);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        return cmdDeviceInfo;
    }
}
