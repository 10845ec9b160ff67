/*
 * Maps Wi-Fi security to the codes 0 to 6, either from a capabilities string or from an integer
 * code.
 */
package com.velravik.sdk.device.constant;

public enum WifiEncodeType {
    INVALID(0),
    NONE(1),
    WEP(2),
    WPA_TKIP(3),
    WPA_AES(4),
    WPA2_TKIP(5),
    WPA2_AES(6);

    private int num;

    private WifiEncodeType(int num){
        this.num = num;
    }

    /**
     * Matching is case-insensitive and runs from most to least specific, so WPA2 forms are tested
     * before plain WPA. For example "WPA2-PSK-TKIP" gives WPA2_TKIP, while "WPA2-PSK-TKIP+CCMP"
     * gives WPA2_AES because the mixed form is checked first. A null string gives WPA2_AES, and
     * text with neither WPA nor WEP gives NONE.
     */
    public static WifiEncodeType getWifiEncodeType(String capabiliteis){
        if(null == capabiliteis) return WPA2_AES;

        capabiliteis = capabiliteis.toUpperCase();
        if(capabiliteis.contains("WPA2-PSK-CCMP") || capabiliteis.contains("WPA2-PSK-TKIP+CCMP") || capabiliteis.contains("WPA2-PSK-CCMP+TKIP")){
            return WPA2_AES;
        }else if(capabiliteis.contains("WPA2-PSK-TKIP")){
            return WPA2_TKIP;
        }else if(capabiliteis.contains("WPA2")){
            return WPA2_AES;
        }else if(capabiliteis.contains("WPA-PSK-CCMP") || capabiliteis.contains("WPA-PSK-TKIP+CCMP") || capabiliteis.contains("WPA-PSK-CCMP+TKIP")){
            return WPA_AES;
        }else if(capabiliteis.contains("WPA-PSK-TKIP")){
            return WPA_TKIP;
        }else if(capabiliteis.contains("WPA")){
            return WPA_AES;
        }else if(capabiliteis.contains("WEP")){
            return WEP;
        }else{
            return NONE;
        }
    }

    /**
     * 根据int值获取对应的加密类型，未匹配时返回NONE
     * @param encodeType 加密类型的int值
     * @return 对应的加密类型
     */
    public static WifiEncodeType getWifiEncodeType(int encodeType){
        // Only the codes 2 to 6 map to their own constants; 0, 1 and any unknown code return NONE,
        // so this never produces INVALID.
        if(encodeType == WPA2_AES.num) return WPA2_AES;
        if(encodeType == WPA2_TKIP.num) return WPA2_TKIP;
        if(encodeType == WPA_AES.num) return WPA_AES;
        if(encodeType == WPA_TKIP.num) return WPA_TKIP;
        if(encodeType == WEP.num) return WEP;
        return NONE;
    }

    public int intVal(){
        return num;
    }
}
