/*
 * Maps the login phone-code response to CountryCode entities, one per body entry and in response
 * order, filled by the constructor through createBy. Unlike the region-code list builder, it
 * copies is_default as given and marks no default of its own.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.v5.client.GetLoginPhoneCodesResponse;

import java.util.ArrayList;
import java.util.List;

public class GetLoginPhoneCodesResult extends PlatformApiResult<GetLoginPhoneCodesResponse> {
  private List<CountryCode> regionCodes;

  public GetLoginPhoneCodesResult(GetLoginPhoneCodesResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetLoginPhoneCodesResponse response) {
    if (response.body != null) {
      regionCodes = new ArrayList<>();
      List<GetLoginPhoneCodesResponse.Body> lBody = response.body;
      for (GetLoginPhoneCodesResponse.Body b : lBody) {
        CountryCode regionCode = new CountryCode();
        // With a null body the list stays null. The response's phone_region is stored as the
        // entity's region code.
        regionCode.setIsdefault(b.is_default);
        regionCode.setFlagUrl(b.flag_url);
        regionCode.setPhoneCode(b.phone_code);
        regionCode.setRegionCode(b.phone_region);
        regionCode.setRegionName(b.region_name);
        regionCodes.add(regionCode);
      }
    }
  }

  public List<CountryCode> getCountryCodes() {
    return regionCodes;
  }
}
