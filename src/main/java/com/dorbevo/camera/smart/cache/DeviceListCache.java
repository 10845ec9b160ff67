package com.dorbevo.camera.smart.cache;

import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.smart.db.dao.DeviceCacheService;
import com.dorbevo.camera.smart.db.entity.DeviceEntity;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home screen's device list by device id, of both platforms (0 Dana, 1 Dorbevo), with the ids
 * the last refresh returned; written to the database after a refresh.
 */
public class DeviceListCache {

    /**
     * The concurrent collections let refreshes and readers run on different threads. Iterating
     * them never throws ConcurrentModificationException.
     */
    private final Map<String, ListDeviceItem> mCacheMap = new ConcurrentHashMap<>();
    private final List<String> mCacheDeviceIds = new CopyOnWriteArrayList<>();

    /**
     * Holder class: the instance is built on the first getInstance call.
     */
    private static final class SingleTon {
        private static DeviceListCache INSTANCE = new DeviceListCache();
    }

    public static DeviceListCache getInstance() {
        return SingleTon.INSTANCE;
    }

    public void addDevices(List<ListDeviceItem> devices) {
        // Null devices and null ids are skipped. A device whose id is already known replaces the
        // cached one.
        for (ListDeviceItem device : CollectionUtil.safeFor(devices)) {
            if (device != null && device.getDeviceId() != null) {
                mCacheMap.put(device.getDeviceId(), device);
            }
        }
    }

    public ListDeviceItem getCacheById(String deviceId) {
        return deviceId == null ? null : mCacheMap.get(deviceId);
    }

    public void removeCacheById(String deviceId) {
        if (deviceId == null) {
            return;
        }
        mCacheMap.remove(deviceId);
        mCacheDeviceIds.remove(deviceId);
    }

    public void addCacheDeviceIds(List<String> deviceIds) {
        for (String deviceId : CollectionUtil.safeFor(deviceIds)) {
            // Ids stay unique and keep the order they were first added in.
            if (deviceId != null && !mCacheDeviceIds.contains(deviceId)) {
                mCacheDeviceIds.add(deviceId);
            }
        }
    }

    /**
     * Drops the ids of one platform (and ids with no cached device) before a refresh refills them.
     */
    public void clearCacheDeviceIdsByPlatform(int platform) {
        List<String> removed = new ArrayList<>();
        for (String deviceId : mCacheDeviceIds) {
            ListDeviceItem device = mCacheMap.get(deviceId);
            // An id whose device is not cached is dropped, whatever the platform.
            if (device == null || device.getDevicePlatform() == platform) {
                removed.add(deviceId);
            }
        }
        mCacheDeviceIds.removeAll(removed);
    }

    /**
     * Devices of the platform that the last refresh no longer returned leave the cache and the
     * account's stored list.
     */
    public void compareDevcieListCache(String account, int platform) {
        // ConcurrentHashMap's views allow removing while iterating. Run this only after the
        // refresh has added its ids: if none were added since clearCacheDeviceIdsByPlatform, every
        // device of the platform is dropped, here and in the database.
        for (ListDeviceItem device : mCacheMap.values()) {
            if (device.getDevicePlatform() == platform && !mCacheDeviceIds.contains(device.getDeviceId())) {
                mCacheMap.remove(device.getDeviceId());
            }
        }
        for (DeviceEntity entity : CollectionUtil.safeFor(DeviceCacheService.getInstance().getDevices(account))) {
            if (entity.getPlatform() == platform && !mCacheDeviceIds.contains(entity.getDeviceId())) {
                DeviceCacheService.getInstance().deleteDevice(account, entity.getDeviceId());
            }
        }
    }

    /**
     * Stores the cached devices for the signed-in account; the stored owner account and upgrade
     * state are kept (the list does not carry them).
     */
    public void updateDevicesInDb() {
        String user = GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account();
        for (ListDeviceItem device : mCacheMap.values()) {
            // The account is read on each call, so rows go to whoever is signed in at that moment.
            DeviceCacheService.getInstance().updateDevice(user, device.getDeviceId(), device.getDevicePlatform(), device.getVersion(),
                    device.getModel(), device.isOpenCloud(), device.isMountedSDCard(), device.getCloudTime(),
                    device.getName(), device.getBindType(), "", -1);
        }
    }

    public void log(String tag) {
        for (ListDeviceItem device : mCacheMap.values()) {
            DorbevoLog.d("-->> DeviceListCache " + tag + " deviceId=" + device.getDeviceId() + " platform=" + device.getDevicePlatform()
                    + " model=" + device.getModel() + " name=" + device.getName());
        }
    }
}
