/*
 * Pairs a device with the SD card records to play back; both are fixed at construction.
 */
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * SD card records of a device to play back.
 */
public class SdRecordDevice {
    private Device device;
    private List<SdRecord> sdRecords;

    /**
     * The list is kept as given, without a copy.
     */
    public SdRecordDevice(Device device, List<SdRecord> sdRecords) {
        this.device = device;
        this.sdRecords = sdRecords;
    }

    public Device getDevice() {
        return device;
    }

    public List<SdRecord> getSdRecords() {
        return sdRecords;
    }
}
