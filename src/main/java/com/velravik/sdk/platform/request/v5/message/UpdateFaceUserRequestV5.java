/*
 * Builds the HQfrsUpdateFaceUser request, which carries a list of face user IDs and one
 * face_user_name.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UpdateFaceUserRequestV5 extends V5BaseRequest {

	public UpdateFaceUserRequestV5(int sequence, List<String> face_user_ids, String face_user_name) {
		super("HQfrsUpdateFaceUser", sequence);
		body.face_user_ids = face_user_ids;
		body.face_user_name = face_user_name;
	}


	public Body body = new Body();

	@Override
	public boolean verifyParameters() {
		// Returns true whatever the body holds, so a null or empty ID list is accepted.
		return true;
	}

	public class  Body {
		List<String> face_user_ids;
		String face_user_name;
	}
}
