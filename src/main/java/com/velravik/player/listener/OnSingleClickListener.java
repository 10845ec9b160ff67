/*
 * Callback for a single tap, given the view that was tapped.
 */
package com.velravik.player.listener;

import android.view.View;

public interface OnSingleClickListener {
    void onSingleClick(View screenBit);
}
