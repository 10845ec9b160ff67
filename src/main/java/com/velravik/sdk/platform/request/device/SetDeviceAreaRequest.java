/*
 * Builds a V5 "SetDeviceArea" request that turns a map from device id to area name into a list of
 * body entries.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SetDeviceAreaRequest extends V5BaseRequest {
    public SetDeviceAreaRequest(int requestId, Map<String, String> devices) {
        super("SetDeviceArea", requestId);
        fillBody(devices);
    }

    /**
     * A null map leaves an empty list. Otherwise each key gives one entry, in the map's own
     * iteration order; for example, {"d1" → "Hall"} yields one Body with device_id d1 and
     * area_name Hall.
     */
    private void fillBody(Map<String, String> devices) {
        body = new ArrayList<>();
        if(devices != null) {
            Set<String> keys = devices.keySet();
            if(keys != null) {
                for (String key: keys) {
                    String value = devices.get(key);

                    Body b = new Body();
                    b.device_id = key;
                    b.area_name = value;
                    body.add(b);
                }
            }
        }
    }

    class Body{
        String device_id;
        String area_name;
    }

    private List<Body> body;

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
