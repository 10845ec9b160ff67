/*
 * Builds the UserSetPhoto request, putting the given photo string into the body as photo_str;
 * verifyParameters accepts every input.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserSetPhotoRequest extends V3BaseRequest{
    public Body body = new Body();

    public UserSetPhotoRequest(int mid, String photo_str) {
        super("UserSetPhoto", mid);
        body.photo_str = photo_str;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body{
        public String photo_str;
    }
}
