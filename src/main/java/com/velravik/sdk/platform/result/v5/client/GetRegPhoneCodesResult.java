/*
 * Maps the registration phone-code response to CountryCode entities, one per body entry and in
 * response order, filled by the constructor through createBy. is_default is copied as given, so
 * the list may contain no default entry or several.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.v5.client.GetRegPhoneCodesResponse;

import java.util.ArrayList;
import java.util.List;

public class GetRegPhoneCodesResult extends PlatformApiResult<GetRegPhoneCodesResponse> {
  private List<CountryCode> regionCodes;

  public GetRegPhoneCodesResult(GetRegPhoneCodesResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetRegPhoneCodesResponse response) {
    if (response.body != null) {
      regionCodes = new ArrayList<>();
      List<GetRegPhoneCodesResponse.Body> lBody = response.body;
      for (GetRegPhoneCodesResponse.Body b : lBody) {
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
