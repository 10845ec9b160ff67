/*
 * Keeps user accounts in a SQLite table that gives each distinct account an autoincremented
 * integer id. An instance carries one account name: save inserts it, getUid looks up its id, and
 * delete removes it. getAllUsers logs every stored row, and getSQLCreateTable supplies the DDL.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;

public class UserEntity implements BaseTable {
    public static final String TABLE_NAME = UserEntity.class.getSimpleName();
    public static final String COLUMN_NAME_ACCOUNT = "account";
    public static final String COLUMN_NAME_ID = "_id";

    /**
     * The UNIQUE constraint on account means a second save of the same account is refused by the
     * database.
     */
    private static final String TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
            COLUMN_NAME_ACCOUNT + " TEXT UNIQUE," +
            COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT " +
            ")";

    /**
     * Filled only by getAllUsers; instances created for save, getUid or delete keep 0.
     */
    private int _id;
    private String account;

    public UserEntity(String account) {
        this.account = account;
    }

    public UserEntity() {
    }

    @Override
    public long save(Context context) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_ACCOUNT, account);
        FirmwaveDbHelper firmwaveDbHelper = new FirmwaveDbHelper(context);
        // Plain insert reports a refused row, such as a duplicate account, by returning -1 instead
        // of throwing. That value is logged and returned.
        long insert = firmwaveDbHelper.getDb().insert(TABLE_NAME, null, values);
        LogUtil.d(TABLE_NAME, "save num row :" + insert);
        return insert;
    }

    /**
     * 获取用户的uid
     *
     * @param context
     * @return
     */
    public int getUid(Context context) {
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        // Binds the instance's account as the only argument, so the account must be set, through
        // the one-argument constructor, before calling this.
        Cursor c = db.query(TABLE_NAME, null, COLUMN_NAME_ACCOUNT + "=?", new String[]{account}, null, null, null);
        try {
            if (c != null) {
                // UNIQUE allows at most one match, so the body returns on its first pass. An empty
                // cursor ends the loop and gives -1.
                while (c.moveToFirst()) {
                    return c.getInt(c.getColumnIndex(COLUMN_NAME_ID));
                }
            }
        } catch (Exception e) {
            return -1;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return -1;
    }


    /**
     * Returns the number of rows removed: 1 if the account existed and 0 if not.
     */
    public int delete(Context context) {
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        int delete = db.delete(TABLE_NAME, COLUMN_NAME_ACCOUNT + "=?", new String[]{account});
        LogUtil.d(TABLE_NAME, "delete num row :" + delete);
        return delete;
    }

    /**
     * Collects all rows first and logs them after the cursor is closed, under FirmUpgradeDao's
     * tag. It returns nothing.
     */
    public static void getAllUsers(Context context) {
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();

        ArrayList<UserEntity> users = new ArrayList<>();
        Cursor c = db.query(TABLE_NAME, null, null, null, null, null, null);
        try {
            if (c != null) {
                while (c.moveToNext()) {
                    String account = c.getString(c.getColumnIndex(COLUMN_NAME_ACCOUNT));
                    int uid = c.getInt(c.getColumnIndex(COLUMN_NAME_ID));
                    UserEntity entity = new UserEntity(account);
                    entity._id = uid;
                    users.add(entity);
                }
            }
        } catch (Exception e) {
            // 读取失败时只输出已读到的用户
        } finally {
            if (c != null) {
                c.close();
            }
        }

        for (UserEntity entity : users) {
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
        return "UserEntity : _id = " + _id + "; account = " + account;
    }
}
