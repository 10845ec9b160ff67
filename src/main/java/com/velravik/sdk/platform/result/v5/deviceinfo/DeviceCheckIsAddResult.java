/*
 * Converts the response's body list into DeviceAddOnlineInfo objects, one per device, copying the
 * id and owner names and turning the raw is_added and online codes into AddedState and OnlineType
 * through their lookup methods.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.entity.v5.DeviceAddOnlineInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceCheckIsAddResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断设备是否已被生银请注册，是否在线的响应包装类
 */
public class DeviceCheckIsAddResult extends PlatformApiResult<DeviceCheckIsAddResponse> {

    private List<DeviceAddOnlineInfo> infos;

  public DeviceCheckIsAddResult
      (DeviceCheckIsAddResponse response) {
    super(response);
    createBy(response);
  }

    @Override
    public void createBy(DeviceCheckIsAddResponse response) {
      // The list is created before the null check, so getInfos never returns null; a null body
      // yields an empty list, and duplicate device ids give duplicate entries.
      infos = new ArrayList<>();
      List<DeviceCheckIsAddResponse.Body> bodies = response.body;
      if(bodies != null){
        for(DeviceCheckIsAddResponse.Body body : bodies){
          DeviceAddOnlineInfo info =new DeviceAddOnlineInfo();
          info.setDeviceId(body.device_id);
          info.setOwnerAlias(body.owner_like_name);
          info.setOwnerName(body.owner_name);
          info.setAddedState(AddedState.getAddedState(body.is_added));
          info.setOnlineType(OnlineType.getOnlineType(body.online));
          infos.add(info);
        }
      }
    }

    public List<DeviceAddOnlineInfo> getInfos() {
        return infos;
    }
}
