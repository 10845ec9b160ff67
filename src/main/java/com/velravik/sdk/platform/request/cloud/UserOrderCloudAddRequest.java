/*
 * Builds a "UserOrderCloudAdd" request that copies a cloud info id, service id, pOrderId and the
 * size, length and count values into the body, converting only the country to its getAbbr() code.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Country;

public class UserOrderCloudAddRequest extends V3BaseRequest {

    public UserOrderCloudAddRequest(int requestId, String cloud_info_id, int service_id,
                                    String pOrderId, int space_size,
                                    int time_len, int num, Country country) {
        super("UserOrderCloudAdd", requestId);
        body.cloud_info_id = cloud_info_id;
        body.service_id = service_id;
        // The camel-case pOrderId parameter lands in the snake-case field p_order_id.
        body.p_order_id = pOrderId;
        body.space_size = space_size;
        body.time_len = time_len;
        body.num = num;
        // A null country throws NullPointerException here.
        body.country = country.getAbbr();
    }

    private class Body{
        public String cloud_info_id;
        public int service_id;
        public String p_order_id;
        public int space_size, time_len, num;
        public String country;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
