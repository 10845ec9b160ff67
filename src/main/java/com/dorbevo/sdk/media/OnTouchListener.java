package com.dorbevo.sdk.media;

import android.view.View;

/**
 * Touch callback of the media player views.
 */
public interface OnTouchListener extends View.OnTouchListener {
}
