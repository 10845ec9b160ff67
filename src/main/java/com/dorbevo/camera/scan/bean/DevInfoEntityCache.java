/*
 * Keeps one process-wide, in-memory map of scanned devices keyed by device id. updateDevInfo
 * merges incoming entities into the map, refreshing existing entries in place and storing copies
 * of new ones. The getters and filters build new lists from the map's current values. sortList
 * orders such lists for display. addToDanaDeviceToCache turns one cached entry into a
 * ListDeviceItem and passes it to DeviceListCache.
 */
package com.dorbevo.camera.scan.bean;

import android.text.TextUtils;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.entity.device.Device;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.smart.cache.DeviceListCache;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.common.utils.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DevInfoEntityCache {
    private static DevInfoEntityCache mInstance;
    /**
     * ConcurrentHashMap rejects null keys, so an entity whose device id is null makes
     * updateDevInfo throw instead of being stored.
     */
    private Map<String, DeviceInfoEntity> mCacheMap = new ConcurrentHashMap<String, DeviceInfoEntity>();
    private DevInfoEntityCache(){}
    public static final DevInfoEntityCache getInstance(){
        if (null == mInstance){
            synchronized (DevInfoEntityCache.class){
                if (null == mInstance){
                    mInstance = new DevInfoEntityCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * A known id keeps its cached object and copies the new values into it, so lists and entities
     * already handed out see the change. An unknown id stores a copy, never the caller's object.
     * Null input is ignored.
     */
    public void updateDevInfo(DeviceInfoEntity infoEntity){
        if (null == infoEntity)return;
        DeviceInfoEntity entity = mCacheMap.get(infoEntity.getDeviceId());
        if (null != entity){
            entity.update(infoEntity);
        }else{
            entity = new DeviceInfoEntity(infoEntity);
        }
        // For a known id this puts back the same object; for a new id it inserts the fresh copy.
        mCacheMap.put(infoEntity.getDeviceId(), entity);
    }

    /**
     * Entities are merged in list order, so if two share an id the later one's values remain. A
     * null list does nothing, and null elements are dropped by updateDevInfo.
     */
    public void updateSearchDevList(List<DeviceInfoEntity> infoEntities){
        if (infoEntities == null){
            return;
        }

        for (DeviceInfoEntity entity: infoEntities){
            updateDevInfo(entity);
        }
    }

    public List<DeviceInfoEntity> getDeviceInfoEntityList(){
        return new ArrayList<>(mCacheMap.values());
    }

    /**
     * An entity is kept when either test passes. For example, a platform-1 entity with a model and
     * an owner is kept whatever type is asked for. Any other entity must be added, not offline,
     * and match the type.
     */
    public List<DeviceInfoEntity> getDeviceInfoEntityListByType(String type) {
        List<DeviceInfoEntity> list = new ArrayList<>(mCacheMap.values());
        List<DeviceInfoEntity> newList = new ArrayList<>();
        for (DeviceInfoEntity entity: CollectionUtil.safeFor(list)) {
            if (!isDorbevoDeviceAvaliable(entity) && !isDeviceAvaliable(entity, type)) {
                continue;
            }
            newList.add(entity);
        }
        return newList;
    }

    public boolean isDorbevoDeviceAvaliable(DeviceInfoEntity entity) {
        return entity != null && entity.getPlatform() == 1 && !TextUtils.isEmpty(entity.getModel())
                && !TextUtils.isEmpty(entity.getOwnerAccount());
    }

    /**
     * Passes only if the entity is not NOT_ADDED, not OFFLINE, has a model and an owner, and both
     * deviceType and the model map to the same IpcType other than IPC_UNKNOWN. A deviceType that
     * maps to IPC_UNKNOWN therefore rejects every entity.
     */
    public boolean isDeviceAvaliable(DeviceInfoEntity entity, String deviceType) {
        return entity != null && entity.getAddedState() != AddedState.NOT_ADDED && entity.getOnlineType() != OnlineType.OFFLINE && !TextUtils.isEmpty(entity.getModel())
                && !TextUtils.isEmpty(entity.getOwnerAccount()) && IpcType.getIpcType(deviceType) != IpcType.IPC_UNKNOWN
                && IpcType.getIpcType(deviceType) == IpcType.getIpcType(entity.getModel());
    }

    public DeviceInfoEntity getDeviceInfoEntity(String devID){
        return mCacheMap.get(devID);
    }

    /**
     * Sorts the given list in place. The lower AddedState number comes first, then the higher
     * OnlineType number, then the device id compared case-insensitively. If either added state is
     * null, the pair compares as equal and the later keys are not checked.
     */
    public void sortList(List<DeviceInfoEntity> entityList){
        Collections.sort(entityList, new Comparator<DeviceInfoEntity>() {
            @Override
            public int compare(DeviceInfoEntity lhs, DeviceInfoEntity rhs) {
                AddedState lAddState = lhs.getAddedState(), rAddedState = rhs.getAddedState();
                if (lAddState == null || rAddedState == null){
                    return 0;
                }
                if (lAddState.getNum() < rAddedState.getNum()){
                    return -1;
                }else if(lAddState.getNum() > rAddedState.getNum()){
                    return 1;
                }

                OnlineType lOnlineType = lhs.getOnlineType(), rOnlineType = rhs.getOnlineType();
                if (lOnlineType.getNum() > rOnlineType.getNum()){
                    return -1;
                }else if (lOnlineType.getNum() < rOnlineType.getNum()){
                    return 1;
                }

                // Ids are lowercased, so "AB1" and "ab1" compare equal here.
                String lCmp = lhs.getDeviceId().toLowerCase();
                String rCmp = rhs.getDeviceId().toLowerCase();
                int minLen = Math.min(lCmp.length(), rCmp.length());
                for (int i=0; i < minLen; i++){
                    // A character difference decides the order. For example, 'a' - 'c' = -2, so an
                    // id starting "a" sorts before one starting "c".
                    int value = lCmp.charAt(i) - rCmp.charAt(i);
                    if (value != 0){
                        return value;
                    }
                }

                // On a shared prefix the shorter id goes first. For example, "ab1" against "ab10"
                // gives 3 - 4 = -1.
                return lCmp.length() - rCmp.length();
            }
        });
    }

    /**
     * Uses the same state, model and owner checks as isDeviceAvaliable, but without the type or
     * platform tests. The result is always a new list, empty for null input, and null elements are
     * skipped.
     */
    public List<DeviceInfoEntity> filterAvailableDevice(List<DeviceInfoEntity> infoEntities){
        List<DeviceInfoEntity> deviceList = new ArrayList<>();
        if (null != infoEntities){
            for (DeviceInfoEntity deviceInfoEntity: infoEntities){
                if (null == deviceInfoEntity) continue;
                if (deviceInfoEntity.getAddedState() == AddedState.NOT_ADDED) continue;

                if (deviceInfoEntity.getOnlineType() == OnlineType.OFFLINE) continue;

                if (TextUtils.isEmpty(deviceInfoEntity.getModel())) continue;
                if (TextUtils.isEmpty(deviceInfoEntity.getOwnerAccount())) continue;

                deviceList.add(deviceInfoEntity);
            }
        }
        return deviceList;
    }

    public void addToDanaDeviceToCache(String deviceId, String alias, boolean isSingleAdd) {
        DeviceInfoEntity deviceInfo = getDeviceInfoEntity(deviceId);
        // Does nothing if the id is not in this cache or DeviceListCache already has an entry for
        // it.
        if (deviceInfo == null || DeviceListCache.getInstance().getCacheById(deviceInfo.getDeviceId()) != null) {
            return;
        }

        List<ListDeviceItem> deviceList = new ArrayList<>();
        Device dev = null;
        // An existing SDK Device for this id is reused and updated; otherwise a new one is built
        // from the cached entity's fields.
        if (DeviceCache.getInstance().getDevice(deviceInfo.getDeviceId()) != null) {
            dev = DeviceCache.getInstance().getDevice(deviceInfo.getDeviceId());
        } else {
            dev = new Device();
        }

        dev.setDeviceId(deviceInfo.getDeviceId());
        // The owner is the account stored in GlobalPrefs, not the owner account reported in the
        // scan result.
        dev.setOwnerAccount(GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account());
        dev.setOnlineType(deviceInfo.getOnlineType());
        dev.setAlias(alias);
        List<ProductType> productTypes = new ArrayList<>();
        // The device gets a one-element product type list holding the scanned entity's product
        // type.
        productTypes.add(deviceInfo.getProductType());
        dev.setProductTypes(productTypes);
        ListDeviceItem listDeviceItem = new ListDeviceItem(dev, true, true, false);
        listDeviceItem.setModel(deviceInfo.getModel());
        listDeviceItem.updateModelDe(deviceInfo.getModel());
        listDeviceItem.setOpenCamera(isSingleAdd);
        listDeviceItem.updateOpenCameraDe(isSingleAdd);
        deviceList.add(listDeviceItem);
        DeviceListCache.getInstance().addDevices(deviceList);
    }

    /**
     * Empties the map; the singleton instance itself stays in place for later scans.
     */
    public void clear(){
        if (mCacheMap.size() > 0){
            mCacheMap.clear();
        }

    }
}
