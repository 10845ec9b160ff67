/*
 * A single instance keeps one Playing per category and device, stored in a concurrent map under a
 * "CATEGORY#deviceId" key. Video reaches a Playing's videoCallback and goes to its DecoderHelper
 * unless paused. Each decoded frame comes back to Playing.onDecodedData, which hands it to the
 * listener and, while a record path is set, to the MP4 writer. Audio passes through audioCallback
 * to the inserted audio callback and to the writer. playDevice must come first, because every
 * other method looks the entry up and does nothing, or returns null, without it.
 */
package com.velravik.video.controller;

import android.content.Context;
import android.media.AudioFormat;

import com.dorbevo.sdk.mp4.Mp4Composer;
import com.dorbevo.sdk.mp4.bean.MP4Parameters;
import com.dorbevo.sdk.mp4.encode.H264EncodeWorker;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.VideoDispatcher;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.constant.Category;
import com.velravik.video.decode.DecoderHelper;
import com.velravik.video.jni.Decoder;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plays devices: for each category and device it decodes the device's video (taken from the
 * device SDK's video dispatcher, or handed in through getVideoRawDataCallback) to the player,
 * passes decoded audio to the inserted audio callback, and records both to MP4 on demand.
 */
public class DevicePlayHelper {
    private static final DevicePlayHelper INSTANCE = new DevicePlayHelper();

    /**
     * At most one Playing for each key produced by key().
     */
    private final Map<String, Playing> mPlayings = new ConcurrentHashMap<>();

    private DevicePlayHelper() {
    }

    public static DevicePlayHelper getInstance() {
        return INSTANCE;
    }

    private static String key(Category category, String deviceId) {
        // For example, LIVE_VIDEO and "abc" give "LIVE_VIDEO#abc", so one device can be played in
        // several categories at once.
        return category + "#" + deviceId;
    }

    /**
     * Starts decoding the device's video for the listener, replacing an earlier play of the same
     * category. Fisheye pictures come as YUV 4:2:0 planes, others as ARGB_8888 pixels. Live and
     * SD card video is taken from the device SDK; cloud and MP4 transcode data is handed in.
     * One entry in channels shows the device's stream, whatever channel it comes on, as that one.
     * Returns true when the device's video already reaches the app, so it needn't be requested.
     */
    public boolean playDevice(Context context, Category category, String deviceId, int[] channels,
                              int sampleRate, int channelNum, int sampleBit, boolean isFish, boolean isDvr,
                              OnFigureOutFrameListener listener) {
        // Stopping first unregisters the earlier Playing under this key, stops its decoder and
        // ends its recording, so none of them keeps running.
        stopPlayDevice(category, deviceId);
        // MP4 transcode output is YUV too, whatever isFish says.
        boolean yuv = isFish || category == Category.MP4_TRANS;
        Playing playing = new Playing(category, deviceId, listener, sampleRate, channelNum, sampleBit);
        // -1 keeps the channel the decoder reports; channels {3}, for example, labels every frame
        // as channel 3.
        playing.shownChannel = channels != null && channels.length == 1 ? channels[0] : -1;
        playing.decoder = new DecoderHelper(context, yuv ? Decoder.FORMAT_YUV420P : Decoder.FORMAT_ARGB8888, isDvr);
        // Decoded frames come back to this Playing's onDecodedData.
        playing.decoder.setOnDecodedDataCallback(playing);
        playing.decoder.start();
        // Stored before registering, so getVideoRawDataCallback and the audio calls can already
        // find it.
        mPlayings.put(key(category, deviceId), playing);
        // Cloud and transcode plays register nothing; their data is fed in through
        // getVideoRawDataCallback.
        if (!takesDeviceVideo(category)) {
            return false;
        }
        VideoDispatcher dispatcher = SdkManager.get().cbDispatcher().videoDispatcher();
        // Counted before registering, so a count above zero means some other callback already gets
        // this device's frames.
        boolean streaming = dispatcher.getCallbacksCount(deviceId) > 0;
        dispatcher.register(deviceId, playing.videoCallback);
        return streaming;
    }

    private static boolean takesDeviceVideo(Category category) {
        return category == Category.LIVE_VIDEO || category == Category.SDCARD_VIDEO;
    }

    /**
     * The listener is not used; the key alone selects the play.
     */
    public void stopPlayDevice(Category category, String deviceId, OnFigureOutFrameListener listener) {
        stopPlayDevice(category, deviceId);
    }

    public void stopPlayDevice(Category category, String deviceId) {
        Playing playing = mPlayings.remove(key(category, deviceId));
        if (playing == null) {
            return;
        }
        // Only categories that registered with the dispatcher are unregistered.
        if (takesDeviceVideo(category)) {
            SdkManager.get().cbDispatcher().videoDispatcher().unregister(deviceId, playing.videoCallback);
        }
        // stopRecord and writeVideo lock the same Playing, so a frame that is being written
        // finishes before the file is closed.
        playing.decoder.stop();
        playing.stopRecord();
    }

    public OnVideoDataCallback getVideoRawDataCallback(Category category, String deviceId) {
        Playing playing = mPlayings.get(key(category, deviceId));
        return playing == null ? null : playing.videoCallback;
    }

    public OnAudioDataCallback getAudioRawDataCallback(Category category, String deviceId) {
        Playing playing = mPlayings.get(key(category, deviceId));
        return playing == null ? null : playing.audioCallback;
    }

    /** The callback gets the device's decoded audio; null removes it. */
    public void insertAudioDataCallback(Category category, String deviceId, int sampleRate, OnAudioDataCallback callback) {
        // Only a device that is already playing takes the callback. A later playDevice builds a
        // new Playing with no audio output, so the callback must be inserted again.
        Playing playing = mPlayings.get(key(category, deviceId));
        if (playing != null) {
            playing.audioOut = callback;
        }
    }

    /** Frames of the device's plays are dropped until resume. */
    public void pause(String deviceId) {
        setPaused(deviceId, true);
    }

    public void resume(String deviceId) {
        setPaused(deviceId, false);
    }

    private void setPaused(String deviceId, boolean paused) {
        // Every category playing the device is affected, for example both its live and its SD card
        // play.
        for (Playing playing : mPlayings.values()) {
            if (playing.deviceId.equals(deviceId)) {
                playing.paused = paused;
            }
        }
    }

    /** Records the live video of the device; the callback hears whether recording started. */
    public void startRecord(String deviceId, String filePath, OnRecordInitResultCallback callback) {
        // Only the live play is recorded here; without one the callback hears failure at once.
        Playing playing = mPlayings.get(key(Category.LIVE_VIDEO, deviceId));
        if (playing == null) {
            if (callback != null) {
                callback.onRecordInitFailure();
            }
            return;
        }
        // Success or failure is reported later, from writeVideo, when the first decoded frame
        // arrives.
        playing.startRecord(filePath, callback);
    }

    /** Records the play of the category; a recording already running goes on. */
    public void startRecord(String deviceId, String filePath, Category category) {
        Playing playing = mPlayings.get(key(category, deviceId));
        // A non-null recordPath means a recording is pending or running, and it is left as it is.
        if (playing != null && playing.recordPath == null) {
            playing.startRecord(filePath, null);
        }
    }

    public void stopRecord(String deviceId) {
        stopRecord(deviceId, Category.LIVE_VIDEO);
    }

    public void stopRecord(String deviceId, Category category) {
        Playing playing = mPlayings.get(key(category, deviceId));
        if (playing != null) {
            playing.stopRecord();
        }
    }

    /**
     * State of one play: its decoder, listener, pause flag and audio output, and the recording.
     * recordPath means a recording was asked for; recording means the writer actually started.
     */
    private static final class Playing implements OnDecodedDataCallback {
        final Category category;
        final String deviceId;
        final OnFigureOutFrameListener listener;
        final int sampleRate, channelNum, sampleBit;
        DecoderHelper decoder;
        int shownChannel;
        /**
         * These three are volatile because the control methods write them and the data callbacks
         * read them without a lock.
         */
        volatile boolean paused;
        volatile OnAudioDataCallback audioOut;
        volatile String recordPath;
        OnRecordInitResultCallback recordCallback;
        /**
         * Becomes true only after Mp4Composer.start returns 0; the audio callback reads it without
         * the lock.
         */
        boolean recording;

        final OnVideoDataCallback videoCallback = new OnVideoDataCallback() {
            @Override
            public void onRecieve(String devId, MsgType msgType, AvData data) {
                if (!paused) {
                    // The message type is dropped; only the device id and the frame go to the
                    // decoder.
                    decoder.onDistributeAvData(devId, data);
                }
            }
        };

        final OnAudioDataCallback audioCallback = new OnAudioDataCallback() {
            @Override
            public void onRecieve(String devId, MsgType msgType, AvData data) {
                if (paused) {
                    return;
                }
                // Read once, so a concurrent removal cannot null the callback between the check
                // and the call.
                OnAudioDataCallback out = audioOut;
                if (out != null) {
                    out.onRecieve(devId, msgType, data);
                }
                // Audio enters the file only after a video frame has started the writer, so no
                // recording begins with audio alone.
                if (recording && data != null && data.getData() != null) {
                    Mp4Composer.getInstance().writeAudio(data.getData());
                }
            }
        };

        Playing(Category category, String deviceId, OnFigureOutFrameListener listener,
                int sampleRate, int channelNum, int sampleBit) {
            this.category = category;
            this.deviceId = deviceId;
            this.listener = listener;
            this.sampleRate = sampleRate;
            this.channelNum = channelNum;
            this.sampleBit = sampleBit;
        }

        @Override
        public void onDecodedData(int channel, long timeStamp, int dataCode, int frameType, ByteBuffer buffer, int width, int height) {
            if (listener != null) {
                // The decoder's dataCode is passed as the listener's videoFrameFormat.
                listener.onFigureOutFrame(deviceId, shownChannel >= 0 ? shownChannel : channel, frameType, dataCode, buffer, timeStamp, width, height);
            }
            if (recordPath != null) {
                // Rewinding makes the writer read the frame from its start even if the listener
                // moved the position. The second rewind undoes the advance made by copyOf for any
                // later reader.
                buffer.rewind();
                writeVideo(frameType, buffer, width, height);
                buffer.rewind();
            }
        }

        synchronized void startRecord(String path, OnRecordInitResultCallback callback) {
            // Ends any earlier recording first, so at most one recording is tied to this play.
            stopRecord();
            // Nothing is opened here; the next decoded frame starts the writer.
            recordPath = path;
            recordCallback = callback;
        }

        /** The recording starts with the first picture, whose size it takes. */
        private synchronized void writeVideo(int frameType, ByteBuffer buffer, int width, int height) {
            // A stop can land between onDecodedData's check and taking this lock; checking again
            // inside the lock drops that frame.
            if (recordPath == null) {
                return;
            }
            if (!recording) {
                MP4Parameters parameters = new MP4Parameters();
                parameters.setVideoPath(recordPath);
                // The file takes the size of the first frame written.
                parameters.setFrameWidth(width);
                parameters.setFrameHeight(height);
                parameters.setBitRateQuality(H264EncodeWorker.Quality.MIDDLE);
                parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._15fps);
                parameters.setAudioBitrate(16000);
                parameters.setAudioSampleRate(sampleRate);
                parameters.setAudioChannelCount(channelNum);
                // 2 channels give stereo and any other count gives mono; 8 bits give 8-bit PCM and
                // anything else gives 16-bit.
                parameters.setAudioChannelConfig(channelNum == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO);
                parameters.setAudioFormat(sampleBit == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT);
                recording = Mp4Composer.getInstance().start(parameters) == 0;
                OnRecordInitResultCallback callback = recordCallback;
                if (callback != null) {
                    if (recording) {
                        callback.onRecordInitSucess();
                    } else {
                        callback.onRecordInitFailure();
                    }
                }
                // On failure the request is dropped, so later frames do not try again.
                if (!recording) {
                    recordPath = null;
                    return;
                }
            }
            // YUV frames are copied unchanged; ARGB frames are converted to I420 first.
            Mp4Composer.getInstance().writeVideo(frameType == Decoder.FORMAT_YUV420P
                    ? copyOf(buffer) : argbToI420(buffer, width, height));
        }

        synchronized void stopRecord() {
            // The writer is stopped only if it was started; a recording that is still pending is
            // simply cleared.
            if (recording) {
                Mp4Composer.getInstance().stop();
            }
            recording = false;
            recordPath = null;
            recordCallback = null;
        }

        private static byte[] copyOf(ByteBuffer buffer) {
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            return data;
        }

        /** BT.601 conversion of ARGB_8888 pixels (as stored by Bitmap: R, G, B, A) to I420. */
        private static byte[] argbToI420(ByteBuffer buffer, int width, int height) {
            // For 4x2 pixels, ySize is 8 and the array holds 12 bytes, with U from index 8 and V
            // from index 10, two bytes each.
            int ySize = width * height;
            byte[] yuv = new byte[ySize * 3 / 2];
            int uIndex = ySize;
            int vIndex = ySize + ySize / 4;
            for (int j = 0; j < height; j++) {
                for (int i = 0; i < width; i++) {
                    // Absolute gets leave the buffer's position untouched.
                    int p = (j * width + i) * 4;
                    int r = buffer.get(p) & 0xFF;
                    int g = buffer.get(p + 1) & 0xFF;
                    int b = buffer.get(p + 2) & 0xFF;
                    // Studio range luma: white gives (220*255+128)>>8 = 219, plus 16 = 235, and
                    // black gives 16.
                    yuv[j * width + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                    // Chroma is sampled from the top left pixel of each 2x2 block, with no
                    // averaging; the vIndex bound stops writing once V reaches the end of the
                    // array.
                    if ((j & 1) == 0 && (i & 1) == 0 && vIndex < yuv.length) {
                        // For pure red (255,0,0): U = ((-9690+128)>>8)+128 = -38+128 = 90, and V
                        // below = (28688>>8)+128 = 240.
                        yuv[uIndex++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                        yuv[vIndex++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    }
                }
            }
            return yuv;
        }
    }
}
