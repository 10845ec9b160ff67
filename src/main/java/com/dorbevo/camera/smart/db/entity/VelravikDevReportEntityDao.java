/*
 * Maps VelravikDevReportEntity onto VELRAVIK_DEV_REPORT_ENTITY for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues fills statement parameters 1 to 4,
 * readEntity reads cursor columns offset to offset + 3, and updateKeyAfterInsert stores the new
 * row id in the entity. The column order in Properties, the CREATE TABLE text, bindValues and
 * readEntity must stay the same.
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
 * DAO for table "VELRAVIK_DEV_REPORT_ENTITY", in the form greenDAO generates.
 */
public class VelravikDevReportEntityDao extends AbstractDao<VelravikDevReportEntity, Long> {

    public static final String TABLENAME = "VELRAVIK_DEV_REPORT_ENTITY";

    public static class Properties {
        /**
         * Ordinal n is cursor column offset + n and statement parameter n + 1, so Report at
         * ordinal 3 is parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property Report = new Property(3, int.class, "report", false, "REPORT");
    }

    public VelravikDevReportEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VELRAVIK_DEV_REPORT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"UUID\" TEXT ," +
                "\"UID\" TEXT ," +
                "\"REPORT\" INTEGER NOT NULL );");
        // The composite unique index allows one row per (UUID, UID) pair. The same uuid may appear
        // under several uids and the reverse, but a second plain insert of an existing pair fails.
        // SQLite does not hold rows where either value is NULL to this rule.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VELRAVIK_DEV_REPORT_ENTITY_UUID_UID ON \"VELRAVIK_DEV_REPORT_ENTITY\"" +
                " (\"UUID\" ASC,\"UID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VELRAVIK_DEV_REPORT_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VelravikDevReportEntity entity) {
        // Cleared so a skipped null field binds NULL instead of a value left from the previous
        // entity; a null id lets SQLite assign the AUTOINCREMENT key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        // report is a primitive and is always bound, which matches the NOT NULL REPORT column;
        // when never set it is 0.
        stmt.bindLong(4, entity.getReport());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VelravikDevReportEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        stmt.bindLong(4, entity.getReport());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VelravikDevReportEntity readEntity(Cursor cursor, int offset) {
        VelravikDevReportEntity entity = new VelravikDevReportEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VelravikDevReportEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // REPORT is NOT NULL, so it is read with getInt and no null check.
        entity.setReport(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(VelravikDevReportEntity entity, long rowId) {
        // Copies SQLite's new row id into the entity so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VelravikDevReportEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VelravikDevReportEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
