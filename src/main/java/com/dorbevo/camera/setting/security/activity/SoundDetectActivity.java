/*
 * Runs the motion screen's layout, listeners and answer handling for sound detection, sending
 * every request through ISoundDetectPresenter instead. The base onCreate calls the overridden
 * init() and load(), and each user change reaches one of the overridden set hooks. Answers come
 * back through the inherited view callbacks, plus onGetSoundDetection for the level.
 */
package com.dorbevo.camera.setting.security.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.dorbevo.R;
import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;
import com.dorbevo.camera.setting.security.presenter.ISoundDetectPresenter;
import com.dorbevo.camera.setting.security.presenter.SoundDetectPresenterImpl;
import com.dorbevo.camera.setting.security.view.ISoundDetectView;

import java.util.List;

/**
 * Sound detection: the motion screen's layout and answers, driven by the sound presenter.
 */
public class SoundDetectActivity extends MotionDetectActivity implements ISoundDetectView {
    /**
     * Created in init(); takes the place of the base class's mPresenter.
     */
    private ISoundDetectPresenter mSoundPresenter;

    public static void toSoundDetectActivity(Context context, String deviceId) {
        context.startActivity(new Intent(context, SoundDetectActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }

    /**
     * Replaces the base init, so the base presenter is never created; every base hook that would
     * use it is overridden below.
     */
    @Override
    protected void init() {
        ((TextView) findViewById(R.id.detectTitle)).setText(R.string.setting_sound_detect);
        mSoundPresenter = new SoundDetectPresenterImpl(this);
    }

    @Override
    protected void load() {
        mSoundPresenter.getSoundDetectionLevel(mDeviceId, 1, true);
        mSoundPresenter.getSleepStatus(mDeviceId);
        mSoundPresenter.getWeekNotificationsPlan(mDeviceId);
        for (Week week : Week.values()) {
            mSoundPresenter.getDayNotificationsSwitch(mDeviceId, week);
        }
    }

    @Override
    protected void setLevel(AlarmLevel level) {
        mSoundPresenter.setSoundDetectionLevel(mDeviceId, level, 1, true);
    }

    @Override
    protected void setSleep(int status) {
        mSoundPresenter.setSleepStatus(mDeviceId, status);
    }

    @Override
    protected void setDaySwitch(Week week, boolean on) {
        mSoundPresenter.setDayNotificationsSwitch(mDeviceId, week, on);
    }

    @Override
    protected void setWeekPlan(List<DayNotificationsPlanPeriod> plans) {
        mSoundPresenter.setWeekNotificationsPlan(mDeviceId, plans);
    }

    @Override
    protected void setDayPlan(Week week, DayNotificationsPlanPeriod plan) {
        mSoundPresenter.setDayNotificationsPlan(mDeviceId, week, plan);
    }

    @Override
    protected void getDayPlan(Week week) {
        mSoundPresenter.getDayNotificationsPlan(mDeviceId, week);
    }

    @Override
    public void onGetSoundDetection(AlarmLevel alarmLevel) {
        // Sound level answers reuse the motion handler, so the switch and the radio group update
        // the same way.
        onGetMotionDetection(alarmLevel);
    }
}
