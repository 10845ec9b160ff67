/*
 * Builds a paged "UserOrderCloudList" request for orders between two times given in milliseconds.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetUserOrderCloudListRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public GetUserOrderCloudListRequest(int msgId, int page, int total, long start_time, long end_time) {
        super("UserOrderCloudList", msgId, page, total);

        // 传入的时间为毫秒数，需要除以1000转成秒
        body.start_time = (int) (start_time / 1000);
        // Integer division truncates, e.g. 5999 ms becomes 5 s, and a result above
        // Integer.MAX_VALUE seconds wraps when cast to int.
        body.end_time = (int) (end_time / 1000);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public int start_time;
        public int end_time;

    }
}
