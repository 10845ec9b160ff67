// Stand-in for com.sinowave.ddp.SyncQueue (sinowave audio library, not served by any registry): a pool of
// buffers passed between a producer, which takes a free one, fills it and puts it, and a consumer,
// which takes filled ones and gives them back.
package com.sinowave.ddp;

import java.util.Collection;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SyncQueue<T> {
    private final LinkedBlockingQueue<T> mFree;
    private final LinkedBlockingQueue<T> mFilled = new LinkedBlockingQueue<>();

    public SyncQueue(Collection<T> buffers) {
        mFree = new LinkedBlockingQueue<>(buffers);
    }

    /** A free buffer, or null when none came free within timeoutMs. */
    public T producerGet(long timeoutMs) {
        return poll(mFree, timeoutMs);
    }

    public void producerPut(T buffer) {
        mFilled.offer(buffer);
    }

    /** A filled buffer, or null when none was filled within timeoutMs. */
    public T consumerGet(long timeoutMs) {
        return poll(mFilled, timeoutMs);
    }

    public void consumerPut(T buffer) {
        mFree.offer(buffer);
    }

    /** Gives every filled buffer back unread. */
    public void clear() {
        T buffer;
        while ((buffer = mFilled.poll()) != null) {
            mFree.offer(buffer);
        }
    }

    private static <T> T poll(LinkedBlockingQueue<T> queue, long timeoutMs) {
        try {
            return queue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
