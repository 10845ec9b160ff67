package com.velravik.video.jni;

import android.content.Context;

import java.nio.ByteBuffer;

/**
 * Native software video decoder of one stream. Encoded frames go in with
 * consumeNalUnitsFromDirectBuffer; once isFrameReady, the picture is copied out in the format set
 * with setFormat.
 */
public class Decoder {
    /** Output formats: YUV 4:2:0 planar (I420), or ARGB_8888 pixels. */
    public static final int FORMAT_YUV420P = 1;
    /**
     * These values are what setFormat passes to the native decoder.
     */
    public static final int FORMAT_ARGB8888 = 2;

    static {
        // This runs once, when the class is initialised. If the library cannot be loaded, this
        // class cannot be used.
        System.loadLibrary("velravik_sdk_device");
    }

    /**
     * This is the native decoder's handle. It is 0 once destroyed.
     */
    private long mHandle;

    /** codecType is the stream's DataCode value (H264, H265, ...). */
    public Decoder(Context context, int codecType) {
        mHandle = nativeCreate(codecType);
    }

    public void setFormat(int format) {
        nativeSetFormat(mHandle, format);
    }

    public void consumeNalUnitsFromDirectBuffer(ByteBuffer nalUnits, int size, long timeStamp, boolean isKeyFrame) {
        nativeConsumeNalUnits(mHandle, nalUnits, size, timeStamp, isKeyFrame);
    }

    public boolean isFrameReady() {
        return nativeIsFrameReady(mHandle);
    }

    /** Bytes of the ready picture in the output format; -1 when unknown. */
    public int getOutputByteSize() {
        return nativeGetOutputByteSize(mHandle);
    }

    public int getWidth() {
        return nativeGetWidth(mHandle);
    }

    public int getHeight() {
        return nativeGetHeight(mHandle);
    }

    /** Returns the frame's time stamp, or -1 when no picture was written. */
    public long decodeFrameToDirectBuffer(ByteBuffer buffer) {
        // This writes from offset 0 and does not report the frame size.
        return decodeFrameToDirectBuffer(buffer, 0, null, 0);
    }

    /**
     * Writes the ready picture into the direct buffer from offset; frameSize, when given,
     * receives its width and height from frameSizeOffset on.
     */
    public long decodeFrameToDirectBuffer(ByteBuffer buffer, int offset, int[] frameSize, int frameSizeOffset) {
        return nativeDecodeFrame(mHandle, buffer, offset, frameSize, frameSizeOffset);
    }

    /**
     * Buffers from allocDecodeBuffer are handed back through freeDecodeBuffer.
     */
    public ByteBuffer allocDecodeBuffer(int size) {
        return nativeAllocBuffer(size);
    }

    public void freeDecodeBuffer(ByteBuffer buffer) {
        nativeFreeBuffer(buffer);
    }

    public void destroy() {
        // Destroying twice is harmless, because the handle is reset to 0 after the first call.
        if (mHandle != 0) {
            nativeDestroy(mHandle);
            mHandle = 0;
        }
    }

    private native long nativeCreate(int codecType);

    private native void nativeSetFormat(long handle, int format);

    private native void nativeConsumeNalUnits(long handle, ByteBuffer nalUnits, int size, long timeStamp, boolean isKeyFrame);

    private native boolean nativeIsFrameReady(long handle);

    private native int nativeGetOutputByteSize(long handle);

    private native int nativeGetWidth(long handle);

    private native int nativeGetHeight(long handle);

    private native long nativeDecodeFrame(long handle, ByteBuffer buffer, int offset, int[] frameSize, int frameSizeOffset);

    private native ByteBuffer nativeAllocBuffer(int size);

    private native void nativeFreeBuffer(ByteBuffer buffer);

    private native void nativeDestroy(long handle);
}
