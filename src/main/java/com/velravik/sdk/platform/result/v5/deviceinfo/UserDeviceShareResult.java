/*
 * Turns a device-share response into one entry per shared device, each holding the device id, the
 * server message and a success flag. The constructor passes the response to the base class and
 * then runs createBy, which builds the list from the response body.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareResult extends PlatformApiResult<UserDeviceShareResponse> {
    List<UserDeviceShareResponseEntity> shareResponseEntityList;

    public UserDeviceShareResult(UserDeviceShareResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserDeviceShareResponse response) {
        // The list is created before the null check, so getShareResponseEntityList returns an
        // empty list rather than null when the response has no body.
        shareResponseEntityList = new ArrayList<>();
        if (response.body != null) {
            for (UserDeviceShareResponse.Body body : response.body) {
                UserDeviceShareResponseEntity responseEntity = new UserDeviceShareResponseEntity();
                responseEntity.deviceId = body.device_id;
                responseEntity.description = body.ret_msg;
                // Only a ret_code of 0 counts as success: ret_code 0 gives true, and any other
                // code, such as 1, gives false while ret_msg still carries the server text.
                responseEntity.isSuccessful = body.ret_code == 0;
                shareResponseEntityList.add(responseEntity);
            }
        }
    }

    public List<UserDeviceShareResponseEntity> getShareResponseEntityList() {
        return shareResponseEntityList;
    }

    public static class UserDeviceShareResponseEntity {
        public String deviceId;
        public boolean isSuccessful;
        public String description;

        public UserDeviceShareResponseEntity() {
        }

        public UserDeviceShareResponseEntity(String deviceId, boolean isSuccessful, String description) {
            this.deviceId = deviceId;
            this.isSuccessful = isSuccessful;
            this.description = description;
        }

    }
}
