/*
 * Maps DeviceEntity objects to the DEVICE_ENTITY table for greenDAO's AbstractDao, which calls
 * these hooks when inserting, updating, loading and querying. Writes go through bindValues, reads
 * through readKey and readEntity, and after an insert updateKeyAfterInsert copies the new row id
 * into the entity. The Properties positions, the 1-based bind indexes and the cursor offsets
 * follow one column order, _id first and UPGRADE_STATE thirteenth, so a new column must go at the
 * same place in each of them and in createTable.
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
 * DAO for table "DEVICE_ENTITY", in the form greenDAO generates.
 */
public class DeviceEntityDao extends AbstractDao<DeviceEntity, Long> {

    /**
     * Read by greenDAO's config to name the table in the SQL it builds.
     */
    public static final String TABLENAME = "DEVICE_ENTITY";

    /**
     * The first Property argument is the column position, equal to the cursor offset and to the
     * bind index minus one; Id is the only property flagged as primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User = new Property(1, String.class, "user", false, "USER");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Platform = new Property(3, int.class, "platform", false, "PLATFORM");
        public final static Property Version = new Property(4, String.class, "version", false, "VERSION");
        public final static Property Model = new Property(5, String.class, "model", false, "MODEL");
        public final static Property OpenCloud = new Property(6, boolean.class, "openCloud", false, "OPEN_CLOUD");
        public final static Property HasSdCard = new Property(7, boolean.class, "hasSdCard", false, "HAS_SD_CARD");
        public final static Property CloudTime = new Property(8, long.class, "cloudTime", false, "CLOUD_TIME");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property BindType = new Property(10, int.class, "bindType", false, "BIND_TYPE");
        public final static Property Account = new Property(11, String.class, "account", false, "ACCOUNT");
        public final static Property UpgradeState = new Property(12, int.class, "upgradeState", false, "UPGRADE_STATE");
    }

    public DeviceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards the index below, so a repeated call with true leaves both the
        // table and its index in place.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER\" TEXT ," +
                "\"DEVICE_ID\" TEXT ," +
                "\"PLATFORM\" INTEGER NOT NULL ," +
                "\"VERSION\" TEXT ," +
                "\"MODEL\" TEXT ," +
                "\"OPEN_CLOUD\" INTEGER NOT NULL ," +
                "\"HAS_SD_CARD\" INTEGER NOT NULL ," +
                "\"CLOUD_TIME\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT ," +
                "\"BIND_TYPE\" INTEGER NOT NULL ," +
                "\"ACCOUNT\" TEXT ," +
                "\"UPGRADE_STATE\" INTEGER NOT NULL );");
        // Allows at most one row per user and device id pair; SQLite counts NULLs as distinct
        // here, so rows with a null user or device id can repeat.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEVICE_ENTITY_USER_DEVICE_ID ON \"DEVICE_ENTITY\"" +
                " (\"USER\" ASC,\"DEVICE_ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its index.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceEntity entity) {
        // Clearing first makes a skipped null field go in as NULL instead of keeping the value
        // bound for the previous entity on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound _id is NULL, which on insert lets AUTOINCREMENT pick the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(2, user);
        }
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getPlatform());
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(6, model);
        }
        // Booleans go in as 1 or 0 to fit the NOT NULL INTEGER column; readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(7, entity.getOpenCloud() ? 1L : 0L);
        stmt.bindLong(8, entity.getHasSdCard() ? 1L : 0L);
        stmt.bindLong(9, entity.getCloudTime());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
        stmt.bindLong(11, entity.getBindType());
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(12, account);
        }
        stmt.bindLong(13, entity.getUpgradeState());
    }

    /**
     * Same bindings for Android's own statement type; the two overloads must stay field for field
     * alike, or rows written by one path would differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(2, user);
        }
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getPlatform());
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(6, model);
        }
        stmt.bindLong(7, entity.getOpenCloud() ? 1L : 0L);
        stmt.bindLong(8, entity.getHasSdCard() ? 1L : 0L);
        stmt.bindLong(9, entity.getCloudTime());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
        stmt.bindLong(11, entity.getBindType());
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(12, account);
        }
        stmt.bindLong(13, entity.getUpgradeState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor row, and each field is read at
        // offset plus its position.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceEntity readEntity(Cursor cursor, int offset) {
        DeviceEntity entity = new DeviceEntity();
        // Delegates to the filling overload, so a new object and a refreshed one are read column
        // for column the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NOT NULL columns are read with no isNull check.
        entity.setPlatform(cursor.getInt(offset + 3));
        entity.setVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A stored 1 gives true and 0 gives false.
        entity.setOpenCloud(cursor.getShort(offset + 6) != 0);
        entity.setHasSdCard(cursor.getShort(offset + 7) != 0);
        entity.setCloudTime(cursor.getLong(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBindType(cursor.getInt(offset + 10));
        entity.setAccount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpgradeState(cursor.getInt(offset + 12));
    }

    /**
     * rowId is the new row's SQLite id; an entity inserted with a null id into a fresh table comes
     * back with id 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(DeviceEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceEntity entity) {
        // Null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DeviceEntity entity) {
        // Unlike getKey, expects a non-null entity.
        return entity.getId() != null;
    }

    /**
     * True lets the base class overwrite an existing entity object in place through the
     * three-argument readEntity, as when refreshing it.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
