package com.dorbevo.sdk.device.bean;

/**
 * SD card state read from the device; sizes count 1 KB blocks like FormatInfo.
 */
public class SDCardInfo {
    public int status;  // 0 no card, 1 card ready
    /**
     * An int of KB holds up to about 2 TB; 1048576 is 1 GB.
     */
    public int total;   // TF card size(Unit:KB)
    public int free;    // TF card remaining space size(Unit:KB)

    @Override
    public String toString() {
        return "[status:" + status + ", total:" + total + ", free:" + free + "]";
    }
}
