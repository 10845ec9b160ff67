/*
 * Callback receiving a return code together with the motion-detection level.
 */
package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.MotionDetectLevel;

public interface OnMotionDetectLevelListener {
    void onMotionDetectInfo(int retcode, MotionDetectLevel level);
}
