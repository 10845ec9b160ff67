/*
 * Converts a cloud-stored record into a local MP4 file by replaying it. A process-wide singleton
 * receives the target in setInfo, so setInfo must precede startTrans. startTrans opens a device
 * decoder session in the MP4_TRANS category, pulls the record's raw video from a
 * CloudRecordPlayback, and feeds each packet into that session's video callback. Once the decoder
 * reports a frame, recording to the file path begins. When playback ends or fails, recording
 * stops, the player is released, the busy flag clears, and the listener is told on the main thread
 * with the path, or null on failure.
 */
package com.velravik.player.record;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;

import java.nio.ByteBuffer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class Mp4TransHelper {

    /**
     * Created lazily by getInstance and shared by all callers, so each setInfo replaces the target
     * of the previous one.
     */
    private static Mp4TransHelper mInstance;

    private OnMp4TransStateListener mListener;

    private CloudRecordPlayback mCloudPlayer;

    /**
     * Set by setInfo and read inside the callbacks that startTrans registers, so changing them
     * while a transcode runs redirects those callbacks.
     */
    private CloudRecordPlayInfo mInfo;
    private String mDeviceId;
    private String mFilePath;

    /**
     * Volatile because the playback callbacks clear it, and they may run off the caller's thread.
     */
    private volatile boolean mIsTransing = false;

    private Mp4TransHelper() {
    }

    /**
     * Lazily creates the single instance, re-checking under the class lock.
     */
    public static Mp4TransHelper getInstance() {
        if (mInstance == null) {
            synchronized (Mp4TransHelper.class) {
                if (mInstance == null) {
                    mInstance = new Mp4TransHelper();
                }
            }
        }
        return mInstance;
    }

    public boolean isTransing() {
        return mIsTransing;
    }

    public void setIsTransing(boolean isTransing) {
        mIsTransing = isTransing;
    }

    public void setInfo(String deviceId, CloudRecordPlayInfo info, String filePath, OnMp4TransStateListener lis) {
        mDeviceId = deviceId;
        mInfo = info;
        mFilePath = filePath;
        mListener = lis;
    }

    public void startTrans() {
        // The flag goes up before any work so isTransing reports busy at once; only the end and
        // error callbacks clear it.
        setIsTransing(true);
        // Reuses a leftover player; both terminal callbacks set it back to null so the next call
        // builds a new one.
        if (mCloudPlayer == null) mCloudPlayer = new CloudRecordPlayback();

        if (mListener != null) mListener.onMp4TransStarted();

        // When the device has no audio track data, the decoder gets 8000 Hz, one channel and
        // 16-bit samples instead.
        AudioTrackExtendData mTrackExtend = DeviceCache.getInstance().getDevice(mDeviceId).getAudioTrackExtendData();
        //set decode
        DevicePlayHelper.getInstance()
                .playDevice(ContextUtil.get().getContext(), Category.MP4_TRANS, mDeviceId, new int[]{0},
                        mTrackExtend != null ? mTrackExtend.getSampleRate() : 8000,
                        mTrackExtend != null ? mTrackExtend.getChannelNum() : 1,
                        mTrackExtend != null ? mTrackExtend.getSampleBit() : 16,
                        DeviceHelper.isFishDevice(DeviceCache.getInstance().getDevice(mDeviceId)),
                        DeviceHelper.isDvrOrNvr(DeviceCache.getInstance().getDevice(mDeviceId)),
                        new OnFigureOutFrameListener() {
                            @Override
                            public void onFigureOutFrame(String deviceId, int width, int height, int channel_no, ByteBuffer buffer, long timeStampLong, int a, int b) {
                                // Recording is requested from the decoder's frame callback, so it
                                // starts only after the decoder has produced a frame.
                                DevicePlayHelper.getInstance().startRecord(mDeviceId, mFilePath, Category.MP4_TRANS);
                            }
                        });

        // Pulls raw file-storage video for mInfo. The receiver gets each packet, and the state
        // listener gets the end or error of playback.
        mCloudPlayer.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE,
                mInfo, new CloudRecordPlayback.RawLiveVideoReceiver() {
                    @Override
                    public void onReceive(int data_type, int data_code, long timestamp, boolean isKey, byte[] data) {
                        // Repackages each raw packet as an AvData video frame, with the timestamp
                        // narrowed to int and the key flag stored as 1 or 0.
                        AvData avData = new AvData();
                        avData.setCh_no(data_type);//data_type 在解码中实际指代 channel
                        avData.setData(data);
                        avData.setData_type(DataType.VIDEO_DATA);
                        avData.setKey_frame(isKey ? 1 : 0);
                        avData.setSize(data.length);
                        avData.setTime_stamp((int) timestamp);
                        avData.setData_code(DataCode.getDataCode(data_code));

                        // The callback is fetched for each packet and skipped when null, so
                        // packets that arrive before the MP4_TRANS session registers one are not
                        // delivered.
                        OnVideoDataCallback videoRawDataCallback = DevicePlayHelper.getInstance().getVideoRawDataCallback(Category.MP4_TRANS, mDeviceId);
                        if (videoRawDataCallback != null)
                            videoRawDataCallback.onRecieve(mDeviceId, MsgType.video_stream, avData);

                        if (mListener != null) mListener.onMp4TransProcessing(50);
                    }

                    @Override
                    public void onReceiveEnd(OnCloudRecordPlaybackStateListener listener) {

                    }
                }, null, new OnCloudRecordPlaybackStateListener() {
                    @Override
                    public void onPlaybackEnd() {
                        // Stops recording, then stops and drops the player, then clears the busy
                        // flag, all before the listener is notified.
                        DevicePlayHelper.getInstance().stopRecord(mDeviceId, Category.MP4_TRANS);
                        mCloudPlayer.stop();
                        mCloudPlayer = null;
                        setIsTransing(false);
                        // The finish callback is posted to the Android main thread, and the error
                        // action does nothing.
                        Observable.just(null)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object o) {
                                        if (mListener != null) mListener.onMp4TransFinished(mFilePath);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    }

                    @Override
                    public void onPlaybackError() {
                        // Same teardown as onPlaybackEnd, but the listener gets a null path to
                        // signal failure.
                        DevicePlayHelper.getInstance().stopRecord(mDeviceId, Category.MP4_TRANS);
                        mCloudPlayer.stop();
                        mCloudPlayer = null;
                        setIsTransing(false);
                        Observable.just(null)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object o) {
                                        if (mListener != null) mListener.onMp4TransFinished(null);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    }
                }, false);
    }
}
