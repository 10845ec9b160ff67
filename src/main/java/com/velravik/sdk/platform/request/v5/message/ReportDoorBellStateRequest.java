/*
 * Builds the ReportDoorBellState request for one doorbell push, identified by its device, push and
 * user IDs.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;

public class ReportDoorBellStateRequest extends V5BaseRequest {

	public Body body = new Body();

	public ReportDoorBellStateRequest(int sequence, String device_id, String push_id, String user_id, DoorbellAction doorbellAction) {
		super("ReportDoorBellState", sequence);
		body.device_id = device_id;
		body.push_id = push_id;
		body.user_id = user_id;
		// The DoorbellAction enum is stored as its getNum() code; a null action throws
		// NullPointerException.
		body.state = doorbellAction.getNum();
	}

	class Body {
		String device_id;
		String push_id;
		String user_id;
		int state;	// 门铃操作状态
	}
}
