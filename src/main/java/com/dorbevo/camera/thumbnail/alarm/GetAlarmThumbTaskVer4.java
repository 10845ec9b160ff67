/*
 * Pulls frames from a cloud recording and decodes them until the inherited decoder returns a final
 * result, blocking the worker thread meanwhile. run splits recordPath into bucket, host and
 * object. It then starts CloudRecordPlayback with the callbacks built by initCallback and waits on
 * a one-count latch. Each callback that ends the attempt stops playback and counts the latch down,
 * which releases run. Any later countdowns have no effect.
 */
package com.dorbevo.camera.thumbnail.alarm;

import android.content.Context;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.video.jni.CloudPlayback;

import java.util.concurrent.CountDownLatch;

public class GetAlarmThumbTaskVer4 extends GetAlarmThumbTask {

    private static final String TAG = "GetAlarmThumbTaskVer4";
    private String deviceId;
    private String recordPath;
    private String bucket;
    private String host;
    private String object;
    private final long offset;

    /**
     * stopCloudRecord sets this to null, so playback is stopped at most once even when several
     * callbacks end the attempt.
     */
    private CloudRecordPlayback mPlayback = new CloudRecordPlayback();
    private OnCloudRecordObtainFramesListener mOnCloudRecordObtainFramesListener;
    private CloudRecordPlayback.RawLiveVideoReceiver mRawLiveVideoReceiver;
    /**
     * Reaches zero on the first countDown, and run blocks on it only after playback has started.
     */
    private CountDownLatch mCountDownLatch = new CountDownLatch(1);

    public GetAlarmThumbTaskVer4(Context context, String taskId, long taskPriority, ThumbTaskProxy.Ver4Param ver4Param) {
        super(context, taskId, taskPriority);
        this.recordPath = ver4Param.recordPath;
        this.offset = ver4Param.offset;
        this.deviceId = ver4Param.deviceId;
    }

    @Override
    public void run() {
        super.run();
        if (bitmapObtained) {
            return;
        }

        try {
            // Traced: bk.h.x:8080/a/b.mp4 becomes bk.h.x/a/b.mp4. bucket is bk (before the first
            // dot at index 2), host is h.x (up to the first slash at index 6) and object is
            // a/b.mp4. A path with no slash, or with a slash before the first dot, throws and is
            // reported.
            if (recordPath.contains(":8080")) {
                recordPath = recordPath.replace(":8080", "");
            }
            int idx = recordPath.indexOf(".");
            int idxHost = recordPath.indexOf("/");
            bucket = recordPath.substring(0, idx);
            host = recordPath.substring(idx + 1, idxHost);
            object = recordPath.substring(idxHost + 1);
        } catch (Exception e) {
            failed("failed to parse save_path:" + e.getMessage());
            return;
        }
        initCallback();

        CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
        // The play id joins deviceId and the task id with an underscore.
        cloudRecordPlayInfo.setId(deviceId + "_" + id);
        cloudRecordPlayInfo.setBucket(bucket);
        cloudRecordPlayInfo.setHost(host);
        cloudRecordPlayInfo.setPath(object);
        cloudRecordPlayInfo.setOffset(offset);

        boolean success = mPlayback.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE
                , cloudRecordPlayInfo, mRawLiveVideoReceiver, mOnCloudRecordObtainFramesListener, false);

        // If playback cannot start, no callback will count the latch down, so the task fails and
        // returns instead of waiting forever.
        if (!success) {
            failed("play video failed");
            stopCloudRecord();
            return;
        }

        try {
            // The callback that releases the latch has already stopped playback, so only the
            // interrupt path has to stop it here.
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            failed(e.getMessage());
            stopCloudRecord();
            return;
        }
    }

    private void initCallback() {
        mOnCloudRecordObtainFramesListener = new OnCloudRecordObtainFramesListener() {
            @Override
            public boolean onObtainFrameDatasCallback(String callbackId, CloudPlayback.RecordFrameData recordFrameData) {

                return false;
            }

            @Override
            public void onObtainFailed(String s) {
                failed("OnCloudRecordObtainFramesListener#onObtainFailed()");
                stopCloudRecord();
                mCountDownLatch.countDown();
            }
        };
        mRawLiveVideoReceiver = new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int channel, int format, long timestamp, boolean isKeyFrame, byte[] data) {
                // Only formats 1 and 4 are decoded. A result of 0 or 1 ends the attempt, while any
                // other result leaves playback running so that the next frame is tried.
                if (format == 1 || format == 4) {  //h264 or h265
                    int result = decode(format, timestamp, isKeyFrame, data);
                    if (result == 0) {
                        stopCloudRecord();
                        mCountDownLatch.countDown();
                    } else if (result == 1) {
                        stopCloudRecord();
                        mCountDownLatch.countDown();
                    }
                } else {
                    failed("not H264 or H265：" + format);
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                }
            }

            @Override
            public void onReceiveEnd(OnCloudRecordPlaybackStateListener listener) {
                // A zero count means a frame already ended the task, so reaching the end of the
                // stream counts as a failure only when no frame did.
                if (mCountDownLatch.getCount() > 0) {
                    failed("RawLiveVideoReceiver#onReceiveEnd()");
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                }

            }
        };
    }

    private void stopCloudRecord(){
        if(mPlayback != null){
            mPlayback.stop();
            mPlayback = null;
        }
    }
}
