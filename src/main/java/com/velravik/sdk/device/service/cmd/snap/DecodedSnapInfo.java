package com.velravik.sdk.device.service.cmd.snap;

/**
 * A cloud alarm snapshot as decoded by {@link DecodeSnap}.
 */
public class DecodedSnapInfo {
    /**
     * Plain public fields with no setters; an instance is passed as the info argument of
     * danaclouddecodesnap.
     */
    public int snap_codec;
    public long clock_realtime;
    public boolean is_key_frame;
    public byte[] snap_data;
}
