/*
 * Converts each body element of a DeviceAddedOnlineResponseV3 into a DeviceAddedOnlineInfoV3,
 * keeping body order. The device id and owner name are copied as is, owner_like_name becomes the
 * owner alias, and the is_added and online codes are turned into AddedState and OnlineType values.
 * getDeviceAddedOnlineInfoList returns the built list.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3.Body;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddedOnlineResultV3 extends PlatformApiResult<DeviceAddedOnlineResponseV3> {

    public DeviceAddedOnlineResultV3(DeviceAddedOnlineResponseV3 responseParams) {
        super(responseParams);
    }

    private List<DeviceAddedOnlineInfoV3> infos;

    @Override
    public void createBy(DeviceAddedOnlineResponseV3 responseParams) {
        // Recreated on each call, so a null body leaves an empty list rather than null; before
        // createBy runs the getter returns null.
        infos = new ArrayList<>();
        List<Body> responseInfos = responseParams.body;
        if (responseInfos != null) {
            for (Body responseBody : responseInfos) {
                DeviceAddedOnlineInfoV3 body = new DeviceAddedOnlineInfoV3();
                body.setDeviceId(responseBody.device_id);
                // The raw is_added code is not kept; only the AddedState that getAddedState
                // returns for it is stored.
                body.setAddedState(AddedState.getAddedState(responseBody.is_added));
                body.setOwnerName(responseBody.owner_name);
                // The response's owner_like_name field feeds the alias setter, so the two names
                // differ between response and entity.
                body.setOwnerAlias(responseBody.owner_like_name);
                // As with is_added, only the converted OnlineType is stored, not the raw online
                // value.
                body.setOnlineType(OnlineType.getOnlineType(responseBody.online));
                infos.add(body);
            }
        }
    }

    public List<DeviceAddedOnlineInfoV3> getDeviceAddedOnlineInfoList() {
        return infos;
    }
}
