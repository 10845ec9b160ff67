package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A thin horizontal bar showing the page load progress (0 to 100).
 */
public class ProgressBarDeterminate extends ProgressBar {
    public ProgressBarDeterminate(Context context, AttributeSet attrs) {
        // The third argument is a style attribute that selects the horizontal bar. A max of 100
        // makes progress a percentage.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
