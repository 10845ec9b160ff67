/*
 * Builds a "DeviceGetCloudState2" request listing the device and channel pairs whose record
 * service state is wanted.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取设备预录/告警录像服务开通状态
 *
 */
public class DeviceGetCloudStateRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public DeviceGetCloudStateRequest(int msg_id, List<DeviceChannel> deviceChannels) {
        super("DeviceGetCloudState2", msg_id);
        // Each DeviceChannel becomes one device_id and chan_no entry, in order. An empty list
        // gives an empty device_inf, and a null list throws NullPointerException in the loop.
        body.device_inf = new ArrayList<>();
        for (DeviceChannel infobody : deviceChannels) {
            Info info = new Info(infobody.getDeviceId(), infobody.getChannel());
            body.device_inf.add(info);
        }
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public List<Info> device_inf;

    }

    private class Info {
        public String device_id;
        public int chan_no;

        public Info(String device_id, int chan_no) {
            this.device_id = device_id;
            this.chan_no = chan_no;
        }
    }
}
