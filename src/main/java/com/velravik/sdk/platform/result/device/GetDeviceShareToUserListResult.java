/*
 * Maps each device id in a UserDevicesShareListResponse body to the list of share users given for
 * it. getDeviceShareToUsersMap returns that map.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetDeviceShareToUserListResult extends PlatformApiResult<UserDevicesShareListResponse> {

    public GetDeviceShareToUserListResult(UserDevicesShareListResponse responseParams) {
        super(responseParams);
    }

    /**
     * HashMap, so iteration order does not follow the response order.
     */
    private Map<String, List<String>> deviceUsersMap;

    @Override
    public void createBy(UserDevicesShareListResponse responseParams) {
        // A new map on every call means a null response or body gives an empty map, not null, once
        // createBy has run.
        deviceUsersMap = new HashMap<>();
        if (responseParams != null && responseParams.body != null) {
            for (UserDevicesShareListResponse.Body body : responseParams.body) {
                // The share_users list is stored as given; a device id that appears twice keeps
                // only the later element's list, because put replaces the earlier value.
                deviceUsersMap.put(body.device_id, body.share_users);
            }
        }
    }

    public Map<String, List<String>> getDeviceShareToUsersMap() {
        return deviceUsersMap;
    }
}
