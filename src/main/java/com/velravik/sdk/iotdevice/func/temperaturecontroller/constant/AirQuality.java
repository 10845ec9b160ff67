/*
 * Maps the device's integer air-quality codes 1 through 4 to enum constants and back; getQuality
 * gives the code to send, and getAirQuality decodes a received one.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 空气质量控制器状态
 */
public enum  AirQuality {
    EXCELLENT(1), //空气质量优
    GOOD(2), //良
    MIDDLE(3), //中
    WORSE(4); //差

    private int quality;

    AirQuality(int quality){
        this.quality = quality;
    }

    public int getQuality(){
        return quality;
    }

    public static AirQuality getAirQuality(int quality) {
        if (quality == EXCELLENT.quality){
            return EXCELLENT;
        }else if (quality == GOOD.quality){
            return GOOD;
        }else if (quality == MIDDLE.quality){
            return MIDDLE;
        }else if (quality == WORSE.quality){
            return WORSE;
        }
        // Any code outside 1–4, such as 0, yields null, so callers must check the result before
        // using it.
        return null;
    }

}
