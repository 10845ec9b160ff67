/*
 * Resolves an error code's text by trying a cache parser, then a database parser, then the bundled
 * "error_code" asset files, and stops at the first non-empty result. Each parser is created on
 * first need under a lock on this object. Any text found is stored on the errorCode and pushed
 * back through the cache.
 */
package com.velravik.sdk.errorcode.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.errorcode.cache.CacheParser;
import com.velravik.sdk.errorcode.db.DBParser;
import com.velravik.sdk.errorcode.db.ErrorCode;
import com.velravik.sdk.errorcode.file.FileParser;
import com.velravik.sdk.errorcode.file.GetAssetFile;

public class CodeParserCDF extends ErrorCodeParser {

	CacheParser cacheParser;
	ErrorCodeParser dbParser;
	ErrorCodeParser fileParser;

	public CodeParserCDF(Context context) {
		super(context);
	}
	
	@Override
	public String getString(ErrorCode errorCode) {
		Log.d("ErrorCode"," Search " + errorCode.getCodeNum() + " " + errorCode.getLanguageType() + " " + errorCode.getCodeType().getString());
		
		if(cacheParser==null){
			synchronized (this) {
				if(cacheParser == null){
					cacheParser = new CacheParser(mContext);
				}
			}
		}
		String result = cacheParser.getString(errorCode);
		if(TextUtils.isEmpty(result)){
			Log.d("ErrorCode","getString from cache failure");
			if(dbParser==null){
				synchronized (this) {
					if(dbParser == null){
						dbParser = new DBParser(mContext);
					}
				}
				result = dbParser.getString(errorCode);
			}
		}
		// Whenever result is empty here, dbParser is non-null, because an empty cache result
		// always passes through the creation block above. Holding the lock makes concurrent misses
		// share one FileParser.
		synchronized (this) {
			if(TextUtils.isEmpty(result)){
				result = dbParser.getString(errorCode);
				if(TextUtils.isEmpty(result)){
					Log.d("ErrorCode","getString from db failure");
					if(fileParser==null&&fileParser==null){
						fileParser = new FileParser(mContext, "error_code",new GetAssetFile());
					}
					result = fileParser.getString(errorCode);
				}
			}
		}
		
		
		// Writes into the caller's errorCode object before it is used to update the cache.
		if(!TextUtils.isEmpty(result)){
			errorCode.setCodeString(result);
			cacheParser.update(errorCode);
		}
		return result;
	}

}
