/*
 * Builds a HandleUserDeviceShare request from a device ID, a message ID and a HandleShareType,
 * which is turned into its number.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;

public class HandleUserDeviceShareRequest extends V5BaseRequest {

    Body body;

    public HandleUserDeviceShareRequest(int seq, String device_id, HandleShareType type, String msg_id) {
        super("HandleUserDeviceShare", seq);

        body = new Body();

        body.device_id = device_id;
        // The enum is stored as the int from getNum(), and a null type throws NullPointerException
        // here.
        body.action = type.getNum();
        body.msg_id = msg_id;
    }

    class Body {
        String device_id;
        int action;
        String msg_id;
    }
}
