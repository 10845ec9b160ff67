/*
 * Shows one camera's detection settings and sends the user's changes through
 * INotificationsPresenter, whose answers come back through the INotificationsView callbacks below.
 * onCreate builds the widgets and wires their listeners, then calls init() and then load();
 * subclasses swap the device calls by overriding those hooks and the set/get methods. Callbacks
 * that change a checked state raise mUpdating first, so listeners do not send the camera's own
 * answer back as a command. Day plans go out one at a time: each success result removes the head
 * of mPendingPlans and sends the next, and after the last one the days set are read back.
 */
package com.dorbevo.camera.setting.security.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;
import com.dorbevo.camera.setting.security.presenter.INotificationsPresenter;
import com.dorbevo.camera.setting.security.presenter.NotificationsPresenterImpl;
import com.dorbevo.camera.setting.security.view.INotificationsView;
import com.dorbevo.camera.setting.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Motion detection of one camera: detection level, camera on/sleep, the days that notify and
 * their notification periods; everything is read back from the camera when the screen opens.
 * The two hour wheels set the period of each day that notifies, one day plan after another.
 */
public class MotionDetectActivity extends BaseActivity implements INotificationsView {
    /**
     * Intent key for the device id; package-visible so the sound screen's starter puts the id
     * under the same key.
     */
    static final String EXTRA_DEVICE_ID = "device_id";
    /**
     * Minutes in a day (24 * 60 = 1440); plan periods count minutes from midnight, so 0 to
     * FULL_DAY covers the whole day.
     */
    static final int FULL_DAY = 24 * 60;
    /** The level choices by AlarmLevel's order; Close is the detection switch off. */
    private static final int[] LEVELS = {View.NO_ID, R.id.detectLevelLow, R.id.detectLevelMedium, R.id.detectLevelHigh};

    protected String mDeviceId;
    protected Switch mDetectSwitch;
    protected Switch mCameraOn;
    /**
     * One checkbox per Week value, indexed by ordinal; filled in onCreate, and every callback
     * finds its day with week.ordinal().
     */
    protected final CheckBox[] mDays = new CheckBox[Week.values().length];
    private RadioGroup mLevels;
    /**
     * Hour wheels whose values 0 to 24 are multiplied by 60 to give a plan's start and end
     * minutes.
     */
    private NumberPicker mStart;
    private NumberPicker mEnd;
    /** Day plans still to be set, and the days set, read back once all are. */
    private final List<DayNotificationsPlanPeriod> mPendingPlans = new ArrayList<>();
    private final List<Week> mSetDays = new ArrayList<>();
    private INotificationsPresenter mPresenter;
    // Set while the screen shows what the camera answered, so no command goes back.
    protected boolean mUpdating;

    public static void toMotionDetectActivity(Context context, String deviceId) {
        context.startActivity(new Intent(context, MotionDetectActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect);
        // Every presenter call is addressed to this id, so it must be read before init() and
        // load() run.
        mDeviceId = getCurrentIntent().getStringExtra(EXTRA_DEVICE_ID);
        mDetectSwitch = (Switch) findViewById(R.id.detectSwitch);
        mCameraOn = (Switch) findViewById(R.id.detectCameraOn);
        mLevels = (RadioGroup) findViewById(R.id.detectLevel);
        // The default positions 0 and 24 select the whole day.
        mStart = hours(R.id.detectStart, 0);
        mEnd = hours(R.id.detectEnd, 24);
        LinearLayout days = (LinearLayout) findViewById(R.id.detectDays);
        for (final Week week : Week.values()) {
            CheckBox day = new CheckBox(this);
            day.setText(Util.formatWeek(week));
            day.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A read-back that ticks the box runs with mUpdating set, so only a tap by the
                    // user sends a switch command.
                    if (!mUpdating) {
                        setDaySwitch(week, isChecked);
                    }
                }
            });
            days.addView(day);
            mDays[week.ordinal()] = day;
        }
        mDetectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mUpdating) {
                    // The switch only chooses between off (Close) and Medium; the radio group
                    // picks the other levels.
                    setLevel(isChecked ? AlarmLevel.Medium : AlarmLevel.Close);
                }
            }
        });
        mLevels.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (AlarmLevel level : AlarmLevel.values()) {
                    // Close is skipped because its LEVELS entry is View.NO_ID, the id a cleared
                    // group reports, so clearing the group never sends Close.
                    if (!mUpdating && level != AlarmLevel.Close && LEVELS[level.ordinal()] == checkedId) {
                        setLevel(level);
                    }
                }
            }
        });
        mCameraOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mUpdating) {
                    // Checked means the camera is on, sent as sleep status 0; unchecked sends 1.
                    setSleep(isChecked ? 0 : 1);
                }
            }
        });
        findViewById(R.id.detectWeekPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole-week button: each day gets 0 to FULL_DAY, for example (Monday, 0, 1440),
                // all sent in one request.
                List<DayNotificationsPlanPeriod> plans = new ArrayList<>();
                for (Week week : Week.values()) {
                    plans.add(new DayNotificationsPlanPeriod(week, 0, FULL_DAY));
                }
                setWeekPlan(plans);
            }
        });
        findViewById(R.id.detectDayPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops what an earlier run left, so its unsent plans are not sent and its days
                // are not read back again.
                mPendingPlans.clear();
                mSetDays.clear();
                for (Week week : Week.values()) {
                    if (mDays[week.ordinal()].isChecked()) {
                        // Each checked day gets the same wheel period; wheels at 8 and 20 give 480
                        // to 1200 minutes, and unchecked days are left out.
                        mPendingPlans.add(new DayNotificationsPlanPeriod(week, mStart.getValue() * 60, mEnd.getValue() * 60));
                    }
                }
                // Sends only the first plan; the rest follow from notifySetDayNotificationsResult.
                // With no day checked, nothing is sent or read.
                setNextDayPlan();
            }
        });
        // init() must come before load() because load() uses the presenter that init() creates.
        init();
        load();
    }

    /** A wheel of the hours 00:00 to 24:00 that shows hour first. */
    private NumberPicker hours(int id, int hour) {
        NumberPicker wheel = (NumberPicker) findViewById(id);
        // 25 labels, so index i is hour i and both midnight and the end-of-day hour 24 can be
        // chosen.
        String[] hours = new String[25];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = getString(R.string.setting_hour, i);
        }
        wheel.setMinValue(0);
        // The range is set before setDisplayedValues so the wheel's 25 positions and 25 labels
        // match.
        wheel.setMaxValue(hours.length - 1);
        wheel.setDisplayedValues(hours);
        wheel.setValue(hour);
        return wheel;
    }

    /**
     * Sends the head of mPendingPlans without removing it; the result callback removes it. Once
     * the queue is empty, each day that was set is read back so its checkbox label shows the
     * stored period.
     */
    private void setNextDayPlan() {
        if (!mPendingPlans.isEmpty()) {
            DayNotificationsPlanPeriod plan = mPendingPlans.get(0);
            setDayPlan(plan.getWeek(), plan);
        } else {
            for (Week week : mSetDays) {
                getDayPlan(week);
            }
        }
    }

    /**
     * Hook that creates the presenter; subclasses replace it together with the calls that use it.
     */
    protected void init() {
        ((TextView) findViewById(R.id.detectTitle)).setText(R.string.setting_motion_detect);
        mPresenter = new NotificationsPresenterImpl(this);
    }

    /**
     * Requests everything the screen shows; the answers arrive through the notify callbacks. It
     * runs again after a week plan is saved.
     */
    protected void load() {
        mPresenter.getMotionDetectionLevel(mDeviceId, 1, true);
        mPresenter.getSleepStatus(mDeviceId);
        mPresenter.getWeekNotificationsPlan(mDeviceId);
        for (Week week : Week.values()) {
            mPresenter.getDayNotificationsSwitch(mDeviceId, week);
        }
    }

    /**
     * These set/get hooks, with init() and load(), are the only methods that use mPresenter, so a
     * subclass overriding all of them can replace it.
     */
    protected void setLevel(AlarmLevel level) {
        mPresenter.setMotionDetectionLevel(mDeviceId, level, 1, true);
    }

    protected void setSleep(int status) {
        mPresenter.setSleepStatus(mDeviceId, status);
    }

    protected void setDaySwitch(Week week, boolean on) {
        mPresenter.setDayNotificationsSwitch(mDeviceId, week, on);
    }

    protected void setWeekPlan(List<DayNotificationsPlanPeriod> plans) {
        mPresenter.setWeekNotificationsPlan(mDeviceId, plans);
    }

    protected void setDayPlan(Week week, DayNotificationsPlanPeriod plan) {
        mPresenter.setDayNotificationsPlan(mDeviceId, week, plan);
    }

    protected void getDayPlan(Week week) {
        mPresenter.getDayNotificationsPlan(mDeviceId, week);
    }

    /**
     * setChecked runs the button's listener inside the call when the state changes, so mUpdating
     * has to be up around it.
     */
    protected void check(CompoundButton button, boolean checked) {
        mUpdating = true;
        button.setChecked(checked);
        mUpdating = false;
    }

    /**
     * null or Close turns the switch off; null clears the radio group, and Close clears it too,
     * because its LEVELS entry is View.NO_ID.
     */
    public void onGetMotionDetection(AlarmLevel alarmLevel) {
        check(mDetectSwitch, alarmLevel != null && alarmLevel != AlarmLevel.Close);
        // Raised by hand because a RadioGroup is not a CompoundButton, so check() cannot be used
        // here.
        mUpdating = true;
        mLevels.check(alarmLevel == null ? View.NO_ID : LEVELS[alarmLevel.ordinal()]);
        mUpdating = false;
    }

    @Override
    public void notifyGetSleepStateSuccess(boolean open) {
        check(mCameraOn, open);
    }

    @Override
    public void notifyGetDayNotificationsSwitchSuccess(Week week, boolean on) {
        check(mDays[week.ordinal()], on);
    }

    @Override
    public void notifyGetWeekNotificationsSuccess(List<DayNotificationsPlanPeriod> plans) {
        // A week answer is applied day by day, relabelling each day's checkbox.
        for (DayNotificationsPlanPeriod plan : plans) {
            notifyGetDayNotificationsSuccess(plan);
        }
    }

    @Override
    public void notifyGetDayNotificationsSuccess(DayNotificationsPlanPeriod plan) {
        // Only the label changes, so no listener fires; start 480 and end 1200 pass 8, 0 and 20, 0
        // to the setting_plan_period text.
        mDays[plan.getWeek().ordinal()].setText(getString(R.string.setting_plan_period, Util.formatWeek(plan.getWeek()),
                plan.getStartTime() / 60, plan.getStartTime() % 60, plan.getEndTime() / 60, plan.getEndTime() % 60));
    }

    @Override
    public void notifyGetSleepStateFailed(String errorMsg) {
        showError(errorMsg);
    }

    @Override
    public void notifySetSleepStateResult(String errorMsg) {
        showResult(errorMsg);
    }

    @Override
    public void notifyGetDayNotificationsSwitchFailed(Week week, String errorMsg) {
        showError(errorMsg);
    }

    @Override
    public void notifySetDayNotificationsSwitchResult(Week week, String errorMsg) {
        showResult(errorMsg);
    }

    @Override
    public void notifySetWeekNotificationsResult(String errorMsg) {
        showResult(errorMsg);
        // After a successful save everything is requested again, so the checkbox labels show the
        // stored periods.
        if ("SUCCESS".equals(errorMsg)) {
            load();
        }
    }

    @Override
    public void notifyGetWeekNotificationsFailed(String errorMsg) {
        showError(errorMsg);
    }

    @Override
    public void notifySetDayNotificationsResult(String errorMsg) {
        showResult(errorMsg);
        // On success the head plan's day moves from pending to set, and the next plan is sent.
        if ("SUCCESS".equals(errorMsg) && !mPendingPlans.isEmpty()) {
            mSetDays.add(mPendingPlans.remove(0).getWeek());
            setNextDayPlan();
        } else {
            // A failure drops the plans not yet sent, and the days already set are not read back.
            mPendingPlans.clear();
        }
    }

    @Override
    public void notifyGetDayNotificationsFailed(String errorMsg) {
        showError(errorMsg);
    }

    /** The presenters answer "SUCCESS" or the error text. */
    protected void showResult(String result) {
        if (!"SUCCESS".equals(result)) {
            showError(result);
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public void showError(String errorMsg) {
        // No toast is shown once the activity is finishing.
        if (!isFinishing()) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
