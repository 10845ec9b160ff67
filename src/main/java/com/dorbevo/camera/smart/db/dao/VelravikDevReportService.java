/*
 * Keeps an integer report value for each pair of device id and uid in the VelravikDevReportEntity
 * table, with the device id stored in the Uuid column. The singleton takes its DAO from DbManager
 * on the first getInstance call. Single rows are found by the Uuid and Uid pair, lists are
 * filtered by uid and report value, and deletion reuses the single-row lookup. Each method catches
 * its own exceptions.
 */
package com.dorbevo.camera.smart.db.dao;

import com.dorbevo.camera.smart.db.base.core.DbManager;
import com.dorbevo.camera.smart.db.entity.VelravikDevReportEntity;
import com.dorbevo.camera.smart.db.entity.VelravikDevReportEntityDao;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class VelravikDevReportService {

    private VelravikDevReportEntityDao mVelravikDevReportDao;

    private static final class SingleTon {
        private static VelravikDevReportService INSTANCE = new VelravikDevReportService();
    }

    private VelravikDevReportService() {
        mVelravikDevReportDao = DbManager.getInstance().getDaoSession().getVelravikDevReportEntityDao();
    }

    public static VelravikDevReportService getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * deviceId is written into the Uuid field. Insert failures are dropped silently.
     */
    public void addVelravikDevReport(String deviceId, String uid, int report) {
        try {
            VelravikDevReportEntity velravikDevReportEntity = new VelravikDevReportEntity();
            velravikDevReportEntity.setUuid(deviceId);
            velravikDevReportEntity.setUid(uid);
            velravikDevReportEntity.setReport(report);
            mVelravikDevReportDao.insertOrReplace(velravikDevReportEntity);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when no row matches, when unique() throws because several rows share the pair,
     * or on any other error.
     */
    public VelravikDevReportEntity getVelravikDevReport(String deviceId, String uid) {
        try {
            QueryBuilder<VelravikDevReportEntity> qb = mVelravikDevReportDao.queryBuilder();
            WhereCondition whereCondition1 = VelravikDevReportEntityDao.Properties.Uuid.eq(deviceId);
            WhereCondition whereCondition2 = VelravikDevReportEntityDao.Properties.Uid.eq(uid);
            qb.where(whereCondition1, whereCondition2);
            Query<VelravikDevReportEntity> query = qb.build();
            return query.unique();
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Returns the rows for uid whose report equals the given value. An empty list means no match,
     * and null means the query failed.
     */
    public List<VelravikDevReportEntity> getVelravikDevReports(String uid, int report) {
        try {
            QueryBuilder<VelravikDevReportEntity> qb = mVelravikDevReportDao.queryBuilder();
            WhereCondition whereCondition1 = VelravikDevReportEntityDao.Properties.Uid.eq(uid);
            WhereCondition whereCondition2 = VelravikDevReportEntityDao.Properties.Report.eq(report);
            qb.where(whereCondition1, whereCondition2);
            Query<VelravikDevReportEntity> query = qb.build();
            return query.list();
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Does nothing when the lookup returns null, whether from no match, several matches or an
     * error.
     */
    public void deleteVelravikReportDev(String deviceId, String uid) {
        try {
            VelravikDevReportEntity velravikDevReportEntity = getVelravikDevReport(deviceId, uid);
            if (velravikDevReportEntity != null) {
                mVelravikDevReportDao.delete(velravikDevReportEntity);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Logs every stored row through a query bound to the calling thread; errors are ignored.
     */
    public void log() {
        try {
            List<VelravikDevReportEntity> velravikDevReportEntities = CollectionUtil.safeFor(mVelravikDevReportDao.queryBuilder().build().forCurrentThread().list());
            for (VelravikDevReportEntity velravikDevReportEntity : velravikDevReportEntities) {
                DorbevoLog.d("-->> VelravikDevReportService velravik dev report deviceId=" + velravikDevReportEntity.getUuid() + " uid=" + velravikDevReportEntity.getUid() + " report=" + velravikDevReportEntity.getReport());
            }
        } catch (Exception ignored) {
        }
    }
}
