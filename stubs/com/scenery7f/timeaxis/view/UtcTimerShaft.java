// Stand-in for com.scenery7f.timeaxis.view.UtcTimerShaft (scenery7f time axis, not served by Maven Central):
// the time axis with its labels and reported times in UTC.
package com.scenery7f.timeaxis.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.TimeZone;

public class UtcTimerShaft extends TimerShaft {
    public UtcTimerShaft(Context context) {
        this(context, null);
    }

    public UtcTimerShaft(Context context, AttributeSet attrs) {
        super(context, attrs, TimeZone.getTimeZone("UTC"));
    }
}
