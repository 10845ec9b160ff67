package com.velravik.sdk.iotdevice.func.constraint;

import java.io.Serializable;

/**
 * One command argument's allowed values: an IntArgValue, DoubleArgValue or EnumArgValue as its
 * type says.
 */
public class Arg implements Serializable {
    private ArgType mType;
    /**
     * Declared as Serializable so the whole Arg stays serializable with any of the three value
     * classes.
     */
    private Serializable mValue;

    public ArgType getType() {
        return mType;
    }

    public void setType(ArgType type) {
        this.mType = type;
    }

    public void setValue(Serializable value) {
        this.mValue = value;
    }
}
