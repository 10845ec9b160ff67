package com.velravik.sdk.iotdevice.func.smartlock.entity;

import java.util.List;

/**
 * The lock's part of product_config; hw_feature[0] == 1 marks a password lock.
 */
public class SmartLockConfig {
    /**
     * May be null or empty; check both before reading element 0.
     */
    public List<Integer> hw_feature;
}
