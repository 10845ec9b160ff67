// Stands in for the media a camera sends while live video or audio is open (native device
// library): 15 frames a second of a 64x36 grey picture, and G.711 A-law silence; SD card playback
// sends the same picture, stamped with the record's time from the time asked for.
package com.velravik.standin;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.MsgType;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Sends one camera's live frames to the registered data callbacks until stopped.
 */
class CameraStream implements Runnable {
    static volatile OnVideoDataCallback videoCallback;
    static volatile OnAudioDataCallback audioCallback;
    static final int WIDTH = 64;
    static final int HEIGHT = 36;
    private static final int FRAME_MILLIS = 1000 / 15;
    private static final byte[] FRAME = greyFrame();

    private final CameraStandIn camera;
    private final String deviceId;
    private final boolean video;
    /** Bytes the camera puts before each video frame: none live, 8 in SD card playback. */
    private final int header;
    /** The record time (ms) of the first frame in SD card playback; 0 live (the clock's time). */
    private final long from;
    /** Where the video goes: a player's own connection, else (null) the device SDK's callback. */
    private final OnVideoDataCallback sink;
    volatile boolean running = true;

    CameraStream(CameraStandIn camera, boolean video) {
        this(camera, video, 0, 0, null);
    }

    CameraStream(CameraStandIn camera, boolean video, int header, long from, OnVideoDataCallback sink) {
        this.camera = camera;
        this.deviceId = camera.deviceId;
        this.video = video;
        this.header = header;
        this.from = from;
        this.sink = sink;
        Thread thread = new Thread(this, "standin-" + (video ? "video-" : "audio-") + deviceId);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        for (long frames = 0; running; frames++) {
            AvData data = new AvData();
            data.setCh_no(1);
            data.setTime_stamp(from == 0 ? System.currentTimeMillis() : from + frames * FRAME_MILLIS);
            if (video) {
                data.setData_type(DataType.VIDEO_DATA);
                data.setData_code(DataCode.H264);
                data.setKey_frame(1);
                byte[] frame = new byte[header + FRAME.length];
                System.arraycopy(FRAME, 0, frame, header, FRAME.length);
                data.setData(frame);
            } else {
                byte[] silence = new byte[320];
                Arrays.fill(silence, (byte) 0xD5);
                data.setData_type(DataType.AUDIO_DATA);
                data.setData_code(DataCode.G711A);
                data.setData(silence);
            }
            data.setSize(data.getData().length);
            OnVideoDataCallback to = sink != null ? sink : videoCallback;
            if (video && to != null) {
                camera.sent();
                to.onRecieve(deviceId, MsgType.video_stream, data);
            } else if (!video && audioCallback != null) {
                audioCallback.onRecieve(deviceId, MsgType.audio_stream, data);
            }
            try {
                Thread.sleep(video ? FRAME_MILLIS : 40);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The picture the camera sees now, as a frame. */
    static byte[] frame() {
        return FRAME.clone();
    }

    /** A stand-in frame as ShadowDecoder reads it: "SIVF", width and height, then mid-grey bytes. */
    private static byte[] greyFrame() {
        ByteBuffer frame = ByteBuffer.allocate(12 + 64);
        frame.put(new byte[]{'S', 'I', 'V', 'F'}).putInt(WIDTH).putInt(HEIGHT);
        while (frame.hasRemaining()) {
            frame.put((byte) 0x80);
        }
        return frame.array();
    }
}
