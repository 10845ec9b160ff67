/*
 * Groups five dispatchers (connection, search, video, audio and extend), each built once around
 * the same DeviceManager. The fields are final, so each getter returns the same object for the
 * life of this holder.
 */
package com.velravik.sdk.device;

/**
 * Holds the dispatchers that fan the device layer's callbacks out to their listeners.
 */
public class CallbackDispatcher {
    private final ConnectionDispatcher connectionDispatcher;
    private final SearchDispatcher searchDispatcher;
    private final VideoDispatcher videoDispatcher;
    private final AudioDispatcher audioDispatcher;
    private final ExtendDispatcher extendDispatcher;

    /**
     * Package-private, so only code in com.velravik.sdk.device can build the holder and hand it
     * the DeviceManager.
     */
    CallbackDispatcher(DeviceManager deviceManager) {
        connectionDispatcher = new ConnectionDispatcher(deviceManager);
        searchDispatcher = new SearchDispatcher(deviceManager);
        videoDispatcher = new VideoDispatcher(deviceManager);
        audioDispatcher = new AudioDispatcher(deviceManager);
        extendDispatcher = new ExtendDispatcher(deviceManager);
    }

    public ConnectionDispatcher connectionDispatcher() {
        return connectionDispatcher;
    }

    public SearchDispatcher searchDispatcher() {
        return searchDispatcher;
    }

    public VideoDispatcher videoDispatcher() {
        return videoDispatcher;
    }

    public AudioDispatcher audioDispatcher() {
        return audioDispatcher;
    }

    public ExtendDispatcher extendDispatcher() {
        return extendDispatcher;
    }
}
