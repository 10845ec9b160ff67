/*
 * Builds the DeleteSystemMsg request from a list of message IDs and a clear-all switch.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteSystemMsgRequestV5 extends V5BaseRequest {


	public Body body = new Body();

	public DeleteSystemMsgRequestV5(int sequence, boolean clear_all, List<String> msg_ids) {
		super("DeleteSystemMsg", sequence);
		body.msg_ids = msg_ids;
		// The flag is sent as an int: true becomes 1 and false becomes 0.
		body.clear_all = clear_all? 1:0;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

	public class Body {
		List<String> msg_ids;
		int clear_all;
	}
}
