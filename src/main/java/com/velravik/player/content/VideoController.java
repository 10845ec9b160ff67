/*
 * Runs each kind of video session the player offers and reports every step to the state listener
 * inherited from MediaController: live device video, channel and multi-channel grids, SD-card
 * record playback, cloud record playback, and local files through Android MediaPlayer. Device
 * sessions mostly follow one path. The session is marked in StateMonitor, the VelravikPlayer is
 * bound through DevicePlayHelper.playDevice, and a command is sent through getCommand() on a new
 * thread, with results usually observed on the main thread. Live and SD starts register a
 * connection callback through getConnectionDispatcher that retries or tears the session down, and
 * their stops unregister it. Error handlers check the StateMonitor watch flags first, so a session
 * that a stop has already unwatched is not reported again.
 */
package com.velravik.player.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.platform.result.v5.deviceinfo.ReportDeviceWatchInfoResult;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.sinowave.ddp.AudioControlManager;
import com.galvotra.fisheye.render.FishEyeRender;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Callers pass the player, device and uniqueId into every call, and results come back only through
 * the state listener. The only state kept between calls is the fisheye render and the pending
 * start timer.
 */
public class VideoController extends MediaController {
    /**
     * Used as the log tag in changeChannel.
     */
    public static final String TAG = "SPlayer";
    /**
     * FishEyeRender
     */
    private FishEyeRender fishEyeRender;
    /**
     * av码流监听器
     */
    private Subscription monitorObservable;

    /**
     * Resends start video for the whole device, with retries driven by AutoRetryPlayFunc. Unlike
     * retryToPlay, it does not re-watch StateMonitor or restart audio or talkback. On final
     * failure it stops the player and reports DIS_CONNECTED without checking whether the session
     * is still watched.
     */
    private void retryToPlayNvr(final UniqueId uniqueId, final Device device, final VelravikPlayer velravikPlayer) {

        getCommand()
                .startVideo(setupCmdDeviceInfo(device),
                        setupStartVideoRequest(device, DataType.Device))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 4, 1000, true, velravikPlayer))
                .subscribe(new Subscriber<Object>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Reached only when the retry policy ends the stream with an
                                   // error; the player is stopped before the listener hears
                                   // DIS_CONNECTED.
                                   velravikPlayer.stop(true);
                                   mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.DIS_CONNECTED);
                               }

                               @Override
                               public void onNext(Object o) {
                               }
                           }
                );
    }

    /**
     * Runs on the main thread after a connection change in a live session. It marks live video
     * again and resends start video. It then resends audio and talkback only for the streams
     * StateMonitor still shows as playing, so a stream the user had turned off stays off.
     */
    private void retryToPlay(final UniqueId uniqueId, final Device device, final VelravikPlayer velravikPlayer) {
        // Watching again before the command keeps isPlayingLiveVideo true, which the error handler
        // below needs before it tears anything down.
        StateMonitor.getInstance().watch(
                StateMonitor.Type.LIVE_VIDEO,
                device.getDeviceId(),
                1
        );

        getCommand()
                .startVideo(setupCmdDeviceInfo(device),
                        setupStartVideoRequest(device, DataType.Device))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 4, 1000, true, velravikPlayer))
                .subscribe(new Subscriber<Object>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // If a stop already unwatched the device while retries were
                                   // running, teardown is skipped, so a user stop is not reported
                                   // as DIS_CONNECTED.
                                   if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                                       StateMonitor.getInstance().unwatch(
                                               StateMonitor.Type.LIVE_VIDEO,
                                               device.getDeviceId(),
                                               1
                                       );
                                       velravikPlayer.stop(true);
                                       DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), velravikPlayer);
                                       mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.DIS_CONNECTED);
                                   }
                               }

                               @Override
                               public void onNext(Object o) {
                                   // Each start reply calls startOnPlayerTimeOut again for the
                                   // renewed stream.
                                   velravikPlayer.startOnPlayerTimeOut();
                               }
                           }
                );

        // Audio is resent only if it was on. An IPC always uses channel 1. Otherwise the first
        // entry of the uniqueId is used: ChannelNumber {3,4} gives channel 3, and
        // MultiChannelNumber {{2,5},{6,7}} gives 2.
        if (StateMonitor.getInstance().isPlayingLiveAudio(device.getDeviceId(), 1)) {
            StartAudioRequest req = new StartAudioRequest();
            if (DeviceHelper.isIpc(device))
                req.setCh_no(1);
            else {
                if (uniqueId instanceof UniqueId.ChannelNumber) {
                    req.setCh_no(((int[]) uniqueId.getUniqueId())[0]);
                } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
                    req.setCh_no(((int[][]) uniqueId.getUniqueId())[0][0]);
                }
            }

            // This chain has no observeOn, so the handlers below run off the main thread. The
            // device info is built with the extra true argument, unlike the video command.
            getCommand().startAudio(setupCmdDeviceInfo(device, true),
                    req)
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 1000, true, velravikPlayer))
                    .subscribe(new Subscriber<StartAudioResponse>() {
                                   @Override
                                   public void onCompleted() {

                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       // On failure the audio session is taken apart in this
                                       // order: the watch is removed, STOPPED is reported, the
                                       // player's audio callback is cleared and the audio track is
                                       // stopped, then IDLE is reported and every audio receiver
                                       // for the device is unregistered.
                                       StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
                                       mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
                                       DevicePlayHelper.getInstance().insertAudioDataCallback(Category.LIVE_VIDEO, device.getDeviceId(), 0, null);
                                       AudioControlManager.get().stopAudioTrack();
                                       mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.IDLE);
                                       getAudioDispatcher().unregisterAll(device.getDeviceId());
                                   }

                                   @Override
                                   public void onNext(StartAudioResponse response) {

                                   }
                               }
                    );
        }

        // Talkback sets a channel only when one view is shown. The multi-channel check counts
        // rows, so {{1,2}} passes and uses channel 1, while {{1,2},{3,4}} leaves ch_no at the
        // request's default.
        if (StateMonitor.getInstance().isPlayingLiveTalkback(device.getDeviceId(), 1)) {
            StartTalkBackRequest req = new StartTalkBackRequest();
            if (DeviceHelper.isIpc(device)) req.setCh_no(1);
            else {
                if (uniqueId instanceof UniqueId.ChannelNumber) {
                    int[] channels = (int[]) uniqueId.getUniqueId();
                    if (channels.length == 1) {
                        req.setCh_no(channels[0]);
                    }
                } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
                    int[][] multiChNumber = (int[][]) uniqueId.getUniqueId();
                    if (multiChNumber.length == 1) {
                        req.setCh_no(multiChNumber[0][0]);
                    }
                }

            }
            getCommand().startTalkBack(setupCmdDeviceInfo(device, true),
                    req)
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 1000, true, velravikPlayer))
                    .subscribe(new Subscriber<StartTalkBackResponse>() {
                                   @Override
                                   public void onCompleted() {

                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       // Failure stops the microphone recording and reports
                                       // STOPPED; no IDLE is reported after it.
                                       StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
                                       mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPED);
                                       AudioControlManager.get().stopAudioRecord();
                                   }

                                   @Override
                                   public void onNext(StartTalkBackResponse response) {

                                   }
                               }
                    );
        }
    }

    /**
     * 开始直播
     */
    public void startDanaIPCPlayer(final UniqueId uniqueId, final Device device, final VelravikPlayer velravikPlayer, final Parameter parameter) {
        // Starts live video on channel 0. If playDevice returns true, STARTED is reported at once
        // and no start command is sent until frames time out. If it returns false, STARTED is
        // still reported at once, and the start command with its retries decides the outcome,
        // ending in START_FAIL then IDLE on failure.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTING);
        // A repeated start cancels the older timer first, so only the newest one is pending.
        if (monitorObservable != null && !monitorObservable.isUnsubscribed()) {
            monitorObservable.unsubscribe();
        }
        monitorObservable = null;
        // The delay runs on RxJava's default computation scheduler and the result is observed on a
        // new thread; later success and failure paths unsubscribe it.
        monitorObservable = Observable.just(null)
                .delay(60, TimeUnit.SECONDS)
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });


        // Registered before playback binds, so a connection change during start is caught. The
        // callback moves to the main thread, reports audio and talk as disconnected and calls
        // retryToPlay. It returns -1 for every change.
        getConnectionDispatcher().register(
                device.getDeviceId(),
                new OnConnectionStatusCallback() {
                    @Override
                    public int onChanged(final String devId, final int connStatus) {
                        LogUtil.d("connection", "connection callback: devId = " + devId
                                + ";connStatus = " + connStatus);
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {


                                mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.AUDIO_DIS_CONNECTED);
                                mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.TALK_DIS_CONNECTED);
                                retryToPlay(uniqueId, device, velravikPlayer);
                            }
                        });
                        return -1;
                    }
                }
        );
        // Channel 0 is set on the player before playDevice binds it, matching the channel list {0}
        // passed below.
        velravikPlayer.setChannels(0);

        StateMonitor.getInstance().watch(
                StateMonitor.Type.LIVE_VIDEO,
                device.getDeviceId(),
                1
        );
        // Without audio track data, playback falls back to 8000 Hz, 1 channel and 16-bit samples;
        // every playDevice call in this class uses these same defaults.
        AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();

        if (DevicePlayHelper.getInstance().playDevice(
                ContextUtil.get().getContext(),
                Category.LIVE_VIDEO,
                device.getDeviceId(),
                new int[]{0},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device),
                DeviceHelper.isDvrOrNvr(device),
                velravikPlayer
        )
                ) {

            // playDevice returned true, so start is treated as done and the timer is cancelled;
            // this branch sends no initial start command.
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);
            if (monitorObservable != null && !monitorObservable.isUnsubscribed()) {
                monitorObservable.unsubscribe();
            }
            // On a frame timeout the connection is closed and start video is sent again. flatMap
            // makes the restart wait for the close reply. A failed restart on a still-watched
            // device ends in START_FAIL then IDLE, and a completed one restarts the player
            // timeout.
            velravikPlayer.setOnFrameTimeOutListener(new OnFrameTimeOutListener() {
                @Override
                public void onFrameTimeOut() {
                    LogUtil.d("onFrameTimeOut", "onFrameTimeOut startVideo");
                    // There is no subscribeOn here, so closeConn is subscribed on whichever thread
                    // delivers onFrameTimeOut.
                    getCommand().closeConn(setupCmdDeviceInfo(device))
                            .flatMap(new Func1<BaseCmdResponse, Observable<StartVideoResponse>>() {
                                @Override
                                public Observable<StartVideoResponse> call(BaseCmdResponse baseCmdResponse) {
                                    LogUtil.d("onFrameTimeOut", "closeConn");
                                    return getCommand().startVideo(
                                            setupCmdDeviceInfo(device),
                                            setupStartVideoRequest(device, DataType.Device, parameter)
                                    ).retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 500, true, velravikPlayer));
                                }
                            }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Object>() {
                                           @Override
                                           public void call(Object o) {
                                           }
                                       },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                                                StateMonitor.getInstance().unwatch(
                                                        StateMonitor.Type.LIVE_VIDEO,
                                                        device.getDeviceId(),
                                                        1
                                                );
                                                LogUtil.d("connection", "connection callback: devId = " + device.getDeviceId()
                                                        + ";connStatus = startVideo erro");
                                                velravikPlayer.stop(true);
                                                DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), velravikPlayer);
                                                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.START_FAIL);
                                                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);

                                            }
                                        }
                                    },
                                    new Action0() {
                                        @Override
                                        public void call() {
                                            LogUtil.d("onFrameTimeOut", "startOnPlayerTimeOut");
                                            // Runs only after the restarted startVideo completes
                                            // through the flatMap, not after closeConn alone.
                                            velravikPlayer.startOnPlayerTimeOut();
                                        }
                                    });

                }
            });

            // Frame-timeout monitoring starts only after the listener above is installed, so the
            // first timeout already has a handler.
            velravikPlayer.startOnFrameTimeOutAndTry();
        } else {
            // STARTED is reported before the command is sent; if the command fails, START_FAIL and
            // IDLE follow.
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);
            getCommand().startVideo(
                    setupCmdDeviceInfo(device),
                    setupStartVideoRequest(device, DataType.Device, parameter))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 500, true, velravikPlayer))
                    .subscribe(
                            new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {
                                    // Watch time is reported only when the start command
                                    // completes, not on each reply.
                                    reportVisitWatchTime(device.getDeviceId());
                                    if (monitorObservable != null && !monitorObservable.isUnsubscribed()) {
                                        monitorObservable.unsubscribe();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                    // The timer is cancelled on failure whether or not the
                                    // teardown below runs.
                                    if (monitorObservable != null && !monitorObservable.isUnsubscribed()) {
                                        monitorObservable.unsubscribe();
                                    }

                                    // Skips teardown if stopDanaPlayer unwatched the device while
                                    // retries ran.
                                    if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                                        StateMonitor.getInstance().unwatch(
                                                StateMonitor.Type.LIVE_VIDEO,
                                                device.getDeviceId(),
                                                1
                                        );
                                        LogUtil.d("connection", "connection callback: devId = " + device.getDeviceId()
                                                + ";connStatus = startVideo erro");
                                        velravikPlayer.stop(true);
                                        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), velravikPlayer);
                                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.START_FAIL);
                                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
                                    }
                                }

                                @Override
                                public void onNext(Object o) {
                                    // The first start reply installs the same frame-timeout
                                    // recovery used by the direct branch, then starts timeout
                                    // monitoring.
                                    if (monitorObservable != null && !monitorObservable.isUnsubscribed()) {
                                        monitorObservable.unsubscribe();
                                    }
                                    velravikPlayer.setOnFrameTimeOutListener(new OnFrameTimeOutListener() {
                                        @Override
                                        public void onFrameTimeOut() {
                                            LogUtil.d("onFrameTimeOut", "onFrameTimeOut startVideo");
                                            getCommand().closeConn(setupCmdDeviceInfo(device))
                                                    .flatMap(new Func1<BaseCmdResponse, Observable<StartVideoResponse>>() {
                                                        @Override
                                                        public Observable<StartVideoResponse> call(BaseCmdResponse baseCmdResponse) {
                                                            LogUtil.d("onFrameTimeOut", "closeConn");
                                                            return getCommand().startVideo(
                                                                    setupCmdDeviceInfo(device),
                                                                    setupStartVideoRequest(device, DataType.Device, parameter)
                                                            ).retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 500, true, velravikPlayer));
                                                        }
                                                    }).observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Action1<Object>() {
                                                                   @Override
                                                                   public void call(Object o) {
                                                                   }
                                                               },
                                                            new Action1<Throwable>() {
                                                                @Override
                                                                public void call(Throwable throwable) {
                                                                    if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                                                                        StateMonitor.getInstance().unwatch(
                                                                                StateMonitor.Type.LIVE_VIDEO,
                                                                                device.getDeviceId(),
                                                                                1
                                                                        );
                                                                        LogUtil.d("connection", "connection callback: devId = " + device.getDeviceId()
                                                                                + ";connStatus = startVideo erro");
                                                                        velravikPlayer.stop(true);
                                                                        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), velravikPlayer);
                                                                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.START_FAIL);
                                                                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);

                                                                    }
                                                                }
                                                            },
                                                            new Action0() {
                                                                @Override
                                                                public void call() {
                                                                    LogUtil.d("onFrameTimeOut", "startOnPlayerTimeOut");
                                                                    velravikPlayer.startOnPlayerTimeOut();
                                                                }
                                                            });

                                        }
                                    });
                                    velravikPlayer.startOnFrameTimeOutAndTry();
                                }
                            }

                    );
        }
    }

    /**
     * 不经过cmd,设置Danaplayer的画面资源
     *
     * @param uniqueId
     * @param device
     * @param velravikPlayer
     */
    public void startDanaIPCPlayerNoCmd(UniqueId uniqueId, Device device, VelravikPlayer velravikPlayer) {
        // Binds the player to the device's stream without sending a command, registering a
        // connection callback or arming the start timer. The playDevice result is ignored, so
        // STARTED is reported regardless.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTING);
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();

        DevicePlayHelper.getInstance().playDevice(
                ContextUtil.get().getContext(),
                Category.LIVE_VIDEO,
                device.getDeviceId(),
                new int[]{0},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device),
                DeviceHelper.isDvrOrNvr(device),
                velravikPlayer
        );
        // Here channel 0 is set after playDevice, the reverse of the order in startDanaIPCPlayer.
        velravikPlayer.setChannels(0);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);
        // Logs the wall-clock time at error level under the playingTime tag to time the start.
        Log.e("playingTime", "====================running time = " + System.currentTimeMillis());
    }

    /**
     * For the surface to be used, this must be set before onPrepared fires in startMediaPlayer; if
     * the field is null then, no surface is attached there.
     */
    public void setFishEyeRender(FishEyeRender fishEyeRender) {
        this.fishEyeRender = fishEyeRender;
    }

    /**
     * 播放多媒体
     */
    public void startMediaPlayer(final UniqueId uniqueId, LocalRecord localRecord, MediaPlayer mediaPlayer) throws IOException {
        // The source is set first, which reports STARTING. An IOException escapes before any
        // listener is attached, so the listener is left at STARTING.
        setMediaPlayerDataSource(uniqueId, localRecord, mediaPlayer);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer,
                                   int what,
                                   int extra) {

                // Error code -110 is reported as TIME_OUT and every other code as OTHER_ERROR;
                // extra is not read.
                switch (what) {
                    case -110: {
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.TIME_OUT);
                        break;
                    }
                    default: {
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.OTHER_ERROR);
                    }
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, and END is not reported after an error.
                return true;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.END);
            }
        });

        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                // Only the first rendered frame becomes RUNNING; other info codes return false and
                // are left to MediaPlayer.
                if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.RUNNING);
                    return true;
                }
                return false;
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The surface is attached before start so the first frame is drawn into the
                // fisheye renderer.
                if (fishEyeRender != null) {
                    mediaPlayer.setSurface(fishEyeRender.getSurface());
                }
                mediaPlayer.start();
                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);
            }
        });

        // All listeners are registered before preparing, so onPrepared cannot fire unheard. The
        // call returns before playback begins, and playback starts inside onPrepared.
        mediaPlayer.prepareAsync();
    }

    /**
     * 设置播放源
     */
    public void setMediaPlayerDataSource(UniqueId uniqueId, LocalRecord localRecord, MediaPlayer mediaPlayer) throws IOException {
        // STARTING is reported before the source is set, so a bad path still leaves that state
        // reported.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTING);
        // A null Uri selects the plain file path; otherwise the record's own Context resolves the
        // Uri, which lets content Uris be played.
        if (localRecord.getUri() == null)
            mediaPlayer.setDataSource(localRecord.getFilePath());
        else
            mediaPlayer.setDataSource(localRecord.getContext(), localRecord.getUri());
    }

    public void pauseDanaPlayer(UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        // The player pauses before PAUSE is reported, so listeners see the state only once it
        // holds.
        velravikPlayer.pause();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.PAUSE);
    }

    public void pauseMediaPlayer(UniqueId uniqueId, MediaPlayer mediaPlayer) {
        mediaPlayer.pause();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.PAUSE);
    }

    public void resumeDanaPlayer(UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        // The player resumes before RUNNING is reported.
        velravikPlayer.resume();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.RUNNING);
    }

    public void resumeMediaPlayer(UniqueId uniqueId, MediaPlayer mediaPlayer) {
        // start() on a paused MediaPlayer continues from the paused position.
        mediaPlayer.start();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.RUNNING);
    }

    /**
     * 多媒体跳转进度
     */
    public void mediaPlayerSeekTo(UniqueId uniqueId, int progress, MediaPlayer mediaPlayer) {
        // MediaPlayer.seekTo takes milliseconds and returns before the seek finishes; no state
        // change is reported for a seek.
        mediaPlayer.seekTo(progress);
    }

    /**
     * 多媒体获取时长
     */
    public int mediaPlayerGetDuration(UniqueId uniqueId, MediaPlayer mediaPlayer) {
        // Milliseconds, as reported by MediaPlayer, once the source is prepared.
        return mediaPlayer.getDuration();
    }

    /**
     * 多媒体当前播放位置
     */
    public int mediaPlayerGetCurrentPosition(UniqueId uniqueId, MediaPlayer mediaPlayer) {
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * 停止直播
     *
     * @param uniqueId
     * @param device
     * @param closeConnection 是否直接断开通道
     */
    public void stopDanaPlayer(UniqueId uniqueId, Device device, VelravikPlayer velravikPlayer,
                               boolean closeConnection, final boolean keepStream) {

        LogUtil.d("Texture", "splayer : stopDanaPlayer : time = " + System.currentTimeMillis());
        // A null device returns before the player is stopped or any state is reported.
        if (device == null) {
            return;
        }

        // This uses the two-argument stopPlayDevice without the player, unlike unbindRenderView
        // and the error paths.
        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId());
        velravikPlayer.stop(true);
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        // STOPPING, STOPPED and IDLE are reported back to back after local teardown, without
        // waiting for any device reply.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPING);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
        // Unregistering keeps a later connection change from calling retryToPlay on the stopped
        // session.
        getConnectionDispatcher().unregister(device.getDeviceId());

        // closeConnection drops the whole connection. Otherwise only the video stream is stopped,
        // unless keepStream is set. With keepStream true and closeConnection false, no command is
        // sent. Replies and errors are ignored.
        if (closeConnection) {
            getCommand().closeConn(setupCmdDeviceInfo(device))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {

                        }
                    });
        } else if (!keepStream) {
            getCommand().stopVideo(setupCmdDeviceInfo(device), setupStopVideoRequest(device))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }
    }

    /**
     * 只断开渲染画面对象
     *
     * @param uniqueId
     * @param device
     * @param velravikPlayer
     */
    public void unbindRenderView(UniqueId uniqueId, Device device, VelravikPlayer velravikPlayer) {
        // Detaches only the local player. The live watch flag stays set and no stop or close
        // command is sent, so the device keeps streaming. Only STOPPING then IDLE are reported,
        // without STOPPED.
        velravikPlayer.stop(true);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPING);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), velravikPlayer);
        // With the callback removed, a connection change no longer restarts this unbound view.
        getConnectionDispatcher().unregister(device.getDeviceId());
    }

    /**
     * 停止多媒体播放
     */
    public void stopMediaPlayer(UniqueId uniqueId, MediaPlayer mediaPlayer) {
        // The player is released after stop, so this MediaPlayer cannot be used again;
        // startMediaPlayer needs a new instance.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPING);
        mediaPlayer.stop();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPED);
        mediaPlayer.release();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
    }

    /**
     * 帧截图
     * @param uniqueId uniqueId
     * @param filePath 截图路径
     * @param velravikPlayer VelravikPlayer
     * @param isHorizontal 是否水平翻转
     * @param isVertical 是否垂直翻转
     */
    public void capture(UniqueId uniqueId, boolean isHorizontal, boolean isVertical,String filePath, VelravikPlayer velravikPlayer) {
        // This method tolerates a null listener. It reports STARTED, takes the shot synchronously,
        // then reports IDLE.
        if (mOnMediaStateChangedListener != null)
            mOnMediaStateChangedListener.onCaptureStateChanged(uniqueId, MediaState.STARTED);

        // screenShot takes the path first, then the horizontal and vertical flip flags, which is
        // not this method's parameter order.
        velravikPlayer.screenShot(filePath, isHorizontal, isVertical);

        if (mOnMediaStateChangedListener != null)
            mOnMediaStateChangedListener.onCaptureStateChanged(uniqueId, MediaState.IDLE);
    }

    /**
     * 录像
     */
    public void startRecord(final UniqueId uniqueId, String filePath, VelravikPlayer velravikPlayer) {
        // The recording is keyed by the player's device id, not the uniqueId. STARTED or IDLE is
        // reported later from the init callback.
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.STARTING);
        DevicePlayHelper.getInstance().startRecord(velravikPlayer.getDeviceId(), filePath, new OnRecordInitResultCallback() {
            @Override
            public void onRecordInitFailure() {
                mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.IDLE);
            }

            @Override
            public void onRecordInitSucess() {
                mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.STARTED);
            }
        });
    }

    /**
     * 停止录像
     */
    public void stopRecord(UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        // Reports STARTING, then STOPPED and IDLE as soon as stopRecord returns, with no callback
        // to wait for.
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.STARTING);
        DevicePlayHelper.getInstance().stopRecord(velravikPlayer.getDeviceId());
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.IDLE);
    }

    /**
     * 获取当前播放的Bitmap
     */
    public Bitmap getScreenShotBitmap(VelravikPlayer velravikPlayer) {
        // Returns the player's current bitmap; no state events are sent.
        return velravikPlayer.getScreenShotBitmap();
    }

    private StartVideoRequest setupStartVideoRequest(Device device, DataType dataType) {
        // Same as passing no Parameter, so an IPC falls back to the built-in quality defaults.
        return setupStartVideoRequest(device, dataType, null);
    }

    @NonNull
    private StartVideoRequest setupStartVideoRequest(Device device, DataType dataType, Parameter param) {
        // An IPC uses the Parameter's quality when one is given, or else 45 for an Eapil device
        // and 60 for other devices. Non-IPC devices read a value stored per device id in the
        // VIDEO_CONFIG preferences. When nothing is stored, they default to 25 for Channel or
        // MultiChannel requests and to 45 or 60 otherwise. A Parameter is ignored for non-IPC
        // devices.
        StartVideoRequest request = new StartVideoRequest();
        // This branch tests the device type directly, while retryToPlay and setupStopVideoRequest
        // use DeviceHelper.isIpc.
        if (device.getDeviceType() == DeviceType.IPC) {
            request.setCh_no(1);
            if (param == null) {
                if (DeviceHelper.isEapilDevice(device)) {
                    request.setVideo_quality(45);
                } else {
                    request.setVideo_quality(60);
                }
            } else {
                request.setVideo_quality(param.getQuality());
            }
        } else if (dataType == DataType.Channel || dataType == DataType.MultiChannel) {
            // Channel views leave ch_no unset. For example, an NVR with nothing stored under its
            // id gets quality 25 here.
            request.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(device.getDeviceId(), 25));
        } else {
            if (DeviceHelper.isEapilDevice(device)) {
                request.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(device.getDeviceId(), 45));
            } else {
                request.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(device.getDeviceId(), 60));
            }
            // Whole-device requests to a non-IPC device use channel 1.
            request.setCh_no(1);
        }
        // Every request is tagged as an Android phone client with vstrm 0.
        request.setClient_type(ClientType.PHONE_ANDROID);
        request.setVstrm(0);
        return request;
    }

    @NonNull
    private StopVideoRequest setupStopVideoRequest(Device device) {
        StopVideoRequest request = new StopVideoRequest();
        // Only an IPC gets a channel number; other devices send the request's default.
        if (DeviceHelper.isIpc(device)) request.setCh_no(1);
        return request;
    }

    private PlayRecordRequest setupPlayRecordRequest(SdRecord sdRecord) {
        // Asks the device to play from the record's start time on the record's channel.
        PlayRecordRequest request = new PlayRecordRequest();
        request.setCh_no(sdRecord.getChannelNum());
        request.setTime_stamp(sdRecord.getStartTime());
        return request;
    }

    private StopPlayRecordRequest setupStopPlayRecordRequest(UniqueId uniqueId, SdRecord sdRecord) {
        // Only the record's channel is sent; the uniqueId is not read.
        StopPlayRecordRequest request = new StopPlayRecordRequest();
        request.setCh_no(sdRecord.getChannelNum());
        return request;
    }

    private SetChanRequest setupSetChanRequest(UniqueId source) {
        // Throws ClassCastException unless the source is a ChannelNumber. For example, channels
        // {2,5} give ch_no 0, chans {2,5} and chans_count 2.
        UniqueId.ChannelNumber channelNumber = (UniqueId.ChannelNumber) source;
        SetChanRequest request = new SetChanRequest();
        request.setCh_no(0);
        request.setChans((int[]) channelNumber.getUniqueId());
        request.setChans_count(((int[]) channelNumber.getUniqueId()).length);
        return request;
    }

    /**
     * 设置多通道
     *
     * @param source 源数据
     */
    private SetChanADVRequest setupSetChanADVRequest(UniqueId source) {
        // The grid must be non-empty and rectangular. X is the row count and Y the length of row
        // 0, so {{1,2},{3,4}} gives a 2 by 2 matrix with chans_count 4. An empty outer array
        // throws at multiChannel[0].
        int[][] multiChannel = (int[][]) source.getUniqueId();
        SetChanADVRequest request = new SetChanADVRequest();
        int X = multiChannel.length;
        int Y = multiChannel[0].length;
        request.setMatrix_x(X);
        request.setMatrix_y(Y);
        request.setChans_count(X * Y);
        request.setCh_no(0);
        request.setChans(ContentController.flatArray(multiChannel, X, Y));
        return request;
    }

    /**
     * 播放通道
     */
    public void startDanaChannelPlayer(final UniqueId uniqueId, final Device device,
                                       final DataType dataType, final VelravikPlayer velravikPlayer) {
        // Marks the watch with 0, not the 1 used for live device video. Once changeChannel's
        // command replies, start video is sent, and STARTED is reported on that reply; this method
        // sets no retry and reports no failure state itself.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTING);
        StateMonitor.getInstance().watch(
                StateMonitor.Type.LIVE_VIDEO,
                device.getDeviceId(),
                0
        );
        changeChannel(uniqueId, device, dataType, velravikPlayer, new DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                // Runs on the background thread that delivered the channel command's reply; the
                // start command then observes on the main thread before reporting STARTED.
                getCommand().startVideo(
                        setupCmdDeviceInfo(device),
                        setupStartVideoRequest(device, dataType)
                )
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber() {
                                       @Override
                                       public void onNext(Object o) {
                                           mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);
                                       }
                                   }
                        );
            }
        });
    }

    /**
     * 设置多通道
     *
     * @param source  源数据
     * @param subscriber subscriber
     */
    public void changeChannel(final UniqueId source,
                              Device device,
                              DataType dataType,
                              final VelravikPlayer velravikPlayer,
                              Subscriber subscriber) {
        // Binds the player to the requested channels and sends the matching channel command, and
        // the subscriber gets the reply on a background thread. A dataType other than Channel or
        // MultiChannel does nothing, and the subscriber is never called.
        LogUtil.d(TAG, "dataType: " + dataType);
        if (dataType == DataType.Channel) {
            final AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
            DevicePlayHelper.getInstance().playDevice(
                    ContextUtil.get().getContext(),
                    Category.LIVE_VIDEO,
                    device.getDeviceId(),
                    (int[]) source.getUniqueId(),
                    audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                    audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                    audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                    DeviceHelper.isFishDevice(device),
                    DeviceHelper.isDvrOrNvr(device),
                    velravikPlayer
            );
            // setChan carries the same channel array that was just bound to the player.
            getCommand().setChan(setupCmdDeviceInfo(device), setupSetChanRequest(source))
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(subscriber);
        } else if (dataType == DataType.MultiChannel) {
            final int[][] multiChNumber = (int[][]) source.getUniqueId();
            // Rows and columns, with the column count read from row 0; an empty grid throws here.
            int X = multiChNumber.length;
            int Y = multiChNumber[0].length;
            //1*1，走切换通道协议
            if (X == 1 && Y == 1) {
                final AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
                // A 1 by 1 grid such as {{4}} is flattened to {4}, bound to the player and sent as
                // a plain channel switch.
                DevicePlayHelper.getInstance().playDevice(
                        ContextUtil.get().getContext(),
                        Category.LIVE_VIDEO,
                        device.getDeviceId(),
                        ContentController.flatArray(multiChNumber, X, Y),
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                        audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                        DeviceHelper.isFishDevice(device),
                        DeviceHelper.isDvrOrNvr(device),
                        velravikPlayer);
                getCommand()
                        .setChan(setupCmdDeviceInfo(device), setupSetChanRequest(
                                new UniqueId.ChannelNumber(
                                        ContentController.flatArray(multiChNumber, X, Y)
                                )))
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(subscriber);

            } else {
                final AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
                // Larger grids bind the player to channel 0 and send the whole grid through
                // setChanAdv.
                DevicePlayHelper.getInstance().playDevice(
                        ContextUtil.get().getContext(),
                        Category.LIVE_VIDEO,
                        device.getDeviceId(),
                        new int[]{0},
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                        audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                        DeviceHelper.isFishDevice(device),
                        DeviceHelper.isDvrOrNvr(device),
                        velravikPlayer);
                getCommand()
                        .setChanAdv(setupCmdDeviceInfo(device), setupSetChanADVRequest(source))
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(subscriber);
            }
        }
    }

    /**
     * 播放SD录像
     *
     * @param uniqueId
     * @param device
     */
    public void startSdPlayer(final UniqueId uniqueId,
                              final Device device,
                              final VelravikPlayer velravikPlayer,
                              final SdRecord sdRecord) {
        // Plays an SD record keyed by the uniqueId's String value. It watches SD_RECORD, binds the
        // player to the record's channel and sends playRecord. On the reply it starts
        // SdRepairHelper and reports STARTED. A connection change tears the session down and
        // reports DIS_CONNECTED rather than retrying.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTING);
        getConnectionDispatcher().register(
                device.getDeviceId(),
                new OnConnectionStatusCallback() {
                    @Override
                    public int onChanged(final String devId, final int connStatus) {
                        LogUtil.d("connection", "startSdPlayer connection callback: devId = " + devId
                                + ";connStatus = " + connStatus);
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                velravikPlayer.stop(true);
                                DevicePlayHelper.getInstance().stopPlayDevice(Category.SDCARD_VIDEO, device.getDeviceId());
                                StateMonitor.getInstance().unwatch(
                                        StateMonitor.Type.SD_RECORD,
                                        (String) uniqueId.getUniqueId(),
                                        1
                                );
                                // Unregistering inside the callback keeps a second connection
                                // change from repeating this teardown.
                                getConnectionDispatcher().unregister(device.getDeviceId());
                                // The repair helper is stopped for the record's channel
                                // number, as in the normal stop.
                                SdRepairHelper.getInstance().stop(device.getDeviceId(), sdRecord.getChannelNum());
                                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.DIS_CONNECTED);
                            }
                        });
                        return -1;
                    }
                }
        );

        StateMonitor.getInstance().watch(
                StateMonitor.Type.SD_RECORD,
                (String) uniqueId.getUniqueId(),
                1
        );

        AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
        DevicePlayHelper.getInstance().playDevice(
                ContextUtil.get().getContext(),
                Category.SDCARD_VIDEO,
                device.getDeviceId(),
                new int[]{sdRecord.getChannelNum()},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device),
                DeviceHelper.isDvrOrNvr(device),
                velravikPlayer
        );

        // The reply has no observeOn, so SdRepairHelper.start and STARTED run on the background
        // thread.
        getCommand().playRecord(
                setupCmdDeviceInfo(device),
                setupPlayRecordRequest(sdRecord)
        )
                .subscribeOn(Schedulers.newThread())
                .subscribe(new DefaultSubscriber<BaseCmdResponse>() {
                               @Override
                               public void onNext(BaseCmdResponse baseCmdResponse) {
                                   // Repair starts at the record's start time, with 0L as the
                                   // fourth argument and device info built the same way as for
                                   // playRecord.
                                   SdRepairHelper.getInstance().start(
                                           device.getDeviceId(),
                                           sdRecord.getChannelNum(),
                                           sdRecord.getStartTime(),
                                           0L,
                                           MediaController.setupCmdDeviceInfo(device)
                                   );
                                   mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);

                               }
                           }
                );
        // The player timeout starts as soon as the command is sent, not after its reply.
        if(velravikPlayer != null)
            velravikPlayer.startOnPlayerTimeOut();
    }

    /**
     * 停止播放SD录像
     *
     * @param uniqueId
     * @param sdRecord
     * @param device
     */
    public void stopSdPlayer(UniqueId uniqueId,
                             SdRecord sdRecord,
                             Device device,
                             VelravikPlayer velravikPlayer,
                             boolean closeConnection,
                             boolean isHardDecode) {

        // Undoes startSdPlayer in this order: stop the player with the hard-decode flag, report
        // STOPPING, STOPPED and IDLE, unbind the SD category, unwatch the record, unregister the
        // connection callback and stop repair on the record's channel.
        velravikPlayer.stop(true, isHardDecode);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPING);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
        DevicePlayHelper.getInstance().stopPlayDevice(Category.SDCARD_VIDEO, device.getDeviceId());
        StateMonitor.getInstance().unwatch(
                StateMonitor.Type.SD_RECORD,
                (String) uniqueId.getUniqueId(),
                1
        );
        getConnectionDispatcher().unregister(device.getDeviceId());
        SdRepairHelper.getInstance().stop(device.getDeviceId(), sdRecord.getChannelNum());
        // closeConnection drops the whole connection; otherwise stopPlayRecord stops only the
        // record's channel. Replies are ignored either way.
        if (closeConnection) {
            getCommand().closeConn(setupCmdDeviceInfo(device))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {

                        }
                    });
        } else {
            getCommand().stopPlayRecord(setupCmdDeviceInfo(device), setupStopPlayRecordRequest(uniqueId, sdRecord))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber<BaseCmdResponse>() {
                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {

                        }
                    });
        }
    }

    /**
     * 播放云视频
     *
     * @param uniqueId
     * @param cloudRecordPlayInfo
     */
    public void startCloudPlayer(final UniqueId uniqueId,
                                 CloudRecordPlayback cloudRecordPlayback, CloudRecordStorageType recordType,
                                 CloudRecordPlayInfo cloudRecordPlayInfo,
                                 CloudRecordPlayback.RawLiveVideoReceiver rawLiveVideoCallback, CloudRecordPlayback.LiveAudioReceiver audioCallback) {
        // Only watches CLOUD_RECORD and hands playback to CloudRecordPlayback, which sends raw
        // video and audio straight to the given receivers. No STARTING or STARTED is reported
        // here, only END or OTHER_ERROR when playback stops on its own.
        StateMonitor.getInstance().watch(
                StateMonitor.Type.CLOUD_RECORD,
                (String) uniqueId.getUniqueId(),
                1
        );
        cloudRecordPlayback.playVideoRawByCloudRecordPlayInfo(recordType, cloudRecordPlayInfo, rawLiveVideoCallback, audioCallback, new OnCloudRecordPlaybackStateListener() {
            @Override
            public void onPlaybackEnd() {
                // The watch is removed before the listener hears END, so a listener that checks
                // StateMonitor finds the session already gone.
                StateMonitor.getInstance().unwatch(
                        StateMonitor.Type.CLOUD_RECORD,
                        (String) uniqueId.getUniqueId(),
                        1
                );
                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.END);
            }

            @Override
            public void onPlaybackError() {
                // On error the watch is removed the same way before OTHER_ERROR is reported.
                StateMonitor.getInstance().unwatch(
                        StateMonitor.Type.CLOUD_RECORD,
                        (String) uniqueId.getUniqueId(),
                        1
                );

                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.OTHER_ERROR);
            }
        });

    }

    /**
     * 停止播放云录像
     *
     * @param uniqueId
     * @param device
     */
    public void stopCloudPlayer(UniqueId uniqueId,
                                Device device,
                                VelravikPlayer velravikPlayer,
                                boolean isHardDecode) {
        // A null device returns before the player stops; apart from this check, the device is not
        // read. STOPPED and IDLE are reported without STOPPING.
        if (device == null) {
            return;
        }

        velravikPlayer.stop(true, isHardDecode);
        StateMonitor.getInstance().unwatch(
                StateMonitor.Type.CLOUD_RECORD,
                (String) uniqueId.getUniqueId(),
                1
        );
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
    }

    /**
     * 上传观看的时长
     *
     * @param deviceId
     */
    private void reportVisitWatchTime(String deviceId) {
        // Sends a watch report with 1, the device id and the current time, and ignores both
        // success and failure. It is called only when the fallback start command in
        // startDanaIPCPlayer completes.
        Velravik
                .get()
                .getDeviceInfoService()
                .reportDeviceWatchInfo(1, deviceId, System.currentTimeMillis())
                .subscribe(new Action1<ReportDeviceWatchInfoResult>() {
                               @Override
                               public void call(ReportDeviceWatchInfoResult reportDeviceWatchInfoResult) {

                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {

                               }
                           }
                );
    }

    /**
     * Carries an explicit quality for a live start. It is read only for IPC devices, where it
     * replaces the 45 or 60 default. An instance whose quality was never set sends quality 0.
     */
    public static class Parameter {
        /**
         * Package-visible, so code in this package can set it without the setter.
         */
        int quality;

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public int getQuality() {
            return quality;
        }
    }
}
