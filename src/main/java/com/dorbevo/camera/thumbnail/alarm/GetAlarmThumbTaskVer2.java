/*
 * Gets an alarm thumbnail from a cloud record whose location is already known, so no token request
 * is needed. run() checks the disk cache, splits recordPath into bucket, host and object, and
 * starts playback at the given offset. It then blocks on a one-shot latch while the raw-video
 * receiver feeds units to decode(). The callbacks stop playback and release the latch on a final
 * decode result, an unsupported codec, a listener failure or the end of the stream.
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

public class GetAlarmThumbTaskVer2 extends GetAlarmThumbTask {

    private static final String TAG = "GetAlarmThumbTaskVer2";
    private CloudRecordPlayback.RawLiveVideoReceiver mRawLiveVideoReceiver;
    private OnCloudRecordObtainFramesListener mOnCloudRecordObtainFramesListener;
    private CloudRecordPlayback mPlayback = new CloudRecordPlayback();
    private CountDownLatch mCountDownLatch = new CountDownLatch(1);

    /**
     * Filled by run() from recordPath before playback starts.
     */
    private String bucket;
    private String host;
    private String object;
    private final String recordPath;
    private final long offset;

    public GetAlarmThumbTaskVer2(Context context, String id, long uiToken, ThumbTaskProxy.Ver2Param ver2Param) {
        super(context, id, uiToken);
        recordPath = ver2Param.recordPath;
        offset = ver2Param.offset;
    }

    @Override
    public void run() {
        super.run();

        if (bitmapObtained) {
            return;
        }

        try {
            // 云存储【视频保存路径】：bucket.host/object
            int pointIndex = recordPath.indexOf(".");
            // Splits at the first '.' and the first '/', so "alpha.beta.gamma/x/y" gives bucket
            // alpha, host beta.gamma and object x/y. A path missing '.' or '/', or with '/' before
            // '.', makes substring throw, and that is reported as a parse failure.
            int charIndex = recordPath.indexOf("/");
            bucket = recordPath.substring(0, pointIndex);
            host = recordPath.substring(pointIndex + 1, charIndex);
            object = recordPath.substring(charIndex + 1);
        } catch (Exception e) {
            failed("failed to parse save_path:" + e.getMessage());
            return;
        }

        initCallback();

        CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
        cloudRecordPlayInfo.setBucket(bucket);
        cloudRecordPlayInfo.setHost(host);
        cloudRecordPlayInfo.setPath(object);
        cloudRecordPlayInfo.setOffset(offset);
        // When the start fails, no thread is waiting, so only the failure is reported and playback
        // stopped.
        if (!mPlayback.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE
                , cloudRecordPlayInfo, mRawLiveVideoReceiver, mOnCloudRecordObtainFramesListener)) {
            failed("play video failed");
            stopCloudRecord();
        } else {
            try {
                // Blocks the run() thread until a frame decodes to SUCCESS or FAILED, the stream
                // ends, or the frame listener fails.
                mCountDownLatch.await();
            } catch (InterruptedException e) {
                // An interrupted wait counts as a failure, while the latch stays held.
                failed(e.getMessage());
                stopCloudRecord();
            }
        }
    }

    private void initCallback() {
        mOnCloudRecordObtainFramesListener = new OnCloudRecordObtainFramesListener() {
            @Override
            public boolean onObtainFrameDatasCallback(String pts, CloudPlayback.RecordFrameData recordFrameData) {
                return false;
            }

            @Override
            public void onObtainFailed(String error) {
                failed("OnCloudRecordObtainFramesListener#onObtainFailed()");
                stopCloudRecord();
                mCountDownLatch.countDown();
            }
        };

        mRawLiveVideoReceiver = new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int bufferId, int decodeType, long timestamp, boolean isKeyFrame, byte[] nalUnit) {
                // 1 = H264, 4 = H265
                if (decodeType != 1 && decodeType != 4) {
                    // Units of any other codec end the task before decode() is reached.
                    failed("not H264 or H265：" + decodeType);
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                    return;
                }

                int result = decode(decodeType, timestamp, isKeyFrame, nalUnit);
                // decode() has already broadcast SUCCESS or FAILED, and either one only stops
                // playback and releases the waiting thread; GOON waits for the next unit.
                if (result == SUCCESS) {
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                } else if (result == FAILED){
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                }
            }

            @Override
            public void onReceiveEnd(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener) {
                // A count above zero means no result yet, so the stream ending becomes a failure;
                // after a result it is ignored.
                if (mCountDownLatch.getCount() > 0) {
                    failed("stream ended before a frame was decoded");
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                }
            }
        };
    }

    /**
     * Stops playback once; later calls find mPlayback null.
     */
    private void stopCloudRecord() {
        if (mPlayback != null) {
            mPlayback.stop();
            mPlayback = null;
        }
    }
}
