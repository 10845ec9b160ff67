/*
 * Pairs IP address assignment modes with codes, 0 for manual and 1 for DHCP; getIpType returns
 * null for any other value.
 */
package com.velravik.sdk.device.constant;

public enum IpType {
    MANUAL(0),
    DHCP(1),
    ;
    private final int num;

    IpType(int num) {
        this.num = num;
    }

    public int intVal() {
        return num;
    }

    public static IpType getIpType(int value) {
        IpType result = null;
        if(value == MANUAL.num){
            result = MANUAL;
        }else if(value == DHCP.num){
            result = DHCP;
        }

        return result;
    }
}
