package com.velravik.sdk.iotdevice.func.constraint;

import java.io.Serializable;
import java.util.List;

/**
 * The values an enum argument may take.
 */
public class EnumArgValue implements Serializable {
    private List<Integer> mEnumRangeValue;

    /**
     * The list is stored as passed, so later changes by the caller show through.
     */
    public void setEnumRangeValue(List<Integer> enumRangeValue) {
        this.mEnumRangeValue = enumRangeValue;
    }
}
