/*
 * Builds a GetDeviceWifiPass request with caller-chosen version and sub_version. Its body is a raw
 * map with one entry instead of a nested class.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetDeviceWifiPassRequest extends V5BaseRequest {
    private Map body = new HashMap();

    public GetDeviceWifiPassRequest(int seq, List<String> device_ids, int version, int sub_version) {
        super("GetDeviceWifiPass", seq, version, sub_version);
        // The key device_ids matches the field name used in the sibling requests' body classes.
        body.put("device_ids", device_ids);
    }
}
