/*
 * Builds the GetSysMsgAbstract request, whose only input is the sequence number. Its Body class
 * has no fields, and verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSysMsgAbstractRequestV5 extends V5BaseRequest {

	public GetSysMsgAbstractRequestV5(int sequence) {
		super("GetSysMsgAbstract", sequence);
	}

	public Body body = new Body();

	@Override
	public boolean verifyParameters() {
		return true;
	}

	public class Body {

	}

}
