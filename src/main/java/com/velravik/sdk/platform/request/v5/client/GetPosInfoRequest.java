/*
 * Builds the GetPosInfo request. Each LocationBaseInfo becomes a body AddressInfo that holds its
 * location and IP address. The address type string is then taken from the AddressType.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GetPosInfoRequest extends V5BaseRequest {

    private Body body = new Body();

    public GetPosInfoRequest(int mid, AddressType address_type, List<LocationBaseInfo> address_infos) {
        super("GetPosInfo", mid);
        List<AddressInfo> addressInfoList = new ArrayList<>();

        // A null list throws here, while an empty one yields an empty address_info list; the order
        // of entries is kept.
        for (LocationBaseInfo baseInfo : address_infos) {
            addressInfoList.add(new AddressInfo(baseInfo.getLocation(), baseInfo.getIpAddress()));
        }

        // address_type must not be null, since getAddress() is called on it.
        body.address_type = address_type.getAddress();
        body.address_info = addressInfoList;
    }

    private class Body {
        public String address_type;
        public List<AddressInfo> address_info;
    }

    private class AddressInfo {
        public AddressInfo(String location, String ipaddr) {
            this.location = location;
            this.ipaddr = ipaddr;
        }

        public String location;
        public String ipaddr;
    }
}
