/*
 * Stores a double range through three setters; each keeps its value as given, with no check that
 * the minimum stays below the maximum or that the step is positive.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import java.io.Serializable;

/**
 * Range of a double argument: minimum, maximum and step.
 */
public class DoubleArgValue implements Serializable {
    private double mMinVal;
    private double mMaxVal;
    private double mStepLength;

    public void setMinVal(double minVal) {
        this.mMinVal = minVal;
    }

    public void setMaxVal(double maxVal) {
        this.mMaxVal = maxVal;
    }

    public void setStepLength(double stepLength) {
        this.mStepLength = stepLength;
    }
}
