/*
 * Stores server endpoint sets (web, p2p, s3, region, ss) per account in the ServerNodeEntity table
 * through a singleton whose DAO comes from DbManager on the first getInstance call. Every lookup
 * first logs all stored nodes, and deletion reuses that lookup.
 */
package com.dorbevo.camera.smart.db.dao;

import android.text.TextUtils;

import com.dorbevo.camera.smart.db.base.core.DbManager;
import com.dorbevo.camera.smart.db.entity.ServerNodeEntity;
import com.dorbevo.camera.smart.db.entity.ServerNodeEntityDao;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class ServerNodeService {

    private ServerNodeEntityDao mServerNodeDao;

    private static final class SingleTon {
        private static ServerNodeService INSTANCE = new ServerNodeService();
    }

    private ServerNodeService() {
        mServerNodeDao = DbManager.getInstance().getDaoSession().getServerNodeEntityDao();
    }

    public static ServerNodeService getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * Writes a new entity from the arguments with insertOrReplace. There is no try here, so insert
     * failures reach the caller.
     */
    public void addServerNode(String account, String web, String p2p, String s3Url, String region, String ssUrl) {
        ServerNodeEntity serverNodeEntity = new ServerNodeEntity();
        serverNodeEntity.setAccount(account);
        serverNodeEntity.setWeb(web);
        serverNodeEntity.setP2p(p2p);
        serverNodeEntity.setS3(s3Url);
        serverNodeEntity.setRegion(region);
        serverNodeEntity.setSs(ssUrl);
        mServerNodeDao.insertOrReplace(serverNodeEntity);
    }

    /**
     * Logs every row before querying. log() sits outside the try, so its failures propagate to the
     * caller. Returns null when no row matches, when more than one row matches (unique() throws),
     * or on a query error.
     */
    public ServerNodeEntity getServerNodeByAccount(String account) {
        log();
        try {
            QueryBuilder<ServerNodeEntity> qb = mServerNodeDao.queryBuilder();
            qb.where(ServerNodeEntityDao.Properties.Account.eq(account));
            Query<ServerNodeEntity> query = qb.build();
            return query.unique();
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Looks the row up through getServerNodeByAccount, so this also logs every node; errors are
     * ignored.
     */
    public void deleteServerNodeByAccount(String account) {
        try {
            ServerNodeEntity serverNodeEntity = getServerNodeByAccount(account);

            if (serverNodeEntity != null) {
                mServerNodeDao.delete(serverNodeEntity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A node counts as usable only when web, p2p, s3 and region are all non-empty. ss is not
     * checked, so a node with an empty ss still passes.
     */
    public boolean checkServerNodeAvailable(ServerNodeEntity serverNodeEntity) {
        return serverNodeEntity != null
                && !TextUtils.isEmpty(serverNodeEntity.getWeb())
                && !TextUtils.isEmpty(serverNodeEntity.getP2p())
                && !TextUtils.isEmpty(serverNodeEntity.getS3())
                && !TextUtils.isEmpty(serverNodeEntity.getRegion());
    }

    /**
     * Reads the whole table with no filter and logs one line per row.
     */
    public void log() {
        List<ServerNodeEntity> entityList = CollectionUtil.safeFor(mServerNodeDao.queryBuilder().build().list());
        for (ServerNodeEntity entity : entityList) {
            DorbevoLog.d("-->> ServerNodeService log id=" + entity.getId() + " account=" + entity.getAccount() + " weburl=" + entity.getWeb() + " region=" + entity.getRegion());
        }
    }
}
