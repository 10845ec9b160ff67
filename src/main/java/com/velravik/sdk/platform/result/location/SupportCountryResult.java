/*
 * Converts the supported-country response into a list of CountryCode entries, one per body entry
 * in response order, with nothing filtered out.
 */
package com.velravik.sdk.platform.result.location;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.CountryCode;
import com.velravik.sdk.platform.response.location.GetSupportCountryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */

public class SupportCountryResult extends PlatformApiResult<GetSupportCountryResponse> {
    /**
     * Null when the response body is null; an empty body yields an empty list.
     */
    private List<CountryCode> countryCodeList;

    public SupportCountryResult(GetSupportCountryResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetSupportCountryResponse response) {
        if (response.body != null) {
            countryCodeList = new ArrayList<>();
            CountryCode countryCode;
            for (GetSupportCountryResponse.Body body : response.body) {
                // The fourth argument is true only when is_check equals exactly 1, so for example
                // 0 or 2 both give false.
                countryCode = new CountryCode(
                        body.country_code,
                        body.phone_code,
                        body.phone_code_lan,
                        body.is_check == 1
                );
                countryCodeList.add(countryCode);
            }
        }
    }

    public List<CountryCode> getCountryCodeList() {
        return countryCodeList;
    }
}
