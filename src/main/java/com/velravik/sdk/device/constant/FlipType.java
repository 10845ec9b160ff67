/*
 * Encodes image orientation as codes 0 to 3 (upright, horizontal, vertical, turned 180 degrees)
 * and finds a constant from its code by reflection.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum FlipType {
    UPRIGHT(0),
    HORIZONTAL(1),
    VERTICAL(2),
    TURN180(3),
    ;
    final int num;

    FlipType(int num) {
        this.num = num;
    }

    public int intVal() {
        return num;
    }

    /**
     * Returns null for any code outside 0 to 3, such as 4, and also when reading a field throws.
     */
    public static FlipType getFlipType(int value) {
        Field[] fields = FlipType.class.getFields();
        for (Field field : fields) {
            if (field.getDeclaringClass() == FlipType.class && field.isEnumConstant()) {
                try {
                    FlipType type = (FlipType) field.get(null);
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
