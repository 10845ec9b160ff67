/*
 * Saves one checked DevFirmwaveInfo through FirmUpgradeDao and reads it back by account and device
 * id, then checks that the need-upgrade flag and both firmware versions come back intact. The
 * firmwave helper builds each FirmwaveInfo with a version and a change log that matches it.
 */
package com.velravik.firmupgrade.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A firmware check stores what the platform reported; the upgrade screens and upgraders read the
 * newer version back from here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirmUpgradeDaoTest {
    @Test
    public void checkedNewerVersionIsReadBackForTheDevice() {
        Context ctx = RuntimeEnvironment.getApplication();
        DevFirmwaveInfo checked = new DevFirmwaveInfo();
        checked.setDeviceId("dev-1");
        checked.setUpgradeType(2);
        checked.setNeedUpgrade(true);
        checked.setCurrentFirmwaveInfo(firmwave("1.0.0"));
        checked.setNewestFirmwaveInfo(firmwave("1.2.0"));

        // The query below uses the same account string and device id as this save. Exactly one
        // record is expected for that pair, so a save that added a second row for the same device
        // would fail the size check.
        FirmUpgradeDao.saveDevFirmwaveInfo(ctx, "a@b.example", checked, false);
        List<DevFirmwaveInfo> stored = FirmUpgradeDao.queryDevFirmwaveInfos(ctx, "a@b.example", "dev-1");

        assertEquals(1, stored.size());
        assertTrue(stored.get(0).isNeedUpgrade());
        assertEquals("1.0.0", stored.get(0).getCurrentFirmwaveInfo().getRomVersion());
        assertEquals("1.2.0", stored.get(0).getNewestFirmwaveInfo().getRomVersion());
    }

    /**
     * The change log is "log " plus the version, for example "log 1.2.0", so each FirmwaveInfo
     * carries its own text even though only the version is asserted.
     */
    private static FirmwaveInfo firmwave(String version) {
        FirmwaveInfo info = new FirmwaveInfo();
        info.setRomVersion(version);
        info.setRomChangeLog("log " + version);
        return info;
    }
}
