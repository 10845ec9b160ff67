/*
 * Builds a "GetUserServicesPriceInfo" request for one service, duration, storage size, country and
 * quantity.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Country;

/**
 * 获取套餐价格
 *
 */
public class GetUserServicePricesInfoRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public GetUserServicePricesInfoRequest(int msg_id, int service_id, int time_len, int space_size, Country country, int num) {
        super("GetUserServicesPriceInfo", msg_id);
        body.service_id = service_id;
        body.time_len = time_len;
        body.space_size = space_size;
        // The country is sent as its abbreviation string; the other values are copied as given.
        body.country = country.getAbbr();
        body.num = num;
    }


    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {

        public int service_id;
        public int time_len;
        public int space_size;
        public String country;
        public int num;


    }
}
