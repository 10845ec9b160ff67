package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.MsgType;

/**
 * A frame with the device and kind it came with, as queued by the dispatchers.
 */
public class MediaDataPacket {
    public final String devId;
    public final MsgType type;
    public final AvData data;

    /**
     * The fields are final, but the AvData they point to can still change.
     */
    public MediaDataPacket(String devId, MsgType type, AvData data) {
        this.devId = devId;
        this.type = type;
        this.data = data;
    }
}
