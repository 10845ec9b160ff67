// Stands in for the loading of libvelravik_sdk_device by com.velravik.sdk.device.SdkManager: a
// Robolectric shadow without methods, so that SdkManager is instrumented and its
// System.loadLibrary becomes a no-op; the library's work is done by ShadowDeviceManager.
package com.velravik.standin;

import com.velravik.sdk.device.SdkManager;

import org.robolectric.annotation.Implements;

@Implements(SdkManager.class)
public class ShadowSdkManager {
}
