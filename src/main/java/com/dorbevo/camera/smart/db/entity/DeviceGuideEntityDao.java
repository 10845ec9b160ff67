/*
 * Maps DeviceGuideEntity objects to the DEVICE_GUIDE_ENTITY table for greenDAO's AbstractDao.
 * bindValues writes an entity's four fields into an insert or update statement, readEntity fills
 * an entity from a cursor row, and updateKeyAfterInsert stores the new row id back in the entity.
 * The column order _id, DEVICE_ID, ACCOUNT, USED is shared by Properties, the bind indexes, the
 * cursor offsets and createTable, so a change must be made in every one of them.
 */
package com.dorbevo.camera.smart.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_GUIDE_ENTITY", in the form greenDAO generates.
 */
public class DeviceGuideEntityDao extends AbstractDao<DeviceGuideEntity, Long> {

    public static final String TABLENAME = "DEVICE_GUIDE_ENTITY";

    /**
     * Positions 0 to 3 equal the cursor offsets and the bind indexes minus one.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property Used = new Property(3, int.class, "used", false, "USED");
    }

    public DeviceGuideEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_GUIDE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DEVICE_ID\" TEXT ," +
                "\"ACCOUNT\" TEXT ," +
                "\"USED\" INTEGER NOT NULL );");
        // At most one row per device and account pair; when either value is NULL, SQLite does not
        // count the rows as duplicates.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEVICE_GUIDE_ENTITY_DEVICE_ID_ACCOUNT ON \"DEVICE_GUIDE_ENTITY\"" +
                " (\"DEVICE_ID\" ASC,\"ACCOUNT\" ASC);");
    }

    /**
     * Dropping the table also removes its unique index.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_GUIDE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceGuideEntity entity) {
        // Clearing keeps a null field from carrying over the previous entity's binding on a reused
        // statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so an insert gets a new AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
        stmt.bindLong(4, entity.getUsed());
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does, field for field.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceGuideEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
        stmt.bindLong(4, entity.getUsed());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key, as for a row of an entity never inserted.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceGuideEntity readEntity(Cursor cursor, int offset) {
        // A new object is filled by the overload below, so both read paths agree.
        DeviceGuideEntity entity = new DeviceGuideEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceGuideEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // USED is NOT NULL, so it is read without an isNull check.
        entity.setUsed(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceGuideEntity entity, long rowId) {
        // Copies the inserted row's id back, so later updates and deletes by key find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceGuideEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DeviceGuideEntity entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    /**
     * True lets a refresh overwrite the fields of an existing object in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
