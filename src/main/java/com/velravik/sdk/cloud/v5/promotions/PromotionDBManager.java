/*
 * Reads and writes Promotion rows through the shared PromotionDBHelper, using one writable
 * database opened in the constructor. Inserts add rows without looking for existing ones. Update
 * and delete match device_id and activity_id together, so they touch every row for that pair.
 * Queries turn each row back into a new Promotion, and closeDB closes the database object this
 * manager holds.
 */
package com.velravik.sdk.cloud.v5.promotions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PromotionDBManager {
    private PromotionDBHelper helper;
    private SQLiteDatabase db;

    public PromotionDBManager(Context context) {
        helper = PromotionDBHelper.getInstance(context);
        // Opening the database runs onCreate the first time, so the table exists before any other
        // method here runs.
        db = helper.getWritableDatabase();
    }

    public void insert(Promotion promotion) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("device_id", promotion.deviceId);
        contentValues.put("activity_id", promotion.activityId);
        contentValues.put("happen_day", promotion.yyyyMMddHH);
        // The returned row id, which is -1 on failure, is discarded.
        db.insert(PromotionDBHelper.DATABASE_TABLE_NAME, null, contentValues);
    }

    public void insert(List<Promotion> promotionList) {
        // One transaction wraps all inserts so they commit together; if any insert throws,
        // endTransaction runs without setTransactionSuccessful and rolls them back.
        db.beginTransaction();  //手动设置开始事务
        try {
            for (Promotion entity : promotionList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("device_id", entity.deviceId);
                contentValues.put("activity_id", entity.activityId);
                contentValues.put("happen_day", entity.yyyyMMddHH);
                db.insert(PromotionDBHelper.DATABASE_TABLE_NAME, null, contentValues);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();    //处理完成
        }
    }


    public void update(Promotion promotion) {
        ContentValues values = new ContentValues();
        // Only happen_day changes; deviceId and activityId select the rows.
        values.put("happen_day", promotion.yyyyMMddHH);

        // activityId is bound as text; SQLite converts it for the INTEGER column, so "7" matches a
        // stored 7.
        db.update(PromotionDBHelper.DATABASE_TABLE_NAME, values, "device_id = ? and activity_id = ?", new String[]{promotion.deviceId, String.valueOf(promotion.activityId)});
    }

    public void delete(Promotion promotion) {
        db.delete(PromotionDBHelper.DATABASE_TABLE_NAME, "device_id = ? and activity_id = ?", new String[]{promotion.deviceId, String.valueOf(promotion.activityId)});
    }

    /*
        查询所有数据
     */
    public List<Promotion> query() {
        ArrayList<Promotion> promotions = new ArrayList<Promotion>();
        String sql = "SELECT * FROM " + PromotionDBHelper.DATABASE_TABLE_NAME;

        // An empty table gives an empty list, never null.
        Cursor cursor = db.rawQuery(sql, null);
        Promotion entity;
        while (cursor.moveToNext()) {
            entity = new Promotion();
            entity.deviceId = cursor.getString(cursor.getColumnIndex("device_id"));
            entity.activityId = cursor.getInt(cursor.getColumnIndex("activity_id"));
            entity.yyyyMMddHH = cursor.getInt(cursor.getColumnIndex("happen_day"));
            promotions.add(entity);
        }
        cursor.close();
        return promotions;
    }

    public List<Promotion> queryByDeviceId(String deviceId) {
        ArrayList<Promotion> promotions = new ArrayList<Promotion>();
        String sql = "SELECT * FROM " + PromotionDBHelper.DATABASE_TABLE_NAME + " WHERE device_id = ?";

        // Only exact device_id matches are returned, possibly several rows for one activity
        // because inserts do not deduplicate.
        Cursor cursor = db.rawQuery(sql, new String[]{deviceId});
        Promotion entity;
        while (cursor.moveToNext()) {
            entity = new Promotion();
            entity.deviceId = cursor.getString(cursor.getColumnIndex("device_id"));
            entity.activityId = cursor.getInt(cursor.getColumnIndex("activity_id"));
            entity.yyyyMMddHH = cursor.getInt(cursor.getColumnIndex("happen_day"));
            promotions.add(entity);
        }
        cursor.close();
        return promotions;
    }


    public void closeDB() {
        db.close();
    }
}
