/*
 * Reads error-code files from the app's bundled assets. Files are picked by a name prefix built
 * from the code's type and language, and each is opened through the asset manager.
 */
package com.velravik.sdk.errorcode.file;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.errorcode.db.ErrorCode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GetAssetFile extends GetDirFile {

	@Override
	public List<String> listNames(String dir, ErrorCode errorCode, Context context) {
		String prefix =  "ec" + "_" + errorCode.getCodeType().toString() + "_" + errorCode.getLanguageType();
		String[] names = null;
		List<String> newNames = new ArrayList<String>();
		try {
			names = context.getAssets().list(dir);
		} catch (Exception e) {
			// A listing failure leaves names null, so an empty list is returned.
			e.printStackTrace();
		}
		if(null !=names){
			for(String name : names ){
				if(name.startsWith(prefix)){
					Log.d("ErrorCode", "read file " + name);
					// Names are joined to dir because getErrorCode later opens them by full asset
					// path.
					newNames.add(dir+File.separator+name);
				}
			}
		}
		return newNames;
	}

	@Override
	public String getErrorCode(Context context, String fileName, ErrorCode errorCode) {
		String code = null;
		try {
			code = getResult(new BufferedReader(
					new InputStreamReader(context.getAssets().open(fileName))), fileName, errorCode);
		} catch (IOException e) {
			// An open or read failure yields null, so FileParser moves on to the next file.
			e.printStackTrace();
		}
		return code;
	}
	
	

}
