package com.velravik.sdk.platform.entity.deviceinfo;

public class DeviceCmdInfo {
    private String productConfig;

    public String getProductConfig() {
        return productConfig;
    }
}
