/*
 * Keeps the latest cloud-storage encoding info per device id in memory, in one map shared through
 * getInstance.
 */
package com.velravik.sdk.cloud.cache;

import com.velravik.sdk.cloud.entity.CloudEncodeInfo;

import java.util.HashMap;

/**
 * 缓存设备的云存编码信息
 *
 */
public class DeviceCloudEncodeCache {
    private static DeviceCloudEncodeCache mInstance;

    public static DeviceCloudEncodeCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceCloudEncodeCache.class) {
                mInstance = new DeviceCloudEncodeCache();
            }
        }

        return mInstance;
    }

    /**
     * A repeated id replaces the earlier entry, and getEncodeInfo returns null for an id never
     * stored.
     */
    private HashMap<String, CloudEncodeInfo> mCacheMap = new HashMap<>();

    private DeviceCloudEncodeCache() {

    }

    public void updateEncodeInfo(String devId, CloudEncodeInfo deviceInfo) {
        mCacheMap.put(devId, deviceInfo);
    }

    public CloudEncodeInfo getEncodeInfo(String devId) {
        return mCacheMap.get(devId);
    }
}
