package com.velravik.player.listener;

/**
 * Listener of the selected pane, held by the player for its callers.
 */
public interface OnScreenSelectListener {
}
