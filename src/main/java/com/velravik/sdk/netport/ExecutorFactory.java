package com.velravik.sdk.netport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executor of the asynchronous port probes.
 */
class ExecutorFactory {
    /**
     * Each call makes a new executor, which runs its own tasks one at a time.
     */
    static ExecutorService taskExecutor() {
        return Executors.newSingleThreadExecutor();
    }
}
