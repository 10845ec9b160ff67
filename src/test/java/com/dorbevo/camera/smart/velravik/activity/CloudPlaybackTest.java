package com.dorbevo.camera.smart.velravik.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.cloud.bean.CloudDetailState;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.device.cache.DeviceCloudCache;
import com.dorbevo.camera.widget.DateSelectView;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.scenery7f.timeaxis.view.TimerShaft;
import com.velravik.sdk.cloud.cache.DeviceCloudEncodeCache;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.media.ShadowDorbevoNative;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.homeRow;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.showSurface;
import static com.dorbevo.camera.smart.velravik.activity.VelravikPlaybackActivityTest.assertPlaysFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cloud playback: for a camera with a cloud plan the live screen lists the plan's days; today's
 * cloud records are on the playback screen's time axis and the first one plays from its uploaded
 * file, frame by frame at the record's pace and time, and from the times dragged to. Without a
 * plan the live screen says there is no cloud and lists no cloud days.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPlaybackTest {
    /**
     * The plan's length in days; the live screen must list exactly this many cloud days, and the
     * last of them sits at index PLAN_DAYS - 1.
     */
    private static final int PLAN_DAYS = 30;

    /**
     * Takes the activity the app asked to start last, waiting up to 40 s, checks it is of this
     * type, and runs it to visible. The surface is shown after create and before start.
     */
    private static <T extends android.app.Activity> ActivityController<T> openStarted(Class<T> type) {
        Intent intent = Start.awaitNextActivity(40000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        showSurface(controller.get().getWindow().getDecorView());
        return controller.start().resume().visible();
    }

    private static RecyclerView days(VelravikLiveActivity live) {
        // The date view's first child is the list of days; its item count is what the tests
        // compare.
        return (RecyclerView) ((DateSelectView) live.findViewById(R.id.dateSelectViewPortrait)).getChildAt(0);
    }

    /** Taps the switch to the cloud days (ButterKnife lets a tap through once the looper idled). */
    private static void tapSwitch(VelravikLiveActivity live) {
        shadowOf(Looper.getMainLooper()).idle();
        live.findViewById(R.id.ivSwitchCloudSd).performClick();
    }

    @Test
    public void planShowsAndPlaysTodaysCloudRecords() throws Exception {
        long today = DateTimeUtil.getTodayStartTimeStamp() / 1000L;
        // the camera's only record (its own ones are from hours ago, which may be today too)
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).formatSd();
        // A 600 s record starting a minute past midnight, so it spans today+60 to today+660 s. The
        // axis point today+120 and the drags to +500 and +200 all fall inside it.
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).addRecord(today + 60, 600, 2);
        PlatformStandIn.giveCloudPlan(CameraStandIn.TEST_CAMERA_ID, PLAN_DAYS);
        homeRow().performClick();
        ActivityController<VelravikLiveActivity> liveScreen = openStarted(VelravikLiveActivity.class);
        final VelravikLiveActivity live = liveScreen.get();
        final RecyclerView days = days(live);
        // the cloud days are there once the live screen has read the plan
        assertTrue("cloud days", await(() -> {
            // The switch is tapped again on each poll only while the list is not yet the plan's
            // days. A list that already shows them is left alone.
            if (days.getAdapter().getItemCount() != PLAN_DAYS) {
                tapSwitch(live);
            }
            return days.getAdapter().getItemCount() == PLAN_DAYS;
        }));
        // The last listed day is scrolled into view first, since a view holder exists only for a
        // shown row.
        days.scrollToPosition(PLAN_DAYS - 1);
        assertTrue(await(() -> days.findViewHolderForAdapterPosition(PLAN_DAYS - 1) != null));
        days.findViewHolderForAdapterPosition(PLAN_DAYS - 1).itemView.performClick();
        // The live screen is paused and stopped before the playback screen opens, as it would be
        // when covered.
        liveScreen.pause().stop();

        VelravikPlaybackActivity playback = openStarted(VelravikPlaybackActivity.class).get();
        final TimerShaft axis = playback.findViewById(R.id.timerShaftPortrait);
        // The axis works in milliseconds; today+120 s is a minute into the record.
        assertTrue("cloud record on axis", await(() -> axis.isInRecordList((today + 120) * 1000L)));
        // the player's controls come on once the cloud video has started
        final View record = playback.findViewById(R.id.ivRecord);
        assertTrue("playing", await(record::isEnabled));
        // the cloud player has read the record file the camera uploaded
        assertTrue("file downloaded", await(() -> DeviceCloudEncodeCache.getInstance().getEncodeInfo(CameraStandIn.TEST_CAMERA_ID) != null));
        assertEquals(DataCode.H264.intVal(), DeviceCloudEncodeCache.getInstance().getEncodeInfo(CameraStandIn.TEST_CAMERA_ID).getVideoCodec());
        // the file's frames are split from it and played as the record goes, with its time
        assertPlaysFrom(today + 60);
        // The played time must advance 2000 ms while at least 1500 ms pass on the clock. That
        // holds only if frames keep the record's pace rather than playing as fast as they come;
        // the 500 ms gap is slack.
        long shown = ShadowDorbevoNative.playedTime();
        long since = System.currentTimeMillis();
        assertTrue(await(() -> ShadowDorbevoNative.playedTime() >= shown + 2000));
        assertTrue("two seconds of the record take two", System.currentTimeMillis() - since >= 1500);
        // a drag to a time plays the record from there
        VelravikPlaybackActivityTest.dragTo(axis, today * 1000, (today + 500) * 1000);
        assertPlaysFrom(today + 500);
        VelravikPlaybackActivityTest.dragTo(axis, today * 1000, (today + 200) * 1000);
        assertPlaysFrom(today + 200);
    }

    @Test
    public void withoutPlanThereIsNoCloud() throws Exception {
        homeRow().performClick();
        VelravikLiveActivity live = openStarted(VelravikLiveActivity.class).get();
        final RecyclerView days = days(live);
        assertTrue("SD days", await(() -> days.getAdapter().getItemCount() > 0));
        // the platform has told the app the camera's cloud is not open
        assertTrue("cloud state", await(() -> {
            DeviceCloudInfo cloud = DeviceCloudCache.getInstance().getCloudInfoByDeviceId(CameraStandIn.TEST_CAMERA_ID);
            return cloud != null && cloud.getCloudState() == CloudDetailState.NOT_OPEN;
        }));
        // Taken only after the platform's answer, so the count cannot be a list still filling.
        final int sdDays = days.getAdapter().getItemCount();
        tapSwitch(live);
        assertEquals(live.getString(R.string.device_live_no_cloud), ShadowToast.getTextOfLatestToast());
        // Without a plan, the switch leaves the SD days as they were.
        assertEquals(sdDays, days.getAdapter().getItemCount());
    }
}
