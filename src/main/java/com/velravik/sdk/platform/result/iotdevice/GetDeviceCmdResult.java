/*
 * Turns a device-command response into DeviceCmdInfo entries keyed by device id, and pushes the
 * same data into the shared DeviceCache. Cached devices get the product config, and each device id
 * gets a constraint built by IotConstraintHandler from its class code and commands. Calling
 * createBy therefore changes global cache state, not only this result.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.iotdevice.func.constraint.IotConstraintHandler;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceCmdInfo;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceCmdResult extends PlatformApiResult<GetDeviceCmdResponse> {

    private Map<String, DeviceCmdInfo> cmdInfoMap;

    public GetDeviceCmdResult(GetDeviceCmdResponse response) {
        super(response);
    }

    public Map<String, DeviceCmdInfo> getDeviceCmdInfos() {
        return cmdInfoMap;
    }

    @Override
    public void createBy(GetDeviceCmdResponse response) {

        // A fresh map is made on each call, so a repeated createBy replaces earlier entries rather
        // than merging; a null response or body yields an empty map.
        cmdInfoMap = new HashMap<>();

        if (response != null && response.body != null) {
            for (GetDeviceCmdResponse.Body deviceCmd : response.body) {
                DeviceCmdInfo deviceCmdInfo = new DeviceCmdInfo();
                deviceCmdInfo.setDeviceId(deviceCmd.device_id);
                deviceCmdInfo.setDeviceConfig(deviceCmd.device_config);
                deviceCmdInfo.setProductConfig(deviceCmd.product_config);
                deviceCmdInfo.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceCmd.class_code));
                // If two entries share a device_id, the later one overwrites the earlier in the
                // map.
                cmdInfoMap.put(deviceCmd.device_id, deviceCmdInfo);

                Device device = DeviceCache.getInstance().getDevice(deviceCmd.device_id);
                // Only devices already in the cache get the new product config; the constraint
                // update below runs for every id, cached or not.
                if (device != null) {
                    device.setProductConfig(deviceCmd.product_config);
                }

                //设备约束条件更新
                DeviceCache.getInstance().updateIotDeviceConstraint(deviceCmd.device_id,
                        IotConstraintHandler.getIotDeviceConstranit(deviceCmd.device_id, deviceCmd.class_code, deviceCmd.device_cmds));
            }
        }

    }
}
