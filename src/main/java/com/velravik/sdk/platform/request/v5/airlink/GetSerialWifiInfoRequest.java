/*
 * Builds the Serial request, which sends the user name, country code, network name, password and
 * bssid array. It also sends a unique id computed by PhoneUtil from the application context.
 */
package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

public class GetSerialWifiInfoRequest extends V5BaseRequest {

    private Body body = new Body();

    public GetSerialWifiInfoRequest(int mid, String user_name, String country_code, String ssid, String passwd, int[] bssid) {
        super("Serial", mid);
        body.user_name = user_name;
        body.country_code = country_code;
        body.ssid = ssid;
        body.passwd = passwd;
        // The array reference is stored as is, so later changes the caller makes to it show in the
        // body.
        body.bssid = bssid;
        // Needs the Velravik builder context set up before this is built.
        body.id = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String user_name;
        String country_code;
        String ssid;
        String passwd;
        int[] bssid;
        String id;
    }
}
