/*
 * Eager singleton that plays raw PCM through one streaming AudioTrack on the music stream. init
 * builds the track with the smallest buffer the format allows and starts playback at once, so
 * later playPcm writes are heard as they arrive. release stops and frees the track.
 */
package com.dorbevo.sdk.audio.play;

import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioWaveOut {

    private AudioTrack audioTrack;
    private int frequency;
    private int channel;
    private int sampleBit;

    private static AudioWaveOut waveOut = new AudioWaveOut();

    private AudioWaveOut(){}

    public static AudioWaveOut getInstance(){
        return waveOut;
    }

    public void init(int frequency, int channel, int sampleBit) {
        this.frequency = frequency;
        this.channel = channel;
        this.sampleBit = sampleBit;

        // The values go straight to AudioTrack, so channel and sampleBit must be AudioFormat
        // channel and encoding constants.
        int minBufSize = AudioTrack.getMinBufferSize(frequency, channel, sampleBit);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, frequency, channel, sampleBit, minBufSize, AudioTrack.MODE_STREAM);

        audioTrack.play();
    }

    public void release() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
        }
    }

    public void playPcm(byte[] pcmData, int off, int length) {
        // Null data or zero length does nothing, and any exception from the write is printed and
        // swallowed.
        if (pcmData == null || length == 0) {
            return;
        }
        try {
            audioTrack.write(pcmData, off, length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
