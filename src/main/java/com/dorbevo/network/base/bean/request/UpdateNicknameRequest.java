/*
 * Wraps a nickname in a package-private body field; null or empty values pass through unchanged.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class UpdateNicknameRequest extends BaseRequest {
    public Body body = new Body();

    public UpdateNicknameRequest(String nickname) {
        body.nickname = nickname;
    }

    public class Body {
        String nickname;
    }
}
