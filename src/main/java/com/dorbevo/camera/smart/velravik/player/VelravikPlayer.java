/*
 * Drives one kind of camera through its device SDK on top of the shared media player view: live
 * view, SD-card record playback with seeking, cloud record playback with seeking, two-way talk and
 * pan-tilt gestures. Each start method looks the device up in DeviceCache, registers video and
 * audio data callbacks or builds a CloudRecordPlayback, sends its commands as RxJava observables,
 * and on success hands over to startThirdPlay while frames flow into putOutsideVideoData and
 * putOutsideAudioData. The inherited stopped flag is reset when a session starts and is checked in
 * each frame callback and in the live, SD-card and cloud start and cloud-seek result handlers;
 * once set, these post the matching stop method to mHandler instead of feeding the player. The
 * device field keeps the last looked-up device, and the gesture handlers use it.
 */
package com.dorbevo.camera.smart.velravik.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.service.CloudService;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.audio.record.OnAudioRecordDataListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * One view serves one session at a time: device, playback and the inherited stopped flag are
 * shared by every mode, so starting a new mode overwrites the state the previous one left behind.
 */
public class VelravikPlayer extends DorbevoMediaPlayer {

    /**
     * Bytes dropped from the front of an SD-card playback video frame that does not begin with an
     * Annex-B start code.
     */
    private static final int SDCARD_PB_FRAME_HEADER_SIZE = 8;

    /**
     * Set by each start, seek and stop method from DeviceCache, and left as the old value when the
     * lookup returns null; stays null until the first such call, so the pan-tilt handlers do
     * nothing before then.
     */
    private Device device;
    /**
     * The single cloud playback in use. startCloudPlayback and seekAction pause and stop the old
     * one before replacing it, and stopVelravikDevCloudPlayback pauses and stops it without
     * clearing the field.
     */
    private CloudRecordPlayback playback;
    /**
     * Bound to the looper of the thread that builds the view, so the stop calls posted from frame
     * callbacks and result handlers run there, outside the callback that noticed the stop.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    /**
     * The three constructors follow Android's view constructor forms and each passes straight to
     * the superclass before initData.
     */
    public VelravikPlayer(Context context) {
        super(context);
        initData(context);
    }

    public VelravikPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public VelravikPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    /**
     * Reports -1 at once when the device is missing from the cache or not online. Otherwise it
     * registers both data callbacks, sends start-video and start-audio together, and reports the
     * result of startThirdPlay, or -1 when either command fails, errors or the view was stopped
     * meanwhile.
     */
    public void startVelravikDevLive(final String uuid, int modelType, OnActionResultListener listener) {
        // Cleared before the online check, so a failed start still leaves the view marked as
        // running.
        stopped = false;
        this.device = DeviceCache.getInstance().getDevice(uuid);
        // Only OnlineType.ONLINE passes; an offline device or a uuid unknown to the cache ends
        // here with -1.
        if (device == null || device.getOnlineType() != OnlineType.ONLINE) {
            if (listener != null) {
                listener.onResult(-1);
            }
            DorbevoLog.e("start velravik live failed, offline or no this device");
            return;
        }
        // Captured once so the callbacks below compare incoming frames against this id even if the
        // device field changes later.
        final String key = device.getDeviceId();
        // live video
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(key, new OnVideoDataCallback() {
            @Override
            public void onRecieve(String s, MsgType msgType, AvData data) {
                // A frame arriving after the view was stopped triggers a full stop of the live
                // session, on the handler thread, rather than being shown; each such frame posts
                // another stop.
                if (stopped) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopVelravikDevLive(uuid, null);
                        }
                    });
                    DorbevoLog.e("have stop velravik live, in receive video");
                    return;
                }
                // Frames for another device id or with no data object are ignored, even though the
                // dispatcher was registered under this key.
                if (!key.equals(s) || data == null) {
                    return;
                }

                // Live frames go to the player as received, with the SDK data code translated by
                // formatFrameType, e.g. code 101 becomes frame type 8.
                putOutsideVideoData(data.getData(), data.getSize(), formatFrameType(data.getData_code().intVal()), data.getTime_stamp(), data.getKey_frame());
            }
        });
        // live audio
        Velravik.get().getDeviceSdk().cbDispatcher().audioDispatcher().register(device.getDeviceId(), new OnAudioDataCallback() {
            @Override
            public void onRecieve(String s, MsgType msgType, AvData data) {
                if (stopped) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopVelravikDevLive(uuid, null);
                        }
                    });
                    DorbevoLog.e("have stop velravik live, in receive audio");
                    return;
                }
                if (!key.equals(s) || data == null) {
                    return;
                }
                // Audio frames are passed through unchanged apart from the same data-code
                // translation used for video.
                putOutsideAudioData(data.getData(), data.getSize(), formatFrameType(data.getData_code().intVal()), data.getTime_stamp(), data.getKey_frame());
            }
        });

        StartVideoRequest startVideoRequest = new StartVideoRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        startVideoRequest.setCh_no(1);
        // 视频质量
        startVideoRequest.setVideo_quality(100);
        startVideoRequest.setClient_type(ClientType.PHONE_ANDROID);
        // 视频流类型
        startVideoRequest.setVstrm(1);
        StartAudioRequest startAudioRequest = new StartAudioRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        startAudioRequest.setCh_no(1);

        // The loading indicator is hidden again in both the result and the error callback of the
        // zip below.
        showLoading();
        // Observable.zip waits for one response from each command and combines them; if either
        // observable errors, the error callback runs instead. Results are observed on the main
        // thread because the handlers touch the view.
        Observable.zip(
                Velravik.get().getDeviceSdk()
                        .command()
                        .startVideo(device.getCmdDeviceInfo(), startVideoRequest),
                Velravik.get().getDeviceSdk()
                        .command()
                        .startAudio(device.getCmdDeviceInfo(), startAudioRequest),
                new Func2<StartVideoResponse, StartAudioResponse, Boolean>() {
                    @Override
                    public Boolean call(StartVideoResponse startVideoResponse, StartAudioResponse startAudioResponse) {
                        // Success needs both responses present and both codes 0; a failed audio
                        // start fails the whole live start even when video started.
                        if (startVideoResponse == null || startVideoResponse.code != 0) {
                            return false;
                        }
                        if (startAudioResponse == null || startAudioResponse.code != 0) {
                            return false;
                        }
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        hideLoading();
                        if (success) {
                            // The view can be stopped while the commands are in flight; in that
                            // case the caller gets -1 and the device is told to stop instead of
                            // playback starting.
                            if (stopped) {
                                if (listener != null) {
                                    listener.onResult(-1);
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopVelravikDevLive(uuid, null);
                                    }
                                });
                                DorbevoLog.e("start velravik live failed, have stop velravik live [1]");
                                return;
                            }
                            // The third argument is 1 for live view; the SD-card and cloud
                            // playback paths pass 0.
                            startThirdPlay(uuid, modelType, 1, new OnActionResultListener() {
                                @Override
                                public void onResult(int result) {
                                    DorbevoLog.e("start velravik live result " + result);
                                    if (listener != null) {
                                        listener.onResult(result);
                                    }
                                }
                            });
                        } else {
                            DorbevoLog.e("start velravik live failed, return failed");
                            // On failure both dispatchers drop their callbacks for this device so
                            // stale frames are no longer delivered to the player.
                            Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregisterAll(device.getDeviceId());
                            Velravik.get().getDeviceSdk().cbDispatcher().audioDispatcher().unregisterAll(device.getDeviceId());
                            if (listener != null) {
                                listener.onResult(-1);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from either command lands here and is treated the same as a
                        // non-zero response code.
                        DorbevoLog.e("start velravik live failed, return failed[2] " + throwable.getMessage());
                        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregisterAll(device.getDeviceId());
                        Velravik.get().getDeviceSdk().cbDispatcher().audioDispatcher().unregisterAll(device.getDeviceId());
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Stops the local player first, then removes the data callbacks and sends stop-video and
     * stop-audio; the listener gets 0 only when both responses carry code 0, and -1 on a non-zero
     * code, an error or an unknown uuid.
     */
    public void stopVelravikDevLive(String uuid, OnActionResultListener listener) {
        // Runs before the cache lookup, so the local player stops even when the device can no
        // longer be found.
        stop();
        device = DeviceCache.getInstance().getDevice(uuid);
        if (device == null) {
            if (listener != null) {
                listener.onResult(-1);
            }
            return;
        }

        // Callbacks are removed before the stop commands are sent, so frames still arriving while
        // the device winds down reach no receiver.
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregisterAll(uuid);
        Velravik.get().getDeviceSdk().cbDispatcher().audioDispatcher().unregisterAll(uuid);
        StopVideoRequest closeVideoRequest = new StopVideoRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        closeVideoRequest.setCh_no(1);
        StopAudioRequest stopAudioRequest = new StopAudioRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        stopAudioRequest.setCh_no(1);

        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregisterAll(device.getDeviceId());
        Velravik.get().getDeviceSdk().cbDispatcher().audioDispatcher().unregisterAll(device.getDeviceId());
        showLoading();
        // Same pairing rule as the start: both responses must exist with code 0 for the listener
        // to get 0.
        Observable.zip(
                Velravik.get().getDeviceSdk()
                        .command()
                        .stopVideo(device.getCmdDeviceInfo(), closeVideoRequest),
                Velravik.get().getDeviceSdk()
                        .command()
                        .stopAudio(device.getCmdDeviceInfo(), stopAudioRequest),
                new Func2<BaseCmdResponse, BaseCmdResponse, Boolean>() {
                    @Override
                    public Boolean call(BaseCmdResponse closeVideoResponse, BaseCmdResponse closeAudioResponse) {
                        if (closeVideoResponse == null || closeVideoResponse.code != 0) {
                            return false;
                        }
                        if (closeAudioResponse == null || closeAudioResponse.code != 0) {
                            return false;
                        }
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        hideLoading();
                        if (listener != null) {
                            listener.onResult(success ? 0 : -1);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    }
                });
    }

    /**
     * Reports -1 at once for a missing or offline device. Otherwise it registers data callbacks,
     * asks the device to play its recording from startTs, and reports the startThirdPlay result,
     * or -1 on a non-zero code, an error or a stop during the request.
     */
    public void startVelravikDevSDPlayback(final String uuid, int modelType, long startTs, OnActionResultListener listener) {
        device = DeviceCache.getInstance().getDevice(uuid);
        if (device == null || device.getOnlineType() != OnlineType.ONLINE) {
            if (listener != null) {
                listener.onResult(-1);
            }
            return;
        }

        // Unlike the live start, stopped is cleared only after the device passes the online check.
        stopped = false;
        final String key = device.getDeviceId();
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(key, new OnVideoDataCallback() {
            @Override
            public void onRecieve(String s, MsgType msgType, AvData data) {
                if (stopped) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopVelravikDevSDPlayback(uuid, null);
                        }
                    });
                    DorbevoLog.e("start velravik sdcard playback failed, have stop[1]");
                    return;
                }
                if (!key.equals(s) || data == null) {
                    return;
                }

                byte[] frame = data.getData();
                int frameSize = data.getSize();
                // Drops frames with no bytes or whose reported size is negative or larger than the
                // array, which keeps the copy below inside bounds.
                if (frame == null || frameSize < 0 || frameSize > frame.length) {
                    return;
                }
                byte[] videoData;
                int dataSize;
                // frames without an Annex-B start code carry a header that is stripped
                if (!((frameSize >= 4 && frame[0] == 0 && frame[1] == 0 && frame[2] == 0 && frame[3] == 1)
                        || (frameSize >= 3 && frame[0] == 0 && frame[1] == 0 && frame[2] == 1))) {
                    // A frame of 5 bytes with no start code cannot hold the header, so it is
                    // dropped rather than copied with a negative length.
                    if (frameSize < SDCARD_PB_FRAME_HEADER_SIZE) {
                        return;
                    }
                    // Example: a 20-byte frame beginning 0x02 0x00 0x00 0x00 has no start code, so
                    // bytes 8 to 19 are copied into a new 12-byte array; a 20-byte frame beginning
                    // 0x00 0x00 0x00 0x01 is passed on whole.
                    dataSize = frameSize - SDCARD_PB_FRAME_HEADER_SIZE;
                    videoData = new byte[dataSize];
                    System.arraycopy(frame, SDCARD_PB_FRAME_HEADER_SIZE, videoData, 0, dataSize);
                } else {
                    videoData = frame;
                    dataSize = frameSize;
                }
                putOutsideVideoData(videoData, dataSize, formatFrameType(data.getData_code().intVal()), data.getTime_stamp(), data.getKey_frame());
            }
        });
        Velravik.get().getDeviceSdk().cbDispatcher().audioDispatcher().register(key, new OnAudioDataCallback() {
            @Override
            public void onRecieve(String s, MsgType msgType, AvData data) {
                if (stopped) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopVelravikDevSDPlayback(uuid, null);
                        }
                    });
                    DorbevoLog.e("start velravik sdcard playback failed, have stop[2]");
                    return;
                }
                if (!key.equals(s) || data == null) {
                    return;
                }
                // Audio frames from SD-card playback carry no header check and go to the player as
                // received.
                putOutsideAudioData(data.getData(), data.getSize(), formatFrameType(data.getData_code().intVal()), data.getTime_stamp(), data.getKey_frame());
            }
        });

        showLoading();
        PlayRecordRequest playRecordRequest = new PlayRecordRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        playRecordRequest.setCh_no(1);
        // 可选 指定播放开始的时间点
        playRecordRequest.setTime_stamp(startTs);
        // A single play-record command starts SD-card playback; its response decides whether the
        // player is started.
        Velravik.get().getDeviceSdk()
                .command()
                .playRecord(device.getCmdDeviceInfo(), playRecordRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        hideLoading();
                        // The response is read without a null check here, while the stop path
                        // below treats a null response as success.
                        if (baseCmdResponse.getCode() == 0) {
                            if (stopped) {
                                if (listener != null) {
                                    listener.onResult(-1);
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopVelravikDevSDPlayback(uuid, null);
                                    }
                                });
                                DorbevoLog.e("start velravik sdcard playback failed, have stop");
                                return;
                            }
                            // Passes 0 as the third argument, as cloud playback does, where live
                            // view passes 1.
                            startThirdPlay(uuid, modelType, 0, new OnActionResultListener() {
                                @Override
                                public void onResult(int result) {
                                    DorbevoLog.e("start velravik sdcard playback result " + result);
                                    if (listener != null) {
                                        listener.onResult(result);
                                    }
                                }
                            });
                        } else {
                            DorbevoLog.e("start velravik sdcard playback failed, response error");
                            // On a failed response both dispatchers release this device so the
                            // callbacks registered above stop receiving.
                            Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregisterAll(device.getDeviceId());
                            Velravik.get().getDeviceSdk().cbDispatcher().audioDispatcher().unregisterAll(device.getDeviceId());
                            if (listener != null) {
                                listener.onResult(-1);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DorbevoLog.e("start velravik sdcard playback failed, have error " + throwable.getMessage());
                        hideLoading();
                        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregisterAll(device.getDeviceId());
                        Velravik.get().getDeviceSdk().cbDispatcher().audioDispatcher().unregisterAll(device.getDeviceId());
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    }
                });
    }

    /**
     * Reuses the play-record command with a new start time on a session that is already running;
     * it registers no callbacks, does not touch stopped and does not restart the player, so the
     * frames keep flowing to the callbacks set up by the start.
     */
    public void seekVelravikDevSDPlayback(final String uuid, long startTs, OnActionResultListener listener) {
        device = DeviceCache.getInstance().getDevice(uuid);
        if (device == null || device.getOnlineType() != OnlineType.ONLINE) {
            if (listener != null) {
                listener.onResult(-1);
            }
            return;
        }

        showLoading();
        PlayRecordRequest playRecordRequest = new PlayRecordRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        playRecordRequest.setCh_no(1);
        // 可选 指定播放开始的时间点
        playRecordRequest.setTime_stamp(startTs);
        Velravik.get().getDeviceSdk()
                .command()
                .playRecord(device.getCmdDeviceInfo(), playRecordRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        hideLoading();
                        // Code 0 reports 0 and any other code reports -1; the listener is called
                        // once either way.
                        if (baseCmdResponse.getCode() == 0) {
                            if (listener != null) {
                                listener.onResult(0);
                                return;
                            }
                        } else {
                            if (listener != null) {
                                listener.onResult(-1);
                                return;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    }
                });
    }

    /**
     * Stops the local player, removes both data callbacks and sends stop-play-record. A null
     * response or code 0 reports 0, and a non-zero code, an error or an unknown uuid reports -1.
     */
    public void stopVelravikDevSDPlayback(String uuid, OnActionResultListener listener) {
        stop();
        device = DeviceCache.getInstance().getDevice(uuid);
        if (device == null) {
            if (listener != null) {
                listener.onResult(-1);
            }
            return;
        }

        // The loading indicator goes up before the callbacks are removed and is hidden in both
        // outcomes of the stop command.
        showLoading();
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregisterAll(device.getDeviceId());
        Velravik.get().getDeviceSdk().cbDispatcher().audioDispatcher().unregisterAll(device.getDeviceId());
        StopPlayRecordRequest stopPlayRecordRequest = new StopPlayRecordRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        stopPlayRecordRequest.setCh_no(1);
        Velravik.get().getDeviceSdk()
                .command()
                .stopPlayRecord(device.getCmdDeviceInfo(), stopPlayRecordRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        hideLoading();
                        if (listener != null) {
                            // A missing response counts as a successful stop, so only an explicit
                            // non-zero code reports -1.
                            listener.onResult(baseCmdResponse == null || baseCmdResponse.getCode() == 0 ? 0 : -1);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    }
                });
    }

    /**
     * Fetches one signed cloud token for the recording at startTs, turns it into a
     * CloudRecordPlayInfo and passes it to startCloudPlayback. Unlike the device paths it checks
     * only that the uuid is cached, not that the device is online. The listener's onStartResult
     * gets -1 on any failure along the chain.
     */
    public void startVelravikDevCloudPlayback(final String uuid, int modelType, long startTs, OnVelravikCloudStateListener listener) {
        stopped = false;
        device = DeviceCache.getInstance().getDevice(uuid);
        if (device == null) {
            if (listener != null) {
                listener.onStartResult(-1);
            }
            return;
        }

        DorbevoLog.e("-->>start cloud playback");
        showLoading();
        // Asks for one token on channel 1 at the requested time for this device id.
        GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(1);
        request.setCur_time(startTs);
        request.setChan_no(1);
        request.setDevice_id(uuid);
        // The request is subscribed on a new thread, but observeOn comes before flatMap, so the
        // token check, the mapping and the final callback all run on the main thread.
        CloudService.getService().getCloudSecurityTokens(1001, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>>() {
                    @Override
                    public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult getCloudSecurityTokensResult) {
                        // Only the first token's first sign entry is checked: an empty or null
                        // sign list, or a ret_code other than 0, turns the chain into an error. An
                        // empty token list makes get(0) throw, which RxJava also routes to the
                        // error callback.
                        CloudSecurityToken item =
                                getCloudSecurityTokensResult.getCloudSecurityTokens().get(0);
                        List<SignInfo> signInfos = item.getSign_info();
                        if (signInfos == null || signInfos.size() == 0 ||
                                signInfos.get(0).getRet_code() != 0) {
                            return Observable.error(new Throwable("获取消息视频列表为空"));
                        }
                        // Every token in the result is emitted and mapped, and each one that
                        // reaches the subscriber starts a playback.
                        return Observable.from(getCloudSecurityTokensResult.getCloudSecurityTokens());
                    }
                })
                .map(new Func1<CloudSecurityToken, CloudRecordPlayInfo>() {
                    @Override
                    public CloudRecordPlayInfo call(CloudSecurityToken cloudSecurityToken) {
                        CloudRecordPlayInfo cloudRecordPlayInfo =
                                new CloudRecordPlayInfo();

                        SignInfo signInfo = cloudSecurityToken.getSign_info().get(0);
                        // The playable path is the prefix, the sign entry's name, the suffix and
                        // the signature joined in that order, e.g. prefix A, name B, suffix C and
                        // sign D give ABCD.
                        String path = cloudSecurityToken.getUrl_prefix() + signInfo.getName() +
                                cloudSecurityToken.getUrl_suffix() + signInfo.getSign();

                        cloudRecordPlayInfo.setPath(path);
                        cloudRecordPlayInfo.setOffset(cloudSecurityToken.getOffset());
                        cloudRecordPlayInfo.setStartTime(cloudSecurityToken.getCur_time());
                        cloudRecordPlayInfo.setSize(signInfo.getSize());
                        cloudRecordPlayInfo.setType(1);
                        cloudRecordPlayInfo.setChannel(1);
                        cloudRecordPlayInfo.setSignInfo(signInfo);

                        return cloudRecordPlayInfo;
                    }
                })
                .subscribe(new Action1<CloudRecordPlayInfo>() {
                    @Override
                    public void call(final CloudRecordPlayInfo cloudRecordPlayInfo) {
                        hideLoading();
                        // A stop that happened while the token was being fetched wins: the caller
                        // gets -1 and the cloud stop is posted instead of playback starting.
                        if (stopped) {
                            if (listener != null) {
                                listener.onStartResult(-1);
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    stopVelravikDevCloudPlayback(uuid, null);
                                }
                            });
                            return;
                        }
                        DorbevoLog.e("-->>start cloud playback -> rsp security");
                        // The id joins the uuid and the token's start time with an underscore,
                        // e.g. uuid cam1 and start time 5000 give cam1_5000.
                        cloudRecordPlayInfo.setId(uuid + "_" + cloudRecordPlayInfo.getStartTime());
                        // The device is read from the cache again here and wrapped with this
                        // single play info; the requested startTs is stored on the wrapper.
                        CloudRecordDevice cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(uuid), Arrays.asList(cloudRecordPlayInfo));
                        cloudRecordDevice.setTimestamp(startTs);
                        startCloudPlayback(uuid, modelType, cloudRecordDevice, listener);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Token request failures, a rejected sign entry and exceptions thrown
                        // while mapping all end here with -1.
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onStartResult(-1);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Replaces any earlier cloud playback, starts raw decoding of the first play info and wires
     * its video, audio and state callbacks into the player. Reports the startThirdPlay result when
     * the playback accepts the info, and -1 when it refuses or the view was stopped meanwhile.
     */
    private void startCloudPlayback(final String uuid, int modelType, CloudRecordDevice device, final OnVelravikCloudStateListener listener) {
        // The old playback is paused and stopped before the field is replaced, so two playbacks
        // never feed the player at once.
        if (playback != null) {
            playback.pause();
            playback.stop();
        }
        CloudRecordPlayInfo info = device.getCloudRecordPlayInfos().get(0);
        // The watch is released by the end and error callbacks below; the stop method does not
        // release it.
        StateMonitor.getInstance().watch(StateMonitor.Type.CLOUD_RECORD, uuid, 1);
        playback = new CloudRecordPlayback();
        // Returns whether the playback accepted the info; frames arrive later through the
        // receivers passed here.
        boolean isSuccess = playback.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE,
                info,
                new CloudRecordPlayback.RawLiveVideoReceiver() {
                    @Override
                    public void onReceive(int channel, int dataCode, long timestamp, boolean keyFrame, byte[] bytes) {
                        if (stopped) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    stopVelravikDevCloudPlayback(uuid, null);
                                }
                            });
                            return;
                        }
                        // Cloud video frames carry their data code and a boolean key-frame flag,
                        // which is turned into 1 or 0 for the player.
                        putOutsideVideoData(bytes, bytes.length, formatFrameType(dataCode), timestamp, keyFrame ? 1: 0);
                    }

                    @Override
                    public void onReceiveEnd(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener) {

                    }
                },
                new CloudRecordPlayback.LiveAudioReceiver() {
                    @Override
                    public void onReceiveAudio(byte[] bytes) {
                        if (stopped) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    stopVelravikDevCloudPlayback(uuid, null);
                                }
                            });
                            return;
                        }
                        // Cloud audio arrives as bare bytes, so it is tagged with the PCM data
                        // code and a timestamp and key-frame flag of 0.
                        putOutsideAudioData(bytes, bytes.length, formatFrameType(DataCode.PCM.intVal()), 0, 0);
                    }
                }, new OnCloudRecordPlaybackStateListener() {
                    @Override
                    public void onPlaybackEnd() {
                        // The end and error callbacks both release the state watch before telling
                        // the caller, through onStop or onError.
                        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, uuid, 1);
                        if (listener != null) {
                            listener.onStop();
                        }
                    }

                    @Override
                    public void onPlaybackError() {
                        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, uuid, 1);
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
        DorbevoLog.e("-->>start cloud playback -> start finish");
        // The stopped check comes after the playback was created, so a stop during setup still
        // tears it down through the posted stop call.
        if (isSuccess) {
            if (stopped) {
                if (listener != null) {
                    listener.onStartResult(-1);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopVelravikDevCloudPlayback(uuid, null);
                    }
                });
                return;
            }
            startThirdPlay(uuid, modelType, 0, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (listener != null) {
                        listener.onStartResult(result);
                    }
                }
            });
            return;
        }
        // The playback refused the play info; the caller gets -1, while the new playback stays in
        // the field.
        if (listener != null) {
            listener.onStartResult(-1);
        }
    }

    /**
     * Runs the same token fetch and mapping as the cloud start, but hands the result to
     * seekAction, which rebuilds the playback at the new time without restarting the player.
     * Reports through a plain OnActionResultListener instead of the cloud state listener.
     */
    public void seekVelravikDevCloudPlayback(final String uuid, long startTs, OnActionResultListener listener) {
        device = DeviceCache.getInstance().getDevice(uuid);
        if (device == null) {
            if (listener != null) {
                listener.onResult(-1);
            }
            return;
        }

        showLoading();
        GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(1);
        request.setCur_time(startTs);
        request.setChan_no(1);
        request.setDevice_id(uuid);
        // Threading matches the cloud start: subscribed on a new thread and observed on the main
        // thread before the token check and mapping.
        CloudService.getService().getCloudSecurityTokens(1001, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>>() {
                    @Override
                    public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult getCloudSecurityTokensResult) {
                        CloudSecurityToken item =
                                getCloudSecurityTokensResult.getCloudSecurityTokens().get(0);
                        List<SignInfo> signInfos = item.getSign_info();
                        if (signInfos == null || signInfos.size() == 0 ||
                                signInfos.get(0).getRet_code() != 0) {
                            return Observable.error(new Throwable("获取消息视频列表为空"));
                        }
                        return Observable.from(getCloudSecurityTokensResult.getCloudSecurityTokens());
                    }
                })
                .map(new Func1<CloudSecurityToken, CloudRecordPlayInfo>() {
                    @Override
                    public CloudRecordPlayInfo call(CloudSecurityToken cloudSecurityToken) {
                        CloudRecordPlayInfo cloudRecordPlayInfo =
                                new CloudRecordPlayInfo();

                        SignInfo signInfo = cloudSecurityToken.getSign_info().get(0);
                        String path = cloudSecurityToken.getUrl_prefix() + signInfo.getName() +
                                cloudSecurityToken.getUrl_suffix() + signInfo.getSign();

                        cloudRecordPlayInfo.setPath(path);
                        cloudRecordPlayInfo.setOffset(cloudSecurityToken.getOffset());
                        cloudRecordPlayInfo.setStartTime(cloudSecurityToken.getCur_time());
                        cloudRecordPlayInfo.setSize(signInfo.getSize());
                        cloudRecordPlayInfo.setType(1);
                        cloudRecordPlayInfo.setChannel(1);
                        cloudRecordPlayInfo.setSignInfo(signInfo);

                        return cloudRecordPlayInfo;
                    }
                })
                .subscribe(new Action1<CloudRecordPlayInfo>() {
                    @Override
                    public void call(final CloudRecordPlayInfo cloudRecordPlayInfo) {
                        hideLoading();
                        if (stopped) {
                            if (listener != null) {
                                listener.onResult(-1);
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    stopVelravikDevCloudPlayback(uuid, null);
                                }
                            });
                            return;
                        }
                        cloudRecordPlayInfo.setId(uuid + "_" + cloudRecordPlayInfo.getStartTime());
                        CloudRecordDevice cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(uuid), Arrays.asList(cloudRecordPlayInfo));
                        cloudRecordDevice.setTimestamp(startTs);
                        // The seek target startTs is kept on the wrapper as in the start path; the
                        // playback itself begins from the token's offset and start time.
                        seekAction(uuid, cloudRecordDevice, listener);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Like startCloudPlayback it replaces the playback and registers the same frame receivers, but
     * it does not call startThirdPlay; it reports 0 once the new playback accepts the info and -1
     * when it refuses or the view was stopped meanwhile.
     */
    private void seekAction(final String uuid, CloudRecordDevice device, OnActionResultListener listener) {
        if (playback != null) {
            playback.pause();
            playback.stop();
        }
        CloudRecordPlayInfo info = device.getCloudRecordPlayInfos().get(0);
        StateMonitor.getInstance().watch(StateMonitor.Type.CLOUD_RECORD, uuid, 1);
        playback = new CloudRecordPlayback();
        boolean isSuccess = playback.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE,
                info,
                new CloudRecordPlayback.RawLiveVideoReceiver() {
                    @Override
                    public void onReceive(int channel, int dataCode, long timestamp, boolean keyFrame, byte[] bytes) {
                        if (stopped) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    stopVelravikDevCloudPlayback(uuid, null);
                                }
                            });
                            return;
                        }
                        putOutsideVideoData(bytes, bytes.length, formatFrameType(dataCode), timestamp, keyFrame ? 1: 0);
                    }

                    @Override
                    public void onReceiveEnd(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener) {

                    }
                },
                new CloudRecordPlayback.LiveAudioReceiver() {
                    @Override
                    public void onReceiveAudio(byte[] bytes) {
                        if (stopped) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    stopVelravikDevCloudPlayback(uuid, null);
                                }
                            });
                            return;
                        }
                        putOutsideAudioData(bytes, bytes.length, formatFrameType(DataCode.PCM.intVal()), 0, 0);
                    }
                }, new OnCloudRecordPlaybackStateListener() {
                    @Override
                    public void onPlaybackEnd() {
                        // End and error only release the state watch here; the listener has
                        // already had its result and is not called again.
                        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, uuid, 1);
                    }

                    @Override
                    public void onPlaybackError() {
                        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, uuid, 1);
                    }
                });
        if (isSuccess) {
            if (stopped) {
                if (listener != null) {
                    listener.onResult(-1);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopVelravikDevCloudPlayback(uuid, null);
                    }
                });
                return;
            }
            if (listener != null) {
                listener.onResult(0);
            }
        } else {
            if (listener != null) {
                listener.onResult(-1);
            }
        }
    }

    /**
     * Stops the local player and the current cloud playback. Reports 0 when the uuid is cached and
     * -1 when it is not, in which case the cloud playback is left running.
     */
    public void stopVelravikDevCloudPlayback(String uuid, OnActionResultListener listener) {
        stop();
        device = DeviceCache.getInstance().getDevice(uuid);
        if (device == null) {
            if (listener != null) {
                listener.onResult(-1);
            }
            return;
        }
        // The playback field is not cleared, so a later stop pauses and stops the same object
        // again.
        if (playback != null) {
            playback.pause();
            playback.stop();
        }
        if (listener != null) {
            listener.onResult(0);
        }
    }

    /**
     * Asks the device to open talk-back; on code 0 it reports 0 and then starts local audio
     * capture, sending each captured buffer to the device as media data. A missing or offline
     * device, a non-zero code or an error report -1 and start no capture.
     */
    public void startVelravikDevTalk(String uuid, OnActionResultListener listener) {
        stopped = false;
        device = DeviceCache.getInstance().getDevice(uuid);
        if (device == null || device.getOnlineType() != OnlineType.ONLINE) {
            if (listener != null) {
                listener.onResult(-1);
            }
            return;
        }

        StartTalkBackRequest startTalkBackRequest = new StartTalkBackRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        startTalkBackRequest.setCh_no(1);

        Velravik.get()
                .getDeviceSdk()
                .command()
                .startTalkBack(device.getCmdDeviceInfo(), startTalkBackRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StartTalkBackResponse>() {
                    @Override
                    public void call(StartTalkBackResponse startTalkBackResponse) {
                        // The response object is read without a null check, so only its code
                        // decides the result.
                        if (startTalkBackResponse.code != 0) {
                            if (listener != null) {
                                listener.onResult(-1);
                            }
                            return;
                        }
                        // The caller hears 0 before capture begins, so success means the device
                        // accepted talk-back, not that audio is flowing.
                        if (listener != null) {
                            listener.onResult(0);
                        }
                        // Each buffer delivered by startTalk becomes its own send command, issued
                        // on the IO scheduler with results and errors discarded.
                        startTalk(new OnAudioRecordDataListener() {
                            @Override
                            public void onAudioData(byte[] bytes) {
                                SendMediaDataRequest sendMediaDataRequest = new SendMediaDataRequest();
                                // Every buffer is wrapped as audio data on channel 1, type 1, with
                                // data code 104 and its size taken from the array length.
                                AvData avData = new AvData();
                                // 通道号，固定 1
                                avData.setCh_no(1);
                                avData.setType(1);
                                avData.setData(bytes);
                                avData.setSize(bytes.length);
                                avData.setData_type(DataType.AUDIO_DATA);
                                avData.setData_code(DataCode.getDataCode(104));
                                sendMediaDataRequest.setData(avData);
                                Velravik.get().getDeviceSdk()
                                        .command()
                                        .sendMediaData(device.getCmdDeviceInfo(), sendMediaDataRequest)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<BaseCmdResponse>() {
                                            @Override
                                            public void call(BaseCmdResponse baseCmdResponse) {

                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {

                                            }
                                        });
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    }
                });
    }

    /**
     * Stops local capture first, so no new buffers are sent, then sends stop-talk-back; code 0
     * reports 0 and anything else, including an error, reports -1.
     */
    public void stopVelravikDevTalk(String uuid, OnActionResultListener listener) {
        device = DeviceCache.getInstance().getDevice(uuid);
        if (device == null) {
            if (listener != null) {
                listener.onResult(-1);
            }
            return;
        }

        stopTalk();

        StopTalkBackRequest stopTalkBackRequest = new StopTalkBackRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        stopTalkBackRequest.setCh_no(1);

        Velravik.get()
                .getDeviceSdk()
                .command()
                .stopTalkBack(device.getCmdDeviceInfo(), stopTalkBackRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        if (listener != null) {
                            listener.onResult(baseCmdResponse.code == 0 ? 0 : -1);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    }
                });
    }

    /**
     * The superclass handler runs first; the command is skipped when no device has been looked up
     * yet.
     */
    @Override
    public void onMoveLeft() {
        super.onMoveLeft();
        if (device == null) {
            return;
        }
        DorbevoLog.e("-->>Velravik ptz move left");
        // Pan-tilt commands are sent on the IO scheduler and both their responses and errors are
        // ignored, so a failed move gives no feedback.
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        ptzCtrlRequest.setCh_no(1);
        ptzCtrlRequest.setCode(PTZ.MOVE_RIGHT);
        Velravik.get()
                .getDeviceSdk()
                .command()
                .ptzCtrl(device.getCmdDeviceInfo(), ptzCtrlRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Same flow as the left move: superclass first, null-device guard, then a pan-tilt command
     * whose result is ignored.
     */
    @Override
    public void onMoveRight() {
        super.onMoveRight();
        if (device == null) {
            return;
        }
        DorbevoLog.e("-->>Velravik ptz move right");
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        ptzCtrlRequest.setCh_no(1);
        ptzCtrlRequest.setCode(PTZ.MOVE_LEFT);
        Velravik.get()
                .getDeviceSdk()
                .command()
                .ptzCtrl(device.getCmdDeviceInfo(), ptzCtrlRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Same flow as the other moves, with the code set below.
     */
    @Override
    public void onMoveUp() {
        super.onMoveUp();
        if (device == null) {
            return;
        }
        DorbevoLog.e("-->>Velravik ptz move up");
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        ptzCtrlRequest.setCh_no(1);
        ptzCtrlRequest.setCode(PTZ.MOVE_DOWN);
        Velravik.get()
                .getDeviceSdk()
                .command()
                .ptzCtrl(device.getCmdDeviceInfo(), ptzCtrlRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Same flow as the other moves, with the code set below.
     */
    @Override
    public void onMoveDown() {
        super.onMoveDown();
        if (device == null) {
            return;
        }
        DorbevoLog.e("-->>Velravik ptz move down");
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        ptzCtrlRequest.setCh_no(1);
        ptzCtrlRequest.setCode(PTZ.MOVE_UP);
        Velravik.get()
                .getDeviceSdk()
                .command()
                .ptzCtrl(device.getCmdDeviceInfo(), ptzCtrlRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Lifting the touch sends PTZ.STOP, ending any movement begun by the move handlers; like them
     * it is skipped without a device.
     */
    @Override
    public void onTouchUp() {
        super.onTouchUp();
        if (device == null) {
            return;
        }
        DorbevoLog.e("-->>Velravik ptz move stop");
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        // 必选 通道号，目前设备只有一个通道，固定 1
        ptzCtrlRequest.setCh_no(1);
        ptzCtrlRequest.setCode(PTZ.STOP);
        Velravik.get()
                .getDeviceSdk()
                .command()
                .ptzCtrl(device.getCmdDeviceInfo(), ptzCtrlRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Click gestures only log after the superclass handling and send nothing to the device.
     */
    @Override
    public void onSingleClick() {
        super.onSingleClick();
        DorbevoLog.e("-->>onSingleClick");
    }

    @Override
    public void onDoubleClick() {
        super.onDoubleClick();
        DorbevoLog.e("-->>onDoubleClick");
    }

    /**
     * Translates an SDK data code into the frame-type number that putOutsideVideoData and
     * putOutsideAudioData expect. Only six codes are mapped: 1 to 4, 101 to 8, 102 to 9, 104 to 6,
     * 112 to 7 and 4 to 5.
     */
    private int formatFrameType(int dataCode) {
        int retCode;
        switch (dataCode) {
            case 1:
                retCode = 4;
                break;
            case 101:
                retCode = 8;
                break;
            case 102:
                retCode = 9;
                break;
            case 104:
                retCode = 6;
                break;
            case 112:
                retCode = 7;
                break;
            case 4:
                retCode = 5;
                break;
            default:
                // Any other code, e.g. 999 or a negative value, falls back to frame type 3.
                retCode = 3;
                break;
        }
        return retCode;
    }

    private void initData(Context context) {

    }
}
