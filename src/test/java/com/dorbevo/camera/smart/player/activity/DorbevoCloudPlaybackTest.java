package com.dorbevo.camera.smart.player.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.dorbevo.network.base.bean.entity.brain.BrainUrlResult;
import com.dorbevo.network.brain.BrainService;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;
import com.scenery7f.timeaxis.view.TimerShaft;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.showSurface;
import static com.dorbevo.camera.smart.velravik.activity.VelravikPlaybackActivityTest.assertPlaysFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Cloud playback of a Dorbevo camera: with a cloud plan its live screen lists the plan's days, a
 * tap on today shows the day's cloud records on the playback screen's axis and plays the frames
 * of the first from the cloud; without a plan the live screen stays on the SD card's days.
 */
@RunWith(RobolectricTestRunner.class)
public class DorbevoCloudPlaybackTest {
    private static final int PLAN_DAYS = 10;

    /** The sign-in screen keeps the account's hosts (the cloud files' one among them). */
    private static ActivityController<DorbevoLiveActivity> openLive() throws Exception {
        BrainUrlResult hosts = BrainService.getService().getBrainUrlByAccountOrCountry(PlatformStandIn.TEST_ACCOUNT, "US").toBlocking().first().getData();
        GlobalPrefs.getPreferences(RuntimeEnvironment.getApplication()).saveBrain(hosts.getWeb(), hosts.getP2p(), hosts.getS3(), hosts.getRegion(), hosts.getSs());
        return DorbevoLiveActivityTest.liveScreen(DorbevoLiveActivityTest.dorbevoRow());
    }

    private static RecyclerView days(DorbevoLiveActivity live) {
        return (RecyclerView) ((ViewGroup) live.findViewById(R.id.dateSelectViewPortrait)).getChildAt(0);
    }

    @Test
    public void planListsAndPlaysTodaysCloudRecords() throws Exception {
        long today = DateTimeUtil.getUtcTodayStartTimeStamp() / 1000;
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).formatSd();
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).addRecord(today + 60, 120, 2);
        PlatformStandIn.giveCloudPlan(CameraStandIn.TEST_CAMERA_ID, PLAN_DAYS);
        ActivityController<DorbevoLiveActivity> liveScreen = openLive();
        final RecyclerView days = days(liveScreen.get());
        assertTrue("cloud days", await(() -> days.getAdapter().getItemCount() == PLAN_DAYS
                && days.findViewHolderForAdapterPosition(PLAN_DAYS - 1) != null));
        days.findViewHolderForAdapterPosition(PLAN_DAYS - 1).itemView.performClick();

        Intent intent = Start.awaitNextActivity(40000);
        assertEquals(DorbevoPlaybackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("INTENT_KEY_DATA_TYPE", 0));
        // as on a phone, the live screen pauses, and its player stops, when playback comes in front
        liveScreen.pause().stop();
        ActivityController<DorbevoPlaybackActivity> controller = Robolectric.buildActivity(DorbevoPlaybackActivity.class, intent).create();
        showSurface(controller.get().getWindow().getDecorView());
        DorbevoPlaybackActivity playback = controller.start().resume().visible().get();
        final TimerShaft axis = playback.findViewById(R.id.timerShaftPortrait);
        assertTrue("cloud record on axis", await(() -> axis.isInRecordList((today + 120) * 1000L)));
        final DorbevoMediaPlayer player = playback.findViewById(R.id.player);
        assertTrue("playing", await(player::isPlayingng));
        assertPlaysFrom(today + 60);
    }

    @Test
    public void withoutPlanTheDaysAreTheSdCards() throws Exception {
        DorbevoLiveActivity live = openLive().get();
        final RecyclerView days = days(live);
        // the SD card's 92 days, not a plan's
        assertTrue("SD days", await(() -> days.getAdapter().getItemCount() == 92));
        assertEquals(64, (int) live.findViewById(R.id.ivOtherPlayback).getTag());
    }
}
