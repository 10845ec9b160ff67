package com.dorbevo.camera.smart.player.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.account.activity.SplashActivity;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.setting.activity.DorbevoDeviceInfoActivity;
import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.device.DeviceService;
import com.dorbevo.sdk.device.bean.PTZControlType;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.firstRow;
import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.showSurface;
import static com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivityTest.assertCamerasFramesPlay;
import static com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivityTest.assertCamerasPicture;
import static com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivityTest.assertRecordsFrames;
import static com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivityTest.assertSwipeTurns;
import static com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivityTest.awaitFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Dorbevo camera binds itself to the signed-in account on the Dorbevo backend; a tap on its row
 * of the home screen the splash opens plays its live video: the camera's frames, a snapshot of its
 * picture, a recording of its frames, talk to it, a swipe that turns it; its title lists the other
 * cameras; the first live screen offers a camera on an older firmware the newer one, which the
 * info screen it leads to installs; an offline one shows the offline dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DorbevoLiveActivityTest {

    /** The camera binds itself (as it does on the network), then the splash opens home; its row. */
    static View dorbevoRow() throws Exception {
        return dorbevoRow("IPC_1080");
    }

    /** The same with other cameras of the stand-in bound too; then the first row of any of them. */
    static View dorbevoRow(String model, String... others) throws Exception {
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        String uid = GlobalPrefs.getPreferences(RuntimeEnvironment.getApplication()).getUid();
        for (String id : others) {
            DeviceService.getService().bindUser(uid, id, "SN2", "00:11:22:33:44:56", "1.0.0", model, "8", 0x0100007F).toBlocking().first();
        }
        assertEquals(StateCode.SUCCESS.code, DeviceService.getService().bindUser(uid, CameraStandIn.TEST_CAMERA_ID,
                "SN1", "00:11:22:33:44:55", "1.0.0", model, "8", 0x1701A8C0).toBlocking().first().getCode()); // on 192.168.1.23
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = Start.awaitNextActivity(40000);
        assertEquals(DorbevoHomeActivity.class.getName(), intent.getComponent().getClassName());
        DorbevoHomeActivity home = Robolectric.buildActivity(DorbevoHomeActivity.class, intent).setup().get();
        final RecyclerView rows = home.findViewById(R.id.swipe_target);
        if (others.length == 0) return firstRow(home);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 2 + others.length && rows.findViewHolderForAdapterPosition(0) != null));
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the row and opens the live screen it starts, with its surface shown. */
    public static DorbevoLiveActivity openLive() throws Exception {
        return openLive("IPC_1080");
    }

    static DorbevoLiveActivity openLive(String model, String... others) throws Exception {
        return openLive(dorbevoRow(model, others));
    }

    static DorbevoLiveActivity openLive(View row) throws Exception {
        return liveScreen(row).get();
    }

    /** The live screen opened from the row, shown; a test pauses it when the next screen comes in front. */
    static ActivityController<DorbevoLiveActivity> liveScreen(View row) throws Exception {
        row.performClick();
        Intent intent = Start.awaitNextActivity(40000);
        assertEquals(DorbevoLiveActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DorbevoLiveActivity> controller = Robolectric.buildActivity(DorbevoLiveActivity.class, intent).create();
        showSurface(controller.get().getWindow().getDecorView());
        return controller.start().resume().visible();
    }

    /** Taps a view once ButterKnife's click debouncing, which waits for the main looper, allows it. */
    private static void tap(DorbevoLiveActivity live, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        live.findViewById(id).performClick();
    }

    @Test
    public void livePlaysTheCamerasFramesFromHomeRow() throws Exception {
        // a pan-tilt model, which a swipe turns
        DorbevoLiveActivity live = openLive("IPC_200");
        final DorbevoMediaPlayer player = live.findViewById(R.id.player);
        // the screen enables its controls once the video has started
        assertTrue("playing", await(() -> live.findViewById(R.id.ivRecord).isEnabled()));
        assertCamerasFramesPlay();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        tap(live, R.id.ivSnapShot);
        assertCamerasPicture(awaitFile(new File(FileUtils.getDorbevoSavedScreenShotPath(CameraStandIn.TEST_CAMERA_ID, "jpg")).getParentFile()));

        tap(live, R.id.ivRecord);
        assertTrue("recording", await(player::isRecording));
        Thread.sleep(1600); // the recorder deletes recordings of 1.5 s or less
        tap(live, R.id.ivRecord);
        assertTrue(await(() -> !player.isRecording()));
        assertRecordsFrames(awaitFile(new File(FileUtils.getDorbevoSavedRecordPath(CameraStandIn.TEST_CAMERA_ID, "mp4")).getParentFile()));

        final CameraStandIn camera = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID);
        tap(live, R.id.ivTalk);
        assertTrue("camera hears", await(() -> camera.received() > 0));
        tap(live, R.id.ivTalk);
        assertTrue("talk stopped", await(() -> !player.isTalking()));

        assertSwipeTurns(player, () -> camera.setting("Dorbevo", 0).get("PTZ"),
                PTZControlType.PTZ_MOVE_RIGHT.getIntValue(), PTZControlType.PTZ_MOVE_STOP.getIntValue());
    }

    @Test
    public void titleListsTheOtherCameraInPortrait() throws Exception {
        CameraStandIn.add("DBVTEST000000002");
        DorbevoLiveActivity live = openLive("IPC_1080", "DBVTEST000000002");
        final RecyclerView list = live.findViewById(R.id.rvDeviceList);
        assertFalse(list.isShown());
        tap(live, R.id.tvTitle);
        assertTrue("list shown", await(() -> list.isShown() && list.getAdapter().getItemCount() == 1));
    }

    @Test
    @Config(qualifiers = "h1000dp") // room below the controls for the title's list
    public void choosingTheOtherCameraTurnsTheFirstCamerasAlarmOff() throws Exception {
        CameraStandIn.add("DBVTEST000000002");
        final Map<String, Object> first = CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setting("Dorbevo", 0);
        // an alarm sound set before (off) leaves the camera's alarm-audio switch on
        first.put("AlarmSound", new int[]{0, 0, 0, 0});
        View row = dorbevoRow("IPC_200", "DBVTEST000000002");
        // a firmware with the alarm sound, for both cameras
        DorbevoDeviceHelper.getDeviceInfoById(CameraStandIn.TEST_CAMERA_ID).setVersionCode("2.1.50");
        DorbevoDeviceHelper.getDeviceInfoById("DBVTEST000000002").setVersionCode("2.1.50");
        DorbevoLiveActivity live = openLive(row);
        assertTrue("playing", await(() -> live.findViewById(R.id.ivAlarm).isShown() && live.findViewById(R.id.ivAlarm).isEnabled()));
        tap(live, R.id.ivAlarm);
        assertTrue("alarm on", await(() -> ((int[]) first.get("AlarmSound"))[0] == 1));
        final RecyclerView list = live.findViewById(R.id.rvDeviceList);
        tap(live, R.id.tvTitle);
        assertTrue("list shown", await(() -> list.isShown() && list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue("first camera's alarm off", await(() -> ((int[]) first.get("AlarmSound"))[0] == 0));
    }

    @Test
    public void olderFirmwareIsOfferedAndItsPromptLeadsToTheUpgrade() throws Exception {
        // the first live screen since the app started (Robolectric keeps static state from test to test)
        Field launched = BaseActivity.class.getDeclaredField("sLaunched");
        launched.setAccessible(true);
        ((Set<?>) launched.get(null)).remove(DorbevoLiveActivity.class.getName());
        openLive();
        final Dialog[] offer = new Dialog[1];
        assertTrue("offered", await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                offer[0] = dialog.findViewById(R.id.cbTip) != null ? dialog : offer[0];
            }
            return offer[0] != null;
        }));
        assertTrue(((TextView) offer[0].findViewById(R.id.tvMessage)).getText().toString().contains("1.0.1"));
        offer[0].findViewById(R.id.btnOk).performClick();
        Intent intent = Start.awaitNextActivity(20000);
        assertEquals(DorbevoDeviceInfoActivity.class.getName(), intent.getComponent().getClassName());
        final DorbevoDeviceInfoActivity info = Robolectric.buildActivity(DorbevoDeviceInfoActivity.class, intent).setup().get();
        final TextView state = info.findViewById(R.id.tvUpdateState);
        assertTrue(await(() -> state.getText().toString().equals(info.getString(R.string.setting_upgrade_to, "1.0.1"))));
        state.performClick();
        assertTrue("installed", await(() -> "1.0.1".equals(CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).firmwareVersion)
                && ((TextView) info.findViewById(R.id.tvFwVersion)).getText().toString().equals(info.getString(R.string.setting_firmware, "1.0.1", "1.0.1"))));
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
