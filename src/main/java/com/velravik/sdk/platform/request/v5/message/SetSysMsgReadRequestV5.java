/*
 * Builds the SetSysMsgRead request for one message ID, which is held in a private Body whose
 * public field the constructor sets through this.body.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSysMsgReadRequestV5 extends V5BaseRequest {

	public Body body = new Body();

	public SetSysMsgReadRequestV5(int sequence,String msg_id) {
		super("SetSysMsgRead", sequence);
		this.body.msg_id = msg_id;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

	private class Body {
		public String msg_id;
	}

}
