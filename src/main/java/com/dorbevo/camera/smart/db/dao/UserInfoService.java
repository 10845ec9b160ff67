/*
 * Keeps the sign-in data of accounts used on this phone in a greenDAO table: sign-in writes a row,
 * the history list reads all rows, and removing an account deletes its rows. A single lazily
 * created instance holds the DAO, so DbManager must be ready first.
 */
package com.dorbevo.camera.smart.db.dao;

import com.dorbevo.camera.smart.db.base.core.DbManager;
import com.dorbevo.camera.smart.db.entity.UserInfoEntity;
import com.dorbevo.camera.smart.db.entity.UserInfoEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Accounts signed in on this phone, the sign-in screen's history.
 */
public class UserInfoService {

    private UserInfoEntityDao mUserInfoDao;

    /**
     * Holder class: the instance is created, with JVM-guaranteed thread safety, on the first
     * getInstance() call.
     */
    private static final class SingleTon {
        private static UserInfoService INSTANCE = new UserInfoService();
    }

    private UserInfoService() {
        mUserInfoDao = DbManager.getInstance().getDaoSession().getUserInfoEntityDao();
    }

    public static UserInfoService getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * A later sign-in of the same account replaces its row.
     */
    public void addUserInfo(String account, String password, String uid, String token, int type, String refreshToken, long expireTime) {
        try {
            UserInfoEntity userInfoEntity = new UserInfoEntity();
            userInfoEntity.setAccount(account);
            userInfoEntity.setPassword(password);
            userInfoEntity.setUid(uid);
            userInfoEntity.setToken(token);
            userInfoEntity.setType(type);
            userInfoEntity.setRefreshToken(refreshToken);
            userInfoEntity.setExpireTime(expireTime);
            // Errors are printed and swallowed, so a failed save leaves the caller unaware.
            mUserInfoDao.insertOrReplace(userInfoEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<UserInfoEntity> getAllUserInfo() {
        // Unlike the other methods, query errors are not caught here and reach the caller.
        return mUserInfoDao.queryBuilder().build().forCurrentThread().list();
    }

    public void deleteLoginUserInfo(String account) {
        try {
            QueryBuilder<UserInfoEntity> qb = mUserInfoDao.queryBuilder();
            qb.where(UserInfoEntityDao.Properties.Account.eq(account));
            // Every row with this account is deleted in one transaction; no match gives an empty
            // list and deletes nothing.
            mUserInfoDao.deleteInTx(qb.list());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
