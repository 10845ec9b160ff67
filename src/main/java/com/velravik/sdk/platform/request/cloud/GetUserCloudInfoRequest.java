/*
 * Builds a "UserCloudInfo_v2" request for one service type, optionally narrowed to device and
 * channel pairs built from two parallel lists.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取设备服务列表
 *
 */
public class GetUserCloudInfoRequest extends V5BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public GetUserCloudInfoRequest(int msg_id, ServiceType service_type, List<String> infos_device_id, List<Integer> infos_chan_no) {
        super("UserCloudInfo_v2", msg_id);
        setRequestData(service_type, infos_device_id, infos_chan_no);
    }

    private void setRequestData(ServiceType service_type, List<String> infos_device_id, List<Integer> infos_chan_no) {
        body.service_type = service_type.getNum();
        body.device_info = new ArrayList<>();
        // If either list is null, device_info stays an empty list and only the service type is
        // meaningful.
        if (infos_device_id != null && infos_chan_no != null) {
            // The count comes from the device id list: ids ["d1", "d2"] with channels [0, 1] give
            // two entries, d1/0 and d2/1. A shorter channel list throws IndexOutOfBoundsException.
            int len = infos_device_id.size();
            for (int i = 0; i < len; ++i) {
                DevideInfo info = new DevideInfo();
                info.device_id = infos_device_id.get(i);
                // Auto-unboxing means a null Integer in the channel list throws
                // NullPointerException.
                info.chan_no = infos_chan_no.get(i);
                body.device_info.add(info);
            }
        }
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }


    private class Body {
        /**
         * 服务类型
         */
        public int service_type;
        public List<DevideInfo> device_info;
    }

    private class DevideInfo {
        /**
         * 设备id
         */
        public String device_id;
        /**
         * 通道号
         */
        public int chan_no;
    }
}
