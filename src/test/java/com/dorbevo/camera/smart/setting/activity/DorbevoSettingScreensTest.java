package com.dorbevo.camera.smart.setting.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.setting.activity.CloudIntroActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.player.activity.DorbevoLiveActivityTest;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings of a camera on the Dorbevo backend, from the signed-in start: home, the camera's
 * row, its live screen, the live screen's settings button, and the screens settings opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DorbevoSettingScreensTest {
    /**
     * The five switches the first test clicks together; each click toggles one camera setting.
     */
    private static final int[] SWITCHES = {R.id.settingFlip, R.id.settingHd, R.id.settingAudio, R.id.settingLed, R.id.settingTracking};

    /** The settings screen the live screen's settings button opens, once it has read the camera. */
    public static DorbevoDeviceSettingActivity settings() throws Exception {
        // The live screen is left running; only its settings button matters here.
        DorbevoLiveActivityTest.openLive().findViewById(R.id.ivRight).performClick();
        return loaded(next(DorbevoDeviceSettingActivity.class));
    }

    /**
     * Waits, with a limit of 20000, for the intent of the next started activity. It checks that
     * the intent names the expected class, then runs that activity through its full lifecycle with
     * setup().
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = Start.awaitNextActivity(20000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Builds a second instance from the first one's intent. Whatever it shows must have been read
     * back from the camera, not kept from the first instance.
     */
    private static <T extends Activity> T reopen(T activity) {
        // getClass() on a T gives a subclass of T, so the cast holds.
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) activity.getClass();
        return Robolectric.buildActivity(type, activity.getIntent()).setup().get();
    }

    /** Once the screen's loading dialog (shown while it reads the camera) is gone; the live screen's may stay. */
    private static <T extends Activity> T loaded(T activity) throws Exception {
        // Only dialogs owned by this screen count. A dialog still showing on the live screen
        // underneath does not block.
        assertTrue(await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                    return false;
                }
            }
            return true;
        }));
        return activity;
    }

    /** A tap, then the main looper runs (a bound click takes one tap a frame). */
    private static void tap(Activity activity, int id) {
        // Idling the main looper after the click lets a tap that follows go through.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void check(Callable<Boolean> condition) throws Exception {
        assertTrue(await(condition));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static Map<String, Object> camera() {
        // The camera's "Dorbevo" setting map, where the switches and the night mode land under
        // their own keys.
        return CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setting("Dorbevo", 0);
    }

    @Test
    public void switchesNightVisionAndQualitySetTwiceReadBackFromTheCamera() throws Exception {
        // Each pass clicks every switch once, so the switches must start off. The first pass (on
        // true) turns them all on, and the second turns them off again.
        DorbevoDeviceSettingActivity screen = settings();
        for (final boolean on : new boolean[]{true, false}) {
            for (int id : SWITCHES) {
                screen.findViewById(id).performClick();
            }
            screen.findViewById(on ? R.id.settingNightOff : R.id.settingNightAuto).performClick();
            // Worked values: pass one expects quality 80, state 3 for each switch and Icr 1 (night
            // off). Pass two expects 20, 4 and 2 (night auto).
            final int quality = on ? 80 : 20;
            final int state = on ? 3 : 4;
            // the camera has taken all of them
            check(() -> Integer.valueOf(quality).equals(CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setting("Video", 1).get("video_quality"))
                    && Integer.valueOf(state).equals(camera().get("RotateImg")) && Integer.valueOf(state).equals(camera().get("CamRecordWithAudio"))
                    && Integer.valueOf(state).equals(camera().get("LED")) && Integer.valueOf(state).equals(camera().get("MotionTrack"))
                    && Integer.valueOf(on ? 1 : 2).equals(camera().get("Icr")));
            // Rebuilding and waiting for the load shows that the switches and the radio group
            // follow the camera's values.
            screen = loaded(reopen(screen));
            for (int id : SWITCHES) {
                assertEquals(on, ((Checkable) screen.findViewById(id)).isChecked());
            }
            assertEquals(on ? R.id.settingNightOff : R.id.settingNightAuto, ((RadioGroup) screen.findViewById(R.id.settingNight)).getCheckedRadioButtonId());
        }
    }

    @Test
    public void infoShowsAliasOwnerAddressesFirmwareAndRenameReadsBack() throws Exception {
        settings().findViewById(R.id.settingInfo).performClick();
        // The expected firmware text carries the installed version 1.0.0 and the available version
        // 1.0.1.
        DorbevoDeviceInfoActivity info = next(DorbevoDeviceInfoActivity.class);
        // the MAC and Wi-Fi address the camera reported as it bound itself
        check(() -> text(info, R.id.tvOwner).equals(PlatformStandIn.TEST_ACCOUNT) && !text(info, R.id.tvCameraAlias).isEmpty()
                && text(info, R.id.tvIp).equals("192.168.1.23") && text(info, R.id.tvMac).equals("00:11:22:33:44:55")
                && text(info, R.id.tvFwVersion).equals(string(R.string.setting_firmware, "1.0.0", "1.0.1")));
        // Renaming goes through a dialog whose view is the edit text. The new alias must show at
        // once and also after a reopen.
        info.findViewById(R.id.containerName).performClick();
        // The rename dialog is taken as the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Front door");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        check(() -> text(info, R.id.tvCameraAlias).equals("Front door"));
        DorbevoDeviceInfoActivity again = reopen(info);
        check(() -> text(again, R.id.tvCameraAlias).equals("Front door"));
    }

    @Test
    public void olderFirmwareIsOfferedTheNewerUpgradesAndReportsIt() throws Exception {
        settings().findViewById(R.id.settingInfo).performClick();
        DorbevoDeviceInfoActivity info = next(DorbevoDeviceInfoActivity.class);
        // Because the camera has 1.0.0, the update row offers 1.0.1. Tapping it should leave
        // current and latest both at 1.0.1, with the up-to-date text.
        check(() -> text(info, R.id.tvUpdateState).equals(string(R.string.setting_upgrade_to, "1.0.1")));
        info.findViewById(R.id.tvUpdateState).performClick();
        check(() -> text(info, R.id.tvFwVersion).equals(string(R.string.setting_firmware, "1.0.1", "1.0.1"))
                && text(info, R.id.tvUpdateState).equals(string(R.string.setting_firmware_latest)));
    }

    @Test
    public void newerFirmwareIsOfferedNothingAndToldUpToDate() throws Exception {
        // The version is set before the screens open, so the info screen reads 1.3.43 as both
        // current and latest.
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).firmwareVersion = "1.3.43";
        settings().findViewById(R.id.settingInfo).performClick();
        DorbevoDeviceInfoActivity info = next(DorbevoDeviceInfoActivity.class);
        check(() -> text(info, R.id.tvFwVersion).equals(string(R.string.setting_firmware, "1.3.43", "1.3.43"))
                && text(info, R.id.tvUpdateState).equals(string(R.string.setting_firmware_latest)));
    }

    @Test
    public void storageShowsUsedAndTotalAndFormatEmptiesIt() throws Exception {
        settings().findViewById(R.id.settingStorage).performClick();
        DorbevoStorageActivity storage = next(DorbevoStorageActivity.class);
        // 16L << 30 is 16 GiB of total space and 4L << 30 is 4 GiB used. After a format, used
        // space drops to 0 while the total stays the same.
        String total = Formatter.formatFileSize(storage, 16L << 30);
        check(() -> text(storage, R.id.tvCapacity).equals(string(R.string.setting_sd_space, Formatter.formatFileSize(storage, 4L << 30), total)));
        storage.findViewById(R.id.btnFormatSDCard).performClick();
        check(() -> text(storage, R.id.tvCapacity).equals(string(R.string.setting_sd_space, Formatter.formatFileSize(storage, 0), total)));
        assertTrue(CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).records().isEmpty());
    }

    @Test
    public void storageShowsNoCloudAndItsPurchaseLeadsToTheOrderPage() throws Exception {
        settings().findViewById(R.id.settingStorage).performClick();
        DorbevoStorageActivity storage = next(DorbevoStorageActivity.class);
        check(() -> text(storage, R.id.tvCloudStatus).equals(string(R.string.dev_not_yet_open_cloud)));
        // The buy button is tapped with tap() so the looper idles first.
        tap(storage, R.id.ivBuyCloud);
        CloudIntroActivity intro = next(CloudIntroActivity.class);
        intro.findViewById(R.id.btnCloudIntroBuy).performClick();
        // The order page is only checked through its intent, which must carry the camera's id, so
        // it is not built.
        Intent order = Start.awaitNextActivity(20000);
        assertEquals(OrderDetailWebViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(CameraStandIn.TEST_CAMERA_ID, order.getStringExtra(OrderDetailWebViewActivity.EXTRA_DEVICE_ID));
    }

    @Test
    public void detectionLevelAndScheduleOfChosenHoursReadBack() throws Exception {
        settings().findViewById(R.id.settingDetection).performClick();
        DorbevoDetectionActivity detection = loaded(next(DorbevoDetectionActivity.class));
        // High sensitivity is picked first, then the schedule screen is opened from the detection
        // screen.
        tap(detection, R.id.tvDetectionHigh);
        tap(detection, R.id.vDetectionScheduleContainer);
        DorbevoDetectionScheduleActivity schedule = loaded(next(DorbevoDetectionScheduleActivity.class));
        ((NumberPicker) schedule.findViewById(R.id.npScheduleStart)).setValue(8);
        ((NumberPicker) schedule.findViewById(R.id.npScheduleEnd)).setValue(18);
        // Done must finish the schedule screen before the detection screen is rebuilt to read the
        // period.
        schedule.findViewById(R.id.btnScheduleDone).performClick();
        check(schedule::isFinishing);
        DorbevoDetectionActivity again = loaded(reopen(detection));
        // Worked text: every day from 8:00 to 18:00 is formatted with hours 8 and 18 and minutes 0
        // and 0.
        check(() -> again.findViewById(R.id.tvDetectionHigh).isSelected()
                && text(again, R.id.tvDetectionScheduleTime).equals(string(R.string.setting_plan_period, string(R.string.setting_every_day), 8, 0, 18, 0)));
        // Rebuilding the schedule screen shows the wheels read back 8 and 18.
        DorbevoDetectionScheduleActivity wheels = loaded(reopen(schedule));
        check(() -> ((NumberPicker) wheels.findViewById(R.id.npScheduleStart)).getValue() == 8
                && ((NumberPicker) wheels.findViewById(R.id.npScheduleEnd)).getValue() == 18);
    }

    @Test
    public void removeTakesTheCameraOffTheList() throws Exception {
        settings().findViewById(R.id.settingRemove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After removal the app returns to home. Its list must keep only one row, the row that
        // adds a camera.
        final RecyclerView list = next(DorbevoHomeActivity.class).findViewById(R.id.swipe_target);
        check(() -> list.getAdapter().getItemCount() == 1); // only the row that adds a camera
    }

    @Test
    public void offlineCameraKeepsItsSettingAndSaysSo() throws Exception {
        DorbevoDeviceSettingActivity screen = settings();
        // The camera goes offline only after the settings screen has loaded, so the screen is
        // showing when the flip is tapped.
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(false);
        try {
            screen.findViewById(R.id.settingFlip).performClick();
            check(() -> string(R.string.warn_message_offline).equals(ShadowToast.getTextOfLatestToast()));
            // The switch must stay off and the camera must hold no RotateImg value at all.
            assertFalse(((Checkable) screen.findViewById(R.id.settingFlip)).isChecked());
            assertEquals(null, camera().get("RotateImg"));
        } finally {
            CameraStandIn.reset();
        }
    }
}
