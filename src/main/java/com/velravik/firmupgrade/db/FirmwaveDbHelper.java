/*
 * Opens the firm_wave SQLite database at version 1. On first open it creates the five entity
 * tables from each entity's create statement, and onUpgrade does nothing.
 */
package com.velravik.firmupgrade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.sdk.utils.LogUtil;

public class FirmwaveDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "firm_wave";
    private static final int DB_VERSION = 1;
    
    public FirmwaveDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.d(UserEntity.TABLE_NAME, "onCreate");

        db.execSQL(new UserEntity().getSQLCreateTable());
        db.execSQL(new DevFwStatusEntity().getSQLCreateTable());
        db.execSQL(new FirmwaveInfoEntity().getSQLCreateTable());
        db.execSQL(new FirmwaveFileEntity().getSQLCreateTable());
        db.execSQL(new UpgradeEntity().getSQLCreateTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
    }
    
    /**
     * 获取可以操作的数据库
     */
    public SQLiteDatabase getDb() {
        SQLiteDatabase db = getWritableDatabase();
        // 允许外键
        db.execSQL("PRAGMA foreign_keys = ON;");
        return db;
    }

}
