/*
 * Drives the storage settings view for one camera. SD card space, loop recording and formatting go
 * through the DeviceCmdService singleton and come back in listener callbacks. The cloud plan state
 * and its cancellation are RxJava requests to PackService, run on an io thread and delivered on
 * the main thread. Every callback checks mView first, because detachView clears it and stops
 * format polling, so results that arrive after the screen is gone are dropped. Formatting has two
 * stages: formatSDCard asks the camera to start, and only on code 0 does a once-a-second poll of
 * the format state begin, which ends itself on a final result.
 */
package com.dorbevo.camera.smart.setting.presenter;

import android.text.format.Formatter;

import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.setting.view.IStorageView;
import com.dorbevo.camera.smart.device.helper.DorbevoCloudHelper;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.PackInfoResult;
import com.dorbevo.network.pack.PackService;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.bean.SDCardInfo;
import com.dorbevo.sdk.device.listener.OnDeviceCardInfoListener;
import com.dorbevo.sdk.device.listener.OnDeviceFormatInfoListener;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.dorbevo.camera.smart.setting.presenter.DorbevoDeviceSettingPresenter.SUCCESS;
import static com.dorbevo.camera.smart.setting.presenter.DorbevoDeviceSettingPresenter.message;

/**
 * Storage of a Dorbevo camera: its SD card and loop recording through DeviceCmdService, its cloud
 * plan (pack) on the Dorbevo backend.
 */
public class DorbevoStoragePresenter implements IDorbevoStoragePresenter {
    /** FormatInfo.formatStatus while the card is being formatted, and when that failed. */
    private static final int FORMATTING = 1;
    /**
     * Any status other than FORMATTING that arrives with code 0 ends the poll, and only this value
     * is reported as a failure, so every other final status counts as success.
     */
    private static final int FORMAT_FAILED = 2;
    /**
     * Card sizes arrive in kilobytes, and multiplying by this gives the bytes that Formatter
     * expects.
     */
    private static final long KB = 1024L;

    /**
     * This is null after detachView, and each callback tests it so that late results are dropped
     * instead of touching a closed screen.
     */
    private IStorageView mView;
    /**
     * Holds the running poll's subscription. A new start replaces it and stop unsubscribes it;
     * after a stop it stays non-null but unsubscribed, which the poll callback checks.
     */
    private Subscription mFormatQuery;

    public DorbevoStoragePresenter(IStorageView view) {
        mView = view;
    }

    /**
     * The poll is stopped before the view is cleared. A format-info reply already in flight then
     * finds mView null and only calls stop again.
     */
    public void detachView() {
        stopQuerySDCardFormatState();
        mView = null;
    }

    /**
     * For example, 2048 kB becomes 2097152 bytes, which is then formatted as readable text with
     * the application context.
     */
    private static String size(long kb) {
        return Formatter.formatFileSize(DorbevoApplication.get(), kb * KB);
    }

    /** Used and total space; the card's absence shows as no bar. */
    @Override
    public void loadSDCardInfo(String uid) {
        DeviceCmdService.getInstance().getSdCardInfo(uid, new OnDeviceCardInfoListener() {
            @Override
            public void onDeviceCardInfo(int code, SDCardInfo info) {
                if (mView == null) return;
                if (code == 0 && info != null) {
                    // The cast makes the subtraction happen in long. For example, total 31000000
                    // and free 1000000 give a used size of 30000000 kB. The third argument is true
                    // whenever info.status is non-zero.
                    mView.notifyGetUseOfSpaceSuccess(size((long) info.total - info.free), size(info.total), info.status != 0);
                } else {
                    // A non-zero code or a missing info both land here, and message(code) supplies
                    // the text.
                    mView.notifyGetUseOfSpaceFailed(message(code));
                }
            }
        });
    }

    @Override
    public void getLoopRecordStatus(String uid) {
        DeviceCmdService.getInstance().getLoopRecord(uid, new OnSwitchStateListener() {
            @Override
            public void onStateInfo(int code, boolean on) {
                if (mView == null) return;
                if (code == 0) {
                    mView.notifyGetLoopRecordingSuccess(on);
                } else {
                    mView.notifyGetLoopRecordingFailed(message(code));
                }
            }
        });
    }

    @Override
    public void setLoopRecordStatus(String uid, boolean enable) {
        DeviceCmdService.getInstance().setLoopRecord(uid, enable, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mView != null) {
                    // The view gets one result call whatever the code, and message(code) supplies
                    // the text for success and failure alike.
                    mView.notifySetLoopRecordingResult(message(code));
                }
            }
        });
    }

    /** In use while the camera's plan has not ended; no plan reports the backend's reason. */
    @Override
    public void getCloudState(final String uid) {
        // The request runs on the io scheduler and results are observed on the main thread, so the
        // view methods below run on the UI thread.
        PackService.getService().getPackInfo(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<PackInfoResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.notifyGetCloudInfoFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<PackInfoResult> response) {
                        if (mView == null) return;
                        // There are three outcomes. A success with data marks the plan used when
                        // isOpenCloud accepts its end time. PACK_NOT_EXIST shows the
                        // not-yet-opened string resource. Anything else shows the backend's
                        // message, or an empty string when the response is null.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            DeviceCloudInfo info = new DeviceCloudInfo();
                            info.setDeviceId(uid);
                            info.setUsed(DorbevoCloudHelper.isOpenCloud(response.getData().getEnd_time()));
                            mView.notifyGetCloudInfoSuccess(info);
                        } else if (response != null && response.getCode() == StateCode.PACK_NOT_EXIST.code) {
                            mView.notifyGetCloudInfoFailed(DorbevoApplication.get().getString(R.string.dev_not_yet_open_cloud));
                        } else {
                            mView.notifyGetCloudInfoFailed(response != null ? response.getMsg() : "");
                        }
                    }
                });
    }

    /** Cancels the camera's plan, then shows the cloud state again. */
    @Override
    public void unsubscribePack(final String uid) {
        PackService.getService().cancelOrder(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.notifyGetCloudInfoFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The cancel response is not inspected; the fresh getCloudState request
                        // reports the resulting plan state to the view. A transport error instead
                        // reaches onError as a cloud-info failure.
                        getCloudState(uid);
                    }
                });
    }

    /** The camera starts formatting; its format state then tells when the card is empty. */
    @Override
    public void formatSDCard(final String uid) {
        // The loading dialog stays up until a final result. It is hidden either in the failure
        // branch below or by the poll's final result.
        if (mView != null) {
            mView.showLoadingDialog();
        }
        DeviceCmdService.getInstance().formatSdCard(uid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == 0) {
                    // Code 0 only means the camera accepted the command, so completion is learned
                    // by polling the format state.
                    startQuerySDCardFormatState(uid);
                } else if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.notifyFormatCardResult(message(code));
                }
            }
        });
    }

    /** Asks the format state every second until the camera has finished or failed. */
    @Override
    public void startQuerySDCardFormatState(final String uid) {
        // Any earlier poll is stopped so that two never run at once. interval(0, 1, SECONDS) fires
        // its first tick immediately and then every second, and each tick issues one getFormatInfo
        // request from the main thread.
        stopQuerySDCardFormatState();
        mFormatQuery = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        DeviceCmdService.getInstance().getFormatInfo(uid, new OnDeviceFormatInfoListener() {
                            @Override
                            public void onDeviceFormatInfo(int code, FormatInfo info) {
                                // Once the view is gone, the poll ends on the next reply.
                                if (mView == null) {
                                    stopQuerySDCardFormatState();
                                    return;
                                }
                                // This skips replies that arrive after the poll was stopped, such
                                // as one from an earlier tick landing after the final result. It
                                // also skips replies while the camera still reports FORMATTING.
                                if (mFormatQuery == null || mFormatQuery.isUnsubscribed()
                                        || (code == 0 && info.getFormatStatus() == FORMATTING)) {
                                    return;
                                }
                                stopQuerySDCardFormatState();
                                mView.hideLoadingDialog();
                                // Code 0 with a status other than FORMAT_FAILED reports SUCCESS.
                                // Code 0 with FORMAT_FAILED reports message(-2), and a non-zero
                                // code reports message(code). For example, code 0 with status 2
                                // shows message(-2).
                                mView.notifyFormatCardResult(code == 0 && info.getFormatStatus() != FORMAT_FAILED ? SUCCESS : message(code == 0 ? -2 : code));
                            }
                        });
                    }
                });
    }

    @Override
    public void stopQuerySDCardFormatState() {
        // Calling this before any start, or again after a stop, does nothing.
        if (mFormatQuery != null && !mFormatQuery.isUnsubscribed()) {
            mFormatQuery.unsubscribe();
        }
    }
}
