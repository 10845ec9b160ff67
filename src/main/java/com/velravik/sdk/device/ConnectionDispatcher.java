/*
 * Routes connection status changes from the native layer to one callback per device id. The
 * constructor registers a single listener with DeviceManager. That listener sends every event
 * through dispatch, which looks the device up in the cache map filled by register and returns that
 * callback's result.
 */
package com.velravik.sdk.device;

import android.support.v4.util.ArrayMap;

import com.velravik.sdk.device.callback.OnConnectionStatusCallback;

import java.util.Map;

public class ConnectionDispatcher {
  Map<String, OnConnectionStatusCallback> cache;

  ConnectionDispatcher(DeviceManager deviceManager) {
    cache = new ArrayMap<>();

    deviceManager.native_registerConnCallback(new
                                                  OnConnectionStatusCallback() {
                                                    @Override
                                                    public int onChanged(String deviceId, int status) {
                                                      return dispatch(deviceId, status);
                                                    }
                                                  });
  }

  public void register(String deviceId, OnConnectionStatusCallback callback) {
    // The map holds one callback per key, so registering again for the same device id replaces the
    // earlier callback.
    cache.put(deviceId, callback);
  }

  public void unregister(String deviceId) {
    cache.remove(deviceId);
  }

  public void unregisterAll() {
    cache.clear();
  }

  int dispatch(String deviceId, int status) {
    if (cache != null) {
      OnConnectionStatusCallback callback = cache.get(deviceId);
      if (callback != null) {
        return callback.onChanged(deviceId, status);
      }
    }

    // The native listener gets -1 back when no callback is registered for the device.
    return -1;
  }
}
