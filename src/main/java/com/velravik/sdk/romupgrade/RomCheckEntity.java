package com.velravik.sdk.romupgrade;

import java.io.Serializable;

/**
 * ROM state of one device (and of its Wi-Fi module) from a rom check.
 */
public class RomCheckEntity implements Serializable {
    public String deviceId;
    public RomStatus deviceRomStatus;
    public String deviceRomNewVer;
    public String deviceRomCurVer;
    public long deviceRomTime;
    public String deviceRomChangeLog;
    public String downUrl;
    public String romMd5;
    /**
     * The fields from here on describe the device's Wi-Fi module, not the device itself.
     */
    public String wifiId;
    public RomStatus wifiRomStatus;
    public String wifiRomNewVer;
    public String wifiRomCurVer;
    public long wifiRomTime;
    public String wifiRomChangeLog;
    public boolean forceUpdate;
}
