/*
 * Builds the HQfrsUpdateFaceRStatus request for one device, passing the facer_status int through
 * without range checks. The body field is initialized before the constructor body runs.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UpdateFaceRequestStatusV5 extends V5BaseRequest {

	public UpdateFaceRequestStatusV5(int sequence, String device_id, int facer_status) {
		super("HQfrsUpdateFaceRStatus", sequence);
		body.device_id = device_id;
		body.facer_status = facer_status;
	}


	public Body body = new Body();

	@Override
	public boolean verifyParameters() {
		return true;
	}

	public class Body {
		String device_id;
		int facer_status;
	}
}
