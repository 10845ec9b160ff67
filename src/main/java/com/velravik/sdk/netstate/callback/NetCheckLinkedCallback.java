/*
 * Callback that is handed the outcome of a network link check as one boolean.
 */
package com.velravik.sdk.netstate.callback;

public interface NetCheckLinkedCallback {
    void checkNetLinked(boolean linked);
}
