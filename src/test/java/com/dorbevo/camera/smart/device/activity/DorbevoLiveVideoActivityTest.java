package com.dorbevo.camera.smart.device.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.bean.IpcType;
import com.velravik.standin.CameraStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A camera that is offline is not played: once the connection wait ends the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class DorbevoLiveVideoActivityTest {

    @Test
    public void offlineCameraShowsOffline() throws Exception {
        CameraStandIn.reset();
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DorbevoLiveVideoActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", CameraStandIn.TEST_CAMERA_ID);
        intent.putExtra("IPC_MODEL", IpcType.IPC_100.getType());
        DorbevoLiveVideoActivity live = Robolectric.buildActivity(DorbevoLiveVideoActivity.class, intent).setup().get();
        TextView state = live.findViewById(R.id.tvLive);
        String offline = live.getString(R.string.device_live_offline);
        // the player waits up to 10 s for a connection
        long end = System.currentTimeMillis() + 15000;
        // The 15 s deadline leaves 5 s beyond the player's 10 s wait. contentEquals compares the
        // label's CharSequence directly.
        while (!offline.contentEquals(state.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(offline, state.getText().toString());
        assertFalse(live.findViewById(R.id.ivRecord).isEnabled());
        CameraStandIn.reset();
    }
}
