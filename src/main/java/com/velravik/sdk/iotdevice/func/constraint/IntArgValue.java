/*
 * Stores a long range for an integer argument through three setters; each keeps its value as
 * given, and no bound or step is checked against another.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import java.io.Serializable;

/**
 * Range of a long argument: minimum, maximum and step.
 */
public class IntArgValue implements Serializable {
    private long mMinVal;
    private long mMaxVal;
    private long mStepLength;

    public void setMinVal(long minVal) {
        this.mMinVal = minVal;
    }

    public void setMaxVal(long maxVal) {
        this.mMaxVal = maxVal;
    }

    public void setStepLength(long stepLength) {
        this.mStepLength = stepLength;
    }
}
