/*
 * Hosts a video surface view and a playback controller inside one layout, and routes touch
 * gestures either to pan-tilt commands for the device or to caller listeners. Each start method
 * resets the shared volatile stopped flag. Some also check the device connection first. All then
 * reach startPlay, which waits on an io thread for the surface holder and then, on the main
 * thread, gives it to the controller and starts playback with a type number: 1 from live, 2 from
 * SD, 3 from cloud, 4 from startThirdPlay. stop() raises the flag so pending waits abandon their
 * work, then tears the controller down, and surface destruction calls stop().
 */
package com.dorbevo.sdk.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.audio.record.OnAudioRecordDataListener;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.PTZControlType;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnPlyerListener;
import com.dorbevo.sdk.media.listener.PlayerClickListener;
import com.dorbevo.sdk.media.listener.PlayerDoubleClickListener;
import com.dorbevo.sdk.media.listener.PlayerGestureListener;
import com.dorbevo.sdk.media.listener.PlayerZoomListener;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements both listener interfaces because it registers itself with its own playerView, so
 * every swipe, click and zoom from the view passes through here first.
 */
public class DorbevoMediaPlayer extends RelativeLayout implements PlayerGestureListener, PlayerZoomListener {
    private Context mCtx;
    private DorbevoMediaPlayerView playerView;
    private DorbevoMediaPlayerControl playerCtrl;
    private PlayerGestureListener gestureListener;
    private PlayerClickListener clickListener;
    private PlayerDoubleClickListener doubleClickListener;
    private int oldAudioMode;
    /**
     * Upper bound for the surface wait loop in startPlay; once this much time passes, the loop
     * reports whether a holder exists at that moment.
     */
    private final int WAIT_SURFACE_TIME_MILLIS = 1000;
    /**
     * Set only by startPlay and false until the first start, so swipes reach gestureListener
     * before any playback begins; it also picks the flag passed to startTalk and stopTalk.
     */
    private boolean isDorbevo = false;
    /**
     * Also set only by startPlay; read by the swipe handlers, which return early when it is false
     * on Dorbevo playback.
     */
    private boolean supportPTZ = false;

    /**
     * All three constructors run initView, so code and XML inflation build the same child view and
     * controller.
     */
    public DorbevoMediaPlayer(Context context) {
        super(context);
        initView(context);
    }

    public DorbevoMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DorbevoMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * This listener gets swipe and touch-up events only when isDorbevo is false, but it gets
     * single and double clicks in every mode.
     */
    public void setGestureListener(PlayerGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setPlayerClickListener(PlayerClickListener listener) {
        this.clickListener = listener;
    }

    public void setPlayerDoubleClickListener(PlayerDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    /**
     * The callback field is already assigned here, because Java runs field initializers after
     * super() returns and before the rest of the constructor body.
     */
    private void initView(Context context) {
        supportPTZ = false;
        mCtx = context;
        playerView = new DorbevoMediaPlayerView(context);
        playerView.setSurfaceHolderCallback(callback);
        playerView.setGestureListener(this);
        playerView.setZoomListener(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(playerView, params);

        playerCtrl = new DorbevoMediaPlayerControl(context);

        // Returning true claims every touch that reaches this layout's own handling, so it does
        // not fall through to views behind the player.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    public void setSharpness(float sharpness) {
        if (playerCtrl != null) {
            playerCtrl.setSharpness(sharpness);
        }
    }

    /**
     * Even a null listener installs this wrapper, because the wrapper also drives the loading
     * indicator; the controller is its only caller.
     */
    public void setPlayerListener(OnPlyerListener listener) {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.setPlayerListener(new OnPlyerListener() {
            @Override
            public void onVideoStart() {
                // Each callback forwards to the caller first and then updates the indicator: video
                // start and stop and buffering stop hide it, buffering start shows it.
                if (listener != null) {
                    listener.onVideoStart();
                }
                playerView.hideLoading();
            }

            @Override
            public void onVideoStop() {
                if (listener != null) {
                    listener.onVideoStop();
                }
                playerView.hideLoading();
            }

            @Override
            public void onAudioStart() {
                if (listener != null) {
                    listener.onAudioStart();
                }
            }

            @Override
            public void onAudioStop() {
                if (listener != null) {
                    listener.onAudioStop();
                }
            }

            @Override
            public void onTalkingStart() {
                if (listener != null) {
                    listener.onTalkingStart();
                }
            }

            @Override
            public void onTalkingStop() {
                if (listener != null) {
                    listener.onTalkingStop();
                }
            }

            @Override
            public void onRecordStart(boolean success, String filePath) {
                if (listener != null) {
                    listener.onRecordStart(success, filePath);
                }
            }

            @Override
            public void onRecordStop(boolean success, String filePath) {
                if (listener != null) {
                    listener.onRecordStop(success, filePath);
                }
            }

            @Override
            public void onRecordTimer(int seconds) {
                if (listener != null) {
                    listener.onRecordTimer(seconds);
                }
            }

            @Override
            public void onSnapShot(boolean success, String filePath) {
                if (listener != null) {
                    listener.onSnapShot(success, filePath);
                }
            }

            @Override
            public void onFps(int fps) {
                if (listener != null) {
                    listener.onFps(fps);
                }
            }

            @Override
            public void onBitrate(double bitrate) {
                if (listener != null) {
                    listener.onBitrate(bitrate);
                }
            }

            @Override
            public void onBufferingStart() {
                if (listener != null) {
                    listener.onBufferingStart();
                }
                playerView.showLoading();
            }

            @Override
            public void onBufferingStop() {
                if (listener != null) {
                    listener.onBufferingStop();
                }
                playerView.hideLoading();
            }
        });
    }

    /**
     * Directions are mirrored when sent as PTZ commands: a left swipe sends PTZ_MOVE_RIGHT, right
     * sends PTZ_MOVE_LEFT, up sends PTZ_MOVE_BOTTOM, down sends PTZ_MOVE_TOP.
     */
    @Override
    public void onMoveLeft() {
        if (isDorbevo) {
            // Dorbevo devices without PTZ swallow move gestures here. They are not forwarded to
            // gestureListener either.
            if (!supportPTZ) {
                return;
            }
            if (playerCtrl == null) {
                return;
            }
            // The command's error code is only logged, so a failed PTZ move never reaches the
            // caller.
            DeviceCmdService.getInstance().ptzControl(playerCtrl.getDeviceId(), PTZControlType.PTZ_MOVE_RIGHT, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    DorbevoLog.e("MOVE LEFT result " + errorCode);
                }
            });
        } else {
            // Only non-Dorbevo playback forwards move gestures to the caller's gestureListener.
            if (gestureListener != null) {
                gestureListener.onMoveLeft();
            }
        }
    }

    /**
     * Same guards as onMoveLeft; a right swipe sends PTZ_MOVE_LEFT to the device id set by
     * startPlay.
     */
    @Override
    public void onMoveRight() {
        if (isDorbevo) {
            if (!supportPTZ) {
                return;
            }
            if (playerCtrl == null) {
                return;
            }
            DeviceCmdService.getInstance().ptzControl(playerCtrl.getDeviceId(), PTZControlType.PTZ_MOVE_LEFT, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    DorbevoLog.e("MOVE RIGHT result " + errorCode);
                }
            });
        } else {
            if (gestureListener != null) {
                gestureListener.onMoveRight();
            }
        }
    }

    /**
     * An up swipe sends PTZ_MOVE_BOTTOM; the guards and the log-only result match the other swipe
     * handlers.
     */
    @Override
    public void onMoveUp() {
        if (isDorbevo) {
            if (!supportPTZ) {
                return;
            }
            if (playerCtrl == null) {
                return;
            }
            DeviceCmdService.getInstance().ptzControl(playerCtrl.getDeviceId(), PTZControlType.PTZ_MOVE_BOTTOM, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    DorbevoLog.e("MOVE UP result " + errorCode);
                }
            });
        } else {
            if (gestureListener != null) {
                gestureListener.onMoveUp();
            }
        }

    }

    /**
     * A down swipe sends PTZ_MOVE_TOP; the guards and the log-only result match the other swipe
     * handlers.
     */
    @Override
    public void onMoveDown() {
        if (isDorbevo) {
            if (!supportPTZ) {
                return;
            }
            if (playerCtrl == null) {
                return;
            }
            DeviceCmdService.getInstance().ptzControl(playerCtrl.getDeviceId(), PTZControlType.PTZ_MOVE_TOP, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    DorbevoLog.e("MOVE DOWN result " + errorCode);
                }
            });
        } else {
            if (gestureListener != null) {
                gestureListener.onMoveDown();
            }
        }
    }

    /**
     * Lifting the finger sends PTZ_MOVE_STOP under the same guards as the swipes, ending the
     * movement the swipe handlers started.
     */
    @Override
    public void onTouchUp() {
        if (isDorbevo) {
            if (!supportPTZ) {
                return;
            }
            if (playerCtrl == null) {
                return;
            }
            DeviceCmdService.getInstance().ptzControl(playerCtrl.getDeviceId(), PTZControlType.PTZ_MOVE_STOP, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    DorbevoLog.e("MOVE STOP result " + errorCode);
                }
            });
        } else {
            if (gestureListener != null) {
                gestureListener.onTouchUp();
            }
        }
    }

    /**
     * Clicks ignore isDorbevo: the gesture listener is told first, then the plain click listener.
     */
    @Override
    public void onSingleClick() {
        if (gestureListener != null) {
            gestureListener.onSingleClick();
        }

        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    @Override
    public void onDoubleClick() {
        if (gestureListener != null) {
            gestureListener.onDoubleClick();
        }

        if (doubleClickListener != null) {
            doubleClickListener.onDoubleClick();
        }
    }

    /**
     * Reset means scale 1.0 with a zero offset, the same call onScale makes with default values.
     */
    @Override
    public void onRestToDefault() {
        if (playerCtrl != null) {
            playerCtrl.setScale(1.0f, 0, 0);
        }
    }

    @Override
    public void onScale(float scale, int dx, int dy) {
        if (playerCtrl != null) {
            playerCtrl.setScale(scale, dx, dy);
        }
    }

    @Override
    public void onTransform(int dx, int dy) {
        if (playerCtrl != null) {
            playerCtrl.setTransform(dx, dy);
        }
    }

    public void hideLoading() {
        playerView.hideLoading();
    }

    public void showLoading() {
        playerView.showLoading();
    }

    /**
     * Passes type 1 with dropOldData 1 once the connection check succeeds. A failed check, or a
     * stop() while waiting, reports -1 rather than the real error code.
     */
    public void startDorbevoLive(String deviceId, int modelType, OnActionResultListener listener) {
        stopped = false;
        playerView.showLoading();
        DeviceCmdService.getInstance().checkConn(deviceId, new OnActionResultListener() {
            @Override
            public void onResult(int errorCode) {
                playerView.hideLoading();
                // stopped is checked again here because stop() may run while checkConn is pending;
                // without this check, playback would start after the caller stopped it.
                if (errorCode != 0 || stopped) {
                    DorbevoLog.e("wait conn timeout");
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }
                // The loading indicator hidden just above comes back at once, because startPlay
                // shows it again while waiting for the surface.
                startPlay(deviceId, 1, modelType, 1, 0, listener);
            }
        });


    }

    /**
     * Same connection check and failure handling as startDorbevoLive, but passes type 2 with
     * dropOldData 0.
     */
    public void startDorbevoSDPlayback(String deviceId, int modelType, OnActionResultListener listener) {
        stopped = false;
        playerView.showLoading();
        DeviceCmdService.getInstance().checkConn(deviceId, new OnActionResultListener() {
            @Override
            public void onResult(int errorCode) {
                playerView.hideLoading();
                if (errorCode != 0 || stopped) {
                    DorbevoLog.e("wait conn timeout");
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }
                startPlay(deviceId, 2, modelType, 0, 0, listener);
            }
        });
    }

    /**
     * Unlike live and SD playback, no connection check is made. Every cloud argument goes straight
     * to startPlay with type 3 and dropOldData 0.
     */
    public void startDorbevoCloudPlayback(String deviceId, int modelType, List<RecordFragment> records, String uid, String fileType,
                                        String address, int port, int bindType, long baseTime,
                                        int reqTimeOffset, int expire, int encryption, String appId, String apiToken,
                                        String secret, OnActionResultListener listener) {
        stopped = false;

        startPlay(deviceId, 3, modelType, 0, records, uid, fileType,
                address, port, bindType, baseTime, reqTimeOffset, expire, encryption,
                appId, apiToken, secret, listener);
    }

    /**
     * Type 4 with the caller's dropOldData and no connection check; this is the only path that
     * leaves isDorbevo false.
     */
    public void startThirdPlay(String deviceId, int modelType, int dropOldData, OnActionResultListener listener) {
        stopped = false;
        startPlay(deviceId, 4, modelType, dropOldData, 0, listener);
    }

    /**
     * Fills every cloud-only argument with null or 0, so types 1, 2 and 4 start the controller
     * with no record list or server details.
     */
    private void startPlay(String deviceId, int type, int modelType, int dropOldData, int reqTimeOffset, OnActionResultListener listener) {
        stopped = false;

        startPlay(deviceId, type, modelType, dropOldData, null, null, null, null, 0,
                0, 0, reqTimeOffset, 0, 0, null,
                null, null, listener);
    }

    /**
     * Written on the main thread by start and stop, and read by the io-thread wait loop; volatile
     * lets the loop see a stop() made while it spins.
     */
    protected volatile boolean stopped = false;

    private void startPlay(String deviceId, int type, int modelType, int dropOldData, List<RecordFragment> records, String uid, String fileType,
                           String address, int port, int bindType, long baseTime,
                           int reqTimeOffset, int expire, int encryption, String appId, String apiToken,
                           String secret, OnActionResultListener listener) {
        // Type 4 comes only from startThirdPlay, so every other start path marks the player as
        // Dorbevo, which routes swipes to PTZ commands and passes true to talk start and stop.
        isDorbevo = type != 4;
        // Only model types 7 and 3 enable PTZ. Any other model makes the Dorbevo gesture handlers
        // return without sending a command.
        supportPTZ = modelType == 7 || modelType == 3;
        if (playerCtrl == null) {
            return;
        }
        // Set before anything else so the PTZ gesture handlers and the controller share this
        // device id for the whole session.
        playerCtrl.setupDeviceId(deviceId);
        playerView.showLoading();

        // Waits for the surface on an io thread so the main thread, which creates the surface, is
        // not blocked; the result is delivered back on the main thread.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Poll until the surface holder is ready, the player is stopped, or the wait time runs out.
                long currentTime = System.currentTimeMillis();
                // Checks repeat back to back with no pause. Exactly one onNext is sent: false on
                // stop, true once a holder exists, or the holder's presence when time runs out.
                for (;;) {
                    if (stopped) {
                        subscriber.onNext(false);
                        return;
                    }
                    if (playerView.getSurfaceHolder() != null) {
                        subscriber.onNext(true);
                        return;
                    }

                    // At 1000 ms or later, one last check decides the outcome: a holder that
                    // arrived at the last moment still counts as ready.
                    if (System.currentTimeMillis() - currentTime >= WAIT_SURFACE_TIME_MILLIS) {
                        subscriber.onNext(playerView.getSurfaceHolder() != null);
                        return;
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean prepared) {
                        // stopped is checked again on the main thread because stop() may have run
                        // between the io-thread emission and this delivery.
                        if (!prepared || stopped || playerCtrl == null) {
                            playerView.hideLoading();
                            DorbevoLog.e("surface holder not prepared 1.");
                            if (listener != null) {
                                listener.onResult(-1);
                            }
                            return;
                        }
                        // The surface must be set before start so the controller has somewhere to
                        // render; surfaceCreated and surfaceChanged may set it again later.
                        playerCtrl.setSurface(playerView.getSurfaceHolder());
                        playerCtrl.setScreenOnWhilePlaying(true);
                        playerCtrl.start(type, modelType, dropOldData, records, deviceId, uid, fileType,
                                address, port, bindType, baseTime, reqTimeOffset, expire, encryption,
                                appId, apiToken, secret);
                        // 0 only means the controller was told to start; actual video start is
                        // reported later through onVideoStart on the player listener.
                        if (listener != null) {
                            listener.onResult(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Any error from the wait is reported the same way as an unprepared surface:
                    // indicator hidden, -1 to the caller.
                    @Override
                    public void call(Throwable throwable) {
                        playerView.hideLoading();
                        DorbevoLog.e("surface holder not prepared 2.");
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    }
                });
    }

    public void seek(int seek) {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.seek(seek);
    }

    /**
     * Returns early while already talking, so repeated taps never start a second talk session.
     */
    public void startTalk(OnAudioRecordDataListener listener) {
        if (isTalking()) {
            return;
        }
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.startTalk(listener, isDorbevo);
    }

    public boolean isTalking() {
        if (playerCtrl == null) {
            return false;
        }
        return playerCtrl.isTalking();
    }

    /**
     * Talk is stopped with the same isDorbevo value it was started with, as long as no other start
     * has run in between.
     */
    public void stopTalk() {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.stopTalk(isDorbevo);
    }

    public void snapShot(String filePath) {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.snapShot(filePath);
    }

    public void startRecord(String filePath) {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.startRecord(filePath);
    }

    public boolean isRecording() {
        if (playerCtrl == null) {
            return false;
        }
        return playerCtrl.isRecording();
    }
    public boolean isPlayingng() {
        if (playerCtrl == null) {
            return false;
        }
        return playerCtrl.isPlayingng();
    }

    public void stopRecord() {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.stopRecord();
    }

    public boolean isWaveout() {
        if (playerCtrl == null) {
            return false;
        }
        return playerCtrl.isWaveout();
    }

    /**
     * Returns 4 when there is no controller; otherwise it returns whatever code the controller
     * reports.
     */
    public int setWaveoutState(boolean enable) {
        if (playerCtrl == null) {
            return 4;
        }
        return playerCtrl.setWaveoutState(enable);
    }

    /**
     * Feeds externally supplied frames into the controller; -1 means there was no controller to
     * take them.
     */
    public int putOutsideVideoData(byte[] data, int offset, int length, long systemTimestamp, int isIFrame) {
        if (playerCtrl != null) {
            return playerCtrl.putOutsideVideoData(data, offset, length, systemTimestamp, isIFrame);
        }
        return -1;
    }

    public int putOutsideAudioData(byte[] data, int offset, int length, long systemTimestamp, int dropFlag) {
        if (playerCtrl != null) {
            return playerCtrl.putOutsideAudioData(data, offset, length, systemTimestamp, dropFlag);
        }
        return -1;
    }

    /**
     * stopped is set first so any pending connection check or surface wait abandons its start. The
     * player listener and surface callback are then detached before teardown, so the controller's
     * final events do not update the indicator and surface changes during teardown do not re-enter
     * here. Audio output, recording and talk end before stop and destroy.
     */
    public void stop() {
        stopped = true;
        hideLoading();
        if (playerCtrl != null) {
            playerCtrl.setPlayerListener(null);
            playerView.setSurfaceHolderCallback(null);
            playerView.removeSurfaceHolderCallback();
            playerCtrl.setWaveoutState(false);
            playerCtrl.stopRecord();
            // isDorbevo still holds the value from the last startPlay, so talk is stopped the same
            // way it was started.
            playerCtrl.stopTalk(isDorbevo);
            playerCtrl.stop();
            playerCtrl.destroy();
        }
    }

    /**
     * Only raises the flag and hides the indicator; the controller is released only by stop().
     */
    public void destroy() {
        stopped = true;
        hideLoading();
    }

    /**
     * Assigned as a field initializer so it exists before initView hands it to playerView.
     */
    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            if (playerCtrl != null) {
                playerCtrl.setSurface(surfaceHolder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            if (playerCtrl != null) {
                playerCtrl.setSurface(surfaceHolder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            stop();
            destroy();
        }
    };
}
