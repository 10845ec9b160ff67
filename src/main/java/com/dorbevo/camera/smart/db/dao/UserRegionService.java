/*
 * Saves and looks up each account's country code in a greenDAO table. A single lazily created
 * instance holds the DAO, so DbManager must be ready before the first call.
 */
package com.dorbevo.camera.smart.db.dao;

import com.dorbevo.camera.smart.db.base.core.DbManager;
import com.dorbevo.camera.smart.db.entity.CountryCodeEntity;
import com.dorbevo.camera.smart.db.entity.CountryCodeEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The country code each account registered with, which picks its server region.
 */
public class UserRegionService {

    private CountryCodeEntityDao mCountryCodeDao;

    private static final class SingleTon {
        private static UserRegionService INSTANCE = new UserRegionService();
    }

    private UserRegionService() {
        mCountryCodeDao = DbManager.getInstance().getDaoSession().getCountryCodeEntityDao();
    }

    public static UserRegionService getInstance() {
        return SingleTon.INSTANCE;
    }

    public void addUserRegion(String account, String countryCode) {
        try {
            CountryCodeEntity countryCodeEntity = new CountryCodeEntity();
            countryCodeEntity.setAccount(account);
            countryCodeEntity.setCountryCode(countryCode);
            // The table has a unique index on ACCOUNT, so SQLite's REPLACE drops an account's old
            // row, keeping one code per account.
            mCountryCodeDao.insertOrReplace(countryCodeEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the account has no region or the query fails.
     */
    public CountryCodeEntity getUserRegionByAccount(String account) {
        try {
            QueryBuilder<CountryCodeEntity> qb = mCountryCodeDao.queryBuilder();
            qb.where(CountryCodeEntityDao.Properties.Account.eq(account));
            // The unique ACCOUNT index allows at most one match, so unique() never sees
            // duplicates.
            return qb.build().forCurrentThread().unique();
        } catch (Exception ignored) {
        }
        return null;
    }
}
