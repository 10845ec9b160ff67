/*
 * Captures microphone audio through one shared instance. start first stops any earlier capture,
 * sizes the buffer with AudioRecord.getMinBufferSize, and opens and starts the recorder. It then
 * passes the recorder to an AudioProcessor thread, which delivers the data to the listener. stop
 * ends that thread, waiting up to one second, before it stops and releases the recorder. start,
 * isRecord and stop are synchronized on the instance, so they never interleave.
 */
package com.dorbevo.sdk.audio.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dorbevo.common.utils.log.DorbevoLog;

/**
 * Captures the microphone for talk: mono 16-bit PCM at 8000 Hz, handed to one listener by an
 * AudioProcessor thread.
 */
public class AudioCaptureService {
    private static final int SAMPLE_RATE = 8000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static AudioCaptureService service = new AudioCaptureService();

    private AudioRecord audioRecord;
    private AudioProcessor processor;

    private AudioCaptureService() {
    }

    public static AudioCaptureService getInstance() {
        return service;
    }

    /** A capture already running is stopped first; the new listener gets all later data. */
    public synchronized void start(OnAudioRecordDataListener listener) {
        stop();
        // getMinBufferSize returns a negative error code when the device cannot capture this rate,
        // channel and encoding, so the check below stops before any recorder is opened.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        if (bufferSize <= 0) {
            DorbevoLog.e("audio record unsupported: " + bufferSize);
            return;
        }
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        // A constructed AudioRecord can still fail to initialise. It is released at once and the
        // fields stay null, so isRecord keeps reporting false.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            DorbevoLog.e("audio record init failed");
            record.release();
            return;
        }
        record.startRecording();
        // The fields are set only after startRecording, so every early return leaves both of them
        // null.
        audioRecord = record;
        processor = new AudioProcessor(record, listener, bufferSize);
        processor.start();
    }

    public synchronized boolean isRecord() {
        return processor != null && processor.isRunning();
    }

    /** Ends the reading thread before the recorder is released. */
    public synchronized void stop() {
        if (processor != null) {
            processor.stopProcess();
            try {
                // The wait is limited to 1000 ms; after that the recorder below is stopped and
                // released either way.
                processor.join(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that join cleared, so callers can still see the
                // interrupt.
                Thread.currentThread().interrupt();
            }
            processor = null;
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }
}
