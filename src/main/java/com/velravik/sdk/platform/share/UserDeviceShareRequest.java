/*
 * Builds the "UserDeviceShare" V5 request carrying a list of Share entries, each with an action
 * code, device_id, permission, user_name and a phone_code preset to "86". verifyParameters always
 * returns true, so the list and its entries are not checked here.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UserDeviceShareRequest extends V5BaseRequest {
    public UserDeviceShareRequest(int user_id, List<Share> shares) {
        super("UserDeviceShare", user_id);
        body.shares = shares;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public static class Share {
        public int action;
        public String device_id;
        public String permission;
        public String user_name;
        public String phone_code = "86";
    }

    public class Body{
        public List<Share> shares;

    }
}
