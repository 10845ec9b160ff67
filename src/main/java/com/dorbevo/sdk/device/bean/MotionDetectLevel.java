/*
 * Maps integer motion-detection sensitivity codes 0 to 3 to enum constants and back, using a
 * reflective lookup.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum MotionDetectLevel {
    MOTION_DETECT_CLOSE(0),
    MOTION_DETECT_LOW(1),
    MOTION_DETECT_MEDIUM(2),
    MOTION_DETECT_HIGH(3);

    private final int intValue;

    public int getIntValue() {
        return intValue;
    }

    MotionDetectLevel(int intValue) {
        this.intValue = intValue;
    }

    /**
     * Reads each public field that is a constant of this enum and compares its intValue with
     * level; e.g. 2 returns MOTION_DETECT_MEDIUM.
     */
    public static MotionDetectLevel getMotionDetectLevel(int level) {
        for (Field iterator : MotionDetectLevel.class.getFields()) {
            if (iterator != null && iterator.isEnumConstant() && iterator.getDeclaringClass() == MotionDetectLevel.class) {
                try {
                    MotionDetectLevel item = (MotionDetectLevel) iterator.get(null);
                    if (item.getIntValue() == level) {
                        return item;
                    }
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Any code outside 0 to 3 is looked up again as 0, so getMotionDetectLevel(9) returns
        // MOTION_DETECT_CLOSE.
        return MotionDetectLevel.getMotionDetectLevel(0);
    }
}
