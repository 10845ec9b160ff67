/*
 * Builds the GetRegionCodes request, taking the language code from the Language value and leaving
 * ipaddr empty.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.countrycode.Language;

public class GetRegionCodesRequest extends V5BaseRequest {

    public Body body = new Body();

    public GetRegionCodesRequest(int mid, Language language) {
        super("GetRegionCodes", mid);
        // A null language throws here. Unlike the phone code requests, this one uses the
        // two-argument base constructor.
        body.app_lang = language.getValue();
        body.ipaddr = "";
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String app_lang;
        String ipaddr;
    }
}
