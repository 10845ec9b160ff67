package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 请求：
 * Body 结构
 * {
 * “req_name”:”GetCurrentCountryCode”,
 * “seq”:0,
 * “user_id”:”1”,
 * “version”:”1.0”,
 * “body”:
 * {
 * “address_info”:
 * [
 * {
 * “location”:”8600000000000"
 * “ip_addr”:”203.0.113.10"
 * },
 * ]
 * }
 * }
 *
 * 应答：
 * Body 结构
 * 与请求要素一一对应
 * {
 * “rsp_name”:”GetCurrentCountryCode”,
 * “seq”:0,
 * “ret”:0,
 * “msg”:””,
 * “user_id”:”1”,
 * “version”:”1.0”,
 * “body”:
 * {
 * “address_info”:
 * [
 * {
 * “location”:”8600000000000"
 * “ip_addr”:”203.0.113.10"
 * “name”:”China”
 * },
 * ]
 * }
 * }

 // flag = 65535
 **/
public class GetCurrentCountryCodeRequest extends V3BaseRequest {

    public Body body = new Body();

    public GetCurrentCountryCodeRequest(int seq) {
        // Passes 1 and 65535 to the four-argument base constructor; the other request classes here
        // pass only a name and a seq.
        super("GetCurrentCountryCode", seq, 1, 65535);
        // The list always holds exactly one entry, and both of its fields are empty strings, so
        // the body is never null or empty.
        List<AddressInfo> infoList = new ArrayList<>();
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.location = "";
        addressInfo.ipaddr = "";
        infoList.add(addressInfo);
        body.address_info = infoList;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    /**
     * The field names in Body and AddressInfo are sent as the body's keys, so renaming a field
     * changes the request.
     */
    private class Body {
        public List<AddressInfo> address_info;
    }

    private class AddressInfo {
        public String location;
        public String ipaddr;
    }
}
