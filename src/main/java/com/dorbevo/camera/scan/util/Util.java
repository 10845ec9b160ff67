package com.dorbevo.camera.scan.util;

/**
 * Delay helper of the scan screens; it runs on the app's main-thread delay.
 */
public class Util {

    public interface OnDelayTimeFinishListener {
        void onFinish();
    }

    public static void delayAction(long delayMillis, final OnDelayTimeFinishListener listener) {
        com.dorbevo.camera.util.Util.delayTask(delayMillis, new com.dorbevo.camera.util.Util.OnDelayTaskFinishListener() {
            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }
}
