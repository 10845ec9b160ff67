/*
 * Sets password, nickname, photo and level together in one body. Each argument is stored as given,
 * with level kept as a string, so a null argument stays null.
 */
package com.dorbevo.network.base.bean.request;

import com.dorbevo.network.base.bean.BaseRequest;

public class UpdateUserRequest extends BaseRequest {
    public Body body = new Body();

    public UpdateUserRequest(String password, String nickname, String photo, String level) {
        body.password = password;
        body.nickname = nickname;
        body.photo = photo;
        body.level = level;
    }

    public class Body {
        String password;
        String nickname;
        String photo;
        String level;
    }
}
