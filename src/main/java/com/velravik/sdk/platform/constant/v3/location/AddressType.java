/*
 * Maps a two-letter region code string to a domestic or foreign address type.
 */
package com.velravik.sdk.platform.constant.v3.location;

public enum AddressType {

    CHINA("CN"),//国内
    USA("EN");//国外


    private String address;

    AddressType(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The comparison is case-sensitive and calls equals on the constant's string, so null or "cn"
     * returns null instead of throwing.
     */
    public static AddressType getAddressType(String type) {
        if (CHINA.address.equals(type)) {
            return CHINA;
        } else if (USA.address.equals(type)) {
            return USA;
        } else {
            return null;
        }
    }
}
