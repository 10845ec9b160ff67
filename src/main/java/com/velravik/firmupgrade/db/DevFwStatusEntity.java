/*
 * Maps one row of the DevFwStatusEntity SQLite table, which records, per user, device and firmware
 * type, the current and newest firmware row ids, a new-version flag and an upgrade grade type.
 * Instances are filled field by field or through the seven-argument constructor and then written
 * with save() or update(). The query methods rebuild instances from cursors. Every method opens
 * the database through a fresh FirmwaveDbHelper, whose getDb() turns on foreign keys so the
 * cascade clauses in the schema take effect, and update() logs the whole table afterwards through
 * findAllInfos().
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DevFwStatusEntity implements BaseTable{
	
	/**
	 *     TABLE_SQL 建表语句
	 */
	private static final String TABLE_NAME = "DevFwStatusEntity";
	
	/**
	 * With foreign keys on, deleting the referenced UserEntity row or FirmwaveInfoEntity row also
	 * deletes this row. Only _id is unique, so two saves for the same device and fw_type produce
	 * two rows.
	 */
	private static final String TABLE_SQL = "create table "
			+ TABLE_NAME
			+ "("
			+ "_id integer primary key autoincrement,device_id varchar(40),uid integer,current_fw_id integer,newest_fw_id integer,has_new_version integer,fw_type integer,upgrade_type integer,"
			+ "foreign key (uid) references " + UserEntity.TABLE_NAME + " (_id) on delete cascade,"
            + "foreign key (current_fw_id) references " + FirmwaveInfoEntity.TABLE_NAME + " (_id) on delete cascade)";
	
	/**
	 * Row _id. Only findAllInfos() sets it, so entities from the other queries and from the
	 * constructors keep 0.
	 */
	public int id;
	public String deviceId;
	/**
	 * Stored in the uid column, which references the _id of UserEntity.
	 */
	public int uid;
	/**
	 * 当前固件_id
	 */
	public int currentFwId;
	/**
	 * 最新固件_id
	 */
	public int newestFwId;
	/**
	 * 是否有新版本
	 */
	public boolean hasNewVersion;
	/**
	 * 固件类型
	 */
	public int type;
	
	/**
	 * 固件分级类型
	 */
	public int gradeType;
	
	private static final String COLUMN_DEVICE_ID = "device_id";
	
	private static final String COLUMN_CURRENT_FW_ID = "current_fw_id";
	private static final String COLUMN_NEWEST_FW_ID = "newest_fw_id";
	private static final String COLUMN_ACCOUNT_UID = "uid";
	private static final String COLUMN_HAS_NEW_VERSION = "has_new_version";
	private static final String COLUMN_FW_TYPE = "fw_type";
	private static final String COLUMN_UPGRADE_TYPE = "upgrade_type";
	private static final String COLUMN_NAME_ID = "_id";
	
	public DevFwStatusEntity(){
		
	}
	
	
	/**
	 * Sets every field except id, which stays 0; the GradeType argument goes to gradeType.
	 */
	public DevFwStatusEntity(String deviceId, int uid, int currentFwId, int newestFwId, boolean hasNewVersion, int type,
			int GradeType){
		this.deviceId = deviceId;
		this.uid = uid;
		this.currentFwId = currentFwId;
		this.newestFwId = newestFwId;
		this.hasNewVersion = hasNewVersion;
		this.type = type;
		
		this.gradeType = GradeType;
	}
	
	

	/**
	 * 保存固件信息
	 * @param context 上下文
	 */
	@Override
	public long save(Context context){
		//保存设备固件状态信息
		ContentValues values = new ContentValues();
		// _id is left out of the values so SQLite assigns it.
		values.put(COLUMN_ACCOUNT_UID, uid);
		values.put(COLUMN_DEVICE_ID, deviceId);
		values.put(COLUMN_CURRENT_FW_ID, currentFwId);
		values.put(COLUMN_NEWEST_FW_ID, newestFwId);
		// SQLite has no boolean type, so the flag is stored as 1 or 0, and the readers here treat
		// only 1 as true.
		values.put(COLUMN_HAS_NEW_VERSION, hasNewVersion ? 1:0);
		values.put(COLUMN_FW_TYPE, type);
		values.put(COLUMN_UPGRADE_TYPE, gradeType);
		SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
		
		// The result is the new row id, or -1 when the insert is ignored or fails.
		long index =  db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
		
		LogUtil.d("dwj", "uid = " + uid + "; deviceId = " + deviceId + "; currentFwId = " + currentFwId + "; newestFwId = " + newestFwId +";new_version = " + hasNewVersion + "; fwType = " + type + "; effectRow :" + index);
		return index;
	}

	/**
	 * 更新版本信息
	 */
	public long update(Context context){
		// All columns except _id are written to every row matching deviceId and type. uid is
		// written but not matched, so the update reaches matching rows of any uid.
		ContentValues values = new ContentValues();
		values.put(COLUMN_ACCOUNT_UID, uid);
		values.put(COLUMN_DEVICE_ID, deviceId);
		values.put(COLUMN_CURRENT_FW_ID, currentFwId);
		values.put(COLUMN_NEWEST_FW_ID, newestFwId);
		values.put(COLUMN_HAS_NEW_VERSION, hasNewVersion ? 1:0);
		values.put(COLUMN_FW_TYPE, type);
		values.put(COLUMN_UPGRADE_TYPE, gradeType);
		SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
		
		// The result is the number of rows changed, or 0 when no row has this device_id and
		// fw_type.
		long update = db.update(TABLE_NAME, values, "device_id=? AND fw_type=?", new String[]{deviceId, String.valueOf(type)});
		
		LogUtil.d("dwj", "update currentFwId  = " + currentFwId + "; newestFwid = " + newestFwId + "; update = " + update);
		
		// Every update dumps the whole table to the log, which costs a second full-table query.
		findAllInfos(context);
		
		return update;
	}


	/**
	 * 查询某个设备固件信息
	 */
	public List<DevFwStatusEntity> queryStatusByDevId(Context context, int uid, String deviceId){
		// Collects one entity per stored row for this device and uid. Several fw_type values give
		// several entries, and no match gives an empty list.
		List<DevFwStatusEntity> devStatusList = new ArrayList<>();
		FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
		SQLiteDatabase db = helper.getDb();

		// 查询设备固件信息

		Cursor cursor = db.query(TABLE_NAME, null, "device_id=? And uid=?", new String[]{deviceId, String.valueOf(uid)}, null, null, null);

		try {
			if (cursor != null) {
				while (cursor.moveToNext()) {

					int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
					int curId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int newVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION));
                    int newId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
					int GradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));


					// deviceId and uid come from the arguments, not the cursor. The _id read into
					// id is not copied, so each result's id is 0. For example, a has_new_version
					// of 1 gives true and 0 gives false.
					DevFwStatusEntity info = new DevFwStatusEntity(deviceId, uid,
							curId, newId, newVersion == 1 ? true : false, type,GradeType);

					devStatusList.add(info);
					LogUtil.d("dwj", "queryStatusByDevId currentFwId  = " + curId + "; newestFwid = " + newId);
				}
			}
		}catch (Exception e){
			// 出错时返回已读取的部分
		}finally {
			if (cursor != null){
				cursor.close();
			}
		}
		return devStatusList;
	}

	/**
	 * 查询不同type的版本信息
	 * @return 没有记录或出错时返回null
     */
	public static DevFwStatusEntity queryStatusByDevIdAndType(Context context, int uid, String deviceId, int fwtype){
		// Returns null both when nothing matches and after any exception. When several rows match,
		// only the first cursor row is used.
		DevFwStatusEntity devStatus = null;
		FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
		SQLiteDatabase db = helper.getDb();

		// 查询设备固件信息

		Cursor cursor = db.query(TABLE_NAME, null, "device_id=? AND uid=? AND fw_type=?", new String[]{deviceId, String.valueOf(uid),String.valueOf(fwtype)}, null, null, null);

		try {
			if (cursor != null && cursor.moveToFirst()) {

				int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
				int curId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
				int type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
				int newVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION));
				int newId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
				int GradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));

				devStatus = new DevFwStatusEntity(deviceId, uid,
						curId, newId, newVersion == 1 ? true : false, type,GradeType);
			}
		}catch (Exception e){
			devStatus = null;
		}finally {
			if (cursor != null){
				cursor.close();
			}
		}
		return devStatus;
	}


	 /**
	  * Reads every row, including _id, and passes each toString() to LogUtil.d under
	  * FirmUpgradeDao.TAG. Nothing is returned. Rows read before an exception are still logged.
	  */
	 public static void findAllInfos(Context context){
	        
	        List<DevFwStatusEntity> infos = new ArrayList<>();
	        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
	        SQLiteDatabase db = helper.getDb();
	        
	        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
	        DevFwStatusEntity devStatus = null;
	        
	        try {
	            if (cursor != null) {
	                while (cursor.moveToNext()) {
	                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
	                    String deviceId = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICE_ID));
	                    int uid = cursor.getInt(cursor.getColumnIndex(COLUMN_ACCOUNT_UID));
	                    int curId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
	                    int newId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
	                    boolean newVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION)) == 1? true:false;
	                    int type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
						int GradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
	                    
	                    devStatus = new DevFwStatusEntity(deviceId, uid, curId, newId, newVersion, type,GradeType);
	                    
	                    devStatus.id =id;
	                    
	                    infos.add(devStatus);
	                }
	            }
	        } catch (Exception e) {
	            // 出错时仍输出已读取的记录
	        } finally {
	            if (cursor != null) {
	                cursor.close();
	            }
	        }
	        
	        for(DevFwStatusEntity info : infos){
	            LogUtil.d(FirmUpgradeDao.TAG, info.toString());
	        }
	    }


	    @Override
	    public String getSQLCreateTable() {
	        // The statement is logged each time it is requested, including the call from
	        // FirmwaveDbHelper.onCreate().
	        LogUtil.d(TABLE_NAME, TABLE_SQL);
	        return TABLE_SQL;
	    }


	    @Override
	    public String toString() {
	        // gradeType is not part of this string.
	        return "DevFwStatus : id = " + id + "; deviceId = " + deviceId + "; uid = " + uid + "; currentFwId = " + currentFwId + "; newestFwId = " + newestFwId + "; hasNewVersion = " + hasNewVersion + "; fwType = " + type;
	    }

}
