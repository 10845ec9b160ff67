/*
 * Builds the AVC encoder format for YUV420 planar input. The bitrate is the frame size times the
 * frame rate times the quality's bits per pixel, with a key frame every second. Every queued frame
 * advances the timestamp by one frame period, whatever its byte size.
 */
package com.dorbevo.sdk.mp4.encode;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.dorbevo.sdk.mp4.bean.MP4Parameters;

/**
 * Encodes the recorded YUV420 planar frames to H.264 for the MP4 muxer.
 */
public class H264EncodeWorker extends EncodeWorker {

    /** Bits per pixel and frame of the encoded stream. */
    public enum Quality {
        /**
         * LOW, MIDDLE and HIGH differ only in the factor applied to the pixel rate.
         */
        LOW(0.1f), MIDDLE(0.2f), HIGH(0.3f);

        final float bitsPerPixel;

        Quality(float bitsPerPixel) {
            this.bitsPerPixel = bitsPerPixel;
        }
    }

    public enum FrameRate {
        _10fps(10), _12fps(12), _15fps(15), _20fps(20), _25fps(25), _30fps(30);

        final int fps;

        FrameRate(int fps) {
            this.fps = fps;
        }
    }

    /**
     * Used when no frame rate is set; durationUs divides by it to get the frame period.
     */
    private int fps = 15;

    public H264EncodeWorker() {
        super("H264EncodeWorker", true);
    }

    @Override
    MediaFormat createFormat(MP4Parameters param) {
        if (param.getFrameRateDegree() != null) {
            fps = param.getFrameRateDegree().fps;
        }
        // A missing quality falls back to MIDDLE.
        Quality quality = param.getBitRateQuality() != null ? param.getBitRateQuality() : Quality.MIDDLE;
        int width = param.getFrameWidth();
        int height = param.getFrameHeight();
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
        // For example, 1280 × 720 at 15 fps with MIDDLE gives 921600 × 15 × 0.2 = 2764800 bits per
        // second, truncated to an int.
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (width * height * fps * quality.bitsPerPixel));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        // Asks the encoder for one key frame per second of video.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        return format;
    }

    @Override
    long durationUs(int size) {
        // The frame size is ignored. Integer division drops the remainder, so 15 fps gives 66666
        // µs per frame and 25 fps gives 40000 µs.
        return 1000000L / fps;
    }
}
