/*
 * Holds one data point, a long time and a double value, both of which can only be set.
 */
package com.velravik.sdk.platform.entity.iotdevice;

public class DataStatistics {
    private long time;

    public void setTime(long time) {
        this.time = time;
    }
    private double value;

    public void setValue(double value) {
        this.value = value;
    }
}
