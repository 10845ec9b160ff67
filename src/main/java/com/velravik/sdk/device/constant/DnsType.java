/*
 * Pairs DNS assignment modes with codes, 0 for manual and 1 for DHCP; getDnsType returns null for
 * any other value.
 */
package com.velravik.sdk.device.constant;

public enum DnsType {
    MANUAL(0),
    DHCP(1),
    ;
    private final int num;

    DnsType(int num) {
        this.num = num;
    }

    public int intVal() {
        return num;
    }

    public static DnsType getDnsType(int value) {
        DnsType result = null;
        if(value == MANUAL.num){
            result = MANUAL;
        }else if(value == DHCP.num){
            result = DHCP;
        }
        return result;
    }
}
