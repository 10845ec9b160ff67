/*
 * Turns the share reply into one outcome per device. The constructor passes the reply to the base
 * class and then runs createBy, which builds an entity from each body item's device id, return
 * code and message; getShareDevicesResult hands out that list.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;
import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of sharing or cancelling each device.
 */
public class UserDeviceShareResult extends PlatformApiResult<UserDeviceShareResponse> {
    private List<UserDeviceShareResponseEntity> shareDevicesResult;

    public UserDeviceShareResult(UserDeviceShareResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserDeviceShareResponse response) {
        // Always a new list, so a reply without a body yields an empty list, not null.
        shareDevicesResult = new ArrayList<>();
        if (response.body != null) {
            for (UserDeviceShareResponse.Body body : response.body) {
                // A ret_code of 0 counts as success; any other code is a failure, and ret_msg
                // becomes the description in both cases.
                shareDevicesResult.add(new UserDeviceShareResponseEntity(body.device_id, body.ret_code == 0, body.ret_msg));
            }
        }
    }

    public List<UserDeviceShareResponseEntity> getShareDevicesResult() {
        return shareDevicesResult;
    }

    /**
     * Only re-exposes the entity class it extends, with the same constructor arguments.
     */
    public static class UserDeviceShareResponseEntity extends com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareResult.UserDeviceShareResponseEntity {
        public UserDeviceShareResponseEntity(String deviceId, boolean isSuccessful, String description) {
            super(deviceId, isSuccessful, description);
        }
    }
}
