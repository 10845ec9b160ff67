package com.dorbevo.camera.smart.player.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;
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
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.showSurface;
import static com.dorbevo.camera.smart.velravik.activity.VelravikPlaybackActivityTest.assertPlaysFrom;
import static com.dorbevo.camera.smart.velravik.activity.VelravikPlaybackActivityTest.dragTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The live screen of a Dorbevo camera lists the days its SD card holds records; a tap on a day
 * opens playback of that day's records, the camera's frames from the time dragged to on the axis;
 * a time or a day without records says there is no record.
 */
@RunWith(RobolectricTestRunner.class)
public class DorbevoPlaybackActivityTest {

    /** The camera's latest record, its day tapped on the live screen once the day is flagged. */
    private static DorbevoPlaybackActivity openDay(RecordInfo record, boolean formatFirst) throws Exception {
        ActivityController<DorbevoLiveActivity> liveScreen = DorbevoLiveActivityTest.liveScreen(DorbevoLiveActivityTest.dorbevoRow());
        DorbevoLiveActivity live = liveScreen.get();
        final RecyclerView days = (RecyclerView) ((ViewGroup) live.findViewById(R.id.dateSelectViewPortrait)).getChildAt(0);
        // the live screen lists the last 92 UTC days, today last
        final int position = 91 - (int) (System.currentTimeMillis() / 1000 / 86400 - record.getStart_time() / 86400);
        assertTrue("day flagged", await(() -> days.findViewHolderForAdapterPosition(position) != null
                && days.findViewHolderForAdapterPosition(position).itemView.isEnabled()));
        if (formatFirst) {
            CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).formatSd();
        }
        days.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = Start.awaitNextActivity(40000);
        assertEquals(DorbevoPlaybackActivity.class.getName(), intent.getComponent().getClassName());
        // as on a phone, the live screen pauses, and its player stops, when playback comes in front
        liveScreen.pause().stop();
        ActivityController<DorbevoPlaybackActivity> controller = Robolectric.buildActivity(DorbevoPlaybackActivity.class, intent).create();
        showSurface(controller.get().getWindow().getDecorView());
        return controller.start().resume().visible().get();
    }

    private static RecordInfo latestRecord() {
        List<RecordInfo> records = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).records();
        return records.get(records.size() - 1);
    }

    @Test
    public void dayPlaysItsSdRecordsFromTheTimeSought() throws Exception {
        // the camera's only records: two of today (UTC)
        final long day = System.currentTimeMillis() / 1000 / 86400 * 86400;
        CameraStandIn camera = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID);
        camera.formatSd();
        camera.addRecord(day + 600, 300, 1);
        camera.addRecord(day + 1800, 300, 1);
        DorbevoPlaybackActivity playback = openDay(latestRecord(), false);
        final TimerShaft shaft = playback.findViewById(R.id.timerShaftPortrait);
        assertTrue("records on the time line", await(() -> shaft.isInRecordList((day + 600) * 1000) && shaft.isInRecordList((day + 1800) * 1000)));
        final DorbevoMediaPlayer player = playback.findViewById(R.id.player);
        assertTrue("playing", await(player::isPlayingng));

        dragTo(shaft, day * 1000, (day + 1900) * 1000);
        assertPlaysFrom(day + 1900);
        dragTo(shaft, day * 1000, (day + 700) * 1000);
        assertPlaysFrom(day + 700);
        dragTo(shaft, day * 1000, (day + 1200) * 1000);
        final String noRecord = String.format(playback.getString(R.string.seek_no_record), "");
        assertTrue("no record then", await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(noRecord)));
        assertTrue("still from the record before", ShadowDorbevoNative.playedTime() < (day + 1200) * 1000);
    }

    @Test
    public void dayWithoutRecordsSaysSo() throws Exception {
        try {
            RecordInfo record = latestRecord();
            DorbevoPlaybackActivity playback = openDay(record, true);
            final String noRecord = String.format(playback.getString(R.string.seek_no_record), "");
            assertTrue(await(() -> noRecord.equals(ShadowToast.getTextOfLatestToast())));
            TimerShaft shaft = playback.findViewById(R.id.timerShaftPortrait);
            assertFalse(shaft.isInRecordList(record.getStart_time() * 1000));
        } finally {
            CameraStandIn.reset();
        }
    }
}
