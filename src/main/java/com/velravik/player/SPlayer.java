/*
 * Turns a source object into playable panes: setSource wraps it in a DataSource, tags it with a
 * DataType and hands it to the ContentController. bindScreen builds the WindowController grid,
 * plus either one VelravikPlayer per pane or, for the LocalRecord layout, a single MediaPlayer.
 * Play, stop, audio, talk, capture and seek calls resolve a UniqueId to a list index, then to that
 * pane's player, before the ContentController acts on it. State changes come back through an inner
 * listener that updates pane overlays, stops timed-out panes and relays to the public listeners.
 * Touch, click and layout callbacks from the window controller drive selection, split and
 * integrate switching, channel changes, PTZ commands and drag or scale. bindScreen and setSource
 * must both run before most other calls, since many methods read mWindowController, mDataSource or
 * mContentController without null checks.
 */
package com.velravik.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.velravik.player.content.ContentController;
import com.velravik.player.content.DataSource;
import com.velravik.player.content.DataType;
import com.velravik.player.content.MediaController;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.content.VideoController;
import com.velravik.player.entity.Channel;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannel;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnFishHandle;
import com.velravik.player.listener.OnFishModeChangedListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.listener.OnScreenSelectListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.Attacher;
import com.velravik.player.window.ScreenBit;
import com.velravik.player.window.ScreenType;
import com.velravik.player.window.TouchEventHandler;
import com.velravik.player.window.WindowController;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.sdk.helper.EapilInstance;
import com.velravik.video.sdk.helper.EapilRenderHelper;
import com.velravik.video.sdk.helper.FisheyeRenderHelper;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.velravik.video.sdk.player.FishMode;
import com.velravik.video.sdk.player.ShowMode;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.velravik.video.view.opengl.GlSurfaceCallback;
import com.galvotra.fisheye.render.FishEyeRender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SPlayer 播放器
 * setSource 设置播放数据源
 * startVideo 根据UniqueId播放单个
 * startGroup 根据传入组序号播放多个
 * stop 根据UniqueId停止播放单个
 * bindScreen 绑定播放容器的大小，即查看模式的数量
 * updateWindow 当查看模式改变时，可调用该方法刷新容器显示
 * setCameraOrientation 设置摄像器方向
 * setOnMediaStateChangedListener 设置视频、音频等媒体的状态监听器
 */


public class SPlayer extends Attacher implements ContentController.OnPlayingNotifyCallback {

    /**
     * Static, so the flag is shared by every SPlayer instance. When it is false, changeChannel
     * does not forward the switch to the ContentController, and it redraws the layout with
     * needLoading set to false.
     */
    public static boolean needUpdateDeviceChannel = true;//是否需要更新摄像头的通道号
    private String TAG = "SPlayer";


    /**
     * Created only by setupMediaPlayer for the LocalRecord layout. getPlayer returns it in place
     * of a VelravikPlayer whenever the source's DataType is Local.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Created once, by the first setSource call. Methods such as setCloudRecordStorageType,
     * setAudioDataCallback and setFishEyeRender dereference it without a check, so they need
     * setSource to have run first.
     */
    private ContentController mContentController;
    /**
     * Replaced with a new instance, which is added as a child view, on each bindScreen call. All
     * click, touch, layout and overlay work goes through the current instance.
     */
    private WindowController mWindowController;

    private DataSource mDataSource;

    /**
     * Holds one player per pane, in pane order. getDanaPlayer maps a data index onto this list by
     * layout type.
     */
    private List<VelravikPlayer> mVelravikPlayersContainer;
    /**
     * Optional external GL view from setFishView. It is read only in setupMediaPlayer, where a
     * non-null value makes the MediaPlayer draw into it instead of pane 0's TextureView.
     */
    private VelravikGlSurfaceView mFGlSurfaceView;

    /**
     * Passed to TouchEventHandler.transformPTZ_AB to rotate gesture directions before a PTZ
     * command is sent. It is overwritten by syncFlips results and, for Device sources, by the
     * selected device's flip type on each PTZ gesture.
     */
    private FlipType mCameraOrientation = FlipType.UPRIGHT; //镜头方向
    /**
     * Holds an int[] for Channel sources and an int[][] for MultiChannel sources. Readers cast it
     * to match the current type, so a value from one type must not stay in place when the other
     * type is in use.
     */
    private Object cachedChannels;

    //录像
    private CloudRecordPlayback mCloudPlayer;
    /**
     * Set by bindScreen. getDanaPlayer, split, isInScreen, startGroup, stopGroup and
     * getCurrentSelectIndex call getScreenNum on it, so those calls need bindScreen to have run.
     */
    private ScreenType mScreenType;


    /**
     * The value holds only until the next PTZ gesture on a Device source, or the next syncFlips
     * response, replaces it.
     */
    public void setCameraOrientation(FlipType cameraOrientation) {
        this.mCameraOrientation = cameraOrientation;
    }


    /**
     * Receives the video state from notifyVideoStateChanged, plus the audio, capture, talk and
     * record states relayed by the inner listener. It also gets the STOP_FAIL and START_FAIL
     * reports sent directly when an id has no index.
     */
    private OnMediaStateChangedListener mOnMediaStateChangedListener;

    public OnMediaStateChangedListener getOnMediaStateChangedListener() {
        return mOnMediaStateChangedListener;
    }

    public void setOnMediaStateChangedListener(
            OnMediaStateChangedListener onMediaStateChangedListener) {
        mOnMediaStateChangedListener = onMediaStateChangedListener;
    }


    private OnFishModeChangedListener mOnFishModeChangedListener;

    public void setOnFishModeChangedListener(
            OnFishModeChangedListener onFishModeChangedListener) {
        mOnFishModeChangedListener = onFishModeChangedListener;
    }

    /**
     * 播放发生超时的监听
     */
    private OnConnectListener mOnConnectListener;

    public OnConnectListener getOnConnectListener() {
        return mOnConnectListener;
    }

    public void setOnConnectListener(OnConnectListener onConnectListener) {
        mOnConnectListener = onConnectListener;
    }


    /**
     * 屏幕被选中的监听
     */
    private OnScreenSelectListener mOnScreenSelectListener;

    public OnScreenSelectListener getOnScreenSelectListener() {
        return mOnScreenSelectListener;
    }

    public void setOnScreenSelectListener(
            OnScreenSelectListener onScreenSelectListener) {
        mOnScreenSelectListener = onScreenSelectListener;
    }

    private OnSingleClickListener mOnSingleClickListener;

    public OnSingleClickListener getOnSingleClickListener() {
        return mOnSingleClickListener;
    }

    public void setOnSingleClickListener(
            OnSingleClickListener onSingleClickListener) {
        mOnSingleClickListener = onSingleClickListener;
    }

    private OnDoubleClickListener mOnDoubleClickListener;

    public OnDoubleClickListener getOnDoubleClickListener() {
        return mOnDoubleClickListener;
    }

    public void setOnDoubleClickListener(
            OnDoubleClickListener onDoubleClickListener) {
        mOnDoubleClickListener = onDoubleClickListener;
    }

    /**
     * Registered on the ContentController by setSource. For video, it reports the state, notifies
     * the public listener first, and only then updates the pane overlays. The public callback
     * therefore runs before a timed-out pane is stopped.
     */
    private OnMediaStateChangedListener mInnerOnMediaStateChangedListener = new OnMediaStateChangedListener() { //播放器内部的监听器
        @Override
        public void onVideoStateChanged(UniqueId id, MediaState mediaState) {
            LogUtil.e(TAG, id + "\t" + "mediaState: " + mediaState);

            LogUtil.d("showVideoState", "onVideoStateChanged mediaState = " + mediaState);
            AnalysisSentter.reportVideoState(getContext(), id, mediaState);
            LogUtil.d("showVideoState", "notifyVideoStateChanged currentTime = " + System.currentTimeMillis());
            // notifyVideoStateChanged also starts a flip sync when the state is RUNNING.
            notifyVideoStateChanged(id, mediaState);//通知加载停止以及连接超时的状态

            LogUtil.d("showVideoState", "handleVideoStateChanged currentTime = " + System.currentTimeMillis());
            handleVideoStateChanged(id, mediaState); //通知开始播放以及播放超时的状态
        }

        // RUNNING hides the loading overlays. TIME_OUT, START_FAIL and DIS_CONNECTED are all
        // handled as a timeout. Any other state changes nothing here.
        public void handleVideoStateChanged(UniqueId id, MediaState mediaState) {
            if (mediaState == MediaState.RUNNING) {
                handleOnPlaying(id);
            } else if (mediaState == MediaState.TIME_OUT || mediaState == MediaState.START_FAIL || mediaState == MediaState.DIS_CONNECTED) {
                handleOnTimeout(id);
            }
        }

        public void handleOnTimeout(UniqueId id) {
            LogUtil.d("Timeout", "timeout:" + id);
            // 单屏和四屏播放 自动停止
            if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
                stop(id, false, false, true);
                notifyScreenBitTimeout(id);//通知显示VideoView下的响应布局
                notifySplayerTimeout(id);//通知显示VideoView上的响应布局
            }
        }

        public void handleOnPlaying(UniqueId id) {
            notifyScreenBitOnPlaying(id);//隐藏VideoView下的响应布局
            notifySplayerOnPlaying();//隐藏VideoView上的响应布局
        }

        @Override
        public void onAudioStateChanged(UniqueId id, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.onAudioStateChanged(id, mediaState);
            }
        }

        @Override
        public void onCaptureStateChanged(UniqueId id, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.onCaptureStateChanged(id, mediaState);
            }
        }

        @Override
        public void onTalkStateChanged(UniqueId id, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.onTalkStateChanged(id, mediaState);
            }
        }

        @Override
        public void onVideoRecordStateChanged(UniqueId id, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.onVideoRecordStateChanged(id, mediaState);
            }
        }
    };
    /**
     * In the Four layout, a tap selects the pane with the flag set to the inverse of the integrate
     * state: split view marks the pane selected, integrated view clears the mark. The public
     * single-click listener is called in every layout, whether or not a selection happened.
     */
    private OnSingleClickListener mInnerOnSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View screenBit) {
            if (mScreenType == ScreenType.Four) {
                notifySelectedChanged((ScreenBit) screenBit, !mWindowController.isIntegrate());//更改被选中的窗格
            } else if (mScreenType == ScreenType.MultiChannel) {

            }
            if (mOnSingleClickListener != null) {
                mOnSingleClickListener.onSingleClick(screenBit);
            }
        }
    };

    /**
     * Called by the window controller when the view switches between single and multi picture.
     * Channel sources use the passed flag, while MultiChannel sources read
     * mWindowController.isIntegrate(). Single picture builds an id from the divider cover's
     * selected channel. Multi picture restores the cached selection, for example {1,2,3,4} for a
     * Channel source.
     */
    private OnChangeSourceListener mOnChangeSourceListener = new OnChangeSourceListener() {
        @Override
        public void onChange(boolean isIntegrate) {
            if (mScreenType == ScreenType.Channel) {
                LogUtil.d("changeChannel", "isIntegrate: " + isIntegrate);
                if (isIntegrate) {// 单画面
                    if (mWindowController.getMultiDividerCover() != null) {
                        changeChannel(new UniqueId.ChannelNumber(new int[]{mWindowController.getMultiDividerCover().getSelectedChannel()}));
                    }
                } else {// 多画面
                    // The cast needs cachedChannels to hold an int[], which changeChannel or
                    // cacheIfChannels stores for Channel sources.
                    changeChannel(new UniqueId.ChannelNumber((int[]) cachedChannels));
                }
            } else if (mScreenType == ScreenType.MultiChannel) {
                if (mWindowController.isIntegrate()) {// 单画面
                    if (mWindowController.getMultiDividerCover() != null) {
                        changeChannel(new UniqueId.MultiChannelNumber(new int[][]{{mWindowController.getMultiDividerCover().getSelectedChannel()}}));
                    }
                } else {// 多画面
                    changeChannel(new UniqueId.MultiChannelNumber((int[][]) cachedChannels));
                }
            }
        }
    };

    /**
     * Toggles between split and integrated views for the Four, Channel and MultiChannel layouts.
     * In Four, the tapped pane must map to a data entry first, because notifySelectedChanged
     * returns false for an empty pane and that ends the gesture. The public listener is called
     * only when the selected index lies inside the data count.
     */
    private OnDoubleClickListener mInnerOnDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onDoubleClick(View screenBit) {
            if (mScreenType == ScreenType.Four || mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) {
                // 四屏才需要考虑 是否有选中当前分屏
                if (mScreenType == ScreenType.Four) {
                    if (!notifySelectedChanged((ScreenBit) screenBit, true)) {
                        return;
                    }
                }
                if (mWindowController.isIntegrate()) {// 单画面
                    split();
                    if (mOnDoubleClickListener != null && mDataSource != null && mDataSource.getCount() > mDataSource.getCurrentSelectedIndex()) {
                        mOnDoubleClickListener.onDoubleClick(screenBit);
                    }
                } else {// 多画面
                    integrate();
                    if (mOnDoubleClickListener != null && mDataSource != null && mDataSource.getCount() > mDataSource.getCurrentSelectedIndex()) {
                        mOnDoubleClickListener.onDoubleClick(screenBit);
                    }
                }
            }
        }
    };

    /**
     * 录像回放的流传输方式
     */
    public void setCloudRecordStorageType(CloudRecordStorageType cloudRecordStorageType) {
        // The value is stored locally and also forwarded, so this needs setSource to have created
        // the ContentController.
        mCloudRecordStorageType = cloudRecordStorageType;
        mContentController.setCloudRecordStorageType(cloudRecordStorageType);
    }

    private CloudRecordStorageType mCloudRecordStorageType = CloudRecordStorageType.FILE_STORAGE;

    public SPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPlayer(Context context) {
        super(context);
    }

    /**
     * 设置播放器内部监听器
     */
    private void setInnerListeners() {
        mWindowController.setOnSingleClickListener(mInnerOnSingleClickListener);
        mWindowController.setOnDoubleClickListener(mInnerOnDoubleClickListener);
        mWindowController.setOnScreenTouchListener(mInnerOnScreenTouchListener);
        mWindowController.setOnWindowUpdateListener(mInnerOnWindowUpdateListener);
        mWindowController.setOnChangeSourceListener(mOnChangeSourceListener);
        mWindowController.setOnConnectListener(mInnerOnConnectListener);
    }

    /**
     * 当播放时发生了连接超时的状态，则发生此回调进行重连的监听
     */
    private OnConnectListener mInnerOnConnectListener = new OnConnectListener() {
        @Override
        public void onTimeout(int index) {
            if (mOnConnectListener != null) {
                mOnConnectListener.onTimeout(index);
            }
        }

        // Rebuilds the UniqueId from the data entry at index and restarts the video with the
        // loading overlay shown. Device, Cloud and Sd sources restart. Channel, MultiChannel and
        // Local sources do not restart here, but the public onRetry is still called for them.
        @Override
        public void onRetry(int index) {
            if (mDataSource.getDataType() == DataType.Device) {
                Device device = (Device) mDataSource.get(index);//根据位置获取
                UniqueId.DeviceId uniqueId = new UniqueId.DeviceId(device.getDeviceId());
                startVideo(uniqueId);
            } else if (mDataSource.getDataType() == DataType.Cloud) {
                CloudRecordPlayInfo cloudRecordPlayInfo = (CloudRecordPlayInfo) mDataSource.get(index);
                if (cloudRecordPlayInfo != null) {
                    UniqueId.CloudId uniqueId = new UniqueId.CloudId(cloudRecordPlayInfo.getId());
                    startVideo(uniqueId);
                }
            } else if (mDataSource.getDataType() == DataType.Sd) {
                SdRecord sdRecord = (SdRecord) mDataSource.get(index);
                // 再次播放已经之前相同视频片段, 为了重新获取播放码流
                if (sdRecord != null) {
                    UniqueId.SdId uniqueId = new UniqueId.SdId(sdRecord.getId());
                    startVideo(uniqueId);
                }
            }
            if (mOnConnectListener != null) {
                mOnConnectListener.onRetry(index);
            }
        }
    };


    public ScreenType getScreenType() {
        return mScreenType;
    }


    /**
     * Read by bindScreen when it builds the WindowController, so a value set before bindScreen
     * still takes effect.
     */
    private float mAspectRatio = 1.5f; //默认长宽比
    /**
     * The width and height proportions default to 1.0. They are passed to the WindowController
     * constructor and again in initWindow.
     */
    private float mWidthProportion = 1.0f;
    private float mHeightProportion = 1.0f;


    private void initWindow() {
        // The window fills the SPlayer and is centred. Its own size inside that is governed by the
        // proportions set on the next call.
        FrameLayout.LayoutParams window_param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window_param.gravity = Gravity.CENTER;
        mWindowController.setLayoutParams(window_param);
        mWindowController.setProportion(mWidthProportion, mHeightProportion);
    }

    public void updateWindow() {
        mWindowController.update();
    }


    private void setupDanaPlayer() {
        // One VelravikPlayer per cell. Cell i uses the TextureView and GL view at position i, so
        // both view lists must be as long as the screens list.
        int cellNum = mWindowController.getScreensContainer().size();
        mVelravikPlayersContainer = new ArrayList<>(cellNum);
        for (int i = 0; i < cellNum; i++) {
            VelravikPlayer player = new VelravikPlayer(getContext(), mWindowController.getSurfaceViewContainer().get(i),
                    (VelravikGlSurfaceView) mWindowController.getGlSurfaceViewsContainer().get(i));
            mVelravikPlayersContainer.add(player);
            setInnerListeners();
        }
    }

    /**
     * Needs setSource to have run, because the render object goes straight to the
     * ContentController.
     */
    public void setFishEyeRender(FishEyeRender fishEyeRender) {
        mContentController.setFishEyeRender(fishEyeRender);
    }


    public void setFishView(VelravikGlSurfaceView fGlSurfaceView) {
        // Must be called before bindScreen(LocalRecord), since setupMediaPlayer reads this field
        // only once, at bind time.
        this.mFGlSurfaceView = fGlSurfaceView;
    }

    /**
     * 配置 MediaPlayer 播放本地文件
     */
    private void setupMediaPlayer() {

        // Local files play through the platform MediaPlayer and not through a VelravikPlayer.
        // getPlayer returns this object for Local sources.
        mMediaPlayer = new MediaPlayer();
        // Without an external view, pane 0's GL view is hidden and the video goes to pane 0's
        // TextureView. A Surface is wrapped around its SurfaceTexture once that becomes available.
        // Returning false from onSurfaceTextureDestroyed tells TextureView that the app, not the
        // view, releases the SurfaceTexture.
        if (mFGlSurfaceView == null) {
            //视频显示
            mWindowController.getGlSurfaceViewsContainer().get(0).setVisibility(GONE);

            TextureView mCenterPreviewTextureView =
                    mWindowController.getSurfaceViewContainer().get(0);
            mCenterPreviewTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    Surface s = new Surface(surface);
                    mMediaPlayer.setSurface(s);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } else {
            // With an external view, pane 0's own GL view is hidden and the external view is
            // inserted in pane 0. The MediaPlayer gets its holder when the surface is created.
            mWindowController.getGlSurfaceViewsContainer().get(0).setVisibility(GONE);
            mWindowController.addFishView(0, mFGlSurfaceView);
            mFGlSurfaceView.setSurfaceCallBack(new GlSurfaceCallback() {
                @Override
                public void surfaceCreated() {
                    mMediaPlayer.setDisplay(mFGlSurfaceView.getHolder());
                }

                @Override
                public void surfaceChanged(int width, int height) {

                }

                @Override
                public void surfaceDestroyed() {

                }
            });
        }

    }


    //X 3D VR 模式
    public void setCameraOrientation(UniqueId uniqueId, EapilInstance.CameraOrientation cameraOrientation) {
        // Each 3D VR call resolves the id to a player through getEapilRenderHelper. A null helper
        // turns the call into a no-op.
        EapilRenderHelper eapilHelper = getEapilRenderHelper(uniqueId);
        if (eapilHelper != null) {
            eapilHelper.setCameraOrientation(cameraOrientation);
        }
    }

    public void changeRotateVR(UniqueId uniqueId, float x, float y, float z) {
        EapilRenderHelper eapilHelper = getEapilRenderHelper(uniqueId);
        if (eapilHelper != null) {
            eapilHelper.changeRotateVR(x, y, z);
        }
    }

    /**
     * The id is mapped to a data index, and the index to a pane player through getDanaPlayer. The
     * helper is returned as the player gives it, so callers check it for null.
     */
    public EapilRenderHelper getEapilRenderHelper(UniqueId uniqueId) {
        VelravikPlayer player = getDanaPlayer(findIndexById(uniqueId));
        return player.getEapilHelper();
    }

    public void setFishMode(UniqueId uniqueId, EapilRenderHelper.EapilMode mode) {
        EapilRenderHelper eapilHelper = getEapilRenderHelper(uniqueId);
        Log.d("renderMode", "Splay mode = " + mode + "; eapilRenderHelper != null : " + (eapilHelper != null));
        if (eapilHelper != null) {
            Log.d("renderMode", "Splay mode = " + mode);
            eapilHelper.changeMode(mode);
        }
    }

    /**
     * Returns null when the player has no Eapil helper, so callers must handle a null mode.
     */
    public EapilRenderHelper.EapilMode getFishMode(UniqueId uniqueId) {
        EapilRenderHelper eapilHelper = getEapilRenderHelper(uniqueId);
        if (eapilHelper != null) {
            return eapilHelper.getCurrentMode();
        }
        return null;
    }


    //鱼眼模式
    public void setFishEyeOrientation(UniqueId uniqueId, FishEyeRender.DisplayScene orientation) {
        // Each fisheye method uses the same pattern: id to index to player, then the player's
        // fisheye helper, and nothing is done when the helper is null.
        FisheyeRenderHelper fisheyeRenderHelper = getDanaPlayer(findIndexById(uniqueId)).getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            fisheyeRenderHelper.setFishEyeOrientation(orientation);
        }
    }

    /**
     * Falls back to DOME_VERTICAL when the player has no fisheye helper.
     */
    public FishEyeRender.DisplayScene getFishEyeOrientation(UniqueId uniqueId) {
        FisheyeRenderHelper fisheyeRenderHelper = getDanaPlayer(findIndexById(uniqueId)).getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            return fisheyeRenderHelper.getFishEyeOrientation();
        }
        return FishEyeRender.DisplayScene.DOME_VERTICAL;
    }

    /**
     * Returns null when the player has no fisheye helper.
     */
    public String getCurrConfigText(UniqueId uniqueId) {
        FisheyeRenderHelper fisheyeRenderHelper = getDanaPlayer(findIndexById(uniqueId)).getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            return fisheyeRenderHelper.getCurrConfigText();
        }
        return null;
    }

    public void setFishConfigure(UniqueId uniqueId, FishEyeRender.DataSourceType dataSourceType, FishEyeRender.FishConfigure fishConfigure) {
        FisheyeRenderHelper fisheyeRenderHelper = getDanaPlayer(findIndexById(uniqueId)).getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            fisheyeRenderHelper.setFishConfigure(dataSourceType, fishConfigure);
        }

    }

    public void setFishConfigure(UniqueId uniqueId, FishEyeRender.DataSourceType dataSourceType, String configJson) {
        FisheyeRenderHelper fisheyeRenderHelper = getDanaPlayer(findIndexById(uniqueId)).getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            fisheyeRenderHelper.setFishConfigure(dataSourceType, configJson);
        }
    }


    public void setFishCameraType(UniqueId uniqueId, FishEyeRender.CameraType cameraType) {
        FisheyeRenderHelper fisheyeRenderHelper = getDanaPlayer(findIndexById(uniqueId)).getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            fisheyeRenderHelper.setCameraType(cameraType);
        }
    }

    public void setFourSplitAngleConfig(UniqueId uniqueId, String angleConfig){
        FisheyeRenderHelper fisheyeRenderHelper = getDanaPlayer(findIndexById(uniqueId)).getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            fisheyeRenderHelper.setFourSplitAngleConfig(angleConfig);
        }
    }

    /**
     * Returns an empty string, not null, when the player has no fisheye helper.
     */
    public String getFourSplitAngleConfig(UniqueId uniqueId){
        FisheyeRenderHelper fisheyeRenderHelper = getDanaPlayer(findIndexById(uniqueId)).getFisheyeHelper();
        if (fisheyeRenderHelper != null) {
            return fisheyeRenderHelper.getFourSplitAngleConfig();
        }
        return "";
    }


    public float getWindowWidth() {
        return mWindowController.getWindowWidth();
    }

    public float getWindowHeight() {
        return mWindowController.getWindowHeight();
    }


    /**
     * After splitting, the Four layout marks every pane past the data count as having no data. For
     * example, with 2 entries and 4 panes, panes 2 and 3 get notifyScreenNoData. This reads
     * mDataSource, so the Four layout needs a source first.
     */
    public void split() {
        mWindowController.split();
        if (mScreenType == ScreenType.Four) {
            int sourceCount = mDataSource.getCount();
            if (sourceCount < mScreenType.getScreenNum()) {
                for (int i = sourceCount; i < mScreenType.getScreenNum(); i++) {
                    notifyScreenNoData(i);
                }
            }
        }
    }

    /**
     * Toggles the selected entry's player. FOUR_SPLIT becomes NORMAL, and any other mode becomes
     * FOUR_SPLIT. The listener receives the new mode.
     */
    public void changeFishMode() {
        VelravikPlayer player = getDanaPlayer(getCurrentSelectedIndex());
        if (player.getFishMode() == FishMode.FOUR_SPLIT) {
            player.setFishMode(FishMode.NORMAL);
            if (mOnFishModeChangedListener != null) {
                mOnFishModeChangedListener.onFishModeChanged(FishMode.NORMAL);
            }
        } else {
            player.setFishMode(FishMode.FOUR_SPLIT);
            if (mOnFishModeChangedListener != null) {
                mOnFishModeChangedListener.onFishModeChanged(FishMode.FOUR_SPLIT);
            }
        }
    }

    public void changeFishMode(FishMode fishMode) {
        VelravikPlayer player = getDanaPlayer(getCurrentSelectedIndex());
        player.setFishMode(fishMode);
        if (mOnFishModeChangedListener != null) {
            mOnFishModeChangedListener.onFishModeChanged(fishMode);
        }


    }

    /**
     * Reads the mode from the player that getDanaPlayer maps the selected index to, so it reflects
     * the shared player 0 in the One, Channel and MultiChannel layouts.
     */
    public FishMode getFishMode() {
        VelravikPlayer player = getDanaPlayer(getCurrentSelectedIndex());
        return player.getFishMode();
    }


    public void notifyScreenNoData(int index) {
        mWindowController.notifyScreenNoData(index);
    }

    /**
     * The selected data index is turned into a pane index by the window controller, and that pane
     * is enlarged. Nothing happens when there is no source or when the selected index is at or
     * past the data count.
     */
    public void integrate() {
        if (mDataSource != null && mDataSource.getCount() > mDataSource.getCurrentSelectedIndex()) {
            int integrateIndex = mWindowController.getScreenIndex(mDataSource.getCurrentSelectedIndex());
            int playersNum = mVelravikPlayersContainer.size();
            for (int j = 0; j < playersNum; j++) {
            }
            mWindowController.integrate(integrateIndex);
        }
    }

    public void integrate(UniqueId uniqueId) {
        // The pane comes from the id's own index instead of the current selection. The count check
        // is the only guard on that index.
        int allIndex = findIndexById(uniqueId);
        if (mDataSource.getCount() > allIndex) {
            int integrateIndex = mWindowController.getScreenIndex(allIndex);
            int playersNum = mVelravikPlayersContainer.size();
            for (int j = 0; j < playersNum; j++) {
            }
            mWindowController.integrate(integrateIndex);
        }
    }


    /**
     * 1.0 获取数据源
     *
     * @param source
     */
    public void setSource(Object source) {
        // The controller must exist first, because buildDataSource hands it the new DataSource.
        // The DataType is set afterwards on that same DataSource object, and the inner media
        // listener is registered last.
        LogUtil.d(TAG, "setSource");
        setupContentController();
        buildDataSource(source);
        LogUtil.d(TAG, "discDataType");
        discDataType();
        LogUtil.d(TAG, "setInnerMediaListener");
        setInnerMediaListener();
    }

    private void setInnerMediaListener() {
        mContentController.setOnMediaStateChangedListener(mInnerOnMediaStateChangedListener);
    }

    /**
     * 2.1 处理有效化数据源
     *
     * @param source
     */
    private void buildDataSource(Object source) {
        // Each accepted shape becomes a list. Combined record and device objects also hand their
        // device to the controller, after the list is built, because setPlayDevice reads the new
        // source's content class. Any other object leaves mDataSource as it was before this call.
        if (source instanceof List) { //通用数据 录像 channel cloudRecord  接口调用多个一起尽可能放改类
            setupListSource((List) source);
        } else if (source instanceof Device) { //设备 //IPCDevice  直播
            setupDeviceSource(source);
        } else if (source instanceof CloudRecordDevice) { // 云存储回放
            CloudRecordDevice cloudRecordDevice = (CloudRecordDevice) source;
            setupListSource(cloudRecordDevice.getCloudRecordPlayInfos());
            setPlayDevice(cloudRecordDevice.getDevice());
        } else if (source instanceof SdRecordDevice) { // SD卡存储回放
            SdRecordDevice sdRecordDevice = (SdRecordDevice) source;
            setupListSource(sdRecordDevice.getSdRecords());
            setPlayDevice(sdRecordDevice.getDevice());
        } else if (source instanceof MultiChannelDevice) { // NVR 多通道播放  单屏
            MultiChannelDevice multiChannelDevice = (MultiChannelDevice) source;
            // The initial list is built from the matrix with zero width and height.
            // notifyMultiLayout later rebuilds it with Window_2's real size once layout has run.
            setupListSource(Utils.multiGroup(multiChannelDevice.getMatrix(), 0, 0));
            setPlayDevice(multiChannelDevice.getDevice());
            notifyMultiLayout(multiChannelDevice.getMatrix(), true);// 传入绑定的窗口id 然后显示view

        } else if (source instanceof ChannelDevice) { // 多屏播放 没有选择通道 按顺序播放
            ChannelDevice channelDevice = (ChannelDevice) source;
            List<Channel> channelList = channelDevice.getChannels();
            setupListSource(channelList);
            setPlayDevice(channelDevice.getDevice());
            // layoutChannel draws a grid only when the device has more than one channel.
            layoutChannel(channelList, true);
        } else if (source instanceof LocalRecord) { // 本地文件播放
            // A LocalRecord becomes a one-element list, so it always sits at index 0.
            setupListSource(Arrays.asList(source));
        }
        mContentController.setSource(mDataSource, getContext().getApplicationContext());
    }

    /**
     * The cloud player is created once, when the source's content class is CloudRecordPlayInfo or
     * one of its supertypes. Later calls reuse it.
     */
    public void setPlayDevice(Device device) {
        mContentController.setPlayDevice(device);
        // 云录像回放时需要额外创建云播放器
        if (Utils.getContentClass(mDataSource.getSource()).isAssignableFrom(CloudRecordPlayInfo.class)
                && mCloudPlayer == null) {
            mCloudPlayer = new CloudRecordPlayback();
            mContentController.setCloudPlay(mCloudPlayer);
        }
    }

    /**
     * 4个相同设备多通道播放
     *
     * @param channels
     */
    private void layoutChannel(List<Channel> channels, boolean needLoading) {
        if (channels.size() > 1) {
            int[][] matrix = new int[2][2];//2X2
            for (int i = 0; i < 4; i++) {
                if (i >= channels.size()) {
                    matrix[i / 2][i % 2] = i + 100;
                } else {
                    matrix[i / 2][i % 2] = channels.get(i).getChannel();
                }
            }
            notifyMultiLayout(matrix, needLoading);
        }
    }

    /**
     * 根据 接口返回属性 显示相应的视图
     * 并显示loading菊花转载
     *
     * @param matrix
     */
    private void notifyMultiLayout(final int[][] matrix, final boolean needLoading) {
        // Drawing waits for the next global layout so that Window_2 has a measured width and
        // height. The listener removes itself first, so it runs once per call. requestLayout then
        // forces the layout pass.
        mWindowController.addOnWindowLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWindowController.getWindow_2().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                notifyMultiChannelChanged(matrix, needLoading);
            }
        });
        mWindowController.requestLayout();

    }

    /**
     * Only MultiChannel sources replace their data list with the resized entries. The grid is
     * drawn in every case. Pane 0's loading state is set to needLoading.
     */
    private void notifyMultiChannelChanged(int[][] matrix, boolean needLoading) {
        List<MultiChannel> multiChannels = Utils.multiGroup(matrix, mWindowController.getWindow_2().getWidth(), mWindowController.getWindow_2().getHeight());
        if (mDataSource.getDataType() == DataType.MultiChannel) {
            mDataSource.updateSource(multiChannels);
        }
        mWindowController.multiDraw(multiChannels);
        mWindowController.setOnLoading(0, null, needLoading);
    }

    /**
     * 2.2.1 List 类型数据处理
     *
     * @param source
     */
    private void setupListSource(List source) {
        // Each call builds a new DataSource, so any selection or group state held by the previous
        // one is dropped.
        mDataSource = new DataSource<>(source);
    }

    /**
     * 2.2.2 Device 类型处理
     *
     * @param source
     */
    private void setupDeviceSource(Object source) {
        // Only IPC and FISH_EYE_IPC devices produce a source. Any other device type leaves
        // mDataSource as it was before the call.
        Device device = (Device) source;
        if (device.getDeviceType() == DeviceType.IPC) {
            setupAsListSource(source);
        } else if (device.getDeviceType() == DeviceType.FISH_EYE_IPC) {
            setupAsListSource(source);
        }
        // todo: 扩展其他设备类型
    }


    /**
     * 2.2.2.1 Device 类型及设备在 DataSource 中转换为 ListSource 类型
     *
     * @param source
     */
    private void setupAsListSource(Object source) {
        mDataSource = new DataSource<>(Arrays.asList(source));
    }

    /**
     * 2.3 判别并设置 DataType
     */
    private void discDataType() {
        // The first matching class wins, and a content class that matches none of them leaves the
        // DataType unchanged.
        Class clazz = Utils.getContentClass(mDataSource.getSource());
        LogUtil.e(TAG, "discDataType : " + clazz.getSimpleName());
        if (Device.class.isAssignableFrom(clazz)) {
            mDataSource.setDataType(DataType.Device);
        } else if (Channel.class.isAssignableFrom(clazz)) {
            mDataSource.setDataType(DataType.Channel);
        } else if (CloudRecordPlayInfo.class.isAssignableFrom(clazz)) {
            mDataSource.setDataType(DataType.Cloud);
        } else if (SdRecord.class.isAssignableFrom(clazz)) {
            mDataSource.setDataType(DataType.Sd);
        } else if (MultiChannel.class.isAssignableFrom(clazz)) {
            mDataSource.setDataType(DataType.MultiChannel);
        } else if (LocalRecord.class.isAssignableFrom(clazz)) {
            mDataSource.setDataType(DataType.Local);
        }
        LogUtil.e(TAG, mDataSource.getDataType());
    }


    /**
     * 3.0
     * 初始化内容控制器
     */
    private void setupContentController() {
        // Created only once per SPlayer, so later setSource calls reuse the same controller and
        // its playing callback.
        if (mContentController == null) {
            mContentController = new ContentController();
            mContentController.setOnPlayingCallback(this);
        }
    }

    public List<?> getSource() {
        // Before setSource there is no source, so this returns null.
        if (mDataSource == null) {
            return null;
        }
        return mDataSource.getSource();
    }

    public void setCanScale(boolean canScale) {
        // Read by the inner touch listener. When it is false, drag and pinch gestures are ignored
        // even in the integrated view.
        this.isCanScale = canScale;
    }

    public void setOnLoading(UniqueId uniqueId, String path, boolean isOnLoading) {
        // The data index is passed to the window controller unchanged, and it is -1 when the id is
        // not found.
        int i = findIndexById(uniqueId);
        mWindowController.setOnLoading(i, path, isOnLoading);
    }


    /**
     * The values are stored even before bindScreen, and bindScreen reads them when it builds the
     * window.
     */
    public void setProportion(float widthProportion, float heightProportion) {
        this.mWidthProportion = widthProportion;
        this.mHeightProportion = heightProportion;
        if (mWindowController != null) {
            mWindowController.setProportion(mWidthProportion, mHeightProportion);
        }
    }

    /**
     * 对一个UniqueId进行查找对应列表的index
     *
     * @param id
     * @return
     */
    public int findIndexById(UniqueId id) {
        if (mContentController == null) {
            return -1;
        }
        return mContentController.findIndexById(id);
    }

    public Object get(int index) {
        return mDataSource.get(index);
    }

    private VelravikPlayer findDanaPlayerById(UniqueId id) {
        int fitIndex = findIndexById(id);
        return getDanaPlayer(fitIndex);
    }

    /**
     * 返回 播放器根据索引获取取播放器
     *
     * @param index（数据源List 中的第几条数据）
     * @return
     */
    private VelravikPlayer getDanaPlayer(int index) {

        return mScreenType == ScreenType.One || mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel ?
                mVelravikPlayersContainer.get(0) :
                mVelravikPlayersContainer.get(index % mScreenType.getScreenNum());
    }

    public Object getPlayer(int index) {
        // The return type is Object because Local sources get the MediaPlayer and all other types
        // get a VelravikPlayer. Callers distinguish them with instanceof.
        return mDataSource.getDataType() == DataType.Local ? mMediaPlayer : getDanaPlayer(index);
    }

    public boolean isIntegrate() {
        return mWindowController.isIntegrate();
    }

    public int getCurrentSelectedIndex() {
        return mDataSource.getCurrentSelectedIndex();
    }

    public int getSelectedScreenChannel(){
        // Returns channel 0 when there is no divider cover.
        if(mWindowController.getMultiDividerCover() == null){
            return 0;
        }
        return mWindowController.getMultiDividerCover().getSelectedChannel();
    }

    public Object getCachedChannels() {
        return cachedChannels;
    }

    /**
     * When the static flag is on, the controller switches the stream on the player for this id.
     * Only selections with more than one entry are cached, so the multi-picture set survives a
     * switch to single picture and onChange can restore it.
     */
    public void changeChannel(UniqueId uniqueId) {
        LogUtil.d("changeChannel", uniqueId.getUniqueId());
        if (needUpdateDeviceChannel) {
            mContentController.changeChannel(uniqueId, getDanaPlayer(findIndexById(uniqueId)));
        }
        if (mDataSource.getDataType() == DataType.MultiChannel) {
            // MultiChannel ids carry an int[][]. The grid is redrawn at once from the current
            // Window_2 size, with no wait for a layout pass.
            if (((int[][]) uniqueId.getUniqueId()).length > 1) {
                cachedChannels = uniqueId.getUniqueId();
            }
            notifyMultiChannelChanged((int[][]) uniqueId.getUniqueId(), needUpdateDeviceChannel);
        } else if (mDataSource.getDataType() == DataType.Channel) {
            // Channel ids carry an int[]. The source list is cleared, then handed to
            // makeChannelList with the chosen numbers and laid out, so a single-channel choice
            // draws no grid.
            if (((int[]) uniqueId.getUniqueId()).length > 1) {
                cachedChannels = uniqueId.getUniqueId();
            }
            mDataSource.getSource().clear();
            layoutChannel(ChannelDevice.makeChannelList(mDataSource.getSource(), (int[]) uniqueId.getUniqueId()),
                    needUpdateDeviceChannel);
        }
    }

    /**
     * The group size is the number of TextureViews in the window, so groups follow the pane count.
     */
    public List<Object> nextGroup() {
        return nextGroup(mDataSource.getCurrentGroupIndex());
    }

    public List<Object> nextGroup(int groupIndex) {
        // Moves from the given group to the next one by asking the DataSource, with the pane count
        // as the group size.
        return mDataSource.nextGroup(groupIndex, mWindowController.getSurfaceViewContainer().size());
    }

    public List<Object> getGroup(int groupIndex) {
        return mDataSource.getGroupByIndex(groupIndex, mWindowController.getSurfaceViewContainer().size());
    }

    public Object next() {
        return next(mDataSource.getCurrentSelectedIndex());
    }

    public Object next(int index) {
        return mDataSource.next(index);
    }

    /**
     * 是否在屏幕可见范围内
     *
     * @param position
     * @return
     */
    public boolean isInScreen(int position, boolean searchAll) {
        int cellNum = mWindowController.getSurfaceViewContainer().size();
        if (mWindowController.isIntegrate() && !searchAll) { // 单画面
            return mDataSource.getCurrentSelectedIndex() == position ? true : false;
        } else {
            int count = mDataSource.getCount();
            int cellCount = mScreenType.getScreenNum();
            int min = mDataSource.getCurrentGroupIndex() * cellCount;
            int max;
            if ((mDataSource.getCurrentGroupIndex() + 1) * cellCount > count) { //当前最大数目 大于总记录
                int half = cellCount - count % cellCount;
                min = min - half;
                if (min <= 0) {
                    min = 0;
                }
                max = count;
            } else {
                max = (mDataSource.getCurrentGroupIndex() + 1) * cellCount;
            }
            return position >= min && position < max ? true : false;
        }
    }

    /**
     * Uses the integrated-view rule, so in single picture only the selected entry counts as on
     * screen.
     */
    public boolean isInScreen(UniqueId id) {
        return isInScreen(findIndexById(id),false);
    }

    public boolean isInScreen(UniqueId id, boolean searchAll) {
        return isInScreen(findIndexById(id), searchAll);
    }

    /**
     * The ids are kept in fields because the private exchange() reads the right id from there.
     * With no left id, the current selection swaps places with the right entry. Otherwise the left
     * pane shows loading, the left id is fully released, the entries are swapped, and the right id
     * is started.
     */
    public void exchange(UniqueId idLeft, UniqueId idRight) {
        mExchangeLeft = idLeft;
        mExchangeRight = idRight;
        int rightIndex = findIndexById(mExchangeRight);
        if (idLeft == null) {
            int leftIndex = getCurrentSelectedIndex();
            mDataSource.exchange(leftIndex, rightIndex);
            exchange();
        } else {
            int leftIndex = findIndexById(mExchangeLeft);
            showLoading("", true, leftIndex, getPlayer(leftIndex));
            // release also calls release on the window and content controllers, so those are
            // released before the right id starts.
            release(idLeft, false);
            mDataSource.exchange(leftIndex, rightIndex);
            exchange();

        }
    }

    /**
     * startVideo looks the right id's index up again after the swap, and both fields are cleared
     * once it has started.
     */
    private void exchange() {
        startVideo(mExchangeRight);
        mExchangeLeft = null;
        mExchangeRight = null;
    }


    private UniqueId mExchangeLeft;
    private UniqueId mExchangeRight;

    /**
     * The value is stored for a later bindScreen and, when a window exists, applied to it at once.
     */
    public void setAspectRatio(float aspectRatio) {
        Log.d("aspectRatio", "aspectRatio : " + aspectRatio);
        this.mAspectRatio = aspectRatio;
        if (mWindowController != null) {
            mWindowController.setAspectRatio(aspectRatio);
        }
    }

    public void setSelectedBorderWidth(int width) {
        if (mWindowController != null) {
            mWindowController.setSelectedBorderWidth(width);
        }
    }

    public void setSelectedBorderColor(int color) {
        if (mWindowController != null) {
            mWindowController.setSelectedBorderColor(color);
        }
    }

    /**
     * Needs setSource to have run, since the callback goes straight to the ContentController.
     */
    public void setAudioDataCallback(RecordCallback audioDataCallback) {
        mContentController.setRecordCallback(audioDataCallback);
    }

    public void setOnScreenTouchListener(OnScreenTouchListener onScreenTouchListener) {
        this.onScreenTouchListener = onScreenTouchListener;
    }

    private boolean isCanScale = true; //是否可以进行下拉和放大旋转操作 默认全屏可以进行操作
    /**
     * Rebuilds the channel grid after a window update. Channel sources are laid out from the
     * current list. MultiChannel sources wait for the next layout and use cachedChannels, which
     * must hold an int[][]. Neither shows the loading overlay.
     */
    private WindowController.OnWindowUpdateListener mInnerOnWindowUpdateListener = new WindowController.OnWindowUpdateListener() {
        @Override
        public void onWindowUpdate() {
            if (mDataSource.getDataType() == DataType.Channel) { //在单屏上的变化会到这里
                layoutChannel(mDataSource.getSource(), false);
            } else if (mDataSource.getDataType() == DataType.MultiChannel) {
                notifyMultiLayout(((int[][]) cachedChannels), false);
            }
        }
    };
    private OnScreenTouchListener mInnerOnScreenTouchListener = new OnScreenTouchListener() {
        @Override
        public void onPTZCtrl(PTZ ptz) {
            LogUtil.e("OnTouch", "onPTZCtrl");
            // PTZ gestures act only in the integrated view.
            if (mWindowController.isIntegrate()) { // 具备云台控制的窗口 在单画面下
                // For Device sources the selected device's stored flip type replaces
                // mCameraOrientation before the direction is transformed. Other source types keep
                // the last value.
                if (mDataSource != null && mDataSource.getDataType() == DataType.Device && mDataSource.getCurrentSelectedIndex() > -1) {
                    Device device = (Device) mDataSource.get(mDataSource.getCurrentSelectedIndex());
                    if (device != null) {
                        mCameraOrientation = device.getFlipType();
                    }
                }
                // The command carries the transformed direction, while the public listener
                // receives the raw gesture direction.
                PTZ transformPTZ = TouchEventHandler.transformPTZ_AB(ptz, mCameraOrientation);
                ptzCtrl(transformPTZ);
                if (onScreenTouchListener != null) {
                    onScreenTouchListener.onPTZCtrl(ptz);

                }
            }
        }

        @Override
        public void onDragAndScale(MotionEvent event, TouchEventHandler handler) {

            // Drag and pinch act only in the integrated view, and only while isCanScale is true.
            // One pointer marks a drag; more than one marks a pinch around the midpoint.
            if (mWindowController.isIntegrate()) {// 可拉伸的窗口在单画面下
                if (isCanScale) {
                    LogUtil.e("OnTouch", "onScale");
                    PointF midPoint = handler.getMidPoint();
                    PointF dragPoint = handler.getDragPoint();
                    boolean isSinglePointer = event.getPointerCount() == 1;
                    dragAndScale(isSinglePointer, dragPoint, midPoint, handler.getUpdateScale());
                }
            }
        }

        @Override
        public PointF preScale(MotionEvent event, TouchEventHandler handler) {
            // The pivot returned here is the midpoint of the event's pointers, as computed by the
            // handler.
            return handler.getMidPoint(event);
        }
    };


    OnScreenTouchListener onScreenTouchListener;


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected Command getCommand() {
        return SdkManager.get().command();
    }

    @NonNull
    protected CmdDeviceInfo setupCmdDeviceInfo(Device device) {
        // The command target uses the device id, with fixed values for the device type, live type,
        // name and password whatever the device's own type is.
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(device.getDeviceId());
        cmdDeviceInfo.setDevice_type(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        return cmdDeviceInfo;
    }

    protected PtzCtrlRequest setupPTZCtrlRequest(int chNo, PTZ code) {
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        ptzCtrlRequest.setCh_no(chNo);
        ptzCtrlRequest.setCode(code);
        return ptzCtrlRequest;
    }


    /**
     * 进行云台操作+ 方向处理
     *
     * @param ptz
     */
    public void ptzCtrl(PTZ ptz) { //手势移动
        if (mDataSource == null) {
            return;
        }
        Device device = null;
        PtzCtrlRequest ptzCtrlRequest = null;
        if (mDataSource.getDataType() == DataType.Device) {
            if (mDataSource.getCurrentSelectedIndex() >= mDataSource.getCount()) {
                return;
            }
            device = (Device) mDataSource.get(mDataSource.getCurrentSelectedIndex());
            ptzCtrlRequest = setupPTZCtrlRequest(1, ptz);
        } else if (mDataSource.getDataType() == DataType.Channel) {
            if (mDataSource.getCurrentSelectedIndex() >= mDataSource.getCount()) {
                return;
            }
            device = mContentController.getPlayDevice();
            Channel channel = (Channel) mDataSource.get(mDataSource.getCurrentSelectedIndex());
            ptzCtrlRequest = setupPTZCtrlRequest(channel.getChannel(), ptz);
        } else if (mDataSource.getDataType() == DataType.MultiChannel) {
            if (mDataSource.getCurrentSelectedIndex() >= mDataSource.getCount()) {
                return;
            }
            device = mContentController.getPlayDevice();
            MultiChannel multiChannel = (MultiChannel) mDataSource.get(mDataSource.getCurrentSelectedIndex());
            ptzCtrlRequest = setupPTZCtrlRequest(multiChannel.getChannel(), ptz);
        } else {
            return;
        }

        LogUtil.e("OnTouch", "ptzCtrlRequest: " + ptzCtrlRequest + "device:" + device);
        // The condition reduces to: the device is the user's own, or it is shared with
        // live-control permission. Otherwise no command is sent.
        if (DeviceHelper.isMyDevice(device) ||
                (!DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenLiveControlPermission(device))) {
            // The command runs on a new thread with no observeOn, so its callbacks run off the
            // main thread. They only log.
            getCommand()
                    .ptzCtrl(setupCmdDeviceInfo(device), ptzCtrlRequest)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("OnTouch", e);
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            LogUtil.e("OnTouch", "ptzCtrl onSuccess");
                        }
                    });
        }
    }

    /**
     * 拖动缩放
     *
     * @param isSinglePointer
     * @param dragPoint
     * @param pivotPoint
     * @param updateScale
     */
    public void dragAndScale(boolean isSinglePointer, PointF dragPoint, PointF pivotPoint, float updateScale) {
        // Uses the integrated pane index. getDanaPlayer maps that to player 0 in the shared
        // layouts, and to the same pane in Four, because an index below 4 is unchanged by % 4.
        VelravikPlayer velravikPlayer = getDanaPlayer(mWindowController.getIntegrateIndex());
        velravikPlayer.setDragAndScaleBound(isSinglePointer, dragPoint, pivotPoint, updateScale);
    }

    /**
     * Called on every RUNNING video state. Device sources sync channel 1. Channel sources sync
     * only when the id holds exactly one channel, and MultiChannel sources only when the matrix is
     * 1x1. Cloud, Sd and Local sources do nothing.
     */
    public void syncFlips(UniqueId uniqueId) {
        if (mDataSource.getDataType() == DataType.Device) {
            // The device is looked up by the id's data index, so the id must be present in the
            // source.
            Device device = (Device) mDataSource.get(findIndexById(uniqueId));
            syncFlips(device, 1);
        } else if (mDataSource.getDataType() == DataType.Channel) {
            int[] channel = (int[]) uniqueId.getUniqueId();
            if (channel.length == 1) {
                Device device = mContentController.getPlayDevice();
                syncFlips(device, channel[0]);
            }
        } else if (mDataSource.getDataType() == DataType.MultiChannel) {
            int[][] channels = (int[][]) uniqueId.getUniqueId();
            int x = channels.length;
            int y = channels[0].length;
            if (x == 1 && y == 1) {
                Device device = mContentController.getPlayDevice();
                syncFlips(device, channels[0][0]);
            }
        }
    }

    /**
     * The flip is read in the background and applied on the main thread. It updates both this
     * SPlayer's orientation and the device object, so later PTZ gestures on that device read the
     * new value.
     */
    public void syncFlips(Device device, int ch_no) {
        com.velravik.sdk.device.SdkManager.get()
                .command()
                .getFlip(MediaController.setupCmdDeviceInfo(device),
                        setupGetFlipRequest(device, ch_no))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaController.DefaultSubscriber<GetFlipResponse>() {
                    @Override
                    public void onNext(GetFlipResponse response) {
                        FlipType flip = response.getFlip_type();
                        SPlayer.this.setCameraOrientation(flip);
                        device.setFlipType(flip);
                    }
                });
    }

    private GetFlipRequest setupGetFlipRequest(Device device, int ch_no) {
        // The request carries only the channel number; the device is passed separately in the
        // command info.
        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(ch_no);
        return request;
    }

    public void setSilence(boolean isSilence) {
        // Mutes or unmutes through the ContentController for all panes, without regard to a single
        // id.
        mContentController.setSilence(isSilence);
    }

    public void setSilence(UniqueId id, boolean isSilence) {

        // Only Local playback is affected, through the MediaPlayer's volume. Unmuting sets both
        // channels to 0.5, not full volume. For other source types this call changes nothing.
        if (id != null && mDataSource.getDataType() == DataType.Local && mMediaPlayer != null) {
            if (isSilence) {
                mMediaPlayer.setVolume(0, 0);
            } else {
                mMediaPlayer.setVolume(0.5f, 0.5f);
            }
        }
    }

    public void setCardPlay(UniqueId id, boolean isCardPlay) {
    }

    public void setCardPlay(boolean isCardPlay) {
    }

    /**
     * 绑定播放器的显示
     *
     * @param screenType
     */
    public void bindScreen(ScreenType screenType) {
        // Each call builds a new WindowController from the stored aspect ratio and proportions and
        // adds it as a child. The screen type is stored before players are created, and
        // setupDanaPlayer reads the window's screen and view containers, so it runs after
        // bindScreenType.
        mWindowController = new WindowController(getContext(), mAspectRatio, mWidthProportion, mHeightProportion);
        initWindow();
        addView(mWindowController);
        this.mScreenType = screenType;
        mWindowController.bindScreenType(screenType);
        // The LocalRecord layout gets the MediaPlayer. All other layouts get one VelravikPlayer per
        // cell.
        if (screenType == ScreenType.LocalRecord) {
            setupMediaPlayer();
        } else {
            setupDanaPlayer();
        }
    }


    public void bindData(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        // Sets up the fisheye or normal show mode before the stream is attached. The controller is
        // only called when the player is a VelravikPlayer, so Local sources are skipped.
        Object velravikPlayer = fishHack(uniqueId, index, true);
        if (velravikPlayer instanceof VelravikPlayer)
            mContentController.startIPCVideoNoCmd(uniqueId, index, (VelravikPlayer) velravikPlayer);
    }


    public Object fishHack(UniqueId uniqueId, int index, boolean isPlay) {
        // Returns the player for index from getPlayer. When isPlay is true, the show mode is set
        // up for Device sources from the entry at index, and for Cloud and Sd sources from the
        // controller's play device. Other types, and calls with isPlay false, leave the player
        // untouched.
        Object velravikPlayer = getPlayer(index);
        if (isPlay) {
            if (mDataSource.getDataType() == DataType.Device) {
                Device device = (Device) mDataSource.get(index);
                handleFishPlayer(uniqueId, index, (VelravikPlayer) velravikPlayer, device);
            } else if (mDataSource.getDataType() == DataType.Cloud || mDataSource.getDataType() == DataType.Sd) {
                Device device = mContentController.getPlayDevice();
                handleFishPlayer(uniqueId, index, (VelravikPlayer) velravikPlayer, device);
            }
        }
        return velravikPlayer;
    }


    public void unbindData(UniqueId uniqueId) {
        // The player is looked up without changing its show mode, and only a VelravikPlayer is
        // passed on for stopping.
        int index = findIndexById(uniqueId);
        Object velravikPlayer = fishHack(uniqueId, index, false);
        if (velravikPlayer instanceof VelravikPlayer)
            mContentController.stopIPCPlaying(uniqueId, index, (VelravikPlayer) velravikPlayer);
    }


    public void startVideo(UniqueId uniqueId) {
        startVideo(uniqueId, true);
    }

    /**
     * The index and thumbnail are looked up here, so the private overload works with both already
     * resolved.
     */
    public void startVideo(UniqueId uniqueId, boolean isShowLoading) {
        int index = findIndexById(uniqueId);//根据ID查找位置
        String thumbPath = getThumbPath(index); //查找图片的路径
        LogUtil.d("thumbPath", thumbPath);
        startVideo(uniqueId, index, thumbPath, isShowLoading);
    }

    public String getThumbPath(int position) {
        // Only Device sources have a thumbnail, taken from the first of the device's thumb URLs.
        // All other types, and devices with no URLs, give null.
        if (mDataSource.getDataType() == DataType.Device) {
            Device deviceObj = (Device) mDataSource.get(position);
            if (deviceObj.getThumbUrls() != null && deviceObj.getThumbUrls().size() != 0) {
                return deviceObj.getThumbUrls().get(0);
            }
            return null;
        } else if (mDataSource.getDataType() == DataType.Channel) {
            return null;
        }
        return null;
    }

    private void startVideo(UniqueId uniqueId, int index, String thumbPath, boolean isShowLoading) {
        LogUtil.d(TAG, "startVideo");
        // Steps run in this order: cache the channel choice, set the show mode, move the current
        // group to the one holding index so group and visibility checks see this entry, show
        // loading, then start. The group is index divided by the pane count, for example index 6
        // in the Four layout gives group 1.
        cacheIfChannels(uniqueId);
        Object video = fishHack(uniqueId, index, true);
        changeCurrentGroupIndex(calculateGroupIndex(index));//根据屏幕的布局 计算出组别
        onStartVideoUI(uniqueId, thumbPath, isShowLoading, index, video); //显示加载视图
        VideoController.Parameter parameter = new VideoController.Parameter();
        // Quality is set only for DeviceId ids. A split Four layout uses 25. Otherwise the
        // per-device value saved in VIDEO_CONFIG under the device id is used, with 45 as the
        // default. Other id types keep the Parameter's default quality.
        if (uniqueId instanceof UniqueId.DeviceId) {
            String deviceId = (String) uniqueId.getUniqueId();
            if (mScreenType == ScreenType.Four && !isIntegrate()) { // 四画面
                parameter.setQuality(25);
            } else {
                SharedPreferences sharedPreferences = ContextUtil.get()
                        .getContext()
                        .getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE);
                int quality = sharedPreferences.getInt(deviceId, 45);
                parameter.setQuality(quality);
            }
        }
        mContentController.startVideo(uniqueId, index, video, parameter);

    }

    OnFishHandle onFishHandle;

    /**
     * The handler is called from handleFishPlayer each time a fisheye device is set up for play.
     */
    public void setOnFishHandle(OnFishHandle onFishHandle) {
        this.onFishHandle = onFishHandle;
    }

    public void handleFishPlayer(UniqueId uniqueId, int index, VelravikPlayer velravikPlayer, Device device) {
        // Fisheye devices get EAPIL_FISHEYE or FISHEYE mode, and the normal and four-split fisheye
        // views are added at index before the public handler is told. Other devices are switched
        // to NORMAL and any fisheye view at index is removed.
        if (DeviceHelper.isFishDevice(device)) {
            ShowMode showMode;
            if (DeviceHelper.isEapilDevice(device)) {
                showMode = ShowMode.EAPIL_FISHEYE;
            } else {
                showMode = ShowMode.FISHEYE;
            }
            velravikPlayer.setShowMode(showMode); //鱼眼
            velravikPlayer.addFisheyeView(mWindowController.addFishView(index, showMode), mWindowController.addFourSplitFishView(index, showMode));
            if (onFishHandle != null) {
                onFishHandle.handleFish(uniqueId, device);
            }
        } else {
            velravikPlayer.setShowMode(ShowMode.NORMAL);//修改播放器
            mWindowController.removeFishView(index);
        }
    }

    public void cacheIfChannels(UniqueId uniqueId) {
        // Unlike changeChannel, this caches the id's value even when it names a single channel.
        if (mDataSource.getDataType() == DataType.Channel || mDataSource.getDataType() == DataType.MultiChannel) {
            cachedChannels = uniqueId.getUniqueId();
        }
    }

    public void changeCurrentGroupIndex(int groupIndex) {
        // The DataSource stores the group index, and the group and visibility calculations read it
        // back from there.
        mDataSource.onGroupIndexChanged(groupIndex);
    }

    public int getCurrentGroupIndex() {
        return mDataSource.getCurrentGroupIndex();
    }

    /**
     * 启动ID开始播放
     *
     * @param uniqueId 唯一ID
     */
    public void onStartVideoUI(UniqueId uniqueId, String thumbPath, boolean isShowLoading, int index,
                               Object video) {
        showLoading(thumbPath, isShowLoading, index, video);
    }

    /**
     * The player comes from getDanaPlayer, not getPlayer, so the loading check always sees a
     * VelravikPlayer.
     */
    public void onStartVideoUI(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        String path = getThumbPath(index);
        Object player = getDanaPlayer(index);
        showLoading(path, true, index, player);
    }

    public void showLoading(String path, boolean isShowLoading, int index, Object player) {
        // Only VelravikPlayer panes show the loading view. MediaPlayer playback never does.
        if (isShowLoading && player instanceof VelravikPlayer) {
            mWindowController.setOnLoading(index, path, true);
        }
    }


    public void showThumb(String path) {
        onShowLoadThumb(path);
    }

    //仅仅显示加载动画
    public void showLoading(UniqueId uniqueId) {
        // No thumbnail path is passed, so only the loading animation is shown.
        int index = findIndexById(uniqueId);
        Object player = getDanaPlayer(index);
        showLoading(null, true, index, player);
    }

    public void hideLoading(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        Object player = getDanaPlayer(index);
        if (player != null) {
            showLoading(null, false, index, player);
        }
    }

    public void showLoading(String path, UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        Object player = getDanaPlayer(index);
        showLoading(path, true, index, player);
    }

    public void setThumbBitmap(Bitmap thumb, boolean isShowLoading) {
        loadThumbBitmap(thumb, isShowLoading);
    }

    public void setThumbDrawable(Drawable thumb, boolean isShowLoading) {
        loadThumbDrawable(thumb, isShowLoading);
    }

    //音频播放
    public void startAudio(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        // The player is resolved through getPlayer, so Local sources get the MediaPlayer.
        mContentController.startAudio(uniqueId, index, getPlayer(index));
    }


    /**
     * 根据组播放
     *
     * @param groupIndex
     */
    public void startGroup(int groupIndex) {
        // Works only in the One and Four layouts. The group is set first, then the same [min, max)
        // range as isInScreen is computed. For example, 5 entries with 4 panes and group 1 give
        // min = 4 - (4 - 1) = 1 and max 5, so entries 1 to 4 start. Device sources start every
        // entry in range. The selected one starts without the loading overlay.
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            changeCurrentGroupIndex(groupIndex);
            int count = mDataSource.getCount(); //总共数目
            int cellCount = mScreenType.getScreenNum(); //每完组播放的数目
            int min = mDataSource.getCurrentGroupIndex() * cellCount;
            int max;
            //此逻辑很重要
            if ((mDataSource.getCurrentGroupIndex() + 1) * cellCount > count) { //当前最大数目 大于总记录
                int half = cellCount - count % cellCount;
                min = min - half;
                if (min <= 0) {
                    min = 0;
                }
                max = count;
            } else {
                max = (mDataSource.getCurrentGroupIndex() + 1) * cellCount;
            }
            if (mDataSource.getDataType() == DataType.Device) { //设备类型
                int currentSelectedIndex = getCurrentSelectedIndex();
                for (int i = min; i < max; i++) {
                    if (i == currentSelectedIndex) {
                        UniqueId.DeviceId uniqueId = new UniqueId.DeviceId(((Device) mDataSource.get(i)).getDeviceId());
                        startVideo(uniqueId, false);
                    } else {
                        UniqueId.DeviceId uniqueId = new UniqueId.DeviceId(((Device) mDataSource.get(i)).getDeviceId());
                        startVideo(uniqueId);
                    }
                }
            } else if (mDataSource.getDataType() == DataType.Channel) {

            } else if (mDataSource.getDataType() == DataType.MultiChannel) {

            }

        }
    }


    /**
     * Uses the current group's range, so it must run before the group index changes if the old
     * group's streams are to stop. isDestory is passed as releaseOrWindowReuse for each Device
     * entry.
     */
    public void stopGroup(boolean isDestory) {
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            int count = mDataSource.getCount(); //总共数目
            int cellCount = mScreenType.getScreenNum(); //每完组播放的数目
            int min = mDataSource.getCurrentGroupIndex() * cellCount;
            int max;
            if ((mDataSource.getCurrentGroupIndex() + 1) * cellCount > count) {
                int half = cellCount - count % cellCount; //取余
                min = min - half;
                if (min <= 0) {
                    min = 0;
                }
                max = count;
            } else {
                max = (mDataSource.getCurrentGroupIndex() + 1) * cellCount;
            }
            if (mDataSource.getDataType() == DataType.Device) {
                for (int i = min; i < max; i++) {
                    UniqueId.DeviceId uniqueId = new UniqueId.DeviceId(((Device) mDataSource.get(i)).getDeviceId());
                    stopVideo(uniqueId, isDestory);
                }
            }
        }
    }


    public int calculateGroupIndex(UniqueId uniqueId) {
        return calculateGroupIndex(findIndexById(uniqueId));
    }


    /**
     * Only the One and Four layouts have groups, found by integer division. For example, index 6
     * with 4 panes gives group 1. Every other layout returns group 0.
     */
    public int calculateGroupIndex(int index) {
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            int num = mScreenType.getScreenNum();
            return index / num;
        }
        return 0;
    }


    //开启视频和音频
    public void start(UniqueId uniqueId) {
        // Video starts before audio, and each call resolves the index on its own.
        startVideo(uniqueId);
        startAudio(uniqueId);
    }

    //关闭视频和音频
    public void stop(UniqueId uniqueId, boolean releaseOrWindowReuse, boolean isOtherPause, boolean isClickEvent) {
        // The flags reach stopVideo as given, and stopAudio gets isOtherPause and isClickEvent.
        stopVideo(uniqueId, releaseOrWindowReuse, isOtherPause);
        stopAudio(uniqueId, isOtherPause, isClickEvent);
    }

    public void stop(UniqueId uniqueId, boolean releaseOrWindowReuse) {
        stopVideo(uniqueId, releaseOrWindowReuse, false);
        stopAudio(uniqueId, false, false);
    }

    public void release(List<UniqueId> uniqueIds) {
        // Each id has its audio, talk, recording and video stopped in that order. The window and
        // content controllers are released once, after the whole list.
        for (UniqueId uniqueId : uniqueIds) {
            stopAudio(uniqueId, false, true);
            stopTalk(uniqueId, false, true);
            stopVideoRecord(uniqueId);
            stopVideo(uniqueId, false);
        }
        mWindowController.release();
        mContentController.release();
    }

    public void release(UniqueId uniqueId, boolean releaseOrWindowReuse) {
        // The same teardown as the list version, for one id. Both controllers are released even
        // when other ids are still playing.
        stopAudio(uniqueId, false, true);
        stopTalk(uniqueId, false, true);
        stopVideoRecord(uniqueId);
        stopVideo(uniqueId, releaseOrWindowReuse);
        mWindowController.release();
        mContentController.release();
    }

    public void pause(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        // An unknown id is ignored, and the controller is checked for null before use.
        if (index == -1) return;
        if (mContentController != null) {
            mContentController.pause(uniqueId, getPlayer(index));
        }
    }

    public void resume(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        if (index == -1) return;
        if (mContentController != null) {
            mContentController.resume(uniqueId, getPlayer(index));
        }
    }

    /**
     * 拖动进度条
     *
     * @param uniqueId
     * @param position
     */
    public void seekTo(UniqueId uniqueId, int position) {
        // There is no check for -1. For Local sources getPlayer returns the MediaPlayer whatever
        // the index is.
        int index = findIndexById(uniqueId);
        mContentController.seekTo(uniqueId, position, getPlayer(index));
    }

    public int getDuration(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        return mContentController.getDuration(uniqueId, getPlayer(index));
    }


    public int getCurrentPosition(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        return mContentController.getCurrentPosition(uniqueId, getPlayer(index));
    }

    public void stopVideo(UniqueId uniqueId, boolean releaseOrWindowReuse) {
        // Defaults isOtherPause to false and, through the next overload, isClickEvent to true.
        stopVideo(uniqueId, releaseOrWindowReuse, false);
    }

    public void stopVideo(UniqueId uniqueId, boolean releaseOrWindowReuse, boolean isOtherPause) {
        stopVideo(uniqueId, releaseOrWindowReuse, isOtherPause, true);
    }


    //关闭视频
    public void stopVideo(UniqueId uniqueId, boolean releaseOrWindowReuse, boolean isOtherPause, boolean isClickEvent) {
        int index = findIndexById(uniqueId);
        // The stream is stopped first, then the pane at that index is reset by the window
        // controller.
        mContentController.stopVideo(uniqueId, index, getPlayer(index), releaseOrWindowReuse, isOtherPause, isClickEvent);
        mWindowController.onStop(index);
    }

    public void stopVideoPlaying(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        // Stops the stream with both trailing flags false and does not reset the pane's overlay.
        mContentController.stopPlaying(uniqueId, index, getPlayer(index), false, false);
    }

    /**
     * 通知播放状态修改 黑屏下端的View动作
     *
     * @param uniqueId
     * @param videoState
     */
    public void notifyVideoStateChanged(UniqueId uniqueId, MediaState videoState) {
        // The public listener is called before the flip sync starts, and the sync starts only for
        // RUNNING.
        if (mOnMediaStateChangedListener != null) {
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, videoState);
        }
        // 连接成功时去同步画面翻转信息
        if (videoState == MediaState.RUNNING) {
            syncFlips(uniqueId);
        }
    }

    /**
     * 表示当前变化的 分屏数据源位置 超时
     * <p>
     * 根据uniqueId 找到当前分屏的位置
     *
     * @param uniqueId
     */
    public void notifyScreenBitTimeout(UniqueId uniqueId) {
        // The data index is passed to the window controller as the pane position.
        int i = findIndexById(uniqueId);
        mWindowController.onTimeout(i);
    }

    public void notifyScreenBitOnPlaying(UniqueId uniqueId) {
        int i = findIndexById(uniqueId);
        mWindowController.notifyScreenBitOnPlaying(i);
    }

    public void notifySplayerTimeout(UniqueId uniqueId) {
        // Acts only while the SPlayer's own retry button is showing. The inner connect listener is
        // passed so a retry restarts the entry through onRetry.
        if (mRetryButton != null && mRetryButton.getVisibility() == VISIBLE) {
            int i = findIndexById(uniqueId);
            onTimeout(i, mInnerOnConnectListener);
        }
    }

    public void notifySplayerOnPlaying() {
        LogUtil.d("showVideoState", "notifySplayerOnPlaying = " + System.currentTimeMillis());

        // Acts only while the SPlayer's loading view is showing.
        if (mLoadingView != null && mLoadingView.getVisibility() == VISIBLE) {
            onPlaying();
        }
    }

    // 播放采集器回调
    @Override
    public void onPlayingNotify(UniqueId uniqueId) {
        // Registered with the ContentController in setupContentController. It hides the same
        // overlays as a RUNNING state, but skips the public listener and the flip sync.
        notifyScreenBitOnPlaying(uniqueId);
        notifySplayerOnPlaying();
    }

    /**
     * 更改被选中的窗格，并同步数据源中的选中位置
     *
     * @return 窗格没有对应数据时返回 false
     */
    private boolean notifySelectedChanged(View view, boolean isSelected) {
        // For a pane, the pane index is mapped to a data index. The call fails when there is no
        // source or the entry is null. Otherwise the pane is marked and the DataSource selection
        // moves to that entry. A view that is not a ScreenBit is treated as pane 0 and is not
        // marked.
        int screenBitIndex;
        if (view instanceof ScreenBit) {
            ScreenBit screenBit = (ScreenBit) view;
            int selectIndex = getCurrentSelectIndex(screenBit.getScreenBitIndex());
            if (selectIndex == -1) {
                return false;
            }
            if ((Device) mDataSource.get(selectIndex) == null) {
                return false;
            }
            mWindowController.setScreenSelected(screenBit, isSelected);
            screenBitIndex = screenBit.getScreenBitIndex();
        } else {
            screenBitIndex = 0;
        }
        int selectIndex = getCurrentSelectIndex(screenBitIndex);
        if (selectIndex == -1) {
            return false;
        }
        mDataSource.onIndexChanged(selectIndex);
        return true;
    }

    /**
     * Maps a pane to a data index. In a partial last group, panes past the remaining entries show
     * the previous group's data. For example, with 6 entries, 4 panes and group 1, 6 % 4 - 1 = 1,
     * so panes 0 and 1 give 4 and 5, while panes 2 and 3 give 2 and 3. With 4 entries or fewer,
     * the pane index is returned as is.
     */
    public int getCurrentSelectIndex(int screenBitIndex) {
        if (mDataSource == null) {
            return -1;
        }
        int screenNum = mScreenType.getScreenNum();
        int groupIndex = mDataSource.getCurrentGroupIndex();
        int count = mDataSource.getCount();
        if ((groupIndex + 1) * screenNum > count) {
            // 最后一组不满一屏时，后面的窗格显示的是上一组的数据
            if (count > screenNum && count % screenNum - 1 < screenBitIndex) {
                groupIndex--;
                return groupIndex * screenNum + screenBitIndex;
            }
            return screenBitIndex + groupIndex * screenNum;
        }
        return screenBitIndex + groupIndex * screenNum;
    }

    public void initSelectIndex(UniqueId uniqueId) {
        // Both the selection and the group are taken from the id's index, so group-based calls
        // after this work on the group holding that entry.
        int index = findIndexById(uniqueId);
        mDataSource.onIndexChanged(index);
        mDataSource.onGroupIndexChanged(calculateGroupIndex(index));
    }

    // 停止语音
    public void stopAudio(UniqueId uniqueId, boolean isOtherPause, boolean isClickEvent) {
        int index = findIndexById(uniqueId);  // 根据ID 找到的 fitIndex
        // An id with no index is reported to the public listener as STOP_FAIL directly, without
        // reaching the controller.
        if (index >= 0) {
            mContentController.stopAudio(uniqueId, index, getPlayer(index), isOtherPause, isClickEvent);
        } else {
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOP_FAIL);
            }
        }
    }

    // 开始对讲
    public void talk(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        // An id with no index is reported as START_FAIL for talk, without reaching the controller.
        if (index >= 0) {
            mContentController.talk(uniqueId, index, getPlayer(index));
        } else {
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.START_FAIL);
            }
        }
    }

    // 停止对讲
    public void stopTalk(UniqueId uniqueId, boolean isOtherPause, boolean isClickEvent) {
        int index = findIndexById(uniqueId);
        // Unlike the other media calls, stopping talk passes no player to the controller. An id
        // with no index is reported as STOP_FAIL.
        if (index >= 0) {
            mContentController.stopTalk(uniqueId, index, isOtherPause, isClickEvent);
        } else {
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOP_FAIL);
            }
        }
    }

    public void capture(UniqueId uniqueId, String path, boolean isSnapshotOrScreenShot, boolean showTip) {
        // The player comes from findDanaPlayerById, so capture, recording and screenshots always
        // use a VelravikPlayer, even for Local sources.
        VelravikPlayer velravikPlayer = findDanaPlayerById(uniqueId);
        mContentController.capture(uniqueId, isSnapshotOrScreenShot, showTip, path, velravikPlayer);
    }

    public void videoRecord(UniqueId uniqueId, String path) {
        VelravikPlayer velravikPlayer = findDanaPlayerById(uniqueId);
        mContentController.videoRecord(uniqueId, path, velravikPlayer);
    }

    public void stopVideoRecord(UniqueId uniqueId) {
        VelravikPlayer velravikPlayer = findDanaPlayerById(uniqueId);
        mContentController.stopVideoRecord(uniqueId, velravikPlayer);
    }


    /**
     * 获取当前播放器正在播放的视频帧
     *
     * @param uniqueId
     * @return
     */
    public Bitmap getScreenShotBitmap(UniqueId uniqueId) {
        VelravikPlayer velravikPlayer = findDanaPlayerById(uniqueId);
        return mContentController.getScreenShotBitmap(velravikPlayer);
    }

    /**
     * Set on the window controller by setInnerListeners and answered by mOnChangeSourceListener,
     * with the window's new integrate state as the argument.
     */
    public interface OnChangeSourceListener {
        void onChange(boolean isIntegrate);
    }

}
