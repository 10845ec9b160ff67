/*
 * Plain holder for one device's battery readings, set and read through matching accessors, with a
 * nested enum that turns an int status code into a BatteryStatus.
 */
package com.velravik.sdk.platform.entity.v5;

public class BatteryInfo {
    String deviceId;
    int batterySize;
    int batteryFree;
    BatteryStatus batteryStatus;
    int workPower;
    int standbyPower;
    /**
     * Stored as given by the caller; nothing in this class sets it from a clock.
     */
    long updateTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getBatterySize() {
        return batterySize;
    }

    public void setBatterySize(int batterySize) {
        this.batterySize = batterySize;
    }

    public int getBatteryFree() {
        return batteryFree;
    }

    public void setBatteryFree(int batteryFree) {
        this.batteryFree = batteryFree;
    }

    public BatteryStatus getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(BatteryStatus batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public int getWorkPower() {
        return workPower;
    }

    public void setWorkPower(int workPower) {
        this.workPower = workPower;
    }

    public int getStandbyPower() {
        return standbyPower;
    }

    public void setStandbyPower(int standbyPower) {
        this.standbyPower = standbyPower;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public enum BatteryStatus {
        BATTERY_NULL (0),
        BATTERY_USING (1),
        BATTERY_NOT_IN_USE (2),
        BATTERY_DAMAGED (3),
        BATTERY_OTHER (4);

        /**
         * Keeps the code given to each constant; the lookup below compares literal values rather
         * than reading this field.
         */
        private int type;

        BatteryStatus(int type) {
            this.type = type;
        }

        /**
         * Codes 0 to 3 map to their constants; any other value, including 4, negatives and unknown
         * codes, falls through to BATTERY_OTHER. Example: getBatteryStatus(7) returns
         * BATTERY_OTHER.
         */
        public static BatteryStatus getBatteryStatus(int type) {
            if (type == 0) {
                return BATTERY_NULL;
            } else if (type == 1) {
                return BATTERY_USING;
            } else if (type == 2) {
                return BATTERY_NOT_IN_USE;
            } else if (type == 3) {
                return BATTERY_DAMAGED;
            }
            return BATTERY_OTHER;
        }
    }
}
