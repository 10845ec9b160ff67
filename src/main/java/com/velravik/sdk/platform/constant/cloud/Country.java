/*
 * Country codes: getCountry maps "CN" to CHINA and "EN" or "US" to USA. Any other value, including
 * null, also yields USA, so the lookup never returns null.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * <p>国家/地区代码</p>
 *
 */


public enum Country {

    CHINA("CN"),
    USA("EN");

    private String country;

    Country(String country){
        this.country = country;
    }

    public String getAbbr() {
        return country;
    }

    public static Country getCountry(String country){
        if(CHINA.country.equals(country)){
            return CHINA;
        }else if(USA.country.equals(country)
                || "US".equals(country)){
            return USA;
        }else{
            return USA;
        }
    }

}
