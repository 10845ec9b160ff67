package com.dorbevo.camera.device.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.setting.activity.CamInfoActivity;
import com.dorbevo.camera.widget.DateSelectView;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.standin.CameraStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.homeWithSecondCamera;
import static com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivityTest.assertRecordsFrames;
import static com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivityTest.awaitFile;
import static com.dorbevo.camera.util.FileUtils.getRecordFilePath;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live screen a tap on the first home screen's row opens plays the camera's video (the
 * presenter reports it running), records its frames, talks to it, and a touch on the pad turns the
 * camera; it lists the days with SD card records and offers a newer firmware; a camera that went
 * off line is shown offline; a battery camera's charge is shown; the title lists the other cameras.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {

    /** Taps the camera's row on the first home screen; the camera goes off line first if gone. */
    private static LiveVideoActivity open(boolean gone) throws Exception {
        View row = HomeActivityTest.homeRow();
        // The online state is set after the row exists and just before the tap, so with gone true
        // the live screen the tap opens meets a camera that is off line.
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(!gone);
        row.performClick();
        // Robolectric does not launch a started activity by itself, so the test waits up to 40000
        // ms for the intent and builds the activity from it; the class name check fails the test
        // if the tap opened some other screen.
        Intent intent = Start.awaitNextActivity(40000);
        assertEquals(LiveVideoActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
    }

    private static boolean awaitLiveText(LiveVideoActivity live, int text) throws Exception {
        final TextView tvLive = live.findViewById(R.id.tvLive);
        // The expected text is resolved from the resource once, then compared against tvLive on
        // each poll; the result is await's, which the callers assert.
        final String expected = live.getString(text);
        return await(() -> expected.equals(tvLive.getText().toString()));
    }

    @Test
    public void livePlaysRecordsTalksAndTurns() throws Exception {
        LiveVideoActivity live = open(false);
        assertTrue("playing", awaitLiveText(live, R.string.device_live_live));
        // The permissions are granted before the record and talk buttons are tapped, since those
        // need storage and the microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        final View record = live.findViewById(R.id.ivRecord);
        record.performClick();
        assertTrue("recording", await(record::isSelected));
        Thread.sleep(1600); // the recorder deletes recordings of 1.5 s or less
        record.performClick();
        assertTrue(await(() -> !record.isSelected()));
        String account = UserCache.getCache().getUser().getAccountName();
        // Only the parent directory of the built path is used, the folder where the account's
        // recordings are written; the file found there must hold the camera's frames.
        assertRecordsFrames(awaitFile(new File(getRecordFilePath(account, "x", 1, ".mp4")).getParentFile()));

        final CameraStandIn talkedTo = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID);
        final View talk = live.findViewById(R.id.ivTalkBack);
        talk.performClick();
        assertTrue("camera hears", await(() -> talkedTo.received() > 0));
        talk.performClick();
        assertTrue("talk stopped", await(() -> !talk.isSelected()));

        live.findViewById(R.id.centerPanel).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1000, 0, 0));
        final CameraStandIn camera = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID);
        assertTrue("turned left", await(() -> Integer.valueOf(PTZ.MOVE_LEFT.intVal()).equals(camera.setting("PtzCtrl", 1).get("code"))));
    }

    @Test
    public void aNewSwipeHeldPastTheShortSwipesStopGoesOnTurning() throws Exception {
        LiveVideoActivity live = open(false);
        assertTrue("playing", awaitLiveText(live, R.string.device_live_live));
        View player = live.findViewById(R.id.player);
        final CameraStandIn camera = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID);
        // All event times are offsets from this uptime, so the two swipes keep a fixed 500 ms gap.
        long t = SystemClock.uptimeMillis();
        // a short quick swipe: the camera is stopped a second after it
        player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 40, 0));
        // The finger goes left, from x 200 to x 100, and the camera is expected to turn right.
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 40, 0));
        assertTrue("turned right", await(() -> Integer.valueOf(PTZ.MOVE_RIGHT.intVal()).equals(camera.setting("PtzCtrl", 1).get("code"))));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 40, 0));
        Thread.sleep(250); // a turn is sent at most every 200 ms
        // within that second a new swipe, held past it
        player.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 500, MotionEvent.ACTION_DOWN, 100, 40, 0));
        // This swipe goes the other way, from x 100 to x 200, so the expected turn is left.
        player.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 510, MotionEvent.ACTION_MOVE, 200, 40, 0));
        assertTrue("turned left", await(() -> Integer.valueOf(PTZ.MOVE_LEFT.intVal()).equals(camera.setting("PtzCtrl", 1).get("code"))));
        // Moving the main looper 1500 ms on runs the stop queued a second after the first swipe's
        // lift at t + 20; the swipe still held must not be ended by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Thread.sleep(250);
        // From the press at (100, 40) the finger now ends 120 px lower and at the same x, so the
        // vertical move wins and the expected command is MOVE_UP.
        player.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 2000, MotionEvent.ACTION_MOVE, 100, 160, 0));
        assertTrue("still turning, now up", await(() -> Integer.valueOf(PTZ.MOVE_UP.intVal()).equals(camera.setting("PtzCtrl", 1).get("code"))));
    }

    @Test
    public void titleListsTheOtherCameraToSwitchTo() throws Exception {
        String other = "DBVTEST000000002";
        homeWithSecondCamera(other, "Porch");
        final RecyclerView rows = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.swipe_target);
        // Three adapter items and a bound holder at position 1 mean both camera rows are laid out
        // before they are read.
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(1) != null));
        for (int i = 0; i < 2; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // Of the first two rows, only the one not named Porch is tapped, the test camera's
            // own.
            if (!"Porch".contentEquals(((TextView) row.findViewById(R.id.tvDeviceName)).getText())) {
                row.performClick();
            }
        }
        LiveVideoActivity live = Robolectric.buildActivity(LiveVideoActivity.class, Start.awaitNextActivity(20000)).setup().get();

        final RecyclerView list = live.findViewById(R.id.rvDeviceList);
        assertFalse(list.isShown());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncing
        live.findViewById(R.id.tvTitle).performClick();
        assertTrue("list shown", await(() -> list.isShown() && list.findViewHolderForAdapterPosition(0) != null));
        // The title's list holds just the one other camera, never the camera on screen.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView item = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Porch", item.getText().toString());
        item.performClick();
        Intent next = Start.awaitNextActivity(5000);
        assertEquals(LiveVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("INTENT_KEY_DEVICE_ID"));
        // Choosing the other camera starts a new live screen for its id and finishes this one.
        assertTrue(live.isFinishing());
    }

    @Test
    public void listsRecordDaysAndOffersNewerFirmware() throws Exception {
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).formatSd();
        // After the card is cleared, the only record starts 3 * 86400 s, three days, before now
        // and lasts 60 s.
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).addRecord(System.currentTimeMillis() / 1000 - 3 * 86400, 60, 1);
        LiveVideoActivity live = open(false);
        final RecyclerView days = (RecyclerView) ((DateSelectView) live.findViewById(R.id.dateSelectViewPortrait)).getChildAt(0);
        // That single record yields exactly one day in the date list.
        assertTrue("the one day with a record", await(() -> days.getAdapter().getItemCount() == 1));

        // the camera's 1.0.0 is older than the platform's newest
        final Dialog[] offer = new Dialog[1];
        assertTrue("offered", await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The offer is taken to be the shown dialog that has an OK button; the loop keeps
                // the last such one.
                offer[0] = dialog.findViewById(R.id.btnOk) != null ? dialog : offer[0];
            }
            return offer[0] != null;
        }));
        offer[0].findViewById(R.id.btnOk).performClick();
        // Confirming the offer leads to the camera's info screen.
        assertEquals(CamInfoActivity.class.getName(), Start.awaitNextActivity(40000).getComponent().getClassName());
    }

    @Test
    public void cameraGoneOfflineIsShownOffline() throws Exception {
        try {
            assertTrue("offline", awaitLiveText(open(true), R.string.device_live_offline));
        } finally {
            // Runs even when the assertion fails, so the offline camera does not carry over to the
            // tests that follow.
            CameraStandIn.reset();
        }
    }

    @Test
    public void batteryCameraShowsItsCharge() throws Exception {
        // a low-power camera: transmission (8201) with a battery (4097)
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).features = "8201,4097";
        final TextView tvBattery = open(false).findViewById(R.id.tvBattery);
        // The charge is read from the camera after the screen opens, so the text is polled until
        // it reads exactly 80%.
        assertTrue("80 of 100 left", await(() -> "80%".equals(tvBattery.getText().toString())));
    }
}
