/*
 * A single-method callback, onClick, for a click on the player.
 */
package com.dorbevo.sdk.media.listener;

public interface PlayerClickListener {
    void onClick();
}
