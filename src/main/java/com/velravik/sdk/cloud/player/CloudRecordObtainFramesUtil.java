/*
 * Pulls raw frame data for the recording behind a push message without playing it.
 * obtainRecordPictureByTimeStampFromPushMsg wraps the listener in a receiver that copies each
 * frame into a RecordFrameData and strips an https scheme from the message's record path. It then
 * chooses a route through CloudRecordPlayback.isMsgLinkToRecord. When that check is false, it
 * looks up device servers and then the play info for the message's creation time before playback
 * starts. When the check is true, it starts playback directly from the push message. Every failure
 * reaches listener.onObtainFailed with the transaction id, and the listener returns true once it
 * has enough frames, which stops the playback.
 */
package com.velravik.sdk.cloud.player;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.CloudPlayback;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 获取一区间内帧数据的工具，此工具连接云录像服务器请求录像数据，但是并不播放
 */
public class CloudRecordObtainFramesUtil {

    public CloudRecordObtainFramesUtil() {
    }

    /**
     * 请求一区间内的帧数据辅助类
     */


    public CloudRecordPlayback obtainRecordPictureByTimeStampFromPushMsg(
            final String transactionId,
            CloudRecordStorageType cloudType, String deviceId, int channel, PushMsg timePush, final OnCloudRecordObtainFramesListener listener) {
        // A null required argument gives a null return and no listener callback, so callers must
        // check the result before using it.
        if (cloudType == null || deviceId == null || listener == null || cloudType == null || timePush == null) {
            return null;
        }
        // The receiver and the caller share this one playback object, so the receiver's stop()
        // ends the same session the caller holds.
        final CloudRecordPlayback cloudPlay=new CloudRecordPlayback();
        CloudRecordPlayback.RawLiveVideoReceiver receiver = new CloudRecordPlayback.RawLiveVideoReceiver() {

            @Override
            public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                LogUtil.d("cloudTest", "onReceive format  = " + format + "; data length = " + data.length);
                if (listener != null) {
                    CloudPlayback.RecordFrameData frameData=new CloudPlayback.RecordFrameData();
                    frameData.channel = channel;
                    frameData.format = format;
                    frameData.timeStamp = timeStamp;
                    frameData.isKeyFrame = isKeyFrame;
                    frameData.data = data;
                    // The listener decides when to stop: returning true from
                    // onObtainFrameDatasCallback stops playback from inside this receive callback.
                    if (listener.onObtainFrameDatasCallback(transactionId, frameData) && cloudPlay != null) {//获取到足够的帧数据
                        cloudPlay.stop();
                    }
                }
            }

            // End of stream is ignored, so the listener gets no completion signal from this
            // receiver.
            @Override
            public void onReceiveEnd(OnCloudRecordPlaybackStateListener playbackStateListener) {

            }
        };
        if (timePush.getRecordPath().contains("https://")) {
            timePush.setRecordPath(timePush.getRecordPath().substring("https://".length(), timePush.getRecordPath().length()));
        }

        if (!CloudRecordPlayback.isMsgLinkToRecord(timePush)) {//文件存储拿获帧数据

            // The file route returns the playback at once, while the server lookups run when their
            // Observables deliver. Frames and failures arrive later through the listener.
            fileStorageRecordPlay(cloudPlay,transactionId, deviceId, channel, timePush.getCreateTime(), listener, receiver);
            return cloudPlay;
        } else {//流存储拿获帧数据
            // This route starts playback synchronously, so onObtainFailed can fire before the
            // caller receives the returned playback.
            streamStorageRecordPlay(cloudPlay,transactionId, cloudType, timePush, listener, receiver);
        }
        return cloudPlay;

    }


    //文件存储的播放回放 , 传入设备id，通道号， 回放时间
    private void fileStorageRecordPlay(final CloudRecordPlayback cloudPlay,final String transactionId, final String deviceUid, final int channel, final long startTime, final OnCloudRecordObtainFramesListener listener, final CloudRecordPlayback.RawLiveVideoReceiver videoReceiver) {
        // The device-server result is never read. Success and error both go on to
        // requestCloudRecordInfo, so a failed server lookup does not stop the request.
        Velravik.get().getCloudService().getDeviceServers(0, Arrays.asList(new String[]{deviceUid}))
                .subscribe(new Action1<GetDeviceServersResult>() {
                    @Override
                    public void call(GetDeviceServersResult getDeviceServersResult) {
                        requestCloudRecordInfo(cloudPlay,transactionId, deviceUid, channel, startTime, listener, videoReceiver);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        requestCloudRecordInfo(cloudPlay,transactionId, deviceUid, channel, startTime, listener, videoReceiver);
                    }
                });

    }

    /**
     * 请求获得回放信息
     */
    private void requestCloudRecordInfo(final CloudRecordPlayback cloudPlay,final String transactionId, String deviceUid, int channel, long startTime, final OnCloudRecordObtainFramesListener listener, final CloudRecordPlayback.RawLiveVideoReceiver videoReceiver) {
        // Three outcomes map to onObtainFailed: a null or empty play-info list, a false return
        // from playback, and an error from the request.
        Velravik.get().getCloudService().getCloudRecordPlayInfo(1, deviceUid, channel, startTime)
                .subscribe(new Action1<GetCloudRecordPlayInfoResult>() {
                    @Override
                    public void call(GetCloudRecordPlayInfoResult cloudRecordPlayInfo) {
                        List<CloudRecordPlayInfo> cloudRecordPlayInfoList = cloudRecordPlayInfo.getCloudRecordPlayInfoList();
                        if (cloudRecordPlayInfoList != null && !cloudRecordPlayInfoList.isEmpty()) {//数据不为空
                            // Only the first play-info entry is used, and file storage is passed
                            // here whatever cloudType the caller supplied.
                            if (!cloudPlay.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, cloudRecordPlayInfoList.get(0), videoReceiver, listener)) {
                                if (listener != null) {
                                    listener.onObtainFailed(transactionId);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onObtainFailed(transactionId);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onObtainFailed(transactionId);
                        }
                    }
                });
    }


    //流存储的录像播放方式

    private void streamStorageRecordPlay(final CloudRecordPlayback playback,String requestId,final CloudRecordStorageType cloudType, PushMsg msg, final OnCloudRecordObtainFramesListener listener, CloudRecordPlayback.RawLiveVideoReceiver videoReceiver) {
        // The caller's cloudType is passed through on this route. A false return means playback
        // did not start, and that is reported as a failure.
        if (!playback.playVideoToCatchPicByPushMsg(cloudType, msg, videoReceiver, listener)) {//流存储播放数据失败
            if (listener != null) {
                listener.onObtainFailed(requestId);
            }
        }


    }
}
