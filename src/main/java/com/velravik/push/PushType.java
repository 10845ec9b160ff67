package com.velravik.push;

/**
 * How a push arrived: PASS_BY is a pass-through message (or an event of the push client) handed to
 * the app, SYS_NOTIFYCATION a notification the system showed.
 */
public enum PushType {
    /**
     * Tells a PushWatcher whether the app or the system handled the push.
     */
    PASS_BY, SYS_NOTIFYCATION
}
