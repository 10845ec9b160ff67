/*
 * Callback for a double tap, given the view that was tapped.
 */
package com.velravik.player.listener;

import android.view.View;

public interface OnDoubleClickListener {
    void onDoubleClick(View screenBit);
}
