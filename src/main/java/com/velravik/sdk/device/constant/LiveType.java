/*
 * Separates the live modes NORMAL (0) and MSLIVE (1) and converts a code back to its constant by
 * scanning the enum's public fields.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum LiveType {
    NORMAL(0),
    MSLIVE(1), 
    ;
    final int live_type;

    LiveType(int live_type) {
        this.live_type = live_type;
    }

    public int intVal() {
        return live_type;
    }

    /**
     * Only 0 and 1 match; any other value, or a field that cannot be read, returns null.
     */
    public static LiveType getLiveType(int value) {
        Field[] fields = LiveType.class.getFields();
        for (Field field : fields) {
            if (field.getDeclaringClass() == LiveType.class && field.isEnumConstant()) {
                try {
                    LiveType type = (LiveType) field.get(null);
                    int intVal = type.intVal();
                    if (intVal == value) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }
}
