/*
 * Holds one color as three long channel values.
 */
package com.velravik.sdk.platform.entity.device.extend;

import java.io.Serializable;

public class LightColor implements Serializable {
    private long red;
    private long green;
    private long blue;

    /**
     * The no-argument form leaves all three channels at zero.
     */
    public LightColor() {
    }

    /**
     * Values are stored without clamping: new LightColor(255, 0, 0) keeps 255, 0 and 0, and 300 or
     * -1 would be kept just the same.
     */
    public LightColor(long red, long green, long blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public long getRed() {
        return red;
    }

    public void setRed(long red) {
        this.red = red;
    }

    public long getGreen() {
        return green;
    }

    public void setGreen(long green) {
        this.green = green;
    }

    public long getBlue() {
        return blue;
    }

    public void setBlue(long blue) {
        this.blue = blue;
    }
}
