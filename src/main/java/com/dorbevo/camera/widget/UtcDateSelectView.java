/*
 * Same view as DateSelectView; only the adapter differs.
 */
package com.dorbevo.camera.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dorbevo.camera.widget.adapter.PlaybackDateAdapter;
import com.dorbevo.camera.widget.adapter.UtcPlaybackDateAdapter;

/**
 * {@link DateSelectView} for Dorbevo cameras, whose days are UTC days.
 */
public class UtcDateSelectView extends DateSelectView {

    public UtcDateSelectView(Context context) {
        super(context);
    }

    public UtcDateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PlaybackDateAdapter createAdapter(Context context) {
        // The base constructor calls this, so the list formats days in UTC, with the portrait item
        // padding.
        return new UtcPlaybackDateAdapter(context, false);
    }
}
