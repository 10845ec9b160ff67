/*
 * Builds the GetMsgPushStatus request with an empty body.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetMsgPushStatusRequest extends V5BaseRequest {
	private  Body body = new Body();
	private int app_core;

	public GetMsgPushStatusRequest(int sequence) {
		super("GetMsgPushStatus", sequence);
		// The global builder's ApiType must be set before construction; a null one throws
		// NullPointerException here.
		app_core = Velravik.get().getBuilder().getApiType().getNum();
	}

	class Body {
	}
}
