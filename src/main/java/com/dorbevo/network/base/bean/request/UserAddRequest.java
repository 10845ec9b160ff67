/*
 * Builds a body describing a user: account credentials, zone and country, an integer type, a
 * nickname and photo, and phone push settings.
 */
package com.dorbevo.network.base.bean.request;

public class UserAddRequest {
    public Body body = new Body();

    /**
     * Unlike ReportUserRequest, device_type and push_type are strings here and type is the only
     * int, so integer codes must be converted before calling. All eleven arguments are matched by
     * position.
     */
    public UserAddRequest(String account, String password, String zone, String country, int type, String nickname, String photo, String phone_code, String device_type, String push_type, String push_token) {
        body.account = account;
        body.password = password;
        body.zone = zone;
        body.country = country;
        body.type = type;
        body.nickname = nickname;
        body.photo = photo;
        body.phone_code = phone_code;
        body.device_type = device_type;
        body.push_type = push_type;
        body.push_token = push_token;
    }

    public class Body {
        public String account;
        public String password;
        public String zone;
        public String country;
        public int type;
        public String nickname;
        public String photo;
        public String phone_code;
        public String device_type;
        public String push_type;
        public String push_token;
    }
}
