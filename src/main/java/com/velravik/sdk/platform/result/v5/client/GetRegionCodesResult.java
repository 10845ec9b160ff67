/*
 * Builds the region-code list used to pick a country. createBy copies each body entry into a
 * CountryCode and, if none has is_default 1, sets the first entry's flag to 1. The list starts
 * empty, is public, and is returned as is by getCountryCodes.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.v5.client.GetRegionCodesResponse;

import java.util.ArrayList;
import java.util.List;

public class GetRegionCodesResult extends PlatformApiResult<GetRegionCodesResponse> {

  public List<CountryCode> mCountryCodes = new ArrayList<>();

  public GetRegionCodesResult(GetRegionCodesResponse response) {
    super(response);
  }

  @Override
  public void createBy(GetRegionCodesResponse response) {
    // A null response, or a null or empty body, leaves the list empty, which also keeps get(0)
    // below from failing.
    if (response == null) {
      return;
    }
    List<GetRegionCodesResponse.Body> lBody = response.body;
    if (lBody == null || lBody.isEmpty()) {
      return;
    }

    boolean hasfound = false;
    for (GetRegionCodesResponse.Body b : lBody) {
      CountryCode countryCode = new CountryCode();
      // Region names are trimmed, and a null region_name would throw NullPointerException here.
      countryCode.setRegionName(b.region_name.trim());
      countryCode.setRegionCode(b.region_code);
      countryCode.setFlagUrl(b.flag_url);
      countryCode.setPhoneCode(b.phone_code);
      if (b.is_default == 1) {
        hasfound = true;
      }
      countryCode.setIsdefault(b.is_default);
      mCountryCodes.add(countryCode);
    }

    // no entry is marked as default, so the first one becomes the default
    if (!hasfound) {
      // For example, flags 0, 0, 0 become 1, 0, 0, while flags 0, 1 stay unchanged and several 1s
      // are kept as given. Calling createBy again appends to the same list rather than replacing
      // it.
      mCountryCodes.get(0).setIsdefault(1);
    }
  }

  public List<CountryCode> getCountryCodes() {
    return mCountryCodes;
  }

}
