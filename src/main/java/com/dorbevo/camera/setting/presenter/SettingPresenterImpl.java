/*
 * Turns actions on a camera settings screen into device commands and account calls, then reports
 * each outcome back to the view. Each public method takes a device id and sends a request through
 * the settings model or the device SDK. It receives the result on the Android main thread and
 * hands the view either the literal "SUCCESS" or an error message. Toggle settings travel as
 * channel-name requests on a fixed channel number, and ProtocolHelper builds and decodes the
 * channel-name strings. Removal picks one of three delete paths by ownership and sub-device
 * status. The only state held is the view and the model, both set in the constructor.
 */
package com.dorbevo.camera.setting.presenter;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.GetIcrRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetIcrRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetIcrResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.lowpower.manager.SuspendManager;
import com.dorbevo.camera.protocol.ProtocolHelper;
import com.dorbevo.camera.protocol.response.CCommonResponse;
import com.dorbevo.camera.protocol.response.CResponseImpl;
import com.dorbevo.camera.setting.model.ISettingModel;
import com.dorbevo.camera.setting.model.SettingModelImpl;
import com.dorbevo.camera.setting.view.ISettingView;
import com.dorbevo.camera.smart.db.dao.VelravikDevReportService;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for the device settings screen; it also implements SuspendManager.TimeCount, whose
 * startTime each command method calls after subscribing.
 */
public class SettingPresenterImpl implements ISettingPresenter, SuspendManager.TimeCount {
    /**
     * Receives every result callback; it is assigned only in the constructor.
     */
    private ISettingView mSettingView;
    /**
     * Issues most requests; getNightVision and setNightVision call the device SDK command service
     * directly instead.
     */
    private ISettingModel mSettingModel;

    /**
     * A new SettingModelImpl is created per presenter, so presenters share no model state.
     */
    public SettingPresenterImpl(ISettingView settingView) {
        mSettingView = settingView;
        mSettingModel = new SettingModelImpl();
    }

    @Override
    public void removeCamera(String cid, final String userEmail) {
        // The dialog is shown before branching; each branch hides it in both its success and its
        // failure callback.
        mSettingView.showLoadingDialog();
        // The three conditions together cover every case: an owned device that is not a sub
        // device, an owned sub device, and a device not owned by the user. The cache lookup is
        // repeated for each test.
        if (DorbevoDeviceHelper.isMyDanaDevice(DeviceCache.getInstance().getDevice(cid)) && !DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(cid))) {
            Log.d("DELETE CAMERA", "delete my device");
            // No subscribeOn is applied, so the delete and the flatMap step run on whatever thread
            // the model's observable uses; only the callbacks move to the main thread.
            mSettingModel.deleteMyCamera(cid)
                    .flatMap(new Func1<UserDeviceDelResult, Observable<UserDeviceDelResult>>() {
                        @Override
                        public Observable<UserDeviceDelResult> call(UserDeviceDelResult userDeviceDelResult) {
                            // The local report record for this device and user is removed only
                            // after the server delete has emitted a result, so a failed delete
                            // leaves the record in place.
                            VelravikDevReportService.getInstance().deleteVelravikReportDev(cid, userEmail);
                            return Observable.just(userDeviceDelResult);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserDeviceDelResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // This path reports the localized delete-failed text rather than the
                    // throwable's own message, unlike the sub-device and shared-device paths.
                    mSettingView.notifyRemoveCameraResult(DorbevoApplication.get().getString(R.string.settings_delete_fail), cid);
                    mSettingView.hideLoadingDialog();
                }

                @Override
                public void onNext(UserDeviceDelResult response) {
                    // The device is dropped from the cache before the view is told, so when the
                    // view reacts to "SUCCESS" the cache no longer holds it.
                    DeviceCache.getInstance().removeDevice(cid);
                    mSettingView.notifyRemoveCameraResult("SUCCESS", cid);
                    mSettingView.hideLoadingDialog();
                }
            });
        } else if (DorbevoDeviceHelper.isMyDanaDevice(DeviceCache.getInstance().getDevice(cid)) && DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(cid))) {
            Log.e("DELETE CAMERA", "delete my sub device");
            // Owned sub devices are removed through the model's sub-device delete rather than the
            // account delete used above.
            mSettingModel.deleteSubDevice(cid).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DeleteSubDeviceResult>() {
                @Override
                public void call(DeleteSubDeviceResult deleteSubDeviceResult) {
                    // Logs the full result object before the cache and view are updated.
                    Log.e("DELETE CAMERA", "delete sub device deleteSubDeviceResult" + deleteSubDeviceResult.toString());
                    DeviceCache.getInstance().removeDevice(cid);
                    mSettingView.notifyRemoveCameraResult("SUCCESS", cid);
                    mSettingView.hideLoadingDialog();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (mSettingView != null) {
                        mSettingView.hideLoadingDialog();
                        mSettingView.notifyRemoveCameraResult(Util.errorMsg(throwable), cid);
                    }
                }
            });
        } else if (!DorbevoDeviceHelper.isMyDanaDevice(DeviceCache.getInstance().getDevice(cid))) {
            Log.e("DELETE CAMERA", "delete share device");
            // Devices the user does not own go through the shared-device delete.
            mSettingModel.deleteSharedDevice(cid).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserDeviceShareDelResult>() {
                @Override
                public void call(UserDeviceShareDelResult userDeviceShareDelResult) {
                    DeviceCache.getInstance().removeDevice(cid);
                    mSettingView.notifyRemoveCameraResult("SUCCESS", cid);
                    mSettingView.hideLoadingDialog();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (mSettingView != null) {
                        mSettingView.hideLoadingDialog();
                        mSettingView.notifyRemoveCameraResult(Util.errorMsg(throwable), cid);
                    }
                }
            });
        }
        // Runs right after the request is subscribed, not after it completes; the same holds in
        // every method below that calls startTime.
        startTime(cid);
    }

    @Override
    public void getRecordAudioStatus(String cid) {
        mSettingView.showLoadingDialog();
        GetChannelNameRequest getChannelNameRequest = new GetChannelNameRequest();
        // Channel 2 carries the record-with-audio flag; setRecordWithAudioStatus writes to the
        // same channel number.
        getChannelNameRequest.setCh_no(2);
        mSettingModel.getData(getCmdDeviceInfo(cid), getChannelNameRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetChannelNameResponse>() {
            @Override
            public void call(GetChannelNameResponse getChannelNameResponse) {
                LogUtil.e("-->>get RECORD WITH AUDIO rsp data: " + getChannelNameResponse.getChan_name());

                // The device answers with an encoded string in the channel name, which
                // ProtocolHelper turns into a response object or null.
                CResponseImpl cResponse = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                if (cResponse != null && cResponse instanceof CCommonResponse) {
                    // The decoded integer counts as enabled only when it equals 1; for example, a
                    // value of 0 or 2 reports disabled.
                    mSettingView.notifyGetRecordWidthAudioSuccess((Integer) cResponse.getValue() == 1);
                } else {
                    // A null parse result or a response of another type is reported as
                    // unparseable, not as disabled.
                    mSettingView.notifyGetRecordWidthAudioFailed(DorbevoApplication.get().getString(R.string.unable_to_parse_response));
                }

                // The dialog is hidden after either branch above, so a parse failure does not
                // leave it showing.
                mSettingView.hideLoadingDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mSettingView != null) {
                    mSettingView.hideLoadingDialog();
                    mSettingView.notifyGetRecordWidthAudioFailed(Util.errorMsg(throwable));
                }
            }
        });

        startTime(cid);
    }

    @Override
    public void setRecordWithAudioStatus(String cid, boolean enabled) {
        mSettingView.showLoadingDialog();
        SetChannelNameRequest setChannelNameRequest = new SetChannelNameRequest();
        setChannelNameRequest.setCh_no(2);
        // ProtocolHelper encodes the boolean into the channel-name string that the device reads on
        // channel 2.
        setChannelNameRequest.setChan_name(ProtocolHelper.buildSetRecordAudioCmd(enabled));
        mSettingModel.setData(getCmdDeviceInfo(cid), setChannelNameRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {
                LogUtil.e("-->>set RECORD WITH AUDIO rsp code: " + baseCmdResponse.getCode());
                // The response code is only logged; any emitted response is reported as "SUCCESS",
                // and only a thrown error reaches the failure callback.
                mSettingView.notifySetRecordWidthAudioResult("SUCCESS");
                mSettingView.hideLoadingDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mSettingView != null) {
                    mSettingView.hideLoadingDialog();
                    mSettingView.notifySetRecordWidthAudioResult(Util.errorMsg(throwable));
                }
            }
        });

        startTime(cid);
    }

    @Override
    public void getLedStatus(String cid) {
        mSettingView.showLoadingDialog();
        GetChannelNameRequest getChannelNameRequest = new GetChannelNameRequest();
        // Channel 1 carries the LED setting, matching the channel written in setLedStatus.
        getChannelNameRequest.setCh_no(1);
        mSettingModel.getData(getCmdDeviceInfo(cid), getChannelNameRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetChannelNameResponse>() {
            @Override
            public void call(GetChannelNameResponse getChannelNameResponse) {
                LogUtil.e("-->>get LED rsp data: " + getChannelNameResponse.getChan_name());
                CResponseImpl cResponse = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                if (cResponse != null && cResponse instanceof CCommonResponse) {
                    // Enabled only when the decoded value is exactly 1, the same rule as the
                    // record-with-audio read.
                    mSettingView.notifyGetLedSuccess((Integer) cResponse.getValue() == 1);
                } else {
                    mSettingView.notifyGetLedFailed(DorbevoApplication.get().getString(R.string.unable_to_parse_response));
                }

                mSettingView.hideLoadingDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mSettingView != null) {
                    mSettingView.hideLoadingDialog();
                    mSettingView.notifyGetLedFailed(Util.errorMsg(throwable));
                }
            }
        });

        startTime(cid);
    }

    @Override
    public void setLedStatus(String cid, boolean enabled) {
        mSettingView.showLoadingDialog();
        SetChannelNameRequest setChannelNameRequest = new SetChannelNameRequest();
        setChannelNameRequest.setCh_no(1);
        // The LED command string is built from the flag and sent on channel 1.
        setChannelNameRequest.setChan_name(ProtocolHelper.buildSetLedCmd(enabled));
        mSettingModel.setData(getCmdDeviceInfo(cid), setChannelNameRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {
                LogUtil.e("-->>set LED rsp code: " + baseCmdResponse.getCode());
                // As with the other setters, any emitted response counts as success whatever its
                // code.
                mSettingView.notifySetLedResult("SUCCESS");
                mSettingView.hideLoadingDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mSettingView != null) {
                    mSettingView.hideLoadingDialog();
                    mSettingView.notifySetLedResult(Util.errorMsg(throwable));
                }
            }
        });

        startTime(cid);
    }

    @Override
    public void getMotionTrackingStatus(String cid) {
        mSettingView.showLoadingDialog();
        GetChannelNameRequest getChannelNameRequest = new GetChannelNameRequest();
        // Channel 22 carries motion tracking; setMotionTrackingStatus writes the same channel.
        getChannelNameRequest.setCh_no(22);
        mSettingModel.getData(getCmdDeviceInfo(cid), getChannelNameRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetChannelNameResponse>() {
            @Override
            public void call(GetChannelNameResponse getChannelNameResponse) {
                LogUtil.e("-->>get KEY_MOTION_TRACKING rsp data: " + getChannelNameResponse.getChan_name());

                CResponseImpl cResponse = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                if (cResponse != null && cResponse instanceof CCommonResponse) {
                    // A decoded value of 1 means tracking is on; anything else means off.
                    mSettingView.notifyGetMotionTrackingSuccess((Integer) cResponse.getValue() == 1);
                } else {
                    mSettingView.notifyGetMotionTrackingFailed(DorbevoApplication.get().getString(R.string.unable_to_parse_response));
                }

                mSettingView.hideLoadingDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mSettingView != null) {
                    mSettingView.hideLoadingDialog();
                    mSettingView.notifyGetMotionTrackingFailed(Util.errorMsg(throwable));
                }
            }
        });

        startTime(cid);
    }

    @Override
    public void setMotionTrackingStatus(String cid, boolean enabled) {
        mSettingView.showLoadingDialog();
        SetChannelNameRequest setChannelNameRequest = new SetChannelNameRequest();
        setChannelNameRequest.setCh_no(22);
        // The motion-tracking command string is built from the flag and sent on channel 22.
        setChannelNameRequest.setChan_name(ProtocolHelper.buildSetMotionTrackingCmd(enabled));
        mSettingModel.setData(getCmdDeviceInfo(cid), setChannelNameRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {
                LogUtil.e("-->>set KEY_MOTION_TRACKING rsp code: " + baseCmdResponse.getCode());
                mSettingView.notifySetMotionTrackingResult("SUCCESS");
                mSettingView.hideLoadingDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mSettingView != null) {
                    mSettingView.hideLoadingDialog();
                    mSettingView.notifySetMotionTrackingResult(Util.errorMsg(throwable));
                }
            }
        });

        startTime(cid);
    }

    @Override
    public void getVideoQuality(String cid) {
        Device device = DeviceCache.getInstance().getDevice(cid);
        // A device missing from the cache is treated like an offline one: the view gets the
        // offline message with quality 0, and no request is sent.
        if (device == null || device.getOnlineType() == OnlineType.OFFLINE) {
            mSettingView.notifyGetVideoQualityResult(DorbevoApplication.get().getString(R.string.warn_message_offline), 0);
            return;
        }

        // No loading dialog is shown on this path, and the success callback does not touch the
        // dialog.
        mSettingModel.getVideoQuality(cid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetVideoQualityResponse>() {
                    @Override
                    public void call(GetVideoQualityResponse rsp) {
                        // The device's reported quality value is passed through unchanged with
                        // "SUCCESS".
                        mSettingView.notifyGetVideoQualityResult("SUCCESS", rsp.getVideo_quality());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSettingView != null) {
                            mSettingView.hideLoadingDialog();
                            mSettingView.notifyGetVideoQualityResult(Util.errorMsg(throwable), 0);
                        }
                    }
                });

        startTime(cid);
    }

    @Override
    public void setVideoQuality(String cid, int videoQuality) {
        // The quality is kept per account name as well; the key is the account name followed by
        // "video_quality", for example "avideo_quality" for an account named "a". The camera is
        // sent it, and getVideoQuality reads it back from there.
        GlobalPrefs.getPreferences(DorbevoApplication.get()).
                putInt(UserCache.getCache().getUser().getAccountName() + "video_quality", videoQuality);

        // The preference is written before this request, so it keeps the new value even if the
        // camera call fails.
        mSettingModel.setVideoQuality(cid, videoQuality)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetVideoResponse>() {
                    @Override
                    public void call(SetVideoResponse rsp) {
                        // Any emitted response counts as success; no loading dialog is involved in
                        // either callback.
                        mSettingView.notifySetVideoQualityResult("SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSettingView != null) {
                            mSettingView.notifySetVideoQualityResult(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(cid);
    }

    @Override
    public void getFlipVertically(String cid) {
        Device device = DeviceCache.getInstance().getDevice(cid);
        // An uncached or offline device fails at once with the offline message, and no command is
        // sent.
        if (device == null || device.getOnlineType() == OnlineType.OFFLINE) {
            mSettingView.notifyGetFlipVerticallyFailed(DorbevoApplication.get().getString(R.string.warn_message_offline));
            return;
        }

        mSettingModel.getFlip(getCmdDeviceInfo(cid))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetFlipResponse>() {
                    @Override
                    public void call(GetFlipResponse rsp) {
                        // Only FlipType.TURN180 counts as flipped; any other reported type,
                        // including UPRIGHT, yields false.
                        mSettingView.notifyGetFlipVerticallySuccess(rsp.getFlip_type() == FlipType.TURN180);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSettingView != null) {
                            mSettingView.notifyGetFlipVerticallyFailed(Util.errorMsg(throwable));
                        }
                    }
                });

        startTime(cid);
    }

    @Override
    public void setFlipVertically(String cid, boolean flipVertically) {
        Device device = DeviceCache.getInstance().getDevice(cid);
        // The same offline guard as the read; it returns before the loading dialog is shown, so
        // there is nothing to hide.
        if (device == null || device.getOnlineType() == OnlineType.OFFLINE) {
            mSettingView.notifySetFlipVerticallyResult(DorbevoApplication.get().getString(R.string.warn_message_offline));
            return;
        }

        mSettingView.showLoadingDialog();
        // true maps to TURN180 and false to UPRIGHT, the inverse of the mapping used when reading.
        mSettingModel.setFlip(getCmdDeviceInfo(cid), flipVertically ? FlipType.TURN180 : FlipType.UPRIGHT)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse cmdResponse) {
                        mSettingView.hideLoadingDialog();
                        mSettingView.notifySetFlipVerticallyResult("SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSettingView != null) {
                            mSettingView.hideLoadingDialog();
                            mSettingView.notifySetFlipVerticallyResult(Util.errorMsg(throwable));
                        }
                    }
                });


        startTime(cid);
    }

    @Override
    public void closeDetection(final String cid) {
        // Returns without any view callback when the device is not cached, so the view hears
        // nothing in that case.
        if (DeviceCache.getInstance().getDevice(cid) == null) {
            return;
        }

        // No subscribeOn is set, so the model's observable decides the work thread; results come
        // back on the main thread.
        mSettingModel.closeDetection(cid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure callback receives the error text, and the success callback
                        // receives the device id.
                        mSettingView.notifyCloseDetectionFailed(Util.errorMsg(e));
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        mSettingView.notifyCloseDetectionSuccess(cid);
                    }
                });

        startTime(cid);
    }

    @Override
    public void restartDevice(final String cid) {
        // Same silent return as closeDetection for a device that is not cached.
        if (DeviceCache.getInstance().getDevice(cid) == null) {
            return;
        }

        // Only the request is sent here; the success callback receives the device id once the
        // model emits a response.
        mSettingModel.restartDevice(cid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mSettingView.notifyRestartDeviceFailed(Util.errorMsg(e));
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        mSettingView.notifyRestartDeviceSuccess(cid);
                    }
                });

        startTime(cid);
    }

    @Override
    public void setFactoryReset(String cid) {
        mSettingView.showLoadingDialog();
        SetChannelNameRequest setChannelNameRequest = new SetChannelNameRequest();
        // Channel 38 carries the factory-reset command, and the command string is built from that
        // same number.
        setChannelNameRequest.setCh_no(38);
        setChannelNameRequest.setChan_name(ProtocolHelper.buildSetCmd(38));
        mSettingModel.setData(getCmdDeviceInfo(cid), setChannelNameRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {
                LogUtil.e("-->>set factory reset rsp code: " + baseCmdResponse.getCode());
                // A response with any code is reported as "SUCCESS"; only a thrown error reports
                // failure.
                mSettingView.notifyFactoryResetResult("SUCCESS");
                mSettingView.hideLoadingDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mSettingView != null) {
                    mSettingView.hideLoadingDialog();
                    mSettingView.notifyFactoryResetResult(Util.errorMsg(throwable));
                }
            }
        });

        startTime(cid);
    }

    @Override
    public void getNightVision(String cid) {
        GetIcrRequest getIcrRequest = new GetIcrRequest();
        getIcrRequest.setCh_no(1);
        // Calls the SDK command service directly, bypassing the model, and reads the ICR mode on
        // channel 1.
        Velravik.get().getDeviceSdk().command().getIcr(getCmdDeviceInfo(cid), getIcrRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetIcrResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped: the view receives no callback when the read fails, and
                    // no loading dialog was shown.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetIcrResponse getIcrResponse) {
                        // The raw mode from the device is passed through unchanged, and only when
                        // both the response and the view are present.
                        if (getIcrResponse != null && mSettingView != null) {
                            LogUtil.d("-->> SettingPresenterImpl onNext " + getIcrResponse.getMode());
                            mSettingView.notifyGetNightVisionResult(getIcrResponse.getMode());
                        }
                    }
                });
    }

    @Override
    public void setNightVision(String cid, int mode) {
        SetIcrRequest setIcrRequest = new SetIcrRequest();
        setIcrRequest.setChannelNo(1);
        // The mode is sent to the device as given, with no range check here, on the same channel 1
        // used for reading.
        setIcrRequest.setMode(mode);
        Velravik.get().getDeviceSdk().command().setIcr(getCmdDeviceInfo(cid), setIcrRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mSettingView != null) {
                            // Failure is signalled with an empty string rather than an error
                            // message, so the view can only tell it from "SUCCESS".
                            mSettingView.notifySetNightVisionResult("");
                        }
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        if (mSettingView != null) {
                            mSettingView.notifySetNightVisionResult("SUCCESS");
                        }
                    }
                });

    }

    /**
     * Builds a fresh command target on each call: the given id as an IPC device with normal live
     * type.
     */
    private CmdDeviceInfo getCmdDeviceInfo(String cid) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(cid);
        cmdDeviceInfo.setDevice_type(DeviceType.IPC);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        // The device name and password are fixed strings, the same for every device id.
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        return cmdDeviceInfo;
    }

    /**
     * Implements SuspendManager.TimeCount; the body is empty, so the startTime(cid) calls in the
     * methods above have no effect in this class.
     */
    @Override
    public void startTime(String cid) {
    }

}
