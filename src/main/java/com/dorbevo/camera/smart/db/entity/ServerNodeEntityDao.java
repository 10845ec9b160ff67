/*
 * Maps ServerNodeEntity objects to the SERVER_NODE_ENTITY table for greenDAO's AbstractDao.
 * bindValues writes an entity's seven fields into a statement, readKey and readEntity build or
 * fill an entity from a cursor row, and updateKeyAfterInsert copies the new row id into the
 * entity. Apart from the key, all six columns are nullable TEXT, so every field is both bound and
 * read behind a null check. The column order of Properties, createTable, the bind indexes and the
 * cursor offsets must stay the same.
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
 * DAO for table "SERVER_NODE_ENTITY", in the form greenDAO generates.
 */
public class ServerNodeEntityDao extends AbstractDao<ServerNodeEntity, Long> {

    public static final String TABLENAME = "SERVER_NODE_ENTITY";

    /**
     * Positions 0 to 6 equal the cursor offsets and the bind indexes minus one; only Id is flagged
     * as primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Web = new Property(2, String.class, "web", false, "WEB");
        public final static Property P2p = new Property(3, String.class, "p2p", false, "P2P");
        public final static Property S3 = new Property(4, String.class, "s3", false, "S3");
        public final static Property Region = new Property(5, String.class, "region", false, "REGION");
        public final static Property Ss = new Property(6, String.class, "ss", false, "SS");
    }

    public ServerNodeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_NODE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ACCOUNT\" TEXT ," +
                "\"WEB\" TEXT ," +
                "\"P2P\" TEXT ," +
                "\"S3\" TEXT ," +
                "\"REGION\" TEXT ," +
                "\"SS\" TEXT );");
        // Keeps at most one row per account; rows whose account is NULL are not treated as
        // duplicates by SQLite.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SERVER_NODE_ENTITY_ACCOUNT ON \"SERVER_NODE_ENTITY\"" +
                " (\"ACCOUNT\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_NODE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerNodeEntity entity) {
        // Clearing first makes a skipped null field go in as NULL rather than keep the previous
        // entity's value on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound so an insert gets a new AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        String web = entity.getWeb();
        if (web != null) {
            stmt.bindString(3, web);
        }
        String p2p = entity.getP2p();
        if (p2p != null) {
            stmt.bindString(4, p2p);
        }
        String s3 = entity.getS3();
        if (s3 != null) {
            stmt.bindString(5, s3);
        }
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(6, region);
        }
        // SS is the last column: bind index 7 here and cursor offset 6 in readEntity.
        String ss = entity.getSs();
        if (ss != null) {
            stmt.bindString(7, ss);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does, field for field.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerNodeEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        String web = entity.getWeb();
        if (web != null) {
            stmt.bindString(3, web);
        }
        String p2p = entity.getP2p();
        if (p2p != null) {
            stmt.bindString(4, p2p);
        }
        String s3 = entity.getS3();
        if (s3 != null) {
            stmt.bindString(5, s3);
        }
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(6, region);
        }
        String ss = entity.getSs();
        if (ss != null) {
            stmt.bindString(7, ss);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ServerNodeEntity readEntity(Cursor cursor, int offset) {
        ServerNodeEntity entity = new ServerNodeEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ServerNodeEntity entity, int offset) {
        // Each column here may be NULL, so every read checks isNull first and a NULL comes back as
        // a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setP2p(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setS3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSs(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ServerNodeEntity entity, long rowId) {
        // Copies the inserted row's id into the entity, so later updates and deletes by key reach
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ServerNodeEntity entity) {
        // Null for a null entity or one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ServerNodeEntity entity) {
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
