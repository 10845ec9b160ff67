package com.velravik.firmupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorbevo.camera.device.model.DeviceListModelImpl;
import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The firmware check the app's screens run (checker chosen by UpgradeTypeUtil): the platform
 * compares the camera's own version with its newest, and the upgrade status is kept for the device.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareCheckTest {
    private static final String CAMERA = CameraStandIn.TEST_CAMERA_ID;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Sign-in comes first, then the device list. The checks below rely on the listed camera
        // being in the device cache.
        AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD,
                UserType.EMAIL, "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
        // the device list, as the devices screen loads it before any firmware check
        new DeviceListModelImpl().loadDevices().toBlocking().single();
    }

    @After
    public void tearDown() {
        CameraStandIn.reset();
    }

    private DevFirmwaveInfo check() {
        // Checks the one camera and returns the first entry, with the upgrade type derived from
        // that camera.
        return FirmwaveChecker.checkFirmwave(context, PlatformStandIn.TEST_ACCOUNT, Collections.singletonList(CAMERA),
                UpgradeTypeUtil.getUpgradeType(CAMERA)).toBlocking().single().get(0);
    }

    @Test
    public void olderCameraIsOfferedTheNewerVersion() {
        DevFirmwaveInfo info = check();
        assertTrue(info.isNeedUpgrade());
        assertEquals("1.0.0", info.getCurrentFirmwaveInfo().getRomVersion());
        assertEquals("1.0.1", info.getNewestFirmwaveInfo().getRomVersion());
        assertEquals(1, FirmUpgradeDao.getDevUpgradeStatus(context, CAMERA));
    }

    @Test
    public void upgradedCameraIsBackToNothingToDo() {
        // The first check stores status 1, so the second must overwrite it with 0 rather than keep
        // it.
        check();
        CameraStandIn.get(CAMERA).firmwareVersion = "1.0.1";
        DevFirmwaveInfo info = check();
        assertFalse(info.isNeedUpgrade());
        assertEquals(0, FirmUpgradeDao.getDevUpgradeStatus(context, CAMERA));
    }

    /**
     * A camera paired (under a hub) after the device list was loaded is not in the device cache;
     * checking it along with the listed camera still gives the listed camera its state.
     */
    @Test
    public void cameraNotYetListedDoesNotStopTheListedCamerasCheck() {
        String paired = "DBVTEST000000002";
        CameraStandIn.add(paired);
        PlatformStandIn.placeHub(PlatformStandIn.TEST_ACCOUNT, "DBVHUB000000001", paired);

        List<DevFirmwaveInfo> infos = FirmwaveChecker.checkFirmwave(context, PlatformStandIn.TEST_ACCOUNT, Arrays.asList(paired, CAMERA),
                UpgradeTypeUtil.getUpgradeType(CAMERA)).toBlocking().single();
        assertEquals(1, FirmUpgradeDao.getDevUpgradeStatus(context, CAMERA));
        assertEquals(CAMERA, infos.get(1).getDeviceId());
        assertTrue(infos.get(1).isNeedUpgrade());
    }

    @Test
    public void newerCameraIsOfferedNothing() {
        // When the camera is past the platform's 1.0.1, the newest version reported is the
        // camera's own.
        CameraStandIn.get(CAMERA).firmwareVersion = "1.3.43";
        DevFirmwaveInfo info = check();
        assertFalse(info.isNeedUpgrade());
        assertEquals("1.3.43", info.getNewestFirmwaveInfo().getRomVersion());
    }
}
