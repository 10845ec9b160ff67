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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cloud playback: for a camera with a cloud plan the live screen lists the plan's days; today's
 * cloud records are on the playback screen's time axis and the first one plays from its uploaded
 * file, frame by frame. Without a plan the live screen says there is no cloud and lists no cloud days.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPlaybackTest {
    private static final int PLAN_DAYS = 30;

    private static <T extends android.app.Activity> T openStarted(Class<T> type) {
        Intent intent = Start.awaitNextActivity(40000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        showSurface(controller.get().getWindow().getDecorView());
        return controller.start().resume().visible().get();
    }

    private static RecyclerView days(VelravikLiveActivity live) {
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
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).addRecord(today + 60, 120, 2);
        PlatformStandIn.giveCloudPlan(CameraStandIn.TEST_CAMERA_ID, PLAN_DAYS);
        homeRow().performClick();
        final VelravikLiveActivity live = openStarted(VelravikLiveActivity.class);
        final RecyclerView days = days(live);
        // the cloud days are there once the live screen has read the plan
        assertTrue("cloud days", await(() -> {
            if (days.getAdapter().getItemCount() != PLAN_DAYS) {
                tapSwitch(live);
            }
            return days.getAdapter().getItemCount() == PLAN_DAYS;
        }));
        days.scrollToPosition(PLAN_DAYS - 1);
        assertTrue(await(() -> days.findViewHolderForAdapterPosition(PLAN_DAYS - 1) != null));
        days.findViewHolderForAdapterPosition(PLAN_DAYS - 1).itemView.performClick();

        VelravikPlaybackActivity playback = openStarted(VelravikPlaybackActivity.class);
        final TimerShaft axis = playback.findViewById(R.id.timerShaftPortrait);
        assertTrue("cloud record on axis", await(() -> axis.isInRecordList((today + 120) * 1000L)));
        // the player's controls come on once the cloud video has started
        final View record = playback.findViewById(R.id.ivRecord);
        assertTrue("playing", await(record::isEnabled));
        // the cloud player has read the record file the camera uploaded
        assertTrue("file downloaded", await(() -> DeviceCloudEncodeCache.getInstance().getEncodeInfo(CameraStandIn.TEST_CAMERA_ID) != null));
        assertEquals(DataCode.H264.intVal(), DeviceCloudEncodeCache.getInstance().getEncodeInfo(CameraStandIn.TEST_CAMERA_ID).getVideoCodec());
        // the file's frames, 15 a second of the record, are split from it and played
        assertTrue("frames", await(() -> ShadowDorbevoNative.framesPlayed() >= 120 * 15));
    }

    @Test
    public void withoutPlanThereIsNoCloud() throws Exception {
        homeRow().performClick();
        VelravikLiveActivity live = openStarted(VelravikLiveActivity.class);
        final RecyclerView days = days(live);
        assertTrue("SD days", await(() -> days.getAdapter().getItemCount() > 0));
        // the platform has told the app the camera's cloud is not open
        assertTrue("cloud state", await(() -> {
            DeviceCloudInfo cloud = DeviceCloudCache.getInstance().getCloudInfoByDeviceId(CameraStandIn.TEST_CAMERA_ID);
            return cloud != null && cloud.getCloudState() == CloudDetailState.NOT_OPEN;
        }));
        final int sdDays = days.getAdapter().getItemCount();
        tapSwitch(live);
        assertEquals(live.getString(R.string.device_live_no_cloud), ShadowToast.getTextOfLatestToast());
        assertEquals(sdDays, days.getAdapter().getItemCount());
    }
}
