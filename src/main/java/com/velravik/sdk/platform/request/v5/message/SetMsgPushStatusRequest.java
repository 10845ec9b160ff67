/*
 * Builds the SetMsgPushStatus request, sending the caller's status int unchanged.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetMsgPushStatusRequest extends V5BaseRequest {
	private  Body body = new Body();
	private int app_core;

	public SetMsgPushStatusRequest(int sequence, int msgPushStatus) {
		super("SetMsgPushStatus", sequence);
		body.status = msgPushStatus;
		// This runs after the body is filled; a null ApiType on the global builder throws
		// NullPointerException, so no request is built.
		app_core = Velravik.get().getBuilder().getApiType().getNum();
	}

	class Body {
		 int status;
	}
}
