/*
 * Callback interface that delivers a single int result code.
 */
package com.dorbevo.sdk.listener;

public interface OnActionResultListener {
    void onResult(int result);
}
