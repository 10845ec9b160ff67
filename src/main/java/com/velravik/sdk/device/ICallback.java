package com.velravik.sdk.device;

/**
 * Per-device registry of data callbacks, as the dispatchers keep it.
 */
public interface ICallback<T> {
    void register(String deviceId, T callback);

    void unregister(String deviceId, T callback);

    /**
     * Drops every callback of one device. unregisterEveryThing drops the callbacks of all devices.
     */
    void unregisterAll(String deviceId);

    int getCallbacksCount(String deviceId);

    void unregisterEveryThing();

    boolean containCallback(String deviceId, T callback);
}
