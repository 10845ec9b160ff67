/*
 * Process-wide cache of DeviceCloudInfo keyed by device id, reached through getInstance. The first
 * time an id is seen, updateCache stores the object itself. On later calls it copies the new
 * device, cloud state, used flag and cloud info into the stored object, so references handed out
 * earlier see the change. The lookups read the map directly, and the list lookup skips ids that
 * have no entry.
 */
package com.dorbevo.camera.device.cache;

import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.utils.LogUtil;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 云存储设备缓存类
 */
public class DeviceCloudCache {

    private static final String TAG = "DeviceCloudCache";
    private static DeviceCloudCache mInstance;
    /**
     * ConcurrentHashMap rejects null keys, so a null device id throws NullPointerException on get
     * or put.
     */
    private ConcurrentHashMap<String, DeviceCloudInfo> mCacheMap = new ConcurrentHashMap<>();

    private DeviceCloudCache() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static DeviceCloudCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceCloudCache.class) {
                mInstance = new DeviceCloudCache();
            }
        }
        return mInstance;
    }

    /**
     * 更新缓存
     *
     * @param deviceCloudInfo
     */
    public void updateCache(DeviceCloudInfo deviceCloudInfo) {
        if (deviceCloudInfo == null) {
            return;
        }
        // An existing entry is updated in place instead of being replaced, which keeps
        // earlier-returned references current.
        DeviceCloudInfo cacheInfo = mCacheMap.get(deviceCloudInfo.getDeviceId());
        if (cacheInfo == null) {
            mCacheMap.put(deviceCloudInfo.getDeviceId(), deviceCloudInfo);
        } else {
            cacheInfo.setDevice(deviceCloudInfo.getDevice());
            cacheInfo.setCloudState(deviceCloudInfo.getCloudState());
            // The used flag is true only when the incoming cloud info's use type is USED, so
            // getCloudInfo must not be null here.
            cacheInfo.setUsed(deviceCloudInfo.getCloudInfo().getUseType() == UseType.USED);
            cacheInfo.setCloudInfo(deviceCloudInfo.getCloudInfo());
        }
    }

    /**
     * 更新缓存列表
     *
     * @param deviceCloudInfos
     */
    public void updateCache(List<DeviceCloudInfo> deviceCloudInfos) {
        // A null list is ignored, and each null element inside the list is skipped by the
        // single-item overload.
        if (deviceCloudInfos == null) {
            return;
        }
        for (DeviceCloudInfo deviceCloudInfo : deviceCloudInfos) {
            updateCache(deviceCloudInfo);
        }
    }

    /**
     * 从设备ID取云存储设备信息
     *
     * @param deviceId
     * @return
     */
    public DeviceCloudInfo getCloudInfoByDeviceId(String deviceId) {
        LogUtil.d("CloudHelper", "getFromCache");
        // Returns null when the id has no cached entry.
        return mCacheMap.get(deviceId);
    }

    /**
     * 从设备ID列表中获取云存储设备信息
     *
     * @param deviceIds
     * @return
     */
    public List<DeviceCloudInfo> getCloudInfosByDeviceIds(List<String> deviceIds) {
        // Always returns a list in the order of deviceIds, empty for null input or no matches, and
        // a repeated id adds the same entry twice.
        List<DeviceCloudInfo> result = new ArrayList<>();
        if (deviceIds != null) {
            for (String deviceId : deviceIds) {
                DeviceCloudInfo info = mCacheMap.get(deviceId);
                if (info != null) {
                    result.add(info);
                }
            }
        }
        return result;
    }

}
