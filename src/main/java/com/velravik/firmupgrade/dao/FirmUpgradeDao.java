/*
 * Stores firmware check results in local tables and rebuilds them on request. A device status row
 * ties together a user uid, a device id, a firmware type, an upgrade type, a needs-upgrade flag
 * and the int ids of two firmware rows, one for the current firmware and one for the newest. The
 * user row is created from the account on the first save. A firmware row holds version, change log
 * and type, and can point to a file row (URL, MD5, path), but only when saved with tryDownload.
 * The query methods join these rows back into DevFirmwaveInfo and attach file details only for
 * upgrade type 3. A separate UpgradeEntity table holds a per-device upgrade status code and its
 * timestamp, written apart from the firmware rows.
 */
package com.velravik.firmupgrade.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.firmupgrade.db.DevFwStatusEntity;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.firmupgrade.db.FirmwaveInfoEntity;
import com.velravik.firmupgrade.db.UpgradeEntity;
import com.velravik.firmupgrade.db.UserEntity;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 固件升级数据库操作，仅保存获取到的状态信息
 */

public class FirmUpgradeDao {

    public static final String TAG = FirmUpgradeDao.class.getSimpleName();


    /**
     * 查询一个设备的所有固件状态信息
     */
    public static List<DevFirmwaveInfo> queryDevFirmwaveInfos(Context context, String account, String deviceId) {
        // Returns null when the account has no user row or the status lookup returns null.
        // Otherwise it returns one info per status row. A half whose firmware row is not found is
        // left unset rather than failing.
        UserEntity userEntity = new UserEntity(account);
        int uid = userEntity.getUid(context);
        if (uid == -1) {
            return null;
        }
        List<DevFwStatusEntity> devFwStatusEntityList = new DevFwStatusEntity().queryStatusByDevId(context, uid, deviceId);
        if (devFwStatusEntityList == null) {
            return null;
        }
        List<DevFirmwaveInfo> devFirmwaveInfos = new ArrayList<DevFirmwaveInfo>();
        DevFirmwaveInfo info;
        DevFwStatusEntity devFwStatusEntity;
        FirmwaveInfoEntity currentEntity, newstEntity;
        for (int i = 0; i < devFwStatusEntityList.size(); i++) {
            devFwStatusEntity = devFwStatusEntityList.get(i);
            info = new DevFirmwaveInfo();
            // The device id comes from the argument, not from the row.
            info.setDeviceId(deviceId);
            info.setUpgradeType(devFwStatusEntity.gradeType);
            info.setNeedUpgrade(devFwStatusEntity.hasNewVersion);
            //query current firmwave info
            LogUtil.d("dwj", "queryFirmwave current ");
            currentEntity = new FirmwaveInfoEntity().queryFirmwave(context, devFwStatusEntity.currentFwId);
            if (currentEntity != null) {
                info.setCurrentFirmwaveInfo(warpToFirmwaveInfo(context, devFwStatusEntity.gradeType, currentEntity));

            }

            //query newest firmwave info
            LogUtil.d("dwj", "queryFirmwave newest ");
            newstEntity = new FirmwaveInfoEntity().queryFirmwave(context, devFwStatusEntity.newestFwId);
            if (newstEntity != null) {
                info.setNewestFirmwaveInfo(warpToFirmwaveInfo(context, devFwStatusEntity.gradeType, newstEntity));
            }
            devFirmwaveInfos.add(info);
        }
        return devFirmwaveInfos;
    }

    /**
     * 通过上报类型查询固件状态信息
     */
    public static DevFirmwaveInfo queryDevFirmwaveInfoByType(Context context, String account, String deviceId, int upgradeType) {
        UserEntity userEntity = new UserEntity(account);
        int uid = userEntity.getUid(context);
        if (uid == -1) {
            return null;
        }

        DevFwStatusEntity devFwStatusEntity = new DevFwStatusEntity();
        // saveDevFirmwaveInfo uses this same lookup, passing the current firmware's fwType, to
        // choose between update and insert.
        devFwStatusEntity = DevFwStatusEntity.queryStatusByDevIdAndType(context, uid, deviceId, upgradeType);
        if (devFwStatusEntity == null) {
            return null;
        }
        DevFirmwaveInfo info = new DevFirmwaveInfo();
        info.setDeviceId(deviceId);
        info.setUpgradeType(devFwStatusEntity.gradeType);
        info.setNeedUpgrade(devFwStatusEntity.hasNewVersion);
        //query current firmwave info
        FirmwaveInfoEntity currentEntity = new FirmwaveInfoEntity().queryFirmwave(context, devFwStatusEntity.currentFwId);
        if (currentEntity != null) {
            info.setCurrentFirmwaveInfo(warpToFirmwaveInfo(context, devFwStatusEntity.gradeType, currentEntity));
        }

        //query newest firmwave info
        FirmwaveInfoEntity newstEntity = new FirmwaveInfoEntity().queryFirmwave(context, devFwStatusEntity.newestFwId);
        if (newstEntity != null) {
            info.setNewestFirmwaveInfo(warpToFirmwaveInfo(context, devFwStatusEntity.gradeType, newstEntity));
        }
        return info;
    }


    /**
     * 保存设备固件相关信息，仅在tryDownload时保存固件文件信息
     */
    public static void saveDevFirmwaveInfo(Context context, String account, DevFirmwaveInfo firmwaveInfo, boolean tryDownload) {
        //存user表
        UserEntity userEntity = new UserEntity(account);
        // An unknown account gets a user row first, and its uid is then read back from the table.
        int uid = userEntity.getUid(context);
        if (uid == -1) {
            userEntity.save(context);
            uid = userEntity.getUid(context);
        }

        LogUtil.d("firmwave", "dao uid = " + uid);
        String currentFid = null, newestFid = null;
        // With tryDownload false both fids stay null, so the firmware rows carry no file link.
        // With it true, both firmware infos must be non-null, because saveFileInfo reads their URL
        // and MD5.
        if (tryDownload) {
            //save file info
            currentFid = saveFileInfo(context, firmwaveInfo.getCurrentFirmwaveInfo());
            newestFid = saveFileInfo(context, firmwaveInfo.getNewestFirmwaveInfo());
        }
        LogUtil.d("dwj", "check and save info");

        //更新fid dev表
        int currentFwId = saveFirmwave(context, firmwaveInfo.getCurrentFirmwaveInfo(), currentFid);
        LogUtil.d("dwj", "currentFwId = " + currentFwId);
        int newestFwId = saveFirmwave(context, firmwaveInfo.getNewestFirmwaveInfo(), newestFid);
        LogUtil.d("dwj", "newestFwId = " + newestFwId);

        DevFwStatusEntity devFwStatusEntity = new DevFwStatusEntity();
        devFwStatusEntity.deviceId = firmwaveInfo.getDeviceId();
        devFwStatusEntity.currentFwId = currentFwId;
        devFwStatusEntity.newestFwId = newestFwId;
        devFwStatusEntity.uid = uid;
        devFwStatusEntity.hasNewVersion = firmwaveInfo.isNeedUpgrade();
        // The current firmware info must be non-null, because its fwType becomes the row's type
        // and is also the lookup key below. The checker stores fwType 1 and upgrade type 2.
        devFwStatusEntity.type = firmwaveInfo.getCurrentFirmwaveInfo().getFwType();
        devFwStatusEntity.gradeType = firmwaveInfo.getUpgradeType();
        // A row for this uid, device and type is updated, otherwise a new one is inserted.
        if (DevFwStatusEntity.queryStatusByDevIdAndType(context, uid, firmwaveInfo.getDeviceId(), firmwaveInfo.getCurrentFirmwaveInfo().getFwType()) != null) {
            devFwStatusEntity.update(context);
        } else {
            devFwStatusEntity.save(context);
        }
    }

    /**
     * 保存固件状态
     *
     * @param context
     * @param deviceId
     * @param status
     */
    public static void updateDevUpgradeStatus(Context context, String deviceId, int status, long dataTime) {
        // The insert is tried first, and a save result of -1 falls back to an update with the same
        // status and time. Each call therefore also resets the device's timestamp, which
        // getDevUpgradeTime returns.
        UpgradeEntity upgradeEntity = new UpgradeEntity(deviceId, status, dataTime);
        long result = upgradeEntity.save(context);
        if (result == -1)
            upgradeEntity.update(context);
    }

    /**
     * 获取设备的升级状态
     *
     * @param context
     * @param deviceId
     * @return
     */
    public static int getDevUpgradeStatus(Context context, String deviceId) {
        // Each call reads the table again; the checker calls this several times for one entity.
        UpgradeEntity upgradeEntity = new UpgradeEntity();
        return upgradeEntity.getUpgradeState(context, deviceId);
    }

    /**
     * 获取多设备的升级状态
     *
     * @param context
     * @param deviceId
     * @return
     */
    public static Map<String, Integer> getDevsUpgradeStatus(Context context, List<String> deviceId) {
        return UpgradeEntity.getDevsUpgradestates(context, deviceId);
    }

    /**
     * 返回升级检测的时间
     *
     * @param context
     * @param deviceId
     * @return
     */
    public static long getDevUpgradeTime(Context context, String deviceId) {
        // Returns the time passed with the last updateDevUpgradeStatus call; the checker subtracts
        // it from the clock to apply its five-minute limit.
        return UpgradeEntity.getUpgradeTime(context, deviceId);
    }

    /**
     * 更新固件文件下载信息
     */
    public static long updateFirmFile(Context context, String fileId, String md5, String url, String filePath) {
        // Returns the file entity's update result unchanged.
        return FirmwaveFileEntity.updateFirmFileInfo(context, fileId, md5, url, filePath);
    }

    ///////////////////////////////////////inner tools///////////////////////////////////////

    private static FirmwaveInfo warpToFirmwaveInfo(Context context, int gradeType, FirmwaveInfoEntity firmwaveInfoEntity) {
        FirmwaveInfo info = new FirmwaveInfo();
        info.setRomVersion(firmwaveInfoEntity.version);
        info.setRomChangeLog(firmwaveInfoEntity.changeLog);
        // File path, MD5 and URL are added only for upgrade type 3 with a non-null file id. Rows
        // saved by the checker (type 2, null file id) never get them.
        info.setFwType(firmwaveInfoEntity.type);
        //升级类型为3时从文件表中获取更多的信息
        if (gradeType == 3 && firmwaveInfoEntity.fileId != null) {
            //query file info
            FirmwaveFileEntity firmwaveFileEntity = new FirmwaveFileEntity().queryFirmwaveFileById(context, firmwaveInfoEntity.fileId);
            // If the file row is not found, the info keeps only version, change log and type.
            if (firmwaveFileEntity != null) {
                info.setFilePath(firmwaveFileEntity.filePath);
                info.setRomMd5(firmwaveFileEntity.md5);
                info.setRomUrl(firmwaveFileEntity.url);
                LogUtil.d("dwj", "warpToFirmwaveInfo fileId  = " + firmwaveInfoEntity.fileId + ";md5 = " + info.getRomMd5() + "; url = " + info.getRomUrl());
            }
        }
        return info;
    }



    /**
     * 先根据md5和fileurl查询是否有相同的升级固件信息，有相同的不执行更新
     */
    private static String saveFileInfo(Context context, FirmwaveInfo firmwaveInfo) {

        // Deduplicates on the URL and MD5 pair. An existing matching row's id is reused as is, and
        // its stored file path is not changed.
        String fileId = FirmwaveFileEntity.getFid(context, firmwaveInfo.getRomUrl(), firmwaveInfo.getRomMd5());
        if (TextUtils.isEmpty(fileId)) {
            //save file info
            FirmwaveFileEntity firmwaveFileEntity = new FirmwaveFileEntity();
            firmwaveFileEntity.url = firmwaveInfo.getRomUrl();
            firmwaveFileEntity.md5 = firmwaveInfo.getRomMd5();
            firmwaveFileEntity.filePath = firmwaveInfo.getFilePath();
            // The new row gets a random UUID id, but the id returned is read back through the URL
            // and MD5 lookup, not taken from this field.
            firmwaveFileEntity.id = UUID.randomUUID().toString();
            firmwaveFileEntity.save(context);
            fileId = FirmwaveFileEntity.getFid(context, firmwaveFileEntity.url, firmwaveFileEntity.md5);
            Log.d("dwj", "save nest file info: fid = " + fileId + ", url = " + firmwaveFileEntity.url + "; md5 = " + firmwaveFileEntity.md5);
        }

        return fileId;
    }

    /**
     * save firmwave info
     */
    private static int saveFirmwave(Context context, FirmwaveInfo firmwaveInfo, String fileId) {
        // A null info writes nothing, and the -1 returned is stored as the firmware id.
        if (firmwaveInfo == null) {
            return -1;
        }
        //先查询这个firmwave是否已经存在，更新还是插入
        FirmwaveInfoEntity firmwaveInfoEntity = new FirmwaveInfoEntity();
        firmwaveInfoEntity.fileId = fileId;
        firmwaveInfoEntity.changeLog = firmwaveInfo.romChangeLog;
        firmwaveInfoEntity.version = firmwaveInfo.romVersion;
        firmwaveInfoEntity.type = firmwaveInfo.fwType;
        LogUtil.e("dwj", "romVerison = " + firmwaveInfoEntity.version + "; changeLog = " + firmwaveInfoEntity.changeLog);
        // An existing firmware row matching the values just set is updated in place under its id.
        // Otherwise a new row is inserted and its id read back the same way.
        int firmId = firmwaveInfoEntity.getFirmId(context);
        if (firmId == -1) {
            firmwaveInfoEntity.save(context);
            firmId = firmwaveInfoEntity.getFirmId(context);
        } else {
            firmwaveInfoEntity.update(context, firmId);
        }
        LogUtil.e("dwj", "firmId " + firmId);
        return firmId;
    }

    /**
     * Looks the file up by the same URL and MD5 pair that saveFileInfo uses to deduplicate.
     */
    public static FirmwaveFileEntity queryFirmwaveFile(Context context, String url, String md5) {
        return FirmwaveFileEntity.queryFirmwaveFile(context, url, md5);
    }
}
