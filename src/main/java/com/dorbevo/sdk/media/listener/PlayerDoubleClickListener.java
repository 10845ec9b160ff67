/*
 * A single-method callback, onDoubleClick, for a double click on the player.
 */
package com.dorbevo.sdk.media.listener;

public interface PlayerDoubleClickListener {
    void onDoubleClick();
}
