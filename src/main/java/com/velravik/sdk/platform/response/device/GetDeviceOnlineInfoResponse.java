/*
 * Extends BaseResponse with a list pairing each device_id string with an int online value.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetDeviceOnlineInfoResponse extends BaseResponse {
    public List<GetDeviceOnlineInfo> body;

    public static class GetDeviceOnlineInfo {
        public String device_id;
        public int online;
    }
}
