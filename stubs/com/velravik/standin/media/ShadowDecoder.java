// Stands in for the native video decoder of com.velravik.video.jni.Decoder (libvelravik_sdk_device):
// a Robolectric shadow that turns the stand-in cameras' frames into plain pictures.
package com.velravik.standin.media;

import com.velravik.video.jni.Decoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A stand-in frame is any run of bytes. One that starts with "SIVF" and two big-endian ints has
 * that width and height; any other is 640x360. The picture is flat grey, as bright as the frame's
 * bytes are on average, in I420 planes or ARGB_8888 pixels as the decoder's format asks.
 */
@Implements(Decoder.class)
public class ShadowDecoder {
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 360;
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Stream> STREAMS = new ConcurrentHashMap<>();

    private static final class Stream {
        int format = Decoder.FORMAT_YUV420P;
        boolean ready;
        int width = -1;
        int height = -1;
        int luma;
        long timeStamp;

        int outputSize() {
            return format == Decoder.FORMAT_ARGB8888 ? width * height * 4 : width * height * 3 / 2;
        }
    }

    @Implementation
    protected long nativeCreate(int codecType) {
        long handle = HANDLES.incrementAndGet();
        STREAMS.put(handle, new Stream());
        return handle;
    }

    @Implementation
    protected void nativeSetFormat(long handle, int format) {
        Stream stream = STREAMS.get(handle);
        if (stream != null) {
            stream.format = format;
        }
    }

    @Implementation
    protected void nativeConsumeNalUnits(long handle, ByteBuffer nalUnits, int size, long timeStamp, boolean isKeyFrame) {
        Stream stream = STREAMS.get(handle);
        if (stream == null || size <= 0) {
            return;
        }
        byte[] data = new byte[size];
        ByteBuffer source = nalUnits.duplicate();
        source.position(0);
        source.get(data, 0, Math.min(size, source.remaining()));
        int[] picture = picture(data, size);
        stream.width = picture[0];
        stream.height = picture[1];
        stream.luma = picture[2];
        stream.timeStamp = timeStamp;
        stream.ready = true;
    }

    /** The picture of a frame of size bytes: its width, height and brightness (0-255). */
    static int[] picture(byte[] data, int size) {
        int width = DEFAULT_WIDTH;
        int height = DEFAULT_HEIGHT;
        if (size >= 12 && data[0] == 'S' && data[1] == 'I' && data[2] == 'V' && data[3] == 'F') {
            ByteBuffer header = ByteBuffer.wrap(data, 4, 8);
            int w = header.getInt();
            int h = header.getInt();
            if (w > 0 && h > 0 && w % 2 == 0 && h % 2 == 0) {
                width = w;
                height = h;
            }
        }
        long sum = 0;
        for (int i = 0; i < size; i++) {
            sum += data[i] & 0xFF;
        }
        return new int[]{width, height, (int) (sum / size)};
    }

    @Implementation
    protected boolean nativeIsFrameReady(long handle) {
        Stream stream = STREAMS.get(handle);
        return stream != null && stream.ready;
    }

    @Implementation
    protected int nativeGetOutputByteSize(long handle) {
        Stream stream = STREAMS.get(handle);
        return stream == null || stream.width < 0 ? -1 : stream.outputSize();
    }

    @Implementation
    protected int nativeGetWidth(long handle) {
        Stream stream = STREAMS.get(handle);
        return stream == null ? -1 : stream.width;
    }

    @Implementation
    protected int nativeGetHeight(long handle) {
        Stream stream = STREAMS.get(handle);
        return stream == null ? -1 : stream.height;
    }

    @Implementation
    protected long nativeDecodeFrame(long handle, ByteBuffer buffer, int offset, int[] frameSize, int frameSizeOffset) {
        Stream stream = STREAMS.get(handle);
        if (stream == null || !stream.ready || buffer == null || buffer.capacity() - offset < stream.outputSize()) {
            return -1;
        }
        ByteBuffer out = buffer.duplicate();
        out.position(offset);
        int pixels = stream.width * stream.height;
        if (stream.format == Decoder.FORMAT_ARGB8888) {
            byte grey = (byte) stream.luma;
            for (int i = 0; i < pixels; i++) {
                out.put(grey).put(grey).put(grey).put((byte) 0xFF);
            }
        } else {
            for (int i = 0; i < pixels; i++) {
                out.put((byte) stream.luma);
            }
            for (int i = 0; i < pixels / 2; i++) {
                out.put((byte) 128);
            }
        }
        if (frameSize != null) {
            frameSize[frameSizeOffset] = stream.width;
            frameSize[frameSizeOffset + 1] = stream.height;
        }
        stream.ready = false;
        return stream.timeStamp;
    }

    @Implementation
    protected ByteBuffer nativeAllocBuffer(int size) {
        return ByteBuffer.allocateDirect(size);
    }

    @Implementation
    protected void nativeFreeBuffer(ByteBuffer buffer) {
    }

    @Implementation
    protected void nativeDestroy(long handle) {
        STREAMS.remove(handle);
    }
}
