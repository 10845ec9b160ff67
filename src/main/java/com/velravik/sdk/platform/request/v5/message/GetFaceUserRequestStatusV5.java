/*
 * Builds the HQfrsGetFaceRStatus request for a list of device IDs. The list is stored in the body
 * as given, and verifyParameters accepts any value.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetFaceUserRequestStatusV5 extends V5BaseRequest {

	public GetFaceUserRequestStatusV5(int sequence, List<String> device_ids) {
		super("HQfrsGetFaceRStatus", sequence);
		body.device_ids = device_ids;
	}

	public Body body = new Body();


	@Override
	public boolean verifyParameters() {
		return true;
	}

	public class Body {
		List<String> device_ids;
	}
}
