/*
 * Builds the HQfrsListFaceUsers request, which takes no parameters beyond the sequence and
 * declares no body field.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetFaceListRequestV5 extends V5BaseRequest {

	public GetFaceListRequestV5(int sequence) {
		super("HQfrsListFaceUsers", sequence);
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}
}
