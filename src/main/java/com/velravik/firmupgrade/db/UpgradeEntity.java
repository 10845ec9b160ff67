/*
 * Stores a per-device upgrade state and upgrade time in a SQLite table keyed by device id. An
 * instance carries one device's values: save inserts a first row, and update rewrites the state
 * and time of the row with that device id. Static readers return a single device's state or time,
 * or a map of states for a list of devices. Each call gets its database from a new
 * FirmwaveDbHelper.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UpgradeTable 升级结果表
 */
public class UpgradeEntity implements BaseTable{

    public static final String TABLE_NAME = UpgradeEntity.class.getSimpleName();
    public static final String COLUMN_NAME_DEVICE_ID = "device_id";
    public static final String COLUMN_NAME_UPGRADE_STATE = "state";
    public static final String COLUMN_NAME_UPGRADE_TIME = "upgrade_time";

    /**
     * device_id is the primary key, so there is at most one row per device. A missing state is
     * stored as 0.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME +
            "(" +
            COLUMN_NAME_DEVICE_ID + " varchar(40) primary key," +
            COLUMN_NAME_UPGRADE_STATE + " integer default 0," +
            COLUMN_NAME_UPGRADE_TIME + " integer " +
            ")";

    private String deviceId;
    private int state;
    private long upgradeTime;

    public UpgradeEntity(){};
    public UpgradeEntity(String deviceId , int state , long upgradeTime){
        this.deviceId = deviceId;
        this.state = state;
        this.upgradeTime = upgradeTime;
    }


    @Override
    public String getSQLCreateTable() {
        return TABLE_SQL;
    }

    /**
     * Because device_id is the primary key and CONFLICT_IGNORE is used, saving a device that
     * already has a row leaves that row as it was. Changes to an existing device must go through
     * update.
     */
    @Override
    public long save(Context context) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_DEVICE_ID, deviceId);
        values.put(COLUMN_NAME_UPGRADE_STATE, state);
        values.put(COLUMN_NAME_UPGRADE_TIME, upgradeTime);
        return new FirmwaveDbHelper(context).getDb().insertWithOnConflict(TABLE_NAME,null ,values , SQLiteDatabase.CONFLICT_IGNORE );
    }


    /**
     * 更新一条数据
     *
     * @param context
     * @return
     */
    public long update(Context context) {
        // The device id is only used in the WHERE clause, so this cannot move a row to another
        // device. The result is 0 when the device has no row yet, in which case save is needed
        // first.
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_UPGRADE_STATE, state);
        values.put(COLUMN_NAME_UPGRADE_TIME, upgradeTime);
        return new FirmwaveDbHelper(context).getDb().update(TABLE_NAME,values , COLUMN_NAME_DEVICE_ID +"=?" ,new String[]{deviceId});
    }

    /**
     * 获取设备升级状态
     *
     * @param context
     * @param deviceId
     * @return
     */
    public static int getUpgradeState(Context context, String deviceId) {
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_NAME_DEVICE_ID + "=?", new String[]{deviceId}, null, null, null);
        try {
            if (cursor != null) {
                // The primary key allows at most one match. An empty cursor ends the loop and
                // falls through to the final return of 0.
                while (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_UPGRADE_STATE));
                }
            }
        } catch (Exception e) {
            // 0 is returned for a missing row, a read error and a stored state of 0 alike, so
            // callers cannot tell these cases apart from the result.
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * A null list returns an empty map without touching the database. Devices in the list with no
     * row are absent from the map rather than mapped to 0.
     */
    public static Map<String, Integer> getDevsUpgradestates(Context context , List<String> deviceIds){
        HashMap<String, Integer> devs = new HashMap<>();
        if(deviceIds == null){
            return devs;
        }

        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        // Reads every row and filters in memory, so each row costs a List.contains scan. For
        // example, with ids ["a","b"] and rows a=2 and c=1, the result is {a=2}.
        Cursor cursor = db.query(TABLE_NAME,null ,null ,null ,null,null ,null);
        try{
            if(cursor!=null){
                while(cursor.moveToNext()){
                    String devId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_DEVICE_ID));
                    int state = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_UPGRADE_STATE));
                    if(deviceIds.contains(devId)){
                        devs.put(devId ,state);
                    }
                }
            }
        }catch (Exception e){
            // 读取失败时返回已读到的状态
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return devs;
    }

    /**
     * 获取设备升级时间
     *
     * @param context
     * @param deviceId
     * @return
     */
    public static long getUpgradeTime(Context context, String deviceId) {
        // Same lookup as getUpgradeState. It also returns 0 both when the device has no row and
        // when reading fails.
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_NAME_DEVICE_ID + "=?", new String[]{deviceId}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToFirst()) {
                    return cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_UPGRADE_TIME));
                }
            }
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

}
