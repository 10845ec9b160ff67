/*
 * Starts an MP4Muxer on a small video size with 8 kHz mono audio, writes one blank video frame and
 * then a second of audio frames at recording pace, and stops and releases the muxer. It then
 * counts the bytes in the file that equal the audio fill value, which shows how much of the
 * written sound reached the file.
 */
package com.dorbevo.sdk.mp4.muxer;

import android.app.Application;

import com.dorbevo.sdk.mp4.bean.MP4Parameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MP4MuxerTest {

    /** The encoder stand-in passes each frame's bytes on to the file unchanged. */
    @Test
    public void audioRecordedForASecondReachesTheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "audio.mp4");
        MP4Parameters param = new MP4Parameters();
        param.setVideoPath(file.getPath());
        param.setFrameWidth(64);
        param.setFrameHeight(36);
        param.setAudioBitrate(16000);
        param.setAudioSampleRate(8000);
        param.setAudioChannelCount(1);
        MP4Muxer muxer = new MP4Muxer(file.getPath());
        muxer.start(param);
        // One 4:2:0 frame for 64x36: 2304 luma bytes plus half that again for chroma, 3456 bytes
        // in all.
        muxer.writeVideo(new byte[64 * 36 * 3 / 2]);
        // 50 frames of 20 ms of 8 kHz 16-bit mono sound, as they are recorded
        byte[] sound = new byte[320];
        // A distinctive non-zero fill makes the audio countable among header and zero bytes. 8000
        // Hz × 0.02 s × 2 bytes gives 320 bytes per frame.
        Arrays.fill(sound, (byte) 0x5A);
        for (int i = 0; i < 50; i++) {
            muxer.writeAudio(sound);
            // The sleep paces frames at the rate a recorder would deliver them.
            Thread.sleep(20);
        }
        Thread.sleep(500); // the last frames pass the encoder
        muxer.stop();
        muxer.release();

        int recorded = 0;
        for (byte b : Files.readAllBytes(file.toPath())) {
            recorded += b == 0x5A ? 1 : 0;
        }
        // 50 × 320 = 16000 bytes were written; requiring 12800 (40 frames) allows frames lost at
        // the start or end of encoding.
        assertTrue("sound bytes recorded: " + recorded, recorded >= 40 * 320);
    }
}
