/*
 * Plays back one camera's recordings for a single UTC day, from either cloud storage or the
 * device's SD card, with a scrollable time shaft in both the portrait and the landscape layout. On
 * resume it clears both shafts, picks the source from mPlaybackType, and asks the presenter for
 * that day's record list and for the device's storage state. The list callbacks draw the record
 * periods, choose a start time and start the player, and the player's callbacks then enable the
 * record, snapshot and audio controls. Shaft drags, alarm jump buttons and date picks all move
 * mCurrentSeekTime and then seek or restart playback, while view tags hold the slide panel state
 * and the current source.
 */
package com.dorbevo.camera.smart.player.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.bean.CloudRecordInfo;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.helper.RecordTimeHelper;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.player.presenter.IPlaybackPlayerPresenter;
import com.dorbevo.camera.smart.player.presenter.PlaybackPlayerPresenter;
import com.dorbevo.camera.smart.player.view.IPlaybackPlayerView;
import com.dorbevo.camera.util.DialogUtils;
import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.camera.widget.CalenderBean;
import com.dorbevo.camera.widget.adapter.UtcPlaybackDateAdapter;
import com.dorbevo.camera.widget.listener.OnRecyclerItemClickListener;
import com.dorbevo.common.bean.UrlBean;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.graphics.DisplayUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.network.IPv4IntTransformer;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnPlyerListener;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;
import com.dorbevo.sdk.media.listener.PlayerClickListener;
import com.scenery7f.timeaxis.model.PeriodTime;
import com.scenery7f.timeaxis.view.UtcTimerShaft;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the presenter's view, as the player's listener and as the listener of both time
 * shafts, so record lists, player state changes and timeline drags all reach the methods below as
 * callbacks.
 */
public class DorbevoPlaybackActivity extends DorbevoBasePlayerActivity implements IPlaybackPlayerView, OnPlyerListener, UtcTimerShaft.OnTimeShaftListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivRight1)
    ImageView ivRight1;
    @BindView(R.id.tvFps)
    TextView tvFps;
    @BindView(R.id.tvBitrate)
    TextView tvBitrate;
    @BindView(R.id.playerMenuBar)
    View playerMenuBar;
    @BindView(R.id.tvLive)
    TextView tvLive;
    @BindView(R.id.tvCurrentDate)
    TextView tvCurrentDate;
    @BindView(R.id.tvDateTimeLand)
    TextView tvDateTimeLand;
    @BindView(R.id.tvCameraNameLand)
    TextView tvCameraNameLand;
    @BindView(R.id.ivRecordLand)
    ImageView ivRecordLand;
    @BindView(R.id.ivSnapShotLand)
    ImageView ivSnapShotLand;
    @BindView(R.id.ivAudioLand)
    ImageView ivAudioLand;
    @BindView(R.id.containerDateTimePortrait)
    RelativeLayout containerDateTimePortrait;
    @BindView(R.id.containerDateTimeLand)
    RelativeLayout containerDateTimeLand;
    @BindView(R.id.timerShaftPortrait)
    UtcTimerShaft timerShaftPortrait;
    @BindView(R.id.timerShaftLand)
    UtcTimerShaft timerShaftLand;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;
    @BindView(R.id.ivSnapShot)
    ImageView ivSnapShot;
    @BindView(R.id.ivAudio)
    ImageView ivAudio;
    @BindView(R.id.containerCtrlPortrait)
    LinearLayout containerCtrlPortrait;
    @BindView(R.id.containerCtrlLand)
    LinearLayout containerCtrlLand;
    @BindView(R.id.containerOtherPlayback)
    LinearLayout containerOtherPlayback;
    @BindView(R.id.ivOtherPlayback)
    ImageView ivOtherPlayback;
    @BindView(R.id.ivSwitchCloudSd)
    ImageView ivSwitchCloudSd;
    @BindView(R.id.ivAlarmPre)
    ImageView ivAlarmPre;
    @BindView(R.id.ivAlarmNext)
    ImageView ivAlarmNext;
    @BindView(R.id.dateListContainer)
    View dateListContainer;
    @BindView(R.id.rvDateList)
    RecyclerView rvDateList;
    @BindView(R.id.ivNextPlayback)
    ImageView ivNextPlayback;
    @BindView(R.id.btnDateClose)
    ImageView btnDateClose;

    /**
     * Created in initData before resumeData first uses it, and detached in release when the
     * activity is destroyed.
     */
    private IPlaybackPlayerPresenter mPlayerPresenter;
    /**
     * 1 means cloud playback and any other value means SD card; gotoCloudState sets it to 1 and
     * gotoSDCardState sets it to 0.
     */
    private int mPlaybackType;
    /**
     * Seconds, not milliseconds: it comes from the intent or from a picked date and is multiplied
     * by 1000 wherever it becomes a target time; 0 selects today.
     */
    private long mTimestamp;
    /**
     * UTC start of the shown day in milliseconds; it is divided by 1000 before going to the
     * presenter and the cloud player, and subtracted from cloud seek times to get an offset into
     * the day.
     */
    private long mTodayStartTime;
    /**
     * Current position on the shafts in epoch milliseconds, set by the list callbacks, timeline
     * drags and alarm jumps, and read by syncTimeShaft and pickAlarmJumpSeek.
     */
    private long mCurrentSeekTime;
    private boolean mOpenCloud;
    private boolean mHasSDCard;
    private UtcPlaybackDateAdapter mPlaybackDateAdapter;
    private List<RecordFragment> mRecordFragments;
    private String mFileType;
    private int mExpireDate;
    private int mModelType;

    /**
     * Time of the last click on a source switch button, used to throttle repeated clicks (1 s for
     * the slide panel, 2 s for the title bar icons).
     */
    private long mSwitchPlaybackLastTime = 0;
    /**
     * True from the moment a start request goes to the player until its result callback arrives;
     * together with mPlayerStartVideoTime it lets checkIsStartVideo block leaving the screen right
     * after a start.
     */
    private boolean mIsPlayerStarting = false;
    private long mPlayerStartVideoTime = 0;
    /**
     * Stays true until the first record list arrives, so pickStartVideoTime uses the intent's
     * start rule once and the nearest record rule afterwards.
     */
    private boolean mIsInitCurrentTime = true;

    /**
     * Taken from the intent; 1 makes the first playback start at the intent timestamp instead of
     * at the first record of the day.
     */
    private int mPlaybackSourceType = 0;

    /**
     * Alert-type cloud records collected from the latest cloud list, in list order; only
     * showCloudRecordList adds to it, so it stays empty on SD card playback.
     */
    private List<CloudRecordInfo> mAlarmRecords = new ArrayList<>();
    /**
     * Index into mAlarmRecords of the last alarm jumped to; reset to 0 whenever the alarm list is
     * cleared.
     */
    private int mAlarmSeek = 0;
    /**
     * Index of the first alarm at or after the current seek time, or -1 when none has been picked;
     * jumpToAlarm consumes it once and sets it back to -1.
     */
    private int mPickAlarmSeek = -1;

    /**
     * Packs the launch arguments as extras; timestamp is in seconds (0 means today), playbackType
     * 1 selects cloud, and playbackSourceType 1 starts playback at that timestamp.
     */
    public static void toPlaybackDorbevoActivity(Context context, String deviceId, int playbackType, long timestamp, int modelType, String ip, int port, int playbackSourceType) {
        Intent intent = new Intent(context, DorbevoPlaybackActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DATA_TYPE", playbackType);
        intent.putExtra("INTENT_KEY_TIME_STAMP", timestamp);
        intent.putExtra("IPC_MODEL", modelType);
        intent.putExtra("INTENT_KEY_DEVICE_IP", ip);
        intent.putExtra("INTENT_KEY_DEVICE_PORT", port);
        intent.putExtra("INTENT_KEY_START", playbackSourceType);
        context.startActivity(intent);
    }

    /**
     * Binding must come before initView because initView touches the bound views, and initData
     * creates the presenter that resumeData later needs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback_player_dorbevo);
        ButterKnife.bind(this);
        initView();
        initData();
        setPlayPtzCtrl();
    }

    /**
     * Every resume reloads device info, the timeline and the record list for the current source,
     * then re-applies the current configuration so the portrait or landscape layout matches the
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeData();
        onConfigurationChanged(getResources().getConfiguration());
        keepScreenLongLight();
    }

    /**
     * Stops recording and playback and detaches the player listener; resumeData attaches it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        displayFpsAndBit(true);
        resetDefault(true);
        clearKeepScreenLongLight();
        // One second later, each path still held in mSaveRcecordFile is passed to
        // sendRefreshPicture.
        Util.delayTask(1000, new Util.OnDelayTaskFinishListener() {
            @Override
            public void onFinish() {
                for(String filePath: CollectionUtil.safeFor(mSaveRcecordFile)) {
                    sendRefreshPicture(filePath);
                }
            }
        });
        // The stop event is reported under a cloud or SD name that follows the current
        // mPlaybackType.
        if(mPlaybackType == 1) {
            recordVisitVideoOnStop("EventTypeCloudPlayBack");
        } else {
            recordVisitVideoOnStop("EventTypeSDPlayBack");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The player is destroyed before release nulls the views, so later callbacks that null-check
     * those views return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(player != null) {
            player.destroy();
        }
        release();
    }

    /**
     * Clears the date lists and drops view references; later methods such as resetTimeLine,
     * syncTimeShaft and gotoCloudState check these fields for null and do nothing once they are
     * gone.
     */
    private void release() {
        if(mPlayerPresenter != null) {
            mPlayerPresenter.detachView();
        }
        if(mCloudDataList != null) {
            mCloudDataList.clear();
            mCloudDataList = null;
        }
        if(mSDCardDataList != null) {
            mSDCardDataList.clear();
            mSDCardDataList = null;
        }
        timerShaftPortrait = null;
        timerShaftLand = null;
        ivOtherPlayback = null;
        ivRight = null;
        ivSwitchCloudSd = null;
        releaseRes();
    }

    private void initView() {
        ivRight.setVisibility(View.GONE);
        ivRight1.setVisibility(View.GONE);

        // These player and record timer views are looked up by id rather than bound with the
        // annotations above.
        player = findViewById(R.id.player);
        ivThumbnail = findViewById(R.id.ivThumbnail);
        tvRecordTime = findViewById(R.id.tvRecordTime);
        tvRecordTimeLand = findViewById(R.id.tvRecordTimeLand);
        // panel tag: 16 = shown, 32 = hidden
        containerOtherPlayback.setTag(32);
        setupTimeLineView();
    }

    /**
     * Reads the launch extras, derives the shown day and sets up titles, the device name and the
     * date list; without an intent the activity finishes at once.
     */
    private void initData() {
        if(getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mPlaybackType = getIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 0);
        mPlaybackSourceType = getIntent().getIntExtra("INTENT_KEY_START", 0);
        mModelType = getCurrentIntent().getIntExtra("IPC_MODEL", 2);
        mTimestamp = getCurrentIntent().getLongExtra("INTENT_KEY_TIME_STAMP", 0);
        // mTimestamp is in seconds, so it is scaled to milliseconds before being rounded down to
        // its UTC day start; with 0 the current UTC day is used instead.
        mTodayStartTime = (mTimestamp == 0L ? DateTimeUtil.getUtcTodayStartTimeStamp() : DateTimeUtil.getUtcDayStartTimeStamp(mTimestamp * 1000));
        // Playback starts from the beginning of the day until a record list picks a better time.
        mCurrentSeekTime = mTodayStartTime;

        mPlayerPresenter = new PlaybackPlayerPresenter(this);

        String dateTimeStr = DateTimeUtil.getUtcTimeString(mTodayStartTime, "M/d");
        tvDateTimeLand.setText(dateTimeStr);
        tvTitle.setText(dateTimeStr);
        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        if(deviceInfo != null && deviceInfo.getDorbevoDevice() != null) {
            tvCameraNameLand.setText(deviceInfo.getDorbevoDevice().getName());
        }

        // current source tag: 48 = cloud, 64 = SD card
        ivOtherPlayback.setTag(mPlaybackType == 1 ? 48 : 64);

        setupPlaybackDateView();

        // Loads the stored per-device audio states so getAudioState can read them when video
        // starts.
        GlobalPrefs.getPreferences(DorbevoApplication.mCtx).loadAudioInfo();
    }

    /**
     * Runs on every resume: it resets the controls and the shafts, loads the record list of the
     * current source, and finally requests the storage state that decides which source switch
     * icons appear.
     */
    private void resumeData() {
        DorbevoLog.d("-->> DorbevoPlaybackActivity resumeData");
        refreshDeviceInfo();
        refreshPlayerControl(false);
        displayFpsAndBit(false);
        resetTimeLine();
        // onPause cleared the listener through resetDefault(true), so it is attached again here
        // before any playback starts.
        player.setPlayerListener(this);
        if(mPlaybackType == 1) {
            gotoCloudState();
        } else {
            gotoSDCardState();
        }

        mPlayerPresenter.getDeviceStorageState(mDeviceId);
    }

    /**
     * Taps on the video surface toggle the landscape overlays; in portrait clickScreenOnLand does
     * nothing.
     */
    private void setPlayPtzCtrl() {
        player.setPlayerClickListener(new PlayerClickListener() {
            @Override
            public void onClick() {
                clickScreenOnLand();
            }
        });
    }

    /**
     * Stops any recording, mutes and stops the player, then disables the controls; cleanTimeLine
     * also detaches the player listener so no further callbacks reach this screen.
     */
    private void resetDefault(boolean cleanTimeLine) {
        DorbevoLog.d("-->> DorbevoPlaybackActivity resetDefault destroy=" + cleanTimeLine);
        if(player != null) {
            player.stopRecord();
            player.setWaveoutState(false);
            if(cleanTimeLine) {
                player.setPlayerListener(null);
            }
            player.stop();
        }
        resetPlayerCtrl();
    }

    /**
     * Puts the record and audio icons back to their idle images, stops the record timer and
     * disables both control bars until the next onVideoStart.
     */
    private void resetPlayerCtrl() {
        if(isDestroyed() || checkNull(ivRecord, ivRecordLand, ivSnapShot, ivSnapShotLand, ivAudio, ivAudioLand)) {
            return;
        }

        ivRecord.setImageResource(R.drawable.record_icon_state_list);
        ivRecordLand.setImageResource(R.drawable.record_land_icon_state_list);
        ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
        ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);

        stopRecordTimer();
        DisplayUtil.enableViewAndChildren(containerCtrlLand, false);
        DisplayUtil.enableViewAndChildren(containerCtrlPortrait, false);
    }

    private void refreshDeviceInfo() {
        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        if(deviceInfo != null && deviceInfo.getDorbevoDevice() != null) {
            tvCameraNameLand.setText(deviceInfo.getDorbevoDevice().getName());
        }
    }

    /**
     * Enables or disables both control bars and sets the audio icons from the player's current
     * waveout state.
     */
    private void refreshPlayerControl(boolean ctrlVisible) {
        if(player == null || ivAudio == null || ivAudioLand == null) {
            return;
        }
        DisplayUtil.enableViewAndChildren(containerCtrlLand, ctrlVisible);
        DisplayUtil.enableViewAndChildren(containerCtrlPortrait, ctrlVisible);
        if(player.isWaveout()) {
            ivAudio.setImageResource(R.drawable.audio_on_icon_state_list);
            ivAudioLand.setImageResource(R.drawable.audio_on_land_icon_state_list);
        } else {
            ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
            ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);
        }
    }

    private void setupTimeLineView() {
        timerShaftPortrait.setOnTimeShaftListener(this);
        timerShaftLand.setOnTimeShaftListener(this);
        resetTimeLine();
    }

    /**
     * Empties both shafts and moves them to mTodayStartTime; it runs before each record list
     * request so old periods never show under a new day or source.
     */
    private void resetTimeLine() {
        if(timerShaftPortrait == null|| timerShaftLand == null) {
            return;
        }
        timerShaftPortrait.setRecordList(new ArrayList<PeriodTime>());
        timerShaftPortrait.setDate(mTodayStartTime);
        timerShaftLand.setRecordList(new ArrayList<PeriodTime>());
        timerShaftLand.setDate(mTodayStartTime);
    }

    /**
     * Shows the record timer for the new orientation, moves the live label and swaps the portrait
     * and landscape overlays.
     */
    @Override
    public void screenOrientationChanged(boolean isLandscape) {
        if(checkNull(player)) {
            return;
        }

        showRecordTimer(mRecording);
        if(isLandscape) {
            showCameraNameLand(true);
            tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if(tvLive.getLayoutParams() != null) {
                ((ViewGroup.MarginLayoutParams) tvLive.getLayoutParams()).setMargins(0,(int) getResources().getDimension(R.dimen.dp_22), (int) getResources().getDimension(R.dimen.dp_12), 0);
            }

            displayPortraitPlayer(false);
            displayLandPlayer(true);
        } else {
            showCameraNameLand(false);
            tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            if(tvLive.getLayoutParams() != null) {
                ((ViewGroup.MarginLayoutParams) tvLive.getLayoutParams()).setMargins(0,(int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_12), 0);;
            }

            displayLandPlayer(false);
            displayPortraitPlayer(true);
        }
        // Half a second after the switch, both shafts are scrolled back to mCurrentSeekTime.
        Util.delayTask(500, new Util.OnDelayTaskFinishListener() {
            @Override
            public void onFinish() {
                syncTimeShaft();
            }
        });
    }

    /**
     * Portrait keeps a 16:9 box at full width, for example a width of 1080 px gives a height of
     * 1080 / 1.777… = 607 px after the int cast; landscape uses the full display size.
     */
    public void resize() {
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(DorbevoApplication.mCtx);
        int mWidth = dm.widthPixels;
        int mHeight = dm.heightPixels;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams params = player.getLayoutParams();
            params.width = mWidth;
            final float ASPECT_RATIO_16X9 = 16.0f / 9.0f;// 视频宽高比
            params.height = (int) (mWidth / ASPECT_RATIO_16X9);
            player.setLayoutParams(params);
            ((ViewGroup.MarginLayoutParams) player.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams params = player.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;
            player.setLayoutParams(params);
            ((ViewGroup.MarginLayoutParams) player.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

    /**
     * The landscape camera name appears only in landscape and only while the landscape record
     * timer is not shown; hiding it works in any orientation.
     */
    private void showCameraNameLand(boolean isShowCameraName) {
        if(checkNull(tvRecordTimeLand)) {
            return;
        }
        if (isShowCameraName) {
            if (isLandscape()) {
                if (!tvRecordTimeLand.isShown()) {
                    tvCameraNameLand.setVisibility(View.VISIBLE);
                }

            }
        } else {
            tvCameraNameLand.setVisibility(View.GONE);
        }
    }

    /**
     * While recording, exactly one of the two timers is visible, chosen by the current
     * orientation; otherwise both are hidden.
     */
    private void showRecordTimer(boolean isRecording) {
        if(checkNull(tvRecordTime, tvRecordTimeLand)) {
            return;
        }
        if (isRecording) {
            if (isLandscape()) {
                tvRecordTime.setVisibility(View.GONE);
                tvRecordTimeLand.setVisibility(View.VISIBLE);
            } else {
                tvRecordTime.setVisibility(View.VISIBLE);
                tvRecordTimeLand.setVisibility(View.GONE);
            }
        } else {
            tvRecordTime.setVisibility(View.GONE);
            tvRecordTimeLand.setVisibility(View.GONE);
        }
    }

    private void displayPortraitPlayer(boolean isShow) {
        if(checkNull(playerMenuBar, containerCtrlPortrait, containerDateTimePortrait)) {
            return;
        }
        int visibility = isShow ? View.VISIBLE : View.GONE;
        playerMenuBar.setVisibility(visibility);
        containerCtrlPortrait.setVisibility(visibility);
        containerDateTimePortrait.setVisibility(visibility);
    }

    /**
     * A duration of 0 makes the landscape overlays appear or disappear without a visible
     * animation.
     */
    private void displayLandPlayer(boolean isShow) {
        if(isShow) {
            showActionViewLand(0);
        } else {
            hideActionViewLand(0);
        }
    }

    /**
     * Toggles the landscape overlays with a 600 ms show or a 500 ms hide, depending on whether the
     * control bar is on screen.
     */
    private void clickScreenOnLand() {
        if (isLandscape()) {
            changeSystemScreenUi();
            if(containerCtrlLand.isShown()) {
                hideActionViewLand(500);
            } else {
                showActionViewLand(600);
            }
        }
    }

    /**
     * Scrolls both shafts to mCurrentSeekTime so the portrait and landscape timelines always show
     * the same position.
     */
    private void syncTimeShaft() {
        if(timerShaftPortrait == null || timerShaftLand == null) {
            return;
        }

        Calendar calendar = DateTimeUtil.getUtcCalendar();
        calendar.setTimeInMillis(mCurrentSeekTime);
        timerShaftPortrait.moveScroll(calendar);
        timerShaftLand.moveScroll(calendar);
    }

    /**
     * True only within one second of a start request whose result has not arrived; for example,
     * 800 ms after startVideo with no onResult yet it returns true, and after 1200 ms it returns
     * false.
     */
    private boolean checkIsStartVideo() {
        return mPlayerStartVideoTime != 0 && System.currentTimeMillis() - mPlayerStartVideoTime <= 1000 && mIsPlayerStarting;
    }

    /**
     * A time counts as recorded when it falls inside a period on the portrait shaft; if that shaft
     * is gone, the check passes.
     */
    private boolean checkSeekTimeExist(long seekTime, boolean showToast) {
        if(timerShaftPortrait != null && !timerShaftPortrait.isInRecordList(seekTime)) {
            if(showToast) {
                showNoRecording(seekTime);
            }
            return false;
        }
        return true;
    }

    /**
     * startSecond is in epoch seconds; it is turned back into milliseconds to check the shaft
     * before the player is asked to start.
     */
    private void tryStartVideo(final int startSecond) {
        if(!checkSeekTimeExist(startSecond * 1000L, true)) {
            return;
        }
        startVideo(startSecond);
    }

    /**
     * Starts SD card playback for the device; once the start succeeds it seeks to startSecond
     * after a 10 ms delay, and on failure it shows a toast.
     */
    private void startVideo(final int startSecond) {
        DorbevoLog.d("-->>> DorbevoPlaybackActivity startVideo");
        mPlayerStartVideoTime = System.currentTimeMillis();
        mIsPlayerStarting = true;
        player.startDorbevoSDPlayback(mDeviceId, mModelType, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                DorbevoLog.d("-->>> DorbevoPlaybackActivity startVideo onResult");
                mIsPlayerStarting = false;
                if(result == 0) {
                    Util.delayTask(10, new Util.OnDelayTaskFinishListener() {
                        @Override
                        public void onFinish() {
                            seekToSelectTime(startSecond * 1000L);
                        }
                    });
                } else {
                    ToastUtil.showToast(DorbevoPlaybackActivity.this, getResources().getString(R.string.get_fail));
                }
            }
        });
    }

    /**
     * Same guard as tryStartVideo, but for cloud playback with the fragment list and file details
     * from the cloud record list.
     */
    private void tryStartCloudVideo(final int startSecond, List<RecordFragment> recordFragments, String fileType, int fileIdEx, long startTime, int expireDate) {
        if(!checkSeekTimeExist(startSecond * 1000L, true)) {
            return;
        }
        startCloudVideo(startSecond, recordFragments, fileType, fileIdEx, startTime, expireDate);
    }

    private void startCloudVideo(final int startSecond, List<RecordFragment> recordFragments, String fileType, int fileIdEx, long startTime, int expireDate) {
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        // The cloud host address comes from the stored preferences; with no address, nothing is
        // started and mIsPlayerStarting stays unchanged.
        String url = globalPrefs.getS3Url();
        if(TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // The address is split into host, port and an encryption flag, which is passed to the
            // player as 1 or 0; any exception from this or from the start call is caught and only
            // printed.
            UrlBean urlBean = IPv4IntTransformer.convertIpAndPort(url);
            DorbevoLog.d("-->> DorbevoPlaybackActivity startCloudVideo host url=" + urlBean.getUrl() + " ip=" + urlBean.getIp() + " port=" + urlBean.getPort());

            // The start timestamp and flag are set only after the address has parsed, so a bad
            // address never blocks the back key.
            mPlayerStartVideoTime = System.currentTimeMillis();
            mIsPlayerStarting = true;

            player.startDorbevoCloudPlayback(mDeviceId, mModelType, recordFragments, mUid, fileType, urlBean.getIp(), urlBean.getPort(), fileIdEx, startTime, globalPrefs.getGapTime(), expireDate, urlBean.isEncryption() ? 1 : 0, "YOUR_CLOUD_APP_ID", mToken, "YOUR_CLOUD_APP_SECRET", new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    DorbevoLog.d("-->>> DorbevoPlaybackActivity startCloudVideo onResult");
                    mIsPlayerStarting = false;
                    if(result == 0) {
                        // Unlike the SD path, the cloud start seeks to the selected time
                        // immediately on success.
                        seekToSelectTime(startSecond * 1000L);
                    } else {
                        ToastUtil.showToast(DorbevoPlaybackActivity.this, getResources().getString(R.string.get_fail));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeks when the player is already running; otherwise it restarts playback of the current
     * source at that time, with the cloud path reusing the fragments and file details saved by
     * showCloudRecordList.
     */
    private void trySeekVideo(final long seekTime) {
        if(player == null) {
            return;
        }
        if(player.isPlayingng()) {
            seekToSelectTime(seekTime);
        } else {
            if(mPlaybackType == 1) {
                tryStartCloudVideo((int)(seekTime / 1000), mRecordFragments, mFileType, 1, mTodayStartTime / 1000, mExpireDate);
            } else {
                tryStartVideo((int)(seekTime / 1000));
            }
        }
    }

    /**
     * Called before the toggle with the current state, so it stores the new state: if audio is on
     * (true), 0 is saved, meaning off; getAudioState then reads 1 as on.
     */
    private void saveAudioState(String deviceId, boolean isWaveout) {
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        globalPrefs.saveAudioInfo(deviceId, isWaveout ? 0:1);
    }

    private boolean getAudioState(String deviceId) {
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        return globalPrefs.getAudioInfo(deviceId) == 1;
    }

    /**
     * Video has started, so the controls are enabled, the saved audio state for this device is
     * applied, and the start time is stored in mStartVideoTime.
     */
    @Override
    public void onVideoStart() {
        if(isDestroyed() || player == null) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onVideoStart");
        super.onVideoStart();
        refreshPlayerControl(true);
        player.setWaveoutState(getAudioState(mDeviceId));
        mStartVideoTime = System.currentTimeMillis();
    }

    @Override
    public void onVideoStop() {
        if(isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onVideoStop");
        super.onVideoStop();
    }

    /**
     * Keeps both audio icons in step with the player reporting that audio has started.
     */
    @Override
    public void onAudioStart() {
        if(isDestroyed() || ivAudio == null || ivAudioLand == null) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onAudioStart");
        super.onAudioStart();
        ivAudio.setImageResource(R.drawable.audio_on_icon_state_list);
        ivAudioLand.setImageResource(R.drawable.audio_on_land_icon_state_list);
    }

    @Override
    public void onAudioStop() {
        if(isDestroyed() || ivAudio == null || ivAudioLand == null) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onAudioStop");
        super.onAudioStop();
        ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
        ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);
    }

    @Override
    public void onTalkingStart() {
        if(isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onTalkingStart");
        super.onTalkingStart();
    }

    @Override
    public void onTalkingStop() {
        if(isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onTalkingStop");
        super.onTalkingStop();
    }

    /**
     * Recording paths are remembered only when the flag is set; onRecordStop removes them and
     * onPause refreshes any that remain.
     */
    @Override
    public void onRecordStart(boolean isSDCardRecord, String recordPath) {
        if(isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onRecordStart");
        if(isSDCardRecord) {
            mSaveRcecordFile.add(recordPath);
        }
    }

    /**
     * Once a flagged recording finishes, its path leaves the pending list and a thumbnail of the
     * file is shown.
     */
    @Override
    public void onRecordStop(boolean isSDCardRecord, String recordPath) {
        if(isDestroyed()) {
            return;
        }
        super.onRecordStop(isSDCardRecord, recordPath);
        DorbevoLog.d("-->> DorbevoPlaybackActivity onRecordStop");
        if(isSDCardRecord) {
            if(mSaveRcecordFile.contains(recordPath)) {
                mSaveRcecordFile.remove(recordPath);
            }
            showVideoThumbnail(recordPath, true);
        }
    }

    @Override
    public void onRecordTimer(int duration) {
        updateRecordTimer(duration);
    }

    @Override
    public void onFps(int fps) {
        if(isDestroyed() || tvFps == null) {
            return;
        }
    }

    /**
     * Shows the rate with no decimals, for example 512.6 kbps becomes "513K/s".
     */
    @Override
    public void onBitrate(double kbps) {
        if(isDestroyed() || tvBitrate == null) {
            return;
        }
        tvBitrate.setText(String.format("%.0fK/s", kbps));
    }

    /**
     * Clears both labels and hides the fps label; the bitrate label is shown only when isResetBit
     * is true, which happens from onPause.
     */
    private void displayFpsAndBit(boolean isResetBit) {
        if(checkNull(tvFps, tvBitrate)) {
            return;
        }
        tvFps.setText("");
        tvBitrate.setText("");
        tvFps.setVisibility(View.GONE);
        tvBitrate.setVisibility(isResetBit ? View.VISIBLE : View.GONE);
    }

    /**
     * One handler serves both layouts, so each portrait control and its landscape twin share a
     * case.
     */
    @OnClick({R.id.tvTitle, R.id.tvCurrentDate, R.id.ivLeft, R.id.tvCameraNameLand, R.id.ivRecord, R.id.ivRecordLand, R.id.ivSnapShotLand, R.id.ivSnapShot, R.id.ivAudio, R.id.ivAudioLand, R.id.ivSwitchCloudSd, R.id.ivNextPlayback, R.id.ivAlarmNext, R.id.ivAlarmPre, R.id.ivSeeHistoryBuyCloudLand, R.id.ivRight, R.id.ivRight1, R.id.btnDateClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSeeHistoryBuyCloudLand:
                finish();
                break;
            // The back arrow is ignored during the first second of a pending start, the same rule
            // onKeyUp applies to the back key.
            case R.id.ivLeft:
                if(checkIsStartVideo()) {
                    return;
                }
                finish();
                break;
            case R.id.tvCameraNameLand:
            // The date list opens only when the current source offers more than one day to choose
            // from.
            case R.id.tvTitle:
                if(mPlaybackType == 1) {
                    if(!CollectionUtil.isNotEmpty(mCloudDataList) || mCloudDataList.size() <= 1) {
                        return;
                    }
                    showPlaybackDate();
                } else {
                    if(!CollectionUtil.isNotEmpty(mSDCardDataList) || mSDCardDataList.size() <= 1) {
                        return;
                    }
                    showPlaybackDate();
                }
                break;
            case R.id.tvCurrentDate:
            case R.id.btnDateClose:
                hidePlaybackDate();
                break;
            case R.id.ivNextPlayback:
            case R.id.ivSwitchCloudSd:
                // The slide panel works only when the device has both cloud and SD card storage;
                // if it is already shown (tag 16), the click hides it.
                if(mHasSDCard && mOpenCloud) {
                    if((int)containerOtherPlayback.getTag() == 16) {
                        hideOtherPlaybackViewAnim(500);
                        return;
                    }

                    // A repeat click within one second is dropped only while a start is still
                    // pending.
                    boolean isTooMuch = System.currentTimeMillis() - mSwitchPlaybackLastTime < 1000;
                    mSwitchPlaybackLastTime = System.currentTimeMillis();
                    if(isTooMuch && mIsPlayerStarting) {
                        return;
                    }
                    showOtherPlaybackViewAnim();
                }
                break;
            case R.id.ivRecord:
            case R.id.ivRecordLand:
                DorbevoLog.d("-->> DorbevoPlaybackActivity onViewClicked isRecording=" + player.isRecording());
                // Toggles recording; a new recording goes to an mp4 path for this device, and the
                // camera name is hidden while recording.
                if(player.isRecording()) {
                    ivRecord.setImageResource(R.drawable.record_icon_state_list);
                    ivRecordLand.setImageResource(R.drawable.record_land_icon_state_list);
                    stopRecordTimer();
                    showCameraNameLand(true);
                    player.stopRecord();
                } else {
                    ivRecord.setImageResource(R.drawable.recording_icon_state_list);
                    ivRecordLand.setImageResource(R.drawable.recording_land_icon_state_list);
                    showCameraNameLand(false);
                    startRecordTimer();
                    player.startRecord(FileUtils.getDorbevoSavedRecordPath(mDeviceId, "mp4"));
                }
                break;
            case R.id.ivSnapShot:
            case R.id.ivSnapShotLand:
                player.snapShot(FileUtils.getDorbevoSavedScreenShotPath(mDeviceId, "jpg"));
                break;
            case R.id.ivAudio:
            case R.id.ivAudioLand:
                // The state is saved before the toggle; see saveAudioState for how the stored
                // value ends up matching the new state.
                saveAudioState(mDeviceId, player.isWaveout());
                if(player.isWaveout()) {
                    ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
                    ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);
                    player.setWaveoutState(false);
                } else {
                    ivAudio.setImageResource(R.drawable.audio_on_icon_state_list);
                    ivAudioLand.setImageResource(R.drawable.audio_on_land_icon_state_list);
                    player.setWaveoutState(true);
                }
                break;
            case R.id.ivRight:
            case R.id.ivRight1:
                // Title bar source switching is dropped within two seconds of the previous click
                // or while a start is pending, and it needs both storage types.
                boolean isTooMuch = System.currentTimeMillis() - mSwitchPlaybackLastTime < 2000;
                mSwitchPlaybackLastTime = System.currentTimeMillis();
                if(isTooMuch || mIsPlayerStarting) {
                    return;
                }
                if(!mHasSDCard || !mOpenCloud) {
                    return;
                }
                // Playback stops but the listener stays attached; the source then flips from the
                // ivOtherPlayback tag, and the date list is refilled for the new source.
                resetDefault(false);
                player.setPlayerListener(this);
                if((int)ivOtherPlayback.getTag() == 48) {
                    gotoSDCardState();
                } else {
                    gotoCloudState();
                }
                refreshPlaybackDate();
                break;
            // The alarm buttons step backward and forward through the cloud alert records.
            case R.id.ivAlarmPre:
                jumpToAlarm(false);
                break;
            case R.id.ivAlarmNext:
                jumpToAlarm(true);
                break;
            default:
                break;
        }
    }

    /**
     * Swallows the back key during the first second of a pending start; all other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        DorbevoLog.d("-->> DorbevoPlaybackActivity onKeyUp isStartingVideo=" + checkIsStartVideo());
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(event.getAction() == event.ACTION_UP) {
                    if(checkIsStartVideo()) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Clears the shafts, then asks the presenter for the records of the shown day, passing the day
     * start in seconds.
     */
    private void loadRecordList(boolean isCloud) {
        resetTimeLine();
        if(isCloud) {
            mPlayerPresenter.loadDeviceCloudRecordList(mDeviceId, mTodayStartTime / 1000);
        } else {
            mPlayerPresenter.loadDeviceSdCardRecordList(mDeviceId, mTodayStartTime / 1000);
        }
    }

    /**
     * Handles the SD card record list: it draws the periods on both shafts, chooses the start time
     * and starts SD playback from there.
     */
    private void showRecordList(List<CloudRecordInfo> cloudRecordList) {
        if(isDestroyed() || timerShaftPortrait == null || timerShaftLand == null) {
            return;
        }

        // With no records, only a toast is shown and the shafts are moved to the picked time; no
        // playback is started.
        if(cloudRecordList.size() == 0) {
            String dateStr = "";
            ToastUtil.showToast(this, String.format(getResources().getString(R.string.seek_no_record), dateStr));
            mCurrentSeekTime = pickStartVideoTime(mTimestamp * 1000, cloudRecordList);
            syncTimeShaft();
        } else {
            List<PeriodTime> periodTimeList = new ArrayList<>();
            for(int i=0; i < cloudRecordList.size(); i++) {
                periodTimeList.add(RecordTimeHelper.toUtcPeriodTime(this, cloudRecordList.get(i)));
            }
            timerShaftPortrait.setRecordList(periodTimeList);
            timerShaftLand.setRecordList(periodTimeList);

            // The start time is chosen after the periods are set, because pickTimeCloseToCurrent
            // checks the portrait shaft's record list.
            mCurrentSeekTime = pickStartVideoTime(mTimestamp * 1000, cloudRecordList);
            syncTimeShaft();
            pickAlarmJumpSeek();
            tryStartVideo((int)(mCurrentSeekTime / 1000));
        }
    }

    /**
     * Handles the cloud record list: on top of what showRecordList does, it collects alert records
     * for the jump buttons and keeps the fragments so later seeks can restart cloud playback.
     */
    private void showCloudRecordList(List<CloudRecordInfo> cloudRecordList, List<RecordFragment> recordList, String fileType, int expireDate) {
        if(isDestroyed() || timerShaftPortrait == null || timerShaftLand == null) {
            return;
        }
        // Both the record list and the fragment list must be non-empty before cloud playback
        // starts.
        if(cloudRecordList.size() == 0 || recordList.size() == 0) {
            String dateStr = "";
            ToastUtil.showToast(this, String.format(getResources().getString(R.string.seek_no_record), dateStr));
            mCurrentSeekTime = pickStartVideoTime(mTimestamp * 1000, cloudRecordList);
            syncTimeShaft();
        } else {
            List<PeriodTime> periodTimeList = new ArrayList<>();
            for(int i = 0; i < cloudRecordList.size(); i++) {
                periodTimeList.add(RecordTimeHelper.toUtcPeriodTime(this, cloudRecordList.get(i)));
                addAlarmRecord(cloudRecordList.get(i));
            }
            timerShaftPortrait.setRecordList(periodTimeList);
            timerShaftLand.setRecordList(periodTimeList);

            mCurrentSeekTime = pickStartVideoTime(mTimestamp * 1000, cloudRecordList);
            syncTimeShaft();
            pickAlarmJumpSeek();
            displayAlarmJump();

            // The fragments, file type and expiry are kept so trySeekVideo can restart cloud
            // playback after the player stops.
            if(mRecordFragments == null) {
                mRecordFragments = new ArrayList<>();
            }
            mRecordFragments.clear();
            mRecordFragments.addAll(CollectionUtil.safeFor(recordList));
            mFileType = fileType;
            mExpireDate = expireDate;

            tryStartCloudVideo((int)(mCurrentSeekTime / 1000), recordList, fileType, 1, mTodayStartTime / 1000, expireDate);
        }
    }

    /**
     * Only records whose type is an alert record are kept; null entries are skipped.
     */
    private void addAlarmRecord(CloudRecordInfo recordInfo) {
        if(recordInfo == null) {
            return;
        }
        if (recordInfo.getRecordType() == RecordType.ALERT_RECORD) {
            mAlarmRecords.add(recordInfo);
        }
    }

    private void clearAlarmRecords() {
        mAlarmSeek = 0;
        if(mAlarmRecords != null) {
            mAlarmRecords.clear();
        }
    }

    /**
     * Moves to the next or previous alert record, wrapping at both ends, then scrolls both shafts
     * there and seeks or restarts playback. With 5 alarms and mPickAlarmSeek 2, next goes to index
     * 2 (pick 2 minus 1 is 1, plus 1 is 2) and previous goes to index 1. With mPickAlarmSeek 0,
     * next goes to index 0 and previous goes to index 4.
     */
    private void jumpToAlarm(boolean isNext) {
        if(isDestroyed() || checkNull(timerShaftPortrait, timerShaftLand)) {
            return;
        }
        if(CollectionUtil.isNotEmpty(mAlarmRecords) && mAlarmSeek < mAlarmRecords.size()) {
            if(isNext) {
                if(mPickAlarmSeek != -1) {
                    // A pick of 0 is treated as the list size, so after the step below it wraps to
                    // index 0.
                    mPickAlarmSeek = mPickAlarmSeek == 0 ? mAlarmRecords.size() : mPickAlarmSeek;
                    mAlarmSeek = mPickAlarmSeek - 1;
                    mPickAlarmSeek = -1;
                }
                mAlarmSeek = mAlarmSeek == mAlarmRecords.size() - 1 ? 0 : mAlarmSeek + 1;
            } else {
                if(mPickAlarmSeek != -1) {
                    mAlarmSeek = mPickAlarmSeek;
                    mPickAlarmSeek = -1;
                }
                // Stepping back from index 0 wraps to the last alarm.
                mAlarmSeek = mAlarmSeek == 0 ? mAlarmRecords.size() : mAlarmSeek;
                mAlarmSeek = mAlarmSeek - 1;
            }

            DorbevoLog.d("-->> DorbevoPlaybackActivity jumpToAlarm seek to index=" + mAlarmSeek + " time=" + DateTimeUtil.getUtcTimeString(mAlarmRecords.get(mAlarmSeek).getStartTime(), "HH:mm:ss"));

            long seekTime = mAlarmRecords.get(mAlarmSeek).getStartTime();
            mCurrentSeekTime = seekTime;
            Calendar calendar = DateTimeUtil.getUtcCalendar();
            calendar.setTimeInMillis(seekTime);
            timerShaftPortrait.moveScroll(calendar);
            timerShaftLand.moveScroll(calendar);

            trySeekVideo(seekTime);
        }
    }

    /**
     * Picks the first alarm, in list order, that starts at or after mCurrentSeekTime, or 0 when
     * every alarm starts earlier; with starts at 09:00, 12:00 and 15:00 and the seek at 13:00, it
     * picks 2.
     */
    private void pickAlarmJumpSeek() {
        if(CollectionUtil.isEmpty(mAlarmRecords)) {
            mPickAlarmSeek = -1;
            return;
        }
        for(int i=0;i< mAlarmRecords.size();i++) {
            if(mAlarmRecords.get(i).getStartTime() >= mCurrentSeekTime) {
                mPickAlarmSeek = i;
                break;
            } else if(i == mAlarmRecords.size() - 1) {
                mPickAlarmSeek = 0;
            }
        }
    }

    /**
     * The jump buttons appear only in cloud mode with at least one alert record.
     */
    private void displayAlarmJump() {
        if(isDestroyed() || checkNull(ivAlarmPre, ivAlarmNext)) {
            return;
        }
        if(CollectionUtil.isNotEmpty(mAlarmRecords) && mPlaybackType == 1) {
            ivAlarmPre.setVisibility(View.VISIBLE);
            ivAlarmNext.setVisibility(View.VISIBLE);
        } else {
            ivAlarmPre.setVisibility(View.GONE);
            ivAlarmNext.setVisibility(View.GONE);
        }
    }

    /**
     * On the first call, source type 1 starts at the intent time, while any other type starts at
     * the first record's start time, or at the target when the list is empty; later calls stay
     * near the current position.
     */
    private long pickStartVideoTime(long targetTime, List<CloudRecordInfo> cloudRecordList) {
        long pickTime = targetTime;
        if(mIsInitCurrentTime) {
            if(mPlaybackSourceType == 1) {
                mIsInitCurrentTime = false;
                pickTime = targetTime;
            } else {
                mIsInitCurrentTime = false;
                pickTime = !CollectionUtil.isEmpty(cloudRecordList) ? cloudRecordList.get(0).getStartTime() : targetTime;
            }
        } else {
            pickTime = pickTimeCloseToCurrent(mCurrentSeekTime, cloudRecordList);
        }
        return pickTime;
    }

    /**
     * Keeps currentTime when it falls inside a record period; otherwise it returns the record
     * start nearest to it. With starts at 08:00, 10:00 and 13:00 and the current time 11:30, the
     * gaps are 3.5 h, 1.5 h and 1.5 h, and the strict comparison keeps the first tie, 10:00. An
     * empty list returns currentTime.
     */
    private long pickTimeCloseToCurrent(long currentTime, List<CloudRecordInfo> cloudRecordList) {
        if(timerShaftPortrait != null && timerShaftPortrait.isInRecordList(currentTime)) {
            return currentTime;
        }

        long pickTimeStamp = currentTime;
        long minDiff = 0;
        if (CollectionUtil.isNotEmpty(cloudRecordList)) {
            for (int i = 0; i < cloudRecordList.size(); i++) {
                CloudRecordInfo recordInfo = cloudRecordList.get(i);
                long diff = Math.abs(recordInfo.getStartTime() - currentTime);
                if (i == 0) {
                    minDiff = Math.abs(recordInfo.getStartTime() - currentTime);
                    pickTimeStamp = recordInfo.getStartTime();
                } else {
                    if (diff < minDiff) {
                        minDiff = diff;
                        pickTimeStamp = recordInfo.getStartTime();
                    }
                }
            }
        }
        return pickTimeStamp;
    }

    @Override
    public void timeChangeAction() {

    }

    /**
     * Called when a drag on either shaft ends: it aligns both shafts on the touched time and
     * re-picks the alarm index; it seeks only when isCallback is true.
     */
    @Override
    public void timeChangeOver(String mTag, long mTouchTime, boolean isCallback) {
        if(isDestroyed() || timerShaftPortrait == null || timerShaftLand == null || player == null) {
            return;
        }
        mCurrentSeekTime = mTouchTime;
        Calendar calendar = DateTimeUtil.getUtcCalendar();
        calendar.setTimeInMillis(mTouchTime);
        timerShaftPortrait.moveScroll(calendar);
        timerShaftLand.moveScroll(calendar);
        pickAlarmJumpSeek();
        if(!isCallback) {
            return;
        }
        trySeekVideo(mTouchTime);
    }

    @Override
    public void moveStart() {
    }

    @Override
    public void moveStop() {
    }

    /**
     * Cloud playback seeks by an offset from the day start, while SD card playback seeks by epoch
     * seconds; times outside any record period only show the no-record toast.
     */
    public void seekToSelectTime(long seekTime) {
        if(!isDestroyed() && !checkNull(timerShaftPortrait, player)) {
            if(!timerShaftPortrait.isInRecordList(seekTime)) {
                showNoRecording(seekTime);
                return;
            }

            DorbevoLog.d("DORBEVO-JNI-demux-cloud seekToSelectTime seektime="
                    + DateTimeUtil.getUtcTimeString(seekTime, "HH:mm:ss"));
            if (mPlaybackType == 1) {
                // For example, a cloud seek to 02:30 into the day gives an offset of 9,000,000 ms,
                // so the player gets 9000; times before the day start are clamped to 0.
                seekTime = seekTime - mTodayStartTime > 0 ? seekTime - mTodayStartTime : 0; // millisecond
            }

            long seekSecond = seekTime / 1000;
            DorbevoLog.d("DORBEVO-JNI-demux-cloud seekToSelectTime seek=" + DateTimeUtil.formatDayTimeByMinute((int) (seekSecond / 60)));
            DorbevoLog.d("DORBEVO-JNI-demux-cloud seekToSelectTime seek basetime=" + mTodayStartTime / 1000 + " len=" + seekSecond + " total=" + ((mTodayStartTime / 1000) + seekSecond));
            player.seek((int) seekSecond);
        }
    }

    private void showNoRecording(long targetTime) {
        ToastUtil.showToast(this, String.format(getResources().getString(R.string.seek_no_record), DateTimeUtil.getUtcTimeString(targetTime, "yyyy-MM-dd HH:mm:ss")));
    }

    /**
     * Both load callbacks only pass their data to the display methods above.
     */
    @Override
    public void onLoadDeviceSdCardRecordSuccess(List<CloudRecordInfo> list) {
        showRecordList(list);
    }

    /**
     * Load failures show a network error and leave the shafts empty.
     */
    @Override
    public void onLoadDeviceSdCardRecordFailed(String msg) {
        ToastUtil.showToast(this, getString(R.string.network_error0));
    }

    @Override
    public void onLoadDeviceCloudRecordSuccess(List<CloudRecordInfo> list, List<RecordFragment> fragments, String fileType, int expireDate) {
        showCloudRecordList(list, fragments, fileType, expireDate);
    }

    @Override
    public void onLoadDeviceCloudRecordFailed(String msg) {
        ToastUtil.showToast(this, getString(R.string.network_error0));
    }

    /**
     * Stores the storage flags that the source switch buttons check, then updates the switch
     * icons.
     */
    @Override
    public void notifyGetDeviceStorageState(boolean hasCloud, boolean hasSDCard) {
        mOpenCloud = hasCloud;
        mHasSDCard = hasSDCard;
        updatePlayBackType(hasCloud, hasSDCard);
    }

    @Override
    public void onGetDeviceStorageStateFailed(int errorCode) {
        ToastUtil.showToast(this, R.string.net_error_msg);
    }

    /**
     * With neither storage type, the switch controls and alarm buttons are hidden; otherwise the
     * icons show the current source in white and the other one in gray, and the ivOtherPlayback
     * tag is set to match mPlaybackType.
     */
    private void updatePlayBackType(boolean openCloud, boolean hasSDCard) {
        if(isDestroyed() || ivSwitchCloudSd == null || containerOtherPlayback == null|| ivNextPlayback == null) {
            return;
        }
        if (!openCloud && !hasSDCard) {
            ivSwitchCloudSd.setVisibility(View.GONE);
            containerOtherPlayback.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            ivRight1.setVisibility(View.GONE);
            clearAlarmRecords();
            displayAlarmJump();
        } else {
            if (openCloud && hasSDCard) {
                ivRight.setVisibility(View.VISIBLE);
                ivRight1.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.drawable.cloud_white);
                ivRight1.setImageResource(R.drawable.sd_time_gray);
            } else if (hasSDCard) {
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.drawable.sd_time_white);
            } else if (openCloud) {
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.drawable.cloud_white);
            } else {
                ivRight1.setVisibility(View.GONE);
            }

            if(mPlaybackType == 1) {
                ivRight.setImageResource(R.drawable.cloud_white);
                ivRight1.setImageResource(R.drawable.sd_time_gray);
                ivOtherPlayback.setTag(48);
            } else {
                ivRight.setImageResource(R.drawable.sd_time_white);
                ivRight1.setImageResource(R.drawable.cloud_gray);
                ivOtherPlayback.setTag(64);
            }
        }
    }

    /**
     * Switches to cloud mode: it flips the icons and tag, clears the alarms, sets mPlaybackType to
     * 1, and requests the cloud records of the shown day.
     */
    private void gotoCloudState() {
        if(isDestroyed() || ivSwitchCloudSd == null || ivOtherPlayback == null) {
            return;
        }
        ivRight.setImageResource(R.drawable.cloud_white);
        ivRight1.setImageResource(R.drawable.sd_time_gray);
        ivOtherPlayback.setTag(48);
        clearAlarmRecords();
        displayAlarmJump();
        mPlaybackType = 1;
        loadRecordList(true);
    }

    /**
     * Same as gotoCloudState, but for the SD card, with mPlaybackType set to 0.
     */
    private void gotoSDCardState() {
        if(isDestroyed() || ivSwitchCloudSd == null || ivOtherPlayback == null) {
            return;
        }
        ivRight.setImageResource(R.drawable.sd_time_white);
        ivRight1.setImageResource(R.drawable.cloud_gray);
        ivOtherPlayback.setTag(64);
        clearAlarmRecords();
        displayAlarmJump();
        mPlaybackType = 0;
        loadRecordList(false);
    }

    /**
     * Both date lists are cleared here, so they must already exist; a tap on a date reloads that
     * day and closes the list.
     */
    private void setupPlaybackDateView() {
        mSDCardDataList.clear();
        mCloudDataList.clear();
        mPlaybackDateAdapter = new UtcPlaybackDateAdapter(this, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDateList.setLayoutManager(layoutManager);
        rvDateList.setAdapter(mPlaybackDateAdapter);
        mPlaybackDateAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onClickItem(Calendar calendar) {
                changePlaybackDate(calendar);
                hidePlaybackDate();
            }
        });

        setSelectionDateTitle(mTodayStartTime);
        refreshPlaybackDate();
    }

    /**
     * Builds a title such as "Today 3/5", or the short weekday name followed by M/d for any other
     * day.
     */
    private void setSelectionDateTitle(long timeStamp) {
        StringBuilder titleDate = new StringBuilder();
        titleDate.append(DateTimeUtil.isTodayUtc(timeStamp) ? getString(R.string.message_today) : DateTimeUtil.getUtcDisplayName(DorbevoApplication.mCtx, timeStamp, Calendar.DAY_OF_WEEK, Calendar.SHORT)).append(" ").append(DateTimeUtil.getUtcTimeString(mTodayStartTime, "M/d"));
        tvCurrentDate.setText(titleDate);
    }

    /**
     * The cloud day list is filled only while it is empty, so repeated callbacks add no
     * duplicates.
     */
    @Override
    public void onLoadPlaybackDateSuccess(int days) {
        if(CollectionUtil.isEmpty(mCloudDataList)) {
            List<CalenderBean> recentDays = getUtcRecentDays(days, 7);
            mCloudDataList.addAll(recentDays);
        }
        refreshPlaybackDate();
    }

    /**
     * Shows the day list of the current source and scrolls to its last entry.
     */
    private void refreshPlaybackDate() {
        if(mPlaybackType == 1) {
            mPlaybackDateAdapter.setData(mCloudDataList);
        } else {
            mPlaybackDateAdapter.setData(mSDCardDataList);
        }

        if(mPlaybackDateAdapter.getItemCount() > 0) {
            rvDateList.scrollToPosition(mPlaybackDateAdapter.getItemCount() - 1);
        }
    }

    /**
     * Converts the picked date to seconds, derives its UTC day start, resets the seek time to that
     * start, and reloads the current source; because the first pick has already run, playback then
     * starts at the record nearest to the day start.
     */
    private void changePlaybackDate(Calendar calendar) {
        resetDefault(false);
        player.setPlayerListener(this);
        mTimestamp = calendar.getTimeInMillis() / 1000;
        mTodayStartTime = (mTimestamp == 0L ? DateTimeUtil.getUtcTodayStartTimeStamp() : DateTimeUtil.getUtcDayStartTimeStamp(mTimestamp * 1000));
        mCurrentSeekTime = mTodayStartTime;

        String dateTimeStr = DateTimeUtil.getUtcTimeString(mTodayStartTime, "M/d");
        tvDateTimeLand.setText(dateTimeStr);
        tvTitle.setText(dateTimeStr);
        setSelectionDateTitle(mTodayStartTime);

        clearAlarmRecords();

        loadRecordList(mPlaybackType == 1);
    }

    /**
     * Both date list toggles do nothing when the list is already in the requested state, and
     * animate from the top over 500 ms.
     */
    private void showPlaybackDate() {
        if (dateListContainer.isShown()) {
            return;
        }
        DialogUtils.showWithPositionAnim(dateListContainer, DialogUtils.ShowFromType.TOP, 500);
    }

    private void hidePlaybackDate() {
        if (!dateListContainer.isShown()) {
            return;
        }
        DialogUtils.hideWithPositionAnim(dateListContainer, DialogUtils.ShowFromType.TOP, 500);
    }

    /**
     * Fills the SD card day list once from the day flags, reading flags from the end: with 92 days
     * and flags {1,0,1,1}, day 0 is checked against flags[3], day 1 against flags[2], and so on,
     * giving days 0, 1 and 3.
     */
    @Override
    public void onLoadSDCardRecentDaySuccess(int[] flags) {
        if(isDestroyed() || mSDCardDataList == null) {
            return;
        }
        if(CollectionUtil.isEmpty(mSDCardDataList)) {
            List<CalenderBean> allRecentDays = getUtcRecent92Days();
            if(flags != null && flags.length > 0) {
                // No more days than the shorter of the flag array and the day list are considered.
                int length = flags.length > allRecentDays.size() ? allRecentDays.size() : flags.length;
                for(int i=0;i<length;i++) {
                    int index = length - 1 - i;
                    if(index >= 0 && flags[index] != 0) {
                        mSDCardDataList.add(allRecentDays.get(i));
                    }
                }
                refreshPlaybackDate();
            }
        }
    }

    /**
     * Slides the other-source panel out by the width of the switch icon over 600 ms and turns the
     * arrow by 180 degrees; the tag changes to shown only when the slide ends.
     */
    private void showOtherPlaybackViewAnim() {
        if(isDestroyed() || containerOtherPlayback == null || ivNextPlayback == null) {
            return;
        }
        if((int)containerOtherPlayback.getTag() == 16) {
            return;
        }

        // A pending auto-hide is cancelled first, so the 3 s timer always counts from the end of
        // the latest show.
        mHandler.removeCallbacks(autoHideOtherPlaybackViewAnimWorker);

        ObjectAnimator animOther = ObjectAnimator.ofFloat(containerOtherPlayback, "translationX", 0, ivSwitchCloudSd.getWidth());
        animOther.setDuration(600);
        animOther.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                containerOtherPlayback.setTag(16);
                mHandler.postDelayed(autoHideOtherPlaybackViewAnimWorker, 3000);
            }
        });
        animOther.start();

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(ivNextPlayback, "rotation", 0, 180);
        anim2.setDuration(600);
        anim2.start();
    }

    /**
     * Slides the panel back and turns the arrow back over durationMs; the tag changes to hidden
     * (32) only when the slide ends.
     */
    @Override
    protected void hideOtherPlaybackViewAnim(int durationMs) {
        super.hideOtherPlaybackViewAnim(durationMs);
        if(isDestroyed() || containerOtherPlayback == null || ivNextPlayback == null) {
            return;
        }
        if((int)containerOtherPlayback.getTag() == 32) {
            return;
        }

        mHandler.removeCallbacks(autoHideOtherPlaybackViewAnimWorker);

        ObjectAnimator animOther = ObjectAnimator.ofFloat(containerOtherPlayback, "translationX", ivSwitchCloudSd.getWidth(), 0);
        animOther.setDuration(durationMs);
        animOther.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                containerOtherPlayback.setTag(32);
            }
        });
        animOther.start();

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(ivNextPlayback, "rotation", 180, 0);
        anim2.setDuration(durationMs);
        anim2.start();
    }

    /**
     * Slides the landscape control bar in from the right and the date/time bar in from the bottom;
     * when the control bar's animation ends, an auto-hide is scheduled 5 s later and the shafts
     * are re-aligned.
     */
    private void showActionViewLand(int durationMs) {
        if(isDestroyed() || containerCtrlLand == null) {
            return;
        }
        mHandler.removeCallbacks(autoHideActionViewLandWorker);
        DialogUtils.showWithPositionAnim(containerCtrlLand, DialogUtils.ShowFromType.RIGHT, durationMs, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.postDelayed(autoHideActionViewLandWorker, 5000);
                syncTimeShaft();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        DialogUtils.showWithPositionAnim(containerDateTimeLand, DialogUtils.ShowFromType.BOTTOM, durationMs);
    }

    /**
     * Cancels the pending auto-hide, then hides both landscape bars at once when the duration is
     * 0, or animates them out otherwise.
     */
    @Override
    protected void hideActionViewLand(int durationMs) {
        super.hideActionViewLand(durationMs);
        if(isDestroyed() || containerCtrlLand == null || containerDateTimeLand == null) {
            return;
        }
        mHandler.removeCallbacks(autoHideActionViewLandWorker);
        if(durationMs == 0) {
            containerCtrlLand.setVisibility(View.GONE);
            containerDateTimeLand.setVisibility(View.GONE);
        } else {
            DialogUtils.hideWithPositionAnim(containerCtrlLand, DialogUtils.ShowFromType.RIGHT, durationMs);
            DialogUtils.hideWithPositionAnim(containerDateTimeLand, DialogUtils.ShowFromType.BOTTOM, durationMs);
        }
    }
}
