/*
 * Builds the UserSetPhoto call, placing the caller's photo string into the body as is; no check or
 * conversion is done here.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserSetPhotoRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserSetPhotoRequest(int clientSeq, String photoStr) {
        super("UserSetPhoto", clientSeq);
        this.body.photo_str = photoStr;
    }

    private class Body {
        public String photo_str;
    }
}
