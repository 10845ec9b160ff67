/*
 * Callback that delivers an int result together with an int array.
 */
package com.dorbevo.sdk.listener;

public interface OnGetSDCardRecDayListener {
    void onResult(int result, int[] recDays);
}
