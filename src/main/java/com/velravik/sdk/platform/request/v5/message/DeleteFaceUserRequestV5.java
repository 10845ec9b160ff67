/*
 * Builds the HQfrsDelFaceUser request, sending a list of face user IDs together with one face user
 * name.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteFaceUserRequestV5 extends V5BaseRequest {

	public Body body = new Body();

	public DeleteFaceUserRequestV5(int sequence, String face_user_name, List<String> face_user_ids) {
		super("HQfrsDelFaceUser", sequence);
		body.face_user_ids = face_user_ids;
		body.face_user_name = face_user_name;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}

	public class Body {
		List<String> face_user_ids;
		String face_user_name;
	}

}
