/*
 * Streams cloud recordings into a native CloudPlayback player and passes the output back as raw
 * YUV video and audio bytes. Each play call ends any earlier session, re-initialises the player,
 * draws a fresh uuid and builds a CloudRecordDownloadHelper tagged with it. The helper's data
 * callbacks feed writeDataBytes, which pushes each chunk into the player and drops chunks whose
 * task id is no longer the current uuid. pause() and resume() act on both the helper and the
 * player and set mIsPausing, which holds back writes and, in some variants, blocks receiver
 * threads in pauseLock. Play calls, writes, stop() and the restart on playback end all take this
 * object's monitor, and stop() sets hasStop first so that a write loop holding the monitor gives
 * up.
 */
package com.velravik.sdk.cloud.player;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlayedTimeCallback;
import com.velravik.sdk.cloud.download.CloudRecordDownloadHelper;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.CloudPlayback;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class CloudRecordPlayback {

    /**
     * Counts attempts to hand a chunk to the player; writeDataBytes increments it under the
     * monitor before each native write.
     */
    int id;
    private static final String TAG = "DanaDevSession";
    private PlaybackErrorListener listener = null;
    private volatile boolean isInit = false;
    private CloudPlayback cloudPlayBack;
    /**
     * Id of the current session. Each play call replaces it and gives it to the download helper as
     * its task id, and writeDataBytes compares it so that chunks from a replaced helper are
     * dropped. It is volatile because the write loop rechecks it after waiting.
     */
    private volatile String uuid = "default";
    private CloudRecordDownloadHelper mDownloadHelper;
    /**
     * Held weakly and read only when a play call starts. A callback set after that, or one the
     * caller no longer references, is not attached to that session.
     */
    private WeakReference<OnCloudRecordPlayedTimeCallback> weakRefPlayedTimeCallback;
    /**
     * Monitor on which receiver and download threads block in pauseLock while mIsPausing is set;
     * resume() and endPreviousSession() wake them.
     */
    private Object mPauseLock = new Object();
    /**
     * Set by pause() and cleared by resume() and endPreviousSession(). pauseLock and the
     * writeDataBytes loop read it from other threads, hence volatile.
     */
    private volatile boolean mIsPausing = false;

    /**
     * stop() sets this before it takes the monitor, so a writeDataBytes loop already holding the
     * monitor sees it on its next pass and returns; each play call clears it.
     */
    AtomicBoolean hasStop = new AtomicBoolean(false);
    /**
     * Audio target for the CloudRecordPlayInfo variants. It is read at every audio callback, so
     * setAudioReceiver can swap or null it mid-session; the PushMsg raw variant uses its own
     * parameter instead.
     */
    private LiveAudioReceiver mAudioReceiver ;

    public CloudRecordPlayback() {
        cloudPlayBack = new CloudPlayback();
        // The native error listener is bound once here and reads the listener field at error time,
        // so setOnErrorListener may be called before or after construction. It reports this
        // wrapper, not the native object.
        cloudPlayBack.setOnErrorListener(new CloudPlayback.ErrorListener() {
            @Override
            public void onError(CloudPlayback playback) {
                if (listener != null) {
                    listener.onPlaybackError(CloudRecordPlayback.this);
                }
            }
        });
    }

    public void setOnErrorListener(PlaybackErrorListener listener) {
        this.listener = listener;
    }

    public void setOnCloudRecordPlayedTimeCallback(OnCloudRecordPlayedTimeCallback callback) {
        // Only the weak reference is kept, so the caller must hold the callback itself for it to
        // be attached by the next play call.
        weakRefPlayedTimeCallback = new WeakReference<>(callback);
    }



    /**
     * Plays a push-message record as raw frames. storageType is only checked for null: the player
     * and the helper are both set to file storage. Audio goes straight to audioReceiver, which
     * must be non-null, and nothing waits in pauseLock here.
     */
    public synchronized boolean playVideoRawByPushMsg(CloudRecordStorageType storageType,final PushMsg msg,
                                                      final RawLiveVideoReceiver videoReceiver,
                                                      final LiveAudioReceiver audioReceiver,
                                                      final OnCloudRecordPlaybackStateListener playbackStateListener) {
        if (videoReceiver == null || audioReceiver == null || msg == null ||
            storageType == null) return false;
        // Cleared first so that a stop() from an earlier session does not end this session's
        // writes.
        hasStop.set(false);
        // A running session is ended first: its download is stopped and any paused thread is
        // released before the player is uninitialised and set up again.
        if (isInit) {
            endPreviousSession();
            cloudPlayBack.uninit();
            isInit = false;
        }

        // 文件
        cloudPlayBack.init(CloudRecordStorageType.FILE_STORAGE.getType());

        // A fresh id makes writeDataBytes discard any chunk the old helper still delivers.
        uuid = UUID.randomUUID().toString();
        isInit = true;

        final CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] bytes) {
              audioReceiver.onReceiveAudio(bytes);
            }
        };


        final CloudPlayback.VideoRawReceiver VReceiver =
        new CloudPlayback.VideoRawReceiver() {
            @Override
            public void onReceive(int width, int height, long timeStamp, boolean isKeyFrame, byte[] YUV) {
              videoReceiver.onReceive(width,height,timeStamp,isKeyFrame,YUV);
            }
        };

        // Data flows from the helper's callback into writeDataBytes, which holds the monitor and
        // retries until the player takes the chunk.
        CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
            @Override
            public void onDownloadDatasCallback (String taskId,
                                                 String path, int length,
                                                 int frameType,
                                                 byte[] bits, int position,
                                                 boolean hasAudio,
                                                 boolean fileDownloadFinish) {
                CloudRecordPlayback.this.writeDataBytes(taskId, path, length,
                                                        frameType, bits,
                                                        position, hasAudio,
                                                        fileDownloadFinish);
            }
        };

        // Download failures are reported as playback errors; onDownFileNull is ignored.
        CloudRecordDownloadHelper.OnDownloadErrorCallback errorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
            @Override
            public void onDownloadError(Exception e) {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }

            @Override
            public void onDownFileNull() {}
        };


        // Besides "clips" paths, only the device.bucket/path form passes. A "clips" path without a
        // '.' is then rejected by the split below.
        if (isMsgLinkToRecord(msg) == false) return false;

        String recordPath = msg.getRecordPath();

        // The path is split as "<devId>.<bucket>:…/<path>". The bucket ends at the first ':',
        // which the regex in isMsgLinkToRecord does not require: without a ':' after the '.', it
        // ends at the first '/', as in playVideoToCatchPicByPushMsg. A path with no '.', or with
        // neither after it, is rejected. For example, "dev.bkt:x/a/b" gives devId "dev", bucket "bkt" and path "a/b".
        int devIdEndPos = recordPath.indexOf(".");
        if (devIdEndPos < 0) return false;
        int bucketEndPos = recordPath.indexOf(":");
        if (bucketEndPos < devIdEndPos) bucketEndPos = recordPath.indexOf("/");
        if (bucketEndPos < devIdEndPos) return false;
        String devId = recordPath.substring(0, devIdEndPos);
        String bucket = recordPath.substring(devIdEndPos + 1, bucketEndPos);
        String path = recordPath.substring(recordPath.indexOf("/")+1);

        // Ends with false if any part is empty. For example, "clips./a" gives devId "clips" but an
        // empty bucket, since the '/' directly follows the '.'.
        if (TextUtils.isEmpty(devId) || TextUtils.isEmpty(bucket) || TextUtils.isEmpty(path))
        {
            return false;
        }

        // The helper gets the message's own device id rather than the parsed devId, the part after
        // the first '/' as its path, and the record length cast to int. devId and bucket only
        // serve the emptiness check above.
        this.mDownloadHelper = new CloudRecordDownloadHelper(
                Velravik.get().getBuilder().getContext()
                , msg.getDeviceId()
                , 0
                , uuid
                , false
                , CloudRecordStorageType.FILE_STORAGE
                , (int) msg.getRecordTimeLen()
                , path
                , true);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(errorCallback);
        // The download starts before the player plays. A data callback on another thread cannot
        // enter writeDataBytes until this synchronized method returns, so its first write comes
        // after playByVideoRaw.
        mDownloadHelper.startDownload();

        // The caller's listener is attached directly, so playback end reaches it as is, with no
        // restart as in the CloudRecordPlayInfo variants.
        cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);


        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
            if (callback != null) {
                cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
            }
        }
        int err = cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver);
        // Returns true only when the native call reports 0.
        return err == 0;
    }



    /**
     * 接收声音回调
     */
    public void setAudioReceiver(LiveAudioReceiver audioReceiver) {
        this.mAudioReceiver = audioReceiver;
    }


    /**
     * Plays a cloud record described by info as raw frames, in the given storage type. Audio goes
     * through mAudioReceiver, which may be null, and the video, audio and download callbacks all
     * wait in pauseLock while paused. The device id is the part of info's id before the first '_',
     * so "cam7_42" gives "cam7"; an id without '_' makes substring throw.
     */
    public synchronized boolean playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType storageType,final CloudRecordPlayInfo info,
                                                                  final RawLiveVideoReceiver videoReceiver,
                                                                  final LiveAudioReceiver audioReceiver,
                                                                  final OnCloudRecordPlaybackStateListener playbackStateListener) {
        if (videoReceiver == null || info == null ||
            storageType == null) return false;
        // Stored before the session starts, because the audio receiver below reads it on each
        // callback.
        setAudioReceiver(audioReceiver);
        hasStop.set(false);
        if (isInit) {
            endPreviousSession();
            cloudPlayBack.uninit();
            isInit = false;
        }

        cloudPlayBack.init(storageType.getType());

        uuid = UUID.randomUUID().toString();
        isInit = true;

        final CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] bytes) {
                // Blocks this player thread while paused, so no audio reaches the caller until
                // resume(), stop() or a new session clears the pause.
                pauseLock();
                if (mAudioReceiver!=null){
                    mAudioReceiver.onReceiveAudio(bytes);
                }
            }
        };

        final CloudPlayback.VideoRawReceiver VReceiver = new CloudPlayback.VideoRawReceiver() {

            @Override
            public void onReceive(int width, int height, long timeStamp, boolean isKeyFrame, byte[] YUV) {
                // Same wait as for audio, so video frames also stop while paused.
                pauseLock();
                videoReceiver.onReceive(width, height, timeStamp, isKeyFrame, YUV);
            }
        };


        CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
            @Override
		            public void onDownloadDatasCallback(String taskId, String path, int length, int bufferLen, byte[] bits, int position, boolean hasAudio, boolean fileDownloadFinish) {
                // Waits here, before writeDataBytes and outside the monitor, so a paused download
                // thread holds no lock that stop() or a new play call needs.
                pauseLock();
                CloudRecordPlayback.this.writeDataBytes(taskId, path, length, bufferLen, bits, position, hasAudio, fileDownloadFinish);
            }
        };

        CloudRecordDownloadHelper.OnDownloadErrorCallback errorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
            @Override
            public void onDownloadError(Exception e) {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }

            @Override
            public void onDownFileNull() {

            }
        };


        this.mDownloadHelper = new CloudRecordDownloadHelper(
                Velravik.get().getBuilder().getContext()
                , info.getId().substring(0,info.getId().indexOf("_"))
                , info.getSize()
                , uuid
                , false
                , storageType
                , (int)info.getOffset()
                , info.getStartTime()
                , true
                , info.getChannel()
                , info.getType()
                , info.getSignInfo()
                , info.getPath());
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(errorCallback);
        mDownloadHelper.startDownload();
        // Captured so that the end listener can tell whether a later play call has replaced
        // mDownloadHelper in the meantime.
        final CloudRecordDownloadHelper downloadHelper = mDownloadHelper;

        // When playback ends and this call's helper reports isNotContinueFile(), the player is
        // rebuilt for file storage and the download is restarted with the same uuid. Only otherwise
        // is the end passed on to the caller's listener.
        cloudPlayBack.setOnCloudRecordPlaybackStateListener(new OnCloudRecordPlaybackStateListener() {
            @Override
            public void onPlaybackEnd() {
                // This runs on a player callback. The player is rebuilt under this object's
                // monitor, as writers, stop and later play calls take it, and only while this
                // call's session is still playing. The download then refills it outside the
                // monitor, so stop() is not held up meanwhile.
                final boolean restart;
                synchronized (CloudRecordPlayback.this) {
                    // A stale listener whose helper was replaced, or a stopped session with isInit
                    // false, skips the restart and passes the end on to the caller.
                    restart = downloadHelper == mDownloadHelper && isInit && downloadHelper.isNotContinueFile();
                    if (restart) {
                        cloudPlayBack.stop();
                        cloudPlayBack.uninit();
                        cloudPlayBack.init(CloudRecordStorageType.FILE_STORAGE.getType());
                        // The same receivers are reused, so frames after the rebuild still reach
                        // this call's targets and still wait in pauseLock while paused.
                        cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver);
                    }
                }
                if (restart) {
                    // Called outside the monitor. The refilled chunks go through writeDataBytes,
                    // which needs the monitor, and the uuid is unchanged, so they are not dropped.
                    downloadHelper.reStartDownload();
                }else {
                    LogUtil.d("showVideoState","stop play cloud video because of not continue ");

                    if (playbackStateListener!=null){
                        playbackStateListener.onPlaybackEnd();
                    }
                }
            }

            @Override
            public void onPlaybackError() {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }
        });

        // Attached only if the weakly held callback is still reachable.
        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
            if (callback != null) {
                cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
            }
        }
        int err = cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver);
        return err == 0;
    }


    /**
     * Runs a record through the player to capture frames, ignoring audio callbacks. Playback end
     * and error both reach the caller through videoReceiver.onReceiveEnd, and download errors go
     * to callback.onObtainFailed with null. The helper gets true as its fifth and false as its
     * ninth argument, and the player starts with true.
     */
    public synchronized boolean playVideoToCatchPicByCloudRecordPlayInfo(final CloudRecordStorageType type,final CloudRecordPlayInfo info, final RawLiveVideoReceiver videoReceiver,
                                                                         final OnCloudRecordObtainFramesListener callback) {
        if (videoReceiver == null || info == null ||
            type == null) return false;
        hasStop.set(false);
        if (isInit) {
            endPreviousSession();
            cloudPlayBack.uninit();
            isInit = false;
        }

        cloudPlayBack.init(type.getType());

        uuid = UUID.randomUUID().toString();
        isInit = true;

        final CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] bytes) {

            }
        };

        LogUtil.d("videoReceive","info id="+info.getId());
        final CloudPlayback.VideoRawReceiver VReceiver = new CloudPlayback.VideoRawReceiver() {

            @Override
            public void onReceive(int width, int height, long timeStamp, boolean isKeyFrame, byte[] YUV) {
                LogUtil.e("dwj-cloud-speedup", "onReceive:timestamp = " + timeStamp);
                videoReceiver.onReceive(width, height, timeStamp, isKeyFrame, YUV);
            }
        };


        CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
            @Override
            public void onDownloadDatasCallback(String taskId, String path, int length, int bufferLen, byte[] bits, int position, boolean hasAudio, boolean fileDownloadFinish) {
                CloudRecordPlayback.this.writeDataBytes(taskId, path, length, bufferLen, bits, position, hasAudio, fileDownloadFinish);
            }
        };
        CloudRecordDownloadHelper.OnDownloadErrorCallback errorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
            @Override
            public void onDownloadError(Exception e) {
                // callback may be null, in which case a download error is not reported anywhere.
                if (callback != null) {
                    callback.onObtainFailed(null);
                }
            }

            @Override
            public void onDownFileNull() {

            }
        };


        LogUtil.d("CloudRecordPlayBack",info.toString());
        this.mDownloadHelper = new CloudRecordDownloadHelper(
                Velravik.get().getBuilder().getContext()
                , info.getId().substring(0,info.getId().indexOf("_"))
                , info.getSize()
                , uuid
                , true
                , type
                , (int) info.getOffset()
                , info.getStartTime()
                , false
                , info.getChannel()
                , info.getType()
                , info.getSignInfo()
                , info.getPath());
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(errorCallback);
        mDownloadHelper.startDownload();
        cloudPlayBack.setOnCloudRecordPlaybackStateListener(new OnCloudRecordPlaybackStateListener() {
            @Override
            public void onPlaybackEnd() {
                // Passes this listener object itself, the same call for end and for error.
                videoReceiver.onReceiveEnd(this);
            }

            @Override
            public void onPlaybackError() {
                videoReceiver.onReceiveEnd(this);
            }
        });
        int err = cloudPlayBack.playByVideoRaw(true, VReceiver, AReceiver);
        return err == 0;
    }


    /**
     * Same capture flow as the overload above. Here the helper gets true as its ninth argument and
     * 0 in place of info.getType(), and isContinueFile goes to playByVideoRaw instead of a fixed
     * true.
     */
    public synchronized boolean playVideoToCatchPicByCloudRecordPlayInfo(final CloudRecordStorageType type,final CloudRecordPlayInfo info, final RawLiveVideoReceiver videoReceiver,
                                                                         final OnCloudRecordObtainFramesListener callback,boolean isContinueFile) {
        if (videoReceiver == null || info == null ||
            type == null) return false;
        hasStop.set(false);
        if (isInit) {
            endPreviousSession();
            cloudPlayBack.uninit();
            isInit = false;
        }

        cloudPlayBack.init(type.getType());

        uuid = UUID.randomUUID().toString();
        isInit = true;

        final CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] bytes) {

            }
        };


        final CloudPlayback.VideoRawReceiver VReceiver =
        new CloudPlayback.VideoRawReceiver() {
            @Override
            public void onReceive(int width, int height, long timeStamp, boolean isKeyFrame, byte[] YUV) {
                videoReceiver.onReceive(width, height, timeStamp, isKeyFrame,YUV);
            }
        };


        CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
            @Override
		            public void onDownloadDatasCallback(String taskId, String path, int length, int bufferLen, byte[] bits, int position, boolean hasAudio, boolean fileDownloadFinish) {
                CloudRecordPlayback.this.writeDataBytes(taskId, path, length, bufferLen, bits, position, hasAudio, fileDownloadFinish);
            }
        };

        CloudRecordDownloadHelper.OnDownloadErrorCallback errorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
            @Override
            public void onDownloadError(Exception e) {
                if (callback != null) {
                    callback.onObtainFailed(null);
                }

            }

            @Override
            public void onDownFileNull() {

            }
        };


        this.mDownloadHelper = new CloudRecordDownloadHelper(
                Velravik.get().getBuilder().getContext()
                , info.getId().substring(0,info.getId().indexOf("_"))
                , info.getSize()
                , uuid
                , true
                , type
                , (int) info.getOffset()
                , info.getStartTime()
                , true
                , info.getChannel()
                , 0
                , info.getSignInfo()
                , info.getPath());
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(errorCallback);
        mDownloadHelper.startDownload();

        cloudPlayBack.setOnCloudRecordPlaybackStateListener(new OnCloudRecordPlaybackStateListener() {
            @Override
            public void onPlaybackEnd() {
                videoReceiver.onReceiveEnd(this);
            }

            @Override
            public void onPlaybackError() {
                videoReceiver.onReceiveEnd(this);
            }
        });
        int err = cloudPlayBack.playByVideoRaw(isContinueFile, VReceiver, AReceiver);
        return err == 0;
    }


    /**
     * Same flow as the first playVideoRawByCloudRecordPlayInfo, except that isContinueFile goes to
     * the helper as its ninth argument while the player still starts with false. Only the
     * receivers wait in pauseLock here, not the download callback, so paused writes are held in
     * the writeDataBytes loop instead.
     */
    public synchronized boolean playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType storageType,final CloudRecordPlayInfo info,
                                                                  final RawLiveVideoReceiver videoReceiver,
                                                                  final LiveAudioReceiver audioReceiver,
                                                                  final OnCloudRecordPlaybackStateListener playbackStateListener,boolean isContinueFile) {
        if (videoReceiver == null || info == null ||
            storageType == null) return false;
        setAudioReceiver(audioReceiver);
        hasStop.set(false);
        if (isInit) {
            endPreviousSession();
            cloudPlayBack.uninit();
            isInit = false;
        }

        cloudPlayBack.init(storageType.getType());

        uuid = UUID.randomUUID().toString();
        isInit = true;

        final CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] bytes) {
                pauseLock();
                if (mAudioReceiver!=null){
                    mAudioReceiver.onReceiveAudio(bytes);
                }
            }
        };

        final CloudPlayback.VideoRawReceiver VReceiver =
        new CloudPlayback.VideoRawReceiver() {

            @Override
		            public void onReceive(int width, int height, long timeStamp, boolean isKeyFrame, byte[] YUV) {
                pauseLock();
                videoReceiver.onReceive(width, height, timeStamp, isKeyFrame,YUV);
            }
        };


        CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
            @Override
		            public void onDownloadDatasCallback(String taskId, String path, int length, int bufferLen, byte[] bits, int position, boolean hasAudio, boolean fileDownloadFinish) {
                CloudRecordPlayback.this.writeDataBytes(taskId, path, length, bufferLen, bits, position, hasAudio, fileDownloadFinish);
            }
        };

        CloudRecordDownloadHelper.OnDownloadErrorCallback errorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
            @Override
            public void onDownloadError(Exception e) {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }

            @Override
            public void onDownFileNull() {

            }
        };


        this.mDownloadHelper = new CloudRecordDownloadHelper(
                Velravik.get().getBuilder().getContext()
                , info.getId().substring(0,info.getId().indexOf("_"))
                , info.getSize()
                , uuid
                , false
                , storageType
                , (int)info.getOffset()
                , info.getStartTime()
                , isContinueFile
                , info.getChannel()
                , info.getType()
                , info.getSignInfo()
                , info.getPath());
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(errorCallback);
        mDownloadHelper.startDownload();
        // Captured for the same session check as in the variant above.
        final CloudRecordDownloadHelper downloadHelper = mDownloadHelper;

        cloudPlayBack.setOnCloudRecordPlaybackStateListener(new OnCloudRecordPlaybackStateListener() {
            @Override
            public void onPlaybackEnd() {
                // As in the variant above: rebuilt under the monitor, for this call's session only.
                final boolean restart;
                synchronized (CloudRecordPlayback.this) {
                    restart = downloadHelper == mDownloadHelper && isInit && downloadHelper.isNotContinueFile();
                    if (restart) {
                        cloudPlayBack.stop();
                        cloudPlayBack.uninit();
                        cloudPlayBack.init(CloudRecordStorageType.FILE_STORAGE.getType());
                        cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver);
                    }
                }
                if (restart) {
                    // Restarted with the same uuid, so the refilled data still passes the check in
                    // writeDataBytes.
                    downloadHelper.reStartDownload();
                }
                else {
                    if (playbackStateListener != null) {
                        playbackStateListener.onPlaybackEnd();
                    }
                }
            }

            @Override
            public void onPlaybackError() {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }
        });

        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
            if (callback != null) {
                cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
            }
        }
        int err = cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver);
        return err == 0;
    }

    /**
     * Plays like the other raw variants, but the player starts with the inverse of isNormal and
     * download goes to the helper. Nothing waits in pauseLock. The helper is given info.getPath()
     * without a start time, channel, type or sign info.
     */
    public synchronized boolean playVideoRawByCloudRecordPlayInfoWithControlSpeed(boolean isNormal,CloudRecordStorageType storageType,final CloudRecordPlayInfo info,
                                                                                  final RawLiveVideoReceiver videoReceiver,
                                                                                  final LiveAudioReceiver audioReceiver,
                                                                                  final OnCloudRecordPlaybackStateListener playbackStateListener,boolean download) {
        if (videoReceiver == null || info == null ||
            storageType == null) return false;
        setAudioReceiver(audioReceiver);
        hasStop.set(false);
        if (isInit) {
            endPreviousSession();
            cloudPlayBack.uninit();
            isInit = false;
        }

        cloudPlayBack.init(storageType.getType());

        uuid = UUID.randomUUID().toString();
        isInit = true;

        final CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
		            public void onReceiveAudio(byte[] bytes) {
                if (mAudioReceiver!=null){
                    mAudioReceiver.onReceiveAudio(bytes);
                }
            }
        };


        final CloudPlayback.VideoRawReceiver VReceiver =
        new CloudPlayback.VideoRawReceiver() {
            @Override
		            public void onReceive(int width, int height, long timeStamp, boolean isKeyFrame, byte[] YUV) {
                videoReceiver.onReceive(width, height, timeStamp, isKeyFrame,YUV);
            }
        };


        CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
            @Override
		            public void onDownloadDatasCallback (String taskId,
                                                         String path, int length,
                                                         int frameType,
                                                         byte[] bits, int position,
                                                         boolean hasAudio,
                                                         boolean fileDownloadFinish) {
                CloudRecordPlayback.this.writeDataBytes(taskId, path, length,
                                                        frameType, bits,
                                                        position, hasAudio,
                                                        fileDownloadFinish);
            }
        };

        CloudRecordDownloadHelper.OnDownloadErrorCallback errorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
            @Override
            public void onDownloadError(Exception e) {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }

            @Override
            public void onDownFileNull() {

            }
        };




        this.mDownloadHelper = new CloudRecordDownloadHelper(
                Velravik.get().getBuilder().getContext()
                , info.getId().substring(0,info.getId().indexOf("_"))
                , info.getSize()
                , uuid
                , false
                , storageType
                , (int)info.getOffset()
                , info.getPath()
                , download);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(errorCallback);
        mDownloadHelper.startDownload();

        // Attached directly, so playback end triggers no restart here.
        cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);


        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
            if (callback != null) {
                cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
            }
        }
        // isNormal true starts the player with false, as the playback variants do; isNormal false
        // starts it with true, as the capture variants do.
        int err = cloudPlayBack.playByVideoRaw(!isNormal, VReceiver, AReceiver);
        return err == 0;
    }

    /**
     * Captures frames from a push-message record in the given storage type, ignoring audio.
     * Download errors go to callback.onObtainFailed with null. This method sets no playback state
     * listener and no played-time callback.
     */
    public synchronized boolean playVideoToCatchPicByPushMsg(CloudRecordStorageType storageType, final PushMsg msg, final RawLiveVideoReceiver videoReceiver
        , final OnCloudRecordObtainFramesListener callback) {

        if (videoReceiver == null || msg == null ||
            storageType == null) return false;
        hasStop.set(false);
        if (isInit) {
            endPreviousSession();
            cloudPlayBack.uninit();
            isInit = false;
        }

        cloudPlayBack.init(storageType.getType());

        uuid = UUID.randomUUID().toString();
        isInit = true;

        final CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] bytes) {

            }
        };



        final CloudPlayback.VideoRawReceiver VReceiver =
        new CloudPlayback.VideoRawReceiver() {
            @Override
		            public void onReceive(int width, int height, long timeStamp, boolean isKeyFrame, byte[] YUV) {
                videoReceiver.onReceive(width, height,timeStamp, isKeyFrame,YUV);
            }
        };

        CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
            @Override
		            public void onDownloadDatasCallback (String taskId,
                                                         String path, int length,
                                                         int frameType,
                                                         byte[] bits, int position,
                                                         boolean hasAudio,
                                                         boolean fileDownloadFinish) {
                CloudRecordPlayback.this.writeDataBytes(taskId, path, length,
                                                        frameType, bits,
                                                        position, hasAudio,
                                                        fileDownloadFinish);
            }
        };

        CloudRecordDownloadHelper.OnDownloadErrorCallback errorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
            @Override
            public void onDownloadError(Exception e) {
                if (callback != null) {
                    callback.onObtainFailed(null);
                }
            }

            @Override
            public void onDownFileNull() {

            }
        };

        if (isMsgLinkToRecord(msg) == false) return false;

        String recordPath = msg.getRecordPath();
        // Unlike playVideoRawByPushMsg, the bucket always ends at the first '/'. For example,
        // "dev.bkt/a/b.mp4" gives devId "dev", bucket "bkt" and path "a/b.mp4".
        if (recordPath.contains(".") == false) {
            return false;
        }
        int devIdEndPos = recordPath.indexOf(".");
        String devId = recordPath.substring(0, devIdEndPos);
        int bucketEndPos = recordPath.indexOf("/");
        // A path with no '/' (index -1), or with a '/' before the first '.' as in "a/b.c", is
        // rejected.
        if (bucketEndPos < devIdEndPos) return false;
        String bucket = recordPath.substring(devIdEndPos + 1, bucketEndPos);
        String path = recordPath.substring(bucketEndPos + 1);

        if (TextUtils.isEmpty(devId) || TextUtils.isEmpty(bucket) || TextUtils.isEmpty(path))
        {
            return false;
        }


        // As in playVideoRawByPushMsg, devId and bucket only gate the call: the helper gets the
        // message's device id and the text after the first '/'.
        this.mDownloadHelper = new CloudRecordDownloadHelper(
                Velravik.get().getBuilder().getContext()
                , msg.getDeviceId()
                , 0
                , uuid
                , true
                , storageType
                , (int) msg.getRecordTimeLen()
                , path, true);

        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(errorCallback);
        mDownloadHelper.startDownload();

        // Returns true only when the native call reports 0.
        int err = cloudPlayBack.playByVideoRaw(true, VReceiver, AReceiver);
        return err == 0;
    }

    /**
     * True when the record path contains "clips" anywhere, or when it contains '.' and matches
     * letters or digits, '.', letters or digits, '/', then at least one character. So
     * "cam1.bkt/a.mp4" passes and "cam1.bkt:x/a" fails on the ':'. A null message, an empty path
     * or a path with neither gives false.
     */
    public static boolean isMsgLinkToRecord(PushMsg msg) {
        if (msg != null && !TextUtils.isEmpty(msg.getRecordPath())) {
            if (msg.getRecordPath().contains("clips")) {
                return true;
            } else if (msg.getRecordPath().contains(".")) {
                String regx = "^([0-9a-zA-Z]+)(\\.)([0-9a-zA-Z]+)/(.+)$";
                return Pattern.matches(regx, msg.getRecordPath());
            }
        }
        return false;
    }

    /**
     * Not synchronized: it only sets the flag and forwards to the helper and the player.
     * mIsPausing is set only when a helper exists, so with no helper the player is paused but
     * writes and receivers keep running.
     */
    public void pause() {
        if (isInit) {
            if (mDownloadHelper != null) {
                mIsPausing = true;
                mDownloadHelper.pause();
            }
            if (cloudPlayBack != null) {
                cloudPlayBack.pause();
            }
        }
    }

    /**
     * Clears the flag and wakes pauseLock waiters before resuming the helper and the player. As in
     * pause(), the flag changes only when a helper exists, and nothing happens when no session is
     * initialised.
     */
    public void resume() {
        if (isInit) {
            if (mDownloadHelper != null) {
                mIsPausing = false;
                unLockPauseLock();
                mDownloadHelper.resume();
            }
            if (cloudPlayBack != null) {
                cloudPlayBack.resume();
            }
        }
    }

    /**
     * Called on player and download callback threads. An interrupt is printed and the wait
     * repeated, so only clearing mIsPausing and notifying lets the thread go.
     */
    private void pauseLock() {
        // mIsPausing is read under mPauseLock, the same lock resume() notifies on.
        synchronized (mPauseLock) {
            while (mIsPausing) {
                try {
                    mPauseLock.wait();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    /**
     * Wakes every thread blocked in pauseLock; each rechecks mIsPausing and waits again if it is
     * still set.
     */
    private void unLockPauseLock(){
        synchronized (mPauseLock) {
            mPauseLock.notifyAll();
        }
    }

    /**
     * Called by the play methods, which already hold the monitor. A paused player is resumed
     * before the caller uninitialises it. notifyAll wakes a writer in the wait(10) of
     * writeDataBytes; once it gets the monitor back after the play call, it sees the new uuid and
     * leaves.
     */
    private synchronized void endPreviousSession() {
        if (mDownloadHelper != null) mDownloadHelper.stopDownload();
        if (mIsPausing) {
            mIsPausing = false;
            cloudPlayBack.resume();
        }
        unLockPauseLock();
        notifyAll();
    }

    /**
     * hasStop is set first, outside the monitor, so a write loop holding the monitor exits.
     * resume() then clears the pause and releases threads blocked in pauseLock. Only after that is
     * the monitor taken to stop the download and the player. A second call finds isInit false and
     * only sets the flag again.
     */
    public void stop(){
        hasStop.set(true);
        resume();
        synchronized (this) {
            if (isInit) {
                if(mDownloadHelper != null)
                    mDownloadHelper.stopDownload();
                cloudPlayBack.stop();
                cloudPlayBack.uninit();
            }
            isInit = false;
        }
    }


    /**
     * Entry point for download data, public so that the helper listeners can reach it. taskId must
     * be non-null, and only chunks whose taskId equals the current uuid are written.
     */
    public void writeDataBytes(String taskId, String path, int length, int frameType , byte[] bits,
                               int position, boolean hasAudio, boolean fileDownloadFinish) {
        synchronized (this) {
            // Chunks from a replaced session are dropped at once.
            if (!taskId.equals(uuid)) {
                return;
            }

            // retry until the player accepts the data or playback is stopped or replaced
            while (hasStop.get() == false && isInit && taskId.equals(uuid)) {
                // While playback is paused, the writing thread waits here inside the retry loop,
                // releasing this monitor, and checks again every 10 ms.
                if (mIsPausing) {
                    try {
                        wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                id++;
                // A false result means the player did not take the chunk this time; it is retried
                // after 2 ms.
                if (cloudPlayBack.writeDataBytes(path, length, frameType, bits, position, hasAudio, fileDownloadFinish) == true) {
                    break;
                }
                try {
                    // Unlike wait, Thread.sleep keeps the monitor, so play calls and the locked
                    // block of stop() wait out each 2 ms retry. Only hasStop, which is set outside
                    // the monitor, ends the loop sooner.
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Receives this wrapper when the native player reports an error; it is set through
     * setOnErrorListener.
     */
    public interface PlaybackErrorListener {
        void onPlaybackError(CloudRecordPlayback playback);
    }

    /**
     * Redeclares the native audio callback so that callers implement this SDK type. The PushMsg
     * raw variant calls it directly, the others call it through mAudioReceiver.
     */
    public interface LiveAudioReceiver extends CloudPlayback.AudioReceiver {
        void onReceiveAudio(byte[] bytes);
    }

    /**
     * Adds onReceiveEnd, which the CloudRecordPlayInfo capture variants call on both playback end
     * and playback error.
     */
    public interface RawLiveVideoReceiver extends CloudPlayback.VideoRawReceiver {
        void onReceive(int width, int height, long timestamp, boolean iFrame, byte[] YUV);
        
        void onReceiveEnd(OnCloudRecordPlaybackStateListener listener);
    }
    @Override
    protected void finalize() throws Throwable {
        // Releases the native player if this object is collected while still initialised; it calls
        // uninit only, without stop.
        if (isInit){
            cloudPlayBack.uninit();
        }
        super.finalize();

    }


}
