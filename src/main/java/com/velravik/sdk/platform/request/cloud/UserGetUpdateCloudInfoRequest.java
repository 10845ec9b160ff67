/*
 * Builds a "UserGetUpdateCloudInfo" request from a cloud id, an order id and numeric service
 * values, all copied verbatim except the country, which is reduced to its getAbbr() code.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Country;

public class UserGetUpdateCloudInfoRequest extends V3BaseRequest {

    public UserGetUpdateCloudInfoRequest(int requestId, String cloud_id, String order_id, int service_id, int space_size, int time_len, int num, Country country) {
        super("UserGetUpdateCloudInfo", requestId);
        // The cloud_id parameter is stored in the body field named id, not in a field called
        // cloud_id.
        body.id = cloud_id;
        body.order_id = order_id;
        body.service_id = service_id;
        body.space_size = space_size;
        body.time_len = time_len;
        body.num = num;
        // A null country throws NullPointerException here.
        body.country = country.getAbbr();
    }

    private class Body{
        public String id;
        public String order_id;
        public int service_id;
        public int space_size;
        public int time_len;
        public int num;
        public String country;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
