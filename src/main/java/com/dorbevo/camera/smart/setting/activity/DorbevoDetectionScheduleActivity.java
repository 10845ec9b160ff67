/*
 * Lets the user pick one daily detection window on two hour wheels and send it to the camera.
 * onCreate reads the device id and channel, fills both wheels from HourWheelAdapter and asks the
 * presenter for the current schedules; notifyGetDetectionSchedulesSuccess then moves the wheels to
 * the first period. The done button turns the wheel positions into one DetectionSchedule, and a
 * SUCCESS result closes the screen while any other message is toasted.
 */
package com.dorbevo.camera.smart.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.bean.DetectionSchedule;
import com.dorbevo.camera.smart.setting.adapter.HourWheelAdapter;
import com.dorbevo.camera.smart.setting.presenter.DorbevoDeviceSettingPresenter;
import com.dorbevo.camera.smart.setting.presenter.DorbevoDetectPresenter;
import com.dorbevo.camera.smart.setting.presenter.IDorbevoDetectionSchedulePresenter;
import com.dorbevo.camera.smart.setting.view.IDorbevoDetectionScheduleView;

import java.util.List;

/**
 * The detection schedule of a Dorbevo camera: two hour wheels, from and to, every day of the week.
 * The wheels show the camera's schedule; done sets it and goes back.
 */
public class DorbevoDetectionScheduleActivity extends BaseActivity implements IDorbevoDetectionScheduleView {
    private static final String EXTRA_DEVICE_ID = "device_id";
    private static final String EXTRA_CHANNEL = "channel";
    /**
     * All seven low bits set (127), passed as the first DetectionSchedule argument of the schedule
     * that done sends.
     */
    private static final int EVERY_DAY = 0x7F;

    private String mDeviceId;
    private int mChannel;
    private NumberPicker mStart;
    private NumberPicker mEnd;
    private final HourWheelAdapter mHours = new HourWheelAdapter();
    private IDorbevoDetectionSchedulePresenter mPresenter;

    public static void toDorbevoDetectionScheduleActivity(Context context, String deviceId, int channel) {
        context.startActivity(new Intent(context, DorbevoDetectionScheduleActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId)
                .putExtra(EXTRA_CHANNEL, channel));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbevo_detection_schedule);
        mDeviceId = getCurrentIntent().getStringExtra(EXTRA_DEVICE_ID);
        // Without the extra the screen works on the motion channel.
        mChannel = getCurrentIntent().getIntExtra(EXTRA_CHANNEL, DorbevoDetectPresenter.MOTION);
        mStart = wheel(R.id.npScheduleStart);
        mEnd = wheel(R.id.npScheduleEnd);
        findViewById(R.id.btnScheduleDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel values are item indexes; the adapter's getValue turns an index into its
                // hour, and times 60 gives minutes from midnight, so a start hour of 8 is sent as
                // 480.
                mPresenter.setDetectionSchedules(mChannel, mDeviceId, new DetectionSchedule(EVERY_DAY, true,
                        mHours.getValue(mStart.getValue()) * 60, mHours.getValue(mEnd.getValue()) * 60));
            }
        });
        mPresenter = new DorbevoDetectPresenter(this);
        // The answer comes back through notifyGetDetectionSchedulesSuccess or
        // notifyGetDetectionSchedulesFailed.
        mPresenter.getDetectionSchedules(mChannel, mDeviceId);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    /** A wheel of the adapter's hours; its value is the item's index. */
    private NumberPicker wheel(int id) {
        NumberPicker wheel = (NumberPicker) findViewById(id);
        // Both wheels get the same labels, one per adapter item, and the range 0 to count minus 1,
        // so a wheel value indexes the adapter directly.
        String[] hours = new String[mHours.getItemsCount()];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = mHours.getItem(i);
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(hours.length - 1);
        wheel.setDisplayedValues(hours);
        return wheel;
    }

    @Override
    public void displayLoading(boolean flag) {
        if (flag) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /** The wheels show the first period's hours. */
    @Override
    public void notifyGetDetectionSchedulesSuccess(int type, List<DetectionSchedule> detectionSchedules) {
        if (!detectionSchedules.isEmpty()) {
            // Minutes become an hour label looked up in the adapter: a start of 480 gives 480 / 60
            // = 8, and the wheel moves to the index of "8".
            mStart.setValue(mHours.indexOf(String.valueOf(detectionSchedules.get(0).getStartMinute() / 60)));
            // The end hour is taken modulo 24, so an end of 1440 minutes gives 24 % 24 = 0 and the
            // wheel shows "0"; an empty list leaves both wheels where they were.
            mEnd.setValue(mHours.indexOf(String.valueOf(detectionSchedules.get(0).getEndMinute() / 60 % 24)));
        }
    }

    @Override
    public void notifyGetDetectionSchedulesFailed(int errorCode) {
        // The error code is turned into text by DorbevoDeviceSettingPresenter.message.
        Toast.makeText(this, DorbevoDeviceSettingPresenter.message(errorCode), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifySetDetectionSchedulesResult(String msg) {
        if (DorbevoDeviceSettingPresenter.SUCCESS.equals(msg)) {
            finish();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
