package com.velravik.video.thumb.task;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Sets the ThreadPool init coreThreadCount,maxThreadCount,
 * initQueue,and saves the lruDeque you can set the size conveniently
 *
 * and the lruDeque save the UnScheduler task, when ThreadPool do not
 * can't offer the  many tasks
 *set the Default DEFAULT_SIZE so O(1) to addTask
 */
public class LruDequeExecutor implements Executor {
    private static final int DEFAULT_SIZE = 8;
    private static final int MAX_EXECUTE_ONE_TIME = 5;
    private  BlockingDeque<Runnable> mDeque ;
    private  ThreadPoolExecutor mExecutor;
    public  LruDequeExecutor() {
        mDeque = new LinkedBlockingDeque<>(DEFAULT_SIZE);
        mExecutor = new ThreadPoolExecutor(5, 10, 20L, TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public void execute(final Runnable command) {
        // Each finished command pulls the newest waiting command into the pool.
        Runnable addNextRunnable = new Runnable() {
            @Override
            public void run() {
                command.run();
                pollLastRunnableIntoPoll();
            }
        };
        // With fewer than 5 active threads the command runs at once; otherwise it waits in the
        // deque.
        if (mExecutor.getActiveCount() < MAX_EXECUTE_ONE_TIME) {
            mExecutor.execute(addNextRunnable);
        } else {// 进入队列不存在失败
            // A full deque of 8 drops its oldest entry, so offerLast always succeeds, and later
            // commands are served first.
            if (mDeque.size() == DEFAULT_SIZE) {
                mDeque.pollFirst();
            }
            mDeque.offerLast(addNextRunnable);
        }
    }
    public void pollLastRunnableIntoPoll(){
        Runnable runnable = mDeque.pollLast();
        if (runnable != null) {
            mExecutor.execute(runnable);
        }
    }
}
