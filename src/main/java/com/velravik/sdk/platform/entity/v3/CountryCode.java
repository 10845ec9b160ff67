package com.velravik.sdk.platform.entity.v3;

/**
 * The v3 location API's country entry: the same country code as entity.countrycode.CountryCode,
 * built from country_code, phone_code, phone_code_lan (its name in the app language) and whether
 * it is the selected one.
 */
public class CountryCode extends com.velravik.sdk.platform.entity.countrycode.CountryCode {

    /**
     * The superclass's no-argument constructor runs first, then these setters overwrite its
     * fields. phoneCodeLan becomes the region name.
     */
    public CountryCode(String countryCode, String phoneCode, String phoneCodeLan, boolean checked) {
        setRegionCode(countryCode);
        setPhoneCode(phoneCode);
        setRegionName(phoneCodeLan);
        // A checked entry maps to 1 and an unchecked one to 0.
        setIsdefault(checked ? 1 : 0);
    }
}
