/*
 * Holds a smart socket's jack and USB counts and their name prefixes, a chief power status, a list
 * of power statuses for its items, and its time tasks.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import java.util.List;

public class SocketExtendData extends DeviceExtendData {
    private int jackCount;

    public void setJackCount(int jackCount) {
        this.jackCount = jackCount;
    }
    private int usbCount;

    public void setUsbCount(int usbCount) {
        this.usbCount = usbCount;
    }
    private String jackPrefix;

    public void setJackPrefix(String jackPrefix) {
        this.jackPrefix = jackPrefix;
    }
    private String usbPrefix;

    public void setUsbPrefix(String usbPrefix) {
        this.usbPrefix = usbPrefix;
    }
    private PowerStatus chiefPowerStatus;
    /**
     * Nothing ties the size of itemsPowerStatuses to jackCount or usbCount, and the setter stores
     * the list reference as given. The counts, prefixes and statuses can be written but not read
     * through this class; only timeTasks has a getter.
     */
    private List<PowerStatus> itemsPowerStatuses;
    private List<SmartSocketTimeTask> timeTasks;

    public void setChiefPowerStatus(PowerStatus chiefPowerStatus) {
        this.chiefPowerStatus = chiefPowerStatus;
    }

    public void setItemsPowerStatuses(List<PowerStatus> itemsPowerStatuses) {
        this.itemsPowerStatuses = itemsPowerStatuses;
    }

    public List<SmartSocketTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<SmartSocketTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }
}
