/*
 * Callback that delivers an int result, a status, a float hour and an int minute.
 */
package com.dorbevo.sdk.listener;

public interface OnGetTimeListener {
    void onGetTime(int result, int status, float hour, int minute);
}
