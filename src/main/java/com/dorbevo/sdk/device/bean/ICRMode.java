/*
 * Maps integer ICR mode codes to enum constants and back; getICRMode does the lookup by
 * reflection.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum ICRMode {
    ICR_MODE_NIGHT(0),
    ICR_MODE_DAY(1),
    ICR_MODE_AUTO(2);

    private final int intValue;

    public int getIntValue() {
        return intValue;
    }

    ICRMode(int intValue) {
        this.intValue = intValue;
    }

    /**
     * Walks the public enum-constant fields, returning the first whose intValue equals level; an
     * access failure is printed and that field skipped.
     */
    public static ICRMode getICRMode(int level) {
        for (Field iterator : ICRMode.class.getFields()) {
            if (iterator != null && iterator.isEnumConstant() && iterator.getDeclaringClass() == ICRMode.class) {
                try {
                    ICRMode item = (ICRMode) iterator.get(null);
                    if (item.getIntValue() == level) {
                        return item;
                    }
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Unknown codes fall back to a lookup of 0, e.g. getICRMode(7) yields ICR_MODE_NIGHT.
        return ICRMode.getICRMode(0);
    }
}
