// Stands in for the native cloud-record player of com.velravik.video.jni.CloudPlayback
// (libdanalecloudplay): a Robolectric shadow that plays the bytes written to it as frames.
package com.velravik.standin.media;

import com.velravik.video.jni.CloudPlayback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each block written is one frame of the given channel and format, handed at once to the video
 * receiver (key frames, timed from the start of play); the block marked as the last ends the
 * playback. Nothing is delivered while paused or after stop.
 */
@Implements(CloudPlayback.class)
public class ShadowCloudPlayback {
    private static final AtomicLong SESSIONS = new AtomicLong();

    @RealObject
    private CloudPlayback realObject;
    private CloudPlayback.VideoRawReceiver receiver;
    private boolean paused;
    private long startMillis;

    @Implementation
    protected boolean nativeInit(int readTimeoutS) {
        realObject.session = SESSIONS.incrementAndGet();
        return true;
    }

    @Implementation
    protected int nativePlayByVideoRaw(boolean loop, CloudPlayback.VideoRawReceiver receiver, CloudPlayback.AudioReceiver audioReceiver) {
        this.receiver = receiver;
        startMillis = System.currentTimeMillis();
        return 0;
    }

    @Implementation
    protected int nativeWriteBytes(String url, int channel, int format, byte[] data, int len, boolean isOver, boolean isIOTimeoutClosed) {
        CloudPlayback.VideoRawReceiver target = receiver;
        if (target != null && !paused && len > 0) {
            byte[] frame = new byte[Math.min(len, data.length)];
            System.arraycopy(data, 0, frame, 0, frame.length);
            target.onReceive(channel, format, System.currentTimeMillis() - startMillis, true, frame);
        }
        if (isOver) {
            callback("nativePlaybackEnd");
        }
        return 0;
    }

    @Implementation
    protected void nativePause() {
        paused = true;
    }

    @Implementation
    protected void nativeResume() {
        paused = false;
    }

    @Implementation
    protected void nativeStop() {
        receiver = null;
    }

    @Implementation
    protected int nativeUninit() {
        receiver = null;
        return 0;
    }

    private void callback(String name) {
        try {
            Method method = CloudPlayback.class.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(realObject);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
