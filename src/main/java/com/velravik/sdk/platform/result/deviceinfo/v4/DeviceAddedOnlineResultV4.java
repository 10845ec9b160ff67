/*
 * Turns a device added/online lookup response into a list of DeviceAddedOnlineInfoV4 entries, one
 * per body element and in the same order. createBy does the conversion. It maps the raw existence,
 * added and online codes through their enum lookups and the class code through ProductType, and
 * getDeviceAddedOnlineInfoList hands out the resulting list.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddedOnlineResultV4 extends PlatformApiResult<DeviceAddedOnlineResponseV4> {
    /**
     * Null until createBy runs; after that it is a fresh list, which is empty when the response
     * has no body.
     */
    private List<DeviceAddedOnlineInfoV4> infos;

    public DeviceAddedOnlineResultV4(DeviceAddedOnlineResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceAddedOnlineResponseV4 response) {
        infos = new ArrayList<>();
        List<DeviceAddedOnlineResponseV4.Body> body = response.body;
        if (body != null) {
            for (DeviceAddedOnlineResponseV4.Body b : body) {
                DeviceAddedOnlineInfoV4 serverItem = new DeviceAddedOnlineInfoV4();
                serverItem.setDeviceId(b.device_id);
                serverItem.setExistedState(ExistedState.getExistedState(b.is_exist));
                serverItem.setAddedState(AddedState.getAddedState(b.is_added));
                serverItem.setOwnerName(b.owner_name);
                serverItem.setOwnerAlias(b.owner_like_name);
                serverItem.setOnlineType(OnlineType.getOnlineType(b.online));
                // The class code is expanded by handleDeviceProductCodeArg into the product type
                // collection that setProductTypes takes.
                serverItem.setProductTypes(ProductType.handleDeviceProductCodeArg(b.class_code));
                infos.add(serverItem);
            }
        }
    }

    public List<DeviceAddedOnlineInfoV4> getDeviceAddedOnlineInfoList() {
        // Returns the stored list itself, not a copy, so changes made by a caller show up in this
        // result.
        return infos;
    }

}
