/*
 * Wraps a position-info response as a list of LocationBaseInfo, one per body entry and in response
 * order, built by the constructor via createBy.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.response.v5.client.GetPosInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPosInfoResult extends PlatformApiResult<GetPosInfoResponse> {
  public List<LocationBaseInfo> locationBaseInfos;

  public GetPosInfoResult(GetPosInfoResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetPosInfoResponse response) {
    // With a null body the list stays null. Because the field is public, callers can also replace
    // or change it directly.
    if (response.body != null) {
      List<GetPosInfoResponse.Body> bodies = response.body;
      locationBaseInfos = new ArrayList<LocationBaseInfo>();
      for (GetPosInfoResponse.Body body : bodies) {
        // The arguments go in the order location, ipaddr, address, and reordering them would swap
        // those fields.
        LocationBaseInfo locationBaseInfo = new LocationBaseInfo(body.location, body.ipaddr, body.address);
        locationBaseInfos.add(locationBaseInfo);
      }
    }
  }

  public List<LocationBaseInfo> getLocationBaseInfos() {
    return locationBaseInfos;
  }
}
