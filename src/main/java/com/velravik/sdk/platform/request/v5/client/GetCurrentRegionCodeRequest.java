/*
 * Builds the GetCurrentRegionCode request from a caller-supplied list of address entries, each
 * pairing a location string with an IP address.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetCurrentRegionCodeRequest extends V5BaseRequest {

    public Body body = new Body();

    public GetCurrentRegionCodeRequest(int mid, List<AddressInfo> addressInfos) {
        // Uses the four-argument base constructor, passing 1 and 65535 as well.
        super("GetCurrentRegionCode", mid, 1, 65535);
        // The list is stored by reference, not copied.
        body.address_info = addressInfos;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public List<AddressInfo> address_info;
    }

    public class AddressInfo {
        public String location;
        public String ipaddr;
    }
}
