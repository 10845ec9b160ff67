/*
 * Pairs each smart-light colour theme with its integer code, and getTheme maps a code back to its
 * theme.
 */
package com.velravik.sdk.iotdevice.func.smartlight;

/**
 * 智能灯颜色主题
 */

public enum LightColorTheme {
    /**
     * 海滩
     */
    ThemeBeach(1),
    /**
     * 海浪
     */
    ThemeWaves(2),
    /**
     * 照明
     */
    ThemeIllumination(3);
    private final int intVal;

    LightColorTheme(int intVal) {
        this.intVal = intVal;
    }

    public int getIntVal() {
        return intVal;
    }

    public static LightColorTheme getTheme(int intVal) {
        if (intVal == ThemeBeach.intVal) {
            return ThemeBeach;
        }
        if (intVal == ThemeWaves.intVal) {
            return ThemeWaves;
        }
        if (intVal == ThemeIllumination.intVal) {
            return ThemeIllumination;
        }
        // Any code other than 1, 2 or 3, for example 4, yields null, so callers must check the
        // result.
        return null;
    }

}
