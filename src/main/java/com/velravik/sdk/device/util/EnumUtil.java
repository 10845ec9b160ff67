/*
 * Static generic helper taking an enum class, an int value and a label.
 */
package com.velravik.sdk.device.util;

/**
 * 枚举工具类
 */
public class EnumUtil {
    public static <T> T getEnum(Class<T> clazz, int value, String what) {
        return null;
    }
}
