/*
 * Creates the SQLite file service.db with a single promotion table at schema version 1, shared
 * process-wide through one lazily built helper; the upgrade and downgrade hooks leave the schema
 * as it is.
 */
package com.velravik.sdk.cloud.v5.promotions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PromotionDBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_TABLE_NAME = "promotion";
    private static final String DATABASE_NAME = "service.db";
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + DATABASE_TABLE_NAME;
    private static volatile PromotionDBHelper mInstance;

    private PromotionDBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * Double-checked locking on the volatile field builds one helper; the context of the first
     * call is kept and later contexts are ignored.
     */
    public static PromotionDBHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PromotionDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new PromotionDBHelper(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // happen_day stores the Promotion yyyyMMddHH integer and _id is assigned automatically;
        // nothing makes a device and activity pair unique.
        String sql = "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_NAME + "(_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", " + "device_id VARCHAR" + ", " + "activity_id INTEGER" + ", " + "happen_day INTEGER)";
        db.execSQL(sql);
    }
}
