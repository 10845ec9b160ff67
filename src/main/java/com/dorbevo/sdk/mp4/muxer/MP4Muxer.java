/*
 * Records an MP4 file by queueing raw video and audio frames, passing them to H.264 and AAC
 * encoder workers, and writing the encoded output into an Android MediaMuxer. start creates the
 * workers and two single-thread executors whose loops drain each queue into its worker while the
 * running flag is set. The muxer starts only after addTrack has registered both tracks, and
 * pumpStream writes samples only from then on. stop clears the flag, shuts down the executors,
 * drops the queues, detaches and joins the workers, and release then finalizes the file.
 */
package com.dorbevo.sdk.mp4.muxer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.mp4.bean.MP4Parameters;
import com.dorbevo.sdk.mp4.encode.AACEncodeWorker;
import com.dorbevo.sdk.mp4.encode.H264EncodeWorker;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class MP4Muxer {
	private static final String TAG = MP4Muxer.class.getSimpleName();

	private String filePath;
	private int index = 0;
	private MediaMuxer mMuxer;
	private int mVideoTrackIndex = -1;
	private int mAudioTrackIndex = -1;
	private boolean mIsRunning;
	private long mBeginMillis;
	private EncodeVidRunnable encodeVidRunnable;
	private EncodeAudRunnable encodeAudRunnable;
	private ExecutorService encodeVidService;
	private ExecutorService encodeAudService;
	private ReentrantLock encodeVidLock = new ReentrantLock();
	private ReentrantLock encodeAudLock = new ReentrantLock();
	private volatile int totalCount = 0;
	/**
	 * Shared by every instance, so thread names keep counting up across muxers, e.g. MP4Muxer#0
	 * and MP4Muxer#1 for the first muxer's two executors.
	 */
	private static ThreadFactory THREADFACTORY = new ThreadFactory() {
		private AtomicInteger threadCnt = new AtomicInteger();
		@Override
		public Thread newThread(Runnable r) {
			return new Thread(r, TAG + "#"+threadCnt.getAndIncrement());
		}
	};
	private H264EncodeWorker h264EncodeWorker;
	private AACEncodeWorker aacEncodeWorker;

	/**
	 * Each queue holds at most 8 pending frames; once full, writeVideo and writeAudio drop new
	 * frames.
	 */
	private ArrayBlockingQueue<byte[]> videoFramesQueue = new ArrayBlockingQueue<byte[]>(8);
	private ArrayBlockingQueue<byte[]> audioFramesQueue = new ArrayBlockingQueue<byte[]>(8);
	/**
	 * If MediaMuxer cannot open the path, mMuxer stays null, and addTrack, pumpStream and release
	 * then only log and return.
	 */
	public MP4Muxer(String saveFilePath) {
		filePath = saveFilePath;
		try {
			mMuxer = new MediaMuxer(saveFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public boolean isRunning() {
		return mIsRunning;
	}

	public void start(MP4Parameters param) {
		mIsRunning = true;
		h264EncodeWorker = new H264EncodeWorker();
		aacEncodeWorker = new AACEncodeWorker();
		if (h264EncodeWorker != null) {
			h264EncodeWorker.setTmpuMuxer(this, param);
		}
		if (aacEncodeWorker != null) {
			aacEncodeWorker.setTmpuMuxer(this, param);
		}
		h264EncodeWorker.start();
		aacEncodeWorker.start();

		encodeVidService = Executors.newSingleThreadScheduledExecutor(THREADFACTORY);
		encodeVidRunnable = new EncodeVidRunnable();
		encodeVidService.execute(encodeVidRunnable);

		encodeAudService = Executors.newSingleThreadScheduledExecutor(THREADFACTORY);
		encodeAudRunnable = new EncodeAudRunnable();
		encodeAudService.execute(encodeAudRunnable);
	}

	/**
	 * Clearing the flag first makes both drain loops and both write methods stop; each tryLock
	 * waits up to 3 s for a loop to finish its current frame, and the finally block unlocks only
	 * if the lock was actually taken.
	 */
	public void stop() {
		mIsRunning = false;
		try {
			encodeVidLock.tryLock(3, TimeUnit.SECONDS);
			if (encodeVidService != null) {
				encodeVidService.shutdown();
			}
			encodeVidService = null;
			encodeVidRunnable = null;
			flushVidQueue();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (encodeVidLock.isHeldByCurrentThread()) {
				encodeVidLock.unlock();
			}
		}
		try {
			encodeAudLock.tryLock(3, TimeUnit.SECONDS);
			if (encodeAudService != null) {
				encodeAudService.shutdown();
			}
			encodeAudService = null;
			encodeAudRunnable = null;
			flushAudQueue();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (encodeAudLock.isHeldByCurrentThread()) {
				encodeAudLock.unlock();
			}
		}

		if (h264EncodeWorker != null) {
			h264EncodeWorker.setTmpuMuxer(null, null);
		}
		if (aacEncodeWorker != null) {
			aacEncodeWorker.setTmpuMuxer(null, null);
		}

		// The worker is a Thread: exit and interrupt end its work, and join blocks the caller
		// until that thread has finished.
		if (h264EncodeWorker != null) {
			h264EncodeWorker.exit();
			try {
				Thread tmp = h264EncodeWorker;
				h264EncodeWorker = null;
				if (tmp != null) {
					tmp.interrupt();
					tmp.join();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if (aacEncodeWorker != null) {
			aacEncodeWorker.exit();
			try {
				Thread tmp = aacEncodeWorker;
				aacEncodeWorker = null;
				if (tmp != null) {
					tmp.interrupt();
					tmp.join();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	private void flushVidQueue() {
		if (videoFramesQueue != null) {
			videoFramesQueue.clear();
			videoFramesQueue = null;
		}
	}

	private void flushAudQueue() {
		if (audioFramesQueue != null) {
			audioFramesQueue.clear();
			audioFramesQueue = null;
		}
	}

	/**
	 * MediaMuxer accepts tracks only before start, so a third call after both indexes are set is
	 * rejected rather than passed on.
	 */
	public synchronized void addTrack(MediaFormat format, boolean isVideo) {
		if (mMuxer == null) {
			DorbevoLog.e("add track failed, muxer is null");
			return;
		}
		if (mAudioTrackIndex != -1 && mVideoTrackIndex != -1) {
			DorbevoLog.e("add track failed, already add all tracks");
			return;
		}
		int track = mMuxer.addTrack(format);
		DorbevoLog.e(String.format("add track " + (isVideo ? "video" : "audio") + " track " + track));
		if (isVideo) {
			mVideoTrackIndex = track;
			checkStart();
		} else {
			mAudioTrackIndex = track;
			checkStart();
		}
	}

	/**
	 * Runs on each addTrack call but starts the muxer only once both indexes are set, and records
	 * the start time that release uses to judge the recording's length.
	 */
	private void checkStart() {
		if (mAudioTrackIndex != -1 && mVideoTrackIndex != -1) {
			mMuxer.start();
			mBeginMillis = System.currentTimeMillis();
		}
	}

	/** 视频数据进队列 */
	public synchronized int writeVideo(byte[] data) {
		// Counts every call, including frames dropped because the queue is full or the muxer is
		// not running.
		totalCount++;
		encodeVidLock.lock();
		try {
			if (isRunning() && videoFramesQueue != null) {
				videoFramesQueue.offer(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		encodeVidLock.unlock();
		return 0;
	}

	/** 音频数据进队列 */
	public synchronized int writeAudio(byte[] data) {
		encodeAudLock.lock();
		try {
			if (isRunning() && audioFramesQueue != null) {
				audioFramesQueue.offer(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		encodeAudLock.unlock();
		return 0;
	}

	/**
	 * Called with encoder output; anything that arrives before both tracks exist is discarded.
	 */
	public synchronized void pumpStream(ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo, boolean isVideo) {
		if (mAudioTrackIndex == -1 || mVideoTrackIndex == -1) {
			DorbevoLog.e("put stream failed, track index exception aud:" + mAudioTrackIndex + " vid:" + mVideoTrackIndex);
			return;
		}
		if (mMuxer == null) {
			DorbevoLog.e("put stream failed, muxer is null");
			return;
		}
		// Codec config buffers are skipped because MediaMuxer takes that data from the MediaFormat
		// given to addTrack.
		if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
			// codec config data is not written as a sample
		} else if (bufferInfo.size != 0) {
			// Restricting position and limit makes writeSampleData read only the bytes bufferInfo
			// describes.
			outputBuffer.position(bufferInfo.offset);
			outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
			mMuxer.writeSampleData((isVideo ? mVideoTrackIndex : mAudioTrackIndex), outputBuffer, bufferInfo);
		}
		if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
			DorbevoLog.e("BUFFER_FLAG_END_OF_STREAM received");
		}
    }

	/**
	 * Returns early unless both tracks were added, so it acts only on a muxer that checkStart has
	 * started.
	 */
	public synchronized void release() {
		if (mAudioTrackIndex == -1 || mVideoTrackIndex == -1) {
			DorbevoLog.e("release failed, track index exception aud:" + mAudioTrackIndex + " vid:" + mVideoTrackIndex);
			return;
		}
		if (mMuxer == null) {
			DorbevoLog.e("release failed, muxer is null");
			return;
		}
		try {
			mMuxer.stop();
			mMuxer.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		long millisNow = System.currentTimeMillis();
		// A recording of 1500 ms or less is treated as too short and its file is deleted, e.g. a
		// release 900 ms after start.
		if (millisNow - mBeginMillis <= 1500) {
			// delete file
			File file = new File(filePath + "-" + (index) + ".mp4");
			file.delete();
		}
		// Resetting both indexes makes later pumpStream and release calls return early.
		mVideoTrackIndex = -1;
		mAudioTrackIndex = -1;
		DorbevoLog.i("release success");
	}

	/**
	 * Each pass holds encodeVidLock while it polls for up to 5 ms and encodes one frame, then
	 * sleeps 100 ms, so about 9 to 10 frames a second are drained and a faster producer fills the
	 * 8-slot queue.
	 */
	class EncodeVidRunnable implements Runnable {
		@Override
		public void run() {
			while (isRunning()) {
				encodeVidLock.lock();
				try {
					// Read into a local copy because stop may set the field to null between
					// checks.
					ArrayBlockingQueue<byte[]> queue = videoFramesQueue;
					byte[] cache = queue != null ? queue.poll(5, TimeUnit.MILLISECONDS) : null;
					H264EncodeWorker worker = h264EncodeWorker;
					if (cache != null && worker != null) {
						worker.encoderData(cache);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					encodeVidLock.unlock();
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same loop as the video one but sleeping only 5 ms, so audio drains far faster than video.
	 */
	class EncodeAudRunnable implements Runnable {
		@Override
		public void run() {
			while (isRunning()) {
				encodeAudLock.lock();
				try {
					ArrayBlockingQueue<byte[]> queue = audioFramesQueue;
					byte[] cache = queue != null ? queue.poll(5, TimeUnit.MILLISECONDS) : null;
					AACEncodeWorker worker = aacEncodeWorker;
					if (cache != null && worker != null) {
						worker.encoderData(cache);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					encodeAudLock.unlock();
				}
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
