/*
 * Holds a device id, its product types and two config strings, deviceConfig and productConfig,
 * each stored as given.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public class DeviceCmdInfo {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    private String deviceConfig;

    public void setDeviceConfig(String deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public void setProductConfig(String productConfig) {
        this.productConfig = productConfig;
    }
    private List<ProductType> productTypes;

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }
    /**
     * productConfig is the only field with a getter; the other three can only be set.
     */
    private String productConfig;

    public String getProductConfig() {
        return productConfig;
    }
}
