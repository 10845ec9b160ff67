/*
 * Presenter for a camera's information screen. It turns model, SDK and DeviceService calls into
 * ICamInfoView callbacks, most of them observed on the Android main thread. loadInfos,
 * loadFirmwareVersion and startUpdateCheck each start their requests and then call startTime on
 * the device's SuspendManager. Two long-running loops are kept in fields so they can be stopped
 * later: checkObservable repeats the firmware check, and mQueryUpdateTask polls the update status.
 * getDanaInquire asks the server whether an update exists and routes the reply through
 * dealDorbevoUpdate. startUpdateDorbevo sends the update command to the camera and, once the
 * camera answers, starts the looping status poll.
 */
package com.dorbevo.camera.setting.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.lowpower.manager.SuspendManager;
import com.dorbevo.camera.protocol.ProtocolHelper;
import com.dorbevo.camera.setting.model.CamInfoModelImpl;
import com.dorbevo.camera.setting.model.ICamInfoModel;
import com.dorbevo.camera.setting.view.ICamInfoView;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.DeviceUpdateStatusResult;
import com.dorbevo.network.base.bean.entity.UpdateVersionResult;
import com.dorbevo.network.device.DeviceService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CamInfoPresenterImpl implements ICamInfoPresenter, SuspendManager.TimeCount {
    private ICamInfoView view;
    /**
     * Created here rather than injected, so every presenter instance owns its own model.
     */
    private ICamInfoModel model = new CamInfoModelImpl();
    /**
     * Subscription of the repeating firmware check started by startUpdateCheck. It is overwritten
     * on each start, and cancelUpdateCheck unsubscribes only the one held here.
     */
    Subscription checkObservable;
    /**
     * Handle for the update-status polling loop. It is replaced on every
     * queryDorbevoDeviceUpdateStatus call, and the previous loop is stopped first.
     */
    private Subscription mQueryUpdateTask;

    public CamInfoPresenterImpl(ICamInfoView view) {
        this.view = view;
    }

    @Override
    public void rename(final String deviceId, final String name) {
        // The view tells success from failure by the literal "SUCCESS". A result that is not
        // successful and a thrown error both produce the same localized rename_failed text.
        model.rename(deviceId, name).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserDeviceEditResult>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                view.notifySetCameraAliasResult(DorbevoApplication.get().getString(R.string.rename_failed));
            }

            @Override
            public void onNext(UserDeviceEditResult userDeviceEditResult) {
                if (userDeviceEditResult.success()) {
                    view.notifySetCameraAliasResult("SUCCESS");
                } else {
                    view.notifySetCameraAliasResult(DorbevoApplication.get().getString(R.string.rename_failed));
                }
            }
        });
    }

    @Override
    public void loadInfos(final String deviceId) {
        // Three independent requests start here, and their callbacks may arrive in any order.
        // Errors in all three are dropped, so the matching view fields simply stay unfilled.
        model.getDevice(deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Device>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(Device device) {
                // The view is checked for null in each callback because replies can arrive after
                // the view has been released.
                if (view != null) {
                    view.onGetDeviceId(deviceId, device.getAlias(), device);
                    view.onGetOwner(DeviceHelper.getDeviceOwnerAlias(device));
                }
            }
        });
        // Net info is asked of the camera itself, addressed with the command descriptor from
        // getCmdDeviceInfo, and subscribed on an IO thread.
        model.getNetInfo(getCmdDeviceInfo(deviceId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetNetInfoResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(GetNetInfoResponse response) {
                if (view != null) {
                    view.onGetIP(response.getIpaddr());
                }
            }
        });
        model.getDeviceBaseInfo(deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeviceBaseInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(DeviceBaseInfo deviceBaseInfo) {
                if (view != null) {
                    view.onGetProducer(deviceBaseInfo.getFactoryName());
                    view.notifyGetModelSuccess(deviceBaseInfo.getProductMode());
                }
            }
        });
        // Runs as soon as the requests are started, not after they finish.
        startTime(deviceId);
    }

    @Override
    public void loadFirmwareVersion(final String deviceId) {
        model.getDeviceFirmwareVersion(deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<DevFirmwaveInfo>>() {
            @Override
            public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                Log.e("firmware", "devFirmwareInfos");
                // A null or empty list produces no callback. Only the first entry is used, even
                // when more than one is returned.
                if (devFirmwaveInfos != null && devFirmwaveInfos.size() > 0) {
                    DevFirmwaveInfo firmwaveInfo = devFirmwaveInfos.get(0);
                    String newVersion = firmwaveInfo.getNewestFirmwaveInfo().getRomVersion();
                    String changeLog = firmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog();
                    view.onGetDeviceFirmwareVersion(firmwaveInfo.getDeviceId(), firmwaveInfo.getCurrentFirmwaveInfo().getRomVersion(), firmwaveInfo.getNewestFirmwaveInfo().getRomVersion(), firmwaveInfo.isNeedUpgrade(), firmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("firmware", "devFirmwareInfos error = " + throwable.getMessage());
            }
        });
        startTime(deviceId);
    }

    @Override
    public void startUpdateCheck(final String deviceId) {
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        // repeatWhen resubscribes 6000 ms after each completion, so the check runs again about
        // every six seconds plus request time until cancelUpdateCheck. An error ends the loop
        // silently, because repeatWhen reacts only to completion.
        checkObservable = FirmwaveChecker.checkFirmwave(DorbevoApplication.get(), UserCache.getCache().getUser().getAccountName(),
                deviceIds, UpgradeTypeUtil.getUpgradeType(deviceId))
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        return observable.delay(6000, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                        // The emitted list itself is not used. Instead FirmwaveHelper is read for
                        // this account and device with types 1 and 0, and both results go to the
                        // view together.
                        view.onFirmwareInfo(FirmwaveHelper.getDevFirmwaveInfoByType(DorbevoApplication.get(),
                                UserCache.getCache().getUser().getAccountName(), deviceId, 1),
                                FirmwaveHelper.getDevFirmwaveInfoByType(DorbevoApplication.get(), UserCache.getCache().getUser().getAccountName(),
                                        deviceId, 0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        startTime(deviceId);
    }

    @Override
    public void cancelUpdateCheck() {
        // The isUnsubscribed check makes repeated cancels, or a cancel after the loop has ended,
        // harmless.
        if (checkObservable != null && !checkObservable.isUnsubscribed()) {
            checkObservable.unsubscribe();
        }
    }

    @Override
    public void startTime(String deviceId) {
        // Delegates to the SuspendManager instance kept for this device id.
        SuspendManager.getInstance(deviceId).startTime();
    }

    /**
     * Builds the descriptor that getNetInfo and setData use to address the camera: an IPC device
     * with the normal live type and fixed login fields. A new object is built on each call.
     */
    private CmdDeviceInfo getCmdDeviceInfo(String deviceId) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDevice_type(DeviceType.IPC);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("admin");
        info.setDevice_pass("admin");
        return info;
    }

    @Override
    public void loadModel(String deviceId) {

    }

    @Override
    public void getDanaInquire(String uid, String deviceId) {
        // Asks the server whether an update package exists for this account and device. The
        // request runs on an IO thread and its reply arrives on the main thread.
        DeviceService.getService().checkDanaDeviceUpdatePackage(uid, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponse<UpdateVersionResult>>() {
                @Override
                public void onCompleted() { }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        // A transport error reports the exception message. dealDorbevoUpdate is
                        // never reached in this case, so the end callback does not fire.
                        view.onLoadDorbevoDeviceUpdateInfoFailed(e.getMessage());
                    }
                }

                @Override
                public void onNext(BaseResponse<UpdateVersionResult> baseResponse) {
                    // A null response reports failure with an empty message. dealDorbevoUpdate
                    // runs only while a view is attached.
                    if (baseResponse != null) {
                        if (view != null) {
                            dealDorbevoUpdate(baseResponse);
                        }
                    } else {
                        if (view != null) {
                            view.onLoadDorbevoDeviceUpdateInfoFailed("");
                        }
                    }
                }
            });
    }

    /**
     * Maps the server's update-check code to a view callback. Whatever the branch,
     * onLoadDorbevoDeviceUpdateInfoEnd always fires last with the raw response.
     */
    private void dealDorbevoUpdate(BaseResponse<UpdateVersionResult> baseResponse) {
        // These four codes get no callback of their own; only the end callback below fires for
        // them.
        if (baseResponse.getCode() == StateCode.UUID_NOT_EXISTED.code ||
            baseResponse.getCode() == StateCode.CURRENT_DANA_DEVICE_NO_UPDATE_ACCESS.code ||
            baseResponse.getCode() == StateCode.DANA_DEVICE_UPDATED.code ||
            baseResponse.getCode() == StateCode.NO_POSTED_PACKAGE.code) {

        } else if (baseResponse.getCode() == StateCode.DEVICE_UPDATING.code) {
            DeviceUpdateStatusResult result = new DeviceUpdateStatusResult();
            // A missing data body gives type -1, so the view always receives a status object.
            result.setType(baseResponse.getData() == null ? -1 : baseResponse.getData().getType());
            view.onQueryDorbevoDeviceUpdateStatusSuccess(result);
        } else if (baseResponse.getCode() == StateCode.DEVICE_UPDATED_FAILED.code) {
            DeviceUpdateStatusResult result = new DeviceUpdateStatusResult();
            // The failed state is passed as a status result with type 5, through the same callback
            // the status poll uses.
            result.setType(5);
            view.onQueryDorbevoDeviceUpdateStatusSuccess(result);
        } else if (baseResponse.getCode() == StateCode.SUCCESS.code) {
            // Only a SUCCESS code hands the update info itself to the view.
            view.onLoadDorbevoDeviceUpdateInfoSuccess(baseResponse.getData());
        } else {
            view.onLoadDorbevoDeviceUpdateInfoFailed(baseResponse.getMsg());
        }

        view.onLoadDorbevoDeviceUpdateInfoEnd(baseResponse);
    }

    @Override
    public void queryDorbevoDeviceUpdateStatus(String deviceId, boolean isLoopQuery) {
        // Stopping first keeps at most one poll alive; a second call restarts the loop instead of
        // adding another one.
        stopQueryDorbevoDeviceUpdateState();
        mQueryUpdateTask = DeviceService.getService().getDanaDeviceUpdateStatus(deviceId)
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        // Resubscribes 5000 ms after each completed request. For example, with
                        // requests taking 1 s, polls start at about 0, 6 and 12 s. An error ends
                        // the loop, because repeatWhen resubscribes only on completion.
                        return observable.delay(5000, TimeUnit.MILLISECONDS);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<DeviceUpdateStatusResult>>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onQueryDorbevoDeviceUpdateStatusFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<DeviceUpdateStatusResult> result) {
                        // A null reply or a code other than SUCCESS stops the loop before failure
                        // is reported, but only while a view is attached; otherwise polling
                        // continues.
                        if (result != null && result.getCode() == StateCode.SUCCESS.code) {
                            if (view != null) {
                                view.onQueryDorbevoDeviceUpdateStatusSuccess(result.getData());
                            }
                        } else {
                            if (view != null) {
                                stopQueryDorbevoDeviceUpdateState();
                                view.onQueryDorbevoDeviceUpdateStatusFailed(result != null ? result.getMsg() : "");
                            }
                        }

                        // For a one-shot query the loop is stopped after the first reply, whatever
                        // its code.
                        if (!isLoopQuery) {
                            stopQueryDorbevoDeviceUpdateState();
                        }
                    }
                });
    }

    @Override
    public void stopQueryDorbevoDeviceUpdateState() {
        // Safe to call when no poll has been started, or when the poll has already ended.
        if (mQueryUpdateTask != null && !mQueryUpdateTask.isUnsubscribed()) {
            mQueryUpdateTask.unsubscribe();
        }
    }

    @Override
    public void startUpdateDorbevo(String deviceId, String account, String timezone, String key) {
        DorbevoLog.d("-->> CamInfoPresenterImpl startUpdateDorbevo deviceId=" + deviceId + " uid=" + account + " timezone=" + timezone + " area=" + key);
        // When the built command string is empty, the view gets an empty send state and nothing is
        // sent to the camera.
        if (TextUtils.isEmpty(ProtocolHelper.buildUpdateDorbevoCmd(account, timezone, key))) {
            if (view != null) {
                view.notifySendUpdateCmdState("");
            }
            return;
        }
        SetChannelNameRequest request = new SetChannelNameRequest();
        // The update command travels to the camera as a channel name on channel 39, sent through
        // SetChannelNameRequest.
        request.setCh_no(39);
        request.setChan_name(ProtocolHelper.buildUpdateDorbevoCmd(account, timezone, key));
        model.setData(getCmdDeviceInfo(deviceId), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseCmdResponse>() {
                @Override
                public void onCompleted() { }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.notifyStartDorbevoUpdateState("");
                    }
                }

                @Override
                public void onNext(BaseCmdResponse baseCmdResponse) {
                    // -100 appears in the log only when the response object is null.
                    DorbevoLog.d("-->> CamInfoPresenterImpl onNext code=" + (baseCmdResponse != null ? baseCmdResponse.getCode() : -100));
                    if (view != null) {
                        // Any reply, whatever its code, is reported as success and starts the
                        // looping status poll. Only an error reports an empty state.
                        view.notifyStartDorbevoUpdateState("SUCCESS");
                    }
                    queryDorbevoDeviceUpdateStatus(deviceId, true);
                }
            });
    }

    @Override
    public void renameDorbevoDevice(String deviceId, String name) {
        // Sends the new name through DeviceService on an IO thread; no callback reaches the view.
        DeviceService.getService().updateDeviceName(deviceId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(BaseResponse baseResponse) { }
                });
    }
}
