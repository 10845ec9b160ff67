/*
 * Checked throwable pairing an HTTP status code with its message.
 */
package com.velravik.sdk.throwable;

/**
 * Desc:
 *
 *
 *
 * Http 请求的错误，（服务器返回的错误范围HttpStatus的错误范围）
 */

public class HttpError extends Throwable{

	private int mHttpErrorCode;

	public HttpError(int httpErrorCode, String message){
		super(message);
		mHttpErrorCode = httpErrorCode;
	}

	public int getHttpErrorCode() {
		return mHttpErrorCode;
	}
}
