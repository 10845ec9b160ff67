// Stands in for the media a camera sends while live video or audio is open (native device
// library): 15 H.264 frames a second of a 16x16 gray picture, and G.711 A-law silence.
package com.velravik.standin;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.MsgType;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Sends one camera's live frames to the registered data callbacks until stopped.
 */
class CameraStream implements Runnable {
    static volatile OnVideoDataCallback videoCallback;
    static volatile OnAudioDataCallback audioCallback;
    private static final byte[] FRAME = grayFrame();

    private final String deviceId;
    private final boolean video;
    volatile boolean running = true;

    CameraStream(String deviceId, boolean video) {
        this.deviceId = deviceId;
        this.video = video;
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
                data.setData(FRAME.clone());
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

    /** SPS, PPS and an IDR slice holding one I_PCM macroblock of mid gray. */
    private static byte[] grayFrame() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bits sps = new Bits().u(8, 66).u(8, 0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(0).ue(0)
                .u(1, 1).u(1, 1).u(1, 0).u(1, 0);
        nal(out, 0x67, sps.trailing());
        Bits pps = new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0)
                .se(0).u(1, 1).u(1, 0).u(1, 0);
        nal(out, 0x68, pps.trailing());
        Bits slice = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).se(0).ue(1).ue(25).align();
        for (int i = 0; i < 256 + 128; i++) {
            slice.u(8, 0x80);
        }
        nal(out, 0x65, slice.trailing());
        return out.toByteArray();
    }

    private static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(header);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros == 2 && (b & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    /** An H.264 RBSP bit writer. */
    private static class Bits {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                current = current << 1 | (value >> i & 1);
                if (++count == 8) {
                    bytes.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int v = value + 1;
            int len = 32 - Integer.numberOfLeadingZeros(v);
            return u(len - 1, 0).u(len, v);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) {
                u(1, 0);
            }
            return this;
        }

        byte[] trailing() {
            u(1, 1).align();
            return bytes.toByteArray();
        }
    }
}
