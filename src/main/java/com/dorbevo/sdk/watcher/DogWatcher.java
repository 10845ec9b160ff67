/*
 * Singleton that hands app start and kill requests to the native layer and reports success when
 * the native call returns 0.
 */
package com.dorbevo.sdk.watcher;

import com.dorbevo.sdk.jni.DorbevoNative;

public class DogWatcher {
    private static DogWatcher watcher = new DogWatcher();

    private DogWatcher(){}

    public static DogWatcher getInstance() {
        return watcher;
    }

    public boolean appStart(String hostName, String devId, String accessId, String accessKey, int port) {
        return DorbevoNative.getInstance().nativeAppStart(hostName, devId, accessId, accessKey, port) == 0;
    }

    public boolean appKill() {
        return DorbevoNative.getInstance().nativeAppKill() == 0;
    }
}
