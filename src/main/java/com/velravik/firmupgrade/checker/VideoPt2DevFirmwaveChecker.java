/*
 * Turns one batch ROM check for a list of devices into saved firmware records and a locally
 * tracked upgrade status for each device. checkFirmwave asks the SDK's ROM check service about the
 * devices, then handles each returned entity in three steps. First it may order a download
 * (non-Atmo devices reported NEED_UPGRADE) or an install (Atmo devices reported
 * NEW_ROM_DOWNLOAD_COMPLETE). Then it saves a DevFirmwaveInfo through FirmUpgradeDao, and finally
 * it moves the device's stored status code. FirmUpgradeDao keeps that code per device id together
 * with the time of its last write, and the checker compares this time with the clock to fail
 * upgrades that last over five minutes. All of this runs inside the map operator, on whatever
 * thread the check Observable emits on.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;
import com.velravik.sdk.romupgrade.ipc.IpcRomDownloadResult;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpdateResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class VideoPt2DevFirmwaveChecker extends FirmwaveChecker {


    /**
     * Used by checkFirmwave for non-Atmo devices reported NEED_UPGRADE, once on every check that
     * reports that status. It only places the order and returns nothing, so later checks are the
     * only way the checker sees the download's progress.
     */
    public void downloadRom(String deviceId, String romNewVer) {
        Velravik.get().getIpcRomUpgradeService().orderIpcDownloadRom(1, deviceId, romNewVer)
                .subscribe(new Action1<IpcRomDownloadResult>() {
                    @Override
                    public void call(IpcRomDownloadResult ipcRomDownloadResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Used by checkFirmwave for Atmo devices whose ROM download is reported complete. It is
     * ordered again on every check that still reports that status.
     */
    public void upgradeRom(String deviceId) {
        Velravik.get().getIpcRomUpgradeService().orderIpcUpdateRom(1, deviceId, 0)
                .subscribe(new Action1<IpcRomUpdateResult>() {
                    @Override
                    public void call(IpcRomUpdateResult ipcRomUpdateResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Builds the current and the newest firmware, both with fwType 1, from one check entity. Only
     * the newest firmware carries the change log and the forceUpdate flag. The needUpgrade flag
     * depends on the device kind: Atmo devices need an upgrade at NEED_UPGRADE, other devices only
     * at NEW_ROM_DOWNLOAD_COMPLETE. For example, a non-Atmo device reported NEED_UPGRADE is stored
     * with needUpgrade false until a later check reports its download complete. The result is
     * never null.
     */
    public DevFirmwaveInfo saveFirmwaveInfo(Context context, String account, RomCheckEntity entity) {
        FirmwaveInfo currentFirmwaveInfo = new FirmwaveInfo();
        currentFirmwaveInfo.setRomVersion(entity.deviceRomCurVer);
        currentFirmwaveInfo.setFwType(1);

        FirmwaveInfo newestFirmwaveInfo = new FirmwaveInfo();
        newestFirmwaveInfo.setRomChangeLog(entity.deviceRomChangeLog);
        newestFirmwaveInfo.setRomVersion(entity.deviceRomNewVer);
        newestFirmwaveInfo.setFwType(1);
        newestFirmwaveInfo.setForceUpdate(entity.forceUpdate);

        DevFirmwaveInfo devFirmwaveInfo = new DevFirmwaveInfo();
        devFirmwaveInfo.setUpgradeType(2);
        devFirmwaveInfo.setDeviceId(entity.deviceId);
        if (UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId))
            devFirmwaveInfo.setNeedUpgrade(entity.deviceRomStatus == RomStatus.NEED_UPGRADE);
        else
            devFirmwaveInfo.setNeedUpgrade(entity.deviceRomStatus == RomStatus.NEW_ROM_DOWNLOAD_COMPLETE);
        devFirmwaveInfo.setCurrentFirmwaveInfo(currentFirmwaveInfo);
        devFirmwaveInfo.setNewestFirmwaveInfo(newestFirmwaveInfo);
        // tryDownload is false, so no file rows are written and both firmware rows get a null
        // fileId. The DAO looks up this device with fwType 1 to decide whether to update the
        // existing status row or insert a new one, so repeated checks keep a single row for the
        // device.
        FirmUpgradeDao.saveDevFirmwaveInfo(context, account, devFirmwaveInfo, false);
        return devFirmwaveInfo;
    }

    @Override
    protected Observable<List<DevFirmwaveInfo>> checkFirmwave(final Context context, final String account, List<String> deviceList) {
        // A null result list from the service maps to an empty list, not to null.
        return Velravik.get().getRomUpgradeCheckService()
                .getRomCheck(1, deviceList, false)
                .map(new Func1<RomCheckResult, List<DevFirmwaveInfo>>() {
                    @Override
                    public List<DevFirmwaveInfo> call(RomCheckResult romCheckResult) {
                        List<DevFirmwaveInfo> infos = new ArrayList<DevFirmwaveInfo>();
                        if (romCheckResult.getRomCheckResult() != null) {
                            for (RomCheckEntity entity : romCheckResult.getRomCheckResult()) {
                                Log.e("Firmware", "checkFirmwave entity.deviceRomStatus:" + entity.deviceRomStatus);
                                // Device orders go out before the record is saved and before the
                                // stored status changes. Statuses not listed here trigger no
                                // order.
                                switch (entity.deviceRomStatus) {
                                    case NEED_UPGRADE:
                                        if (!UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId))
                                            downloadRom(entity.deviceId, entity.deviceRomNewVer);
                                        break;
                                    case NEW_ROM_DOWNLOAD_COMPLETE:
                                        if (UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId))
                                            upgradeRom(entity.deviceId);
                                        break;
                                    default:
                                        break;
                                }
                                // Each entity is saved before its status is updated, so the
                                // returned list holds one info per entity, in the service's order.
                                DevFirmwaveInfo info = saveFirmwaveInfo(context, account, entity);
                                if (info != null) {
                                    infos.add(info);
                                }
                                Log.e("CHECKROM", "----------entity.deviceRomStatus ： " + entity.deviceRomStatus);
                                // upgrade states: 0 / 1 need upgrade, 2 upgrading, 4 failed; an upgrade over 5 minutes counts as failed
                                switch (entity.deviceRomStatus) {
                                    case NEED_UPGRADE:
                                        if (!UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId)) {
                                            // Non-Atmo NEED_UPGRADE: a stored 2 becomes 4 at once,
                                            // with no time window. Any other stored value is reset
                                            // to 0 and the time is refreshed.
                                            if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == 2) {
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 4, System.currentTimeMillis());
                                            } else {
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 0, System.currentTimeMillis());
                                            }
                                        } else {
                                            // Atmo NEED_UPGRADE: a stored 2 whose last write is
                                            // older than 300000 ms becomes 4. Example: status 2
                                            // was written at time t, and a check at t + 360000 ms
                                            // sees 360000 > 300000, so the status becomes 4.
                                            if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == 2 && (System.currentTimeMillis() - FirmUpgradeDao.getDevUpgradeTime(context, entity.deviceId)) > 5 * 60 * 1000) {
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 4, System.currentTimeMillis());
                                                Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADE_FAILED");
                                            } else if (!(FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == 1 || FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == 2)) {
                                                // Reached only when the stored status is neither 1
                                                // nor 2. Leaving 1, or a 2 still inside its window,
                                                // untouched keeps their original timestamp, so the
                                                // five-minute count runs from the first write.
                                                Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.NEED_UPGRADE");
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 1, System.currentTimeMillis());
                                            }
                                        }

                                        break;
                                    case NO_NEED:
                                        // NO_NEED resets the status to 0 on every check, whatever
                                        // was stored before.
                                        FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 0, System.currentTimeMillis());
                                        break;
                                    case NEW_ROM_DOWNLOAD_COMPLETE:
                                        // Non-Atmo devices get 1 on every such check, which
                                        // refreshes the time. Atmo devices get 1 only if not
                                        // already at 2, so a running upgrade keeps its start time
                                        // even though upgradeRom is ordered again.
                                        if (!UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId))
                                            FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 1, System.currentTimeMillis());
                                        else {
                                            if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != 2) {
                                                Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.NEED_UPGRADE_2");
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 1, System.currentTimeMillis());
                                            }
                                        }
                                        break;
                                    case UPGRADING:
                                        // The first UPGRADING report moves the status to 2 and
                                        // stamps the time. Later reports change nothing until
                                        // 300000 ms have passed since that stamp.
                                        if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != 2) {
                                            Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADING");
                                            FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 2, System.currentTimeMillis());
                                        } else if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == 2 && (System.currentTimeMillis() - FirmUpgradeDao.getDevUpgradeTime(context, entity.deviceId)) > 5 * 60 * 1000) {
                                            // Example: the status was stamped 2 at time t and the
                                            // device still reports UPGRADING at t + 301000 ms, so
                                            // it is marked 4.
                                            FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 4, System.currentTimeMillis());
                                            Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADE_FAILED");
                                        }
                                        break;
                                    case UPGRADE_FAILED:
                                        // Writing only when the stored status is not already 4
                                        // keeps the time of the first recorded failure.
                                        if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != 4) {
                                            Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADE_FAILED");
                                            FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 4, System.currentTimeMillis());
                                        }
                                        break;
                                }
                            }
                        }
                        return infos;
                    }
                });
    }

}
