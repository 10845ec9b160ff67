package com.dorbevo.network.base.bean.entity.brain;

/**
 * Server time in seconds.
 */
public class BrainTimeResult {
    /**
     * Seconds; multiply by 1000L, not 1000, or the int product overflows.
     */
    private int time;

    public int getTime() {
        return time;
    }
}
