/*
 * Robolectric tests of the motion and sound detection screens, both run through one shared
 * routine. The calls differ only in the settings entry, the screen class, the Alarm key and
 * whether detect checks sound. The routine waits until a new camera shows every day checked with 0
 * to 24, then sets the level and an 08 to 18 plan for Monday and Thursday. It reopens the screen
 * to read these back, asks CameraStandIn whether it would alarm at chosen times, and finally
 * restores the all-day plan.
 */
package com.dorbevo.camera.setting.security.activity;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;

import com.dorbevo.R;
import com.dorbevo.camera.protocol.bean.Week;
import com.dorbevo.camera.setting.util.Util;
import com.velravik.standin.CameraStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.dorbevo.camera.setting.SettingScreens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Motion and sound detection from the camera settings: level, the days that notify and their hours. */
@RunWith(RobolectricTestRunner.class)
public class DetectActivityTest {

    /**
     * The day CheckBoxes must sit in Week order, because the child index is the enum's ordinal.
     */
    private static CheckBox day(MotionDetectActivity detect, Week week) {
        return (CheckBox) ((ViewGroup) detect.findViewById(R.id.detectDays)).getChildAt(week.ordinal());
    }

    private static boolean shows(MotionDetectActivity detect, Week week, int from, int to) {
        // Trace: Monday 8 to 18 formats setting_plan_period with Util.formatWeek(Mon), 8, 0, 18,
        // 0; the minutes are always 0 here.
        return detect.getString(R.string.setting_plan_period, Util.formatWeek(week), from, 0, to, 0).equals(day(detect, week).getText().toString());
    }

    private static boolean checked(MotionDetectActivity detect, int id) {
        return ((CompoundButton) detect.findViewById(id)).isChecked();
    }

    /**
     * Sets day and hour within the current week with minute 0. Seconds and milliseconds keep the
     * current time's values, which stay inside that hour.
     */
    private static long at(int dayOfWeek, int hour) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        return time.getTimeInMillis();
    }

    /**
     * A new camera's screen opens without an error; level Low then High, and 08:00-18:00 on Monday
     * and Thursday alone are set, read back on reopening, and the camera alarms only then; the
 * all-day button gives every day its whole day again.
     */
    private static void setAndReadBack(int entry, Class<? extends MotionDetectActivity> type, final String level, boolean sound) {
        // settings(0) opens camera settings as the live screen does, after a fresh reset.
        tap(settings(0), entry);
        final MotionDetectActivity detect = next(type);
        await(() -> {
            for (Week week : Week.values()) {
                if (!day(detect, week).isChecked() || !shows(detect, week, 0, 24)) {
                    return false;
                }
            }
            return true;
        });
        final CameraStandIn camera = CameraStandIn.get(CAMERA);
        tap(detect, R.id.detectLevelLow);
        // Low is expected to store 1 and High 3 under the level key in the camera's Alarm setting.
        await(() -> Integer.valueOf(1).equals(camera.setting("Alarm", 1).get(level)));
        tap(detect, R.id.detectLevelHigh);
        await(() -> Integer.valueOf(3).equals(camera.setting("Alarm", 1).get(level)));
        // Unchecking these five days leaves Monday and Thursday as the only checked days, so the
        // day plan applies 08 to 18 to them alone.
        for (Week week : new Week[]{Week.Sun, Week.Tues, Week.Wed, Week.Fri, Week.Sat}) {
            day(detect, week).setChecked(false);
        }
        ((NumberPicker) detect.findViewById(R.id.detectStart)).setValue(8);
        ((NumberPicker) detect.findViewById(R.id.detectEnd)).setValue(18);
        tap(detect, R.id.detectDayPlan);
        await(() -> shows(detect, Week.Mon, 8, 18) && shows(detect, Week.Thur, 8, 18));
        // A null latest toast means nothing was reported while saving.
        assertNull(ShadowToast.getTextOfLatestToast());

        final MotionDetectActivity reopened = open(type, detect.getIntent());
        // Tuesday is unchecked yet still shows 0 to 24, so unchecking a day turns it off without
        // changing its hours.
        await(() -> checked(reopened, R.id.detectLevelHigh) && checked(reopened, R.id.detectSwitch)
                && shows(reopened, Week.Mon, 8, 18) && shows(reopened, Week.Thur, 8, 18) && shows(reopened, Week.Tues, 0, 24)
                && day(reopened, Week.Thur).isChecked() && !day(reopened, Week.Tues).isChecked());
        // 10:00 Monday is inside the plan. 18:00 Thursday is at the end hour and must not alarm,
        // and Tuesday is off.
        assertTrue(camera.detect(sound, at(Calendar.MONDAY, 10)));
        assertFalse(camera.detect(sound, at(Calendar.THURSDAY, 18)));
        assertFalse(camera.detect(sound, at(Calendar.TUESDAY, 10)));

        // The week plan button puts 0 to 24 back on the days the day plan changed.
        tap(reopened, R.id.detectWeekPlan);
        await(() -> shows(reopened, Week.Mon, 0, 24) && shows(reopened, Week.Thur, 0, 24));
    }

    @Test
    public void motionLevelAndHoursAreReadBack() {
        setAndReadBack(R.id.containerMotionDetection, MotionDetectActivity.class, "motion_detection", false);
    }

    @Test
    public void soundLevelAndHoursAreReadBack() {
        setAndReadBack(R.id.containerSoundDetection, SoundDetectActivity.class, "opensound_detection", true);
    }
}
