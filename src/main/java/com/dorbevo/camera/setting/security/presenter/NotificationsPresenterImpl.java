/*
 * Presents a camera's notification schedules, notification switches, a sleep setting and
 * motion-detection level, passing commands through the model and results back to the view. The
 * schedule, switch and sleep methods each build a GetChannelNameRequest or SetChannelNameRequest
 * for one channel number. Each runs the request on the io scheduler, parses the returned
 * channel-name text with ProtocolHelper on the main thread, and calls the matching success or
 * failure method on the view between showLoadingDialog and hideLoadingDialog. After subscribing,
 * each also calls startTime on the device's SuspendManager. Motion-detection level goes either to
 * the device's alarm settings or to a per-device preference entry, depending on isOnline. The last
 * alarm settings read or written are kept in alarmInfo, so a later set can resend every detection
 * field with only one of them changed.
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
import com.dorbevo.camera.setting.security.view.INotificationsView;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements SuspendManager.TimeCount only through startTime, which every channel request calls.
 */
public class NotificationsPresenterImpl implements INotificationsPresenter, SuspendManager.TimeCount {
    /**
     * Success callbacks call this view without a null check, while error callbacks check it first.
     */
    INotificationsView mNotificationsView;
    /**
     * Always a NotificationsModelImpl created in the constructor. It runs the channel-name get and
     * set commands and looks up cached Device objects for the alarm methods.
     */
    INotificationsModel mNotificationsModel;

    public NotificationsPresenterImpl(INotificationsView view) {
        mNotificationsModel = new NotificationsModelImpl();
        mNotificationsView = view;
    }

    /**
     * Reads the notification switch for one weekday from the channel that ProtocolHelper picks for
     * that week. The switch is on only when the parsed value is the integer 1. A parse result that
     * is null or not a CCommonResponse is reported as a failure with the network_error0 text. A
     * thrown error is reported with Util.errorMsg.
     */
    @Override
    public void getDayNotificationsSwitch(String deviceId, Week week) {
        mNotificationsView.showLoadingDialog();
        GetChannelNameRequest impl = new GetChannelNameRequest();
        impl.setCh_no(ProtocolHelper.notificationDaySwitchKeyByWeek(week));
        mNotificationsModel.getData(getCmdDeviceInfo(deviceId), impl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetChannelNameResponse>() {
                    @Override
                    public void call(GetChannelNameResponse rsp) {
                        LogUtil.e("-->>get DAY_NOTIFICATION_SWITCH rsp data: " + rsp.getChan_name());
                        CResponseImpl respImpl = ProtocolHelper.parse(rsp.getChan_name());
                        if (respImpl != null && respImpl instanceof CCommonResponse) {
                            // For example, a parsed value of 1 reports true and a value of 0
                            // reports false. The same week is passed back so the view can tell
                            // which day answered.
                            mNotificationsView.notifyGetDayNotificationsSwitchSuccess(week, ((Integer)respImpl.getValue() == 1));
                        } else {
                            mNotificationsView.notifyGetDayNotificationsSwitchFailed(week, DorbevoApplication.get().getString(R.string.network_error0));
                        }
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mNotificationsView != null) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifyGetDayNotificationsSwitchFailed(week, Util.errorMsg(throwable));
                        }
                    }
                });
        // subscribeOn(Schedulers.io()) makes subscribe return at once, so the timer starts when
        // the request is sent, not when it answers.
        startTime(deviceId);
    }

    /**
     * Writes the weekday switch to the same channel key that getDayNotificationsSwitch reads, with
     * a payload built from week and state. Any emitted response is reported as "SUCCESS". Its code
     * is only logged, and a thrown error is reported with its message.
     */
    @Override
    public void setDayNotificationsSwitch(String deviceId, Week week, boolean state) {
        mNotificationsView.showLoadingDialog();
        SetChannelNameRequest impl = new SetChannelNameRequest();
        impl.setCh_no(ProtocolHelper.notificationDaySwitchKeyByWeek(week));
        impl.setChan_name(ProtocolHelper.buildSetDayNotificationSwitchCmd(week, state));
        mNotificationsModel.setData(getCmdDeviceInfo(deviceId), impl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse rsp) {
                        LogUtil.e("-->>set DAY_NOTIFICATION_SWITCH rsp code: " + rsp.getCode());
                        mNotificationsView.notifySetDayNotificationsSwitchResult(week, "SUCCESS");
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mNotificationsView != null) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifySetDayNotificationsSwitchResult(week, Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(deviceId);
    }

    /**
     * Reads one weekday's notification plan from the channel that ProtocolHelper picks for that
     * week. The parsed value must be a CGetDayPlanResponse, whose value is cast to
     * DayNotificationsPlanPeriod. Unlike the switch callbacks, the view is not told which week
     * answered.
     */
    @Override
    public void getDayNotificationsPlan(String deviceId, Week week) {
        mNotificationsView.showLoadingDialog();
        GetChannelNameRequest impl = new GetChannelNameRequest();
        impl.setCh_no(ProtocolHelper.notificationDayPlanKeyByWeek(week));
        mNotificationsModel.getData(getCmdDeviceInfo(deviceId), impl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetChannelNameResponse>() {
                    @Override
                    public void call(GetChannelNameResponse rsp) {
                        LogUtil.e("-->>get NOTIFICATION DAY PLAN rsp data: " + rsp.getChan_name());
                        CResponseImpl respImpl = ProtocolHelper.parse(rsp.getChan_name());
                        if (respImpl != null && respImpl instanceof CGetDayPlanResponse) {
                            mNotificationsView.notifyGetDayNotificationsSuccess((DayNotificationsPlanPeriod) respImpl.getValue());
                        } else {
                            mNotificationsView.notifyGetDayNotificationsFailed(DorbevoApplication.get().getString(R.string.network_error0));
                        }
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mNotificationsView != null) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifyGetDayNotificationsFailed(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(deviceId);
    }

    /**
     * Writes one day's plan to the same week-keyed channel that getDayNotificationsPlan reads. The
     * payload comes from both week and period, and any emitted response counts as success.
     */
    @Override
    public void setDayNotificationsPlan(String deviceId, Week week, DayNotificationsPlanPeriod period) {
        mNotificationsView.showLoadingDialog();
        SetChannelNameRequest impl = new SetChannelNameRequest();
        impl.setCh_no(ProtocolHelper.notificationDayPlanKeyByWeek(week));
        impl.setChan_name(ProtocolHelper.buildSetDayNotificationsPlanCmd(week, period));
        mNotificationsModel.setData(getCmdDeviceInfo(deviceId), impl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse rsp) {
                        LogUtil.e("-->>set NOTIFICATION DAY PLAN rsp code: " + rsp.getCode());
                        mNotificationsView.notifySetDayNotificationsResult("SUCCESS");
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mNotificationsView != null) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifySetDayNotificationsResult(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(deviceId);
    }

    /**
     * Reads the whole week's plan in one request from channel 3. The parsed CGetWeekPlanResponse
     * value is cast to a List of DayNotificationsPlanPeriod without a checked type.
     */
    @Override
    public void getWeekNotificationsPlan(String deviceId) {
        mNotificationsView.showLoadingDialog();
        GetChannelNameRequest impl = new GetChannelNameRequest();
        // Channel 3 is the same number setWeekNotificationsPlan writes, so the two must be changed
        // together.
        impl.setCh_no(3);
        mNotificationsModel.getData(getCmdDeviceInfo(deviceId), impl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetChannelNameResponse>() {
                    @Override
                    public void call(GetChannelNameResponse rsp) {
                        LogUtil.e("-->>get NOTIFICATION WEEK PLAN rsp data: " + rsp.getChan_name());
                        CResponseImpl respImpl = ProtocolHelper.parse(rsp.getChan_name());
                        if (respImpl != null && respImpl instanceof CGetWeekPlanResponse) {
                            mNotificationsView.notifyGetWeekNotificationsSuccess((List<DayNotificationsPlanPeriod>) respImpl.getValue());
                        } else {
                            mNotificationsView.notifyGetWeekNotificationsFailed(DorbevoApplication.get().getString(R.string.network_error0));
                        }
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mNotificationsView != null) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifyGetWeekNotificationsFailed(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(deviceId);
    }

    /**
     * Writes all days' plans at once to channel 3, with the list turned into a single command
     * string by ProtocolHelper.
     */
    @Override
    public void setWeekNotificationsPlan(String deviceId, List<DayNotificationsPlanPeriod> periodList) {
        mNotificationsView.showLoadingDialog();
        SetChannelNameRequest impl = new SetChannelNameRequest();
        impl.setCh_no(3);
        impl.setChan_name(ProtocolHelper.buildSetWeekNotificationsPlanCmd(periodList));
        mNotificationsModel.setData(getCmdDeviceInfo(deviceId), impl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse rsp) {
                        LogUtil.e("-->>set NOTIFICATION WEEK PLAN rsp code: " + rsp.getCode());
                        mNotificationsView.notifySetWeekNotificationsResult("SUCCESS");
                        mNotificationsView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mNotificationsView != null) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifySetWeekNotificationsResult(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(deviceId);
    }

    /**
     * Reads the sleep setting from channel 21. Here the dialog is hidden before parsing rather
     * than after. A parse failure reports the unable_to_parse_response text instead of
     * network_error0.
     */
    @Override
    public void getSleepStatus(String deviceId) {
        mNotificationsView.showLoadingDialog();
        GetChannelNameRequest impl = new GetChannelNameRequest();
        impl.setCh_no(21);
        mNotificationsModel.getData(getCmdDeviceInfo(deviceId), impl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetChannelNameResponse>() {
                    @Override
                    public void call(GetChannelNameResponse rsp) {
                        mNotificationsView.hideLoadingDialog();
                        LogUtil.e("-->>get KEY_SLEEP_STATE rsp data: " + rsp.getChan_name());
                        CResponseImpl respImpl = ProtocolHelper.parse(rsp.getChan_name());
                        if (respImpl != null && respImpl instanceof CCommonResponse) {
                            // A value of 1 or 3 makes result true. For example, 3 gives true and 0
                            // or 2 give false.
                            boolean result = (((Integer)respImpl.getValue()).intValue() == 1 || ((Integer)respImpl.getValue()).intValue() == 3);
                            // The view receives the negation, so a device value of 1 or 3 arrives
                            // as false, and any other integer arrives as true.
                            mNotificationsView.notifyGetSleepStateSuccess(!result);
                        } else {
                            mNotificationsView.notifyGetSleepStateFailed(DorbevoApplication.get().getString(R.string.unable_to_parse_response));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mNotificationsView != null) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifyGetSleepStateFailed(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(deviceId);
    }

    /**
     * Writes the sleep setting to channel 21, the one getSleepStatus reads. The int value is
     * passed unchanged to ProtocolHelper.buildSetSleepCmd.
     */
    @Override
    public void setSleepStatus(String deviceId, int value) {
        mNotificationsView.showLoadingDialog();
        SetChannelNameRequest impl = new SetChannelNameRequest();
        impl.setCh_no(21);
        impl.setChan_name(ProtocolHelper.buildSetSleepCmd(value));
        mNotificationsModel.setData(getCmdDeviceInfo(deviceId), impl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse rsp) {
                        mNotificationsView.hideLoadingDialog();
                        LogUtil.e("-->>set KEY_SLEEP_STATE rsp code: " + rsp.getCode());
                        mNotificationsView.notifySetSleepStateResult("SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mNotificationsView != null) {
                            mNotificationsView.hideLoadingDialog();
                            mNotificationsView.notifySetSleepStateResult(Util.errorMsg(throwable));
                        }
                    }
                });
        startTime(deviceId);
    }

    /**
     * Calls startTime on the SuspendManager instance for this uid. Every channel get and set calls
     * this once per request.
     */
    @Override
    public void startTime(String uid) {
        SuspendManager.getInstance(uid).startTime();
    }

    /**
     * Builds a new CmdDeviceInfo on each call for the channel-name commands: IPC device type,
     * NORMAL live type, and fixed name and pass values. The alarm methods instead use the
     * CmdDeviceInfo of the cached Device from the model.
     */
    private CmdDeviceInfo getCmdDeviceInfo(String uid) {
        CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
        deviceInfo.setDevice_id(uid);
        deviceInfo.setDevice_type(DeviceType.IPC);
        deviceInfo.setLive_type(LiveType.NORMAL);
        deviceInfo.setDevice_name("admin");
        deviceInfo.setDevice_pass("admin");
        return deviceInfo;
    }

    /**
     * Last alarm settings read or confirmed written. It stays null until a network get or set
     * succeeds. While null, setAlarm fetches the settings before writing. Once set, later writes
     * start from a copy of it.
     */
    GetAlarmResponse alarmInfo;

    /**
     * Online reads query the device. Offline reads use the stored preference value, which may
     * still fall through to a device query.
     */
    @Override
    public void getMotionDetectionLevel(String uid, int chNo, boolean isOnline) {
        if (isOnline) {
            getMotionDetectionLevelFromNetWork(uid, chNo);
        } else {
            getMotionDetectionLevelFromCache(uid, chNo);
        }
    }

    /**
     * Key is uid plus "-motion_detect_state", for example "cam1-motion_detect_state". Values are
     * the ones saveDetectLevel and setMotionDetectionLevelToCache write: 0x20 Close, 0x50 Low,
     * 0x40 Medium, 0x30 High.
     */
    private void getMotionDetectionLevelFromCache(String uid, int chNo) {
        LogUtil.e("get alarm cache");
        String detectKey = String.format("%s-%s", uid, "motion_detect_state");
        // When nothing is stored the default -1 matches no branch, so the view gets no callback
        // and no dialog is shown.
        int defVal = GlobalPrefs.getPreferences(DorbevoApplication.mCtx).getInt(detectKey, -1);
        if (defVal == 0x20) {
            mNotificationsView.onGetMotionDetection(AlarmLevel.Close);
        } else if (defVal == 0x50) {
            mNotificationsView.onGetMotionDetection(AlarmLevel.Low);
        } else if (defVal == 0x40) {
            mNotificationsView.onGetMotionDetection(AlarmLevel.Medium);
        } else if (defVal == 0x30) {
            mNotificationsView.onGetMotionDetection(AlarmLevel.High);
        } else if (defVal == 0x10) {
            getMotionDetectionLevelFromNetWork(uid, chNo);
        }
    }

    /**
     * Reads alarm settings through the SDK command service for the cached Device. The result is
     * passed to the view and saved in both the alarmInfo field and the preferences.
     */
    private void getMotionDetectionLevelFromNetWork(String uid, int chNo) {
        LogUtil.e("get alarm network");
        final Device device = mNotificationsModel.getCacheDevice(uid);
        // No cached device means an early return before the dialog is shown, so the view hears
        // nothing.
        if (device == null) {
            return;
        }
        mNotificationsView.showLoadingDialog();
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(chNo);
        // Only observeOn is applied here, so the Subscriber callbacks run on the main thread.
        Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAlarmResponse>() {
                    @Override
                    public void onCompleted() {
                        mNotificationsView.hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A PlatformApiError shows its own description. Any other error shows the
                        // settings_delete_fail string.
                        if (e instanceof PlatformApiError) {
                            mNotificationsView.showError(((PlatformApiError) e).getErrorDescription());
                        } else {
                            mNotificationsView.showError(DorbevoApplication.get().getResources().getString(R.string.settings_delete_fail));
                        }
                        mNotificationsView.hideLoadingDialog();
                    }

                    @Override
                    public void onNext(GetAlarmResponse response) {
                        // Keeping the response lets a later setAlarm skip its extra read and copy
                        // these values instead.
                        alarmInfo = response;
                        AlarmLevel level = response.getMotion_detection();
                        mNotificationsView.onGetMotionDetection(level);
                        mNotificationsView.hideLoadingDialog();
                        // Stores both the motion and the open-sound levels so offline reads match
                        // the device's last answer.
                        saveDetectLevel(device.getDeviceId(), response.getMotion_detection(), response.getOpensound_detection());
                    }
                });
    }

    /**
     * Online writes go through setAlarm with type 0, the motion field. Offline writes only change
     * the preference entry and tell the view.
     */
    @Override
    public void setMotionDetectionLevel(String uid, AlarmLevel level, int chNo, boolean isOnline) {
        if (isOnline) {
            setAlarm(uid, level, 0, chNo);
        } else {
            setMotionDetectionLevelToCache(uid, level);
        }
    }

    /**
     * Uses the same key and level-to-int mapping as saveDetectLevel and
     * getMotionDetectionLevelFromCache. A null or unmatched level stores nothing, but the view is
     * still told that level.
     */
    private void setMotionDetectionLevelToCache(String uid, AlarmLevel level) {
        String detectKey = String.format("%s-%s", uid, "motion_detect_state");
        GlobalPrefs preference = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        if (level == AlarmLevel.Close) {
            preference.putInt(detectKey, 0x20);
        } else if (level == AlarmLevel.Low) {
            preference.putInt(detectKey, 0x50);
        } else if (level == AlarmLevel.Medium) {
            preference.putInt(detectKey, 0x40);
        } else if (level == AlarmLevel.High) {
            preference.putInt(detectKey, 0x30);
        }
        LogUtil.e("set alarm cache");
        mNotificationsView.onGetMotionDetection(level);
    }

    /**
     * Type 0 replaces the motion level and type 1 replaces the open-sound level. Any other type
     * resends the current settings unchanged. All other detection fields are sent as last known,
     * because the private setAlarm request carries every field.
     */
    private void setAlarm(String uid, final AlarmLevel alarm, final int type, final int chNo) {
        LogUtil.e("set alarm network");
        final Device device = mNotificationsModel.getCacheDevice(uid);
        // Both early returns happen before showLoadingDialog, so no dialog is left open.
        if (device == null) {
            return;
        }
        if (alarm == null) {
            return;
        }
        mNotificationsView.showLoadingDialog();
        // With no known settings, reads the current ones first. This keeps the write from sending
        // empty values for the fields that are not being changed.
        if (alarmInfo == null) {
            mNotificationsModel.getAlarm(uid, chNo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetAlarmResponse>() {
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
                        public void onNext(GetAlarmResponse response) {
                            // The fetched response is changed in place and then used as the
                            // request source.
                            if (type == 0) {
                                response.setMotion_detection(alarm);
                            } else if (type == 1) {
                                response.setOpensound_detection(alarm);
                            }
                            // This inner subscribe has no observeOn of its own, because the
                            // private setAlarm already returns an Observable that observes on the
                            // main thread.
                            setAlarm(device, response, chNo).subscribe(new Subscriber<BaseCmdResponse>() {
                                @Override
                                public void onCompleted() {
                                    mNotificationsView.hideLoadingDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mNotificationsView.hideLoadingDialog();
                                    mNotificationsView.showError(e.getMessage());
                                }

                                @Override
                                public void onNext(BaseCmdResponse baseCmdResponse) {
                                    mNotificationsView.hideLoadingDialog();
                                    // keep the freshly fetched settings as the cached alarm info
                                    alarmInfo = response;
                                    if (type == 0) {
                                        // This sets the same value already applied at the fetch
                                        // step. For type 0 it also informs the view and saves both
                                        // levels in the preferences.
                                        alarmInfo.setMotion_detection(alarm);
                                        mNotificationsView.onGetMotionDetection(alarm);
                                        saveDetectLevel(device.getDeviceId(), alarmInfo.getMotion_detection(), alarmInfo.getOpensound_detection());
                                    } else if (type == 1) {
                                        alarmInfo.setOpensound_detection(alarm);
                                    }
                                }
                            });
                        }

                        // Empty because the inner subscriber hides the dialog once the write
                        // completes or fails.
                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {
            // The write is built from a copy. If the device rejects it, alarmInfo keeps the last
            // confirmed values.
            GetAlarmResponse alarmResponse = copyAlarmInfo(this.alarmInfo);
            if (type == 0) {
                alarmResponse.setMotion_detection(alarm);
            } else if (type == 1) {
                alarmResponse.setOpensound_detection(alarm);
            }
            // The dialog was already shown above, so this is a second show call before the write.
            mNotificationsView.showLoadingDialog();
            setAlarm(device, alarmResponse, chNo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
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
                    // alarmInfo is changed only here, after the device has accepted the write.
                    mNotificationsView.hideLoadingDialog();
                    if (type == 0) {
                        alarmInfo.setMotion_detection(alarm);
                        mNotificationsView.onGetMotionDetection(alarm);
                        saveDetectLevel(device.getDeviceId(), alarmInfo.getMotion_detection(), alarmInfo.getOpensound_detection());
                    } else if (type == 1) {
                        alarmInfo.setOpensound_detection(alarm);
                    }
                }
            });
        }
    }

    /**
     * Saves both detection levels under uid-keyed preference entries, using the same ints the
     * cache reader expects. A null or unmatched level leaves that key as it was. For example,
     * Medium motion with a null sound level writes 0x40 to "cam1-motion_detect_state" and leaves
     * "cam1-sound_detect_state" unchanged.
     */
    public void saveDetectLevel(String uid, AlarmLevel mlevel, AlarmLevel sLevel) {
        GlobalPrefs preference = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        String mDetectKey = String.format("%s-%s", uid, "motion_detect_state");
        String sDetectKey = String.format("%s-%s", uid, "sound_detect_state");
        if (mlevel == AlarmLevel.Close) {
            preference.putInt(mDetectKey, 0x20);
        } else if (mlevel == AlarmLevel.Low) {
            preference.putInt(mDetectKey, 0x50);
        } else if (mlevel == AlarmLevel.Medium) {
            preference.putInt(mDetectKey, 0x40);
        } else if (mlevel == AlarmLevel.High) {
            preference.putInt(mDetectKey, 0x30);
        }
        if (sLevel == AlarmLevel.Close) {
            preference.putInt(sDetectKey, 0x20);
        } else if (sLevel == AlarmLevel.Low) {
            preference.putInt(sDetectKey, 0x50);
        } else if (sLevel == AlarmLevel.Medium) {
            preference.putInt(sDetectKey, 0x40);
        } else if (sLevel == AlarmLevel.High) {
            preference.putInt(sDetectKey, 0x30);
        }
    }

    /**
     * Copies the six detection fields that the private setAlarm sends, so changing the copy does
     * not change alarmInfo.
     */
    private GetAlarmResponse copyAlarmInfo(GetAlarmResponse alarmInfo) {
        GetAlarmResponse resp = new GetAlarmResponse();
        resp.setOpensound_detection(alarmInfo.getOpensound_detection());
        resp.setMotion_detection(alarmInfo.getMotion_detection());
        resp.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        resp.setShadow_detection(alarmInfo.getShadow_detection());
        resp.setSmoke_detection(alarmInfo.getSmoke_detection());
        resp.setOther_detection(alarmInfo.getOther_detection());
        return resp;
    }

    /**
     * Builds a SetAlarmRequest from all six detection fields of the given settings plus the
     * channel. Fields not being changed are resent with their current values. The returned
     * Observable delivers its results on the main thread.
     */
    private Observable<BaseCmdResponse> setAlarm(Device device, GetAlarmResponse alarmInfo, int chNo) {
        SetAlarmRequest request = new SetAlarmRequest();
        request.setMotion_detection(alarmInfo.getMotion_detection());
        request.setCh_no(chNo);
        request.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        request.setOpensound_detection(alarmInfo.getOpensound_detection());
        request.setShadow_detection(alarmInfo.getShadow_detection());
        request.setSmoke_detection(alarmInfo.getSmoke_detection());
        request.setOther_detection(alarmInfo.getOther_detection());
        return Velravik.get().getDeviceSdk().command().setAlarm(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread());
    }
}
