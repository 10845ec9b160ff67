/*
 * Wraps a photo string in a package-private body field, copied from the constructor without any
 * check.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class UpdateUserPhotoRequest extends BaseRequest{
    public Body body = new Body();

    public UpdateUserPhotoRequest(String photo) {
        body.photo = photo;
    }

    public class Body {
        String photo;
    }
}
