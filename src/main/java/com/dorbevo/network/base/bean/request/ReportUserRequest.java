/*
 * Gathers push settings, country, zone and language, and phone and app details into one body
 * object through a fifteen-argument constructor.
 */
package com.dorbevo.network.base.bean.request;

public class ReportUserRequest {
    public Body body = new Body();

    /**
     * Parameters are positional and mostly strings, so swapping two of them still compiles.
     * push_type and device_type are the only ints. push_token comes right after device_type in the
     * parameter list but is assigned before it, so match arguments by parameter position, not by
     * the order of the assignments below.
     */
    public ReportUserRequest(int push_type, int device_type, String push_token, String phone_code, String country, String zone, String nickname, String photo, String app_version, String app_version_code, String phone_model, String phone_brand, String phone_version, String phone_screen, String language) {
        body.push_type = push_type;
        body.push_token = push_token;
        body.device_type = device_type;
        body.phone_code = phone_code;
        body.country = country;
        body.zone = zone;
        body.nickname = nickname;
        body.photo = photo;
        body.app_version = app_version;
        body.app_version_code = app_version_code;
        body.phone_model = phone_model;
        body.phone_brand = phone_brand;
        body.phone_version = phone_version;
        body.phone_screen = phone_screen;
        body.language = language;
    }

    public class Body {
        public int push_type;
        public String push_token;
        public int device_type;
        public String phone_code;
        public String country;
        public String zone;
        public String nickname;
        public String photo;
        public String app_version;
        public String app_version_code;
        public String phone_model;
        public String phone_brand;
        public String phone_version;
        public String phone_screen;
        public String language;
    }
}
