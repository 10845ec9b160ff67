package com.dorbevo.sdk.mp4.encode;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.mp4.bean.MP4Parameters;
import com.dorbevo.sdk.mp4.muxer.MP4Muxer;

import java.nio.ByteBuffer;

/**
 * Encoder thread shared by the H.264 and AAC workers: raw data goes into a MediaCodec encoder,
 * the thread drains its output and hands the track format and each sample to the muxer.
 */
abstract class EncodeWorker extends Thread {
    /**
     * A 10 ms wait for encoder buffers, so exit is noticed within about that long.
     */
    private static final long TIMEOUT_US = 10000;

    private final boolean isVideo;
    private volatile MP4Muxer muxer;
    private volatile MediaCodec codec;
    private volatile boolean running = true;
    /**
     * Advanced only in encoderData; starts at 0 for each worker.
     */
    private long presentationTimeUs;

    EncodeWorker(String name, boolean isVideo) {
        super(name);
        this.isVideo = isVideo;
    }

    /** Encoder format for the recording; its KEY_MIME names the encoder. */
    abstract MediaFormat createFormat(MP4Parameters param);

    /** Duration in microseconds of an input chunk of the given size. */
    abstract long durationUs(int size);

    /**
     * Attaches the muxer; the encoder is created with the first parameters given. A null muxer
     * detaches it, so output after that is dropped.
     */
    public void setTmpuMuxer(MP4Muxer muxer, MP4Parameters param) {
        this.muxer = muxer;
        // The encoder is built once; later calls only swap the muxer.
        if (param == null || codec != null) {
            return;
        }
        MediaFormat format = createFormat(param);
        try {
            // On failure codec stays null, so encoderData drops all data and run returns at once.
            MediaCodec encoder = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            codec = encoder;
        } catch (Exception e) {
            DorbevoLog.e("create encoder failed: " + e);
        }
    }

    /** Queues one raw chunk; it is dropped when the encoder has no free input buffer. */
    public void encoderData(byte[] data) {
        MediaCodec encoder = codec;
        if (!running || encoder == null || data == null) {
            return;
        }
        try {
            int index = encoder.dequeueInputBuffer(TIMEOUT_US);
            // No free input buffer within the timeout: the chunk is lost and the timestamp does
            // not advance.
            if (index < 0) {
                return;
            }
            ByteBuffer input = encoder.getInputBuffer(index);
            input.clear();
            // A chunk larger than the input buffer is cut to fit; the rest is dropped.
            int size = Math.min(data.length, input.remaining());
            input.put(data, 0, size);
            encoder.queueInputBuffer(index, 0, size, presentationTimeUs, 0);
            // Timestamps count queued data rather than wall time, so dropped chunks shorten the
            // track instead of leaving gaps.
            presentationTimeUs += durationUs(size);
        } catch (IllegalStateException e) {
            DorbevoLog.e("encode failed: " + e);
        }
    }

    public void exit() {
        running = false;
    }

    @Override
    public void run() {
        // run must start after setTmpuMuxer created the encoder; otherwise the thread ends at
        // once.
        MediaCodec encoder = codec;
        if (encoder == null) {
            return;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            while (running) {
                int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                MP4Muxer target = muxer;
                // This is the only place the track is added, so a muxer attached after the format
                // change never gets this track.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    if (target != null) {
                        target.addTrack(encoder.getOutputFormat(), isVideo);
                    }
                } else if (index >= 0) {
                    ByteBuffer output = encoder.getOutputBuffer(index);
                    if (target != null && output != null) {
                        target.pumpStream(output, info, isVideo);
                    }
                    // Released even with no muxer attached, or the encoder runs out of output
                    // buffers.
                    encoder.releaseOutputBuffer(index, false);
                }
            }
        } catch (IllegalStateException e) {
            DorbevoLog.e("drain encoder failed: " + e);
        } finally {
            // Cleared first so encoderData calls from now on drop their data.
            codec = null;
            try {
                // stop can throw after an encoder error; release still runs.
                encoder.stop();
            } catch (IllegalStateException e) {
                DorbevoLog.e("stop encoder failed: " + e);
            }
            encoder.release();
        }
    }
}
