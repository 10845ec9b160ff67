/*
 * Builds one DeviceSharedUserInfo per reply entry, taking user_name as the account, like_name as
 * the alias, photo_path as the head icon url and shared_devices as the device id list; the
 * constructor runs the mapping.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse;

import java.util.ArrayList;
import java.util.List;

public class ListDeviceSharerResult extends PlatformApiResult<ListDeviceSharerResponse> {
    List<DeviceSharedUserInfo> sharedUserInfos;

    public ListDeviceSharerResult(ListDeviceSharerResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ListDeviceSharerResponse response) {

        // Created before the null check, so the getter returns an empty list rather than null when
        // the body is null.
        sharedUserInfos = new ArrayList<>();
        List<ListDeviceSharerResponse.Body> body = response.body;
        if (body != null) {
            for (ListDeviceSharerResponse.Body b : body) {
                DeviceSharedUserInfo info = new DeviceSharedUserInfo();
                info.setUserAccount(b.user_name);
                info.setUserAlias(b.like_name);
                info.setHeadIconUrl(b.photo_path);
                info.setDeviceIdList(b.shared_devices);
                sharedUserInfos.add(info);
            }
        }

    }

    public List<DeviceSharedUserInfo> getSharedUserInfos() {
        return sharedUserInfos;
    }

}
