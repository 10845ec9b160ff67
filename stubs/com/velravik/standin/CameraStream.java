// Stands in for the media a camera sends while live video or audio is open (native device
// library): 15 frames a second of a 64x36 grey picture, and G.711 A-law silence; SD card playback
// sends the same picture.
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
    private static final int WIDTH = 64;
    private static final int HEIGHT = 36;
    private static final byte[] FRAME = greyFrame();

    private final String deviceId;
    private final boolean video;
    /** Bytes the camera puts before each video frame: none live, 8 in SD card playback. */
    private final int header;
    volatile boolean running = true;

    CameraStream(String deviceId, boolean video) {
        this(deviceId, video, 0);
    }

    CameraStream(String deviceId, boolean video, int header) {
        this.deviceId = deviceId;
        this.video = video;
        this.header = header;
        Thread thread = new Thread(this, "standin-" + (video ? "video-" : "audio-") + deviceId);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (running) {
            AvData data = new AvData();
            data.setCh_no(1);
            data.setTime_stamp(System.currentTimeMillis());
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
            if (video && videoCallback != null) {
                videoCallback.onRecieve(deviceId, MsgType.video_stream, data);
            } else if (!video && audioCallback != null) {
                audioCallback.onRecieve(deviceId, MsgType.audio_stream, data);
            }
            try {
                Thread.sleep(video ? 66 : 40);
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
