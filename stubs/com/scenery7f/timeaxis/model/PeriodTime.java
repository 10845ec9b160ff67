// Stand-in for com.scenery7f.timeaxis.model.PeriodTime (scenery7f time axis, not served by Maven Central):
// one recorded span on the time axis and the colour it is drawn in.
package com.scenery7f.timeaxis.model;

import java.util.Calendar;

public class PeriodTime {
    private final Calendar mStartTime;
    private final Calendar mEndTime;
    private final int mColor;

    public PeriodTime(Calendar startTime, Calendar endTime, int color) {
        mStartTime = startTime;
        mEndTime = endTime;
        mColor = color;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    public int getColor() {
        return mColor;
    }
}
