/*
 * Routes playback commands for items in a data source to the right controller, picking the path
 * from the UniqueId subtype and from whether the player object is a VelravikPlayer or an android
 * MediaPlayer. Device ids take their Device from the data source at the given position; channel,
 * SD and cloud ids use mPlayDevice, and cloud ids also drive the CloudRecordPlayback set through
 * setCloudPlay. Video and audio work is handed to a VideoController and an AudioController that
 * setSource creates, so setSource must run before the listener setter and before any start, stop
 * or audio call. State changes reach the UI through OnMediaStateChangedListener, and the first
 * frame of a started VelravikPlayer also goes to an optional playing callback.
 */
package com.velravik.player.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.sinowave.ddp.AudioControlManager;
import com.galvotra.fisheye.render.FishEyeRender;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * One instance holds one data source, one play device and one cloud player at a time, so every id
 * handled by it must belong to that source and device.
 */
public class ContentController implements DanaPlayerControl {
    private String TAG = "SPlayer";

    /**
     * Entries are cast by id kind: Device for device ids, SdRecord for SD ids, CloudRecordPlayInfo
     * for cloud ids, LocalRecord for MediaPlayer. It stays null until setSource; only
     * findIndexById checks for that.
     */
    private DataSource mDataSource;
    protected OnMediaStateChangedListener mOnMediaStateChangedListener;
    private VideoController mVideoController;
    private AudioController mAudioController;
    /**
     * Read on each cloud start, so a new storage type takes effect only on the next startVideo for
     * a cloud id.
     */
    private CloudRecordStorageType mCloudRecordStorageType = CloudRecordStorageType.FILE_STORAGE;
    /**
     * Must be called before any cloud start, stop, pause, resume or audio call, since those use
     * mCloudPlayer without a null check.
     */
    public void setCloudPlay(CloudRecordPlayback cloudRecordPlayback) {
        mCloudPlayer = cloudRecordPlayback;
    }
    private CloudRecordPlayback mCloudPlayer;

    /**
     * Device for channel, SD and cloud ids; device ids ignore it and read their Device from the
     * data source.
     */
    private Device mPlayDevice;

    public void setPlayDevice(Device playDevice) {
        mPlayDevice = playDevice;
    }

    public Device getPlayDevice() {
        return mPlayDevice;
    }

    public void setCloudRecordStorageType(CloudRecordStorageType storageType){
        mCloudRecordStorageType = storageType;
    }

    /**
     * Needs setSource first, because it forwards to both controllers that setSource creates; a
     * later setSource makes new controllers without this listener, so it must be set again.
     */
    public void setOnMediaStateChangedListener(OnMediaStateChangedListener listener) {
        mOnMediaStateChangedListener = listener;
        mVideoController.setOnMediaStateChangedListener(listener);
        mAudioController.setOnMediaStateChangedListener(listener);
    }

    /**
     * Optional; when null, the first playing event only updates media state.
     */
    private OnPlayingNotifyCallback mOnPlayingCallback;

    public void setOnPlayingCallback(OnPlayingNotifyCallback callback) {
        mOnPlayingCallback = callback;
    }

    public interface OnPlayingNotifyCallback {
        void onPlayingNotify(UniqueId uniqueId);
    }


    /**
     * Each call builds new controllers and drops the old ones, together with any listener,
     * fish-eye render, silence or record callback set on them.
     */
    public void setSource(DataSource dataSource,Context context) {
        mDataSource = dataSource;
        mVideoController = new VideoController();
        mAudioController = new AudioController(context);
    }

    /**
     * Returns -1 when no source is set, and otherwise whatever the source returns; pause and
     * resume for SD ids pass this index straight on.
     */
    public int findIndexById(UniqueId uniqueId) {
        if (mDataSource == null) {
            return -1;
        }
        return mDataSource.findIndexById(uniqueId);
    }

    /**
     * 设置监听器，拓展控制可以在监听器里面做
     * @param player
     */
    public void setDanaOnVideoPlayerStateChanged(final UniqueId uniqueId, final VelravikPlayer player) {
        // Replaces any earlier state listener on this player. The media listener is fetched from
        // the video controller at event time, so it reflects the latest
        // setOnMediaStateChangedListener call.
        player.setOnPlayerStateChangeListener(new OnPlayerStateChangeListener() {
            @Override
            public void onVideoPlaying(int i) {
                mVideoController.getOnMediaStateChangedListener().onVideoStateChanged(uniqueId, MediaState.RUNNING);
                if (mOnPlayingCallback != null) {
                    mOnPlayingCallback.onPlayingNotify(uniqueId);
                }
            }

            @Override
            public void onVideoSizeChange(int i, int i1, int i2) {
            }

            @Override
            public void onVideoTimout() {
                // The player is stopped before TIME_OUT is reported, so a listener that reacts to
                // the timeout sees a player that has already stopped.
                player.stop(true);
                mVideoController.getOnMediaStateChangedListener().onVideoStateChanged(uniqueId, MediaState.TIME_OUT);
            }
        });
    }


    /**
     * Starts with a default Parameter.
     */
    public void startVideo(UniqueId uniqueId, int position, Object playerObj) {
        startVideo(uniqueId, position, playerObj, new VideoController.Parameter());
    }


    /**
     * Only VelravikPlayer and android.media.MediaPlayer are handled; any other player object is
     * ignored without a state callback.
     */
    public void startVideo(final UniqueId uniqueId, final int position, final Object playerObj, final VideoController.Parameter param) {
        // Observable.just takes the value of isPlaying() once, before subscribing, and with no
        // scheduler onNext runs on the calling thread. An exception thrown inside onNext is passed
        // by RxJava's subscribe to onError, which reports START_FAIL.
        if (playerObj instanceof VelravikPlayer) {
            final VelravikPlayer velravikPlayer = (VelravikPlayer) playerObj;
            Subscriber<Boolean> subscriber = new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.e(TAG, "startVideo error: " + e);
                    // START_FAIL then IDLE, in that order, so the UI shows the failure and then
                    // returns to idle; nothing is reported when no listener is set.
                    if (mOnMediaStateChangedListener != null) {
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.START_FAIL);
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
                    }
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // Not playing yet: the state listener is attached before the start call so the
                    // first playing event is caught. An id of any other subtype gets the listener,
                    // but no playback is started.
                    if (!aBoolean) {
                        setDanaOnVideoPlayerStateChanged(uniqueId, velravikPlayer);
                        if (uniqueId instanceof UniqueId.DeviceId) {
                            startIPCVideo(uniqueId, position, velravikPlayer, param);
                        }else if (uniqueId instanceof UniqueId.CloudId) {
                            startCloudVideo(uniqueId, position, velravikPlayer);
                        }else if (uniqueId instanceof UniqueId.SdId) {
                            startSdVideo(uniqueId, position, velravikPlayer);
                        }else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
                            startChannelVideo(uniqueId, position, velravikPlayer);
                        }
                    } else {
                        // Already playing: the player is left as it is and RUNNING is reported
                        // again.
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.RUNNING);
                    }
                }
            };
            Observable.just(velravikPlayer.isPlaying()).subscribe(subscriber);
        } else if (playerObj instanceof android.media.MediaPlayer) {
            // A MediaPlayer skips the isPlaying check and the state listener.
            android.media.MediaPlayer mediaPlayer = (android.media.MediaPlayer) playerObj;
            startMediaPlayer(uniqueId, position, mediaPlayer);
        }
    }

    /**
     * The device id is set on the player and preStart runs before the controller starts the
     * stream.
     */
    public void startIPCVideo(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer, VideoController.Parameter param){
        LogUtil.d(TAG, "onStart");
        Device device = (Device) mDataSource.get(position);
        velravikPlayer.setDeviceId(device.getDeviceId());
        velravikPlayer.preStart(true,device.getDeviceId());
        mVideoController.startDanaIPCPlayer(uniqueId, device, velravikPlayer, param);
    }

    /**
     * Unlike startIPCVideo, it does not call setDeviceId and uses the controller's NoCmd start;
     * startVideo never calls it.
     */
    public void startIPCVideoNoCmd(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer){
        LogUtil.d(TAG, "onStart");
        Device device = (Device) mDataSource.get(position);
        velravikPlayer.preStart(true,device.getDeviceId());
        mVideoController.startDanaIPCPlayerNoCmd(uniqueId, device, velravikPlayer);
    }

    /**
     * Channels are set from the id before preStart, so the player is prepared with them; the data
     * source's data type is passed to the controller.
     */
    public void startChannelVideo(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer){
        LogUtil.d(TAG, "ChannelPlayer onStarting");
        setChannels(uniqueId, velravikPlayer);
        velravikPlayer.preStart(true,mPlayDevice.getDeviceId());
        mVideoController.startDanaChannelPlayer(uniqueId, mPlayDevice, mDataSource.getDataType(), velravikPlayer);
    }


    /**
     * The channel comes from the SD record at position, and the device comes from mPlayDevice.
     */
    public void startSdVideo(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer) {
        SdRecord sdRecord = (SdRecord) mDataSource.get(position);
        velravikPlayer.setChannels(sdRecord.getChannelNum());
        velravikPlayer.preStart(true,mPlayDevice.getDeviceId());
        mVideoController.startSdPlayer(uniqueId, mPlayDevice, velravikPlayer, sdRecord);
    }

    /**
     * Cloud playback always uses channel 0 and reports STARTED before any frame arrives. The
     * device is registered with DevicePlayHelper first, so the raw-data callback looked up for
     * each frame exists once frames flow.
     */
    public void startCloudVideo(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer) {
        velravikPlayer.preStart(true,mPlayDevice.getDeviceId());
        velravikPlayer.setChannels(0);
        CloudRecordPlayInfo recordPlayInfo = (CloudRecordPlayInfo) mDataSource.get(position);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);

        AudioTrackExtendData audioTrackExtendData = mPlayDevice.getAudioTrackExtendData();
        // When the device has no audio track data, the defaults are 8000 Hz, 1 channel and 16
        // bits.
        DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.CLOUD_VIDEO,
                mPlayDevice.getDeviceId(), new int[]{0},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(mPlayDevice), DeviceHelper.isDvrOrNvr(mPlayDevice), velravikPlayer);
        mVideoController.startCloudPlayer(uniqueId, mCloudPlayer,mCloudRecordStorageType, recordPlayInfo, new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int channelNo, int dataType, long timeStamp, boolean keyFlag, byte[] data) {
                LogUtil.d("cloud-test-time", "onReceive : format = " + dataType + ",time = " + System.currentTimeMillis() + "; timeStamp:" + timeStamp + ";isKeyFrame :" + keyFlag + ";len : " + data.length);
                // Each cloud frame becomes an AvData marked VIDEO_DATA; the (int) cast on
                // timeStamp keeps only its low 32 bits.
                AvData avData = new AvData();
                avData.setCh_no(channelNo);
                avData.setData(data);
                avData.setData_type(com.velravik.sdk.device.constant.DataType.VIDEO_DATA);
                avData.setKey_frame(keyFlag ? 1 : 0);
                avData.setSize(data.length);
                avData.setTime_stamp((int) timeStamp);
                // The data code is derived from the cloud dataType by DataCode.getDataCode.
                avData.setData_code(DataCode.getDataCode(dataType));

                // The callback is looked up for every frame, so frames that arrive after the
                // CLOUD_VIDEO registration is gone are dropped.
                OnVideoDataCallback callback = DevicePlayHelper.getInstance().getVideoRawDataCallback(Category.CLOUD_VIDEO, mPlayDevice.getDeviceId());
                if (callback != null) {
                    callback.onRecieve(mPlayDevice.getDeviceId(), MsgType.video_stream, avData);
                }
            }

            @Override
            public void onReceiveEnd(OnCloudRecordPlaybackStateListener stateListener) {
                // End of stream is forwarded only when the playback passes a state listener.
                if (stateListener != null) {
                    stateListener.onPlaybackEnd();
                }
            }
        }, null);
        if (velravikPlayer != null) {
            velravikPlayer.startOnPlayerTimeOut();
        }
    }

    /**
     * An IOException from the controller is logged and nothing more; no failure state is reported
     * to the listener.
     */
    public void startMediaPlayer(UniqueId uniqueId, int position, MediaPlayer mediaPlayer) {
        LogUtil.e("MediaPlayer", "onStarting");
        LocalRecord localRecord = (LocalRecord) mDataSource.get(position);
        try {
            mVideoController.startMediaPlayer(uniqueId,localRecord,mediaPlayer);
        } catch (IOException e1) {
            e1.printStackTrace();
            LogUtil.e("MediaPlayer",e1.getMessage());
        }
    }

    /**
     * Goes to the current video controller only; after another setSource it has to be set again.
     */
    public void setFishEyeRender(FishEyeRender fishEyeRender) {
        mVideoController.setFishEyeRender(fishEyeRender);
    }


    /**
     * IPC ids use the entry at position; every other VelravikPlayer id uses mPlayDevice. For IPC the
     * releaseRender argument is not used and withAudio takes its place.
     */
    public void stopVideo(UniqueId uniqueId, int position, Object playerObj, boolean justStopAV, boolean withAudio, boolean releaseRender) {
        LogUtil.d(TAG, "onStop");
        if (playerObj instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) playerObj;
            if (uniqueId instanceof UniqueId.DeviceId) { //IPC
                stopIPCVideo(uniqueId, position, velravikPlayer, justStopAV, withAudio);
            } else {
                // For a cloud id, releaseRender is the fourth argument of stopCloudVideo, which
                // hands it to the controller as its justStopAV argument.
                Device device = mPlayDevice;
                if (uniqueId instanceof UniqueId.CloudId) {
                    stopCloudVideo(uniqueId, velravikPlayer, device, releaseRender);
                } else if (uniqueId instanceof UniqueId.SdId) {
                    stopSdVideo(uniqueId, position, velravikPlayer, justStopAV, releaseRender);
                } else {
                    // Channel and multi-channel ids, and any id kind not listed, stop through the
                    // generic controller call with mPlayDevice.
                    mVideoController.stopDanaPlayer(uniqueId, device, velravikPlayer, justStopAV, withAudio);
                }
            }
        } else if (playerObj instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) playerObj;
            mVideoController.stopMediaPlayer(uniqueId, mediaPlayer);
            // A MediaPlayer reports IDLE here, right after stopping, while VelravikPlayer paths
            // leave state reporting to the video controller.
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
        }
    }


    /**
     * Differs from stopVideo in two ways: a device id only unbinds its render view, and cloud and
     * SD ids always pass true as the last argument.
     */
    public void stopPlaying(UniqueId uniqueId, int position, Object playerObj, boolean justStopAV, boolean withAudio) {
        if (playerObj instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) playerObj;
            if (uniqueId instanceof UniqueId.DeviceId) { //IPC
                stopIPCPlaying(uniqueId, position, velravikPlayer);
            } else {
                Device device = mPlayDevice;
                if (uniqueId instanceof UniqueId.CloudId) {
                    stopCloudVideo(uniqueId, velravikPlayer, device, true);
                } else if (uniqueId instanceof UniqueId.SdId) {
                    stopSdVideo(uniqueId, position, velravikPlayer, justStopAV, true);
                } else {
                    mVideoController.stopDanaPlayer(uniqueId, device, velravikPlayer, justStopAV, withAudio);
                }
            }
        } else if (playerObj instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) playerObj;
            mVideoController.stopMediaPlayer(uniqueId, mediaPlayer);
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
        }
    }



    /**
     * The record is read again from the data source at position, so the index must still point at
     * the same SdRecord that was started.
     */
    public void stopSdVideo(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer, boolean justStopAV, boolean releaseRender) {
        SdRecord sdRecord = (SdRecord) mDataSource.get(position);
        mVideoController.stopSdPlayer(uniqueId, sdRecord, mPlayDevice, velravikPlayer, justStopAV, releaseRender);
    }


    /**
     * The order is device playback registration, then the cloud stream, then the controller. It
     * needs setCloudPlay first, and the device must be non-null.
     */
    public void stopCloudVideo(UniqueId uniqueId, VelravikPlayer velravikPlayer, Device device, boolean justStopAV) {
        DevicePlayHelper.getInstance().stopPlayDevice(Category.CLOUD_VIDEO, device.getDeviceId());
        mCloudPlayer.stop();
        mVideoController.stopCloudPlayer(uniqueId, device, velravikPlayer, justStopAV);
    }


    /**
     * When called from stopVideo, the fifth argument is that method's withAudio flag.
     */
    public void stopIPCVideo(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer, boolean justStopAV, boolean releaseRender) {
        Device device = (Device) mDataSource.get(position);
        mVideoController.stopDanaPlayer(uniqueId, device, velravikPlayer, justStopAV, releaseRender);
    }

    /**
     * Only asks the controller to unbind the render view; no stop call is made here.
     */
    public void stopIPCPlaying(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer) {
        Device device = (Device) mDataSource.get(position);
        mVideoController.unbindRenderView(uniqueId, device, velravikPlayer);
    }


    /**
     * playerObj must be a VelravikPlayer, since every branch casts it. Cloud and SD ids report
     * STARTED at once and start the audio track here; ids of any other kind do nothing.
     */
    public void startAudio(UniqueId uniqueId, int position, Object playerObj) {
        if (uniqueId instanceof UniqueId.DeviceId) {
            LogUtil.d(TAG, "onAudioStart");
            Device device = (Device) mDataSource.get(position);
            mAudioController.startDanaAudio(uniqueId, device, (VelravikPlayer) playerObj);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.startDanaAudio(uniqueId, mPlayDevice, (VelravikPlayer) playerObj);
        } else if (uniqueId instanceof UniqueId.CloudId) {
            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTED);
            startCloudAudio(mPlayDevice.getDeviceId(),(VelravikPlayer)playerObj);
        } else if (uniqueId instanceof UniqueId.SdId) {
            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTED);
            // The audio track uses the play device's sample rate.
            AudioControlManager.get().startAudioTrack(mPlayDevice.getAudioTrackSampleRate(), 4, 2);
            // Registers the SD raw-audio callback with the SDK dispatcher under the device id;
            // stopAudio removes it with unregisterAll.
            SdkManager.get().cbDispatcher().audioDispatcher().register(mPlayDevice.getDeviceId(),
                    DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.SDCARD_VIDEO, mPlayDevice.getDeviceId()));
            mAudioController.setDanaAudioPlayerCallback(Category.SDCARD_VIDEO, mPlayDevice.getDeviceId(), (VelravikPlayer) playerObj);
        }
    }


    /**
     * The player callback is registered under deviceId, but each chunk is forwarded with
     * mPlayDevice's id, so the two must match. Chunks go out as AUDIO_DATA with no channel or
     * timestamp, and only while a CLOUD_VIDEO audio callback exists.
     */
    public void startCloudAudio(String deviceId, final VelravikPlayer player) {
        AudioControlManager.get().startAudioTrack(mPlayDevice.getAudioTrackSampleRate(), 4, 2);
        mAudioController.setDanaAudioPlayerCallback(Category.CLOUD_VIDEO, deviceId, player);
        CloudRecordPlayback.LiveAudioReceiver audioReceiver = new CloudRecordPlayback.LiveAudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] audioData) {
                AvData avData = new AvData();
                avData.setData(audioData);
                avData.setSize(audioData.length);
                avData.setData_type(com.velravik.sdk.device.constant.DataType.AUDIO_DATA);

                OnAudioDataCallback callback = DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.CLOUD_VIDEO, mPlayDevice.getDeviceId());
                if (callback != null) {
                    callback.onRecieve(mPlayDevice.getDeviceId(), MsgType.audio_stream, avData);
                }
            }
        };
        // Replaces any earlier receiver; stopAudio clears it by setting null.
        mCloudPlayer.setAudioReceiver(audioReceiver);
    }


    /**
     * Mirrors startAudio id kind by id kind; for id kinds not listed, nothing is stopped.
     */
    public void stopAudio(UniqueId uniqueId, int position, Object playerObj, boolean justStopAV, boolean releaseRender) {
        if (uniqueId instanceof UniqueId.DeviceId) {
            LogUtil.d(TAG, "onAudioStop");
            Device device = (Device) mDataSource.get(position);
            mAudioController.stopDanaAudio(uniqueId, device, (VelravikPlayer) playerObj, justStopAV, releaseRender);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.stopDanaAudio(uniqueId, mPlayDevice, (VelravikPlayer) playerObj, justStopAV, releaseRender);
        } else if (uniqueId instanceof UniqueId.CloudId) {
            // The receiver is removed first, so no more cloud audio reaches the player while the
            // controller releases it.
            mCloudPlayer.setAudioReceiver(null);
            //播放器关闭音频
            mAudioController.releaseAudio(Category.CLOUD_VIDEO, mPlayDevice.getDeviceId(), uniqueId, (VelravikPlayer) playerObj);
        } else if (uniqueId instanceof UniqueId.SdId) {
            // Clears the dispatcher registrations for this device id, undoing the register done in
            // startAudio.
            SdkManager.get().cbDispatcher().audioDispatcher().unregisterAll(mPlayDevice.getDeviceId());
            //播放器关闭音频
            mAudioController.releaseAudio(Category.SDCARD_VIDEO, mPlayDevice.getDeviceId(), uniqueId, (VelravikPlayer) playerObj);
        }
    }

    /**
     * Talk is only started for device and channel ids; cloud, SD and other ids are ignored.
     */
    public void talk(final UniqueId uniqueId, int position, final Object playerObj) {
        if (uniqueId instanceof UniqueId.DeviceId) {
            Device device = (Device) mDataSource.get(position);
            mAudioController.talk(uniqueId, device, (VelravikPlayer) playerObj);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.talk(uniqueId, mPlayDevice, (VelravikPlayer) playerObj);
        }
    }


    /**
     * Same id rules as talk: device ids take their Device from the data source, channel ids use
     * mPlayDevice.
     */
    public void stopTalk(UniqueId uniqueId, int position, boolean justStopAV, boolean releaseRender) {
        if (uniqueId instanceof UniqueId.DeviceId) {
            Device device = (Device) mDataSource.get(position);
            mAudioController.stopTalk(uniqueId, device, justStopAV, releaseRender);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.stopTalk(uniqueId, mPlayDevice, justStopAV, releaseRender);
        }
    }


    /**
     * Forwards to the video controller.
     */
    public void capture(UniqueId uniqueId, boolean zoom, boolean sharper, String path, VelravikPlayer player) {
        mVideoController.capture(uniqueId, zoom, sharper, path, player);
    }

    public void videoRecord(UniqueId uniqueId, String path, VelravikPlayer player) {
        mVideoController.startRecord(uniqueId, path, player);
    }

    public void stopVideoRecord(UniqueId uniqueId, VelravikPlayer player) {
        mVideoController.stopRecord(uniqueId, player);
    }

    public Bitmap getScreenShotBitmap(VelravikPlayer player) {
        return mVideoController.getScreenShotBitmap(player);

    }


    /**
     * Only the stop is done under the lock on this; channel setup, preStart and the controller
     * call run outside it. Success is only logged.
     */
    public void changeChannel(UniqueId uniqueId, VelravikPlayer player) {
        //先关闭播放
        synchronized (this) {
            player.stop(true);
        }
        setChannels(uniqueId, player);
        player.preStart(true,mPlayDevice.getDeviceId());
        mVideoController.changeChannel(uniqueId, mPlayDevice, mDataSource.getDataType(), player, new MediaController.DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                LogUtil.d("changeChannel", "onSuccess");
            }
        });
    }

    /**
     * A MultiChannelNumber with a 1x1 grid becomes one channel; for example {{3}} gives [3], while
     * {{1,2},{3,4}} sets channel 0. An empty outer array throws at channelNumbers[0]. Other ids
     * must carry an int[].
     */
    public void setChannels(UniqueId uniqueId, VelravikPlayer player) {
        if (uniqueId instanceof UniqueId.MultiChannelNumber) {
            int[][] channelNumbers = (int[][]) uniqueId.getUniqueId();
            int row = channelNumbers.length;
            int col = channelNumbers[0].length;
            if (row == 1 && col == 1) {
                player.setChannels(flatArray(channelNumbers, row, col));
            } else {
                player.setChannels(0);
            }
        } else {
            player.setChannels((int[]) uniqueId.getUniqueId());
        }
    }



    /**
     * Flattens in row-major order: index / col is the row and index % col is the column. For row 2
     * and col 3, index 4 maps to [1][1], so {{1,2,3},{4,5,6}} gives [1,2,3,4,5,6]. When col is 0
     * the loop never runs, and a row shorter than col throws.
     */
    public static int[] flatArray(int[][] channels, int row, int col) {
        int[] channelList = new int[row * col];
        for (int index = 0; index < row * col; index++) {
            int i = index / col;
            int j = index % col;
            channelList[index] = channels[i][j];
        }
        return channelList;
    }


    /**
     * Device and channel ids pause through the controller. Cloud ids pause both the stream and the
     * device playback. SD ids have no pause: the video is stopped with both flags false, and
     * resume starts it again.
     */
    public void pause(UniqueId uniqueId, Object mediaPlayerObj) {
        LogUtil.d(TAG, "onPause");
        if (mediaPlayerObj instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) mediaPlayerObj;
            if (uniqueId instanceof UniqueId.DeviceId) {
                mVideoController.pauseDanaPlayer(uniqueId,velravikPlayer);
            } else {
                Device device = mPlayDevice;
                if (uniqueId instanceof UniqueId.CloudId) {
                    mCloudPlayer.pause();
                        DevicePlayHelper.getInstance().pause(mPlayDevice.getDeviceId());
                } else if (uniqueId instanceof UniqueId.SdId) {
                    // -1 when no source is set, and that value is passed into stopSdVideo as the
                    // position.
                    int index = findIndexById(uniqueId);
                    //直接关闭
                    stopSdVideo(uniqueId, index, velravikPlayer, false, false);
                } else {
                    mVideoController.pauseDanaPlayer(uniqueId, velravikPlayer);
                }
            }
        } else if (mediaPlayerObj instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) mediaPlayerObj;
            mVideoController.pauseMediaPlayer(uniqueId,mediaPlayer);
        }
    }

    /**
     * Mirrors pause. For an SD id, resume is a full startSdVideo, which runs preStart and the
     * controller start again for the record found by id.
     */
    public void resume(UniqueId uniqueId, Object mediaPlayerObj) {
        LogUtil.d(TAG, "onResume");
        if (mediaPlayerObj instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) mediaPlayerObj;

            if (uniqueId instanceof UniqueId.DeviceId) {
                mVideoController.resumeDanaPlayer(uniqueId, velravikPlayer);
            } else {
                Device device = mPlayDevice;
                if (uniqueId instanceof UniqueId.CloudId) {
                    mCloudPlayer.resume();
                    DevicePlayHelper.getInstance().resume(mPlayDevice.getDeviceId());
                } else if (uniqueId instanceof UniqueId.SdId) {
                    // Looks up the record by id again, since the position given to pause is not
                    // kept.
                    int index = findIndexById(uniqueId);
                    startSdVideo(uniqueId, index, velravikPlayer);
                } else {
                    mVideoController.resumeDanaPlayer(uniqueId, velravikPlayer);
                }
            }

        } else if (mediaPlayerObj instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) mediaPlayerObj;
            mVideoController.resumeMediaPlayer(uniqueId,mediaPlayer);
        }
    }


    /**
     * Seeking, duration and position apply only to a MediaPlayer; for a VelravikPlayer, duration and
     * position return 0.
     */
    public void seekTo(UniqueId uniqueId, int position, Object mediaPlayerObj) {
        // A VelravikPlayer has no seek here, so this branch does nothing.
        if (mediaPlayerObj instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) mediaPlayerObj;
        } else if (mediaPlayerObj instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) mediaPlayerObj;
            mVideoController.mediaPlayerSeekTo(uniqueId, position, mediaPlayer);
        }
    }

    /**
     * Returns 0 for a VelravikPlayer, for null and for any other object.
     */
    public int getDuration(UniqueId uniqueId, Object mediaPlayerObj) {
        if (mediaPlayerObj instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) mediaPlayerObj;
        } else if (mediaPlayerObj instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) mediaPlayerObj;
            return mVideoController.mediaPlayerGetDuration(uniqueId, mediaPlayer);
        }
        return 0;
    }

    public int getCurrentPosition(UniqueId uniqueId, Object mediaPlayerObj) {
        if (mediaPlayerObj instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) mediaPlayerObj;
        } else if (mediaPlayerObj instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) mediaPlayerObj;
            return mVideoController.mediaPlayerGetCurrentPosition(uniqueId, mediaPlayer);
        }
        return 0;
    }



    /**
     * Only calls closeApm on the shared AudioControlManager; controllers, players and the cloud
     * player are not stopped here.
     */
    public void release(){
        AudioControlManager.get().closeApm();
    }

    /**
     * Goes to the current audio controller; a later setSource drops this setting.
     */
    public void setSilence(boolean isSilence){
        mAudioController.setSilence(isSilence);
    }

    public void setRecordCallback(RecordCallback recordCallback){
        mAudioController.setRecordCallback(recordCallback);
    }
}
