/*
 * Stores firmware file records, each keyed by its url plus md5 and carrying a text _id, a file
 * name and a path. updateFirmFileInfo() looks up the url and md5 pair through queryFirmwaveFile().
 * It then either rewrites that row's name and path, or builds a new entity with a random UUID id
 * and calls save(). getFid() and queryFirmwaveFileById() map between the pair and the id, and
 * findAllFileInfos() writes the table to the log. Each method opens the database through a new
 * FirmwaveDbHelper.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirmwaveFileEntity implements BaseTable {

    private static String TABLE_NAME = "FirmwaveFileEntity";
    
    /**
     * The composite key lets each (md5, url) pair occur once, and _id is unique too, so under
     * CONFLICT_IGNORE a save that repeats either is skipped.
     */
    private static final String TABLE_SQL = 
            "create table " +  TABLE_NAME
            + " (" 
            +  "_id text unique,"
            + "name text,"
            + "path text," 
            + "md5 varchar(40),"
            + "url text,"
            + "primary key (md5,url)" 
            + ")";
    
    
    
    
    public static final String COLUMN_NAME_ID = "_id"; 
    public static final String COLUMN_NAME_FILE_NAME = "name";
    public static final String COLUMN_NAME_FILE_PATH = "path";
    
    public static final String COLUMN_NAME_FILE_MD5 = "md5";
    public static final String COLUMN_NAME_FILE_URL = "url";
    
    /**
     * Holds a random UUID string when created by updateFirmFileInfo(); save() stores it as given,
     * null included.
     */
    public String id;
    public String fileName;
    public String filePath;
    public String md5;
    public String url;
    
    public FirmwaveFileEntity() {
    }
    
    
    /**
     * Sets all five fields directly; findAllFileInfos() uses it to rebuild rows.
     */
    public FirmwaveFileEntity(String id, String fileName, String filePath, String md5, String url) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.md5 = md5;
        this.url = url;
    }


    @Override
    public String getSQLCreateTable() {
        return TABLE_SQL;
    }

    @Override
    public long save(Context context) {
        //保存 
        ContentValues values = new ContentValues();
        // Null name, path, md5 and url are stored as empty strings, while id goes in unchanged.
        values.put(COLUMN_NAME_FILE_NAME, fileName == null ? "" : fileName);
        values.put(COLUMN_NAME_FILE_PATH, filePath == null ? "":filePath);
        values.put(COLUMN_NAME_FILE_MD5, md5 == null ? "" : md5);
        values.put(COLUMN_NAME_FILE_URL, url == null ? "":url);
        values.put(COLUMN_NAME_ID, id);
        
        
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        // The result is the new rowid, or -1 when the insert fails or is ignored because the md5
        // and url pair or the _id already exists.
        long index = db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        LogUtil.d("dwj", "save  :" + index);
       
        return index;
    }
    
    
    /**
     * 通过fid查询
     */
    public FirmwaveFileEntity queryFirmwaveFileById(Context context, String fid){
    	
    	// This instance method reads no fields. It returns null when no row has this _id or when
    	// reading throws.
    	FirmwaveFileEntity bean = null;
    	
    	FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        String selection = "_id=?";
        String[] selectArgs = new String[]{fid};
        Cursor cursor = db.query(TABLE_NAME, null, selection, selectArgs, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                String filename = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                String filePath = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                String md5 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_MD5));
                String url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_URL));
                
                bean = new FirmwaveFileEntity();
                // The id is copied from the argument and the other fields from the row.
                bean.id = fid;
                bean.filePath = filePath;
                bean.fileName = filename;
                bean.md5 = md5;
                bean.url = url;
            }
        } catch (Exception e) {
            bean = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;
    }


    /**
     * 查询固件路径
     */
    public static FirmwaveFileEntity queryFirmwaveFile(Context context, String url, String md5){
        
        // At most one row can match because md5 and url form the primary key. Null means no match
        // or a read error.
        FirmwaveFileEntity bean = null;
        
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        String selection = "url=? and md5=?";
        String[] selectArgs = new String[]{url, md5};
        Cursor cursor = db.query(TABLE_NAME, null, selection, selectArgs, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                String filename = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                String filePath = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                
                bean = new FirmwaveFileEntity();
                bean.id = id;
                bean.fileName = filename;
                bean.filePath = filePath;
                // md5 and url are taken from the arguments, which equal the stored values of the
                // matched row.
                bean.md5 = md5;
                bean.url = url;
            }
        } catch (Exception e) {
            bean = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;
    }
    
    
    /**
     * The meaning of the result depends on the branch. For an existing pair it is the number of
     * updated rows, for example 1. For a new pair it is the rowid from save(), or -1 when the
     * insert was skipped. Unlike save(), a null fileName or filePath on the update branch is
     * written as SQL NULL.
     */
    public static long updateFirmFileInfo(Context context, String url, String md5, String fileName, String filePath){
        long index = -1;
        
    	FirmwaveFileEntity firm = queryFirmwaveFile(context, url, md5);
    	if(firm != null){
    		//更新数据文件信息
    		SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
    		String whereClause = "md5=? and url=?";
    		String[] whereArgs = new String[]{md5, url};
    		
    		//更新文件名，文件路径
    		ContentValues values = new ContentValues();
    		values.put(COLUMN_NAME_FILE_NAME, fileName);
    		values.put(COLUMN_NAME_FILE_PATH, filePath);
    		
    		// Only name and path change. _id, md5 and url keep their stored values, so the id
    		// stays the same for this pair.
    		index = db.update(TABLE_NAME, values, whereClause, whereArgs);
    	}else{
    		//插入新的记录
    		firm = new FirmwaveFileEntity();
    		// 生成唯一ID
            String idString = UUID.randomUUID().toString();
            firm.id = idString;
            firm.url = url;
            firm.md5 = md5;
            firm.fileName = fileName;
            firm.filePath = filePath;
            
            index = firm.save(context);
    	}
    	return index;
    }
    
    
    /**
     * 查询文件ID
     */
    public static String getFid(Context context, String url, String md5){
        
    	String mFid = null;
    	// A null or empty url or md5 skips the query and returns null, the same result as no match
    	// or a read error.
    	if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)){
	        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
	        SQLiteDatabase db = helper.getDb();
	        String selection = "url=? and md5=?";
	        String[] selectArgs = new String[]{url, md5};
	        Cursor cursor = db.query(TABLE_NAME, null, selection, selectArgs, null, null, null);
	        try {
	            if (cursor != null && cursor.moveToFirst()) {
	                mFid = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
	            }
	        }catch (Exception e) {
	            mFid = null;
	        }finally{
	            if (cursor != null) {
	                cursor.close();
	            }
	        }
    	}
        return mFid;
    }
    
    
    /**
     * Reads all rows and passes each toString() to LogUtil.d with FirmUpgradeDao.TAG. Rows read
     * before an exception are still logged.
     */
    public static void findAllFileInfos(Context context){
        
        List<FirmwaveFileEntity> infos = new ArrayList<>();
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                    String filename = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                    String filePath = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                    String md5 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_MD5));
                    String url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_URL));
                    
                    FirmwaveFileEntity bean = new FirmwaveFileEntity(id, filename, filePath, md5, url);
                    
                    
                    infos.add(bean);
                }
            }
        } catch (Exception e) {
            // 出错时仍输出已读取的记录
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        
        for(FirmwaveFileEntity info : infos){
            LogUtil.d(FirmUpgradeDao.TAG, info.toString());
        }
    }
    
    
    
    @Override
    public String toString() {
        return "FirmwaveInfo : id = " + id + "; fileName = " + fileName + "; filePath = " + filePath + "; md5 = " + md5 + "; url = " + url;
    }
    

}
