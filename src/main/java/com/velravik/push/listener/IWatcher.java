package com.velravik.push.listener;

/**
 * A push receiver or listener that forwards its events to a PushWatcher.
 */
public interface IWatcher {
    /**
     * Gives the receiver the PushWatcher that its events are forwarded to.
     */
    void attachWatcher(PushWatcher watcher);
}
