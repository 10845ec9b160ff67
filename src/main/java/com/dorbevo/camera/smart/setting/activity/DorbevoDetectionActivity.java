/*
 * Settings screen for one detection channel of a camera. onCreate reads the device id and channel,
 * then asks the presenter for the level and the sleep state. onResume reloads the weekly plan each
 * time the screen returns, so changes made on the schedule screen show up. The switch and the
 * three sensitivity labels send a new level, and the presenter's callbacks repaint the switch, the
 * labels, the schedule text and the tip. Plan and sleep changes are read back on success and
 * toasted on failure.
 */
package com.dorbevo.camera.smart.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;
import com.dorbevo.camera.smart.setting.presenter.DorbevoDetectPresenter;
import com.dorbevo.camera.smart.setting.view.IDorbevoDetectView;
import com.suke.widget.SwitchButton;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Motion or sound detection of a Dorbevo camera (the channel extra): on/off and sensitivity, and
 * the schedule, which the hour wheels of DorbevoDetectionScheduleActivity set.
 */
public class DorbevoDetectionActivity extends BaseActivity implements IDorbevoDetectView {
    private static final String EXTRA_DEVICE_ID = "device_id";
    private static final String EXTRA_CHANNEL = "channel";

    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvDetectionTip;
    TextView tvDetectionSwitch;
    SwitchButton sbDetectionSwitch;
    TextView tvDetectionLow;
    TextView tvDetectionMedium;
    TextView tvDetectionHigh;
    View vDetectionSensitivityContainer;
    View vDetectionZoneContainer;
    TextView tvDetectionZoneState;
    View vDetectionScheduleContainer;
    TextView tvDetectionScheduleTime;

    private String mDeviceId;
    private int mChannel;
    private boolean mUpdating;
    private DorbevoDetectPresenter mPresenter;

    public static void toDorbevoDetectionActivity(Context context, String deviceId, int channel) {
        context.startActivity(new Intent(context, DorbevoDetectionActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId)
                .putExtra(EXTRA_CHANNEL, channel));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbevo_detection);
        ButterKnife.bind(this);
        mDeviceId = getCurrentIntent().getStringExtra(EXTRA_DEVICE_ID);
        // A missing channel extra falls back to motion, and only SOUND changes the title.
        mChannel = getCurrentIntent().getIntExtra(EXTRA_CHANNEL, DorbevoDetectPresenter.MOTION);
        tvTitle.setText(mChannel == DorbevoDetectPresenter.SOUND ? R.string.setting_sound_detect : R.string.setting_motion_detect);
        // the camera has no detection zones to set (libdorbevo has no command for them)
        vDetectionZoneContainer.setVisibility(View.GONE);
        mPresenter = new DorbevoDetectPresenter(this);
        sbDetectionSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only a user toggle sends a level: on picks Medium and off sends Close; mUpdating
                // is true while onGetSoundDetection sets the switch itself.
                if (!mUpdating) {
                    setLevel(isChecked ? AlarmLevel.Medium : AlarmLevel.Close);
                }
            }
        });
        mPresenter.getDetectionLevel(mChannel, mDeviceId, true);
        mPresenter.getSleepStatus(mDeviceId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a plan saved on the schedule screen appears when the user comes
        // back.
        mPresenter.getWeekNotificationsPlan(mChannel, mDeviceId);
    }

    @Override
    protected void onDestroy() {
        // The view is detached from the presenter before the activity is torn down.
        mPresenter.detachView();
        super.onDestroy();
    }

    private void setLevel(AlarmLevel level) {
        // The switch and all three labels share this path, so every level change is sent the same
        // way.
        mPresenter.setDetectionLevel(mChannel, mDeviceId, level, true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvDetectionLow:
                setLevel(AlarmLevel.Low);
                break;
            case R.id.tvDetectionMedium:
                setLevel(AlarmLevel.Medium);
                break;
            case R.id.tvDetectionHigh:
                setLevel(AlarmLevel.High);
                break;
            case R.id.vDetectionScheduleContainer:
                // The schedule is edited on its own screen, and onResume reloads it afterwards.
                DorbevoDetectionScheduleActivity.toDorbevoDetectionScheduleActivity(this, mDeviceId, mChannel);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetSoundDetection(AlarmLevel alarmLevel) {
        // A null level counts as off, like Close, and then no sensitivity label is selected,
        // because none equals null.
        boolean on = alarmLevel != null && alarmLevel != AlarmLevel.Close;
        // Setting the switch fires its listener; raising the flag around the call keeps the shown
        // level from being sent back as a user change.
        mUpdating = true;
        sbDetectionSwitch.setChecked(on);
        mUpdating = false;
        // Sensitivity is offered only while detection is on.
        vDetectionSensitivityContainer.setVisibility(on ? View.VISIBLE : View.GONE);
        tvDetectionLow.setSelected(alarmLevel == AlarmLevel.Low);
        tvDetectionMedium.setSelected(alarmLevel == AlarmLevel.Medium);
        tvDetectionHigh.setSelected(alarmLevel == AlarmLevel.High);
    }

    private String period(String days, DayNotificationsPlanPeriod period) {
        // Times are minutes of the day: a start of 510 gives 510/60 = 8 hours and 510%60 = 30
        // minutes.
        return getString(R.string.setting_plan_period, days, period.getStartTime() / 60, period.getStartTime() % 60,
                period.getEndTime() / 60, period.getEndTime() % 60);
    }

    /** No plan: detection all day every day; one period for all days: every day; else each day's. */
    @Override
    public void notifyGetWeekNotificationsSuccess(List<DayNotificationsPlanPeriod> plans) {
        if (plans.isEmpty()) {
            tvDetectionScheduleTime.setText(R.string.setting_week_plan);
            return;
        }
        // Collapsing needs one entry per weekday, so five equal weekday periods are still listed
        // line by line.
        boolean same = plans.size() == Week.values().length;
        for (DayNotificationsPlanPeriod plan : plans) {
            // Each plan is compared with the first one; any differing start or end clears same.
            same &= plan.getStartTime() == plans.get(0).getStartTime() && plan.getEndTime() == plans.get(0).getEndTime();
        }
        StringBuilder text = new StringBuilder();
        // When same, only the first plan is printed, labelled as every day; otherwise there is one
        // line per plan under its weekday name, joined by newlines.
        for (DayNotificationsPlanPeriod plan : same ? plans.subList(0, 1) : plans) {
            text.append(text.length() == 0 ? "" : "\n").append(period(same ? getString(R.string.setting_every_day) : plan.getWeek().name(), plan));
        }
        tvDetectionScheduleTime.setText(text);
    }

    @Override
    public void notifyGetWeekNotificationsFailed(String errorMsg) {
        // The failure text replaces the schedule text instead of showing as a toast.
        tvDetectionScheduleTime.setText(errorMsg);
    }

    @Override
    public void notifySetWeekNotificationsResult(String errorMsg) {
        changed(errorMsg);
    }

    /** A plan change is read back; a failure is shown. */
    private void changed(String msg) {
        // Only the exact text "SUCCESS" counts as success; any other text is shown as the error.
        if ("SUCCESS".equals(msg)) {
            mPresenter.getWeekNotificationsPlan(mChannel, mDeviceId);
        } else {
            showError(msg);
        }
    }

    @Override
    public void notifySetDayNotificationsResult(String errorMsg) {
        changed(errorMsg);
    }

    @Override
    public void notifySetDayNotificationsSwitchResult(Week week, String errorMsg) {
        changed(errorMsg);
    }

    @Override
    public void notifyGetDayNotificationsSuccess(DayNotificationsPlanPeriod dayNotificationsPlanPeriod) {
        // A single day's period overwrites the whole schedule text.
        tvDetectionScheduleTime.setText(period(dayNotificationsPlanPeriod.getWeek().name(), dayNotificationsPlanPeriod));
    }

    @Override
    public void notifyGetDayNotificationsFailed(String errorMsg) {
        showError(errorMsg);
    }

    @Override
    public void notifyGetDayNotificationsSwitchSuccess(Week week, boolean on) {
        // Shows that day's on or off text together with the weekday name.
        tvDetectionScheduleTime.setText(getString(on ? R.string.setting_day_on : R.string.setting_day_off, week.name()));
    }

    @Override
    public void notifyGetDayNotificationsSwitchFailed(Week week, String errorMsg) {
        showError(errorMsg);
    }

    /** A sleeping camera detects nothing: the tip says so. */
    @Override
    public void notifyGetSleepStateSuccess(boolean open) {
        // An awake camera leaves the tip empty.
        tvDetectionTip.setText(open ? getString(R.string.setting_detect_sleeping) : "");
    }

    @Override
    public void notifyGetSleepStateFailed(String errorMsg) {
        tvDetectionTip.setText(errorMsg);
    }

    @Override
    public void notifySetSleepStateResult(String errorMsg) {
        // A sleep change is confirmed by reading the state again.
        if ("SUCCESS".equals(errorMsg)) {
            mPresenter.getSleepStatus(mDeviceId);
        } else {
            showError(errorMsg);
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
        // No toast once the screen is finishing, since replies may arrive after the user has left.
        if (!isFinishing()) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
