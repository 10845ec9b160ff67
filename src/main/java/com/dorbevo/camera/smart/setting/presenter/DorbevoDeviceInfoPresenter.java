/*
 * Fetches a camera's details from DeviceService, converts them for the info view, and drives the
 * firmware upgrade flow. loadFirmwareVersion stores the camera's version in mVersion, and
 * startUpdateDevice later sends that version with the upgrade command, so mVersion stays null
 * until a load has succeeded. After an upgrade command, or an answer that an upgrade is running,
 * queryDorbevoDeviceUpdateStatus polls through the one subscription held in mQueryUpdateTask. A
 * new query, a one-time or failed answer, or detachView ends that subscription. Network work runs
 * on the io scheduler, and results arrive on the Android main thread.
 */
package com.dorbevo.camera.smart.setting.presenter;

import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.setting.view.ICamInfoView;
import com.dorbevo.common.utils.network.IPv4IntTransformer;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.dorbevo.network.base.bean.entity.DeviceRelationResult;
import com.dorbevo.network.base.bean.entity.DeviceUpdateStatusResult;
import com.dorbevo.network.base.bean.entity.UpdateVersionResult;
import com.dorbevo.network.device.DeviceService;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import static com.dorbevo.camera.smart.setting.presenter.DorbevoDeviceSettingPresenter.SUCCESS;
import static com.dorbevo.camera.smart.setting.presenter.DorbevoDeviceSettingPresenter.message;

/**
 * Device information of a Dorbevo camera from the Dorbevo backend (its entry, owner, name and the
 * firmware it offers the camera's version); an upgrade goes to the camera through
 * DeviceCmdService, and the backend reports how it ends.
 */
public class DorbevoDeviceInfoPresenter implements IDorbevoDeviceInfoPresenter {
    /**
     * The owner search asks for page 1 with at most 20 bindings, so only those bindings are
     * checked.
     */
    private static final int RELATIONS_PAGE_SIZE = 20;
    /**
     * Binding type that marks the owner among the camera's bindings.
     */
    private static final int OWNER = 1;

    private ICamInfoView mView;
    /**
     * The status poll that is running, if any. It is kept so that a new poll, a final answer or
     * detachView can unsubscribe it.
     */
    private Subscription mQueryUpdateTask;
    /** The camera's firmware as the backend last reported it. */
    private String mVersion;

    public DorbevoDeviceInfoPresenter(ICamInfoView view) {
        mView = view;
    }

    public void detachView() {
        // The poll is stopped before the view is cleared, so no further status requests are sent
        // after detach.
        stopQueryDorbevoDeviceUpdateState();
        mView = null;
    }

    /**
     * Most backend requests here go through this pairing: the request runs on the io scheduler and
     * callbacks arrive on the main thread, where the view is used.
     */
    private static <T> Observable<BaseResponse<T>> call(Observable<BaseResponse<T>> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A response counts as good only with the success code and a non-null data part; a null
     * response counts as a failure.
     */
    private static boolean ok(BaseResponse<?> response) {
        return response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null;
    }

    /**
     * Name, model, MAC and Wi-Fi address (as the camera reported them when it bound itself) from
     * the camera's entry, the owner from its bindings.
     */
    @Override
    public void loadInfos(final String uid) {
        // The entry read and the relation read below run independently, and either answer may
        // arrive first.
        call(DeviceService.getService().getDeviceInfo(uid)).subscribe(new Observer<BaseResponse<BindDevice>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.notifyGetModelFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse<BindDevice> response) {
                if (mView == null) return;
                if (ok(response)) {
                    // Only the MAC is put into a new Device for the view; its other fields keep
                    // their defaults.
                    Device device = new Device();
                    device.setMac(response.getData().getMac());
                    mView.onGetDeviceId(uid, response.getData().getName(), device);
                    // A local IP of 0 is skipped, so onGetIP is not called. Any other value goes
                    // through IPv4IntTransformer.littleNumToIP to a text address.
                    if (response.getData().getLocal_ip() != 0) {
                        mView.onGetIP(IPv4IntTransformer.littleNumToIP(response.getData().getLocal_ip()));
                    }
                    mView.notifyGetModelSuccess(response.getData().getType());
                } else {
                    // A null response reaches the view as an empty message.
                    mView.notifyGetModelFailed(response != null ? response.getMsg() : "");
                }
            }
        });
        // The owner lookup fails silently: errors and non-ok answers leave the owner unset, and
        // the view is not told.
        call(DeviceService.getService().getDeviceRelationList(uid, 1, RELATIONS_PAGE_SIZE)).subscribe(new Observer<BaseResponse<DeviceRelationResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResponse<DeviceRelationResult> response) {
                if (mView == null || !ok(response) || response.getData().getData() == null) return;
                for (DeviceRelationResult.Relation relation : response.getData().getData()) {
                    // Every owner binding is reported in list order, so with more than one owner
                    // the view hears from each.
                    if (relation.getBind_type() == OWNER) {
                        mView.onGetOwner(relation.getAccount());
                    }
                }
            }
        });
    }

    /** The name is the camera's on the Dorbevo backend. */
    @Override
    public void rename(String uid, String newName) {
        // Only the code is checked here, so a successful rename needs no data part, unlike ok().
        // Errors and other codes both become the rename_failed text.
        DeviceService.getService().updateDeviceName(uid, newName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.notifySetCameraAliasResult(DorbevoApplication.get().getString(R.string.rename_failed));
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                if (mView != null) {
                    mView.notifySetCameraAliasResult(response != null && response.getCode() == StateCode.SUCCESS.code ? SUCCESS
                            : DorbevoApplication.get().getString(R.string.rename_failed));
                }
            }
        });
    }

    /**
     * The camera's firmware, then the backend's answer for it: a newer one offered (its version,
     * file and changes), up to date, or an upgrade under way or failed.
     */
    @Override
    public void loadFirmwareVersion(final String uid) {
        // The two backend calls are chained: the device entry supplies the version, and the update
        // check then runs with it. A failed entry read becomes a failed update response, so the
        // subscriber handles both failures in one place.
        call(DeviceService.getService().getDeviceInfo(uid).flatMap(new Func1<BaseResponse<BindDevice>, Observable<BaseResponse<UpdateVersionResult>>>() {
            @Override
            public Observable<BaseResponse<UpdateVersionResult>> call(BaseResponse<BindDevice> response) {
                if (!ok(response)) {
                    BaseResponse<UpdateVersionResult> failed = new BaseResponse<>();
                    // A null response is reported with StateCode.UNKNOWN and an empty message.
                    failed.setCode(response != null ? response.getCode() : StateCode.UNKNOWN.code);
                    failed.setMsg(response != null ? response.getMsg() : "");
                    return Observable.just(failed);
                }
                // Stored for display in the branches below and for startUpdateDevice, which sends
                // it as the version the camera runs.
                mVersion = response.getData().getVersion();
                return DeviceService.getService().checkDanaDeviceUpdatePackage(uid, mVersion);
            }
        })).subscribe(new Observer<BaseResponse<UpdateVersionResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onLoadDorbevoDeviceUpdateInfoFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse<UpdateVersionResult> response) {
                if (mView == null) return;
                int code = response.getCode();
                // Success with data means a newer package: the view gets the current and offered
                // versions, with the update flag true.
                if (code == StateCode.SUCCESS.code && response.getData() != null) {
                    UpdateVersionResult update = response.getData();
                    mView.onGetDeviceFirmwareVersion(uid, mVersion, update.getVersion(), true, update.getDescription());
                    mView.onLoadDorbevoDeviceUpdateInfoSuccess(update);
                } else if (code == StateCode.DANA_DEVICE_UPDATED.code || code == StateCode.NO_POSTED_PACKAGE.code) {
                    mView.onGetDeviceFirmwareVersion(uid, mVersion, mVersion, false, "");
                } else if (code == StateCode.DEVICE_UPDATING.code || code == StateCode.DEVICE_UPDATED_FAILED.code) {
                    // An upgrade that is running or has failed starts a status query, and only the
                    // running case keeps polling.
                    queryDorbevoDeviceUpdateStatus(uid, code == StateCode.DEVICE_UPDATING.code);
                } else {
                    mView.onLoadDorbevoDeviceUpdateInfoFailed(response.getMsg());
                }
                // The view is told that the check ended in every branch, including failures, and
                // it gets the raw response.
                mView.onLoadDorbevoDeviceUpdateInfoEnd(response);
            }
        });
    }

    /** Polls every 5 s while isUpdateInProgress, until stopped; else asks once. */
    @Override
    public void queryDorbevoDeviceUpdateStatus(String uid, final boolean isUpdateInProgress) {
        // Stopping any earlier poll first keeps at most one running, so repeated calls do not
        // stack polls.
        stopQueryDorbevoDeviceUpdateState();
        mQueryUpdateTask = call(DeviceService.getService().getDanaDeviceUpdateStatus(uid)
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        return observable.delay(5000, TimeUnit.MILLISECONDS);
                    }
                })).subscribe(new Observer<BaseResponse<DeviceUpdateStatusResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onQueryDorbevoDeviceUpdateStatusFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse<DeviceUpdateStatusResult> response) {
                // A one-time query stops after its first answer, and any non-ok answer ends
                // polling as well; the answer is still passed to the view below.
                if (!isUpdateInProgress || !ok(response)) {
                    stopQueryDorbevoDeviceUpdateState();
                }
                if (mView != null && ok(response)) {
                    mView.onQueryDorbevoDeviceUpdateStatusSuccess(response.getData());
                } else if (mView != null) {
                    mView.onQueryDorbevoDeviceUpdateStatusFailed(response != null ? response.getMsg() : "");
                }
            }
        });
    }

    @Override
    public void stopQueryDorbevoDeviceUpdateState() {
        if (mQueryUpdateTask != null && !mQueryUpdateTask.isUnsubscribed()) {
            mQueryUpdateTask.unsubscribe();
        }
    }

    /** The camera takes the firmware file (from the version it runs); the backend then reports the end. */
    @Override
    public void startUpdateDevice(final String uid, String ver, String fullFirmwareUrl, String firmwareDescription) {
        // The version in use is mVersion, as loadFirmwareVersion read it, and it is null if that
        // load never succeeded. The target version and the file URL come from the caller.
        DeviceCmdService.getInstance().upgrade(uid, ver, mVersion, fullFirmwareUrl, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mView == null) return;
                if (code == 0) {
                    mView.notifyStartDorbevoUpdateState(SUCCESS);
                    // A sent command starts polling in progress mode, so status arrives every 5 s
                    // until a non-ok answer or a stop.
                    queryDorbevoDeviceUpdateStatus(uid, true);
                } else {
                    // A failed send goes to a different view method than a successful start.
                    mView.notifySendUpdateCmdState(message(code));
                }
            }
        });
    }
}
