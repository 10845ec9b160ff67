/*
 * Sets up the app's SQLite schema of six tables and hands out sessions over it. The constructor
 * registers each DAO class with the base master, which keeps one config per class in daoConfigMap,
 * and newSession passes that map to a DaoSession, which copies each config for itself.
 * createAllTables and dropAllTables run each DAO's own table statements, and the open helpers call
 * them when the database file is first created or its version rises. A DAO added to the schema
 * therefore needs a line in all three lists.
 */
package com.dorbevo.camera.smart.db.entity;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema, in the form greenDAO generates.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both the base master and the open helper; raising it makes an existing database run
     * onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, a table already present makes CREATE fail, so that form suits only
     * an empty database.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DeviceEntityDao.createTable(db, ifNotExists);
        ServerNodeEntityDao.createTable(db, ifNotExists);
        VelravikDevReportEntityDao.createTable(db, ifNotExists);
        UserInfoEntityDao.createTable(db, ifNotExists);
        CountryCodeEntityDao.createTable(db, ifNotExists);
        DeviceGuideEntityDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, a table missing from the database is skipped instead of raising an
     * error.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceEntityDao.dropTable(db, ifExists);
        ServerNodeEntityDao.dropTable(db, ifExists);
        VelravikDevReportEntityDao.dropTable(db, ifExists);
        UserInfoEntityDao.dropTable(db, ifExists);
        CountryCodeEntityDao.dropTable(db, ifExists);
        DeviceGuideEntityDao.dropTable(db, ifExists);
    }

    /**
     * DaoSession looks each config up in the map these calls fill, so a DAO left out here makes
     * newSession fail on a null config.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DeviceEntityDao.class);
        registerDaoClass(ServerNodeEntityDao.class);
        registerDaoClass(VelravikDevReportEntityDao.class);
        registerDaoClass(UserInfoEntityDao.class);
        registerDaoClass(CountryCodeEntityDao.class);
        registerDaoClass(DeviceGuideEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one object per key for the session's life, so loading the same row
        // twice gives back the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a new database file, where no table exists yet, so the plain CREATE
            // form is enough.
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables on an upgrade and creates them again.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every stored row is lost on an upgrade; IF EXISTS keeps the drop from failing on a
            // table the old version lacked, and onCreate then builds the current tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
