/*
 * Holds the flip setting as an int and converts it with FlipType.getFlipType on every getter call.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetFlipResponse extends BaseCmdResponse {
    int flip_type;

    public FlipType getFlip_type() {
        return FlipType.getFlipType(flip_type);
    }
}
