/*
 * Stores and reads, through greenDAO, a per-device and per-account record of whether the
 * live-video guide was used. A single instance holds the DAO taken from DbManager's session, so
 * the database must be ready before the first getInstance().
 */
package com.dorbevo.camera.smart.db.dao;

import com.dorbevo.camera.smart.db.base.core.DbManager;
import com.dorbevo.camera.smart.db.entity.DeviceGuideEntity;
import com.dorbevo.camera.smart.db.entity.DeviceGuideEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Marks the live-video guide as shown, per device and account.
 */
public class DeviceGuideService {

    private DeviceGuideEntityDao mDeviceGuideDao;

    /**
     * The holder class is initialised on the first getInstance() call, which creates the one
     * instance lazily; the JVM makes that initialisation thread-safe.
     */
    private static final class SingleTon {
        private static DeviceGuideService INSTANCE = new DeviceGuideService();
    }

    private DeviceGuideService() {
        mDeviceGuideDao = DbManager.getInstance().getDaoSession().getDeviceGuideEntityDao();
    }

    public static DeviceGuideService getInstance() {
        return SingleTon.INSTANCE;
    }

    public void addDeviceGuide(String deviceId, String account, int used) {
        try {
            DeviceGuideEntity deviceGuideEntity = new DeviceGuideEntity();
            deviceGuideEntity.setDeviceId(deviceId);
            deviceGuideEntity.setAccount(account);
            deviceGuideEntity.setUsed(used);
            // insertOrReplace overwrites a row that clashes on a key or unique column; any error
            // is printed and swallowed.
            mDeviceGuideDao.insertOrReplace(deviceGuideEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no row or the query fails.
     */
    public DeviceGuideEntity getDeviceGuide(String deviceId, String account) {
        try {
            QueryBuilder<DeviceGuideEntity> qb = mDeviceGuideDao.queryBuilder();
            qb.where(DeviceGuideEntityDao.Properties.DeviceId.eq(deviceId), DeviceGuideEntityDao.Properties.Account.eq(account));
            // unique() also throws when more than one row matches, so duplicates end in the same
            // null result.
            return qb.build().forCurrentThread().unique();
        } catch (Exception ignored) {
        }
        return null;
    }
}
