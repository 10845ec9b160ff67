/*
 * Pairs a device id with a list of Feature values; both can only be written, and the list
 * reference is kept as given.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.Feature;

import java.util.List;

public class DeviceFeatureInfo {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    private List<Feature> features;

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }
}
