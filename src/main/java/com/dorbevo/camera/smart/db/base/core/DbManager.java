/*
 * Opens the greenDAO database named by DB_NAME and keeps one DaoSession in a lazily created
 * singleton. init must run before anything reads getDaoSession, which returns null until then, and
 * the DAO services take their DAOs from that session.
 */
package com.dorbevo.camera.smart.db.base.core;

import android.content.Context;

import com.dorbevo.camera.smart.db.entity.DaoMaster;
import com.dorbevo.camera.smart.db.entity.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Holds the single greenDAO session for the "dorbevo" database.
 */
public class DbManager {

    private static final String DB_NAME = "dorbevo";
    private DaoSession mDaoSession;

    public static final class SingleTon {
        private static DbManager INSTANCE = new DbManager();
    }

    public static DbManager getInstance() {
        return SingleTon.INSTANCE;
    }

    public void init(Context context) {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
