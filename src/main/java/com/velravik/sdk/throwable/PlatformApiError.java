/*
 * Unchecked exception holding a platform error code; its message is always "PlatformApiError", and
 * getErrorDescription turns the code into text through ErrorCodeUtil.
 */
package com.velravik.sdk.throwable;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.errorcode.ErrorCodeUtil;

/**
 * Desc:
 *
 * 平台返回错误
 */

public class PlatformApiError extends RuntimeException{

	private int mPlatformErrorCode;

	public PlatformApiError(int platformErrorCode){
		super("PlatformApiError");
		mPlatformErrorCode = platformErrorCode;
	}

	public int getPlatformErrorCode() {
		return mPlatformErrorCode;
	}

	public String getErrorDescription() {
		// Needs the SDK initialized, because the description is looked up with the context from
		// Velravik.get().getBuilder().
		return ErrorCodeUtil.getPlatformErrorCodeDescription(Velravik.get().getBuilder().getContext(), mPlatformErrorCode);
	}

}
