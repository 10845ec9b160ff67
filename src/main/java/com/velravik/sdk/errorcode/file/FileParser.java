/*
 * Looks up an error code's text in files: a GetDirFile lists candidate files in the given
 * directory for that code, then each file is read in list order until one yields non-empty text.
 */
package com.velravik.sdk.errorcode.file;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.errorcode.db.ErrorCode;
import com.velravik.sdk.errorcode.parser.ErrorCodeParser;

import java.util.List;

public class FileParser extends ErrorCodeParser {
	GetDirFile mDirFile;
	String mDir;
	public FileParser(Context context,  String dirName,GetDirFile dirFile) {
		super(context);
		mDirFile = dirFile;
		mDir = dirName;
	}

	/**
	 * If no file yields text, the value read from the last file is returned; the result is null
	 * when the list is null or empty.
	 */
	@Override
	public String getString(ErrorCode errorCode) {
		List<String> files = mDirFile.listNames(mDir, errorCode, mContext);
		String result = null;
		if(files!=null){
			for(String fileName : files){
				result = mDirFile.getErrorCode(mContext, fileName, errorCode);
				if(!TextUtils.isEmpty(result)){
					Log.d("ErrorCode", "get result from file ："+errorCode.getCodeNum() +  " = "+result);
					break;
				}
			}
		}
		return result;
	}

}
