/*
 * Builds a "GetPosInfo" request from an address type and a list of location entries. The
 * constructor turns each LocationBaseInfo into a private location and IP pair, in list order. The
 * body field names mirror the JSON keys in the class comment.
 */
package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 // 获取国家代码
 request body:
 {
 用户手机国际码，address_type为0时，此值可为空
 "address_type":"String",
 "address_info":
 [
 "location":"88888888",
 "ipaddr":"0.0.0.0"
 ]
 }

 response body:
 {
 地址分类， 0：ipaddr解析的国家，其他：手机国际码解析的国家
 "address_type":"String",
 "address_info":
 [
 "location":"8600000000000",
 "ipaddr":"0.0.0.0",
 "name":"CN"
 ]
 }
 */
public class GetLocationRequest extends V3BaseRequest {

    private Body body = new Body();

    /**
     * An empty list gives an empty address_info. A null list or a null addressType throws
     * NullPointerException here, because both are dereferenced.
     */
    public GetLocationRequest(int seq, AddressType addressType, List<LocationBaseInfo> addressInfo) {
        super("GetPosInfo", seq);
        List<AddressInfo> infoList = new ArrayList<>();
        for (LocationBaseInfo v : addressInfo) {
            infoList.add(new AddressInfo(v.getLocation(), v.getIpAddress()));
        }
        // The body stores the string that getAddress() returns, not the AddressType object itself.
        body.address_type = addressType.getAddress();
        body.address_info = infoList;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String address_type;
        public List<AddressInfo> address_info;
    }

    private class AddressInfo {
        public String location;
        public String ipaddr;

        public AddressInfo(String location, String ipaddr) {
            this.location = location;
            this.ipaddr = ipaddr;
        }
    }
}
