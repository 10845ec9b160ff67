package com.dorbevo.camera.device.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.standin.CameraStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.homeRow;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live screen the first home screen opens for an online camera plays its video (the
 * presenter reports it running) and a touch on the pad turns the camera; a camera that went off
 * line is shown offline.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {

    private static LiveVideoActivity open(View homeRow) {
        LiveVideoActivity.startLivingActivity(homeRow.getContext(), CameraStandIn.TEST_CAMERA_ID);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
    }

    private static boolean awaitLiveText(LiveVideoActivity live, int text) throws Exception {
        final TextView tvLive = live.findViewById(R.id.tvLive);
        final String expected = live.getString(text);
        return await(() -> expected.equals(tvLive.getText().toString()));
    }

    @Test
    public void livePlaysAndTurns() throws Exception {
        LiveVideoActivity live = open(homeRow());
        assertTrue("playing", awaitLiveText(live, R.string.device_live_live));

        live.findViewById(R.id.centerPanel).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1000, 0, 0));
        final CameraStandIn camera = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID);
        assertTrue("turned left", await(() -> Integer.valueOf(PTZ.MOVE_LEFT.intVal()).equals(camera.setting("PtzCtrl", 1).get("code"))));
    }

    @Test
    public void cameraGoneOfflineIsShownOffline() throws Exception {
        View row = homeRow();
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(false);
        try {
            assertTrue("offline", awaitLiveText(open(row), R.string.device_live_offline));
        } finally {
            CameraStandIn.reset();
        }
    }
}
