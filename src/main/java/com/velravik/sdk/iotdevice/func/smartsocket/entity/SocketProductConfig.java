package com.velravik.sdk.iotdevice.func.smartsocket.entity;

/**
 * The socket's part of product_config: how many jacks and USB ports, and their name prefixes.
 */
public class SocketProductConfig {
    /**
     * Counts stay 0 and prefixes null when never set.
     */
    public int jackNum;
    public int usbNum;
    public String jackNamePrefix;
    public String usbNamePrefix;
}
