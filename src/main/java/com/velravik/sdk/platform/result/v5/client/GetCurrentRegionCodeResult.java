/*
 * Converts a current-region response into RegionCode entities. The constructor passes the response
 * to the base class, then createBy copies every body entry field by field into a new RegionCode,
 * in response order. getRegionCodes returns the resulting list.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.RegionCode;
import com.velravik.sdk.platform.response.v5.client.GetCurrentRegionCodeResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentRegionCodeResult extends PlatformApiResult<GetCurrentRegionCodeResponse> {
  private List<RegionCode> regionCodes;

  public GetCurrentRegionCodeResult(GetCurrentRegionCodeResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetCurrentRegionCodeResponse response) {
    // A null body leaves regionCodes null, so callers must check for null, while an empty body
    // yields an empty list.
    if (response.body != null) {
      regionCodes = new ArrayList<RegionCode>();
      List<GetCurrentRegionCodeResponse.Body> lBody = response.body;
      for (GetCurrentRegionCodeResponse.Body b : lBody) {
        RegionCode regionCode = new RegionCode();
        regionCode.setFlag_url(b.flag_url);
        regionCode.setIpaddr(b.ipaddr);
        regionCode.setLocation(b.location);
        regionCode.setPhone_code(b.phone_code);
        regionCode.setPhone_code_lan(b.phone_code_lan);
        regionCode.setRegion_code(b.region_code);
        regionCode.setRegion_name(b.region_name);
        regionCodes.add(regionCode);
      }
    }
  }

  public List<RegionCode> getRegionCodes() {
    return regionCodes;
  }
}
