/*
 * A single-line EditText whose background is a grey outlined rectangle with rounded corners.
 */
package com.dorbevo.camera.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A single-line input inside a rounded frame.
 */
public class InputFrameView extends EditText {

    public InputFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable frame = new GradientDrawable();
        // The radius is 8 dp turned into pixels, e.g. 16 px at density 2; the stroke below is a
        // fixed 2 px.
        frame.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        frame.setStroke(2, 0xFFCCCCCC);
        setBackground(frame);
        setSingleLine();
    }
}
