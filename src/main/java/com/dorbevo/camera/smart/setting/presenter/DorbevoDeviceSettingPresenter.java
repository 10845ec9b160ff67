/*
 * Handles each settings action with one request and one view callback. Camera switches go through
 * DeviceCmdService listeners whose integer code is turned into text by message. Video quality and
 * restart go through the device SDK's command observables, and the device entry and its removal go
 * through DeviceService. message and SUCCESS are also imported by the other presenters in this
 * package, so a change to them reaches those screens too. loadSettings starts two reads together
 * and counts them down in mLoading, so that the loading dialog is hidden once both have answered.
 */
package com.dorbevo.camera.smart.setting.presenter;

import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.smart.setting.view.IDorbevoDeviceSettingView;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.dorbevo.network.device.DeviceService;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.DevAllSettings;
import com.dorbevo.sdk.device.bean.ICRMode;
import com.dorbevo.sdk.device.listener.OnICRModeListener;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnGetAllSettingsListener;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;

import java.util.TimeZone;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter of the Dorbevo camera's settings screen: the camera's switches through
 * DeviceCmdService (libdorbevo), video quality and restart through the device SDK's commands
 * (libdorbevo has none), the camera's entry and its removal on the Dorbevo backend. Results reach
 * the view only while it is attached; "SUCCESS" marks a done command.
 */
public class DorbevoDeviceSettingPresenter implements IBasePresenter {
    /**
     * Text passed to the view for a completed action; message returns it for code 0.
     */
    public static final String SUCCESS = "SUCCESS";

    private IDorbevoDeviceSettingView mView;
    /** Reads of loadSettings still to come. */
    private int mLoading;

    public DorbevoDeviceSettingPresenter(IDorbevoDeviceSettingView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /** "SUCCESS" for code 0; -1 (not connected) says the camera is offline. */
    public static String message(int code) {
        // Any nonzero code other than -1 gets the generic failure text, so a code of 3 yields
        // get_fail.
        return code == 0 ? SUCCESS : DorbevoApplication.get().getString(code == -1 ? R.string.warn_message_offline : R.string.get_fail);
    }

    /** The camera as the device SDK's commands address it (a Dorbevo camera keeps the default login). */
    static CmdDeviceInfo cmdDeviceInfo(String uid) {
        // A new object is built on each call, with IPC device type and normal live type;
        // getVideoQuality, setVideoQuality and restartDevice each use it.
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(uid);
        info.setDevice_type(DeviceType.IPC);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("admin");
        info.setDevice_pass("admin");
        return info;
    }

    public void getDevice(String uid) {
        DeviceService.getService().getDeviceInfo(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<BindDevice>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onNotifyGetDeviceFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<BindDevice> response) {
                        if (mView == null) return;
                        // Same test as ok() in the info presenter: the success code and a non-null
                        // data part.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            mView.onNotifyGetDeviceSuccess(response.getData());
                        } else {
                            mView.onNotifyGetDeviceFailed(response != null ? response.getMsg() : "");
                        }
                    }
                });
    }

    /** Takes the camera off the account on the backend, then drops its connection. */
    public void removeCamera(final String uid) {
        DeviceService.getService().deleteDevice(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.notifyRemoveCameraResult(DorbevoApplication.get().getString(R.string.settings_delete_fail));
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The local connection is dropped only after the backend confirms removal,
                        // even if the view is already detached. A failed answer or an error leaves
                        // it as it was, and the view gets settings_delete_fail.
                        boolean ok = response != null && response.getCode() == StateCode.SUCCESS.code;
                        if (ok) {
                            DeviceCmdService.getInstance().deleteDevice(uid);
                        }
                        if (mView != null) {
                            mView.notifyRemoveCameraResult(ok ? SUCCESS : DorbevoApplication.get().getString(R.string.settings_delete_fail));
                        }
                    }
                });
    }

    /** The camera's settings and its video quality; the view shows loading until both have come. */
    public void loadSettings(String uid) {
        // Set before either request is sent, so the two answers count down from 2. Calling
        // loadSettings again while reads are pending resets the count.
        mLoading = 2;
        if (mView != null) {
            mView.showLoadingDialog();
        }
        getAllSettings(uid);
        getVideoQuality(uid);
    }

    private void loaded() {
        // The mLoading > 0 test keeps extra answers harmless: getAllSettings or getVideoQuality
        // called on their own find the count at 0 and leave the dialog alone. If the view is gone
        // when the count reaches 0, the dialog is not touched.
        if (mLoading > 0 && --mLoading == 0 && mView != null) {
            mView.hideLoadingDialog();
        }
    }

    public void getAllSettings(String uid) {
        DeviceCmdService.getInstance().getCamAllSettings(uid, new OnGetAllSettingsListener() {
            @Override
            public void onGetAllSettings(int code, DevAllSettings settings) {
                // The count drops before the view check, so it still reaches 0 while the view is
                // detached.
                loaded();
                if (mView != null) {
                    // The settings object is passed on in every case, together with the text from
                    // message, so on a failure it comes with the failure text.
                    mView.onGetAllSettingResult(message(code), settings);
                }
            }
        });
    }

    public void getVideoQuality(String uid) {
        GetVideoQualityRequest request = new GetVideoQualityRequest();
        // Channel number 1 is used for the quality read, the quality set and the reboot alike.
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getVideoQuality(cmdDeviceInfo(uid), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetVideoQualityResponse>() {
                    @Override
                    public void call(GetVideoQualityResponse response) {
                        // Both the answer and an error count down mLoading, so a failed read still
                        // lets the loading dialog close.
                        loaded();
                        if (mView != null) {
                            mView.notifyGetVideoQualityResult(SUCCESS, response.getVideo_quality());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loaded();
                        if (mView != null) {
                            // On error the view gets the error text from Util.errorMsg and a
                            // quality of 0.
                            mView.notifyGetVideoQualityResult(Util.errorMsg(throwable), 0);
                        }
                    }
                });
    }

    public void setVideoQuality(String uid, int quality) {
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(1);
        request.setVideo_quality(quality);
        command(Velravik.get().getDeviceSdk().command().setVideo(cmdDeviceInfo(uid), request), false);
    }

    public void restartDevice(String uid) {
        DeviceRebootRequest request = new DeviceRebootRequest();
        request.setCh_no(1);
        command(Velravik.get().getDeviceSdk().command().deviceReboot(cmdDeviceInfo(uid), request), true);
    }

    /**
     * One subscriber serves both commands, and restart decides which view methods receive the
     * answer or the error. The answer's content is not inspected: any emitted item counts as
     * success, and each item notifies the view once.
     */
    private void command(Observable<?> command, final boolean restart) {
        command.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object response) {
                if (mView != null && restart) {
                    mView.notifyRestartDeviceSuccess(DorbevoApplication.get().getString(R.string.settings_restarting));
                } else if (mView != null) {
                    mView.notifySetVideoQualityResult(SUCCESS);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mView != null && restart) {
                    mView.notifyRestartDeviceFailed(Util.errorMsg(throwable));
                } else if (mView != null) {
                    mView.notifySetVideoQualityResult(Util.errorMsg(throwable));
                }
            }
        });
    }

    public void factoryReset(String uid) {
        // Only the result is reported; the camera's entry on the backend is not changed here.
        DeviceCmdService.getInstance().factoryReset(uid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mView != null) {
                    mView.notifyFactoryResetResult(message(code));
                }
            }
        });
    }

    /** The camera takes the phone's time zone (hours east of UTC) with automatic time. */
    public void syncTime(String uid) {
        TimeZone zone = TimeZone.getDefault();
        // Only the raw offset is sent, so UTC+5:30 gives 19800000 / 3600000 = 5.5 hours and UTC-8
        // gives -8.0. Daylight saving is sent only as a flag, 1 if the zone uses it, and is not
        // added to the hours.
        float hours = zone.getRawOffset() / 3600000f;
        DeviceCmdService.getInstance().setTime(uid, 1, hours, zone.useDaylightTime() ? 1 : 0, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mView != null) {
                    mView.notifySetSyncTimeResult(message(code));
                }
            }
        });
    }

    public void getFlip(String uid) {
        // The get calls below share one pattern: code 0 delivers the switch state, any other code
        // delivers a text from message, and nothing is delivered while detached.
        DeviceCmdService.getInstance().getRotateImg(uid, new OnSwitchStateListener() {
            @Override
            public void onStateInfo(int code, boolean on) {
                if (mView == null) return;
                if (code == 0) {
                    mView.notifyGetFlipVerticallySuccess(on);
                } else {
                    mView.notifyGetFlipVerticallyFailed(message(code));
                }
            }
        });
    }

    public void setFlip(String uid, boolean on) {
        DeviceCmdService.getInstance().setRotateImg(uid, on, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mView != null) {
                    mView.notifySetFlipVerticallyResult(message(code));
                }
            }
        });
    }

    public void getRecordWithAudio(String uid) {
        DeviceCmdService.getInstance().getCamRecordWithAudio(uid, new OnSwitchStateListener() {
            @Override
            public void onStateInfo(int code, boolean on) {
                if (mView == null) return;
                if (code == 0) {
                    mView.notifyGetRecordWidthAudioSuccess(on);
                } else {
                    mView.notifyGetRecordWidthAudioFailed(message(code));
                }
            }
        });
    }

    public void setRecordWithAudio(String uid, boolean on) {
        DeviceCmdService.getInstance().setCamRecordWithAudio(uid, on, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mView != null) {
                    mView.notifySetRecordWidthAudioResult(message(code));
                }
            }
        });
    }

    public void getLed(String uid) {
        DeviceCmdService.getInstance().getLED(uid, new OnSwitchStateListener() {
            @Override
            public void onStateInfo(int code, boolean on) {
                if (mView == null) return;
                if (code == 0) {
                    mView.notifyGetLedSuccess(on);
                } else {
                    mView.notifyGetLedFailed(message(code));
                }
            }
        });
    }

    public void setLed(String uid, boolean on) {
        DeviceCmdService.getInstance().setLED(uid, on, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mView != null) {
                    mView.notifySetLedResult(message(code));
                }
            }
        });
    }

    public void getMotionTracking(String uid) {
        DeviceCmdService.getInstance().getMotionTrack(uid, new OnSwitchStateListener() {
            @Override
            public void onStateInfo(int code, boolean on) {
                if (mView == null) return;
                if (code == 0) {
                    mView.notifyGetMotionTrackingSuccess(on);
                } else {
                    mView.notifyGetMotionTrackingFailed(message(code));
                }
            }
        });
    }

    public void setMotionTracking(String uid, boolean on) {
        DeviceCmdService.getInstance().setMotionTrack(uid, on, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mView != null) {
                    mView.notifySetMotionTrackingResult(message(code));
                }
            }
        });
    }

    public void getNightVision(String uid) {
        DeviceCmdService.getInstance().getIcr(uid, new OnICRModeListener() {
            @Override
            public void onIcr(int code, ICRMode mode) {
                // Unlike the switch reads, the mode is passed as the SDK gave it together with the
                // text, even when the code is not 0.
                if (mView != null) {
                    mView.notifyGetNightVisionResult(message(code), mode);
                }
            }
        });
    }

    public void setNightVision(String uid, ICRMode mode) {
        DeviceCmdService.getInstance().setIcr(uid, mode, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mView != null) {
                    mView.notifySetNightVisionResult(message(code));
                }
            }
        });
    }
}
