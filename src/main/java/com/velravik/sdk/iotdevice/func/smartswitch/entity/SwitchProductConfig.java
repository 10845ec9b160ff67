package com.velravik.sdk.iotdevice.func.smartswitch.entity;

/**
 * The switch's part of product_config: how many channels it has.
 */
public class SwitchProductConfig {
    /**
     * Stays 0 when never set.
     */
    public int switch_number;
}
