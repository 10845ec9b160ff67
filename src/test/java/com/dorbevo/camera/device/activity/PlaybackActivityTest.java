/*
 * Tests PlaybackActivity's time axis and player for one day of SD card records. open passes the
 * camera id and the day's start in milliseconds, then brings the activity up in steps. The first
 * test sets the card's records through CameraStandIn in seconds and queries the axis in
 * milliseconds, hence the multiplications by 1000. The drag and playback checks use helpers from
 * VelravikPlaybackActivityTest. The second test picks a day with no records and reads the tip the
 * screen shows.
 */
package com.dorbevo.camera.device.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.setting.SettingScreens;
import com.dorbevo.camera.smart.velravik.player.VelravikPlayer;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.scenery7f.timeaxis.view.TimerShaft;
import com.velravik.standin.CameraStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.showSurface;
import static com.dorbevo.camera.smart.velravik.activity.VelravikPlaybackActivityTest.assertPlaysFrom;
import static com.dorbevo.camera.smart.velravik.activity.VelravikPlaybackActivityTest.dragTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Playback of the camera's SD card records of a day: the day's records are put on the time axis,
 * a drag on it plays the camera's frames from that time; a time or a day without records says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest {

    private static PlaybackActivity open(long day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", CameraStandIn.TEST_CAMERA_ID);
        intent.putExtra("INTENT_KEY_TIME_STAMP", day);
        ActivityController<PlaybackActivity> controller = Robolectric.buildActivity(PlaybackActivity.class, intent).create();
        // showSurface runs on the decor view once create has built the layout and before start and
        // resume bring the screen and player up.
        showSurface(controller.get().getWindow().getDecorView());
        return controller.start().resume().visible().get();
    }

    @Test
    public void sdRecordsOfTheDayAreShownAndPlayFromTheTimeDragged() throws Exception {
        SettingScreens.deviceList();
        long today = DateTimeUtil.getTodayStartTimeStamp();
        // Formatting first leaves only the two records added next on the card, so the gap between
        // them holds no earlier record.
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).formatSd();
        // Record times are in seconds: today is in milliseconds, so today / 1000 + 3600 is one
        // hour into the day. The second record starts two hours in.
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).addRecord(today / 1000 + 3600, 600, 1);
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).addRecord(today / 1000 + 7200, 300, 1);
        PlaybackActivity activity = open(today);
        final TimerShaft axis = activity.findViewById(R.id.timerShaftPortrait);
        // Waits until the later record is on the axis, taken as the sign that the day's list has
        // loaded. It then checks one second into each record, for example today + 7201000 ms.
        assertTrue(await(() -> axis.isInRecordList(today + 7200 * 1000L + 1000)));

        assertTrue(axis.isInRecordList(today + 3600 * 1000L + 1000));
        assertTrue(axis.isInRecordList(today + 7200 * 1000L + 1000));
        // 5000 seconds into the day lies after the first record's start and before the second's,
        // and the axis must report no record there.
        assertFalse(axis.isInRecordList(today + 5000 * 1000L));
        assertEquals(View.GONE, activity.findViewById(R.id.tvTip).getVisibility());
        final VelravikPlayer player = activity.findViewById(R.id.player);
        assertTrue("playing", await(player::isPlayingng));

        // Drags from the day's start to 7300 s, 100 s into the second record; assertPlaysFrom then
        // expects playback from that same second.
        dragTo(axis, today, today + 7300 * 1000L);
        assertPlaysFrom(today / 1000 + 7300);
        dragTo(axis, today, today + 3700 * 1000L);
        assertPlaysFrom(today / 1000 + 3700);
        // A drag into the gap must produce the seek_no_record toast. Only the part before the
        // formatted argument is compared, since the message is built here with an empty argument.
        dragTo(axis, today, today + 5000 * 1000L);
        final String noRecord = activity.getString(R.string.seek_no_record, "");
        assertTrue("no record then", await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(noRecord)));
    }

    @Test
    public void dayWithoutRecordsSaysSo() throws Exception {
        SettingScreens.deviceList();
        // ten days back: the camera's records are of the last hours
        long day = DateTimeUtil.getTodayStartTimeStamp() - 10 * 24 * 3600 * 1000L;
        // Ten days back lies outside the camera's records, so the screen must show its no-record
        // tip instead of an axis.
        PlaybackActivity activity = open(day);
        final TextView tip = activity.findViewById(R.id.tvTip);
        assertTrue(await(() -> tip.getVisibility() == View.VISIBLE));

        // The tip names the day in yyyy-MM-dd form, built from the same millisecond start passed
        // in the intent.
        assertEquals(activity.getString(R.string.seek_no_record, DateTimeUtil.getTimeString(day, "yyyy-MM-dd")),
                tip.getText().toString());
    }
}
