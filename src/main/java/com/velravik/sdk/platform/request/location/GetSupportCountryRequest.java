/*
 * Builds a "GetCountryCodes" request whose body carries only ipaddr, preset to an empty string.
 * This constructor takes responseFlag before requestFlag, but the super call passes requestFlag
 * first.
 */
package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 // 获取国家列表
 request body:
 {
 IP地址
 "ipaddr":"203.0.113.1",
 用户手机手机国际码列表
 "phone_numbers":
 [
 "8600000000000"
 ]
 }

 response body:
 国家列表
 "countries":
 [
 {"A":"Afghanistan","E":"Europe","N":"AFG","B":"AF"},
 {"A":"Albania","E":"Europe","N":"ALB","B":"AL"},
 {"A":"Algeria","E":"Africa","N":"DZA","B":"DZ"},
 ]
 */
public class GetSupportCountryRequest extends V3BaseRequest {

    public Body body = new Body();

    public GetSupportCountryRequest(int seq, int responseFlag, int requestFlag) {
        super("GetCountryCodes", seq, requestFlag, responseFlag);
        body.ipaddr = "";
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    /**
     * Holds only ipaddr, even though the class comment also lists phone_numbers.
     */
    private class Body {
        public String ipaddr;
    }
}
