/*
 * Holds a temperature device's time tasks as device extend data. The setter stores the caller's
 * list reference, and getTimeTasks returns it unchanged.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import java.util.List;

public class TemperatureExtendData extends DeviceExtendData {
    private List<TemperatureTimeTask> timeTasks;

    public List<TemperatureTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<TemperatureTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }
}
