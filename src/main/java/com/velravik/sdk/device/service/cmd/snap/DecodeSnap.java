package com.velravik.sdk.device.service.cmd.snap;

/**
 * Decrypts a downloaded cloud snapshot file into its frame.
 */
public class DecodeSnap {
    /**
     * Native method: its library must be loaded before the first call, or Java throws
     * UnsatisfiedLinkError.
     */
    public static native int danaclouddecodesnap(String srcFilePath, DecodedSnapInfo info);
}
