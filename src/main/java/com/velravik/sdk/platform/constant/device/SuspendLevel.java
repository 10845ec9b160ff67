/*
 * Converts suspend states to integer levels 0 and 1 and back.
 */
package com.velravik.sdk.platform.constant.device;

public enum SuspendLevel {

    CANCEL_SUSPEND(0),SUSPEND(1);

    private int level;

    SuspendLevel(int level) {
        this.level = level;
    }

    /**
     * This is an instance method, so it must be called on an existing constant; any level other
     * than 1, e.g. 7, gives CANCEL_SUSPEND.
     */
    public SuspendLevel getSuspendLevel(int level) {
        if (CANCEL_SUSPEND.level == level) {
            return CANCEL_SUSPEND;
        }
        if (SUSPEND.level == level) {
            return SUSPEND;
        }
        return CANCEL_SUSPEND;
    }

    public int getLevel() {
        return level;
    }
}
