/*
 * Builds a SetSleepStatus request whose body is a caller-supplied list of entries, each giving a
 * device ID and an online int.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * Description: 设置设备休眠API
 */
public class SetSleepStatusRequest extends V5BaseRequest {
    public List<Body> body;

    public SetSleepStatusRequest(int seq, List<Body> body) {
        super("SetSleepStatus", seq);
        this.body = body;
    }

    /**
     * Returns true whatever body holds, even when it is null or empty.
     */
    @Override
    public boolean verifyParameters() {
        return true;
    }

    public static class Body {
        public String device_id;
        public int online;
    }

}
