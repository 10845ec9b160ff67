package com.dorbevo.camera.cloud.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids for views made in code, kept out of the range aapt gives (0x7f......).
 */
public class ViewIdGenerator {

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Wraps to 1 after 0x00FFFFFF (16777215), so 0 is never returned. If another thread changes
     * the counter between get and compareAndSet, the loop tries again.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
