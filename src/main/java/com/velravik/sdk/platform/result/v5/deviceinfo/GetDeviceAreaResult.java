/*
 * Maps each device_id in the response body to its area_name. The map stays null when the body is
 * null, and a repeated device_id keeps the last area name seen.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type Get device area result.
 */
public class GetDeviceAreaResult extends PlatformApiResult<GetDeviceAreaResponse> {

  private Map<String, String> areaMap;

  public GetDeviceAreaResult(GetDeviceAreaResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetDeviceAreaResponse response) {
    if (response.body != null) {
      List<GetDeviceAreaResponse.Body> bodies = response.body;
      areaMap = new HashMap<>();
      for (GetDeviceAreaResponse.Body body : bodies) {
        // HashMap accepts a null device_id or a null area_name, so such entries are stored as they
        // are.
        areaMap.put(body.device_id, body.area_name);
      }
    }
  }

    public Map<String, String> getDeviceAreaMap() {
        return areaMap;
    }

}
