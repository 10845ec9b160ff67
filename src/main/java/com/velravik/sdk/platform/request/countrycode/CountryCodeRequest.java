/*
 * Builds a V5 "GetRegionCodes" request whose body carries the value of the given Language and an
 * ipaddr field set to a fixed literal.
 */
package com.velravik.sdk.platform.request.countrycode;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.countrycode.Language;

public class CountryCodeRequest extends V5BaseRequest {
    public CountryCodeRequest(int requestId, Language language) {
        super("GetRegionCodes", requestId);
        body.app_lang = language.getValue();
        body.ipaddr = "";
    }

    public Body body = new Body();
    class Body {
        String app_lang;
        String ipaddr;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
