/*
 * Builds an AccountComplaint request: the constructor passes the operation name and sequence id to
 * V5BaseRequest and copies every argument into a nested Body.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AccountComplaintRequest extends V5BaseRequest {
    class Body {
        String contacts;
        String contacts_code;
        String reason;
        String region_code;
        String phone_code;
        String user_name;
        int user_type;
    }

    private Body body;

    /**
     * No argument is checked or defaulted, so null strings stay null in the body, and user_type is
     * stored as given.
     */
    public AccountComplaintRequest(int sequence_id, String user_name, String contacts, String contacts_code, int user_type, String phone_code, String reason, String region_code) {
        super("AccountComplaint", sequence_id);
        body = new Body();
        body.user_name = user_name;
        body.contacts = contacts;
        body.contacts_code = contacts_code;
        body.reason = reason;
        body.region_code = region_code;
        body.phone_code = phone_code;
        body.user_type = user_type;
    }
}
