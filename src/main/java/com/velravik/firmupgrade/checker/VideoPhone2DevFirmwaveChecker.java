/*
 * Checks video-phone firmware through the rom-check service and builds one DevFirmwaveInfo per
 * returned entity, covering only the device rom and tagged with upgrade type 3. Each record is
 * saved through FirmUpgradeDao. The device's stored upgrade status is then moved based on the new
 * rom status, its previous stored status, and the time stored with it. As in the IoT checker, all
 * work happens in the map step when the Observable emits.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VideoPhone2DevFirmwaveChecker extends FirmwaveChecker {

    @Override
    protected Observable<List<DevFirmwaveInfo>> checkFirmwave(final Context context, final String account, List<String> deviceIds) {
        // The request is the same getRomCheck(1, deviceIds, false) call that the IoT checker
        // makes. Only the record type and the status handling below differ.
        return Velravik.get().getRomUpgradeCheckService()
                .getRomCheck(1, deviceIds, false)
                .map(new Func1<RomCheckResult, List<DevFirmwaveInfo>>() {
                    @Override
                    public List<DevFirmwaveInfo> call(RomCheckResult romCheckResult) {
                        ArrayList<DevFirmwaveInfo> devFirmwaveInfos = new ArrayList<>();
                        // A null or empty result yields an empty list, and no save or status
                        // update is made.
                        if (romCheckResult != null && romCheckResult.getRomCheckResult() != null && romCheckResult.getRomCheckResult().size() > 0) {
                            for (RomCheckEntity entity : romCheckResult.getRomCheckResult()) {
//                                 设置device rom
                                FirmwaveInfo currentDeviceFirmwave = new FirmwaveInfo();
                                currentDeviceFirmwave.setRomVersion(entity.deviceRomCurVer);
                                currentDeviceFirmwave.setFwType(1);
                                FirmwaveInfo newestDeviceFirmwave = new FirmwaveInfo();
                                newestDeviceFirmwave.setRomChangeLog(entity.deviceRomChangeLog);
                                newestDeviceFirmwave.setRomVersion(entity.deviceRomNewVer);
                                newestDeviceFirmwave.setFwType(1);
                                newestDeviceFirmwave.setForceUpdate(entity.forceUpdate);
                                boolean needDeviceUpgrade = false;
                                // The download URL and MD5 are filled in only when an upgrade is
                                // needed. For any other status, the newest-firmware record has
                                // neither.
                                if (entity.deviceRomStatus == RomStatus.NEED_UPGRADE) {
                                    needDeviceUpgrade = true;
                                    newestDeviceFirmwave.setRomMd5(entity.romMd5);
                                    newestDeviceFirmwave.setRomUrl(entity.downUrl);
                                }
                                DevFirmwaveInfo devDeviceFirmwaveInfo = new DevFirmwaveInfo();
                                // Type 3 matches the case in FirmwaveChecker.checkFirmwave that
                                // selected this checker.
                                devDeviceFirmwaveInfo.setUpgradeType(3);
                                devDeviceFirmwaveInfo.setDeviceId(entity.deviceId);
                                devDeviceFirmwaveInfo.setNeedUpgrade(needDeviceUpgrade);
                                devDeviceFirmwaveInfo.setCurrentFirmwaveInfo(currentDeviceFirmwave);
                                devDeviceFirmwaveInfo.setNewestFirmwaveInfo(newestDeviceFirmwave);
                                // Unlike the IoT checker, the record is saved with the flag true.
                                FirmUpgradeDao.saveDevFirmwaveInfo(context, account, devDeviceFirmwaveInfo, true);

                                devFirmwaveInfos.add(devDeviceFirmwaveInfo);
                                // Only NO_NEED and NEED_UPGRADE change anything. Every other rom
                                // status leaves the stored status and time as they were.
                                switch (entity.deviceRomStatus) {
                                    case NO_NEED:
//                                        如果已经是最新的状态，则把状态恢复到初始状态
                                        FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 0, System.currentTimeMillis());
                                        break;
                                    case NEED_UPGRADE:
//                                        如果获取到的是需要升级的状态
                                        int statusStatus = FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId);
                                        // A stored status of 0 moves to 1. A stored 1 or 4 stays
                                        // unchanged, and a stored 2 is handled below.
                                        if (statusStatus == 0) {
                                            FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 1, System
                                                    .currentTimeMillis());
                                        }
//                                        如果之前已经是发送升级通知了，这次获取到还是需要升级得状态，说明升级失败了
                                        if (statusStatus == 2) {
                                            // The stored time is the one written with status 2, so
                                            // it marks when that status was last set.
                                            long upgradeTime = FirmUpgradeDao.getDevUpgradeTime(context, entity.deviceId);
                                            // The limit is 5 * 60 * 1000 = 300000 ms. With a
                                            // stored 2 at time t, a check at t plus 6 minutes
                                            // writes 4, while a check at t plus 3 minutes leaves
                                            // the status at 2.
                                            if ((System.currentTimeMillis() - upgradeTime) > (5 * 60 * 1000)) { // 如果超过5分钟
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 4, System
                                                        .currentTimeMillis());
                                            }
                                        }
                                        break;
                                }
                            }
                        }
                        return devFirmwaveInfos;
                    }
                });
    }


}
