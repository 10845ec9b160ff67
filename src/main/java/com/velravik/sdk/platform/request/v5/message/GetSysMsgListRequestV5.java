/*
 * Builds the GetSysMsgList request from an end time and a total_num value. Although body is
 * declared later, its field initializer creates it before the constructor assigns into it.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSysMsgListRequestV5 extends V5BaseRequest {

	public GetSysMsgListRequestV5(int sequence,long end_time, int total_num) {
		super("GetSysMsgList", sequence);
		body.end_time = end_time;
		body.total_num = total_num;
	}

	public Body body = new Body();


	public class Body {
		long end_time;
		int  total_num;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}
}
