/*
 * Builds the AAC LC encoder format from the recording settings and times each raw PCM chunk,
 * taking every sample as 2 bytes.
 */
package com.dorbevo.sdk.mp4.encode;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.dorbevo.sdk.mp4.bean.MP4Parameters;

/**
 * Encodes the recorded 16-bit PCM audio to AAC LC for the MP4 muxer.
 */
public class AACEncodeWorker extends EncodeWorker {
    /**
     * The default matches 8000 Hz mono 16-bit audio; createFormat replaces it with the configured
     * rate.
     */
    private int bytesPerSecond = 16000;

    public AACEncodeWorker() {
        super("AACEncodeWorker", false);
    }

    @Override
    MediaFormat createFormat(MP4Parameters param) {
        bytesPerSecond = param.getAudioSampleRate() * param.getAudioChannelCount() * 2;
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                param.getAudioSampleRate(), param.getAudioChannelCount());
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, param.getAudioBitrate());
        return format;
    }

    @Override
    long durationUs(int size) {
        // Each chunk advances the timestamp by its share of one second; for example, 320 bytes at
        // 16000 bytes per second gives 320 × 1000000 / 16000 = 20000 µs.
        return size * 1000000L / bytesPerSecond;
    }
}
