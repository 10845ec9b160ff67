package com.dorbevo.camera.smart.velravik.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.smart.velravik.player.VelravikPlayer;
import com.dorbevo.camera.util.FileUtils;
import com.velravik.standin.CameraStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.homeRow;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.showSurface;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live video of the stand-in camera, opened by a tap on its row of the home screen the splash
 * opens: it plays and takes a snapshot, records to a file, talks to the camera; an offline camera is not
 * played and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class VelravikLiveActivityTest {

    /** Taps the camera's row on the home screen; the camera goes off line first if gone. */
    public static VelravikLiveActivity openLive(boolean gone) throws Exception {
        View row = homeRow();
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(!gone);
        row.performClick();
        Intent intent = Start.awaitNextActivity(20000);
        assertEquals(VelravikLiveActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VelravikLiveActivity> controller = Robolectric.buildActivity(VelravikLiveActivity.class, intent).create();
        showSurface(controller.get().getWindow().getDecorView());
        return controller.start().resume().visible().get();
    }

    /** Taps a view once ButterKnife's click debouncing, which waits for the main looper, allows it. */
    private static void tap(VelravikLiveActivity live, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        live.findViewById(id).performClick();
    }

    @Test
    public void livePlaysAndTakesSnapshot() throws Exception {
        VelravikLiveActivity live = openLive(false);
        final VelravikPlayer player = live.findViewById(R.id.player);
        assertTrue("playing", await(player::isPlayingng));
        assertEquals(live.getString(R.string.device_live_live), ((TextView) live.findViewById(R.id.tvLive)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final File dir = new File(FileUtils.getDorbevoSavedScreenShotPath(CameraStandIn.TEST_CAMERA_ID, "jpg")).getParentFile();
        tap(live, R.id.ivSnapShot);
        assertTrue("snapshot saved", await(() -> dir.list() != null && dir.list().length > 0));
    }

    @Test
    public void recordsToFileAndTalksToCamera() throws Exception {
        VelravikLiveActivity live = openLive(false);
        final VelravikPlayer player = live.findViewById(R.id.player);
        assertTrue("playing", await(player::isPlayingng));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

        final File dir = new File(FileUtils.getDorbevoSavedRecordPath(CameraStandIn.TEST_CAMERA_ID, "mp4")).getParentFile();
        tap(live, R.id.ivRecord);
        assertTrue("recording", await(player::isRecording));
        Thread.sleep(1600); // the recorder deletes recordings of 1.5 s or less
        tap(live, R.id.ivRecord);
        assertTrue("record saved", await(() -> !player.isRecording() && dir.listFiles().length > 0 && dir.listFiles()[0].length() > 0));

        final CameraStandIn camera = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID);
        tap(live, R.id.ivTalk);
        assertTrue("talking", await(player::isTalking));
        assertTrue("camera hears", await(() -> camera.received() > 0));
        tap(live, R.id.ivTalk);
        assertTrue("talk stopped", await(() -> !player.isTalking()));
    }

    @Test
    public void offlineCameraShowsOffline() throws Exception {
        try {
            final VelravikLiveActivity live = openLive(true);
            final TextView tvLive = live.findViewById(R.id.tvLive);
            assertTrue(await(() -> live.getString(R.string.device_live_offline).equals(tvLive.getText().toString())));
            assertFalse(live.findViewById(R.id.ivRecord).isEnabled());
        } finally {
            CameraStandIn.reset();
        }
    }
}
