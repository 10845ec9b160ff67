package com.velravik.sdk.iotdevice.func.base;

/**
 * Thrown by install() when the device does not carry the function's product type.
 */
public class NotSupportFuncException extends Exception {
    private static final String TAG = "Not Support Func";

    public NotSupportFuncException() {
        // The message is always the fixed TAG text; no function name is included.
        super(TAG);
    }
}
