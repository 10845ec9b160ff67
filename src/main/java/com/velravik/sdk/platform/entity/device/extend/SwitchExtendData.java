/*
 * Holds a switch's chief power status, its per-item power statuses and its time tasks.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.platform.constant.device.PowerStatus;

import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import java.util.List;

public class SwitchExtendData extends DeviceExtendData {
    private PowerStatus chiefPowerStatus;

    public void setChiefPowerStatus(PowerStatus chiefPowerStatus) {
        this.chiefPowerStatus = chiefPowerStatus;
    }
    private List<PowerStatus> itemsPowerStatuses;

    public void setItemsPowerStatuses(List<PowerStatus> itemsPowerStatuses) {
        this.itemsPowerStatuses = itemsPowerStatuses;
    }
    /**
     * The time tasks use the SmartSocketTimeTask type, the same one SocketExtendData uses. The
     * list reference is stored as given and returned by getTimeTasks.
     */
    private List<SmartSocketTimeTask> timeTasks;

    public List<SmartSocketTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<SmartSocketTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }
}
