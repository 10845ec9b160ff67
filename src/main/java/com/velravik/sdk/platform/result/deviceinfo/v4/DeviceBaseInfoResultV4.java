/*
 * Converts a device base-info response into DeviceBaseInfo entries. As a side effect, it copies
 * each entry's photo path and MAC onto the matching device held in the shared DeviceCache.
 * createBy fills the list in response order and calls updateDevInfo for each item right after
 * adding it, so the cache is updated while the list is being built. Devices that are not in the
 * cache are skipped, and only the list keeps their data.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceBaseInfoResultV4 extends PlatformApiResult<DeviceBaseInfoResponseV4> {
    /**
     * Null until createBy runs; afterwards a new list, which is empty when the body is null.
     */
    private List<DeviceBaseInfo> infos;

    public DeviceBaseInfoResultV4(DeviceBaseInfoResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceBaseInfoResponseV4 response) {
        infos = new ArrayList<>();
        List<DeviceBaseInfoResponseV4.Body> body = response.body;
        if (body != null) {
            for (DeviceBaseInfoResponseV4.Body b : body) {
                DeviceBaseInfo serverItem = new DeviceBaseInfo();
                serverItem.setDeviceId(b.device_id);
                serverItem.setPhotoPath(b.photo_path);
                serverItem.setProductMode(b.product_mode);
                serverItem.setFactoryName(b.fac_name);
                serverItem.setFactoryWebsite(b.fac_website);
                serverItem.setFactoryMallSite(b.fac_mallsite);
                serverItem.setFactoryLogoPath(b.fac_logopath);
                serverItem.setProductTypes(ProductType.handleDeviceProductCodeArg(b.class_code));
                // The raw sup_netset codes are turned into the supported network configuration
                // methods in a single call to handleDeviceNetworkConfigure.
                serverItem.setSupportedNetSet(NetworkConfigureMethod.handleDeviceNetworkConfigure(b.sup_netset));
                serverItem.setMedia(b.is_media == 0);
                serverItem.setMac(b.mac);
                serverItem.setSn(b.sn);
                infos.add(serverItem);

                // Runs only after the item is fully populated, because updateDevInfo reads the
                // photo path and MAC back from it.
                updateDevInfo(serverItem);
            }
        }
    }

    /**
     * Looks up the cached Device by the item's device id and overwrites its photo URL and MAC.
     * Does nothing for a null item or for an id with no cached device. If the body repeats a
     * device id, the updates apply in order, so the last one wins.
     */
    private void updateDevInfo(DeviceBaseInfo info) {
        if (info == null) return;
        Device device = DeviceCache.getInstance().getDevice(info.getDeviceId());
        if (device != null) {
            device.setPhotoUrl(info.getPhotoPath());
            device.setMac(info.getMac());
        }
    }

    private List<NetworkConfigureMethod> supportedNetworks(List<Integer> sup_netset) {
        List<NetworkConfigureMethod> networkList = new ArrayList<>();
        if (sup_netset != null) {
            for (Integer item : sup_netset) {
                networkList.add(NetworkConfigureMethod.getNetworkConfigureMethod(item));
            }
        }
        return networkList;
    }

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        // Returns the stored list itself, not a copy.
        return infos;
    }

}
