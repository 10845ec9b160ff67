package com.dorbevo.sdk.mp4;

import com.dorbevo.sdk.mp4.bean.MP4Parameters;
import com.dorbevo.sdk.mp4.muxer.MP4Muxer;

/**
 * Runs one MP4 recording at a time: frames written while it runs go to the muxer's encoders.
 */
public class Mp4Composer {
    private static Mp4Composer composer = new Mp4Composer();

    /**
     * volatile so the write methods can read it without the lock that start and stop hold.
     */
    private volatile MP4Muxer muxer;

    private Mp4Composer() {
    }

    public static Mp4Composer getInstance() {
        return composer;
    }

    /** Returns 0 when the recording started, -1 when one is already running or no path is set. */
    public synchronized int start(MP4Parameters param) {
        // A second start while recording returns -1 and leaves the running file as it is.
        if (muxer != null || param == null || param.getVideoPath() == null) {
            return -1;
        }
        MP4Muxer mp4Muxer = new MP4Muxer(param.getVideoPath());
        mp4Muxer.start(param);
        // Published only after the muxer started, so writers see either null or a started muxer.
        muxer = mp4Muxer;
        return 0;
    }

    public synchronized void stop() {
        MP4Muxer mp4Muxer = muxer;
        if (mp4Muxer == null) {
            return;
        }
        // Cleared before stopping so writes arriving after this return -1.
        muxer = null;
        mp4Muxer.stop();
        mp4Muxer.release();
    }

    public int writeVideo(byte[] data) {
        MP4Muxer mp4Muxer = muxer;
        return mp4Muxer == null ? -1 : mp4Muxer.writeVideo(data);
    }

    public int writeAudio(byte[] data) {
        MP4Muxer mp4Muxer = muxer;
        return mp4Muxer == null ? -1 : mp4Muxer.writeAudio(data);
    }
}
