/*
 * Checks IoT device firmware through the SDK's rom-check service and turns each returned entity
 * into two DevFirmwaveInfo records, one for the device rom and one for the wifi rom. Each record
 * is saved through FirmUpgradeDao before it is added to the result. Each device's stored upgrade
 * status is then updated from the pair of rom statuses. All of this runs inside the map step, so
 * nothing is saved until the Observable is subscribed and emits.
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

public class IotFirmwaveChecker extends FirmwaveChecker {

    @Override
    protected Observable<List<DevFirmwaveInfo>> checkFirmwave(final Context context, final String account, List<String> deviceIds) {
        // The map runs once per emitted RomCheckResult, and each run builds and returns a fresh
        // list.
        return Velravik.get().getRomUpgradeCheckService()
                .getRomCheck(1, deviceIds, false)
                .map(new Func1<RomCheckResult, List<DevFirmwaveInfo>>() {
                    @Override
                    public List<DevFirmwaveInfo> call(RomCheckResult romCheckResult) {
                        ArrayList<DevFirmwaveInfo> devFirmwaveInfos = new ArrayList<>();
                        // A null result, a null entity list or an empty entity list yields an
                        // empty list, and nothing is saved or updated.
                        if (romCheckResult != null && romCheckResult.getRomCheckResult() != null && romCheckResult.getRomCheckResult().size() > 0) {
                            for (RomCheckEntity entity : romCheckResult.getRomCheckResult()) {
//                                 设置device rom
                                FirmwaveInfo currentDeviceFirmwave = new FirmwaveInfo();
                                // fwType 1 marks the device rom. The wifi records below use fwType
                                // 0, so two records with the same device ID are told apart by
                                // fwType.
                                currentDeviceFirmwave.setRomVersion(entity.deviceRomCurVer);
                                currentDeviceFirmwave.setFwType(1);
                                FirmwaveInfo newestDeviceFirmwave = new FirmwaveInfo();
                                newestDeviceFirmwave.setRomChangeLog(entity.deviceRomChangeLog);
                                newestDeviceFirmwave.setRomVersion(entity.deviceRomNewVer);
                                newestDeviceFirmwave.setFwType(1);
                                // Only the device rom's newest record carries the force-update
                                // flag. The wifi rom's newest record never sets it.
                                newestDeviceFirmwave.setForceUpdate(entity.forceUpdate);

                                // Only NEED_UPGRADE counts as needing an upgrade, so UPGRADING and
                                // UPGRADE_FAILED give false.
                                boolean needDeviceUpgrade = entity.deviceRomStatus == RomStatus.NEED_UPGRADE ? true : false;
                                DevFirmwaveInfo devDeviceFirmwaveInfo = new DevFirmwaveInfo();
                                devDeviceFirmwaveInfo.setUpgradeType(1);
                                devDeviceFirmwaveInfo.setDeviceId(entity.deviceId);
                                devDeviceFirmwaveInfo.setNeedUpgrade(needDeviceUpgrade);
                                devDeviceFirmwaveInfo.setCurrentFirmwaveInfo(currentDeviceFirmwave);
                                devDeviceFirmwaveInfo.setNewestFirmwaveInfo(newestDeviceFirmwave);
                                devDeviceFirmwaveInfo.setNeedUpgrade(entity.deviceRomStatus == RomStatus.NEED_UPGRADE ? true : false);
                                // Each record is saved with the flag false before it is added to
                                // the list, so the returned list only holds records that have
                                // already been passed to the DAO.
                                FirmUpgradeDao.saveDevFirmwaveInfo(context, account, devDeviceFirmwaveInfo, false);
                                // Each entity adds two records to the list, so three entities give
                                // six records.
                                devFirmwaveInfos.add(devDeviceFirmwaveInfo);

//                                设置wifi rom
                                FirmwaveInfo currentWifiFirmwave = new FirmwaveInfo();
                                currentWifiFirmwave.setRomVersion(entity.wifiRomCurVer);
                                currentWifiFirmwave.setFwType(0);

                                FirmwaveInfo newestWifiFirmwave = new FirmwaveInfo();
                                newestWifiFirmwave.setRomChangeLog(entity.wifiRomChangeLog);
                                newestWifiFirmwave.setRomVersion(entity.wifiRomNewVer);
                                newestWifiFirmwave.setFwType(0);

                                DevFirmwaveInfo devWifiFirmwaveInfo = new DevFirmwaveInfo();
                                devWifiFirmwaveInfo.setUpgradeType(1);
                                devWifiFirmwaveInfo.setDeviceId(entity.deviceId);
                                devWifiFirmwaveInfo.setCurrentFirmwaveInfo(currentWifiFirmwave);
                                devWifiFirmwaveInfo.setNewestFirmwaveInfo(newestWifiFirmwave);
                                // The wifi record's need-upgrade flag comes only from
                                // wifiRomStatus, independent of the device rom.
                                devWifiFirmwaveInfo.setNeedUpgrade(entity.wifiRomStatus == RomStatus.NEED_UPGRADE ? true : false);
                                FirmUpgradeDao.saveDevFirmwaveInfo(context, account, devWifiFirmwaveInfo, false);
                                devFirmwaveInfos.add(devWifiFirmwaveInfo);
//                                 两边都已经是最新的状态时，恢复到初始状态
                                if (entity.deviceRomStatus == RomStatus.NO_NEED && entity.wifiRomStatus == RomStatus.NO_NEED) {
                                    // This branch, where both roms are NO_NEED, resets the status
                                    // to 0. The other branches are tried in order: any
                                    // NEED_UPGRADE gives 1, then any UPGRADING gives 2, then any
                                    // UPGRADE_FAILED gives 4. So a device rom that is UPGRADING
                                    // with a wifi rom that is NEED_UPGRADE stores 1, and a pair
                                    // that matches none of the branches keeps its earlier stored
                                    // status.
                                    FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 0, System.currentTimeMillis());
                                } else if (entity.deviceRomStatus == RomStatus.NEED_UPGRADE || entity
                                        .wifiRomStatus == RomStatus
                                        .NEED_UPGRADE) {
//                                    如果需要升级,则设置为需要升级
                                    FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 1, System.currentTimeMillis());
                                } else if (entity.deviceRomStatus == RomStatus.UPGRADING || entity.wifiRomStatus ==
                                        RomStatus.UPGRADING) {
//                                    如果升级中的状态
                                    FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 2, System.currentTimeMillis());
                                } else if (entity.deviceRomStatus == RomStatus.UPGRADE_FAILED || entity
                                        .wifiRomStatus == RomStatus
                                        .UPGRADE_FAILED) {
//                                    如果 升级失败的状态
                                    FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 4, System.currentTimeMillis());
                                }

                            }
                        }
                        // The list is in entity order: for each entity, the device record comes
                        // first and the wifi record second.
                        return devFirmwaveInfos;
                    }
                });
    }


}
