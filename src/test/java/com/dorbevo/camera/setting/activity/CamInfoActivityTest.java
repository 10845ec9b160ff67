/*
 * Robolectric tests of the device information screen as the device list opens it. setUp waits
 * until the camera's name, id and firmware have loaded. The tests then rename the camera and
 * reopen the screen, start a firmware upgrade and wait for the new version, or try an upgrade
 * while CameraStandIn reports the camera off line.
 */
package com.dorbevo.camera.setting.activity;

import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.device.model.DeviceListModelImpl;
import com.velravik.standin.CameraStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorbevo.camera.setting.SettingScreens.*;
import static org.junit.Assert.assertNotEquals;

/** Device information from the device list: the camera, its new name, its firmware upgrade. */
@RunWith(RobolectricTestRunner.class)
public class CamInfoActivityTest {
    private CamInfoActivity info;
    private CameraStandIn camera;

    @Before
    public void setUp() {
        CamInfoActivity.toCamInfoActivity(deviceList(), CAMERA, 1, 0);
        info = next(CamInfoActivity.class);
        // Kept so tests can read the camera's firmware version and take it off line.
        camera = CameraStandIn.get(CAMERA);
        await(() -> "Test camera".equals(text(info, R.id.camInfoName)) && text(info, R.id.camInfoDetails).contains(CAMERA)
                && text(info, R.id.camInfoFirmware).contains(camera.firmwareVersion));
    }

    @Test
    public void newNameIsReadBackOnReopening() {
        ((TextView) info.findViewById(R.id.camInfoName)).setText("Porch");
        info.findViewById(R.id.camInfoRename).performClick();
        // The toast must equal the new name exactly, since awaitToast compares with equals.
        awaitToast("Porch");

        // The device list is reloaded before reopening, so the reopened screen starts after the
        // renamed data has been fetched.
        new DeviceListModelImpl().loadDevices().toBlocking().single();
        final CamInfoActivity reopened = open(CamInfoActivity.class, info.getIntent());
        await(() -> "Porch".equals(text(reopened, R.id.camInfoName)));
    }

    @Test
    public void offeredUpgradeIsInstalled() {
        // If the shown text had the current version in both places there would be nothing to
        // install, so this checks that a different version is offered before tapping.
        assertNotEquals(info.getString(R.string.setting_firmware, camera.firmwareVersion, camera.firmwareVersion),
                text(info, R.id.camInfoFirmware));
        info.findViewById(R.id.camInfoUpgrade).performClick();

        awaitToast(info.getString(R.string.setting_upgrade_started));
        // the platform reports the upgrade done and the screen reads the new version back
        await(() -> info.getString(R.string.setting_firmware, "1.0.1", "1.0.1").equals(text(info, R.id.camInfoFirmware)));
    }

    @Test
    public void upgradeOfAnOfflineCameraFails() {
        camera.setOnline(false);
        info.findViewById(R.id.camInfoUpgrade).performClick();

        awaitToast(info.getString(R.string.network_error0));
    }
}
