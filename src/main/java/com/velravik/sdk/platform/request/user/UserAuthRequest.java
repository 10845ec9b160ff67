/*
 * Builds the UserAuth login request. The constructor derives the session key from the account and
 * password through the inherited createSessionKey. It then fills a nested body with the app type,
 * language, location and terminal details.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.user.Location;
import com.velravik.sdk.utils.PhoneUtil;

public class UserAuthRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserAuthRequest(int mid, String account, String password, String push_id, String appDid, AppType appType,
                           String applang, Location location) {
        super("UserAuth", mid);
        session_key = createSessionKey(account, password);

        setAppDid(appDid);
        // A null language becomes an empty string, so body.app_lang is never null.
        applang = applang == null ? "" : applang;
        // A missing location is sent as a lone comma; otherwise location.toString() is used.
        String sloction = location == null ? "," : location.toString();
        body.app_type = appType.getNum();
        body.app_lang = applang;
        body.location = sloction;
        // The device id and model come from PhoneUtil, not from the appDid argument passed above.
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.push_id = push_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public int app_type;
        public String app_lang;
        public String location;
        public String terminal_device_id;
        public String terminal_device_name;
        public String push_id;
    }
}
