// Stands in for the native cloud-record player of com.velravik.video.jni.CloudPlayback
// (libdanalecloudplay): a Robolectric shadow that splits the bytes written to it into frames and plays them.
package com.velravik.standin.media;

import com.velravik.video.jni.CloudPlayback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The bytes written are a record file's frames, each its record time (ms, a big-endian long) and
 * then the camera's frame, which starts with the mark "SIVF". The player hands each frame to the
 * video receiver, in the given channel and format (key frames, stamped with their record time),
 * once the next one starts or the last block is written, one after another as their record times
 * follow (a gap between two records is skipped), as the camera's SD card playback sends them; when
 * what the last block ended has played, the playback ends. It holds up to BUFFER bytes not yet
 * played and refuses a write beyond them, which the caller writes again. Nothing is delivered
 * while paused (it waits) or after stop.
 */
@Implements(CloudPlayback.class)
public class ShadowCloudPlayback {
    private static final AtomicLong SESSIONS = new AtomicLong();
    /** Bumped for each test: players of an earlier one stop. */
    private static final AtomicInteger TESTS = new AtomicInteger();
    private static final int BUFFER = 64 * 1024;
    /** The longest wait between two frames; longer gaps are between records. */
    private static final long MAX_GAP_MS = 1000;
    private static final int REFUSED = -1;

    @RealObject
    private CloudPlayback realObject;
    private final Object lock = new Object();
    private CloudPlayback.VideoRawReceiver receiver;
    /** Bumped by each play and stop: a player thread of an earlier play ends. */
    private int plays;
    private boolean paused;
    private int channel;
    private int format;
    /** Bytes written and not yet played, from the start of a frame's time (or what came before it). */
    private byte[] pending = new byte[0];
    /** Where the last block written ends in what is pending (its last frame ends there), else -1. */
    private int overAt = -1;

    @Resetter
    public static void reset() {
        TESTS.incrementAndGet();
    }

    @Implementation
    protected boolean nativeInit(int readTimeoutS) {
        realObject.session = SESSIONS.incrementAndGet();
        return true;
    }

    @Implementation
    protected int nativePlayByVideoRaw(boolean loop, CloudPlayback.VideoRawReceiver receiver, CloudPlayback.AudioReceiver audioReceiver) {
        final int play;
        synchronized (lock) {
            this.receiver = receiver;
            play = ++plays;
        }
        final int test = TESTS.get();
        Thread player = new Thread(() -> play(play, test), "standin-cloud-play");
        player.setDaemon(true);
        player.start();
        return 0;
    }

    @Implementation
    protected int nativeWriteBytes(String url, int channel, int format, byte[] data, int len, boolean isOver, boolean isIOTimeoutClosed) {
        synchronized (lock) {
            if (receiver == null) {
                return 0;
            }
            int length = Math.max(0, Math.min(len, data.length));
            if (pending.length > 0 && pending.length + length > BUFFER) {
                return REFUSED;
            }
            byte[] more = Arrays.copyOf(pending, pending.length + length);
            System.arraycopy(data, 0, more, pending.length, length);
            pending = more;
            this.channel = channel;
            this.format = format;
            if (isOver) {
                overAt = pending.length;
            }
            lock.notifyAll();
            return 0;
        }
    }

    /** Hands the frames on at their pace until this play is stopped or replaced. */
    private void play(int play, int test) {
        long lastTime = 0;
        long lastPlayed = 0;
        while (true) {
            byte[] frame = null;
            long time = 0;
            int frameChannel;
            int frameFormat;
            synchronized (lock) {
                int[] at = null;
                while (playing(play, test) && (paused || (at = nextFrame()) == null && overAt < 0)) {
                    try {
                        lock.wait(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!playing(play, test)) {
                    return;
                }
                if (at == null) {
                    // all that the last block ended has played
                    drop(overAt);
                    overAt = -1;
                } else {
                    frame = Arrays.copyOfRange(pending, at[1], at[2]);
                    time = ByteBuffer.wrap(pending, at[0], Long.BYTES).getLong();
                    drop(at[2]);
                }
                frameChannel = channel;
                frameFormat = format;
            }
            if (frame == null) {
                callback("nativePlaybackEnd");
                continue;
            }
            long gap = time - lastTime;
            long wait = lastPlayed + (gap >= 0 && gap <= MAX_GAP_MS ? gap : 0) - System.currentTimeMillis();
            try {
                if (lastPlayed != 0 && wait > 0) {
                    Thread.sleep(wait);
                }
            } catch (InterruptedException e) {
                return;
            }
            CloudPlayback.VideoRawReceiver target;
            synchronized (lock) {
                target = playing(play, test) ? receiver : null;
            }
            if (target == null) {
                return;
            }
            lastTime = time;
            lastPlayed = System.currentTimeMillis();
            target.onReceive(frameChannel, frameFormat, time, true, frame);
        }
    }

    private boolean playing(int play, int test) {
        return plays == play && TESTS.get() == test;
    }

    /** The next whole frame pending (up to where the last block ended, if it was written), else null. */
    private int[] nextFrame() {
        return frameAt(pending, 0, overAt >= 0 ? overAt : pending.length, overAt >= 0);
    }

    /** Drops the first bytes pending, played or before a frame. */
    private void drop(int bytes) {
        pending = Arrays.copyOfRange(pending, bytes, pending.length);
        if (overAt >= 0) {
            overAt -= bytes;
        }
    }

    /**
     * The first frame of record bytes at or after from: where its time, its mark and its end (the
     * next one's time) are; null while it may go on (its end not written, unless last is set).
     */
    static int[] frameAt(byte[] data, int from, int end, boolean last) {
        int mark = nextFrame(data, from + Long.BYTES - 1, end);
        if (mark >= end) {
            return null;
        }
        int next = nextFrame(data, mark, end);
        if (next == end && !last) {
            return null;
        }
        return new int[]{mark - Long.BYTES, mark, next == end ? end : next - Long.BYTES};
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
        synchronized (lock) {
            paused = true;
        }
    }

    @Implementation
    protected void nativeResume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    @Implementation
    protected void nativeStop() {
        synchronized (lock) {
            receiver = null;
            plays++;
            pending = new byte[0];
            overAt = -1;
            lock.notifyAll();
        }
    }

    @Implementation
    protected int nativeUninit() {
        nativeStop();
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
