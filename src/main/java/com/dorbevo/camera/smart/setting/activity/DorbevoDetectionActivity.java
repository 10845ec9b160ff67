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
import com.dorbevo.camera.setting.security.activity.MotionDetectActivity;
import com.dorbevo.camera.setting.security.presenter.INotificationsPresenter;
import com.dorbevo.camera.setting.security.presenter.NotificationsPresenterImpl;
import com.dorbevo.camera.setting.security.view.INotificationsView;
import com.suke.widget.SwitchButton;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Motion detection of a camera: on/off and sensitivity; the schedule opens the notification plan
 * screen.
 */
public class DorbevoDetectionActivity extends BaseActivity implements INotificationsView {
    private static final String EXTRA_DEVICE_ID = "device_id";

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
    private boolean mUpdating;
    private INotificationsPresenter mPresenter;

    public static void toDorbevoDetectionActivity(Context context, String deviceId) {
        context.startActivity(new Intent(context, DorbevoDetectionActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbevo_detection);
        ButterKnife.bind(this);
        mDeviceId = getCurrentIntent().getStringExtra(EXTRA_DEVICE_ID);
        tvTitle.setText(R.string.setting_motion_detect);
        mPresenter = new NotificationsPresenterImpl(this);
        sbDetectionSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (!mUpdating) {
                    mPresenter.setMotionDetectionLevel(mDeviceId, isChecked ? AlarmLevel.Medium : AlarmLevel.Close, 1, true);
                }
            }
        });
        mPresenter.getMotionDetectionLevel(mDeviceId, 1, true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvDetectionLow:
                mPresenter.setMotionDetectionLevel(mDeviceId, AlarmLevel.Low, 1, true);
                break;
            case R.id.tvDetectionMedium:
                mPresenter.setMotionDetectionLevel(mDeviceId, AlarmLevel.Medium, 1, true);
                break;
            case R.id.tvDetectionHigh:
                mPresenter.setMotionDetectionLevel(mDeviceId, AlarmLevel.High, 1, true);
                break;
            case R.id.vDetectionScheduleContainer:
                MotionDetectActivity.toMotionDetectActivity(this, mDeviceId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetMotionDetection(AlarmLevel alarmLevel) {
        boolean on = alarmLevel != null && alarmLevel != AlarmLevel.Close;
        mUpdating = true;
        sbDetectionSwitch.setChecked(on);
        mUpdating = false;
        vDetectionSensitivityContainer.setVisibility(on ? View.VISIBLE : View.GONE);
        tvDetectionLow.setSelected(alarmLevel == AlarmLevel.Low);
        tvDetectionMedium.setSelected(alarmLevel == AlarmLevel.Medium);
        tvDetectionHigh.setSelected(alarmLevel == AlarmLevel.High);
    }

    @Override
    public void notifyGetSleepStateSuccess(boolean open) {
    }

    @Override
    public void notifyGetSleepStateFailed(String errorMsg) {
    }

    @Override
    public void notifySetSleepStateResult(String errorMsg) {
    }

    @Override
    public void notifyGetDayNotificationsSwitchSuccess(Week week, boolean on) {
    }

    @Override
    public void notifyGetDayNotificationsSwitchFailed(Week week, String errorMsg) {
    }

    @Override
    public void notifySetDayNotificationsSwitchResult(Week week, String errorMsg) {
    }

    @Override
    public void notifyGetWeekNotificationsSuccess(List<DayNotificationsPlanPeriod> plans) {
    }

    @Override
    public void notifySetWeekNotificationsResult(String errorMsg) {
    }

    @Override
    public void notifyGetWeekNotificationsFailed(String errorMsg) {
    }

    @Override
    public void notifySetDayNotificationsResult(String errorMsg) {
    }

    @Override
    public void notifyGetDayNotificationsSuccess(DayNotificationsPlanPeriod dayNotificationsPlanPeriod) {
    }

    @Override
    public void notifyGetDayNotificationsFailed(String errorMsg) {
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
        if (!isFinishing()) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
