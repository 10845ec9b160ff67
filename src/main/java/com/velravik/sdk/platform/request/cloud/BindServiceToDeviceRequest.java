/*
 * Builds a "BindServiceToDevice" request that ties a service package, by id, to one channel of a
 * device, with the enable or disable action taken from an ActionState.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ActionState;

/**
 * 将套餐和设备绑定
 *
 */
public class BindServiceToDeviceRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    /**
     * @param msg_id
     * @param state     设置套餐状态，使能或去使能
     * @param device_id 设备id
     * @param chan_no   通道号
     * @param id        套餐id
     */
    public BindServiceToDeviceRequest(int msg_id, ActionState state, String device_id, int chan_no, String id) {
        super("BindServiceToDevice", msg_id);
        // The enum is stored as its numeric code; a null state throws NullPointerException here.
        body.action = state.getNum();
        body.device_id = device_id;
        body.chan_no = chan_no;
        body.id = id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public int action;
        public String device_id;
        public int chan_no;
        public String id;      // 套餐编号
    }
}
