/*
 * Builds the GetRegPhoneCodes request for a given app language through the four-argument base
 * constructor with 1 and 65535.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetRegPhoneCodesRequest extends V5BaseRequest {

    public Body body = new Body();

    public GetRegPhoneCodesRequest(int mid, String app_lang) {
        super("GetRegPhoneCodes", mid, 1, 65535);
        body.app_lang = app_lang;
        // ipaddr is sent as an empty string on every request.
        body.ipaddr = "";
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String app_lang;
        public String ipaddr;
    }
}
