/*
 * Maps UserInfoEntity onto the USER_INFO_ENTITY SQLite table for greenDAO's AbstractDao, which
 * calls these overrides. createTable and dropTable manage the schema, bindValues copies the fields
 * into a statement's numbered parameters, readEntity copies them back out of a cursor, and
 * updateKeyAfterInsert writes the new row id into the entity. Four places must list the columns in
 * the same order: Properties, the CREATE TABLE text, bindValues and readEntity. A field at ordinal
 * n is cursor column offset + n and statement parameter n + 1.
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
 * DAO for table "USER_INFO_ENTITY", in the form greenDAO generates.
 */
public class UserInfoEntityDao extends AbstractDao<UserInfoEntity, Long> {

    public static final String TABLENAME = "USER_INFO_ENTITY";

    public static class Properties {
        /**
         * The first argument is the ordinal that fixes each column's position. Id is the only
         * primary-key property and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Uid = new Property(3, String.class, "uid", false, "UID");
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property RefreshToken = new Property(6, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public final static Property ExpireTime = new Property(7, long.class, "expireTime", false, "EXPIRE_TIME");
    }

    public UserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the same IF NOT EXISTS guard goes on both the table and its index, so
     * running this on an existing schema leaves it untouched.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ACCOUNT\" TEXT ," +
                "\"PASSWORD\" TEXT ," +
                "\"UID\" TEXT ," +
                "\"TOKEN\" TEXT ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"REFRESH_TOKEN\" TEXT ," +
                "\"EXPIRE_TIME\" INTEGER NOT NULL );");
        // The unique index allows one row per non-null account. A plain insert of a second row
        // with the same ACCOUNT fails the constraint, while SQLite still accepts several rows
        // whose ACCOUNT is NULL.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_INFO_ENTITY_ACCOUNT ON \"USER_INFO_ENTITY\"" +
                " (\"ACCOUNT\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoEntity entity) {
        // Clearing first matters when a statement is reused: a null field is skipped below, and
        // its parameter must be NULL rather than the previous entity's value. A null id leaves _id
        // NULL, so SQLite assigns the next AUTOINCREMENT id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
        // type and expireTime are primitives and are always bound, which their NOT NULL columns
        // need.
        stmt.bindLong(6, entity.getType());
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(7, refreshToken);
        }
        stmt.bindLong(8, entity.getExpireTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
        stmt.bindLong(6, entity.getType());
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(7, refreshToken);
        }
        stmt.bindLong(8, entity.getExpireTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfoEntity readEntity(Cursor cursor, int offset) {
        UserInfoEntity entity = new UserInfoEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoEntity entity, int offset) {
        // Nullable columns are tested with isNull first, so a NULL _id comes back as null rather
        // than 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // TYPE and EXPIRE_TIME are NOT NULL, so they are read directly without a null check.
        entity.setType(cursor.getInt(offset + 5));
        entity.setRefreshToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpireTime(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoEntity entity, long rowId) {
        // Called after an insert with SQLite's row id, e.g. 7. That id becomes the entity's id, so
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfoEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserInfoEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
