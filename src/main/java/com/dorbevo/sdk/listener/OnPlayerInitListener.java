/*
 * Callback that reports a player initialisation outcome as a boolean.
 */
package com.dorbevo.sdk.listener;

public interface OnPlayerInitListener {
    void onInitResult(boolean isSet);
}
