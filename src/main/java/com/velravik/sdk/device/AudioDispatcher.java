/*
 * Receives audio frames from the native device layer, queues them in an AudioBufferManager, and on
 * one background thread decodes non-PCM frames to PCM before handing them to the callbacks
 * registered for each device id. The constructor registers a native callback that creates and
 * starts the DecodeThread on the first frame and writes every frame into the shared buffer.
 * DecodeThread drains that buffer and calls dispatchAudioCb. register, unregister and
 * unregisterAll edit the per-device callback lists. Once every list is empty, stop halts the
 * decode loop and clears the buffer, and the next register resubmits the loop.
 */
package com.velravik.sdk.device;

import android.os.Environment;
import android.support.annotation.NonNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.buffer.AudioBufferManager;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.util.LogTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AudioDispatcher implements ICallback<OnAudioDataCallback> {
  private static final String TAG = "AudioDispatcher";

  private volatile ArrayBlockingQueue<MediaDataPacket> buffer;

  private boolean isSilence;

  private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

  private long mLastFrameTime = -1;
  private long mLastReadTime = -1;

  /**
   * 注册的回调，key：dev_id value:list of callback
   */
  private volatile Map<String, List<OnAudioDataCallback>> audioCbCache = new ConcurrentHashMap<>();

  private OnAudioDataCallback mCallback;

  private DecodeThread mDecodeThread;

  private volatile AudioBufferManager stretchBuffer = new AudioBufferManager();

  /**
   * Names each thread AudioDispatcher#n; the factory is static, so the counter is shared by all
   * instances and the first thread is AudioDispatcher#0.
   */
  private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
    private AtomicInteger mThreadCount = new AtomicInteger(0);

    @Override
    public Thread newThread(@NonNull Runnable r) {
      return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
    }
  };

  AudioDispatcher(DeviceManager deviceManager) {
    // The executor has one thread, so if a DecodeThread is submitted again while an earlier loop
    // is still running, it waits in the executor's queue until that loop ends.
    final ExecutorService pool = Executors.newSingleThreadExecutor(THREADFACTORY);

    mCallback = new OnAudioDataCallback() {
      @Override
      public void onRecieve(String devId, MsgType msgType, AvData audioData) {

        // The decode thread is created on the first native frame, not in the constructor, so no
        // decode loop runs until audio arrives.
        if (mDecodeThread == null) {
          mDecodeThread = new DecodeThread(pool);
          mDecodeThread.start();
        }

        // The buffer's frame delay is seeded from the data code and size of whichever frame
        // arrives while the delay is unset.
        if (!stretchBuffer.hasInitStandardFrameDelay()) {
          stretchBuffer.initStandardFrameDelay(audioData.getData_code(), audioData.getSize());
        }

        stretchBuffer.write(new MediaDataPacket(devId, msgType, audioData));
      }
    };

    deviceManager.native_registerAudioDataCallback(mCallback);
  }

  @Override
  public synchronized void register(String dev_id, OnAudioDataCallback callback) {
    LogTool.logCmd("register @" + dev_id + " ; @" + callback);
    if (audioCbCache == null) {
      audioCbCache = new ConcurrentHashMap<>();
    }

    if (stretchBuffer != null) {
      stretchBuffer.clear();
    }

    List<OnAudioDataCallback> callbacks = audioCbCache.get(dev_id);
    if (callbacks == null) {
      callbacks = new CopyOnWriteArrayList();
      audioCbCache.put(dev_id, callbacks);
    }
    if (!callbacks.contains(callback)) {
      callbacks.add(callback);
    }

    if (mDecodeThread != null && !mDecodeThread.isAlive) {
      mDecodeThread.start();
    }
  }

  @Override
  public synchronized void unregister(String dev_id, OnAudioDataCallback callback) {
    LogTool.logCmd("unregister @" + dev_id + " ; @" + callback);
    if (audioCbCache == null) {
      return;
    }
    List<OnAudioDataCallback> callbacks = audioCbCache.get(dev_id);

    if (callbacks != null && !callbacks.isEmpty()) {
      int position = -1;
      for (int i = 0; i < callbacks.size(); i++) {
        if (callbacks.get(i) == callback) {
          position = i;
          break;
        }
      }
      if (position != -1) {
        callbacks.remove(position);
      }
    }

    stop();
  }

  /**
   * Does nothing while any device still has a callback. Only when every list is empty does it end
   * the decode loop, which exits at its next isAlive check, and drop buffered frames.
   */
  private synchronized void stop() {
    if (audioCbCache != null && audioCbCache.values() != null) {
      for (List<OnAudioDataCallback> callbacks : audioCbCache.values()) {
        if (!callbacks.isEmpty()) {
          return;
        }
      }
    }

    if (mDecodeThread != null && mDecodeThread.isAlive) {
      mDecodeThread.stop();
    }

    if (stretchBuffer != null) {
      stretchBuffer.clear();
    }
  }

  @Override
  public synchronized void unregisterAll(String dev_id) {
    LogTool.logCmd("unregisterAll @" + dev_id + " ;");
    if (audioCbCache == null) {
      return;
    }
    // Removing the key drops the device entirely, so getCallbacksCount returns 0 for it
    // afterwards.
    List<OnAudioDataCallback> callbacks = audioCbCache.remove(dev_id);
    if (callbacks != null && !callbacks.isEmpty()) {
      callbacks.clear();
    }

    stop();
  }

  @Override
  public synchronized int getCallbacksCount(String dev_id) {
    if (audioCbCache == null || audioCbCache.isEmpty()) {
      return 0;
    }
    List<OnAudioDataCallback> callbacks = audioCbCache.get(dev_id);
    if (callbacks != null) {
      return callbacks.size();
    }
    return 0;
  }

  @Override
  public synchronized void unregisterEveryThing() {
    LogTool.logCmd("unregisterEveryThing ");
    // ConcurrentHashMap iterators tolerate the removals that unregisterAll makes during this loop.
    for (String key : audioCbCache.keySet()) {
      unregisterAll(key);
    }
  }

  @Override
  public synchronized boolean containCallback(String dev_id, OnAudioDataCallback callback) {
    if (audioCbCache == null) {
      return false;
    }

    List<OnAudioDataCallback> callbacks = audioCbCache.get(dev_id);
    if (callbacks != null && !callbacks.isEmpty()) {
      for (int i = 0; i < callbacks.size(); i++) {
        if (callbacks.get(i) == callback) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * A frame for a device with no callbacks resets the timing fields. It clears the whole buffer
   * only when no device has any callback left.
   */
  private synchronized void dispatchAudioCb(String dev_id, MsgType msgType, AvData audioData) {
    if (null != audioCbCache) {
      List<OnAudioDataCallback> callbacks = audioCbCache.get(dev_id);
      if (callbacks != null && !callbacks.isEmpty()) {
        // Runs on the decode thread while holding this object's monitor, so register and
        // unregister calls wait until every callback for the frame has returned.
        for (OnAudioDataCallback callback : callbacks) {
          if (callback != null) {
            callback.onRecieve(dev_id, msgType, audioData);
          }
        }
      } else {
        mLastFrameTime = -1;
        mLastReadTime = -1;
        boolean anyListened = false;
        for (List<OnAudioDataCallback> cbs : audioCbCache.values()) {
          if (cbs != null && !cbs.isEmpty()) {
            anyListened = true;
            break;
          }
        }
        if (!anyListened) {
          stretchBuffer.clear();
        }
      }
    }
  }


  /**
   * This is the loop body submitted to the single-thread executor. isAlive is volatile, so a
   * stop() from another thread ends the loop at its next check.
   */
  private class DecodeThread implements Runnable {
    public volatile boolean isAlive = false;
    private ExecutorService mThreadPool;
    private AudioCodec mDecoder;

    public DecodeThread(ExecutorService queue) {
      isAlive = true;
      mThreadPool = queue;
      mDecoder = new AudioCodec();
    }

    public synchronized void start() {
      if (mThreadPool != null) {
        isAlive = true;
        mThreadPool.execute(this);
      }
    }

    public void stop() {
      isAlive = false;
    }

    @Override
    public void run() {
      MediaDataPacket pcmPacket;
      while (isAlive) {
        if (!stretchBuffer.isEmpty()) {
          pcmPacket = stretchBuffer.read();
          // If read returns null even though isEmpty was false, the loop waits 1 ms and retries
          // instead of dispatching.
          if (pcmPacket == null) {
            try {
              Thread.sleep(1);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
            continue;
          }

          AvData pcmData = pcmPacket.data;
          if (pcmData.getData_code() != DataCode.PCM) {
            int inLen = pcmData.getSize();

            byte[] outBuff;
            // AAC output gets a fixed 10000-byte buffer; other codes get four bytes per input byte
            // plus one, e.g. a 160-byte frame gets a 641-byte buffer.
            if (pcmData.getData_code() == DataCode.AAC) {
              outBuff = new byte[10000];
            } else {
              outBuff = new byte[pcmData.getSize() * 4 + 1];
            }
            // The decoder for this data code is opened only when isDecoderInited reports it is not
            // ready, so the first frame of each code pays the setup cost.
            if (!mDecoder.isDecoderInited(pcmData.getData_code().intVal())) {
              mDecoder.openDecoder(pcmData.getData_code().intVal());
            }
            int outbufLen = mDecoder.decode(pcmData.getData(), inLen, outBuff);
            // A decode result of -1 drops the frame without dispatching it.
            if (outbufLen == -1) {
              continue;
            }
            // Trims the output to the decoded length and rewrites the packet's AvData in place as
            // PCM, so callbacks receive the same object with new contents.
            byte[] pcmDataBuf = Arrays.copyOf(outBuff, outbufLen);
            pcmData.setSize(outbufLen);
            pcmData.setData(pcmDataBuf);

            pcmData.setData_code(DataCode.PCM);
          }

          dispatchAudioCb(pcmPacket.devId, pcmPacket.type, pcmData);
        } else {
          try {
            Thread.sleep(15);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * The flag is only stored and returned; dispatch does not consult it.
   */
  public void setSilence(boolean silence) {
    isSilence = silence;
  }

  public boolean isSilence() {
    return isSilence;
  }

  /**
   * Appends the bytes to a file of the given name in external storage, opening and closing the
   * stream on each call; I/O errors are printed, not thrown.
   */
  private void savePcmToFile(byte[] pcm, String name) {
    try {
      File dir = Environment.getExternalStorageDirectory();
      File file = new File(dir, name);
      FileOutputStream outputStream = new FileOutputStream(file, true);
      outputStream.write(pcm);
      outputStream.flush();
      outputStream.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

}
