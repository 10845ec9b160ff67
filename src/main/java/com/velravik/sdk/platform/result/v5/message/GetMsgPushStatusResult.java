/*
 * Holds the message push status read from the response and mapped through
 * PushStatus.getPushStatus.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.response.v5.message.GetMsgPushStatusResponse;

public class GetMsgPushStatusResult extends PlatformApiResult<GetMsgPushStatusResponse>{
	/**
	 * The status starts as CLOSE, and createBy keeps that value when given a null response; the
	 * constructor itself only passes the response to the base class.
	 */
	private PushStatus status = PushStatus.CLOSE;
	public GetMsgPushStatusResult(GetMsgPushStatusResponse response) {
		super(response);
	}
	@Override
	public void createBy(GetMsgPushStatusResponse response) {
		if (null != response) {
			status = PushStatus.getPushStatus(response.body.status);
		}
	}
	
	public PushStatus getPushStatus() {
		return status;
	}
	
}
