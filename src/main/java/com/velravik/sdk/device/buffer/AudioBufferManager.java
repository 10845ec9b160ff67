/*
 * Holds decoded audio packets in a StretchBuffer between a producer that calls write and a
 * consumer that calls read. Each packet that read takes out passes through handlePacket, which
 * records it and the wall-clock read time and returns it unchanged. clear empties the queue and
 * resets that last-read state, so the next read is treated as the first. A separate flag records
 * whether initStandardFrameDelay has been called since the last resetStandardFrameDelay.
 */
package com.velravik.sdk.device.buffer;

import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.constant.DataCode;

public class AudioBufferManager {
	
	private int mStandardFrameDelay =  0;
	private boolean mHasInitStandardFrameDelay = false;

	private StretchBuffer<MediaDataPacket> mBuffer = new StretchBuffer<MediaDataPacket>(80);

	private MediaDataPacket mLastPacket = null;

	/**
	 * -1 means nothing has been read since construction or the last clear; handlePacket checks it
	 * to detect the first packet.
	 */
	private long mLastReadingTime = -1;

	public void initStandardFrameDelay(DataCode dataCode, int sampleRate) {
		mHasInitStandardFrameDelay = true;
	}

	public boolean hasInitStandardFrameDelay() {
		return mHasInitStandardFrameDelay;
	}

	public void resetStandardFrameDelay() {
		mHasInitStandardFrameDelay = false;
	}

	public void write(MediaDataPacket data) {
		mBuffer.write(data);
	}
	
	public MediaDataPacket read() {
		MediaDataPacket packet = mBuffer.read();
		// A poll that times out yields null, which returns here so the last-packet state is left
		// as it was.
		if(packet == null) return null;
		MediaDataPacket result = handlePacket(packet);
		return result;
	}
	
	/**
	 * 记录最后读取的包和读取时间，数据包原样返回
	 * @param packet
	 * @return
	 */
	private MediaDataPacket handlePacket(MediaDataPacket packet) {
		if(mLastReadingTime == -1) {
			mLastReadingTime = System.currentTimeMillis();
			mLastPacket = packet;
			return packet;
		}
		long currentTimeStamp = packet.data.getTime_stamp();
		int timestampDelta = (int)(currentTimeStamp - mLastPacket.data.getTime_stamp());
		mLastReadingTime = System.currentTimeMillis();
		mLastPacket = packet;
		return packet;
	}

	public boolean isEmpty() {
		return mBuffer.isEmpty();
	}

	public void clear() {
		mLastPacket = null;
		mLastReadingTime = -1;
		mBuffer.clear();
	}

	public int getBufferSize() {
		return mBuffer.size();
	}
}
