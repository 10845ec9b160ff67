/*
 * Turns a country-code response into a list of CountryCode entries, one per body element, and
 * makes sure exactly one entry is flagged as default when the response marks none. createBy copies
 * the region name (trimmed), region code, flag URL, phone code and default flag, and notes whether
 * any element had is_default equal to 1. A null response or an empty or null body leaves the list
 * empty. getCountryCodes returns the same list that createBy filled.
 */
package com.velravik.sdk.platform.result.countrycode;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse.Body;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeResult extends PlatformApiResult<CountryCodeResponse> {

    /**
     * Filled in response order by createBy; the entry at index 0 is the one promoted to default
     * when no entry has is_default 1.
     */
    public List<CountryCode> mCountryCodes = new ArrayList<>();

    public CountryCodeResult(CountryCodeResponse responseParams) {
        super(responseParams);
    }

    @Override
    public void createBy(CountryCodeResponse responseParams) {
        if (responseParams == null) {
            return;
        }
        List<Body> bodies = responseParams.body;
        if (bodies == null || bodies.isEmpty()) {
            return;
        }
        // Only an is_default value of exactly 1 counts, so if several entries are 1 they all keep
        // that flag and no fallback happens.
        boolean isFindIsDefault = false;
        for (Body body : bodies) {
            CountryCode countryCode = new CountryCode();
            countryCode.setRegionName(body.region_name.trim());
            countryCode.setRegionCode(body.region_code);
            countryCode.setFlagUrl(body.flag_url);
            countryCode.setPhoneCode(body.phone_code);

            if (body.is_default == 1) {
                isFindIsDefault = true;
            }
            countryCode.setIsdefault(body.is_default);
            mCountryCodes.add(countryCode);
        }

        // No entry was marked as default: fall back to the first one
        if (!isFindIsDefault) {
            // get(0) cannot fail here, because an empty body returned earlier; for three entries
            // all with is_default 0, the first becomes 1 and the other two stay 0.
            mCountryCodes.get(0).setIsdefault(1);
        }
    }


    public List<CountryCode> getCountryCodes() {
        return mCountryCodes;
    }

}
