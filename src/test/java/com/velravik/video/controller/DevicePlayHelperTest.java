/*
 * Runs DevicePlayHelper under Robolectric, with ShadowDecoder installed as a shadow, against the
 * test camera's id. Each test opens the SDK, starts playing that device for Category.LIVE_VIDEO,
 * then pushes AvData straight into the raw-data callback that DevicePlayHelper keeps for that
 * category and id. The video test waits for the decoded picture at the frame listener, and the
 * audio test reads what lands in AudioControlManager's queue. DevicePlayHelper and
 * AudioControlManager are singletons shared between tests, so each test stops the device at its
 * end.
 */
package com.velravik.video.controller;

import android.app.Application;

import com.sinowave.ddp.AudioControlManager;
import com.sinowave.ddp.SyncQueue;
import com.velravik.player.content.AudioController;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.media.ShadowDecoder;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.constant.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowDecoder.class)
public class DevicePlayHelperTest {
    /**
     * Both tests play this one id, so a test that skips stopPlayDevice would leave its session
     * registered for the next one.
     */
    private static final String ID = CameraStandIn.TEST_CAMERA_ID;

    @Test
    public void cameraFramesReachThePlayerAsPicturesOfTheirSize() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is opened before playDevice in both tests, ahead of any callback lookup.
        SdkManager.get().openSdk(app);
        final BlockingQueue<int[]> pictures = new LinkedBlockingQueue<>();
        // The listener is the last argument; frames decoded for this device reach it with their
        // width, height and pixel buffer.
        DevicePlayHelper.getInstance().playDevice(app, Category.LIVE_VIDEO, ID, new int[]{0}, 8000, 1, 16,
                false, false, new OnFigureOutFrameListener() {
                    @Override
                    public void onFigureOutFrame(String deviceId, int channel, int frameType, int videoFrameFormat,
                                                 ByteBuffer byteBuffer, long timeStamp, int width, int height) {
                        // The blocking queue lets the test thread wait, with a timeout, for a call
                        // that need not come before playDevice or onRecieve returns.
                        pictures.add(new int[]{width, height, byteBuffer.remaining()});
                    }
                });
        byte[] data = {'S', 'I', 'V', 'F', 0, 0, 0, 64, 0, 0, 0, 36, 90, 90, 90, 90};
        AvData frame = new AvData();
        frame.setData(data);
        frame.setSize(data.length);
        frame.setData_type(DataType.VIDEO_DATA);
        frame.setData_code(DataCode.H264);
        frame.setKey_frame(1);
        // The callback exists only between playDevice and stopPlayDevice for this category and id;
        // calling onRecieve on it hands the frame in as a video_stream message.
        DevicePlayHelper.getInstance().getVideoRawDataCallback(Category.LIVE_VIDEO, ID)
                .onRecieve(ID, MsgType.video_stream, frame);

        // a flat picture is shown as ARGB_8888 pixels
        assertArrayEquals(new int[]{64, 36, 64 * 36 * 4}, pictures.poll(5, TimeUnit.SECONDS));
        // Stopping drops the callback kept for this category and id, which the lookup right after
        // checks by getting null.
        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, ID);
        assertNull(DevicePlayHelper.getInstance().getVideoRawDataCallback(Category.LIVE_VIDEO, ID));
    }

    @Test
    public void liveAudioPacketsShorterThanAFrameAreJoinedIntoOneWholeFrame() {
        Application app = RuntimeEnvironment.getApplication();
        SdkManager.get().openSdk(app);
        // No frame listener is needed here, because the audio test looks only at the played
        // samples.
        DevicePlayHelper.getInstance().playDevice(app, Category.LIVE_VIDEO, ID, new int[]{0}, 8000, 1, 16,
                false, false, null);
        // Registering an audio callback for the same category and id is what the test relies on
        // for samples to reach AudioControlManager's queue.
        new AudioController(app).setDanaAudioPlayerCallback(Category.LIVE_VIDEO, ID, null);
        SyncQueue<short[]> played = AudioControlManager.get().getQueue();
        // The queue belongs to a shared singleton, so samples left by earlier tests are cleared
        // before counting frames.
        played.clear();
        byte[] sound = new byte[160];
        // Each byte holds its own index, so any reordering or lost bytes would change the expected
        // samples.
        for (int i = 0; i < sound.length; i++) {
            sound[i] = (byte) i;
        }
        // 100 bytes, then two packets of 30 that each fill only part of the pending frame
        for (int[] cut : new int[][]{{0, 100}, {100, 130}, {130, 160}}) {
            AvData packet = new AvData();
            packet.setData(Arrays.copyOfRange(sound, cut[0], cut[1]));
            DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.LIVE_VIDEO, ID)
                    .onRecieve(ID, MsgType.audio_stream, packet);
        }

        // The 160 bytes read as little-endian 16-bit samples give 80 shorts; for example bytes 0
        // and 1 make sample 1 × 256 + 0 = 256.
        short[] frame = new short[80];
        ByteBuffer.wrap(sound).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(frame);
        assertArrayEquals(frame, played.consumerGet(0));
        // A second read giving null shows the three packets made exactly one frame and no partial
        // frame was played.
        assertNull("one frame only", played.consumerGet(0));
        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, ID);
    }
}
