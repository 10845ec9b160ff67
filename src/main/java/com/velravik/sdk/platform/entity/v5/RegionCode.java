/*
 * Holds the region reply's fields under their snake_case wire names, each set by its own setter.
 */
package com.velravik.sdk.platform.entity.v5;

/**
 * The region the platform places the client in.
 */
public class RegionCode {
    private String flag_url;
    private String ipaddr;
    private String location;
    private String phone_code;
    /**
     * Kept apart from region_name here, whereas the v3 CountryCode constructor stores
     * phone_code_lan as its region name.
     */
    private String phone_code_lan;
    private String region_code;
    /**
     * Every field is a string, phone_code included, so any leading zeros in it are kept.
     */
    private String region_name;

    public void setFlag_url(String flag_url) {
        this.flag_url = flag_url;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setPhone_code_lan(String phone_code_lan) {
        this.phone_code_lan = phone_code_lan;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
