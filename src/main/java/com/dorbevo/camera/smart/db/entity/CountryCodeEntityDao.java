/*
 * Maps CountryCodeEntity to its table: it creates and drops the table and binds fields to
 * statements and reads cursor columns back in a single fixed column order, id, account, country
 * code. Keys are the autoincrement _id, copied into the entity after an insert.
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
 * DAO for table "COUNTRY_CODE_ENTITY", in the form greenDAO generates.
 */
public class CountryCodeEntityDao extends AbstractDao<CountryCodeEntity, Long> {

    public static final String TABLENAME = "COUNTRY_CODE_ENTITY";

    public static class Properties {
        /**
         * The first number is the column position: readEntity reads offset plus this number, and
         * bindValues binds it plus one, since statement parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property CountryCode = new Property(2, String.class, "countryCode", false, "COUNTRY_CODE");
    }

    public CountryCodeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // constraint adds IF NOT EXISTS to both statements, so an existing table and index are
        // kept.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY_CODE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ACCOUNT\" TEXT ," +
                "\"COUNTRY_CODE\" TEXT );");
        // One row per account: a second insert for the same account fails unless it replaces the
        // row.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COUNTRY_CODE_ENTITY_ACCOUNT ON \"COUNTRY_CODE_ENTITY\"" +
                " (\"ACCOUNT\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY_CODE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CountryCodeEntity entity) {
        // Clearing first makes each null field go in as NULL; a null id lets SQLite assign a new
        // _id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(3, countryCode);
        }
    }

    /**
     * Same binding as the overload above, for a plain Android SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CountryCodeEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(3, countryCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CountryCodeEntity readEntity(Cursor cursor, int offset) {
        CountryCodeEntity entity = new CountryCodeEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CountryCodeEntity entity, int offset) {
        // Null columns stay null in the entity instead of becoming 0 or an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountryCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(CountryCodeEntity entity, long rowId) {
        // Copies the row id SQLite assigned, so the entity has its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CountryCodeEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CountryCodeEntity entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
