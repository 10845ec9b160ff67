/*
 * Caches camera device records per user in the greenDAO DeviceEntity table through a singleton
 * whose DAO is taken from DbManager on the first getInstance call, so DbManager.init must run
 * first. Writes come in through addDevice or updateDevice. updateDevice reads the current row with
 * getDevice, skips the write when isDeviceSame finds nothing changed, merges the fields, and falls
 * back to addDevice for an unknown device. updateUpgradeState and deleteDevice also start from
 * getDevice. Failures are caught, so callers see null or no change rather than an exception.
 */
package com.dorbevo.camera.smart.db.dao;

import android.text.TextUtils;

import com.dorbevo.camera.smart.db.base.core.DbManager;
import com.dorbevo.camera.smart.db.entity.DeviceEntity;
import com.dorbevo.camera.smart.db.entity.DeviceEntityDao;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class DeviceCacheService {

    private DeviceEntityDao mDeviceDao;

    private static final class SingleTon {
        private static DeviceCacheService INSTANCE = new DeviceCacheService();
    }

    private DeviceCacheService() {
        mDeviceDao = DbManager.getInstance().getDaoSession().getDeviceEntityDao();
    }

    public static DeviceCacheService getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * Builds a fresh entity from every argument and writes it with insertOrReplace. Unlike the
     * other writers it checks only deviceId, so a row with an empty user can be stored. Errors are
     * printed and dropped.
     */
    public void addDevice(String user, String deviceId, int platform, String version, String model, boolean openCloud, boolean hasSdCard, long cloudTime, String name, int bindType, String account, int upgradeState) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        try {
            DeviceEntity deviceInfo = new DeviceEntity();
            deviceInfo.setUser(user);
            deviceInfo.setDeviceId(deviceId);
            deviceInfo.setPlatform(platform);
            deviceInfo.setVersion(version);
            deviceInfo.setModel(model);
            deviceInfo.setOpenCloud(openCloud);
            deviceInfo.setHasSdCard(hasSdCard);
            deviceInfo.setCloudTime(cloudTime);
            deviceInfo.setName(name);
            deviceInfo.setBindType(bindType);
            deviceInfo.setAccount(account);
            deviceInfo.setUpgradeState(upgradeState);
            mDeviceDao.insertOrReplace(deviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges new values into the cached row for user and deviceId, or inserts a row when none
     * exists. An upgrade state of -1 keeps the cached value, and a new row stores it as 0.
     */
    public void updateDevice(String user, String deviceId, int platform, String version, String model, boolean openCloud, boolean hasSdCard, long cloudTime, String name, int bindType, String account, int upgradeState) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(deviceId)) {
            return;
        }
        try {
            DeviceEntity deviceInfo = getDevice(user, deviceId);
            // Returns without writing when every value already matches; string fields are compared
            // ignoring case.
            if (isDeviceSame(deviceInfo, platform, version, model, openCloud, hasSdCard, cloudTime, name, bindType, account, upgradeState)) {
                return;
            }

            // A cached platform-1 entry is not overwritten by a different platform
            if ((deviceInfo != null && (deviceInfo.getPlatform() == platform || deviceInfo.getPlatform() != 1))) {
                // Reached when the platforms match or the cached platform is not 1. For example, a
                // cached 3 with an incoming 1 is overwritten, while a cached 1 with an incoming 2
                // fails both branches and nothing is written.
                deviceInfo.setPlatform(platform);
                // An empty version, model, name or account keeps the cached text. Platform, the
                // two booleans, cloudTime and bindType are always replaced.
                deviceInfo.setVersion(TextUtils.isEmpty(version) ? deviceInfo.getVersion() : version);
                deviceInfo.setModel(TextUtils.isEmpty(model) ? deviceInfo.getModel() : model);
                deviceInfo.setOpenCloud(openCloud);
                deviceInfo.setHasSdCard(hasSdCard);
                deviceInfo.setCloudTime(cloudTime);
                deviceInfo.setName(TextUtils.isEmpty(name) ? deviceInfo.getName() : name);
                deviceInfo.setBindType(bindType);
                deviceInfo.setAccount(TextUtils.isEmpty(account) ? deviceInfo.getAccount() : account);
                deviceInfo.setUpgradeState(upgradeState == -1 ? deviceInfo.getUpgradeState() : upgradeState);
                mDeviceDao.insertOrReplace(deviceInfo);
            } else if (deviceInfo == null) {
                // For example, -1 is stored as 0 and 2 is stored as 2.
                int tempUpgradeState = upgradeState == -1 ? 0 : upgradeState;
                addDevice(user, deviceId, platform, version, model, openCloud, hasSdCard, cloudTime, name, bindType, account, tempUpgradeState);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Changes only the upgrade state, and only when the cached row's platform equals the given
     * one; -1 leaves the state unchanged. update is enough here because the row was just read, so
     * it exists.
     */
    public void updateUpgradeState(String user, String deviceId, int platform, int upgradeState) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(deviceId)) {
            return;
        }
        try {
            DeviceEntity deviceInfo = getDevice(user, deviceId);

            if (deviceInfo != null && deviceInfo.getPlatform() == platform) {
                deviceInfo.setUpgradeState(upgradeState == -1 ? deviceInfo.getUpgradeState() : upgradeState);
                mDeviceDao.update(deviceInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on both user and deviceId. unique() throws when more than one row matches, and the
     * catch turns that into null. So null means no row, several rows, or a query error.
     */
    public DeviceEntity getDevice(String user, String deviceId) {
        try {
            QueryBuilder<DeviceEntity> qb = mDeviceDao.queryBuilder();
            WhereCondition whereProperty1 = DeviceEntityDao.Properties.User.eq(user);
            WhereCondition whereProperty2 = DeviceEntityDao.Properties.DeviceId.eq(deviceId);
            qb.where(whereProperty1, whereProperty2);
            Query<DeviceEntity> query = qb.build();
            return query.unique();
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Lists every row for user through a query bound to the calling thread. Returns null rather
     * than an empty list if the query fails.
     */
    public List<DeviceEntity> getDevices(String user) {
        try {
            QueryBuilder<DeviceEntity> qb = mDeviceDao.queryBuilder();
            qb.where(DeviceEntityDao.Properties.User.eq(user));
            Query<DeviceEntity> query = qb.build();
            return query.forCurrentThread().list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Looks the row up first, so nothing is deleted when getDevice returns null.
     */
    public void deleteDevice(String user, String deviceId) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(deviceId)) {
            return;
        }
        try {
            DeviceEntity deviceInfo = getDevice(user, deviceId);
            if (deviceInfo != null) {
                mDeviceDao.delete(deviceInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a cached row exists and every field matches. A null cached version, model,
     * name or account makes the result false, so updateDevice then writes. An upgradeState of -1
     * matches any cached state. For example, a cached "V1.2" equals an incoming "v1.2".
     */
    public boolean isDeviceSame(DeviceEntity deviceInfo, int platform, String version, String model, boolean openCloud, boolean hasSdCard, long cloudTime, String name, int bindType, String account, int upgradeState) {
            return deviceInfo != null
                    && deviceInfo.getPlatform() == platform
                    && deviceInfo.getVersion() != null
                    && deviceInfo.getVersion().equalsIgnoreCase(version)
                    && deviceInfo.getModel() != null
                    && deviceInfo.getModel().equalsIgnoreCase(model)
                    && deviceInfo.isOpenCloud() == openCloud
                    && deviceInfo.isHasSdCard() == hasSdCard
                    && deviceInfo.getCloudTime() == cloudTime
                    && deviceInfo.getName() != null
                    && deviceInfo.getName().equalsIgnoreCase(name)
                    && deviceInfo.getBindType() == bindType
                    && deviceInfo.getAccount() != null
                    && deviceInfo.getAccount().equalsIgnoreCase(account)
                    && (upgradeState == -1 || deviceInfo.getUpgradeState() == upgradeState);
    }

    /**
     * Writes one debug line per stored device of user; errors are ignored.
     */
    public void log(String user) {
        try {
            List<DeviceEntity> deviceInfoEntities = CollectionUtil.safeFor(getDevices(user));
            for (DeviceEntity deviceInfo : deviceInfoEntities) {
                DorbevoLog.d("-->> DeviceInfoService user=" + deviceInfo.getUser() + " platform=" + deviceInfo.getPlatform() + " deviceId=" + deviceInfo.getDeviceId() + " bindType=" + deviceInfo.getBindType() + " model=" + deviceInfo.getModel() + " version=" + deviceInfo.getVersion() + " openCloud=" + deviceInfo.getOpenCloud() + " hasSdCard=" + deviceInfo.getHasSdCard() + " upgradeState=" + deviceInfo.getUpgradeState());
            }
        } catch (Exception ignored) {
        }
    }

}
