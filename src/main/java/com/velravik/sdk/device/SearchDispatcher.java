/*
 * Forwards native local-search results to at most one listener. The constructor hooks a native
 * callback that calls dispathch, and register replaces any previous listener. Registration and
 * delivery are synchronized on the instance, so the listener cannot change while a result is being
 * delivered.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;

public class SearchDispatcher {
  private volatile OnLocalSearchCallback callback;

  SearchDispatcher(DeviceManager deviceManager) {
    deviceManager.native_registerLocalSearchCallback(new OnLocalSearchCallback() {
      @Override
      public void onDeviceSearched(int errorNo, LocalDevice localDevice) {
        dispathch(errorNo, localDevice);
      }
    });
  }

  public synchronized void register(OnLocalSearchCallback callback) {
    unregister();
    this.callback = callback;
  }

  public synchronized void unregister() {
    callback = null;
  }

  private synchronized void dispathch(int errno, LocalDevice localDevice) {
    if (callback != null) {
      callback.onDeviceSearched(errno, localDevice);
    }
  }
}
