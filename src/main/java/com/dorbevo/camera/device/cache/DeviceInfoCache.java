package com.dorbevo.camera.device.cache;

import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.device.bean.LoopRecordStatus;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The {@link DeviceInfo} of every listed camera by device id. A refresh fills a new map
 * ({@link #clearCacheMap} starts it, list rows add to it); {@link #replaceCaches} makes it the
 * shown one.
 */
public class DeviceInfoCache {

    private final Map<String, DeviceInfo> mCacheMap = new LinkedHashMap<>();
    private final Map<String, DeviceInfo> mNewCacheMap = new LinkedHashMap<>();

    private static final class SingleTon {
        private static final DeviceInfoCache INSTANCE = new DeviceInfoCache();
    }

    public static DeviceInfoCache getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * The info of the id for a list row: the one of this refresh, else the shown one, else a new one.
     */
    public synchronized DeviceInfo obtainDeviceInfo(String deviceId, int platform) {
        DeviceInfo info = mNewCacheMap.get(deviceId);
        if (info == null || info.getPlatform() != platform) {
            DeviceInfo old = mCacheMap.get(deviceId);
            info = old != null && old.getPlatform() == platform ? old : new DeviceInfo(deviceId, platform);
            mNewCacheMap.put(deviceId, info);
        }
        return info;
    }

    public synchronized void updateCache(List<DeviceInfo> deviceInfos) {
        for (DeviceInfo info : CollectionUtil.safeFor(deviceInfos)) {
            if (info != null && info.getDeviceId() != null) {
                mNewCacheMap.put(info.getDeviceId(), info);
                if (mCacheMap.containsKey(info.getDeviceId())) {
                    mCacheMap.put(info.getDeviceId(), info);
                }
            }
        }
    }

    public synchronized void replaceCaches() {
        mCacheMap.clear();
        mCacheMap.putAll(mNewCacheMap);
    }

    public synchronized void clearCacheMap() {
        mNewCacheMap.clear();
    }

    public synchronized void clearCache() {
        mCacheMap.clear();
        mNewCacheMap.clear();
    }

    public synchronized void removeCacheById(String deviceId) {
        if (deviceId == null) {
            return;
        }
        mCacheMap.remove(deviceId);
        mNewCacheMap.remove(deviceId);
    }

    public synchronized DeviceInfo getDeviceInfoByDeviceId(String deviceId) {
        if (deviceId == null) {
            return null;
        }
        DeviceInfo info = mCacheMap.get(deviceId);
        return info != null ? info : mNewCacheMap.get(deviceId);
    }

    public String getDeviceModelById(String deviceId) {
        DeviceInfo info = getDeviceInfoByDeviceId(deviceId);
        return info != null ? info.getModel() : "";
    }

    public synchronized List<DeviceInfo> getAllDeviceInfo() {
        return new ArrayList<>(mCacheMap.values());
    }

    public synchronized List<DeviceInfo> getAllDeviceInfoByPlatform(int platform) {
        List<DeviceInfo> result = new ArrayList<>();
        for (DeviceInfo info : mCacheMap.values()) {
            if (info.getPlatform() == platform) {
                result.add(info);
            }
        }
        return result;
    }

    public List<String> filterDeviceIdByPlatform(List<String> deviceIds, int platform) {
        List<String> result = new ArrayList<>();
        for (String deviceId : CollectionUtil.safeFor(deviceIds)) {
            DeviceInfo info = getDeviceInfoByDeviceId(deviceId);
            if (info != null && info.getPlatform() == platform) {
                result.add(deviceId);
            }
        }
        return result;
    }

    /**
     * Gives the rows the firmware version and model the platform reports for them.
     */
    public List<ListDeviceItem> filterListDeviceItem(List<ListDeviceItem> items, List<DevFirmwaveInfo> firmwaveInfos, List<DeviceBaseInfo> baseInfos) {
        for (ListDeviceItem item : CollectionUtil.safeFor(items)) {
            DevFirmwaveInfo firmwaveInfo = findFirmwave(firmwaveInfos, item.getDeviceId());
            if (firmwaveInfo != null && firmwaveInfo.getCurrentFirmwaveInfo() != null) {
                item.setVersion(firmwaveInfo.getCurrentFirmwaveInfo().getRomVersion());
                item.getDeviceInfo().setVersionCode(item.getVersion());
            }
            DeviceBaseInfo baseInfo = findBaseInfo(baseInfos, item.getDeviceId());
            if (baseInfo != null) {
                item.setModel(baseInfo.getProductMode());
                item.updateModelDe(baseInfo.getProductMode());
            }
        }
        return items;
    }

    public List<DeviceInfo> filterDeviceInfo(List<ListDeviceItem> items, List<DevFirmwaveInfo> firmwaveInfos, List<DeviceBaseInfo> baseInfos, List<LoopRecordStatus> loopRecordStatuses) {
        List<DeviceInfo> result = new ArrayList<>();
        for (ListDeviceItem item : filterListDeviceItem(items, firmwaveInfos, baseInfos)) {
            for (LoopRecordStatus status : CollectionUtil.safeFor(loopRecordStatuses)) {
                if (status != null && item.getDeviceId().equals(status.getDeviceId())) {
                    item.setRecordLoop(status.getStatus());
                }
            }
            result.add(item.getDeviceInfo());
        }
        return result;
    }

    private static DevFirmwaveInfo findFirmwave(List<DevFirmwaveInfo> infos, String deviceId) {
        for (DevFirmwaveInfo info : CollectionUtil.safeFor(infos)) {
            if (info != null && deviceId != null && deviceId.equals(info.getDeviceId())) {
                return info;
            }
        }
        return null;
    }

    private static DeviceBaseInfo findBaseInfo(List<DeviceBaseInfo> infos, String deviceId) {
        for (DeviceBaseInfo info : CollectionUtil.safeFor(infos)) {
            if (info != null && deviceId != null && deviceId.equals(info.getDeviceId())) {
                return info;
            }
        }
        return null;
    }

    public synchronized void log(String tag) {
        for (DeviceInfo info : mCacheMap.values()) {
            DorbevoLog.d("-->> DeviceInfoCache " + tag + " deviceId=" + info.getDeviceId() + " platform=" + info.getPlatform()
                    + " model=" + info.getModel() + " version=" + info.getVersionCode());
        }
    }
}
