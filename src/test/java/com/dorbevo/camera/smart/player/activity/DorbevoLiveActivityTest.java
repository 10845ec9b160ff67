package com.dorbevo.camera.smart.player.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.account.activity.SplashActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.device.DeviceService;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.firstRow;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.showSurface;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A Dorbevo camera binds itself to the signed-in account on the Dorbevo backend; a tap on its row
 * of the home screen the splash opens plays its live video; an offline one shows the offline dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DorbevoLiveActivityTest {

    /** The camera binds itself (as it does on the network), then the splash opens home; its row. */
    static View dorbevoRow() throws Exception {
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        String uid = GlobalPrefs.getPreferences(RuntimeEnvironment.getApplication()).getUid();
        assertEquals(StateCode.SUCCESS.code, DeviceService.getService().bindUser(uid, CameraStandIn.TEST_CAMERA_ID,
                "SN1", "00:11:22:33:44:55", "1.0.0", "IPC_1080", "8", 0x0100007F).toBlocking().first().getCode());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent home = Start.awaitNextActivity(20000);
        assertEquals(DorbevoHomeActivity.class.getName(), home.getComponent().getClassName());
        return firstRow(Robolectric.buildActivity(DorbevoHomeActivity.class, home).setup().get());
    }

    /** Taps the row and opens the live screen it starts, with its surface shown. */
    public static DorbevoLiveActivity openLive() throws Exception {
        dorbevoRow().performClick();
        Intent intent = Start.awaitNextActivity(20000);
        assertEquals(DorbevoLiveActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DorbevoLiveActivity> controller = Robolectric.buildActivity(DorbevoLiveActivity.class, intent).create();
        showSurface(controller.get().getWindow().getDecorView());
        return controller.start().resume().visible().get();
    }

    @Test
    public void livePlaysFromHomeRow() throws Exception {
        DorbevoLiveActivity live = openLive();
        final DorbevoMediaPlayer player = live.findViewById(R.id.player);
        assertTrue("playing", await(player::isPlayingng));
        // the screen enables its controls once the video has started
        assertTrue(await(() -> live.findViewById(R.id.ivRecord).isEnabled()));
    }

    @Test
    public void offlineCameraShowsOfflineDialog() throws Exception {
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(false);
        try {
            View row = dorbevoRow();
            row.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.devices_offline_tip),
                    ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
            assertNull(Start.awaitNextActivity(500));
        } finally {
            CameraStandIn.reset();
        }
    }
}
