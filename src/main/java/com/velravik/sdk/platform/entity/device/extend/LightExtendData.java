/*
 * Holds a smart light's state: brightness, power status, a color and a color theme, and its time
 * tasks. Each field is set on its own, so nothing here makes color and theme exclusive or keeps
 * them consistent with each other.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import java.util.List;

public class LightExtendData extends DeviceExtendData {
    /**
     * brightness is a long with no range check; any value, negative ones included, is stored.
     */
    private long brightness;
    /**
     * setTimeTasks stores the list reference it receives rather than a copy, so the caller and
     * this object share the list and getTimeTasks returns that same list.
     */
    private List<SmartLightTimeTask> timeTasks;
    private LightColorTheme theme;
    private LightColor color;
    private PowerStatus powerStatus;

    public long getBrightness() {
        return brightness;
    }

    public void setBrightness(long brightness) {
        this.brightness = brightness;
    }

    public List<SmartLightTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<SmartLightTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    public LightColorTheme getTheme() {
        return theme;
    }

    public void setTheme(LightColorTheme theme) {
        this.theme = theme;
    }

    public LightColor getColor() {
        return color;
    }

    public void setColor(LightColor color) {
        this.color = color;
    }

    public PowerStatus getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(PowerStatus powerStatus) {
        this.powerStatus = powerStatus;
    }
}
