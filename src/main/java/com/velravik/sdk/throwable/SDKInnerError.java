/*
 * Checked throwable for errors raised inside the SDK, carrying only a message.
 */
package com.velravik.sdk.throwable;

/**
 * Desc:
 *
 * SDK 内部错误
 */

public class SDKInnerError extends Throwable{


	public SDKInnerError(String detailMessage) {
		super(detailMessage);
	}

}
