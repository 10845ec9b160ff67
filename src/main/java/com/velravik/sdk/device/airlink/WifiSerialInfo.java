package com.velravik.sdk.device.airlink;

/**
 * The encoded Wi-Fi data that the smart-link sender transmits.
 */
public class WifiSerialInfo {
    /**
     * The bytes sit in a plain public field, with no getter or copy.
     */
    public byte[] data;
}
