package com.dorbevo.camera.setting.security.activity;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorbevo.R;
import com.dorbevo.camera.protocol.bean.Week;
import com.dorbevo.camera.setting.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorbevo.camera.setting.SettingScreens.*;

/** Motion and sound detection from the camera settings: switch, a day's notifications, the plan. */
@RunWith(RobolectricTestRunner.class)
public class DetectActivityTest {

    private static CheckBox day(MotionDetectActivity detect, Week week) {
        return (CheckBox) ((ViewGroup) detect.findViewById(R.id.detectDays)).getChildAt(week.ordinal());
    }

    /** Sets detection, Friday and the all-day plan on the screen the entry opens, then reopens it. */
    private static void setAndReadBack(int entry, Class<? extends MotionDetectActivity> type) {
        tap(settings(0), entry);
        MotionDetectActivity detect = next(type);
        ((CompoundButton) detect.findViewById(R.id.detectSwitch)).setChecked(true);
        day(detect, Week.Fri).setChecked(true);
        detect.findViewById(R.id.detectWeekPlan).performClick();

        final MotionDetectActivity reopened = open(type, detect.getIntent());
        final String monday = reopened.getString(R.string.setting_plan_period, Util.formatWeek(Week.Mon), 0, 0, 24, 0);
        await(() -> ((CompoundButton) reopened.findViewById(R.id.detectSwitch)).isChecked()
                && day(reopened, Week.Fri).isChecked() && monday.equals(day(reopened, Week.Mon).getText().toString()));
    }

    @Test
    public void motionDetectionAndPlanAreReadBack() {
        setAndReadBack(R.id.containerMotionDetection, MotionDetectActivity.class);
    }

    @Test
    public void soundDetectionAndPlanAreReadBack() {
        setAndReadBack(R.id.containerSoundDetection, SoundDetectActivity.class);
    }
}
