/*
 * Builds a paged "GetDanaServiceList" request filtered by service type.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

/**
 * 获取服务列表,且支持分页功能
 *
 */
public class GetDanaServicesListRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public GetDanaServicesListRequest(int msg_id, ServiceType service_type, int page, int total) {
        // Uses the paging constructor, so page and total go to the base request and only the
        // service type goes in the body.
        super("GetDanaServiceList", msg_id, page, total);
        body.service_type = service_type.getNum();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public int service_type;


    }
}
