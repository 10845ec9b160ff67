/*
 * Turns the device sharer reply into a list of shared user entries. The constructor hands the
 * reply to the base class and then runs createBy, which maps each body item's user name, alias,
 * photo path and shared device ids onto one DeviceSharedUserInfo.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;
import java.util.ArrayList;
import java.util.List;

/**
 * The users the current user shares devices with.
 */
public class ListDeviceSharerResult extends PlatformApiResult<ListDeviceSharerResponse> {
    private List<DeviceSharedUserInfo> userInfos;

    public ListDeviceSharerResult(ListDeviceSharerResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ListDeviceSharerResponse response) {
        // A fresh list on each call, so a reply without a body yields an empty list rather than
        // null.
        userInfos = new ArrayList<>();
        if (response.body != null) {
            for (ListDeviceSharerResponse.Body b : response.body) {
                DeviceSharedUserInfo info = new DeviceSharedUserInfo();
                info.setUserAccount(b.user_name);
                info.setUserAlias(b.like_name);
                info.setHeadIconUrl(b.photo_path);
                info.setDeviceIdList(b.shared_devices);
                userInfos.add(info);
            }
        }
    }

    public List<DeviceSharedUserInfo> getUserInfos() {
        return userInfos;
    }

    /**
     * Adds nothing to the entity class it extends.
     */
    public static class DeviceSharedUserInfo extends com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo {
    }
}
