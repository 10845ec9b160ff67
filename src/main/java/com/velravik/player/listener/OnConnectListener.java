package com.velravik.player.listener;

/**
 * Connection of the pane at index timed out, or the user asked to retry it.
 */
public interface OnConnectListener {
    /**
     * index is the pane's position in its window of panes.
     */
    void onTimeout(int index);

    void onRetry(int index);
}
