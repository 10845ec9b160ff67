/*
 * Carries the kind of NVR channel list to fetch, as a NvrChannelType fixed at construction.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.NvrChannelType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class NvrGetChannelsRequest extends BaseCmdRequest {

    private final NvrChannelType mChannelType;

    public NvrGetChannelsRequest(NvrChannelType channelType) {
        mChannelType = channelType;
    }

    /**
     * Converts the type to its number and returns 0 when the request was built with null, instead
     * of throwing.
     */
    public int getNvrChannelType() {
        return mChannelType == null ? 0 : mChannelType.getNum();
    }

    @Override
    public String toString() {
        return "NvrGetChannelsRequest{" +
                "mChannelType=" + mChannelType +
                '}';
    }

    public NvrChannelType getmChannelType() {
        return mChannelType;
    }
}
