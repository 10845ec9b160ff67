package com.dorbevo.camera.device.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.setting.SettingScreens;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.scenery7f.timeaxis.view.TimerShaft;
import com.velravik.standin.CameraStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playback of the camera's SD card records of a day: the day's records are put on the time axis;
 * a day without records says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest {

    private static PlaybackActivity open(long day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", CameraStandIn.TEST_CAMERA_ID);
        intent.putExtra("INTENT_KEY_TIME_STAMP", day);
        return Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void sdRecordsOfTheDayAreShown() throws Exception {
        SettingScreens.deviceList();
        long today = DateTimeUtil.getTodayStartTimeStamp();
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).addRecord(today / 1000 + 3600, 600, 1);
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).addRecord(today / 1000 + 7200, 300, 1);
        PlaybackActivity activity = open(today);
        final TimerShaft axis = activity.findViewById(R.id.timerShaftPortrait);
        idleUntil(() -> axis.isInRecordList(today + 7200 * 1000L + 1000));

        assertTrue(axis.isInRecordList(today + 3600 * 1000L + 1000));
        assertTrue(axis.isInRecordList(today + 7200 * 1000L + 1000));
        assertFalse(axis.isInRecordList(today + 5000 * 1000L));
        assertEquals(View.GONE, activity.findViewById(R.id.tvTip).getVisibility());
    }

    @Test
    public void dayWithoutRecordsSaysSo() throws Exception {
        SettingScreens.deviceList();
        // two days back: the camera's own records are of the last few hours, which may reach into yesterday
        long day = DateTimeUtil.getTodayStartTimeStamp() - 2 * 24 * 3600 * 1000L;
        PlaybackActivity activity = open(day);
        final TextView tip = activity.findViewById(R.id.tvTip);
        idleUntil(() -> tip.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.seek_no_record, " " + DateTimeUtil.getTimeString(day, "yyyy-MM-dd")),
                tip.getText().toString());
    }
}
