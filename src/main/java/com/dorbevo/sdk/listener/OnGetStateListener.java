/*
 * Callback that delivers an int result and an int state value.
 */
package com.dorbevo.sdk.listener;

public interface OnGetStateListener {
    void onGetStateResult(int result, int state);
}
