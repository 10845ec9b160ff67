/*
 * Keeps one process-wide map from device id to Device, filled from three kinds of server response
 * and read by the rest of the SDK. Each updateDevice overload finds or creates the Device for the
 * response's id, copies the response fields onto it, and gives it the current user's id and
 * password from UserCache. It then derives the device type, trims the product types, and stores
 * the Device back in the map. The removeDelete methods prune ids that are missing from a fresh
 * server list. The query methods filter a snapshot of the map's values by ownership, online state,
 * product type, device type or hub id. release empties the map and drops the singleton, so the
 * next getInstance call builds a new cache.
 */
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceCache {
    /**
     * Keyed by device id. release sets this field to null, which is why the update and put methods
     * re-create it and several readers check for null first.
     */
    private ConcurrentHashMap<String, Device> mDeviceCacheMap;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built cache to other
     * threads.
     */
    private static volatile DeviceCache mInstance;

    private DeviceCache() {
        mDeviceCacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Returns the live map, not a copy, so changes made through it show up in every query here.
     */
    public ConcurrentHashMap<String, Device> getDeviceCacheMap() {
        return mDeviceCacheMap;
    }

    /**
     * Only a caller that finds no instance takes the class lock. The second null check inside the
     * lock stops two threads that both passed the outer check from each building a cache.
     */
    public static DeviceCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceCache.class) {
                if (mInstance == null) {
                    mInstance = new DeviceCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * Plug get device info
     * update device list
     *
     * @param deviceInfo deviceInfo
     *
     * @return false if deviceInfo is null, true otherwise
     */
    public synchronized boolean updateDevice(PlugGetDeviceInfoResponse.PlugDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        // An existing entry is updated in place, so values set elsewhere, such as ROM info or the
        // constraint map, survive a refresh.
        Device device = mDeviceCacheMap.get(deviceInfo.device_id);
        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceInfo.device_id);
        }
        // getUser creates an empty User when none is cached, so user is never null here, though
        // its id and password may be unset.
        User user = UserCache.getCache().getUser();
        device.setAccessAuth(user.getUserId(), user.getPassword());
        device.setAlias(deviceInfo.like_name);
        // IPC is only the starting type. setDeviceType overwrites it when the product types match
        // one of its branches, so a device with no matching product keeps IPC.
        device.setDeviceType(DeviceType.IPC);
        device.setGetType(GetType.getGetType(deviceInfo.get_type));
        device.setIp(deviceInfo.ipaddr);
        device.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        device.setOwnerAccount(deviceInfo.owner_name);
        device.setOwnerAlias(deviceInfo.owner_like_name);
        device.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo.class_code));
        device.setChannelNum(deviceInfo.channel_num);
        device.setLocation(deviceInfo.location);
        device.setFeatures(Feature.handlerDeviceFeatures(deviceInfo.device_feature));
        device.setProductConfig(deviceInfo.product_config);
        // setDeviceType must run before setProductType. It needs the full product list to spot an
        // owned IPC that is also a HUB, while setProductType may cut a shared IPC's list down to
        // IPC alone.
        setDeviceType(device);
        setProductType(device);
        // For an entry that already existed, this stores the same object under the same key again.
        mDeviceCacheMap.put(device.getDeviceId(), device);

        return true;
    }

    /**
     * update device list
     *
     * @param deviceInfo DeviceInfo
     *
     * @return false if deviceInfo is null, true otherwise
     */
    public synchronized boolean updateDevice(UserDeviceListResponse.DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<String, Device>();
        }
        Device device = mDeviceCacheMap.get(deviceInfo.device_id);
        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceInfo.device_id);
        }
        User user = UserCache.getCache().getUser();
        device.setAccessAuth(user.getUserId(), user.getPassword());
        device.setAlias(deviceInfo.like_name);
        device.setDeviceType(DeviceType.IPC);
        // Unlike the plug overload, this one also fills serial number, collection type, share
        // type, network configuration methods, hub id, offline time and product code.
        device.setSn(deviceInfo.sn);
        device.setCollectionType(CollectionType.getCollectionType(deviceInfo.is_like));
        device.setGetType(GetType.getGetType(deviceInfo.get_type));
        device.setIp(deviceInfo.ipaddr);
        device.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        device.setOwnerAccount(deviceInfo.owner_name);
        device.setOwnerAlias(deviceInfo.owner_like_name);
        device.setShareType(ShareType.getShareType(deviceInfo.share_type));
        device.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo.class_code));
        device.setChannelNum(deviceInfo.channel_num);
        device.setLocation(deviceInfo.location);
        device.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(deviceInfo.sup_netset));
        device.setFeatures(Feature.handlerDeviceFeatures(deviceInfo.device_feature));

        setDeviceType(device);
        setProductType(device);
        // Set after type derivation. Neither setDeviceType nor setProductType reads the hub id,
        // offline time or product code.
        device.setHubDeviceId(deviceInfo.hub_id);
        device.setOfflineTime(deviceInfo.offline_time);
        device.setProduct_code(deviceInfo.product_code);
        mDeviceCacheMap.put(device.getDeviceId(), device);

        return true;
    }

    /**
     * Infrared support is read from the full product list before any trimming. Then, for an IPC
     * that DeviceHelper does not report as the user's own, the list is replaced with IPC alone.
     * Example: a shared [IPC, HUB] device ends up as [IPC] and is no longer found by a HUB query,
     * while an owned one keeps both.
     */
    private void setProductType(Device device) {
        device.setSupportIR(device.getProductTypes().contains(ProductType.INFRARED_HUB));
        if (device.getProductTypes().contains(ProductType.IPC) && !DeviceHelper.isMyDevice(device)) {
            List<ProductType> productTypeList = new ArrayList<>();
            productTypeList.add(ProductType.IPC);
            device.setProductTypes(productTypeList);
        }

    }

    /**
     * Treats deviceInfoList as the full current list: every cached id not named in it is removed,
     * and nothing is added. Example: cache {a, b, c} and list [a, c, d] leave {a, c}. A null list
     * clears the cache. An empty list also removes every entry, through the loop. The whole map is
     * pruned, so devices that came from other response types go too unless they are listed.
     */
    public void removeDeleteDevice(List<UserDeviceListResponse.DeviceInfo> deviceInfoList) {
        if (mDeviceCacheMap == null) {
            return;
        }
        if (deviceInfoList == null) {
            mDeviceCacheMap.clear();
            return;
        }
        // Works on a copy of the keys: ids still in this list at the end are the ones to delete.
        List<String> deleteDeviceIdList = new ArrayList<>(mDeviceCacheMap.keySet());
        for (UserDeviceListResponse.DeviceInfo deviceInfo : deviceInfoList) {
            // Ids the cache does not hold are skipped. Duplicate ids in the list are harmless,
            // since a second remove finds nothing.
            if (mDeviceCacheMap.containsKey(deviceInfo.device_id)) {
                deleteDeviceIdList.remove(deviceInfo.device_id);
            }
        }
        for (String deviceId : deleteDeviceIdList) {
            mDeviceCacheMap.remove(deviceId);
        }
    }

    /**
     * Remove devices that have been deleted from the server.
     *
     * @param deviceInfoList the device list this server returned
     */
    public void removeDeletePlugDevice(List<PlugGetDeviceInfoResponse.PlugDeviceInfo> deviceInfoList) {
        if (mDeviceCacheMap == null) {
            return;
        }
        // As in removeDeleteDevice, a null list clears the whole cache and an empty list removes
        // every entry.
        if (deviceInfoList == null) {
            mDeviceCacheMap.clear();
            return;
        }
        // Same pruning as removeDeleteDevice, but matched against the plug response's device ids.
        List<String> deleteDeviceIdList = new ArrayList<>(mDeviceCacheMap.keySet());
        for (PlugGetDeviceInfoResponse.PlugDeviceInfo deviceInfo : deviceInfoList) {
            if (mDeviceCacheMap.containsKey(deviceInfo.device_id)) {
                deleteDeviceIdList.remove(deviceInfo.device_id);
            }
        }
        for (String deviceId : deleteDeviceIdList) {
            mDeviceCacheMap.remove(deviceId);
        }
    }

    /**
     * Attaches each ROM check result to its cached device. Results for devices that are not
     * cached are skipped, because getDevice returns null for an unknown id.
     */
    public void updateRomState(List<RomCheckEntity> romCheckList) {
        // A null list changes nothing.
        if (romCheckList != null) {
            for (RomCheckEntity romCheckEntity : romCheckList) {
                Device upgradeDevice = getDevice(romCheckEntity.deviceId);
                if (upgradeDevice == null) {
                    continue;
                }
                upgradeDevice.setRomInfo(romCheckEntity);
            }
        }
    }

    /**
     * Picks the first matching branch. An owned IPC that is also a HUB becomes IPC_HUB. Any other
     * IPC becomes FISH_EYE_IPC when it has one of three fish-eye features, and IPC otherwise. NVR,
     * DVR, DOORBELL, VISUAL_GARAGE_DOOR and DV are then checked in that order. Example: a shared
     * [IPC, HUB] device with no fish-eye feature fails the first two tests and gets IPC.
     */
    private void setDeviceType(Device device) {
        if (device == null || device.getProductTypes() == null) {
            return;
        }
        if (device.getProductTypes().contains(ProductType.IPC)
                && device.getProductTypes().contains(ProductType.HUB)
                && DeviceHelper.isMyDevice(device)) {
            device.setDeviceType(DeviceType.IPC_HUB);
        } else if (device.getProductTypes().contains(ProductType.IPC)
                && (device.getFeatures().contains(Feature.FISH_EYE)
                || device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL)
                || device.getFeatures().contains(Feature.EAPIL_720_FISH_EYE))) {
            device.setDeviceType(DeviceType.FISH_EYE_IPC);
        } else if (device.getProductTypes().contains(ProductType.IPC)
                || (device.getProductTypes().contains(ProductType.IPC)
                && device.getProductTypes().contains(ProductType.HUB)
                && !DeviceHelper.isMyDevice(device))) {
            device.setDeviceType(DeviceType.IPC);
        } else if (device.getProductTypes().contains(ProductType.NVR)) {
            // NVR and DVR need the feature list to pick a variant. Without one, the method returns
            // and the type set earlier, IPC in the update methods, stays.
            if (device.getFeatures() == null) {
                return;
            }
            // The feature checks run in order, so a device listing both the multi-channel and
            // split features gets the multi-channel type.
            if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                device.setDeviceType(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
            } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                device.setDeviceType(DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL);
            } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {
                device.setDeviceType(DeviceType.NVR_SPLIT);
            } else {
                device.setDeviceType(DeviceType.NVR);
            }
        } else if (device.getProductTypes().contains(ProductType.DVR)) {
            if (device.getFeatures() == null) {
                return;
            }
            // Same feature order as the NVR branch, mapped to the DVR types.
            if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                device.setDeviceType(DeviceType.DVR_NO_MIX_MULTI_CHANNEL);
            } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                device.setDeviceType(DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL);
            } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {
                device.setDeviceType(DeviceType.DVR_SPLIT);
            } else {
                device.setDeviceType(DeviceType.DVR);
            }
        } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
            device.setDeviceType(DeviceType.RING);
        }else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
            device.setDeviceType(DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA);
        }else if (device.getProductTypes().contains(ProductType.DV)) {
            device.setDeviceType(DeviceType.DV);
        }
    }

    /**
     * Adds the device only when its id is not cached yet. An existing entry is left unchanged and
     * the argument is not stored, unlike updateDevice, which refreshes the fields.
     */
    public synchronized void putDevice(Device device) {
        if (device == null) {
            return;
        }
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<String, Device>();
        }
        Device d = mDeviceCacheMap.get(device.getDeviceId());
        if (d == null) {
            mDeviceCacheMap.put(device.getDeviceId(), device);
        }
    }

    /**
     * update sub device list
     *
     * @param subDeviceInfo SubDeviceInfo
     *
     * @return false if subDeviceInfo is null, true otherwise
     */
    public synchronized boolean updateDevice(SubDeviceListResponse.SubDeviceInfo subDeviceInfo) {
        if (subDeviceInfo == null) {
            return false;
        }
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<String, Device>();
        }
        Device device = mDeviceCacheMap.get(subDeviceInfo.device_id);
        if (device == null) {
            device = new Device();
            device.setDeviceId(subDeviceInfo.device_id);
        }
        // Sub-device version: it sets no get type, offline time or product code, but records the
        // hub id.
        User user = UserCache.getCache().getUser();
        device.setAccessAuth(user.getUserId(), user.getPassword());
        device.setDeviceType(DeviceType.IPC);
        device.setSn(subDeviceInfo.sn);
        device.setCollectionType(CollectionType.getCollectionType(subDeviceInfo.is_like));
        device.setIp(subDeviceInfo.ipaddr);
        device.setOnlineType(OnlineType.getOnlineType(subDeviceInfo.online));
        device.setOwnerAccount(subDeviceInfo.owner_name);
        device.setOwnerAlias(subDeviceInfo.owner_like_name);
        device.setShareType(ShareType.getShareType(subDeviceInfo.share_type));
        device.setProductTypes(ProductType.handleDeviceProductCodeArg(subDeviceInfo.class_code));
        device.setAlias(subDeviceInfo.like_name);
        device.setChannelNum(subDeviceInfo.channel_num);
        device.setLocation(subDeviceInfo.location);
        device.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(subDeviceInfo.sup_netset));
        device.setFeatures(Feature.handlerDeviceFeatures(subDeviceInfo.device_feature));
        setDeviceType(device);
        setProductType(device);
        // getSubDeviceList finds sub-devices by matching this hub id.
        device.setHubDeviceId(subDeviceInfo.hub_id);
        mDeviceCacheMap.put(device.getDeviceId(), device);


        return true;
    }

    /**
     * update iot device constraint map
     *
     * @param deviceId          device id
     * @param constraintHashMap constraint map
     */
    public synchronized void updateIotDeviceConstraint(String deviceId,
        HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap) {
        // Unknown ids are ignored, so a constraint map given before the device is cached is
        // dropped.
        if (containDevice(deviceId)) {
            getDevice(deviceId).setConstraintHashMap(constraintHashMap);
        }
    }

    /**
     * update all device owner alias
     */
    public synchronized void updateDeviceAccountAlias(String account, String alias) {
        // The owner account match ignores case. Example: account "ABC" updates devices whose owner
        // account is "abc".
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null || account == null) {
            return;
        }
        for (Device device : mDeviceCacheMap.values()) {
            if (device.getOwnerAccount().toLowerCase().equals(account.toLowerCase())) {
                device.setOwnerAlias(alias);
            }
        }
    }

    /**
     * get iot device constraintMap
     *
     * @param deviceId device id
     * @return constraint map
     */
    public synchronized HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getIotDeviceConstraintMap(String deviceId) {
        // Returns null both for an unknown device and for a known device with no constraint map
        // set.
        if (containDevice(deviceId)) {
            return getDevice(deviceId).getConstraintHashMap();
        }
        return null;
    }

    public synchronized HashMap<SupportControlCmd, IotDeviceConstraint> getIotDeviceConstraint(String deviceId,
        Class<? extends BaseFunc> func) {
        // Two-level lookup: device id to its map, then function class to its command map. A miss
        // at any level gives null.
        if (containDevice(deviceId)) {
            HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap =
                getDevice(deviceId).getConstraintHashMap();
            if (constraintHashMap != null) {
                return constraintHashMap.get(func);
            }
        }
        return null;
    }

    /**
     * True only when an entry was actually removed. Returns false for an unknown id or after
     * release has nulled the map.
     */
    public boolean removeDevice(String deviceId) {
        return mDeviceCacheMap != null && mDeviceCacheMap.remove(deviceId) != null;
    }

    /**
     * A null id is answered false before the lookup because ConcurrentHashMap does not accept null
     * keys.
     */
    public boolean containDevice(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        if (mDeviceCacheMap.containsKey(deviceId)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for a null or unknown id.
     */
    public synchronized Device getDevice(String deviceId) {
        if (containDevice(deviceId)) {
            return mDeviceCacheMap.get(deviceId);
        }
        return null;
    }

    public synchronized void updateDeviceAlias(String deviceId, String aliasName) {
        Device device = getDevice(deviceId);
        if (device != null) {
            device.setAlias(aliasName);
        }
    }

    /**
     * Always returns a new list: empty after release, otherwise a snapshot of the values. Adding
     * to or removing from it does not change the cache, but the Device objects are the cached
     * ones.
     */
    public List<Device> getAllDevices() {
        List<Device> list = new ArrayList<>();
        if (mDeviceCacheMap != null) {
            list = new ArrayList<>(mDeviceCacheMap.values());
        }
        return list;
    }

    /**
     * Keeps offline devices and multi-product devices.
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean myDevices) {
        return getDeviceByProductType(productType, myDevices, false);
    }

    /**
     * Keeps multi-product devices.
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean myDevices,
        boolean filterOffline) {
        return getDeviceByProductType(productType, myDevices, filterOffline, false);
    }

    /**
     * getDeviceByProductType
     *
     * @param productType  ProductType
     * @param myDevices    myDevices
     * @param filterOffline  filterOffline
     * @param productTypesSize productTypesSize == 1
     *
     * @return List<Device>
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean myDevices,
        boolean filterOffline, boolean productTypesSize) {
        ArrayList<Device> list = new ArrayList<>();
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return list;
        }
        for (Device device : mDeviceCacheMap.values()) {
            // With myDevices set, only devices for which DeviceHelper.isMyDevice is true pass.
            if (myDevices && !DeviceHelper.isMyDevice(device)) {
                continue;
            }
            // Here filterOffline drops only OFFLINE devices, whereas getDeviceByDeviceType keeps
            // only ONLINE ones. The two differ for any OnlineType other than these two.
            if (filterOffline && device.getOnlineType() == OnlineType.OFFLINE) {
                continue;
            }
            List<ProductType> productTypes = device.getProductTypes();
            // With productTypesSize set, only single-product devices can match. Example: asking
            // for IPC skips an [IPC, HUB] device but keeps an [IPC] one.
            if (productTypesSize && productTypes.size() > 1) {
                continue;
            }
            if (productTypes != null && productTypes.contains(productType)) {
                list.add(device);
            }
        }
        return list;
    }

    public List<Device> getDeviceByDeviceType(DeviceType deviceType, boolean myDevices,
        boolean filterOffline) {
        ArrayList<Device> list = new ArrayList<>();
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return list;
        }
        for (Device device : mDeviceCacheMap.values()) {
            if (myDevices && !DeviceHelper.isMyDevice(device)) {
                continue;
            }
            if (filterOffline && device.getOnlineType() != OnlineType.ONLINE) {
                continue;
            }
            // Compares the type chosen by setDeviceType, so a fish-eye camera is found under
            // FISH_EYE_IPC, not IPC.
            if (deviceType == device.getDeviceType()) {
                list.add(device);
            }
        }
        return list;
    }

    /**
     * get ipc hub sub device list from DeviceCache
     *
     * @param hubDeviceId Device Id
     *
     * @return Devicelist sub device list
     */
    public List<Device> getSubDeviceList(String hubDeviceId) {
        ArrayList<Device> list = new ArrayList<>();
        if (hubDeviceId == null
                || mDeviceCacheMap == null
                || mDeviceCacheMap.values() == null
                || mDeviceCacheMap.isEmpty()) {
            return list;
        }
        for (Device device : mDeviceCacheMap.values()) {
            // The hub id match ignores case, and any device whose own id equals the hub id is left
            // out, so the hub is never listed as its own sub-device.
            if (hubDeviceId.equalsIgnoreCase(device.getHubDeviceId()) && !hubDeviceId
                .equalsIgnoreCase(device.getDeviceId())) {
                list.add(device);
            }
        }
        return list;
    }

    public boolean isEmpty() {
        return mDeviceCacheMap.isEmpty();
    }

    /**
     * A caller still holding the old instance afterwards sees a null map, which the methods that
     * check for null treat as empty.
     */
    public synchronized void release() {
        mDeviceCacheMap.clear();
        mDeviceCacheMap = null;
        mInstance = null;
    }

    /**
     * get all dynamic display devices
     *
     * @return List<Device>
     */
    public List<Device> getAllDynamicDevices() {
        ArrayList<Device> list = new ArrayList<>();
        if (mDeviceCacheMap != null) {
            for (Device device : mDeviceCacheMap.values()) {
                // Owned devices are always listed. Other devices are listed only when
                // DeviceSharePermissionHelper reports alarm push permission for them.
                if (DeviceHelper.isMyDevice(device)) {
                    list.add(device);
                } else if (DeviceSharePermissionHelper.isGivenAlarmPushPermission(device)) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    /**
     * get all mydevices
     *
     * @return List<Device>
     */
    public List<Device> getAllMyDevices() {
        ArrayList<Device> list = new ArrayList<>();
        if (mDeviceCacheMap != null) {
            for (Device device : mDeviceCacheMap.values()) {
                // Same ownership test as the myDevices filter, with no type or online filtering.
                if (DeviceHelper.isMyDevice(device)) {
                    list.add(device);
                }
            }
        }
        return list;
    }
}
