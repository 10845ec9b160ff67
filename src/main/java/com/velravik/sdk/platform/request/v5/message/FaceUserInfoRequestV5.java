/*
 * Builds the HQfrsFaceUserInfo request, which looks up face users by a list of IDs. The body field
 * is declared after the constructor, but it is initialized before the constructor body runs.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class FaceUserInfoRequestV5 extends V5BaseRequest {

	public FaceUserInfoRequestV5(int sequence, List<String> face_user_ids) {
		super("HQfrsFaceUserInfo", sequence);
		body.face_user_ids = face_user_ids;
	}

	public Body body = new Body();

	@Override
	public boolean verifyParameters() {
		return true;
	}

	public class Body {
		List<String> face_user_ids;
	}

}
