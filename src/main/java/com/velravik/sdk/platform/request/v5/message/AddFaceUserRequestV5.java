/*
 * Builds the HQfrsAddFaceUser request from a face user ID, a face ID and a name. The body field is
 * declared after the constructor, but as a field initializer it is already set when the
 * constructor body runs.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AddFaceUserRequestV5 extends V5BaseRequest {

	public AddFaceUserRequestV5(int sequence, String face_user_id, String face_id, String face_user_name) {
		super("HQfrsAddFaceUser", sequence);
		body.face_user_id = face_user_id;
		body.face_id = face_id;
		body.face_user_name = face_user_name;
	}

	public Body body = new Body();


	@Override
	public boolean verifyParameters() {
		return true;
	}

	public class Body {
		String face_user_id;
		String face_id;
		String face_user_name;
	}
}
