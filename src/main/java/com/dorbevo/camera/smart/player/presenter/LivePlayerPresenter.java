/*
 * Connects the live screen to the platform services (DeviceService, PackService, SettingService)
 * and to the camera commands in DeviceCmdService. The Rx requests run on the io scheduler and
 * deliver on the main thread. Storage state is a chain: the cloud plan, then the SD card format
 * info, then (only with a card) the record days. Every callback checks mPlayerView, which
 * detachView clears, so a late reply after the screen is gone is dropped.
 */
package com.dorbevo.camera.smart.player.presenter;

import com.dorbevo.camera.smart.device.helper.DorbevoCloudHelper;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.player.view.ILivePlayerView;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.AppVersionResult;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.dorbevo.network.base.bean.entity.DeviceUpdateStatusResult;
import com.dorbevo.network.base.bean.entity.PackInfoResult;
import com.dorbevo.network.device.DeviceService;
import com.dorbevo.network.pack.PackService;
import com.dorbevo.network.setting.SettingService;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.AlarmSoundRequest;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.bean.SpeakerInfo;
import com.dorbevo.sdk.device.listener.OnDeviceFormatInfoListener;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnGetSDCardRecDayListener;
import com.dorbevo.sdk.listener.OnGetSdcardRecordListener;
import com.dorbevo.sdk.listener.OnGetSpeakerInfoListener;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Presenter of the Dorbevo live screen; results reach the view only while it is attached.
 */
public class LivePlayerPresenter implements ILivePlayerPresenter {

    /**
     * Shared by all callbacks and set to null by detachView; every path that uses it checks it
     * first.
     */
    private ILivePlayerView mPlayerView;

    public LivePlayerPresenter(ILivePlayerView view) {
        mPlayerView = view;
    }

    @Override
    public void detachView() {
        mPlayerView = null;
    }

    @Override
    public void loadSDCardRecentDay(String uid) {
        DeviceCmdService.getInstance().getSDcardRecDay(uid, new OnGetSDCardRecDayListener() {
            @Override
            public void onResult(int errcode, int[] days) {
                // A non-zero errcode is dropped without telling the view, so the calendar keeps
                // the days it already had.
                if (errcode == 0 && mPlayerView != null) {
                    mPlayerView.onLoadSDCardRecentDaySuccess(days);
                }
            }
        });
    }

    @Override
    public void loadSdCardRecordInfo(final String uid, long startTimestamp) {
        DeviceCmdService.getInstance().getSDcardRecordList(uid, startTimestamp, new OnGetSdcardRecordListener() {
            @Override
            public void onGetSdcardRecordInfo(int result, RecordFragment[] recordFragments) {
                // The fragments are only logged; nothing is passed to the view.
                DorbevoLog.d("-->> LivePlayerPresenter loadSdCardRecordInfo uid=" + uid + " result=" + result
                        + " count=" + (recordFragments != null ? recordFragments.length : 0));
            }
        });
    }

    /**
     * Reports the update state of the camera (0 when the platform cannot tell, which lets the
     * screen go on).
     */
    @Override
    public void queryDorbevoDeviceUpdateStatus(String uid, String account) {
        DeviceService.getService().getDanaDeviceUpdateStatus(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<DeviceUpdateStatusResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            // On a network error the view is told 0, the same value as "no update
                            // state".
                            mPlayerView.onQueryDeviceUpdateState(0);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<DeviceUpdateStatusResult> response) {
                        if (mPlayerView == null) return;
                        // Any failure code, null response or missing data also maps to 0;
                        // otherwise the data's type is passed through.
                        boolean ok = response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null;
                        mPlayerView.onQueryDeviceUpdateState(ok ? response.getData().getType() : 0);
                    }
                });
    }

    /**
     * The newest firmware of the model, with the camera's own firmware (from its entry) as the
     * current version it is compared with.
     */
    @Override
    public void loadFirmwareVersion(String uid, String model) {
        // zip waits for one reply from each request. An error in either goes to onError, so the
        // firmware check fails even when only the camera lookup failed.
        Observable.zip(DeviceService.getService().getDeviceInfo(uid), SettingService.getService().getHardVersion(model),
                new Func2<BaseResponse<BindDevice>, BaseResponse<AppVersionResult>, BaseResponse<AppVersionResult>>() {
                    @Override
                    public BaseResponse<AppVersionResult> call(BaseResponse<BindDevice> camera, BaseResponse<AppVersionResult> newest) {
                        if (camera != null && camera.getData() != null && newest != null && newest.getData() != null) {
                            // When either side lacks data, the newest reply is passed on without a
                            // current version, and the view sees it as it is.
                            newest.getData().setCurrentVersionCode(camera.getData().getVersion());
                        }
                        return newest;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<AppVersionResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            mPlayerView.onLoadFirmwareInfoFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<AppVersionResult> response) {
                        if (mPlayerView == null) return;
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            mPlayerView.onLoadFirmwareInfoSuccess(response.getData());
                        } else {
                            // A null response gives an empty message rather than null.
                            mPlayerView.onLoadFirmwareInfoFailed(response != null ? response.getMsg() : "");
                        }
                    }
                });
    }

    /**
     * The cloud plan from the platform, then the SD card from the camera; the card's record days
     * follow when there is a card.
     */
    @Override
    public void getDeviceStorageState(final String uid, boolean refresh) {
        PackService.getService().getPackInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<PackInfoResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the plan request fails, the view gets no onLoadPackInfoSuccess call
                        // at all, and the card check goes on with cloud off.
                        getDeviceSdCardState(uid, false);
                    }

                    @Override
                    public void onNext(BaseResponse<PackInfoResult> response) {
                        // Any non-success code gives null, and the view is still told success with
                        // that null, so it must handle a missing plan.
                        PackInfoResult packInfo = response != null && response.getCode() == StateCode.SUCCESS.code ? response.getData() : null;
                        if (mPlayerView != null) {
                            mPlayerView.onLoadPackInfoSuccess(packInfo);
                        }
                        // Cloud counts as open only when a plan exists and its end time passes
                        // DorbevoCloudHelper.isOpenCloud.
                        getDeviceSdCardState(uid, packInfo != null && DorbevoCloudHelper.isOpenCloud(packInfo.getEnd_time()));
                    }
                });
    }

    private void getDeviceSdCardState(final String uid, final boolean openCloud) {
        DeviceCmdService.getInstance().getFormatInfo(uid, new OnDeviceFormatInfoListener() {
            @Override
            public void onDeviceFormatInfo(int errcode, FormatInfo formatInfo) {
                if (mPlayerView == null) return;
                // A card needs a zero errcode, format info, a status other than "none" (2), and
                // not both free and total equal to 0. For example, status 0 with free 0 and total
                // 0 reports no card.
                boolean isSdCardExist = errcode == 0 && formatInfo != null
                        && DorbevoDeviceHelper.compateSdStatus(formatInfo.getFormatStatus()) != 2
                        && (formatInfo.getFree() != formatInfo.getTotal() || formatInfo.getTotal() != 0);
                mPlayerView.notifyGetDeviceStorageState(openCloud, isSdCardExist);
                // Record days are asked for only when a card was found, so a camera without a card
                // never gets that command.
                if (isSdCardExist) {
                    loadSDCardRecentDay(uid);
                }
            }
        });
    }

    /**
     * Whether the camera's alarm sound is on (what it must be before an alarm can be played).
     */
    @Override
    public void getDeviceAlarmAudio(String uid, final OnSwitchStateListener listener) {
        DeviceCmdService.getInstance().getSpeakerInfo(uid, new OnGetSpeakerInfoListener() {
            @Override
            public void onSpeakerInfo(int code, SpeakerInfo info) {
                if (listener != null) {
                    // Null info reads as sound off. The camera's code is passed on unchanged, so
                    // the listener must check it itself.
                    listener.onStateInfo(code, info != null && info.alarmSoundOpen);
                }
            }
        });
    }

    @Override
    public void setDeviceAlarmAudio(String uid, boolean isOpen, int type, int duration, int times, OnActionResultListener listener) {
        AlarmSoundRequest request = new AlarmSoundRequest();
        // The camera takes the switch as 1 or 0. type, duration and times are copied without
        // checks, and the listener receives the camera's reply directly.
        request.open = isOpen ? 1 : 0;
        request.type = type;
        request.dur = duration;
        request.times = times;
        DeviceCmdService.getInstance().setAlarmSound(uid, request, listener);
    }
}
