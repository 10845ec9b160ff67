package com.dorbevo.camera.device.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.standin.CameraStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The live screen a tap on the first home screen's row opens plays the camera's video (the
 * presenter reports it running) and a touch on the pad turns the camera; a camera that went off
 * line is shown offline; a battery camera's charge is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {

    /** Taps the camera's row on the first home screen; the camera goes off line first if gone. */
    private static LiveVideoActivity open(boolean gone) throws Exception {
        View row = HomeActivityTest.homeRow();
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(!gone);
        row.performClick();
        Intent intent = Start.awaitNextActivity(20000);
        assertEquals(LiveVideoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
    }

    private static boolean awaitLiveText(LiveVideoActivity live, int text) throws Exception {
        final TextView tvLive = live.findViewById(R.id.tvLive);
        final String expected = live.getString(text);
        return await(() -> expected.equals(tvLive.getText().toString()));
    }

    @Test
    public void livePlaysAndTurns() throws Exception {
        LiveVideoActivity live = open(false);
        assertTrue("playing", awaitLiveText(live, R.string.device_live_live));

        live.findViewById(R.id.centerPanel).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1000, 0, 0));
        final CameraStandIn camera = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID);
        assertTrue("turned left", await(() -> Integer.valueOf(PTZ.MOVE_LEFT.intVal()).equals(camera.setting("PtzCtrl", 1).get("code"))));
    }

    @Test
    public void cameraGoneOfflineIsShownOffline() throws Exception {
        try {
            assertTrue("offline", awaitLiveText(open(true), R.string.device_live_offline));
        } finally {
            CameraStandIn.reset();
        }
    }

    @Test
    public void batteryCameraShowsItsCharge() throws Exception {
        // a low-power camera: transmission (8201) with a battery (4097)
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).features = "8201,4097";
        final TextView tvBattery = open(false).findViewById(R.id.tvBattery);
        assertTrue("80 of 100 left", await(() -> "80%".equals(tvBattery.getText().toString())));
    }
}
