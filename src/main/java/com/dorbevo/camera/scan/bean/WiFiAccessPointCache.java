/*
 * Holds one WifiAccessPoint for the whole process in an instance built at class load. Reads and
 * writes are synchronized on that instance.
 */
package com.dorbevo.camera.scan.bean;

import com.dorbevo.camera.bean.WifiAccessPoint;

public class WiFiAccessPointCache {
    private final static WiFiAccessPointCache mWiFiCache = new WiFiAccessPointCache();
    private WifiAccessPoint mAp;

    private WiFiAccessPointCache(){

    }

    public static WiFiAccessPointCache getWiFiCache(){
        return mWiFiCache;
    }

    public synchronized WifiAccessPoint getAp() {
        return mAp;
    }

    public synchronized void setAp(WifiAccessPoint mAp) {
        // Storing the same reference again returns early without reassigning.
        if (this.mAp == mAp)return;
        this.mAp = mAp;
    }
}
