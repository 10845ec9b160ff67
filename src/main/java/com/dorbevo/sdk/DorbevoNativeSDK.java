/*
 * Eager singleton that forwards each call to the native singleton: init starts and uninit stops a
 * local search, and setNativeLog passes 1 for true and 0 for false to the native log mode.
 */
package com.dorbevo.sdk;

import com.dorbevo.sdk.jni.DorbevoNative;

public class DorbevoNativeSDK {

    private static DorbevoNativeSDK dorbevoNativeSDK = new DorbevoNativeSDK();

    private DorbevoNativeSDK() {
    }

    public static void setNativeLog(boolean isEnable) {
        DorbevoNative.getInstance().nativeLogMode(isEnable ? 1 : 0);
    }

    public static DorbevoNativeSDK getInstance() {
        return dorbevoNativeSDK;
    }

    public void init() {
        DorbevoNative.getInstance().nativeLocalSearchStart();
    }

    public void uninit() {
        DorbevoNative.getInstance().nativeLocalSearchStop();
    }

}
