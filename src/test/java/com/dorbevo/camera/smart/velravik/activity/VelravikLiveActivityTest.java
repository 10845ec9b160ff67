package com.dorbevo.camera.smart.velravik.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.smart.velravik.player.VelravikPlayer;
import com.dorbevo.camera.util.FileUtils;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.media.ShadowDorbevoNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.homeRow;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.homeWithSecondCamera;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.showSurface;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live video of the stand-in camera, opened by a tap on its row of the home screen the splash
 * opens: the camera's frames play and a snapshot holds its picture, a recording its frames; talk
 * reaches the camera and a swipe turns it; the title lists the other cameras; an offline camera
 * is not played and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class VelravikLiveActivityTest {

    /** Taps the camera's row on the home screen; the camera goes off line first if gone. */
    public static VelravikLiveActivity openLive(boolean gone) throws Exception {
        // The row is found before the camera's online state is set, and the tap comes only after.
        View row = homeRow();
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(!gone);
        row.performClick();
        return openStarted();
    }

    /**
     * The next activity is awaited for up to 40 s and must be the live screen. Its surface is
     * shown between create and start.
     */
    private static VelravikLiveActivity openStarted() {
        Intent intent = Start.awaitNextActivity(40000);
        assertEquals(VelravikLiveActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VelravikLiveActivity> controller = Robolectric.buildActivity(VelravikLiveActivity.class, intent).create();
        showSurface(controller.get().getWindow().getDecorView());
        return controller.start().resume().visible().get();
    }

    /** Taps a view once ButterKnife's click debouncing, which waits for the main looper, allows it. */
    private static void tap(VelravikLiveActivity live, int id) {
        // The main looper is idled first; without this the click can be swallowed by the debounce.
        shadowOf(Looper.getMainLooper()).idle();
        live.findViewById(id).performClick();
    }

    /** The camera's frames go on arriving at the player: a second of them, none it did not send. */
    public static void assertCamerasFramesPlay() throws Exception {
        final long played = ShadowDorbevoNative.framesPlayed();
        // Fifteen more played frames count as a second of them.
        assertTrue("frames arrive", await(() -> ShadowDorbevoNative.framesPlayed() >= played + 15));
        // The player may never have played more frames than the camera sent.
        assertTrue("all sent by the camera", ShadowDorbevoNative.framesPlayed() <= CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).sentFrames());
    }

    /** The only file a folder gets, once it is there and written. */
    public static File awaitFile(final File dir) throws Exception {
        // listFiles is null while the folder is missing. The single file must also be non-empty,
        // so a file that exists but is not yet written is not returned.
        assertTrue("file saved", await(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() > 0));
        return dir.listFiles()[0];
    }

    /** The grey of the camera's picture: its frame's bytes on average, as the decoder sees it. */
    private static int cameraGrey() {
        byte[] frame = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).snapshot();
        // An empty frame would divide by zero below.
        int sum = 0;
        for (byte b : frame) {
            // & 0xFF reads each byte as 0..255, not -128..127. For example, bytes 0x10 and 0x30
            // average to 32, and the integer division truncates.
            sum += b & 0xFF;
        }
        return sum / frame.length;
    }

    /** A picture file holds the camera's picture: its size, its grey. */
    public static void assertCamerasPicture(File file) {
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        assertEquals(CameraStandIn.PICTURE_WIDTH, picture.getWidth());
        assertEquals(CameraStandIn.PICTURE_HEIGHT, picture.getHeight());
        // Only the low (blue) byte of pixel (1,1) is checked, within 2 of the grey, leaving room
        // for the decoder's rounding.
        assertEquals(cameraGrey(), picture.getPixel(1, 1) & 0xFF, 2);
    }

    /** A recording holds the camera's picture from more than one frame (the encoder stand-in passes 512 bytes a frame). */
    public static void assertRecordsFrames(File file) throws Exception {
        int grey = 0;
        int cameraGrey = cameraGrey();
        for (byte b : Files.readAllBytes(file.toPath())) {
            // Counts the bytes whose value equals the grey, wherever they are in the file.
            grey += (b & 0xFF) == cameraGrey ? 1 : 0;
        }
        // One frame gives 512 such bytes, so at least 1024 means at least two frames were
        // recorded.
        assertTrue("frames recorded: " + grey, grey >= 2 * 512);
    }

    /** A swipe to the left on the picture turns the camera the other way until the finger is lifted. */
    public static void assertSwipeTurns(View player, final Callable<Object> turn, final Object right, final Object stop) throws Exception {
        View picture = ((ViewGroup) player).getChildAt(0);
        // Down at x=300, then a move to x=100: a 200 px swipe to the left, with event times 0, 10
        // and 20 ms.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        // The turn command is polled until it reads right. Only the later lift must bring it back
        // to stop.
        assertTrue("turning", await(() -> right.equals(turn.call())));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue("stopped", await(() -> stop.equals(turn.call())));
    }

    @Test
    public void livePlaysTheCamerasFramesTakesSnapshotAndTurns() throws Exception {
        VelravikLiveActivity live = openLive(false);
        final TextView tvLive = live.findViewById(R.id.tvLive);
        assertTrue("playing", await(() -> live.getString(R.string.device_live_live).contentEquals(tvLive.getText())));
        assertCamerasFramesPlay();
        final TextView tvFps = live.findViewById(R.id.tvFps);
        // The leading digit must be 1-9, so "0 fps" does not count as a shown rate.
        assertTrue("rate shown", await(() -> tvFps.getText().toString().matches("[1-9][0-9]* fps")));

        // Storage permissions are granted before the snapshot tap, because the picture is written
        // to a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(live, R.id.ivSnapShot);
        // The picture is looked for in the folder the screenshot path points into, and must be its
        // only file.
        assertCamerasPicture(awaitFile(new File(FileUtils.getDorbevoSavedScreenShotPath(CameraStandIn.TEST_CAMERA_ID, "jpg")).getParentFile()));

        final CameraStandIn camera = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID);
        // The camera's PtzCtrl code must read MOVE_RIGHT while the finger is down, and STOP once
        // it is lifted.
        assertSwipeTurns(live.findViewById(R.id.player), () -> camera.setting("PtzCtrl", 1).get("code"), PTZ.MOVE_RIGHT.intVal(), PTZ.STOP.intVal());
    }

    @Test
    public void recordsTheFramesAndTalksToCamera() throws Exception {
        VelravikLiveActivity live = openLive(false);
        final VelravikPlayer player = live.findViewById(R.id.player);
        assertTrue("playing", await(player::isPlayingng));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

        // Only the folder is kept; the file name the recorder picks is not known beforehand.
        final File dir = new File(FileUtils.getDorbevoSavedRecordPath(CameraStandIn.TEST_CAMERA_ID, "mp4")).getParentFile();
        tap(live, R.id.ivRecord);
        assertTrue("recording", await(player::isRecording));
        Thread.sleep(1600); // the recorder deletes recordings of 1.5 s or less
        tap(live, R.id.ivRecord);
        assertTrue(await(() -> !player.isRecording()));
        assertRecordsFrames(awaitFile(dir));

        final CameraStandIn camera = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID);
        tap(live, R.id.ivTalk);
        assertTrue("talking", await(player::isTalking));
        // The talk counts only once the camera has received some data, not merely when the player
        // says it talks.
        assertTrue("camera hears", await(() -> camera.received() > 0));
        tap(live, R.id.ivTalk);
        assertTrue("talk stopped", await(() -> !player.isTalking()));
    }

    @Test
    public void titleListsTheOtherCamerasToSwitchTo() throws Exception {
        String other = "DBVTEST000000002";
        RecyclerView rows = homeWithSecondCamera(other, "Porch");
        // The rows may come in either order, so the row that is not "Porch" is the one tapped: the
        // test camera's row.
        for (int i = 0; i < 2; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (!"Porch".contentEquals(((TextView) row.findViewById(R.id.tvDeviceName)).getText())) {
                row.performClick();
            }
        }
        VelravikLiveActivity live = openStarted();

        final RecyclerView list = live.findViewById(R.id.rvDeviceList);
        assertFalse(list.isShown());
        tap(live, R.id.tvTitle);
        assertTrue("list shown", await(() -> list.isShown() && list.findViewHolderForAdapterPosition(0) != null));
        // The list holds only the other camera, never the one being watched.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView item = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Porch", item.getText().toString());
        item.performClick();
        // Picking it starts live for the other camera's id and finishes this screen.
        Intent next = Start.awaitNextActivity(40000);
        assertEquals(other, next.getStringExtra("INTENT_KEY_DEVICE_ID"));
        assertTrue(live.isFinishing());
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
