/*
 * Builds a DeviceCmdInfo per device from the response body, keyed by device_id, and writes each
 * product_config into the matching cached Device so later cache reads see the fetched
 * configuration. Product types come from class_code through
 * ProductType.handleDeviceProductCodeArg.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceCmdInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCmdResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取设备命令列表的返回包装类
 */
public class GetDeviceCmdResult extends PlatformApiResult<GetDeviceCmdResponse> {

    Map<String, DeviceCmdInfo> deviceCmdInfos;

    public GetDeviceCmdResult(GetDeviceCmdResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceCmdResponse response) {
        // The map is created before the null check, so getDeviceCmdInfos returns an empty map
        // rather than null when the body is missing.
        deviceCmdInfos = new HashMap<>();
        List<GetDeviceCmdResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetDeviceCmdResponse.Body body : bodies) {
                DeviceCmdInfo deviceCmdInfo = new DeviceCmdInfo();
                deviceCmdInfo.setDeviceId(body.device_id);
                deviceCmdInfo.setDeviceConfig(body.product_config);
                deviceCmdInfo.setProductConfig(body.product_config);
                deviceCmdInfo.setProductTypes(ProductType.handleDeviceProductCodeArg(body.class_code));

                // A repeated device_id overwrites the earlier entry, and the cache is written once
                // per body entry, so the last config wins in both places.
                deviceCmdInfos.put(body.device_id, deviceCmdInfo);
                Device device = DeviceCache.getInstance().getDevice(body.device_id);
                if (device != null) {
                    device.setProductConfig(body.product_config);
                }
            }
        }
    }

    public Map<String, DeviceCmdInfo> getDeviceCmdInfos() {
        return deviceCmdInfos;
    }

}
