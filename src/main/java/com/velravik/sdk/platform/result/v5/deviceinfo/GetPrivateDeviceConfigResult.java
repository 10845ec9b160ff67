/*
 * Turns the private device config response into a list of device id and raw config string pairs.
 * createBy, run by the constructor, starts a new list and appends one DeviceConfig per response
 * body, leaving the list empty when the body list is null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetPrivateDeviceConfigResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPrivateDeviceConfigResult extends PlatformApiResult<GetPrivateDeviceConfigResponse> {

    List<DeviceConfig> deviceConfigs;

    public GetPrivateDeviceConfigResult(GetPrivateDeviceConfigResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetPrivateDeviceConfigResponse v5Response) {
        deviceConfigs = new ArrayList<>();
        List<GetPrivateDeviceConfigResponse.Body> v5Bodys = v5Response.body;
        if(v5Bodys == null){
            return;
        }
        for (GetPrivateDeviceConfigResponse.Body body : v5Bodys) {
            DeviceConfig deviceConfig = new DeviceConfig();
            deviceConfig.device_id = body.device_id;
            deviceConfig.device_config = body.device_config;
            deviceConfigs.add(deviceConfig);
        }
    }

    public List<DeviceConfig> getDeviceConfigs() {
        return deviceConfigs;
    }

    /**
     * Its fields are package-private with no accessors, so only code in this package can read
     * them; device_config holds the raw string from the response.
     */
    public static class DeviceConfig {
        String device_id;
        String device_config;
    }
}
