/*
 * Routes decoded video frames to one of three rendering paths, chosen by the show mode. NORMAL
 * mode uses NormalRenderHelper instances that draw on a TextureView, either one full view or four
 * quadrants. FISHEYE uses a FisheyeRenderHelper that drives a GL view and a four-split fish view,
 * and EAPIL_FISHEYE uses an EapilRenderHelper. The expected order is setShowMode, then
 * addFisheyeView for the fisheye modes, then preStart with the device id, then setChannels, which
 * builds the normal helpers and sets the running flag; stop tears the active path down. Frames
 * arrive through onFigureOutFrame, which renders only while running, holds the object lock that
 * stop, preStart and setDragAndScaleBound also take, and posts view visibility changes to the main
 * thread.
 */
package com.velravik.video.sdk.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.TextureView;
import android.view.View;

import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.sdk.callback.VelravikSuraceHolderCallback;
import com.velravik.video.sdk.callback.VelravikTextureViewListener;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.constant.ChannelMode;
import com.velravik.video.sdk.constant.RenderOrientation;
import com.velravik.video.sdk.helper.EapilRenderHelper;
import com.velravik.video.sdk.helper.FisheyeRenderHelper;
import com.velravik.video.sdk.helper.NormalRenderHelper;
import com.velravik.video.sdk.helper.ScreenShotHelper;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.velravik.video.view.opengl.VelravikRenderer;
import com.velravik.video.view.opengl.EapilRenderer;
import com.eapil.lib.EapilRender;
import com.galvotra.fisheye.view.FourSplitFishView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements OnFigureOutFrameListener so a frame source can push frames straight into
 * onFigureOutFrame; all mode, channel and helper state lives in fields that the setup calls must
 * fill before frames arrive.
 */
public class VelravikPlayer implements OnFigureOutFrameListener {
    private static final String TAG = VelravikPlayer.class.getSimpleName();

    private Context mContext;
    private TextureView mTextureView;
    /**
     * Keyed by 0 in single-channel mode and by channel number in four-split mode; normalRender,
     * screenShot and the timeout methods look helpers up by these same keys. Null until
     * adjustRenderHelper first runs, and null again after stop in NORMAL mode.
     */
    private ConcurrentHashMap<Integer, NormalRenderHelper> mRenderHelperMap = null;

    /**
     * Forwards window size changes of the TextureView to the normal render helpers; when it is
     * null, adjustRenderHelper registers no helper for size changes.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private VelravikTextureViewListener mTextureViewListener;
    private VelravikSuraceHolderCallback mSurfaceHolderCallback;

    /**
     * Channel numbers from setChannels; a length above one selects four-split mode, and that mode
     * then requires exactly four entries.
     */
    private int[] mChannels;
    private ChannelMode mChannelMode = ChannelMode.SINGLE;
    private OnAudioDataCallback mAudioDataCallback = null;
    private OnPlayerStateChangeListener mListener;
    private OnFrameTimeOutListener mOnFrameTimeOutListener;

    /**
     * Keeps a player from being created without a TextureView.
     */
    private VelravikPlayer() {
    }



    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public VelravikPlayer(Context context, @NonNull TextureView textureView) {
        // The listener is bound at once; the show mode stays NORMAL and no helper exists until the
        // setters and setChannels run.
        this.mContext = context;
        this.mTextureView = textureView;
        bindTextViewListener(mTextureView);
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public VelravikPlayer(Context context, @NonNull TextureView textureView, VelravikGlSurfaceView fishSurfaceView) {
        // Same as the two-argument constructor, but also hides the given GL view; the view is not
        // stored, so addFisheyeView is still needed for it to receive fisheye output.
        this.mContext = context;
        this.mTextureView = textureView;
        bindTextViewListener(mTextureView);
        if (fishSurfaceView != null) {
            fishSurfaceView.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void bindTextViewListener(@NonNull TextureView textureView) {
        // A new listener is installed only when the view has none or has a listener of another
        // type. An existing VelravikTextureViewListener is left in place, and mTextureViewListener
        // then stays null.
        if (textureView.getSurfaceTextureListener() == null) {
            mTextureViewListener = new VelravikTextureViewListener(this);
            textureView.setSurfaceTextureListener(mTextureViewListener);
        } else if (textureView.getSurfaceTextureListener() != null
            && !(textureView.getSurfaceTextureListener()
            instanceof VelravikTextureViewListener)) {
            if (textureView
                .getSurfaceTextureListener() instanceof VelravikTextureViewListener) {
                mTextureViewListener = (VelravikTextureViewListener)
                    textureView.getSurfaceTextureListener();
            } else {
                mTextureViewListener = new VelravikTextureViewListener(this);
                textureView.setSurfaceTextureListener(mTextureViewListener);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void unbindTextViewListener(TextureView textureView) {
        // Detaches any surface texture listener from the view, including one this player did not
        // install, and forgets the stored listener; a null view is ignored.
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            mTextureViewListener = null;
        }
    }

    /**
     * Removes the callback this player added earlier from this view's holder before adding a fresh
     * one, and requests an RGBA_8888 surface format.
     */
    private void bindSurfaceHolderCallback(@NonNull VelravikGlSurfaceView fishEyeView) {
        if (fishEyeView != null && fishEyeView.getHolder() != null) {
            if (mSurfaceHolderCallback != null) {
                fishEyeView.getHolder().removeCallback(mSurfaceHolderCallback);
            }

            mSurfaceHolderCallback = new VelravikSuraceHolderCallback();
            fishEyeView.getHolder().addCallback(mSurfaceHolderCallback);
            fishEyeView.getHolder().setFormat(PixelFormat.RGBA_8888);
        }
    }

    /**
     * One channel selects SINGLE and more select FOUR_SPLIT, e.g. setChannels(1, 2, 3, 4) builds
     * four quadrant helpers keyed 1 to 4. NORMAL mode needs at least one channel, since the single
     * path reads mChannels[0]. In the fisheye modes no helper is built here; only the state
     * listener is passed on, so addFisheyeView must have run. Running is set last, so
     * onFigureOutFrame renders only once the helpers exist.
     */
    public void setChannels(int... channels) {
        this.mChannels = channels;

        if (mChannels.length > 1) {
            mChannelMode = ChannelMode.FOUR_SPLIT;
        } else {
            mChannelMode = ChannelMode.SINGLE;
        }
        if (mShowMode == ShowMode.NORMAL) {
            adjustRenderHelper(this.mChannels);
        } else if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.setOnPlayerStateChangeListener(mListener);
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE){
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.setOnPlayerStateChangeListener(mListener);
            }
        }
        setIsRunning(true);
    }

    /**
     * 是否正在播放
     */
    private boolean mIsRunning = false;

    public void stop(boolean blackScreen) {
        // Always flushes, so normal-mode helpers are painted black after stopping.
        stop(blackScreen, true);
    }

    /**
     * 停止播放
     */
    public void stop(boolean blackScreen, boolean flush) {
        // Holding the lock keeps onFigureOutFrame from rendering into a helper while it is being
        // stopped or released. Both flags drop first, so a frame that takes the lock next sees
        // isRunning false and is skipped.
        synchronized (this) {
            setIsRunning(false);
            setIsPlaying(false);
            if (mShowMode == ShowMode.NORMAL) {
                if (mRenderHelperMap != null) {
                    for (NormalRenderHelper renderHelper : mRenderHelperMap.values()) {
                        renderHelper.stop();
                        if (flush) {
                            renderHelper.drawAllBlack();
                        }
                    }
                    // The map is dropped entirely, so setChannels must run again to rebuild the
                    // helpers before frames render in NORMAL mode.
                    mRenderHelperMap.clear();
                    mRenderHelperMap = null;
                }
            } else if (mShowMode == ShowMode.FISHEYE){
                if (mFisheyeHelper != null) {
                    mFisheyeHelper.release();
                    // Views are hidden and their references cleared only when currently visible; a
                    // view that is already GONE keeps its reference.
                    if (mFisheyeView != null && mFisheyeView.getVisibility() == View.VISIBLE) {
                        mFisheyeView.setVisibility(View.GONE);
                        mFisheyeView = null;
                    }
                    if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() == View.VISIBLE) {
                        mFourSplitFishView.setFishViewVisibility(View.GONE);
                        mFourSplitFishView = null;
                    }
                }
            } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
                // The surface callback is detached before destroy so the holder stops forwarding
                // surface events to the destroyed helper.
                if (mFisheyeView != null && mFisheyeView.getHolder() != null && mEapiRendererHelper != null) {
                    mFisheyeView.getHolder().removeCallback(mEapiRendererHelper.getSurfaceCallback());
                }
                if (mEapiRendererHelper != null) {
                    mEapiRendererHelper.destroy();
                }
                if (mFisheyeView != null && mFisheyeView.getVisibility() == View.VISIBLE) {
                    mFisheyeView.setVisibility(View.GONE);
                    mFisheyeView = null;
                }
                if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() == View.VISIBLE) {
                    mFourSplitFishView.setFishViewVisibility(View.GONE);
                    mFourSplitFishView = null;
                }
            }
        }
    }

    /**
     * 处理通道变化,切换渲染模式,以及创建对应频道的渲染帮助器实例
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void adjustRenderHelper(int[] channels) {
        // Null channels leave the existing helpers and listeners untouched.
        if (channels == null) {
            return;
        }

        // The map is reused if present but emptied, so helpers from a previous setChannels are
        // discarded here.
        if (mChannelMode == ChannelMode.SINGLE) {
            //create render functionality helper
            if (mRenderHelperMap != null) {
                mRenderHelperMap.clear();
            } else {
                mRenderHelperMap = new ConcurrentHashMap<>();
            }
            // One full-view helper draws on the TextureView and is keyed 0 rather than by its
            // channel; the second constructor argument is false here and true for the four
            // quadrant helpers.
            NormalRenderHelper helper = new NormalRenderHelper(mTextureView,false, mDeviceId);
            helper.setRenderOrientation(RenderOrientation.FULL);
            helper.setOnPlayerStateChangeListener(mListener);
            helper.setChannel(mChannels[0]);

            // removeAll drops the size listeners of earlier helpers so that only the current
            // helpers get window size changes.
            if (mTextureViewListener != null) {
                mTextureViewListener.removeAll();
                mTextureViewListener.addOnWindowSizeChangeListener(helper);
            }
            mRenderHelperMap.put(0, helper);
        } else if (mChannelMode == ChannelMode.FOUR_SPLIT) {

            //create render functionality helper
            if (mRenderHelperMap != null) {
                mRenderHelperMap.clear();
            } else {
                mRenderHelperMap = new ConcurrentHashMap<>();
            }
            // Checked after the map is cleared, so a wrong count such as three channels leaves an
            // empty map and throws IllegalArgumentException; setChannels has already set
            // FOUR_SPLIT by then and does not reach setIsRunning.
            if (mChannels.length != 4) {
                throw new IllegalArgumentException("Only support four split");
            }

            if (mTextureViewListener != null) {
                mTextureViewListener.removeAll();
            }

            // Index i picks the quadrant: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right,
            // so setChannels(7, 3, 9, 5) puts channel 9 bottom-left. Helpers are keyed by channel,
            // so a repeated channel number replaces the earlier helper in the map while its size
            // listener stays registered.
            for (int i = 0; i < 4; i++) {
                int channel = mChannels[i];
                NormalRenderHelper helper = new NormalRenderHelper(mTextureView,true, mDeviceId);
                helper.setOnPlayerStateChangeListener(mListener);
                switch (i) {
                    case 0:
                        helper.setRenderOrientation(RenderOrientation.TOP_LEFT);
                        break;
                    case 1:
                        helper.setRenderOrientation(RenderOrientation.TOP_RIGHT);
                        break;
                    case 2:
                        helper.setRenderOrientation(RenderOrientation.BOTTOM_LEFT);
                        break;
                    case 3:
                        helper.setRenderOrientation(RenderOrientation.BOTTOM_RIGHT);
                        break;
                    default:
                        break;
                }
                helper.setChannel(channel);
                if (mTextureViewListener != null) {
                    mTextureViewListener.addOnWindowSizeChangeListener(helper);
                }
                mRenderHelperMap.put(channel, helper);
            }
        }
    }

    /**
     * Capture small view screen shot
     */
    public void screenShot(String savePath, boolean saveToGallery, boolean isHighDefinition) {
        // Each show mode shoots from its own source. In NORMAL mode the helper under key 0 is
        // used; in four-split mode the map is keyed by channel, so key 0 finds a helper only if
        // channel 0 is one of the four.
        if (mShowMode == ShowMode.NORMAL) {
            if (mTextureView != null && mRenderHelperMap != null && mRenderHelperMap.size() > 0) {
                NormalRenderHelper helper = mRenderHelperMap.get(0);
                ScreenShotHelper.screenShot(helper, savePath, saveToGallery, isHighDefinition);
            }
        } else if (mShowMode == ShowMode.FISHEYE) {
            // FishMode.NORMAL shoots the single GL renderer; any other fish mode shoots the
            // four-split view's render proxy.
            if (mFishMode == FishMode.NORMAL) {
                if (mFisheyeRenderer != null) {
                    ScreenShotHelper.screenShot(mFisheyeRenderer, savePath, saveToGallery, isHighDefinition);
                }
            } else {
                if (mFourSplitFishView != null) {
                    ScreenShotHelper.screenShot(mFourSplitFishView.getRenderProxy(), savePath, saveToGallery, isHighDefinition);
                }
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.screenShot(savePath, saveToGallery);
            }
        }
    }

    /**
     * get small view screen
     */
    public Bitmap getScreenShotBitmap() {
        // Returns null when not running and in both fisheye modes; only NORMAL mode reads the
        // TextureView's current content.
        if (!isRunning()) {
            return null;
        }
        synchronized (this) {
            if (mShowMode == ShowMode.NORMAL) {
                return ScreenShotHelper.getScreenShotBitmap(mTextureView);
            }
        }
        return null;
    }

    /**
     * 显示大图
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onFigureOutFrame(String deviceId, int channel, int frameType, int videoFrameFormat,
                                 ByteBuffer byteBuffer, long timeStamp, int width, int height) {
        // Frames are dropped while not running. Rendering happens on the calling thread under the
        // object lock, while the visibility change is posted to the main thread and may apply
        // after this frame is drawn.
        synchronized (this) {
            if (isRunning()) {
                // A new main-thread post is made for every frame; once the views are in the right
                // state, the switching it does changes nothing.
                controlViewShowState();
                render(channel, width, height, byteBuffer);
            }
        }
    }

    private void render(int channel, int width, int height, ByteBuffer byteBuffer) {
        // isPlaying becomes true on each rendered frame, and within this class only stop sets it
        // back to false.
        setIsPlaying(true);

        // Any mode other than NORMAL goes to fisheyeRender, which chooses between FISHEYE and
        // EAPIL_FISHEYE.
        if (mShowMode == ShowMode.NORMAL) {
            normalRender(channel, width, height, byteBuffer);
        } else {
            fisheyeRender(channel, width, height, byteBuffer);
        }
    }

    private void normalRender(int channel, int width, int height, ByteBuffer byteBuffer) {
        if (mRenderHelperMap != null) {
            NormalRenderHelper renderHelper;
            // Single mode reads key 0 whatever channel arrives, and the channel check below then
            // drops frames from other channels; four-split mode looks up by channel directly.
            // Example: after setChannels(2), a frame for channel 2 renders and a frame for channel
            // 5 is skipped.
            if (mChannelMode == ChannelMode.SINGLE) {
                renderHelper = mRenderHelperMap.get(0);
            } else {
                renderHelper = mRenderHelperMap.get(channel);
            }

            if (renderHelper == null) {
                return;
            }

            if (renderHelper.getChannel() != channel) {
                return;
            }
            // The size is passed before each frame, so the helper always has the size of the frame
            // it is about to draw.
            renderHelper.setVideoSize(width, height);
            renderHelper.render(byteBuffer);
        }
    }

    private void fisheyeRender(int channel, int width, int height, ByteBuffer byteBuffer) {
        // The channel is not used in the fisheye modes; every frame goes to the one active helper.
        if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.render(width, height, byteBuffer);
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            // The EAPIL helper takes a byte array, so this path needs an array-backed ByteBuffer,
            // since array() throws for a direct or read-only buffer; the whole backing array is
            // passed, whatever the buffer's position and limit.
            byte[] byteArray = byteBuffer.array();
            mEapiRendererHelper.update(byteArray, width, height);
        }
    }

    /**
     * Filled by addFisheyeView according to the show mode at that time: mFisheyeHelper and
     * mFisheyeRenderer only in FISHEYE, mEapiRendererHelper in EAPIL_FISHEYE or by
     * renderEapilPictureByPath.
     */
    private FisheyeRenderHelper mFisheyeHelper;
    private EapilRenderHelper mEapiRendererHelper;
    private VelravikRenderer mFisheyeRenderer;
    private VelravikGlSurfaceView mFisheyeView;
    private FourSplitFishView mFourSplitFishView;

    public void addFisheyeView(VelravikGlSurfaceView fisheyeView, FourSplitFishView fourSplitFishView) {
        // Must follow setShowMode, since it does nothing in NORMAL mode and builds the helper for
        // whichever fisheye mode is set. Both views must be non-null in the fisheye modes, as they
        // are dereferenced without checks. Both start hidden, and fisheyeViewShow reveals the
        // right one when the first frame arrives.
        if (mShowMode == ShowMode.FISHEYE) {
            this.mFisheyeView = fisheyeView;
            this.mFourSplitFishView = fourSplitFishView;
            bindSurfaceHolderCallback(mFisheyeView);
            mFisheyeRenderer = mFisheyeView.getRenderer();
            mFisheyeView.setVisibility(View.GONE);
            mFourSplitFishView.setFishViewVisibility(View.GONE);
            // The helper receives mDeviceId as it stands now; preStart later sets the id on the
            // player but passes only the device's cut radius to this helper.
            mFisheyeHelper = new FisheyeRenderHelper(mFisheyeRenderer, mDeviceId);
            mFisheyeHelper.setFisheyeRender(mFisheyeRenderer);
            mFisheyeHelper.setFishShowMode(mFishMode);
            mFisheyeHelper.setFisheyeFourSplitRender(mFourSplitFishView.getRenderProxy());
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            this.mFisheyeView = fisheyeView;
            this.mFourSplitFishView = fourSplitFishView;
            // The GL view's renderer must be an EapilRenderer, as it is cast here; its inner
            // EapilRender object is handed to the new helper.
            mEapiRendererHelper = new EapilRenderHelper(mContext, mFisheyeView, ((EapilRenderer)(mFisheyeView.getRenderer())).getEapilRenderer());
            // The helper's own surface callback is registered on the holder, and stop removes this
            // same callback before destroying the helper.
            mFisheyeView.getHolder().addCallback(mEapiRendererHelper.getSurfaceCallback());
            mFisheyeView.setVisibility(View.GONE);
            mFourSplitFishView.setFishViewVisibility(View.GONE);
            // The device id is applied here if already known and again in preStart, so either call
            // order passes it to the helper.
            if (mDeviceId != null) {
                mEapiRendererHelper.setDeviceInfo(mDeviceId);
            }
        }
    }

    public FisheyeRenderHelper getFisheyeHelper() {
        return mFisheyeHelper;
    }

    public EapilRenderHelper getEapilHelper() {
        return mEapiRendererHelper;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    private void setIsRunning(boolean isRunning) {
        mIsRunning = isRunning;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    /**
     * render sets the flag true on every frame, so a false value set while frames flow is
     * overwritten by the next frame.
     */
    public void setIsPlaying(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
    }

    private boolean mIsPlaying = false;

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        this.mListener = listener;
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener listener) {
        // Only stored; it reaches the helpers when startOnFrameTimeOutAndTry runs, so set it
        // before that call.
        this.mOnFrameTimeOutListener = listener;
    }

    /**
     * 添加播放超时监听
     */
    public void startOnFrameTimeOutAndTry() {
        // Arms an 8 * 1000 = 8000 ms timeout on each active helper and attaches the stored frame
        // timeout listener, so the helpers must already exist from setChannels or addFisheyeView.
        // In single-channel NORMAL mode the helper under key 0 is used without a null check, so
        // the map must hold it.
        if (mShowMode == ShowMode.NORMAL) {
            if (mChannelMode == ChannelMode.SINGLE) {
                if (mRenderHelperMap != null) {
                    NormalRenderHelper helper = mRenderHelperMap.get(0);
                    helper.setOnFrameTimeOutListener(mOnFrameTimeOutListener);
                    helper.startPlayTimeoutTask(8 * 1000);
                }
            } else if (mChannelMode == ChannelMode.FOUR_SPLIT) {
                if (mRenderHelperMap != null) {
                    for (NormalRenderHelper helper : mRenderHelperMap.values()) {
                        helper.setOnFrameTimeOutListener(mOnFrameTimeOutListener);
                        helper.startPlayTimeoutTask(8 * 1000);
                    }
                }
            }
        } else if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.setOnFrameTimeOutListener(mOnFrameTimeOutListener);
                mFisheyeHelper.startPlayTimeoutTask(8 * 1000);
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.setOnFrameTimeOutListener(mOnFrameTimeOutListener);
                mEapiRendererHelper.startPlayTimeoutTask(8 * 1000);
            }
        }
    }

    /**
     * 清除帧超时监听并启动播放超时任务,不销毁帮助器.
     */
    public void startOnPlayerTimeOut() {
        // The frame listener is cleared, and a longer timeout of 25 * 1000 = 25000 ms (25 s) is
        // started. The helpers are kept.
        if (mShowMode == ShowMode.NORMAL && mChannelMode == ChannelMode.SINGLE) {
            if (mRenderHelperMap != null) {
                NormalRenderHelper helper = mRenderHelperMap.get(0);
                helper.setOnFrameTimeOutListener(null);
                //play timeout task
                helper.startPlayTimeoutTask(25 * 1000);
            }
        } else if (mShowMode == ShowMode.NORMAL && mChannelMode == ChannelMode.FOUR_SPLIT) {
            if (mRenderHelperMap != null) {
                for (NormalRenderHelper helper : mRenderHelperMap.values()) {
                    helper.setOnFrameTimeOutListener(null);
                    helper.startPlayTimeoutTask(25 * 1000);
                }
            }
        } else if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.setOnFrameTimeOutListener(null);
                mFisheyeHelper.startPlayTimeoutTask(25 * 1000);
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.setOnFrameTimeOutListener(null);
                mEapiRendererHelper.startPlayTimeoutTask(25 * 1000);
            }
        }
    }

    /**
     * Selects the rendering path for every later call; setShowMode only stores it, so switching
     * modes after addFisheyeView or setChannels neither rebuilds nor releases the helpers of the
     * old mode.
     */
    private ShowMode mShowMode = ShowMode.NORMAL;

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
    }

    private FishMode mFishMode = FishMode.NORMAL;

    public void setFishMode(FishMode mode) {
        // Reaches an existing fisheye helper at once, and reaches view visibility on the next
        // frame through fisheyeViewShow; it also picks the screenshot source.
        mFishMode = mode;
        if (mFisheyeHelper != null) {
            mFisheyeHelper.setFishShowMode(mFishMode);
        }
    }

    public FishMode getFishMode() {
        return mFishMode;
    }

    private void controlViewShowState() {
        // View visibility may only change on the UI thread, while frames arrive on the caller's
        // thread, so the switch is posted to the main looper. The mode is read when the runnable
        // runs, not when it is posted.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mShowMode == ShowMode.NORMAL) {
                    normalViewShow();
                } else if (mShowMode == ShowMode.FISHEYE || mShowMode == ShowMode.EAPIL_FISHEYE) {
                    fisheyeViewShow();
                }
            }
        });
    }

    private void fisheyeViewShow() {
        // The TextureView is hidden in both fisheye modes. FishMode.NORMAL shows the single GL
        // view and hides the four-split view; any other fish mode does the reverse.
        if (mTextureView != null && mTextureView.getVisibility() != View.GONE) {
            mTextureView.setVisibility(View.GONE);
        }

        if (mFishMode == FishMode.NORMAL) {
            if (mFisheyeView != null && mFisheyeView.getVisibility() != View.VISIBLE) {
                mFisheyeView.setVisibility(View.VISIBLE);
            }
            if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() == View.VISIBLE) {
                mFourSplitFishView.setFishViewVisibility(View.GONE);
            }
        } else {
            if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() != View.VISIBLE) {
                mFourSplitFishView.setFishViewVisibility(View.VISIBLE);
            }
            if (mFisheyeView != null && mFisheyeView.getVisibility() == View.VISIBLE) {
                mFisheyeView.setVisibility(View.GONE);
            }
        }
    }

    private void normalViewShow() {
        // Shows the TextureView and hides both fisheye views; each check skips the call when the
        // view is already in the wanted state.
        if (mTextureView != null && mTextureView.getVisibility() != View.VISIBLE) {
            mTextureView.setVisibility(View.VISIBLE);
        }
        if (mFisheyeView != null && mFisheyeView.getVisibility() != View.GONE) {
            mFisheyeView.setVisibility(View.GONE);
        }
        if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() != View.GONE) {
            mFourSplitFishView.setFishViewVisibility(View.GONE);
        }
    }

    /**
     * 设备预开始
     */
    public synchronized boolean preStart(boolean moreLookHorizon, String deviceId) {
        // In EAPIL_FISHEYE the helper is started, so addFisheyeView must have created it. In
        // FISHEYE the cut radius comes from the cached Device, and nothing is applied when the
        // cache has no entry for the id. The result is true on every path.
        mDeviceId = deviceId;

        if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            mEapiRendererHelper.start();
            if (mDeviceId != null) {
                mEapiRendererHelper.setDeviceInfo(mDeviceId);
            }
        } else if (mShowMode == ShowMode.FISHEYE) {
            Device device = DeviceCache.getInstance().getDevice(mDeviceId);
            if (device != null) {
                mFisheyeHelper.setFisheyeCutRadius(device.getFisheyeCutRadius());
            }
        }
        return true;
    }

    public void renderEapilPictureByPath(Context context, GLSurfaceView surfaceView, String picturePath) {
        // Builds a fresh EapilRender and helper on the given surface to draw a still picture from
        // a file; it replaces mEapiRendererHelper, so stop, screenShot and the timeout methods
        // then act on this picture helper.
        EapilRender eapilRender = new EapilRender(context);
        mEapiRendererHelper = new EapilRenderHelper(context, surfaceView, eapilRender);
        mEapiRendererHelper.renderPicture(picturePath);
    }

    private String mDeviceId;

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        // Only stores the id; helpers built earlier keep the id they were given, while
        // adjustRenderHelper and addFisheyeView read the current value when they run.
        this.mDeviceId = deviceId;
    }

    /**
     * Applies only in single-channel mode, to the helper under key 0; four-split mode and the
     * fisheye modes ignore the call. Synchronized, so it cannot interleave with a frame being
     * rendered in onFigureOutFrame.
     */
    public synchronized void setDragAndScaleBound(boolean canDrag, PointF maxPointF, PointF minPointF, float maxScaleRate) {
        if (mRenderHelperMap != null) {
            if (mChannelMode == ChannelMode.SINGLE) {
                NormalRenderHelper helper = mRenderHelperMap.get(0);
                helper.setDragAndScaleBound(canDrag, maxPointF, minPointF, maxScaleRate);
            }
        }
    }

    /**
     * Set by createFileIfNotExists only when it created a new file; writeDataIntoFile takes its
     * target as an argument instead.
     */
    private File mFile = null;
    /**
     * Counts writes by writeDataIntoFile; once it reaches one, further writes are skipped for the
     * life of this player.
     */
    private int writeTime = 0;

    public void createFileIfNotExists(int channel, int frameType) {
        // The name comes from channel and frame type, e.g. channel 2 and frame type 1 give
        // video_2_1 at the root of external storage. If the file already exists or creation
        // throws, mFile keeps its old value.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "video_" + channel + "_" + frameType);
        if (!file.exists()) {
            try {
                file.createNewFile();
                mFile = file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void writeDataIntoFile(File file, byte[] data) {
        if (file != null) {
            // Only the first call with a non-null file writes; the counter is incremented before
            // the write, so a failed write also uses up the single attempt.
            if (writeTime == 1) {
                return;
            }
            writeTime ++;
            try {
                // A FileOutputStream without append replaces any previous content of the file.
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bao = new BufferedOutputStream(fos);
                bao.write(data);
                bao.flush();
                bao.close();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method and the three below have empty bodies, so calling them changes no player state.
     */
    public void pause() {
    }

    public void resume() {
    }
    public void fishEyeHide() {
    }
    public void useBuffer(boolean bool){
    }
}
