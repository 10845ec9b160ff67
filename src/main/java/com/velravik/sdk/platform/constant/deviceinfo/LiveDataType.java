/*
 * Converts live-stream formats to the integer codes 19, 20 and 21 and back.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

public enum LiveDataType {
    RTMP(19),FLV(20),HLS(21);

    private int value;

    LiveDataType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unlike the null-returning lookups, this one falls back to RTMP for any unknown code, e.g. 0
     * gives RTMP.
     */
    public static LiveDataType getLiveType(int num){
        if(num == RTMP.value){
            return RTMP;
        }
        if(num == FLV.value){
            return FLV;
        }
        if(num == HLS.value){
            return HLS;
        }
        return RTMP;
    }
}
