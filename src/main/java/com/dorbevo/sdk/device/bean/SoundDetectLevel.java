/*
 * Maps integer sound-detection sensitivity codes 0 to 3 to enum constants and back through a
 * reflective lookup.
 */
package com.dorbevo.sdk.device.bean;

import java.lang.reflect.Field;

public enum SoundDetectLevel {
    SOUND_DETECT_CLOSE(0),
    SOUND_DETECT_LOW(1),
    SOUND_DETECT_MEDIUM(2),
    SOUND_DETECT_HIGH(3);

    private final int intValue;

    public int getIntValue() {
        return intValue;
    }

    SoundDetectLevel(int intValue) {
        this.intValue = intValue;
    }

    /**
     * Compares level with the intValue of each public constant of this enum, returning the first
     * match; e.g. 3 gives SOUND_DETECT_HIGH.
     */
    public static SoundDetectLevel getSoundDetectLevel(int level) {
        for (Field iterator : SoundDetectLevel.class.getFields()) {
            if (iterator != null && iterator.isEnumConstant() && iterator.getDeclaringClass() == SoundDetectLevel.class) {
                try {
                    SoundDetectLevel item = (SoundDetectLevel) iterator.get(null);
                    if (item.getIntValue() == level) {
                        return item;
                    }
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Codes without a match are looked up again as 0, so -1 returns SOUND_DETECT_CLOSE.
        return SoundDetectLevel.getSoundDetectLevel(0);
    }
}
