/*
 * Builds a single CountryCode from a current-country-code response, using the country code, phone
 * code and phone code language of the first body entry.
 */
package com.velravik.sdk.platform.result.location;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.CountryCode;
import com.velravik.sdk.platform.response.location.GetCurrentCountryCodeResponse;

/**
 * @hide
 */

public class GetCurrentCountryCodeResult extends PlatformApiResult<GetCurrentCountryCodeResponse> {
    /**
     * Stays null when the response body is null or empty, so callers of getCountryCode must handle
     * null.
     */
    private CountryCode countryCode;

    public GetCurrentCountryCodeResult(GetCurrentCountryCodeResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetCurrentCountryCodeResponse response) {
        if (response.body != null && !response.body.isEmpty()) {
            // Only the first body entry is read; an empty list is skipped, and later entries are
            // ignored.
            GetCurrentCountryCodeResponse.Body body = response.body.get(0);
            // The last argument is fixed at true here, while SupportCountryResult derives it from
            // is_check.
            countryCode = new CountryCode(
                    body.country_code,
                    body.phone_code,
                    body.phone_code_lan,
                    true);
        }
    }

    public CountryCode getCountryCode() {
        return countryCode;
    }
}
