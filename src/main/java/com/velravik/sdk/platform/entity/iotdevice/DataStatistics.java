package com.velravik.sdk.platform.entity.iotdevice;

public class DataStatistics {
    private long time;

    public void setTime(long time) {
        this.time = time;
    }
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
