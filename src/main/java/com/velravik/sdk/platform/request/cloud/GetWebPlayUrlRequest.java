/*
 * Builds a "GetWebPlayUrl" request for one stored object id.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * 获取文件的播放地址。
 *
 */
public class GetWebPlayUrlRequest extends V3BaseRequest {

    Body body = new Body();

    public GetWebPlayUrlRequest(int msg_id, String object_id) {
        super("GetWebPlayUrl", msg_id);

        body.object_id = object_id;
    }

    @Override
    public boolean verifyParameters() {
        // The only real check among these requests: a null object id makes
        // PlatformObservableWrapper.get() return a ParameterError stream and never use the
        // response stream.
        return body.object_id != null;
    }

    private class Body {
        String object_id;

    }
}
