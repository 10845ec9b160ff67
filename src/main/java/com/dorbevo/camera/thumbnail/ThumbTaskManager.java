package com.dorbevo.camera.thumbnail;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs thumbnail tasks on a few background threads, newest first, and skips an id already queued
 * or running until its task reports an end.
 */
public class ThumbTaskManager {
    private static final ThumbTaskManager INSTANCE = new ThumbTaskManager();

    private final Set<String> mTaskIds = new HashSet<>();
    /**
     * There are always three threads and an unbounded queue, so no task is refused. Only tasks
     * that wait in the queue are ordered; while fewer than three threads are busy, a task starts
     * at once.
     */
    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    public static ThumbTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addTask(ThumbTask task) {
        // A duplicate id is dropped rather than queued. The id stays blocked until
        // removeFinishedTaskId is called for it.
        if (mTaskIds.add(task.id)) {
            mExecutor.execute(task);
        }
    }

    public synchronized void removeFinishedTaskId(String id) {
        mTaskIds.remove(id);
    }
}
