package com.dorbevo.sdk.device.bean;

public class WifiSingleInfo {
    public float bitRate;               //bps
    /**
     * linkQuality ranges over 0-100 while signalLevel ranges over 0-4. Do not compare the two
     * directly.
     */
    public int linkQuality;             //Wifi link quality:range is 0-100
    public int signalLevel;             //Wifi signal level:range is 0-4
}
