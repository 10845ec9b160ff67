/*
 * Base for error-code lookups that map an ErrorCode to text, keeping the Context for subclasses.
 */
package com.velravik.sdk.errorcode.parser;

import android.content.Context;

import com.velravik.sdk.errorcode.db.ErrorCode;

public abstract class ErrorCodeParser {
	protected Context mContext;
	public ErrorCodeParser(Context context) {
		mContext = context;
	}
	public abstract String getString(ErrorCode errorCode);
	
}
