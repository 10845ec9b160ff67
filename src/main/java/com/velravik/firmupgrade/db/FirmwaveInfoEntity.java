/*
 * Maps firmware records to and from a SQLite table, one row per version and type pair, with a
 * changelog and a file id. Callers fill the public fields and then call save, update, getFirmId or
 * delete; getFirmId and delete look rows up by version plus type, while update and queryFirmwave
 * use the numeric `_id`. Each call gets its database from a new FirmwaveDbHelper, so instances
 * hold no open handle between calls. getSQLCreateTable supplies the DDL, and the two read-all and
 * single-row readers rebuild entities from cursor columns.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;

public class FirmwaveInfoEntity implements BaseTable {

    public static final String TABLE_NAME = FirmwaveInfoEntity.class.getSimpleName();
    public static final String COLUME_NAME_ID = "_id";

    private static final String COLUME_NAME_FIRMWAVE_VERSION = "version";
    private static final String COLUME_NAME_FIRMWAVE_CHANGELOG = "changelog";
    private static final String COLUME_NAME_FIRMWAVE_TYPE = "fwType";
    private static final String COLUMN_NAME_FIRMWAVE_URL = "url";
    private static final String COLUMN_NAME_FIRMWAVE_FILE_ID = "fid";
    private static final String COLUMN_NAME_FIRMWAVE_MD5 = "md5";

    /**
     * Creates five columns: `_id`, version, fwType, changelog and fid. The url and md5 fields have
     * no column here, so save and update never write them and the readers never fill them.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME +
            "(" +
            COLUME_NAME_ID + " integer primary key autoincrement," +
            COLUME_NAME_FIRMWAVE_VERSION + " text," +
            COLUME_NAME_FIRMWAVE_TYPE + " integer," +
            COLUME_NAME_FIRMWAVE_CHANGELOG + " text," +
            COLUMN_NAME_FIRMWAVE_FILE_ID + " text" +
            ")";
    /**
     * Row id, filled only by queryFirmwave and findAllFirmwaves; entities built directly by a
     * caller keep 0 here.
     */
    private int id;
    public String version;
    public String changeLog;
    public int type;
    public String url;
    public String fileId;
    public String md5;

    public FirmwaveInfoEntity() {
    }

    public FirmwaveInfoEntity(String version, String changeLog, int type, String fileId) {
        this.version = version;
        this.changeLog = changeLog;
        this.type = type;
        this.fileId = fileId;
    }

    /**
     * Writes version, changelog, type and file id as a new row; `_id` is assigned by the
     * autoincrement column. With CONFLICT_IGNORE, a row the database refuses gives -1 instead of
     * an exception, so callers should check the result before trusting it as a row id.
     */
    @Override
    public long save(Context context) {
        ContentValues values = new ContentValues();
        values.put(COLUME_NAME_FIRMWAVE_VERSION, version);
        values.put(COLUME_NAME_FIRMWAVE_CHANGELOG, changeLog);
        values.put(COLUME_NAME_FIRMWAVE_TYPE, type);
        values.put(COLUMN_NAME_FIRMWAVE_FILE_ID, fileId);
        LogUtil.e("fwlog", "save romVerison = " + version + "; changeLog = " + changeLog);
        return new FirmwaveDbHelper(context).getDb().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * 更新指定 id 的固件信息
     * @param context
     * @param firmId
     * @return
     */
    public long update(Context context , int firmId) {
        // Rewrites all four stored columns from this instance, so any field left null overwrites
        // the saved value with null.
        ContentValues values = new ContentValues();
        values.put(COLUME_NAME_FIRMWAVE_VERSION, version);
        values.put(COLUME_NAME_FIRMWAVE_CHANGELOG, changeLog);
        values.put(COLUME_NAME_FIRMWAVE_TYPE, type);
        values.put(COLUMN_NAME_FIRMWAVE_FILE_ID, fileId);
        // The id is sent as text, e.g. firmId 7 becomes the argument "7". The result is the number
        // of rows changed, 0 when no row has that id.
        int up = new FirmwaveDbHelper(context).getDb().update(TABLE_NAME,values,COLUME_NAME_ID + "=? ", new String[]{firmId + ""});
        LogUtil.e("fwlog", "update romVerison = " + version + "; changeLog = " + changeLog +";updateresult = " + up);
        return up;
    }

    /**
     * 按版本和类型查询固件 id，未找到时返回 -1
     *
     * @param context
     * @return
     */

    public int getFirmId( Context context) {
        // The lookup key is version and type together; e.g. version "1.2" with type 3 binds the
        // arguments {"1.2", "3"}.
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        Cursor c = db.query(TABLE_NAME, null,
                COLUME_NAME_FIRMWAVE_VERSION + "=? And "+COLUME_NAME_FIRMWAVE_TYPE +"=?", new String[]{version,String.valueOf(type)}, null, null, null);
        try {
            if (c != null) {
                // The loop body returns on its first pass, so if several rows share a version and
                // type, only the first row's id comes back.
                while (c.moveToNext()) {

                    return c.getInt(c.getColumnIndex(COLUME_NAME_ID));
                }
            }

            return -1;
        } catch (Exception e) {
            return -1;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }


    /**
     * Removes every row matching this version and type, not one chosen by id, and returns how many
     * rows went.
     */
    public long delete(Context context) {
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        return db.delete(TABLE_NAME, COLUME_NAME_FIRMWAVE_VERSION + "=? and "+COLUME_NAME_FIRMWAVE_TYPE +"=?", new String[]{version,String.valueOf(type)});
    }

    public FirmwaveInfoEntity queryFirmwave(Context context,int firmId){
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        // Expects at most one row, since `_id` is the primary key.
        Cursor c = db.query(TABLE_NAME, null, COLUME_NAME_ID + "=?", new String[]{String.valueOf(firmId)}, null, null, null);
        try {
            if (c != null) {
                // moveToFirst returns false on an empty cursor, which ends the loop and leads to
                // the null return. Otherwise the body returns at once, so the loop never repeats.
                while (c.moveToFirst()) {
                    String version = c.getString(c.getColumnIndex(COLUME_NAME_FIRMWAVE_VERSION));
                    String changeLog = c.getString(c.getColumnIndex(COLUME_NAME_FIRMWAVE_CHANGELOG));
                    int type = c.getInt(c.getColumnIndex(COLUME_NAME_FIRMWAVE_TYPE));
                    String fileId = c.getString(c.getColumnIndex(COLUMN_NAME_FIRMWAVE_FILE_ID));
                    FirmwaveInfoEntity entity = new FirmwaveInfoEntity(version, changeLog, type, fileId);
                    LogUtil.e("fwlog","queryFirmwave fileId  = "+fileId+",version = " + version + "; changeLog = " + changeLog);
                    // The id is taken from the argument rather than read from the cursor; it
                    // equals the row's `_id` because the query matched on it.
                    entity.id = firmId;
                    return entity ;
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }


    /**
     * Reads the whole table into a list and logs each entry after the cursor is closed, under
     * FirmUpgradeDao's tag. It returns nothing, so its only effect is log output.
     */
    public static void findAllFirmwaves(Context context) {
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();

        ArrayList<FirmwaveInfoEntity> entities = new ArrayList<>();

        Cursor c = db.query(TABLE_NAME, null, null, null, null, null, null);
        try {
            if (c != null) {
                while (c.moveToNext()) {
                    int id = c.getInt(c.getColumnIndex(COLUME_NAME_ID));
                    String version = c.getString(c.getColumnIndex(COLUME_NAME_FIRMWAVE_VERSION));
                    String changeLog = c.getString(c.getColumnIndex(COLUME_NAME_FIRMWAVE_CHANGELOG));
                    int type = c.getInt(c.getColumnIndex(COLUME_NAME_FIRMWAVE_TYPE));
                    String fileId = c.getString(c.getColumnIndex(COLUMN_NAME_FIRMWAVE_FILE_ID));
                    FirmwaveInfoEntity entity = new FirmwaveInfoEntity(version, changeLog, type, fileId);
                    entity.id = id;
                    entities.add(entity);
                }
            }
        } catch (Exception e) {
            // 读取失败时只输出已读到的记录
        } finally {
            if (c != null) {
                c.close();
            }
        }

        for (FirmwaveInfoEntity entity : entities) {
            LogUtil.d(FirmUpgradeDao.TAG, entity.toString());
        }
    }

    @Override
    public String getSQLCreateTable() {
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    @Override
    public String toString() {
        // Prints id, version, changelog, type and file id; url and md5 are left out.
        return "FirmWaveInfo : id = " + id + "; version = " + version + "; changeLog = " + changeLog + "; fwType = " + type
                +";fileId = " + fileId;
    }
}
