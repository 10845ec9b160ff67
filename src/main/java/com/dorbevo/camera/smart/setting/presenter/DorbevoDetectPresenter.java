/*
 * Reads and writes a camera's detection settings through the DeviceCmdService singleton and
 * reports each answer to whichever of two views the constructor received. Each public call sends
 * one request and answers in its listener. Calls that change only part of a plan first read the
 * current plan through getPlans, reshape it into one single-day period per week day with byDay,
 * and write a whole list back through setPlans. getPlans and setPlans route by channel, and sound
 * answers are adapted to the motion listener type so that the rest of the code handles one shape.
 * Every callback checks its view field first, so nothing is delivered after detachView.
 */
package com.dorbevo.camera.smart.setting.presenter;

import com.dorbevo.camera.bean.DetectionSchedule;
import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;
import com.dorbevo.camera.smart.setting.view.IDorbevoDetectView;
import com.dorbevo.camera.smart.setting.view.IDorbevoDetectionScheduleView;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.AlertPlanItem;
import com.dorbevo.sdk.device.bean.MotionDetectLevel;
import com.dorbevo.sdk.device.bean.SoundDetectLevel;
import com.dorbevo.sdk.device.listener.OnMotionDetectLevelListener;
import com.dorbevo.sdk.device.listener.OnMotionDetectPlanListener;
import com.dorbevo.sdk.device.listener.OnSoundDetectLevelListener;
import com.dorbevo.sdk.device.listener.OnSoundDetectPlanListener;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.velravik.sdk.device.constant.AlarmLevel;

import java.util.ArrayList;
import java.util.List;

import static com.dorbevo.camera.smart.setting.presenter.DorbevoDeviceSettingPresenter.message;

/**
 * Motion and sound detection of a Dorbevo camera through DeviceCmdService: the level, the alert
 * plan (schedules, per-day and week plans) and sleep. The channel picks the detection (MOTION or
 * SOUND); day calls act on motion. The camera's plan is a list of periods, each for a set of week
 * days; day and week calls keep one period a day. libdorbevo is the one device path, whatever
 * isYRT says.
 */
public class DorbevoDetectPresenter implements IDorbevoDetectPresenter, IDorbevoDetectionPresenter, IDorbevoDetectionSchedulePresenter {
    /**
     * Channel value for motion detection; in every branch here, any channel other than SOUND takes
     * the motion path, so an unknown value acts as MOTION.
     */
    public static final int MOTION = 0;
    public static final int SOUND = 1;
    /**
     * Minutes in a day (1440). A period from 0 to DAY_MINUTES covers the whole day, and it is the
     * default wherever a day has no period of its own.
     */
    private static final int DAY_MINUTES = 24 * 60;

    /**
     * Only one of the two views is ever set, depending on the constructor used. Calls meant for
     * the other view find it null, so they still send their request but deliver nothing.
     */
    private IDorbevoDetectView mDetectView;
    private IDorbevoDetectionScheduleView mScheduleView;

    public DorbevoDetectPresenter(IDorbevoDetectView view) {
        mDetectView = view;
    }

    public DorbevoDetectPresenter(IDorbevoDetectionScheduleView view) {
        mScheduleView = view;
    }

    @Override
    public void detachView() {
        // Clearing both fields lets pending device callbacks finish without reaching the view,
        // because each callback checks its field before use.
        mDetectView = null;
        mScheduleView = null;
    }

    @Override
    public void getSleepStatus(String uid) {
        // Code 0 means the read worked and on is the sleep state; any other code reaches the view
        // as a text from message.
        DeviceCmdService.getInstance().getSleep(uid, new OnSwitchStateListener() {
            @Override
            public void onStateInfo(int code, boolean on) {
                if (mDetectView == null) return;
                if (code == 0) {
                    mDetectView.notifyGetSleepStateSuccess(on);
                } else {
                    mDetectView.notifyGetSleepStateFailed(message(code));
                }
            }
        });
    }

    @Override
    public void setSleepStatus(String uid, int sleep) {
        // Only sleep == 1 turns sleep on; 0 or any other value sends false.
        DeviceCmdService.getInstance().setSleep(uid, sleep == 1, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mDetectView != null) {
                    mDetectView.notifySetSleepStateResult(message(code));
                }
            }
        });
    }

    @Override
    public void getDetectionLevel(int channel, String uid, boolean isYRT) {
        // The loading dialog opened here is closed in onLevel, on success and on failure alike,
        // but only while the view is still attached.
        if (mDetectView != null) {
            mDetectView.showLoadingDialog();
        }
        if (channel == SOUND) {
            DeviceCmdService.getInstance().getSoundDetectLevel(uid, new OnSoundDetectLevelListener() {
                @Override
                public void OnSoundDetectLevelListener(int code, SoundDetectLevel level) {
                    // A null level is passed on as 0, so onLevel still has an integer to map when
                    // the SDK returns no level object.
                    onLevel(code, level == null ? 0 : level.getIntValue());
                }
            });
        } else {
            DeviceCmdService.getInstance().getMotionDetectLevel(uid, new OnMotionDetectLevelListener() {
                @Override
                public void onMotionDetectInfo(int code, MotionDetectLevel level) {
                    onLevel(code, level == null ? 0 : level.getIntValue());
                }
            });
        }
    }

    /**
     * Common end of both level reads: it hides the loading dialog and turns the integer level into
     * an AlarmLevel for the view, or shows message(code) as an error.
     */
    private void onLevel(int code, int level) {
        if (mDetectView == null) return;
        mDetectView.hideLoadingDialog();
        if (code == 0) {
            mDetectView.onGetSoundDetection(AlarmLevel.getAlarmLevel(level));
        } else {
            mDetectView.showError(message(code));
        }
    }

    /** A level set is read back from the camera; a failure is shown. */
    @Override
    public void setDetectionLevel(final int channel, final String uid, AlarmLevel alarmLevel, final boolean isYRT) {
        // One listener serves both channels. Success reuses getDetectionLevel with the same
        // channel, uid and isYRT, so the loading dialog and the view update come from that path;
        // no loading is shown while the set itself runs.
        OnActionResultListener done = new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == 0) {
                    getDetectionLevel(channel, uid, isYRT);
                } else if (mDetectView != null) {
                    mDetectView.showError(message(code));
                }
            }
        };
        if (channel == SOUND) {
            // The AlarmLevel's integer value is converted into the SDK's sound or motion level
            // type, so both channels start from the same number.
            DeviceCmdService.getInstance().setSoundDetectLevel(uid, SoundDetectLevel.getSoundDetectLevel(alarmLevel.getIntVal()), done);
        } else {
            DeviceCmdService.getInstance().setMotionDetectLevel(uid, MotionDetectLevel.getMotionDetectLevel(alarmLevel.getIntVal()), done);
        }
    }

    /**
     * Fetches the alert plan of the chosen channel and answers through a motion-plan listener in
     * both branches. The sound listener is wrapped so that its code and list are forwarded
     * unchanged, which lets callers treat both channels alike.
     */
    private void getPlans(int channel, String uid, final OnMotionDetectPlanListener listener) {
        if (channel == SOUND) {
            DeviceCmdService.getInstance().getSoundAlertPlan(uid, new OnSoundDetectPlanListener() {
                @Override
                public void onSoundDetectPlanInfo(int code, List<AlertPlanItem> plans) {
                    listener.onMotionDetectPlanInfo(code, plans);
                }
            });
        } else {
            DeviceCmdService.getInstance().getMotionAlertPlan(uid, listener);
        }
    }

    /**
     * Sends a whole plan list for the channel. Callers that change only part of a plan first read
     * it and then send back the full list.
     */
    private void setPlans(int channel, String uid, List<AlertPlanItem> plans, OnActionResultListener listener) {
        if (channel == SOUND) {
            DeviceCmdService.getInstance().setSoundAlertPlan(uid, plans, listener);
        } else {
            DeviceCmdService.getInstance().setMotionAlertPlan(uid, plans, listener);
        }
    }

    /**
     * Builds one plan entry. weekDays is a bit mask with bit n for week day n, as byDay reads it,
     * and enable is stored as 1 or 0.
     */
    private static AlertPlanItem item(int weekDays, boolean enable, int startMinute, int endMinute) {
        AlertPlanItem item = new AlertPlanItem();
        item.weekDays = weekDays;
        item.enable = enable ? 1 : 0;
        item.startMinute = startMinute;
        item.endMinute = endMinute;
        return item;
    }

    @Override
    public void getDetectionSchedules(final int channel, String uid) {
        if (mScheduleView != null) {
            mScheduleView.displayLoading(true);
        }
        // The channel is captured so that the success callback can tell the view which detection
        // the schedules belong to.
        getPlans(channel, uid, new OnMotionDetectPlanListener() {
            @Override
            public void onMotionDetectPlanInfo(int code, List<AlertPlanItem> plans) {
                if (mScheduleView == null) return;
                mScheduleView.displayLoading(false);
                if (code != 0) {
                    // On failure the view gets the raw code here, while most other calls in this
                    // class pass it a text from message(code).
                    mScheduleView.notifyGetDetectionSchedulesFailed(code);
                    return;
                }
                List<DetectionSchedule> schedules = new ArrayList<>();
                // A null list is treated as empty, so the view receives an empty schedule list
                // rather than no answer.
                for (AlertPlanItem plan : plans == null ? new ArrayList<AlertPlanItem>() : plans) {
                    // Each plan entry becomes one schedule as it is, with enable == 1 read as
                    // true; entries are not merged or split per day.
                    schedules.add(new DetectionSchedule(plan.weekDays, plan.enable == 1, plan.startMinute, plan.endMinute));
                }
                mScheduleView.notifyGetDetectionSchedulesSuccess(channel, schedules);
            }
        });
    }

    /** The schedule becomes the camera's whole plan of this detection. */
    @Override
    public void setDetectionSchedules(int channel, String uid, DetectionSchedule schedule) {
        List<AlertPlanItem> plans = new ArrayList<>();
        // Exactly one entry is sent, with the schedule's week-day mask and times unchanged.
        plans.add(item(schedule.getWeekDays(), schedule.isEnable(), schedule.getStartMinute(), schedule.getEndMinute()));
        setPlans(channel, uid, plans, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mScheduleView != null) {
                    mScheduleView.notifySetDetectionSchedulesResult(message(code));
                }
            }
        });
    }

    /** One period, every day of the week. */
    @Override
    public void setDetectPlan(int channel, String uid, int startH, int startM, int endH, int endM) {
        List<AlertPlanItem> plans = new ArrayList<>();
        // 0x7F sets bits 0 to 6, one bit per week day as byDay counts them, and the entry is
        // always enabled. Hours and minutes become minutes from midnight: 8:30 to 17:45 gives 510
        // and 1065.
        plans.add(item(0x7F, true, startH * 60 + startM, endH * 60 + endM));
        setPlans(channel, uid, plans, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mDetectView != null) {
                    mDetectView.notifySetWeekNotificationsResult(message(code));
                }
            }
        });
    }

    /** The period of each week day (Sun first), the first one that covers it; null where none does. */
    private static AlertPlanItem[] byDay(List<AlertPlanItem> plans) {
        // The array index is the bit position in weekDays, from 0 for 1 << 0 up to 6 for 1 << 6.
        AlertPlanItem[] days = new AlertPlanItem[7];
        for (AlertPlanItem plan : plans == null ? new ArrayList<AlertPlanItem>() : plans) {
            for (int day = 0; day < 7; day++) {
                // The null check keeps the first entry that covers a day and ignores later ones.
                // For example, masks 0x03 then 0x02 fill days 0 and 1 from the first entry, and
                // the second adds nothing.
                if (days[day] == null && (plan.weekDays & (1 << day)) != 0) {
                    // Each kept day gets its own single-bit entry, so a multi-day entry is split
                    // into per-day copies with the same times and switch.
                    days[day] = item(1 << day, plan.enable == 1, plan.startMinute, plan.endMinute);
                }
            }
        }
        return days;
    }

    /**
     * Turns the per-day array back into a plan list in day order and drops days without a period.
     * Together with byDay, this turns any plan into one entry per covered day.
     */
    private static List<AlertPlanItem> list(AlertPlanItem[] days) {
        List<AlertPlanItem> plans = new ArrayList<>();
        for (AlertPlanItem day : days) {
            if (day != null) {
                plans.add(day);
            }
        }
        return plans;
    }

    /** Changes one day of the motion plan; a day without a period gets the whole day. */
    private void setDay(final String uid, final Week week, final Boolean enable, final DayNotificationsPlanPeriod period,
                        final OnActionResultListener listener) {
        // Reads the motion plan whichever detection is meant. A failed read is passed to the
        // listener with its code, and then nothing is written.
        getPlans(MOTION, uid, new OnMotionDetectPlanListener() {
            @Override
            public void onMotionDetectPlanInfo(int code, List<AlertPlanItem> plans) {
                if (code != 0) {
                    listener.onResult(code);
                    return;
                }
                AlertPlanItem[] days = byDay(plans);
                int day = week.ordinal();
                // A day without a period starts from an enabled whole-day period (0 to 1440), so
                // changing only the switch or only the times still yields a full entry.
                AlertPlanItem old = days[day] != null ? days[day] : item(1 << day, true, 0, DAY_MINUTES);
                // A null enable keeps the old switch, and a null period keeps the old times.
                // Turning off a day that had no period therefore writes that day as disabled from
                // 0 to 1440.
                days[day] = item(1 << day, enable != null ? enable : old.enable == 1,
                        period != null ? period.getStartTime() : old.startMinute, period != null ? period.getEndTime() : old.endMinute);
                // Every covered day is sent as its own entry, so a plan that held multi-day
                // entries comes back split per day.
                setPlans(MOTION, uid, list(days), listener);
            }
        });
    }

    @Override
    public void setDayNotificationsSwitch(String uid, final Week identifier, boolean enable) {
        // Autoboxing makes enable non-null, so setDay changes only the switch and keeps the day's
        // times.
        setDay(uid, identifier, enable, null, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mDetectView != null) {
                    // The day is passed back with the result so that the view knows which switch
                    // the answer is for.
                    mDetectView.notifySetDayNotificationsSwitchResult(identifier, message(code));
                }
            }
        });
    }

    @Override
    public void getDayNotificationsSwitch(String uid, final Week identifier) {
        getPlans(MOTION, uid, new OnMotionDetectPlanListener() {
            @Override
            public void onMotionDetectPlanInfo(int code, List<AlertPlanItem> plans) {
                if (mDetectView == null) return;
                if (code == 0) {
                    // A day with no period reads as off, and so does an entry whose enable is
                    // anything other than 1.
                    AlertPlanItem day = byDay(plans)[identifier.ordinal()];
                    mDetectView.notifyGetDayNotificationsSwitchSuccess(identifier, day != null && day.enable == 1);
                } else {
                    mDetectView.notifyGetDayNotificationsSwitchFailed(identifier, message(code));
                }
            }
        });
    }

    @Override
    public void setDayNotificationsPlan(String uid, Week identifier, DayNotificationsPlanPeriod notificationsPlanPeriod) {
        // A null enable leaves the day's switch as it was; a day without a period becomes enabled
        // with the new times.
        setDay(uid, identifier, null, notificationsPlanPeriod, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mDetectView != null) {
                    mDetectView.notifySetDayNotificationsResult(message(code));
                }
            }
        });
    }

    @Override
    public void getDayNotificationsPlan(String uid, final Week identifier) {
        getPlans(MOTION, uid, new OnMotionDetectPlanListener() {
            @Override
            public void onMotionDetectPlanInfo(int code, List<AlertPlanItem> plans) {
                if (mDetectView == null) return;
                if (code != 0) {
                    mDetectView.notifyGetDayNotificationsFailed(message(code));
                    return;
                }
                AlertPlanItem day = byDay(plans)[identifier.ordinal()];
                // A day with no period is shown as the whole day, 0 to DAY_MINUTES, which is the
                // same default setDay starts from.
                mDetectView.notifyGetDayNotificationsSuccess(day == null ? new DayNotificationsPlanPeriod(identifier, 0, DAY_MINUTES)
                        : new DayNotificationsPlanPeriod(identifier, day.startMinute, day.endMinute));
            }
        });
    }

    /** The periods of the days that have one (enabled or not), Sunday first. */
    @Override
    public void getWeekNotificationsPlan(int channel, String uid) {
        // Unlike the day calls, this reads the plan of the given channel.
        getPlans(channel, uid, new OnMotionDetectPlanListener() {
            @Override
            public void onMotionDetectPlanInfo(int code, List<AlertPlanItem> plans) {
                if (mDetectView == null) return;
                if (code != 0) {
                    mDetectView.notifyGetWeekNotificationsFailed(message(code));
                    return;
                }
                List<DayNotificationsPlanPeriod> periods = new ArrayList<>();
                AlertPlanItem[] days = byDay(plans);
                // Going through Week.values() orders the list by the enum and uses the ordinal to
                // index byDay's array. Days with no entry are left out, so the list can have fewer
                // than seven items or none at all.
                for (Week week : Week.values()) {
                    AlertPlanItem day = days[week.ordinal()];
                    if (day != null) {
                        periods.add(new DayNotificationsPlanPeriod(week, day.startMinute, day.endMinute));
                    }
                }
                mDetectView.notifyGetWeekNotificationsSuccess(periods);
            }
        });
    }

    @Override
    public void setWeekNotificationsPlan(final int channel, final String uid, final List<DayNotificationsPlanPeriod> periods) {
        // One listener reports both a failed read and the result of the write.
        final OnActionResultListener listener = new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (mDetectView != null) {
                    mDetectView.notifySetWeekNotificationsResult(message(code));
                }
            }
        };
        // The current plan is read only to keep each day's switch. The new list is built from
        // periods alone, so days missing from periods get no entry in the list sent.
        getPlans(channel, uid, new OnMotionDetectPlanListener() {
            @Override
            public void onMotionDetectPlanInfo(int code, List<AlertPlanItem> current) {
                if (code != 0) {
                    listener.onResult(code);
                    return;
                }
                AlertPlanItem[] days = byDay(current);
                List<AlertPlanItem> plans = new ArrayList<>();
                for (DayNotificationsPlanPeriod period : periods) {
                    AlertPlanItem old = days[period.getWeek().ordinal()];
                    // Each period becomes a single-day entry. It is enabled if the day had no
                    // entry or was enabled, and it stays off only if the day was off. A week that
                    // appears twice in periods yields two entries for that day.
                    plans.add(item(1 << period.getWeek().ordinal(), old == null || old.enable == 1, period.getStartTime(), period.getEndTime()));
                }
                setPlans(channel, uid, plans, listener);
            }
        });
    }
}
