/*
 * Maps integer PTZ movement command codes to enum constants and back. The codes are not contiguous
 * (100, 101, 103, 105, 107), so lookup compares each constant's intValue instead of indexing.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum PTZControlType {
    PTZ_MOVE_STOP(100),
    PTZ_MOVE_TOP(101),
    PTZ_MOVE_BOTTOM(103),
    PTZ_MOVE_LEFT(105),
    PTZ_MOVE_RIGHT(107);

    private final int intValue;

    public int getIntValue() {
        return intValue;
    }

    PTZControlType(int intValue) {
        this.intValue = intValue;
    }

    /**
     * Scans public enum-constant fields by reflection; e.g. type 105 matches PTZ_MOVE_LEFT, while
     * 102 matches nothing and reaches the fallback.
     */
    public static PTZControlType getPTZControlType(int type) {
        for (Field iterator : PTZControlType.class.getFields()) {
            if (iterator != null && iterator.isEnumConstant() && iterator.getDeclaringClass() == PTZControlType.class) {
                try {
                    PTZControlType item = (PTZControlType) iterator.get(null);
                    if (item.getIntValue() == type) {
                        return item;
                    }
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // no constant has the value 0, so fall back to stop for unknown values
        return PTZ_MOVE_STOP;
    }
}
