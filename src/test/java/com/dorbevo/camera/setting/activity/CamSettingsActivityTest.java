/*
 * Robolectric tests of the camera settings screen, opened the way the live screen opens it
 * (dataType 0) once the device list has loaded. setUp first waits for the list's firmware check,
 * then gives both the camera and the cached DeviceInfo the same model and firmware before building
 * the screen. Most tests change a setting, wait until CameraStandIn holds it, then reopen the
 * screen from the same intent and check what it shows. The others confirm a reset, or tap while
 * the camera is off line.
 */
package com.dorbevo.camera.setting.activity;

import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.suke.widget.SwitchButton;
import com.velravik.standin.CameraStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dorbevo.camera.setting.SettingScreens.*;

/** Camera settings opened from the device list: live-video settings, video quality, reset, an offline camera. */
@RunWith(RobolectricTestRunner.class)
public class CamSettingsActivityTest {
    private CamSettingsActivity settings;

    @Before
    public void setUp() {
        DorbevoHomeActivity home = deviceList();
        // the list's firmware check has given the camera's version before it is changed here
        await(() -> CameraStandIn.get(CAMERA).firmwareVersion.equals(DorbevoDeviceHelper.getDeviceInfoById(CAMERA).getVersionCode()));
        // a model and firmware that offer night vision, also in a device info the platform sends later
        CameraStandIn.get(CAMERA).setting("DeviceInfo", 0).put("product_mode", "IPC_100");
        CameraStandIn.get(CAMERA).firmwareVersion = "1.3.43";
        // The cached DeviceInfo is changed in place alongside the camera's values, so the app side
        // and the camera agree on model and firmware.
        DeviceInfo info = DorbevoDeviceHelper.getDeviceInfoById(CAMERA);
        info.setModel("IPC_100");
        info.setVersionCode("1.3.43");
        CamSettingsActivity.toSettingActivity(home, CAMERA, 0);
        settings = next(CamSettingsActivity.class);
    }

    @Test
    public void flipAndNightVisionAreReadBackOnReopening() {
        tap(settings, R.id.containerRotateImg);
        tap(settings, R.id.tvNightVisionAuto);

        // Reopening from the first screen's intent builds a fresh activity, so the flip switch and
        // the highlighted night-vision option can only come from what was saved.
        final CamSettingsActivity reopened = open(CamSettingsActivity.class, settings.getIntent());
        // A selected option is recognised only by its text colour being theme_blue.
        final int selected = ContextCompat.getColor(reopened, R.color.theme_blue);
        await(() -> ((SwitchButton) reopened.findViewById(R.id.switchRotateImg)).isChecked()
                && ((TextView) reopened.findViewById(R.id.tvNightVisionAuto)).getCurrentTextColor() == selected);
    }

    /** The camera's quality (60) shows as normal; each option tapped is the camera's, highlighted on reopening. */
    @Test
    public void videoQualityIsSetAndReadBackOnReopening() {
        awaitSelected(settings, R.id.tvVideoQualityNormal);
        // Trace: Normal is highlighted for the camera's 60. Tapping High must store 80, and
        // tapping Normal again stores 20, each checked on a newly reopened screen.
        CamSettingsActivity reopened = setQuality(settings, R.id.tvVideoQualityHigh, 80);
        awaitSelected(reopened, R.id.tvVideoQualityHigh);
        awaitSelected(setQuality(reopened, R.id.tvVideoQualityNormal, 20), R.id.tvVideoQualityNormal);
    }

    /** Taps a quality, waits until the camera holds it, and opens the screen again. */
    private static CamSettingsActivity setQuality(CamSettingsActivity screen, int option, final int quality) {
        tap(screen, option);
        // The wait ends when video_quality in the camera's Video setting equals the expected
        // number, compared as an Integer.
        await(() -> Integer.valueOf(quality).equals(CameraStandIn.get(CAMERA).setting("Video", 1).get("video_quality")));
        return open(CamSettingsActivity.class, screen.getIntent());
    }

    private static void awaitSelected(CamSettingsActivity screen, int option) {
        final TextView shown = screen.findViewById(option);
        final int selected = ContextCompat.getColor(screen, R.color.theme_blue);
        await(() -> shown.getCurrentTextColor() == selected);
    }

    @Test
    public void resetIsDoneAfterConfirming() {
        TextView reset = settings.findViewById(R.id.tvCamReset);
        ((Spanned) reset.getText()).getSpans(0, reset.length(), ClickableSpan.class)[0].onClick(reset);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

        awaitToast(settings.getString(R.string.success));
    }

    @Test
    public void offlineCameraIsReported() {
        CameraStandIn.get(CAMERA).setOnline(false);
        // With the camera off line, the flip tap must end in the device_error_code_8009 toast.
        tap(settings, R.id.containerRotateImg);

        awaitToast(settings.getString(R.string.device_error_code_8009));
    }
}
