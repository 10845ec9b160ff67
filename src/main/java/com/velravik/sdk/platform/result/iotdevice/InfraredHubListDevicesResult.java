/*
 * Syncs the sub devices listed for an infrared hub into the shared DeviceCache instead of holding
 * data of its own. A listed sub device that is already cached gets its alias and product type
 * refreshed. One not yet cached is built from the hub and inserted, but only if the hub named by
 * response.hubDeviceId is cached.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubListDevicesResponse;

import java.util.ArrayList;
import java.util.List;

public class InfraredHubListDevicesResult extends PlatformApiResult<InfraredHubListDevicesResponse> {
    public InfraredHubListDevicesResult(InfraredHubListDevicesResponse response) {
        super(response);
    }

    @Override
    public void createBy(InfraredHubListDevicesResponse response) {
        if (response != null) {

            // A null or empty body leaves the cache unchanged.
            if (response.body != null && response.body.size() > 0) {
                for (InfraredHubListDevicesResponse.Body body : response.body) {

                    Device subDevice = DeviceCache.getInstance().getDevice(body.sub_device_id);

                    /** cache 里有这个子设备 需要更新子设备的一些信息*/
                    if (subDevice != null) {
                        subDevice.setAlias(body.sub_device_name);
                        // Replaces the product types with a one-element list from class_code,
                        // dropping any types the device held before.
                        List<ProductType> productTypes = new ArrayList<>();
                        productTypes.add(ProductType.getProductType(body.class_code));
                        subDevice.setProductTypes(productTypes);
                    } else {
                        /** cache中没有当前子设备 需要新建子设备插入到cache中 */
                        Device hubDevice = DeviceCache.getInstance().getDevice(response.hubDeviceId);
                        // If the hub is not in the cache, this sub device is skipped and stays
                        // absent.
                        if (hubDevice != null) {

                            // The hub serves as the template; the listed entry's id, alias and
                            // type are set before the device is cached.
                            subDevice = Device.createDefaultInfraredSubDevice(hubDevice);
                            subDevice.setDeviceId(body.sub_device_id);
                            subDevice.setAlias(body.sub_device_name);
                            List<ProductType> productTypes = new ArrayList<>();
                            productTypes.add(ProductType.getProductType(body.class_code));
                            subDevice.setProductTypes(productTypes);

                            DeviceCache.getInstance().putDevice(subDevice);
                        }
                    }
                }
            }
        }
    }
}
