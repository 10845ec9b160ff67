/*
 * Callback for sound-detection level; its method shares the interface's name.
 */
package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.SoundDetectLevel;

public interface OnSoundDetectLevelListener {
    void OnSoundDetectLevelListener(int retcode, SoundDetectLevel level);
}
