/*
 * Bounded FIFO queue over an ArrayBlockingQueue, where write waits up to 30 ms for free space and
 * read waits up to 20 ms for an element. The constructor rejects sizes of zero or less and derives
 * a minimum size and a stretch size from the requested maximum. clear empties the queue and
 * returns the read/write state to NORMAL.
 */
package com.velravik.sdk.device.buffer;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 基于线程安全的ArrayBlockingQueue实现的缓冲区，读写操作带超时等待。
 * 
 * @param <T>
 */
@SuppressWarnings("hiding")
public class StretchBuffer<T> {

	private static final long READING_DELAY = 10;
	private ReadWriteLock mLock = new ReentrantReadWriteLock();
	private enum ReadWriteState {
		WAIT_TO_READ, WAIT_TO_WRITE, NORMAL
	}
	private ReadWriteState mState = ReadWriteState.NORMAL;

	private volatile ArrayBlockingQueue<T> mBuffer;
	private final int mMaxBufferSize;
	private final int mMinBufferSize;
	private int mStretchSize;
	private long mLastReadTime = -1;

	public StretchBuffer(int maxSize) {
		if (maxSize <= 0)
			throw new IllegalArgumentException("illegal buffer size " + maxSize + " <=0 !");
		mBuffer = new ArrayBlockingQueue<T>(80);
		mMaxBufferSize = maxSize;
		
		// Example: maxSize 80 gives minimum 2 and stretch min(78, 80/4 = 20) = 20; maxSize 5 gives
		// minimum 2 and stretch min(3, 1) = 1; maxSize 1 or 2 keeps minimum equal to maxSize and
		// stretch 0.
		if(mMaxBufferSize <= 2) {
			mMinBufferSize = mMaxBufferSize;
			mStretchSize = 0;
		}else {
			mMinBufferSize = 2;
			int MIDDLE_SIZE = mMaxBufferSize / 4;
			mStretchSize = (mMaxBufferSize - mMinBufferSize) <= MIDDLE_SIZE ? (mMaxBufferSize - mMinBufferSize) : MIDDLE_SIZE;
		}
	}

	public void write(T t) {
		try {
			// If the queue is still full after 30 ms, offer returns false and the element is
			// discarded, and the caller gets no signal.
			mBuffer.offer(t, 30, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public T read() {
		try {
			// Returns null when nothing arrives within 20 ms, and also after an interrupt.
			T element = mBuffer.poll(20, TimeUnit.MILLISECONDS);
			return element;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public boolean isEmpty() {
		return mBuffer.isEmpty();
	}

	public void clear() {
		mBuffer.clear();
		mState = ReadWriteState.NORMAL;
	}

	public int size() {
		return mBuffer.size();
	}
}
