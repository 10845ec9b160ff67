/*
 * Exposes chan_name through a getter; it is null if never assigned.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetChannelNameResponse extends BaseCmdResponse {
    String chan_name;

    public String getChan_name() {
        return chan_name;
    }
}
