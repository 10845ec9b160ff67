/*
 * Presenter for a camera's sound-detection settings. It turns view requests into device commands,
 * runs them through the notifications model or the device SDK, and reports each result back to the
 * ISoundDetectView. Day switches, day plans, the week plan and sleep state travel as channel-name
 * get/set commands: ch_no picks the setting, and ProtocolHelper builds or parses the payload
 * string. Sound-detection sensitivity uses the SDK's alarm get/set commands instead. It keeps the
 * last fetched alarm settings in alarmInfo and mirrors levels into GlobalPrefs so they can be read
 * back while the device is offline. Each channel-name method shows a loading dialog, runs on the
 * io scheduler with results delivered on the main thread, then calls startTime for the device.
 */
package com.dorbevo.camera.setting.security.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.lowpower.manager.SuspendManager;
import com.dorbevo.camera.protocol.ProtocolHelper;
import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;
import com.dorbevo.camera.protocol.response.CCommonResponse;
import com.dorbevo.camera.protocol.response.CGetDayPlanResponse;
import com.dorbevo.camera.protocol.response.CGetWeekPlanResponse;
import com.dorbevo.camera.protocol.response.CResponseImpl;
import com.dorbevo.camera.setting.security.model.INotificationsModel;
import com.dorbevo.camera.setting.security.model.NotificationsModelImpl;
import com.dorbevo.camera.setting.security.view.ISoundDetectView;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One instance serves one view. Every callback calls into that view on the main thread, because
 * each observable shown here is observed on AndroidSchedulers.mainThread().
 */
public class SoundDetectPresenterImpl implements ISoundDetectPresenter, SuspendManager.TimeCount {
    /**
     * Supplies the channel-name get/set observables, the cached Device lookup used by the alarm
     * paths, and the alarm fetch used when alarmInfo is still null.
     */
    INotificationsModel mNotificationsModel = new NotificationsModelImpl();
    ISoundDetectView mNotificationsView;
    /**
     * Holds the last alarm settings read from the device or successfully written. It is null until
     * the first network read or set, and setAlarm uses it as the base for the next write.
     */
    GetAlarmResponse alarmInfo;
    public SoundDetectPresenterImpl(ISoundDetectView mNotificationsView) {
        this.mNotificationsView = mNotificationsView;
    }


    @Override
    public void getDayNotificationsSwitch(String devId, Week week) {
        // Hidden again in both the success and the error callback, so either outcome closes the
        // dialog.
        mNotificationsView.showLoadingDialog();

        GetChannelNameRequest request = new GetChannelNameRequest();
        // The per-week key chosen by ProtocolHelper selects which setting the device returns; the
        // value comes back in the channel-name field of the response.
        request.setCh_no(ProtocolHelper.soundDaySwitchKeyByWeek(week));
        LogUtil.e("-->>send get DAY_SOUND_SWITCH request data: " + request.toString());

        mNotificationsModel.getData(getCmdDeviceInfo(devId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetChannelNameResponse>() {
                    @Override
                    public void call(GetChannelNameResponse getChannelNameResponse) {
                        LogUtil.e("-->>get DAY_SOUND_SWITCH rsp data: " + getChannelNameResponse.getChan_name());
                        // Only a CCommonResponse counts as success. A null result or any other
                        // response type is reported with the generic network-error string. The
                        // switch reads as on only when the value is exactly 1, so 0 or 2 both give
                        // false.
                        CResponseImpl response = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                        if (response != null && response instanceof CCommonResponse) {
                            mNotificationsView.notifyGetDayNotificationsSwitchSuccess(week, ((Integer) response.getValue()).intValue() == 1);
                        } else {
                            mNotificationsView.notifyGetDayNotificationsSwitchFailed(week, DorbevoApplication.get().getString(R.string.network_error0));
                        }
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null != mNotificationsView) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifyGetDayNotificationsSwitchFailed(week, Util.errorMsg(throwable));
                        }
                    }
                });
        // Runs right after subscribing. Because the request executes on the io scheduler,
        // startTime is called before the response arrives.
        startTime(devId);
    }

    @Override
    public void setDayNotificationsSwitch(String devId, Week week, boolean checked) {
        mNotificationsView.showLoadingDialog();

        SetChannelNameRequest request = new SetChannelNameRequest();
        request.setCh_no(ProtocolHelper.soundDaySwitchKeyByWeek(week));
        // The payload is built from both the week and the new state. ch_no uses the same per-week
        // key as getDayNotificationsSwitch, so reads and writes address the same setting.
        request.setChan_name(ProtocolHelper.buildSetDaySoundSwitchCmd(week, checked));
        LogUtil.e("-->>send set DAY_SOUND_SWITCH rsp code: " + request.toString());

        mNotificationsModel.setData(getCmdDeviceInfo(devId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        LogUtil.e("-->>set DAY_SOUND_SWITCH rsp code: " + baseCmdResponse.getCode());
                        // The response code is only logged; any emitted response is reported as
                        // the literal SUCCESS. Errors report their message through the same view
                        // method, so the view tells the two outcomes apart by that string.
                        mNotificationsView.notifySetDayNotificationsSwitchResult(week, "SUCCESS");
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null != mNotificationsView) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifySetDayNotificationsSwitchResult(week, Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(devId);
    }

    @Override
    public void getDayNotificationsPlan(String devId, Week week) {
        mNotificationsView.showLoadingDialog();

        GetChannelNameRequest request = new GetChannelNameRequest();
        // The day plan has its own per-week key, separate from the switch key used above.
        request.setCh_no(ProtocolHelper.soundDayPlanKeyByWeek(week));
        mNotificationsModel.getData(getCmdDeviceInfo(devId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetChannelNameResponse>() {
                    @Override
                    public void call(GetChannelNameResponse getChannelNameResponse) {
                        LogUtil.e("-->>get Sound DAY PLAN rsp data: " + getChannelNameResponse.getChan_name());
                        CResponseImpl response = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                        // Success needs a CGetDayPlanResponse, and its value is cast to
                        // DayNotificationsPlanPeriod for the view. Unlike the switch callbacks,
                        // the week is not passed back to the view.
                        if (response != null && response instanceof CGetDayPlanResponse) {
                            mNotificationsView.notifyGetDayNotificationsSuccess(
                                    (DayNotificationsPlanPeriod) response.getValue()
                            );
                        } else {
                            mNotificationsView.notifyGetDayNotificationsFailed(DorbevoApplication.get().getString(R.string.network_error0));
                        }
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null != mNotificationsView) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifyGetDayNotificationsFailed(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(devId);
    }

    @Override
    public void setDayNotificationsPlan(String devId, Week week, DayNotificationsPlanPeriod planPeriod) {
        mNotificationsView.showLoadingDialog();

        SetChannelNameRequest request = new SetChannelNameRequest();
        request.setCh_no(ProtocolHelper.soundDayPlanKeyByWeek(week));
        // Both the key and the payload depend on week, so planPeriod is written to that one day
        // only.
        request.setChan_name(ProtocolHelper.buildSetDaySoundPlanCmd(week, planPeriod));

        mNotificationsModel.setData(getCmdDeviceInfo(devId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        LogUtil.e("-->>set Sound DAY PLAN rsp code: " + baseCmdResponse.getCode());
                        mNotificationsView.notifySetDayNotificationsResult("SUCCESS");
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null != mNotificationsView) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifySetDayNotificationsResult(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(devId);
    }
    @Override
    public void getWeekNotificationsPlan(String devId) {
        mNotificationsView.showLoadingDialog();

        GetChannelNameRequest request = new GetChannelNameRequest();
        // Fixed channel number for the week plan. setWeekNotificationsPlan writes to the same
        // number, so the two must change together.
        request.setCh_no(23);
        LogUtil.e("-->>send get SOUND WEEK PLAN request data: " + request.toString());

        mNotificationsModel.getData(getCmdDeviceInfo(devId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetChannelNameResponse>() {
                    @Override
                    public void call(GetChannelNameResponse getChannelNameResponse) {
                        LogUtil.e("-->>get SOUND WEEK PLAN rsp data: " + getChannelNameResponse.getChan_name());
                        CResponseImpl response = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                        // The value is handed to the view as a raw List; its element type is
                        // whatever ProtocolHelper.parse put into the CGetWeekPlanResponse.
                        if (response != null && response instanceof CGetWeekPlanResponse) {
                            mNotificationsView.notifyGetWeekNotificationsSuccess(
                                    (List) response.getValue()
                            );
                        } else {
                            mNotificationsView.notifyGetWeekNotificationsFailed(DorbevoApplication.get().getString(R.string.network_error0));
                        }
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null != mNotificationsView) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifyGetWeekNotificationsFailed(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(devId);
    }
    @Override
    public void setWeekNotificationsPlan(String devId, List<DayNotificationsPlanPeriod> planPeriod) {
        mNotificationsView.showLoadingDialog();

        SetChannelNameRequest request = new SetChannelNameRequest();
        request.setCh_no(23);
        // The whole list is encoded into one payload, so the week plan is replaced by a single
        // command rather than day by day.
        request.setChan_name(ProtocolHelper.buildSetWeekSoundPlanCmd(planPeriod));

        mNotificationsModel.setData(getCmdDeviceInfo(devId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        LogUtil.e("-->>set NOTIFICATION WEEK PLAN rsp code: " + baseCmdResponse.getCode());
                        mNotificationsView.notifySetWeekNotificationsResult("SUCCESS");
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null != mNotificationsView) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifySetWeekNotificationsResult(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(devId);
    }
    @Override
    public void getSleepStatus(String devId) {
        mNotificationsView.showLoadingDialog();

        GetChannelNameRequest request = new GetChannelNameRequest();
        request.setCh_no(21); // KEY_SLEEP_STATE

        mNotificationsModel.getData(getCmdDeviceInfo(devId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetChannelNameResponse>() {
                    @Override
                    public void call(GetChannelNameResponse getChannelNameResponse) {
                        // Unlike the other getters, the dialog is hidden before the payload is
                        // parsed rather than after the view is notified.
                        mNotificationsView.hideLoadingDialog();
                        LogUtil.e("-->>get KEY_SLEEP_STATE rsp data: " + getChannelNameResponse.getChan_name());
                        CResponseImpl response = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                        if (response != null && response instanceof CCommonResponse) {
                            // The view receives the negation of isOpen. Values 1 and 3 give false
                            // and any other integer gives true; for example, 2 gives true and 0
                            // gives true.
                            boolean isOpen = ((Integer) response.getValue()).intValue() == 1 || ((Integer) response.getValue()).intValue() == 3;
                            mNotificationsView.notifyGetSleepStateSuccess(!isOpen);
                        } else {
                            // A parse failure here uses the unable-to-parse message rather than
                            // the network-error string the other getters use.
                            mNotificationsView.notifyGetSleepStateFailed(DorbevoApplication.get().getString(R.string.unable_to_parse_response));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null != mNotificationsView) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifyGetSleepStateFailed(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(devId);
    }
    @Override
    public void setSleepStatus(String devId, int status) {
        mNotificationsView.showLoadingDialog();

        SetChannelNameRequest request = new SetChannelNameRequest();
        request.setCh_no(21); // KEY_SLEEP_STATE
        // status is passed to ProtocolHelper unchanged; no range check is done in this method.
        request.setChan_name(ProtocolHelper.buildSetSleepCmd(status));

        mNotificationsModel.setData(getCmdDeviceInfo(devId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        mNotificationsView.hideLoadingDialog();
                        LogUtil.e("-->>set KEY_SLEEP_STATE rsp code: " + baseCmdResponse.getCode());
                        mNotificationsView.notifySetSleepStateResult("SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null != mNotificationsView) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifySetSleepStateResult(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(devId);
    }

    @Override
    public void startTime(String devId) {
        // The SuspendManager is looked up by device id, so each call affects only that device's
        // instance.
        SuspendManager.getInstance(devId).startTime();
    }

    /**
     * Builds the command target for the channel-name requests from the id alone, with a fixed
     * device type, live type and login. The alarm paths instead use the cached Device's own
     * CmdDeviceInfo.
     */
    private CmdDeviceInfo getCmdDeviceInfo(String uid) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(uid);

        // 设置该设备的类型
        cmdDeviceInfo.setDevice_type(DeviceType.IPC);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);

        // 设备的登录用户名
        cmdDeviceInfo.setDevice_name("admin");

        // 设备的登录密码
        cmdDeviceInfo.setDevice_pass("admin");
        return cmdDeviceInfo;
    }


    @Override
    public void getSoundDetectionLevel(String devId, int ch_no, boolean isOnLine) {
        // isOnLine chooses between asking the device and reading the last level stored in
        // GlobalPrefs.
        if (isOnLine) {
            getSoundDetectionLevelFromNetWork(devId, ch_no);
        } else {
            getSoundDetectionLevelFromCache(devId, ch_no);
        }
    }

    private void getSoundDetectionLevelFromCache(String devId, int ch_no) {
        LogUtil.e("get alarm cache");
        // The key is the device id, a dash and a suffix. setSoundDetectionLevelToCache and
        // saveDetectLevel write the same key, so all three must keep this format.
        String key = String.format("%s-%s", devId, "sound_detect_state");
        int value = GlobalPrefs.getPreferences(DorbevoApplication.mCtx).getInt(key, -1);
        // Reads back the integer table the writers use: 32, 80, 64 and 48 map to Close, Low,
        // Medium and High. The value 16 falls back to a network read. A missing key (read as -1)
        // or any other value ends the method with no view callback.
        if(value == 32) {
            mNotificationsView.onGetSoundDetection(AlarmLevel.Close);
        } else if(value == 80) {
            mNotificationsView.onGetSoundDetection(AlarmLevel.Low);
        }else if(value == 64) {
            mNotificationsView.onGetSoundDetection(AlarmLevel.Medium);
        }else if(value == 48) {
            mNotificationsView.onGetSoundDetection(AlarmLevel.High);
        }else if(value == 16) {
            getSoundDetectionLevelFromNetWork(devId, ch_no);
        }
    }

    private void getSoundDetectionLevelFromNetWork(String devId, int ch_no) {
        LogUtil.e("get alarm network");
        // Without a cached Device the method returns before the dialog is shown, so the view gets
        // no callback at all.
        Device device = mNotificationsModel.getCacheDevice(devId);
        if (device == null){
            return;
        }
        mNotificationsView.showLoadingDialog();
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(ch_no);
        // Goes straight to the SDK rather than through the model; results are observed on the main
        // thread.
        Velravik.get().getDeviceSdk().command()
                .getAlarm(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAlarmResponse>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is hidden both here and in onNext, so it closes even if the
                        // stream completes without a value.
                        mNotificationsView.hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Platform errors show their own description. Other errors show a fixed
                        // string resource.
                        if (e instanceof PlatformApiError) {
                            mNotificationsView.showError(((PlatformApiError) e).getErrorDescription());
                        } else {
                            mNotificationsView.showError(DorbevoApplication.get().getResources().getString(R.string.settings_delete_fail));
                        }
                        mNotificationsView.hideLoadingDialog();
                    }

                    @Override
                    public void onNext(GetAlarmResponse alarmResponse) {
                        // Keeps the full response so a later setAlarm can resend the other
                        // detection fields as the device reported them.
                        alarmInfo = alarmResponse;
                        AlarmLevel level = alarmResponse.getOpensound_detection();
                        mNotificationsView.onGetSoundDetection(level);
                        mNotificationsView.hideLoadingDialog();
                        // Stores both the motion and the sound level, so the offline read path
                        // matches what the device just returned.
                        saveDetectLevel(device.getDeviceId(),alarmResponse.getMotion_detection(),alarmResponse.getOpensound_detection());
                    }
                });

    }
    @Override
    public void setSoundDetectionLevel(String devId, AlarmLevel level, int ch_no, boolean isOnLine) {
        if (isOnLine) {
            // The literal 1 selects the sound-detection branch inside setAlarm.
            setAlarm(devId, level, 1, ch_no);
        } else {
            // Offline changes are only stored locally; nothing is sent to the device on this path.
            setSoundDetectionLevelToCache(devId, level);
        }
    }


    private void setSoundDetectionLevelToCache(String devId, AlarmLevel level) {
        String key = String.format("%s-%s", devId, "sound_detect_state");
        GlobalPrefs prefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        // Uses the same table as saveDetectLevel. A level outside the four cases, null included,
        // leaves the stored value unchanged but is still passed to the view below.
        if (level == AlarmLevel.Close) {
            prefs.putInt(key, 32);
        } else if (level == AlarmLevel.Low) {
            prefs.putInt(key, 80);
        } else if (level == AlarmLevel.Medium) {
            prefs.putInt(key, 64);
        } else if (level == AlarmLevel.High) {
            prefs.putInt(key, 48);
        }
        LogUtil.e("set alarm cache");
        mNotificationsView.onGetSoundDetection(level);

    }


    /**
     * 设置报警
     *
     * @param alarmLevel 报警灵敏度
     * @param alarmType  报警类型 0：移动侦测 1：声音检测
     * @param ch_no      报警通道
     */
    private void setAlarm(String devId, AlarmLevel alarmLevel, int alarmType, int ch_no) {
        // Performs a read-modify-write of the device's alarm settings: the new level replaces one
        // field, and every other detection field is sent back as last known.
        LogUtil.e("set alarm network");
        Device device = mNotificationsModel.getCacheDevice(devId);
        if (device == null){
            return;
        }
        // A null level returns after the device check but before the dialog is shown, so the view
        // gets no callback.
        if (alarmLevel == null) {
            return;
        }
        mNotificationsView.showLoadingDialog();
        // With no cached settings, the current ones are fetched first, so the write starts from
        // the device's values for the other fields.
        if (alarmInfo == null) {
            mNotificationsModel.getAlarm(devId,ch_no)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetAlarmResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof PlatformApiError) {
                                mNotificationsView.showError(((PlatformApiError) e).getErrorDescription());
                            } else {
                                mNotificationsView.showError(DorbevoApplication.get().getResources().getString(R.string.settings_delete_fail));
                            }
                            mNotificationsView.hideLoadingDialog();
                        }

                        @Override
                        public void onNext(GetAlarmResponse alarmResponse) {
                            // The fetched response is changed in place before sending. An
                            // alarmType other than 0 or 1 changes nothing and resends the fetched
                            // settings as they were.
                            if (alarmType == 0) {
                                alarmResponse.setMotion_detection(alarmLevel);
                            } else if (alarmType == 1) {
                                alarmResponse.setOpensound_detection(alarmLevel);
                            }
                            // No observeOn is added here because setAlarm(Device, ...) already
                            // delivers on the main thread.
                            setAlarm(device, alarmResponse, ch_no).subscribe(new Subscriber<BaseCmdResponse>() {
                                @Override
                                public void onCompleted() {
                                    mNotificationsView.hideLoadingDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mNotificationsView.hideLoadingDialog();
                                    // Errors from the write itself show the raw exception message,
                                    // unlike the fetch error path above, which checks for
                                    // PlatformApiError.
                                    mNotificationsView.showError(e.getMessage());
                                }

                                @Override
                                public void onNext(BaseCmdResponse baseCmdResponse) {
                                    mNotificationsView.hideLoadingDialog();
                                    // alarmInfo may have been filled by a network read while this
                                    // request ran, so it is set only if still null. The new level
                                    // is then applied to whichever object it holds.
                                    if (alarmInfo == null) {
                                        alarmInfo = alarmResponse;
                                    }
                                    if (alarmType == 0) {
                                        alarmInfo.setMotion_detection(alarmLevel);
                                    } else if (alarmType == 1) {
                                        alarmInfo.setOpensound_detection(alarmLevel);
                                        mNotificationsView.onGetSoundDetection(alarmLevel);
                                        saveDetectLevel(device.getDeviceId(),alarmInfo.getMotion_detection(),alarmInfo.getOpensound_detection());
                                    }
                                }
                            });
                        }
                    });
        } else {
            // Works on a copy so alarmInfo keeps the last confirmed settings if the write fails;
            // alarmInfo itself changes only in onNext after success.
            GetAlarmResponse alarmResponse = copyAlarmInfo(alarmInfo);
            if (alarmType == 0) {
                alarmResponse.setMotion_detection(alarmLevel);
            } else if (alarmType == 1) {
                alarmResponse.setOpensound_detection(alarmLevel);
            }
            mNotificationsView.showLoadingDialog();
            setAlarm(device, alarmResponse, ch_no).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {
                            mNotificationsView.hideLoadingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof PlatformApiError) {
                                mNotificationsView.showError(((PlatformApiError) e).getErrorDescription());
                            } else {
                                mNotificationsView.showError(DorbevoApplication.get().getResources().getString(R.string.settings_delete_fail));
                            }
                            mNotificationsView.hideLoadingDialog();
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            // alarmInfo is non-null on this branch, so the confirmed level is
                            // applied to it directly and then cached for offline reads.
                            mNotificationsView.hideLoadingDialog();
                            if (alarmType == 0) {
                                alarmInfo.setMotion_detection(alarmLevel);
                            } else if (alarmType == 1) {
                                alarmInfo.setOpensound_detection(alarmLevel);
                                mNotificationsView.onGetSoundDetection(alarmLevel);
                                saveDetectLevel(device.getDeviceId(),alarmInfo.getMotion_detection(),alarmInfo.getOpensound_detection());
                            }
                        }
                    });
        }
    }

    /**
     * Converts each level to the integer stored in prefs; null or any other level leaves that key
     * unchanged. For example, Low motion and High sound store 80 under the motion key and 48 under
     * the sound key.
     */
    private void saveDetectLevel(String devId,AlarmLevel motionLevel,AlarmLevel soundLevel) {
        GlobalPrefs prefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        String motionKey = String.format("%s-%s", devId, "motion_detect_state");
        String soundKey = String.format("%s-%s", devId, "sound_detect_state");
        if (motionLevel == AlarmLevel.Close) {
            prefs.putInt(motionKey, 32);
        } else if (motionLevel == AlarmLevel.Low) {
            prefs.putInt(motionKey, 80);
        } else if (motionLevel == AlarmLevel.Medium) {
            prefs.putInt(motionKey, 64);
        } else if (motionLevel == AlarmLevel.High) {
            prefs.putInt(motionKey, 48);
        }
        if (soundLevel == AlarmLevel.Close) {
            prefs.putInt(soundKey, 32);
        } else if (soundLevel == AlarmLevel.Low) {
            prefs.putInt(soundKey, 80);
        } else if (soundLevel == AlarmLevel.Medium) {
            prefs.putInt(soundKey, 64);
        } else if (soundLevel == AlarmLevel.High) {
            prefs.putInt(soundKey, 48);
        }

    }

    /**
     * Copies the six detection fields that setAlarm(Device, ...) sends; the channel number is
     * supplied separately by the caller.
     */
    private GetAlarmResponse copyAlarmInfo(GetAlarmResponse alarmResponse) {
        GetAlarmResponse response = new GetAlarmResponse();
        response.setOpensound_detection(alarmResponse.getOpensound_detection());
        response.setMotion_detection(alarmResponse.getMotion_detection());
        response.setOpeni2o_detection(alarmResponse.getOpeni2o_detection());
        response.setShadow_detection(alarmResponse.getShadow_detection());
        response.setSmoke_detection(alarmResponse.getSmoke_detection());
        response.setOther_detection(alarmResponse.getOther_detection());
        return response;
    }

    /**
     * The request carries every detection field from alarmResponse plus ch_no, so changing one
     * level still sends the full set to the device.
     */
    private Observable<BaseCmdResponse> setAlarm(Device device, GetAlarmResponse alarmResponse, int ch_no) {
        SetAlarmRequest request = new SetAlarmRequest();
        request.setMotion_detection(alarmResponse.getMotion_detection());
        request.setCh_no(ch_no);
        request.setOpeni2o_detection(alarmResponse.getOpeni2o_detection());
        request.setOpensound_detection(alarmResponse.getOpensound_detection());
        request.setShadow_detection(alarmResponse.getShadow_detection());
        request.setSmoke_detection(alarmResponse.getSmoke_detection());
        request.setOther_detection(alarmResponse.getOther_detection());
        return Velravik.get().getDeviceSdk().command().setAlarm(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread());
    }

}
