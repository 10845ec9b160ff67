package com.dorbevo.camera.thumbnail;

/**
 * A thumbnail job keyed by id; uiToken orders jobs, the newest (largest) first.
 */
public abstract class ThumbTask implements Runnable, Comparable<ThumbTask> {
    protected final String id;
    protected final long uiToken;

    protected ThumbTask(String id, long uiToken) {
        this.id = id;
        this.uiToken = uiToken;
    }

    @Override
    public int compareTo(ThumbTask other) {
        // The operands are swapped so that the larger uiToken comes first in the priority queue.
        // Equal tokens have no set order.
        return Long.compare(other.uiToken, uiToken);
    }
}
