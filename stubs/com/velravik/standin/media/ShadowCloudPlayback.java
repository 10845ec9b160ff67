// Stands in for the native cloud-record player of com.velravik.video.jni.CloudPlayback
// (libdanalecloudplay): a Robolectric shadow that splits the bytes written to it into frames and plays them.
package com.velravik.standin.media;

import com.velravik.video.jni.CloudPlayback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The bytes written are a record file's frames, each starting with the camera's frame mark
 * "SIVF"; a frame is handed to the video receiver, in the given channel and format (key frames,
 * timed from the start of play), once the next one starts or the last block is written, which
 * ends the playback. Nothing is delivered while paused (it waits) or after stop.
 */
@Implements(CloudPlayback.class)
public class ShadowCloudPlayback {
    private static final AtomicLong SESSIONS = new AtomicLong();

    @RealObject
    private CloudPlayback realObject;
    private CloudPlayback.VideoRawReceiver receiver;
    private boolean paused;
    private long startMillis;
    /** Bytes written and not yet handed on: the start of a frame whose end has not come. */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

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
        if (target == null) {
            return 0;
        }
        pending.write(data, 0, Math.max(0, Math.min(len, data.length)));
        byte[] bytes = pending.toByteArray();
        int at = 0;
        while (!paused && at < bytes.length) {
            int next = nextFrame(bytes, at, bytes.length);
            if (next == bytes.length && !isOver) {
                break;
            }
            byte[] frame = new byte[next - at];
            System.arraycopy(bytes, at, frame, 0, frame.length);
            target.onReceive(channel, format, System.currentTimeMillis() - startMillis, true, frame);
            at = next;
        }
        pending.reset();
        pending.write(bytes, at, bytes.length - at);
        if (isOver) {
            callback("nativePlaybackEnd");
        }
        return 0;
    }

    /** Where the frame after the one at from starts (its mark), else end. */
    static int nextFrame(byte[] data, int from, int end) {
        for (int i = from + 1; i + 4 <= end; i++) {
            if (data[i] == 'S' && data[i + 1] == 'I' && data[i + 2] == 'V' && data[i + 3] == 'F') {
                return i;
            }
        }
        return end;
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
        pending.reset();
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
