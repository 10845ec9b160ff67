package com.dorbevo.camera.widget.adapter;

import android.content.Context;

import java.util.TimeZone;

/**
 * {@link PlaybackDateAdapter} for Dorbevo cameras, whose record days are UTC days.
 */
public class UtcPlaybackDateAdapter extends PlaybackDateAdapter {

    public UtcPlaybackDateAdapter(Context context, boolean landscape) {
        super(context, landscape);
    }

    @Override
    protected TimeZone getTimeZone() {
        // Shows the UTC day, e.g. an instant at 23:00 UTC keeps that day even on a phone several
        // hours ahead.
        return TimeZone.getTimeZone("UTC");
    }
}
