/*
 * Builds a DevPushDuration per device from the response body, pairing each device id with its
 * accumulated push duration. The constructor only calls the base class, and the list is filled
 * when createBy runs.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.GetPushDurationResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 * 获取设备推送累积时间返回结果类
 *
 */
public class GetPushDurationResult extends PlatformApiResult<GetPushDurationResponse> {

    /**
     * Holds a list only after createBy has run; a null body then gives an empty list, not null.
     */
    List<DevPushDuration> devPushDurations;

    public GetPushDurationResult(GetPushDurationResponse response) {
        super(response);
    }


    @Override
    public void createBy(GetPushDurationResponse response) {
        // The list is made before the null check, so callers get an empty list when the body is
        // missing; a repeated call replaces the old entries.
        devPushDurations = new ArrayList<>();
        List<GetPushDurationResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetPushDurationResponse.Body body : bodies) {
                DevPushDuration devPushDuration = new DevPushDuration();
                devPushDuration.setDevId(body.device_id);
                devPushDuration.setPushDuration(body.push_duration);
                devPushDurations.add(devPushDuration);
            }
        }
    }


    public List<DevPushDuration> getDevPushDurations() {
        return devPushDurations;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing result; it is filled through
     * its setters in createBy.
     */
    public class DevPushDuration {
        private String devId;
        private int    pushDuration;

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public int getPushDuration() {
            return pushDuration;
        }

        public void setPushDuration(int pushDuration) {
            this.pushDuration = pushDuration;
        }
    }
}
