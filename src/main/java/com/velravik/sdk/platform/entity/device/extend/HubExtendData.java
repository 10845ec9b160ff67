/*
 * Holds a hub's defence time tasks as device extend data. The setter keeps the caller's list
 * reference, so later edits to that list show through getTimeTasks.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import java.util.List;

public class HubExtendData extends DeviceExtendData {
    private List<HubDefenceTimeTask> timeTasks;

    public List<HubDefenceTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<HubDefenceTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }
}
