/*
 * Fans out extended data messages from the native layer to every callback registered for a device
 * id. The constructor hooks one native listener into DeviceManager, and each message goes through
 * dispatchExtendCb, which walks that device's callback list. Registration, removal and queries are
 * synchronized on the instance, but dispatch is not. The lists are CopyOnWriteArrayList, so
 * dispatch iterates a snapshot while callbacks are added or removed.
 */
package com.velravik.sdk.device;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendDispatcher implements ICallback<OnExtendDataCallback> {

  private volatile Map<String, List<OnExtendDataCallback>> extendCbCache;

  ExtendDispatcher(DeviceManager deviceManager) {
    extendCbCache = new ArrayMap<>();
    deviceManager.native_registerExtendDataCallback(new
                                                        OnExtendDataCallback() {
                                                          @Override
                                                          public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
                                                            dispatchExtendCb(deviceId, msgType, data);

                                                          }
                                                        });
  }

  @Override
  public synchronized void register(String deviceId, OnExtendDataCallback callback) {
    if (extendCbCache == null) {
      // The constructor already assigns an ArrayMap, so this branch only runs if the map is null.
      extendCbCache = new ConcurrentHashMap<>();
    }
    List<OnExtendDataCallback> callbacks = extendCbCache.get(deviceId);
    if (callbacks == null) {
      callbacks = new CopyOnWriteArrayList<>();
    }
    // Putting the list back changes nothing for an existing id and stores the new list on a first
    // registration. Duplicates are not checked, so a callback registered twice is called twice per
    // message.
    extendCbCache.put(deviceId, callbacks);
    callbacks.add(callback);
  }

  @Override
  public synchronized void unregister(String deviceId, OnExtendDataCallback callback) {
    if (extendCbCache == null) {
      return;
    }
    List<OnExtendDataCallback> callbacks = extendCbCache.get(deviceId);
    if (callbacks == null || callbacks.isEmpty()) {
      return;
    }
    int index = -1;
    for (int i = 0; i < callbacks.size(); i++) {
      OnExtendDataCallback cb = callbacks.get(i);
      // Matching is by identity, not equals, and only the first match is removed. A callback added
      // twice therefore needs two unregister calls.
      if (cb == callback) {
        index = i;
        break;
      }
    }
    if (index != -1) {
      callbacks.remove(index);
    }
  }

  @Override
  public synchronized void unregisterAll(String deviceId) {
    if (extendCbCache == null) {
      return;
    }

    // The device's entry is removed from the map and its list emptied, so getCallbacksCount then
    // returns 0 for that id.
    List<OnExtendDataCallback> cbCache = extendCbCache.remove(deviceId);
    if (cbCache != null) {
      cbCache.clear();
    }
  }

  @Override
  public synchronized int getCallbacksCount(String deviceId) {
    if (extendCbCache == null || extendCbCache.isEmpty()) {
      return 0;
    }
    int count = 0;
    List<OnExtendDataCallback> callbacks = extendCbCache.get(deviceId);
    count = callbacks != null ? callbacks.size() : count;
    return count;
  }

  @Override
  public synchronized void unregisterEveryThing() {
    // Walks a copy of the key set, since unregisterAll removes keys from the map.
    Set<String> keys = new HashSet<>(extendCbCache.keySet());
    for (String s : keys) {
      unregisterAll(s);
    }
  }

  @Override
  public synchronized boolean containCallback(String deviceId, OnExtendDataCallback callback) {
    if (extendCbCache == null) {
      return false;
    }
    List<OnExtendDataCallback> callbacks = extendCbCache.get(deviceId);
    if (callbacks != null && !callbacks.isEmpty()) {
      for (int i = 0; i < callbacks.size(); i++) {
        if (callbacks.get(i) == callback) {
          return true;
        }
      }
      return false;
    } else {
      return false;
    }
  }

  private void dispatchExtendCb(String deviceId, MsgType msgType, byte[] data) {
    Log.i("Velravik-JNI sdk", "receive extend data " + data.length);
    List<OnExtendDataCallback> callbacks;
    if (extendCbCache != null) {
      callbacks = extendCbCache.get(deviceId);
    } else {
      return;
    }
    if (callbacks != null && !callbacks.isEmpty()) {
      for (OnExtendDataCallback cb : callbacks) {
        // Callbacks run in registration order, on whichever thread invokes the native listener.
        cb.onRecieve(deviceId, msgType, data);
      }
    }
  }
}
