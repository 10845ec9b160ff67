/*
 * Builds a paged "GetStatisticalCloudInfo" request filtered by service type.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

/**
 * 获取统计信息且支持分页
 *
 */
public class GetStatisticalCloudInfoRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public GetStatisticalCloudInfoRequest(int msg_id, ServiceType service_type, int page, int total) {
        // Page and total go to the base request, and the service type is stored as its numeric
        // code.
        super("GetStatisticalCloudInfo", msg_id, page, total);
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
