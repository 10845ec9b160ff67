/*
 * Maps the single property code "200004" to EXTEND_DATA; getPropertyType checks for null first and
 * returns null for a null input or any other string.
 */
package com.velravik.sdk.platform.constant.iotdevice;

public enum PropertyType {
    EXTEND_DATA("200004");

    private String type;

    PropertyType(String type) {
        this.type = type;
    }

    public static PropertyType getPropertyType(String productType) {
        if(productType!=null){
            if (EXTEND_DATA.type.equalsIgnoreCase(productType)) {
                return EXTEND_DATA;
            }
        }
        return null;
    }
    public String getTypeValue() {
        return type;
    }
}
