/*
 * Builds a "GetPayWebServers" request for payment servers within a version range.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * 获取支付链接请求
 *
 */
public class GetPayWebServersRequest extends V3BaseRequest {
    // 请求消息体
    public Body body = new Body();

    public GetPayWebServersRequest(int msgId, int min_version, int max_version) {
        super("GetPayWebServers", msgId);
        // The range is passed through as given; min above max is not rejected, because
        // verifyParameters always returns true.
        body.min_version = min_version;
        body.max_version = max_version;

    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        public int min_version;
        public int max_version;
    }
}
