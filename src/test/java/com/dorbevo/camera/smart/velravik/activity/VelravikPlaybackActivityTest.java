package com.dorbevo.camera.smart.velravik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.velravik.player.VelravikPlayer;
import com.dorbevo.camera.widget.DateSelectView;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.scenery7f.timeaxis.view.TimerShaft;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.media.ShadowDorbevoNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.homeRow;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.showSurface;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Playback of the camera's SD card records of a day picked on the live screen: the day's records
 * are on the time axis and the camera's frames play from the time dragged to; a time or a day
 * without records says so and plays nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VelravikPlaybackActivityTest {

    /** Opens the activity the app started last, with the player's surface shown. */
    private static <T extends Activity> ActivityController<T> openStarted(Class<T> type) {
        // The intent must name the expected class, so a different screen started last fails here
        // rather than in a later lookup.
        Intent intent = Start.awaitNextActivity(40000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        // The surface is shown after create, when the views exist, and before start and resume
        // run.
        showSurface(controller.get().getWindow().getDecorView());
        return controller.start().resume().visible();
    }

    /**
     * A finger drags the axis to a time of its day: far back (to the day's start, where the axis
     * stops), then forward by the time's distance from that start.
     */
    public static void dragTo(TimerShaft axis, long dayStartMillis, long millis) {
        // The code takes the axis width as two hours: on a 1080-pixel axis one pixel is 7200000 /
        // 1080, about 6667 ms.
        float millisPerPixel = 2 * 3600 * 1000f / axis.getWidth();
        float x = axis.getWidth() / 2f;
        axis.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        // A 100000-pixel move to the right drags the axis far back, where it stops at the day's
        // start, so the next move starts from a known time.
        axis.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 100000, 10, 0));
        // Moving back left by the offset in pixels lands on the time: 1900 s past the day start on
        // a 1080-pixel axis is 1900000 / 6667, about 285 pixels.
        axis.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x + 100000 - (millis - dayStartMillis) / millisPerPixel, 10, 0));
        // The finger lifts where the last move left it, so the drag ends on the target time.
        axis.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x + 100000 - (millis - dayStartMillis) / millisPerPixel, 10, 0));
    }

    /** The player's frames are the camera's record from this time (s) on. */
    public static void assertPlaysFrom(final long seconds) throws Exception {
        // Played time is compared in ms; for seconds = 1900 any value from 1899000 up to 1919999
        // passes, allowing for frames already played since the seek.
        assertTrue("frames from " + seconds, await(() -> ShadowDorbevoNative.playedTime() >= seconds * 1000 - 1000
                && ShadowDorbevoNative.playedTime() < seconds * 1000 + 20000));
    }

    @Test
    public void dayPickedOnLiveScreenPlaysItsSdRecordsFromTheTimeSought() throws Exception {
        // the camera's only records: two of today
        final long today = DateTimeUtil.getTodayStartTimeStamp() / 1000L;
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).formatSd();
        // The records start 600 and 1800 s after today's start; the seeks below aim at 1900 and
        // 700, inside them, and at 1200, between them.
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).addRecord(today + 600, 300, 1);
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).addRecord(today + 1800, 300, 1);
        homeRow().performClick();
        ActivityController<VelravikLiveActivity> liveScreen = openStarted(VelravikLiveActivity.class);
        VelravikLiveActivity live = liveScreen.get();
        // The date strip's first child is the RecyclerView that lists the days.
        final RecyclerView days = (RecyclerView) ((DateSelectView) live.findViewById(R.id.dateSelectViewPortrait)).getChildAt(0);
        assertTrue("days with records", await(() -> days.getAdapter().getItemCount() > 0));
        final int lastDay = days.getAdapter().getItemCount() - 1;
        // Scrolling first makes the holder of the last position exist, so it can be found and
        // clicked.
        days.scrollToPosition(lastDay);
        assertTrue(await(() -> days.findViewHolderForAdapterPosition(lastDay) != null));
        days.findViewHolderForAdapterPosition(lastDay).itemView.performClick();
        liveScreen.pause().stop();

        VelravikPlaybackActivity playback = openStarted(VelravikPlaybackActivity.class).get();
        final TimerShaft axis = playback.findViewById(R.id.timerShaftPortrait);
        // the last day listed is the day of the camera's latest record
        List<RecordInfo> records = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).records();
        // The latest start over all records, in seconds, fixes which day the playback screen
        // shows.
        long latest = 0;
        for (RecordInfo record : records) {
            latest = Math.max(latest, record.getStart_time());
        }
        // Converted to ms for the day-start helper and back to seconds, to compare with record
        // start times.
        long dayStart = DateTimeUtil.getDayStartTimeStamp(latest * 1000L) / 1000L;
        int shown = 0;
        for (final RecordInfo record : records) {
            if (record.getStart_time() >= dayStart) {
                // One second past a record's start, in ms, must lie on the axis for each record of
                // that day.
                assertTrue("record on axis", await(() -> axis.isInRecordList(record.getStart_time() * 1000L + 1000L)));
                shown++;
            }
        }
        assertTrue(shown > 0);
        // A second before the day's start is off the axis, so no earlier day's records are shown.
        assertFalse(axis.isInRecordList(dayStart * 1000L - 1000L));
        // the controls come on when this screen's video starts
        final VelravikPlayer player = playback.findViewById(R.id.player);
        final View record = playback.findViewById(R.id.ivRecord);
        // Seeks are only made once the player is playing and the record button is enabled.
        assertTrue("playing", await(() -> player.isPlayingng() && record.isEnabled()));

        // 1900 s lies in the record that starts at 1800.
        dragTo(axis, today * 1000, (today + 1900) * 1000);
        assertPlaysFrom(today + 1900);
        dragTo(axis, today * 1000, (today + 700) * 1000);
        assertPlaysFrom(today + 700);
        // 1200 s falls between the two records, so no frames are checked, only the tip.
        dragTo(axis, today * 1000, (today + 1200) * 1000);
        // The tip is formatted with an empty argument and matched as a prefix, so whatever the
        // screen puts in its argument still matches.
        final String noRecord = playback.getString(R.string.seek_no_record, "");
        assertTrue("no record then", await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(noRecord)));
    }

    @Test
    public void dayWithoutRecordsShowsNoRecordTip() throws Exception {
        Context home = homeRow().getContext();
        // Ten days before today's start, in ms.
        long dayStart = DateTimeUtil.getTodayStartTimeStamp() - 10 * 24 * 3600 * 1000L;
        // Starts playback directly with the day in seconds, without going through the live screen.
        VelravikPlaybackActivity.toPlaybackVelravikActivity(home, CameraStandIn.TEST_CAMERA_ID, 0,
                dayStart / 1000L, DorbevoDeviceHelper.convertDorbevoModel(IpcType.IPC_100, false), "", 0, 0);
        final VelravikPlaybackActivity playback = openStarted(VelravikPlaybackActivity.class).get();
        final String tip = playback.getString(R.string.seek_no_record, "");
        // Here the tip must equal the string formatted with an empty argument.
        assertTrue("no-record tip", await(() -> tip.equals(ShadowToast.getTextOfLatestToast())));

        TimerShaft axis = playback.findViewById(R.id.timerShaftPortrait);
        // Noon of that day, in ms, is not on the axis.
        assertFalse(axis.isInRecordList(dayStart + 12 * 3600 * 1000L));
        // The record button stays disabled, which is how this test tells that nothing plays.
        assertFalse("nothing plays", playback.findViewById(R.id.ivRecord).isEnabled());
    }
}
