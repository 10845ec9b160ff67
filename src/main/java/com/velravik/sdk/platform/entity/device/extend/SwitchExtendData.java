package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import java.util.List;

public class SwitchExtendData extends DeviceExtendData {
    private List<SmartSocketTimeTask> timeTasks;

    public List<SmartSocketTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<SmartSocketTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }
}
