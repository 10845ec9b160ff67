/*
 * Plays back one camera's recordings from its SD card or from the cloud against a day-long
 * timeline, shown in both a portrait and a landscape layout. The static launcher packs the device
 * and the start time into the intent. onCreate reads them, and each onResume re-enters the cloud
 * or SD state, which clears alarm data and asks the presenter for that day's record list. The
 * presenter's success callbacks fill both timelines, choose a start time and start the matching
 * player. After that, timeline drags, alarm buttons, the date list and the source toggles seek or
 * reload, with source and date switches waiting for the stop callback first.
 */
package com.dorbevo.camera.smart.velravik.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.bean.CloudRecordInfo;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.helper.RecordTimeHelper;
import com.dorbevo.camera.device.lowpower.manager.SuspendManager;
import com.dorbevo.camera.smart.velravik.player.VelravikPlayer;
import com.dorbevo.camera.smart.velravik.player.OnVelravikCloudStateListener;
import com.dorbevo.camera.smart.velravik.presenter.VelravikPlaybackPlayerPresenter;
import com.dorbevo.camera.smart.velravik.presenter.IVelravikPlaybackPlayerPresenter;
import com.dorbevo.camera.smart.velravik.view.IVelravikPlaybackPlayerView;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.util.DialogUtils;
import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.camera.widget.CalenderBean;
import com.dorbevo.camera.widget.adapter.PlaybackDateAdapter;
import com.dorbevo.camera.widget.listener.OnRecyclerItemClickListener;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.graphics.DisplayUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnPlyerListener;
import com.dorbevo.sdk.media.listener.PlayerClickListener;
import com.scenery7f.timeaxis.model.PeriodTime;
import com.scenery7f.timeaxis.view.TimerShaft;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the presenter's view, the player's event listener and the listener for both timelines,
 * so callbacks from all three arrive in this one object.
 */
public class VelravikPlaybackActivity extends VelravikBasePlayerActivity implements IVelravikPlaybackPlayerView, OnPlyerListener, TimerShaft.OnTimeShaftListener {

    /**
     * timeStamp is in seconds, since initData multiplies it by 1000, and 0 means today. A
     * sourceType of 1 makes the first playback start exactly at timeStamp instead of at the first
     * record of the day. A playbackType of 1 opens cloud playback and any other value opens SD
     * card playback.
     */
    public static void toPlaybackVelravikActivity(Context context, String deviceId, int playbackType, long timeStamp,
                                                int ipcModel, String deviceIp, int devicePort, int sourceType) {
        Intent intent = new Intent(context, VelravikPlaybackActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DATA_TYPE", playbackType);
        intent.putExtra("INTENT_KEY_TIME_STAMP", timeStamp);
        intent.putExtra("IPC_MODEL", ipcModel);
        intent.putExtra("INTENT_KEY_DEVICE_IP", deviceIp);
        intent.putExtra("INTENT_KEY_DEVICE_PORT", devicePort);
        intent.putExtra("INTENT_KEY_START", sourceType);
        context.startActivity(intent);
    }

    @BindView(R.id.playerMenuBar)
    View playerMenuBar;
    @BindView(R.id.tvLive)
    TextView tvLive;
    @BindView(R.id.tvBitrate)
    TextView tvBitrate;
    @BindView(R.id.containerCtrlPortrait)
    LinearLayout containerCtrlPortrait;
    @BindView(R.id.containerDateTimePortrait)
    RelativeLayout containerDateTimePortrait;
    @BindView(R.id.tvCurrentDate)
    TextView tvCurrentDate;
    @BindView(R.id.ivAlarmPre)
    ImageView ivAlarmPre;
    @BindView(R.id.ivAlarmNext)
    ImageView ivAlarmNext;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;
    @BindView(R.id.ivSnapShot)
    ImageView ivSnapShot;
    @BindView(R.id.ivAudio)
    ImageView ivAudio;
    @BindView(R.id.timerShaftPortrait)
    TimerShaft timerShaftPortrait;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivRight1)
    ImageView ivRight1;
    @BindView(R.id.btnDateClose)
    ImageView btnDateClose;
    // land
    @BindView(R.id.ivSwitchCloudSd)
    ImageView ivSwitchCloudSd;
    @BindView(R.id.ivNextPlayback)
    ImageView ivNextPlayback;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.containerCtrlLand)
    LinearLayout containerCtrlLand;
    @BindView(R.id.ivSnapShotLand)
    ImageView ivSnapShotLand;
    @BindView(R.id.ivRecordLand)
    ImageView ivRecordLand;
    @BindView(R.id.ivAudioLand)
    ImageView ivAudioLand;
    @BindView(R.id.tvCameraNameLand)
    TextView tvCameraNameLand;
    @BindView(R.id.containerDateTimeLand)
    RelativeLayout containerDateTimeLand;
    @BindView(R.id.tvDateTimeLand)
    TextView tvDateTimeLand;
    @BindView(R.id.timerShaftLand)
    TimerShaft timerShaftLand;
    @BindView(R.id.containerOtherPlayback)
    LinearLayout containerOtherPlayback;
    @BindView(R.id.ivOtherPlayback)
    ImageView ivOtherPlayback;
    @BindView(R.id.tvFps)
    TextView tvFps;
    @BindView(R.id.dateListContainer)
    View dateListContainer;
    @BindView(R.id.rvDateList)
    RecyclerView rvDateList;

    /**
     * Time of the last source-toggle tap, used to drop repeated taps: within 1 s for ivRight and
     * within 2 s for the slide-out switch.
     */
    private long mSwitchPlaybackLastTime = 0L;
    /**
     * Set when a start request is sent and cleared by the player's result, start or error
     * callback; while it is set, back navigation and source switching are blocked.
     */
    private boolean mIsPlayerStarting = false;
    private int mPlaybackType; // 0-sdCard 1-cloud
    /**
     * Passed unchanged to every SD and cloud start call; it is 6 when the intent has no IPC_MODEL
     * extra.
     */
    private int mModelType;
    private long mTimestamp;
    /**
     * True until the first record list picks a start time; after that, pickStartVideoTime keeps
     * playback near mCurrentSeekTime instead of using the launch timestamp.
     */
    private boolean mIsInitCurrentTime = true;
    /**
     * Current playback position in epoch milliseconds; written by timeline callbacks, alarm jumps
     * and record-list loads, and read by syncTimeShaft to scroll both timelines.
     */
    private long mCurrentSeekTime;
    /**
     * Wall-clock time of the last start request; together with mIsPlayerStarting it defines the 1
     * s window tested by checkIsStartVideo.
     */
    private long mPlayerStartVideoTime = 0L;
    /**
     * Start of the selected day in milliseconds; it sets the timeline date and the day requested
     * from the presenter, converted to seconds for the SD card.
     */
    private long mTodayStartTime;
    /**
     * Launch source taken from INTENT_KEY_START; only the value 1 changes behaviour, in
     * pickStartVideoTime.
     */
    private int mPlaybackSourceType = 0;

    private IVelravikPlaybackPlayerPresenter mPlayerPresenter;
    private PlaybackDateAdapter mPlaybackDateAdapter;
    private Device mDevice;
    /**
     * Alert-type cloud records for the current day, appended in list order while a cloud list is
     * shown; the alarm buttons step through this list.
     */
    private List<CloudRecordInfo> mAlarmRecords = new ArrayList<>();
    /**
     * Index into mAlarmRecords of the alarm the last jump landed on.
     */
    private int mAlarmSeek = 0;
    /**
     * Index of the first alarm starting at or after mCurrentSeekTime. It is -1 when there are no
     * alarms or once a jump has consumed it, and it lets the next jump start from the current
     * position.
     */
    private int mPickAlarmSeek = -1;

    /**
     * Storage flags reported by the presenter; both must be true before either switch control
     * acts.
     */
    private boolean mOpenCloud;
    private boolean mHasSDCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback_player_velravik);
        ButterKnife.bind(this);

        // Views must be bound before initView touches them, and initView runs before initData
        // because initData writes into those views and builds the date list.
        initView();
        initData();

        // Routes taps on the video to clickScreenOnLand, which acts only in landscape.
        setPlayPtzCtrl();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeData();
        // Re-applies the orientation layout for the current configuration each time the screen
        // returns.
        onConfigurationChanged(getResources().getConfiguration());
        keepScreenLongLight();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Puts the device back into suspension when DeviceFeatureHelper.isSuspend accepts its
        // cached entry.
        if (DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(mDevice.getDeviceId()))) {
            SuspendManager.suspend(mDevice, SuspendLevel.SUSPEND);
        }

        // Both playback kinds are stopped without callbacks, since either one may be active.
        stopVideo(null);
        stopCloudVideo(null);
        // Clears the fps and bitrate text; passing true keeps the now empty bitrate label visible.
        displayFpsAndBit(true);
        // releaseAll detaches this activity as player listener; resumeData attaches it again on
        // the next resume before playback restarts.
        resetDefault(true);
        clearKeepScreenLongLight();
        // One second after recording was stopped in resetDefault, passes each path collected in
        // onRecordStart to sendRefreshPicture.
        Util.delayTask(1000, new Util.OnDelayTaskFinishListener() {
            @Override
            public void onFinish() {
                for (String path : CollectionUtil.safeFor(mSaveRcecordFile)) {
                    // notify system gallery update
                    sendRefreshPicture(path);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is destroyed before release() detaches the presenter and nulls the views.
        if (player != null) {
            DorbevoLog.d("-->> VelravikPlaybackActivity onDestroy");
            player.destroy();
        }
        release();
    }

    /**
     * Detaches the presenter, empties and nulls both date lists, and nulls the timeline and switch
     * views; many methods below null-check these views for that reason.
     */
    private void release() {
        if (mPlayerPresenter != null) {
            mPlayerPresenter.detachView();
        }
        if (mCloudDataList != null) {
            mCloudDataList.clear();
            mCloudDataList = null;
        }
        if (mSDCardDataList != null) {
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
        // Source toggles stay hidden until notifyGetDeviceStorageState decides which of them to
        // show.
        ivRight.setVisibility(View.GONE);
        ivRight1.setVisibility(View.GONE);

        // These views are looked up by id instead of being bound with ButterKnife.
        player = (VelravikPlayer) findViewById(R.id.player);
        ivThumbnail = (ImageView) findViewById(R.id.ivThumbnail);
        tvRecordTime = (TextView) findViewById(R.id.tvRecordTime);
        tvRecordTimeLand = (TextView) findViewById(R.id.tvRecordTimeLand);

        // Tag 32 marks the slide-out panel as hidden; showOtherPlaybackViewAnim and
        // hideOtherPlaybackViewAnim test this tag.
        containerOtherPlayback.setTag(32);

        setupTimeLineView();
    }

    private void initData() {
        // Without an intent there is nothing to play, so the screen closes.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
        mPlaybackType = getIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 0);
        mPlaybackSourceType = getIntent().getIntExtra("INTENT_KEY_START", 0);
        mModelType = getCurrentIntent().getIntExtra("IPC_MODEL", 6);
        mTimestamp = getCurrentIntent().getLongExtra("INTENT_KEY_TIME_STAMP", 0L);
        // Converts the seconds timestamp to milliseconds to find that day's start, so a timestamp
        // in the afternoon yields midnight of the same day; 0 falls back to today's midnight.
        mTodayStartTime = mTimestamp == 0 ? DateTimeUtil.getTodayStartTimeStamp() : DateTimeUtil.getDayStartTimeStamp(mTimestamp * 1000L);
        // Playback position starts at midnight until a record list chooses a start time.
        mCurrentSeekTime = mTodayStartTime;

        mPlayerPresenter = new VelravikPlaybackPlayerPresenter(this);
        String playbackDate = DateTimeUtil.getTimeString(mTodayStartTime, "M/d");
        tvDateTimeLand.setText(playbackDate);
        tvTitle.setText(playbackDate);

        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        if (deviceInfo != null && deviceInfo.getDevice() != null) {
            tvCameraNameLand.setText(deviceInfo.getDevice().getAlias());
        }

        // Tag 48 marks cloud mode and 64 marks SD mode; the stop and switch logic reads this tag
        // to choose which player to stop.
        ivOtherPlayback.setTag(mPlaybackType == 1 ? 48 : 64);

        setupPlaybackDateView();
        // Loads the stored audio preferences before onVideoStart calls getAudioState.
        GlobalPrefs.getPreferences(DorbevoApplication.mCtx).loadAudioInfo();
    }

    /**
     * Runs on every resume. It refreshes the name, disables controls until video starts, blanks
     * the timeline and reattaches the listener. It then reloads the current source's records and
     * asks for the storage state, which later sets the switch icons.
     */
    private void resumeData() {
        DorbevoLog.d("-->> VelravikPlaybackActivity resumeData");
        refreshDeviceInfo();
        refreshPlayerControl(false);
        displayFpsAndBit(false);
        resetTimeLine();
        // Must be set here because onPause detached it through resetDefault(true).
        player.setPlayerListener(this);
        if (mPlaybackType == 1) {
            gotoCloudState();
        } else {
            gotoSDCardState();
        }
        mPlayerPresenter.getDeviceStorageState(mDeviceId);
    }

    private void setPlayPtzCtrl() {
        // tapping the player toggles the landscape controls
        player.setPlayerClickListener(new PlayerClickListener() {
            @Override
            public void onClick() {
                clickScreenOnLand();
            }
        });
    }

    /**
     * Stops recording, sound and the stream; the control icons are reset even when player is null.
     */
    private void resetDefault(boolean releaseAll) {
        if (player != null) {
            player.stopRecord();

            player.setWaveoutState(false);
            if (releaseAll) {
                player.setPlayerListener(null);
            }

            player.stop();
        }

        // reset view
        resetPlayerCtrl();
    }

    private void resetPlayerCtrl() {
        // Returns early once the activity is destroyed or any of these views is null.
        if (isDestroyed() || ivRecord == null || ivRecordLand == null || ivSnapShot == null || ivSnapShotLand == null || ivAudio == null || ivAudioLand == null) {
            return;
        }
        ivRecord.setImageResource(R.drawable.record_icon_state_list);
        ivRecordLand.setImageResource(R.drawable.record_land_icon_state_list);
        ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
        ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);

        stopRecordTimer();

        // Controls stay disabled until onVideoStart enables them again through
        // refreshPlayerControl(true).
        DisplayUtil.enableViewAndChildren(containerCtrlLand, false);
        DisplayUtil.enableViewAndChildren(containerCtrlPortrait, false);
    }

    private void refreshDeviceInfo() {
        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        if (deviceInfo != null && deviceInfo.getDevice() != null) {
            tvCameraNameLand.setText(deviceInfo.getDevice().getAlias());
        }
    }

    /**
     * The argument enables or disables both control bars; the audio icons follow
     * player.isWaveout() either way.
     */
    private void refreshPlayerControl(boolean refreshAudio) {
        if (player == null || ivAudio == null || ivAudioLand == null) {
            return;
        }
        DisplayUtil.enableViewAndChildren(containerCtrlLand, refreshAudio);
        DisplayUtil.enableViewAndChildren(containerCtrlPortrait, refreshAudio);
        if (player.isWaveout()) {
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
     * Clears both timelines and sets them to the selected day, so periods from the previous list
     * are not shown while a new one loads.
     */
    private void resetTimeLine() {
        if (timerShaftPortrait == null || timerShaftLand == null) {
            return;
        }
        timerShaftPortrait.setRecordList(new ArrayList<>());
        timerShaftPortrait.setDate(mTodayStartTime);
        timerShaftLand.setRecordList(new ArrayList<>());
        timerShaftLand.setDate(mTodayStartTime);
    }

    @Override
    public void screenOrientationChanged(boolean isLandscape) {
        if (checkNull(player)) {
            return;
        }
        // Re-shows the record timer in the label that belongs to the new orientation.
        showRecordTimer(mRecording);
        if (isLandscape) {
            showCameraNameLand(true);
            // Landscape uses a 14 sp label with a 22dp top margin, portrait uses 10 sp with 10dp;
            // both keep a 12dp right margin.
            tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (tvLive.getLayoutParams() != null) {
                ((ViewGroup.MarginLayoutParams) tvLive.getLayoutParams()).setMargins(0, (int) getResources().getDimension(R.dimen.dp_22), (int) getResources().getDimension(R.dimen.dp_12), 0);
            }

            displayPortraitPlayer(false);
            displayLandPlayer(true);
        } else {
            showCameraNameLand(false);
            tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            if (tvLive.getLayoutParams() != null) {
                ((ViewGroup.MarginLayoutParams) tvLive.getLayoutParams()).setMargins(0, (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_12), 0);
            }

            displayLandPlayer(false);
            displayPortraitPlayer(true);
        }
        // Scrolls both timelines to mCurrentSeekTime after 500 ms, once the visibility changes
        // above have been applied.
        Util.delayTask(500, new Util.OnDelayTaskFinishListener() {
            @Override
            public void onFinish() {
                syncTimeShaft();
            }
        });
    }

    /**
     * Sizes the player to the screen. In portrait it takes the full width at 16:9, so a width of
     * 1080 gives 1080 / 1.77777777 truncated to 607. In landscape it takes the full screen, and
     * margins are zeroed in both cases.
     */
    public void resize() {
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(DorbevoApplication.mCtx);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // detect screen orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // portrait
            ViewGroup.LayoutParams params = player.getLayoutParams();
            params.width = width;
            params.height = (int) (width / 1.77777777f); // 16:9
            player.setLayoutParams(params);
            // margin
            ((ViewGroup.MarginLayoutParams) player.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // landscape
            ViewGroup.LayoutParams params = player.getLayoutParams();
            params.width = width;
            params.height = height;
            player.setLayoutParams(params);
            // margin
            ((ViewGroup.MarginLayoutParams) player.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Shows the landscape camera name only in landscape and only while tvRecordTimeLand is not on
     * screen, so the name does not appear during recording.
     */
    private void showCameraNameLand(boolean isShow) {
        if (checkNull(tvRecordTimeLand)) {
            return;
        }
        if (isShow) {
            if (isLandscape() && !tvRecordTimeLand.isShown()) {
                tvCameraNameLand.setVisibility(View.VISIBLE);
            }
        } else {
            tvCameraNameLand.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the single record-time label that matches the current orientation, or hides both
     * labels.
     */
    private void showRecordTimer(boolean isShow) {
        if (checkNull(tvRecordTime, tvRecordTimeLand)) {
            return;
        }
        if (isShow) {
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
        if (checkNull(playerMenuBar, containerCtrlPortrait, containerDateTimePortrait)) {
            return;
        }
        int visibility = isShow ? View.VISIBLE : View.GONE;
        playerMenuBar.setVisibility(visibility);
        containerCtrlPortrait.setVisibility(visibility);
        containerDateTimePortrait.setVisibility(visibility);
    }

    /**
     * A duration of 0 makes the hide immediate, while the show still runs through the animation
     * helper.
     */
    private void displayLandPlayer(boolean isShow) {
        if (isShow) {
            showActionViewLand(0);
        } else {
            hideActionViewLand(0);
        }
    }

    /**
     * In landscape each tap changes the system UI and toggles the control bars, hiding them in 500
     * ms or showing them in 600 ms.
     */
    private void clickScreenOnLand() {
        if (isLandscape()) {
            changeSystemScreenUi();

            if (containerCtrlLand.isShown()) {
                hideActionViewLand(500);
            } else {
                showActionViewLand(600);
            }
        }
    }

    /**
     * Keeps the two timelines aligned on mCurrentSeekTime; called after loads, rotations and the
     * end of the landscape show animation.
     */
    private void syncTimeShaft() {
        if (timerShaftPortrait == null || timerShaftLand == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mCurrentSeekTime);
        timerShaftPortrait.moveScroll(calendar);
        timerShaftLand.moveScroll(calendar);
    }

    /**
     * True only within 1000 ms of a start request whose callback has not arrived yet. A back press
     * 400 ms after startVideo is swallowed, while one at 1200 ms is not.
     */
    private boolean checkIsStartVideo() {
        return mPlayerStartVideoTime != 0 && System.currentTimeMillis() - mPlayerStartVideoTime <= 1000L && mIsPlayerStarting;
    }

    /**
     * Rejects a time the portrait timeline does not cover; when that timeline is null, every time
     * passes.
     */
    private boolean checkSeekTimeExist(long seekTimeMillis, boolean showNoRecordingText) {
        if (timerShaftPortrait != null && !timerShaftPortrait.isInRecordList(seekTimeMillis)) {
            if (showNoRecordingText) {
                showNoRecording(seekTimeMillis);
            }
            return false;
        }
        return true;
    }

    /**
     * Takes seconds; they are converted to milliseconds only for the coverage check.
     */
    private void tryStartVideo(int seekTimeStampe) {
        if (!checkSeekTimeExist(seekTimeStampe * 1000L, true)) {
            return;
        }
        startVideo(seekTimeStampe);
    }

    /**
     * Records the start moment and sets the starting flag before the SD request; the result
     * callback clears the flag whatever the result is.
     */
    private void startVideo(int seekTimeStampe) {
        DorbevoLog.d("-->> VelravikPlaybackActivity startVideo");
        mPlayerStartVideoTime = System.currentTimeMillis();
        mIsPlayerStarting = true;
        player.startVelravikDevSDPlayback(mDeviceId, mModelType, seekTimeStampe, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                mIsPlayerStarting = false;
            }
        });
    }

    private void stopVideo(OnActionResultListener listener) {
        player.stopVelravikDevSDPlayback(mDeviceId, listener);
    }

    private void tryStartCloudVideo(int seekTimeStampe) {
        if (!checkSeekTimeExist(seekTimeStampe * 1000L, true)) {
            return;
        }
        startCloudVideo(seekTimeStampe);
    }

    /**
     * Takes seconds, but the cloud player receives milliseconds, so 3600 becomes 3,600,000. Both
     * the start result and an error clear the starting flag.
     */
    private void startCloudVideo(int seekTimeStamp) {
        DorbevoLog.d("-->>> VelravikPlaybackActivity startCloudVideo start=" + seekTimeStamp);
        mPlayerStartVideoTime = System.currentTimeMillis();
        mIsPlayerStarting = true;
        player.startVelravikDevCloudPlayback(mDeviceId, mModelType, seekTimeStamp * 1000L, new OnVelravikCloudStateListener() {
            @Override
            public void onStartResult(int result) {
                mIsPlayerStarting = false;
            }

            @Override
            public void onError() {
                mIsPlayerStarting = false;
            }

            @Override
            public void onStop() {

            }
        });
    }

    private void stopCloudVideo(OnActionResultListener listener) {
        player.stopVelravikDevCloudPlayback(mDeviceId, listener);
    }

    /**
     * Seeking goes through seekToSelectTime, which checks coverage again.
     */
    private void trySeekVideo(long seekMillis) {
        if (player == null) {
            return;
        }
        seekToSelectTime(seekMillis);
    }

    /**
     * Stores the state the audio toggle is about to produce. Because it is called before toggling,
     * waveout on saves 0 (off next) and waveout off saves 1 (on next).
     */
    private void saveAudioState(String deviceId, boolean isWaveout) {
        GlobalPrefs.getPreferences(DorbevoApplication.mCtx).saveAudioInfo(deviceId, isWaveout ? 0 : 1);
    }

    /**
     * A stored 1 means sound on, matching saveAudioState; onVideoStart uses this to restore the
     * device's last audio choice.
     */
    private boolean getAudioState(String deviceId) {
        return GlobalPrefs.getPreferences(DorbevoApplication.mCtx).getAudioInfo(deviceId) == 1;
    }

    /**
     * Enables the controls only once video starts, then restores the saved sound state.
     */
    @Override
    public void onVideoStart() {
        if (isDestroyed() || player == null) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onVideoStart");
        super.onVideoStart();
        refreshPlayerControl(true);
        player.setWaveoutState(getAudioState(mDeviceId));
    }

    @Override
    public void onVideoStop() {
        if (isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onVideoStop");
        super.onVideoStop();
    }

    @Override
    public void onAudioStart() {
        if (isDestroyed() || ivAudio == null || ivAudioLand == null) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onAudioStart");
        super.onAudioStart();
        ivAudio.setImageResource(R.drawable.audio_on_icon_state_list);
        ivAudioLand.setImageResource(R.drawable.audio_on_land_icon_state_list);
    }

    @Override
    public void onAudioStop() {
        if (isDestroyed() || ivAudio == null || ivAudioLand == null) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onAudioStop");
        super.onAudioStop();
        ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
        ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);
    }

    @Override
    public void onTalkingStart() {
        if (isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onTalkingStart");
        super.onTalkingStart();
    }

    @Override
    public void onTalkingStop() {
        if (isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onTalkingStop");
        super.onTalkingStop();
    }

    /**
     * Collects the files whose recording started, which onPause later passes to
     * sendRefreshPicture; a failed start removes its path again.
     */
    @Override
    public void onRecordStart(boolean success, String filePath) {
        if (isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoPlaybackActivity onRecordStart");
        if (success) {
            mSaveRcecordFile.add(filePath);
        } else {
            if (mSaveRcecordFile.contains(filePath)) {
                mSaveRcecordFile.remove(filePath);
            }
        }
    }

    /**
     * A successful stop passes the saved file to showVideoThumbnail.
     */
    @Override
    public void onRecordStop(boolean success, String filePath) {
        if (isDestroyed()) {
            return;
        }
        super.onRecordStop(success, filePath);
        DorbevoLog.d("-->> DorbevoPlaybackActivity onRecordStop");
        if (success) {
            showVideoThumbnail(filePath, true);
        }
    }

    @Override
    public void onRecordTimer(int duration) {
        updateRecordTimer(duration);
    }

    @Override
    public void onFps(int frame) {
        if (isDestroyed() || tvFps == null) {
            return;
        }
    }

    /**
     * Shows the bitrate rounded to whole units, so 512.6 becomes "513K/s".
     */
    @Override
    public void onBitrate(double bitrate) {
        if (isDestroyed() || tvBitrate == null) {
            return;
        }

        tvBitrate.setText(String.format("%.0fK/s", bitrate));
    }

    /**
     * Blanks both labels and always hides fps; passing true keeps the empty bitrate label visible
     * for new values.
     */
    private void displayFpsAndBit(boolean hasBitrate) {
        if (checkNull(tvFps, tvBitrate)) {
            return;
        }
        tvFps.setText("");
        tvBitrate.setText("");
        tvFps.setVisibility(View.GONE);
        tvBitrate.setVisibility(hasBitrate ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        DorbevoLog.d("-->> VelravikPlaybackActivity onKeyUp isStartingVideo=" + checkIsStartVideo());
        // Swallows the back key while a start request is in flight, as tested by
        // checkIsStartVideo.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (checkIsStartVideo()) {
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @OnClick({R.id.ivLeft, R.id.ivSeeHistoryBuyCloudLand, R.id.ivRecord, R.id.ivRecordLand, R.id.ivSnapShot, R.id.ivSnapShotLand,
            R.id.ivAudio, R.id.ivAudioLand, R.id.tvTitle, R.id.tvCameraNameLand, R.id.tvCurrentDate, R.id.ivAlarmNext, R.id.ivAlarmPre,
            R.id.ivSwitchCloudSd, R.id.ivNextPlayback, R.id.ivRight, R.id.ivRight1, R.id.btnDateClose})
    public void onViewClicked(View view) {
        // One handler for every clickable control in both layouts, dispatched on the view id.
        switch (view.getId()) {
            case R.id.ivLeft:
                // The back arrow is ignored during the start window, in the same way as the back
                // key.
                if (checkIsStartVideo()) {
                    return;
                }
                finish();
                break;
            case R.id.ivSnapShot:
            case R.id.ivSnapShotLand:
                player.snapShot(FileUtils.getDorbevoSavedScreenShotPath(mDeviceId, "jpg"));
                break;
            case R.id.ivRecord:
            case R.id.ivRecordLand:
                DorbevoLog.d("-->> VelravikPlaybackActivity onViewClicked isRecording=" + player.isRecording());
                // Toggles on player.isRecording(). Both icons, the timer and the landscape name
                // change together, and each new recording gets an mp4 path for this device.
                if (player.isRecording()) {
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
            case R.id.ivAudio:
            case R.id.ivAudioLand:
                // Saved before toggling; see saveAudioState for why the stored value is the new
                // state.
                saveAudioState(mDeviceId, player.isWaveout());
                if (player.isWaveout()) {
                    ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
                    ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);
                    player.setWaveoutState(false);
                } else {
                    ivAudio.setImageResource(R.drawable.audio_on_icon_state_list);
                    ivAudioLand.setImageResource(R.drawable.audio_on_land_icon_state_list);
                    player.setWaveoutState(true);
                }
                break;
            case R.id.tvTitle:
            case R.id.tvCameraNameLand:
                // The date picker opens only when the current source has at least two dates.
                boolean isPlaybackAvailable = mPlaybackType == 1 ?
                        CollectionUtil.isNotEmpty(mCloudDataList) && mCloudDataList.size() > 1 :
                        CollectionUtil.isNotEmpty(mSDCardDataList) && mSDCardDataList.size() > 1;
                if (isPlaybackAvailable) {
                    showPlaybackDate();
                }

                break;
            case R.id.btnDateClose:
            case R.id.tvCurrentDate:
                hidePlaybackDate();
                break;
            case R.id.ivAlarmNext:
            case R.id.ivAlarmPre:
                jumpToAlarm(view.getId() == R.id.ivAlarmNext);
                break;
            case R.id.ivSwitchCloudSd:
            case R.id.ivNextPlayback:
                // The slide-out switch acts only when the device has both cloud and SD storage.
                if (!mHasSDCard || !mOpenCloud) {
                    return;
                }
                // Tag 16 means the panel is out, so a tap on it hides the panel.
                if ((int) containerOtherPlayback.getTag() == 16) {
                    hideOtherPlaybackViewAnim(500);
                    return;
                }

                // A second tap within 2 s is ignored only while a start is pending; the last-tap
                // time is refreshed on every tap either way.
                boolean tooFrequent = System.currentTimeMillis() - mSwitchPlaybackLastTime < 2000L;
                mSwitchPlaybackLastTime = System.currentTimeMillis();
                if (tooFrequent) {
                    if (mIsPlayerStarting) {
                        return;
                    }
                }
                showOtherPlaybackViewAnim();
                break;
            case R.id.ivSeeHistoryBuyCloudLand:
                finish();
                break;
            case R.id.ivRight:
            case R.id.ivRight1:
                // Taps within 1 s of the previous one, or during a pending start, are dropped; the
                // tap time is updated even when a tap is dropped.
                boolean isFrequent = System.currentTimeMillis() - mSwitchPlaybackLastTime < 1000L;
                mSwitchPlaybackLastTime = System.currentTimeMillis();
                if (isFrequent || mIsPlayerStarting) {
                    return;
                }

                if (!mHasSDCard || !mOpenCloud) {
                    return;
                }
                // Stops the stream without detaching the listener, and switches source only inside
                // the stop callback, so the new list and playback begin after the old session
                // ends. The tag decides which source is stopped, with 48 meaning cloud.
                resetDefault(false);
                if ((int) ivOtherPlayback.getTag() == 48) {
                    stopCloudVideo(new OnActionResultListener() {
                        @Override
                        public void onResult(int result) {
                            gotoSDCardState();
                            refreshPlaybackDate();
                        }
                    });
                } else {
                    stopVideo(new OnActionResultListener() {
                        @Override
                        public void onResult(int result) {
                            gotoCloudState();
                            refreshPlaybackDate();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Blanks the timeline first. The cloud request takes the day start in milliseconds and the SD
     * request takes it in seconds, so 86,400,000 ms becomes 86,400 s.
     */
    private void loadRecordList(boolean isCloud) {
        resetTimeLine();
        if (isCloud) {
            mPlayerPresenter.loadDeviceCloudRecordList(mDeviceId, mTodayStartTime);
        } else {
            mPlayerPresenter.loadDeviceSdCardRecordList(mDeviceId, mTodayStartTime / 1000L);
        }
    }

    @Override
    public void onLoadDeviceSdCardRecordSuccess(List<CloudRecordInfo> sdCardRecordInfoList) {
        showRecordList(sdCardRecordInfoList);
    }

    @Override
    public void onLoadDeviceSdCardRecordFailed(String msg) {
        // Both load failures show the same network error toast and leave the blank timeline in
        // place.
        ToastUtil.showToast(this, getString(R.string.network_error0));
    }

    @Override
    public void onLoadDeviceCloudRecordSuccess(List<CloudRecordInfo> cloudRecordInfoList) {
        showCloudRecordList(cloudRecordInfoList);
    }

    @Override
    public void onLoadDeviceCloudRecordFailed(String msg) {
        ToastUtil.showToast(this, getString(R.string.network_error0));
    }

    /**
     * Fills both timelines from the SD list, chooses the start time and starts SD playback at it
     * in seconds. An empty list only shows a toast and moves the timeline, without starting
     * playback. SD records are not added to the alarm list.
     */
    private void showRecordList(List<CloudRecordInfo> sdCardRecordInfoList) {
        if (isDestroyed() || timerShaftPortrait == null || timerShaftLand == null) {
            return;
        }
        if (sdCardRecordInfoList.size() == 0) {
            ToastUtil.showToast(this, getResources().getString(R.string.seek_no_record, ""));
            mCurrentSeekTime = pickStartVideoTime(mTimestamp * 1000L, sdCardRecordInfoList);
            syncTimeShaft();
        } else {
            List<PeriodTime> periodTimeList = new ArrayList<>();
            for (int i = 0; i < sdCardRecordInfoList.size(); i++) {
                periodTimeList.add(RecordTimeHelper.toPeriodTime(VelravikPlaybackActivity.this, sdCardRecordInfoList.get(i)));
            }
            timerShaftPortrait.setRecordList(periodTimeList);
            timerShaftLand.setRecordList(periodTimeList);
            mCurrentSeekTime = pickStartVideoTime(mTimestamp * 1000L, sdCardRecordInfoList);
            syncTimeShaft();
            pickAlarmJumpSeek();

            tryStartVideo((int) (mCurrentSeekTime / 1000L));
        }
    }

    /**
     * Works like showRecordList for cloud, but also collects alert records in list order and
     * updates the alarm buttons.
     */
    private void showCloudRecordList(List<CloudRecordInfo> cloudRecordInfoList) {
        if (isDestroyed() || timerShaftPortrait == null || timerShaftLand == null) {
            return;
        }
        if (CollectionUtil.isEmpty(cloudRecordInfoList)) {
            ToastUtil.showToast(this, getResources().getString(R.string.seek_no_record, ""));
            mCurrentSeekTime = pickStartVideoTime(mTimestamp * 1000L, cloudRecordInfoList);
            syncTimeShaft();
        } else {
            List<PeriodTime> periodTimeList = new ArrayList<>();
            for (int i = 0; i < cloudRecordInfoList.size(); i++) {
                periodTimeList.add(RecordTimeHelper.toPeriodTime(VelravikPlaybackActivity.this, cloudRecordInfoList.get(i)));
                addAlarmRecord(cloudRecordInfoList.get(i));
            }
            timerShaftPortrait.setRecordList(periodTimeList);
            timerShaftLand.setRecordList(periodTimeList);
            mCurrentSeekTime = pickStartVideoTime(mTimestamp * 1000L, cloudRecordInfoList);
            syncTimeShaft();

            pickAlarmJumpSeek();
            displayAlarmJump();
            tryStartCloudVideo((int) (mCurrentSeekTime / 1000L));
        }
    }

    /**
     * Keeps only alert-type records and skips null entries.
     */
    private void addAlarmRecord(CloudRecordInfo cloudRecordInfo) {
        if (cloudRecordInfo == null) {
            return;
        }
        if (cloudRecordInfo.getRecordType() == RecordType.ALERT_RECORD) {
            mAlarmRecords.add(cloudRecordInfo);
        }
    }

    private void clearAlarmRecords() {
        // Resets the jump index together with the list, so a new list starts from index 0.
        mAlarmSeek = 0;
        if (mAlarmRecords != null) {
            mAlarmRecords.clear();
        }
    }

    /**
     * Steps through alarms with wrap-around. A pending pick index is first turned into its
     * neighbour so one step lands on it: with three alarms and pick 1, next goes 0 then 1, and
     * previous goes 1 then 0. With pick 0, next goes 2 then 0. The chosen start becomes the seek
     * time, both timelines scroll to it and the player seeks.
     */
    private void jumpToAlarm(boolean toNext) {
        if (isDestroyed() || checkNull(timerShaftPortrait, timerShaftLand)) {
            return;
        }
        // Does nothing when there are no alarms or the index lies beyond the list.
        if (CollectionUtil.isEmpty(mAlarmRecords) || mAlarmSeek >= mAlarmRecords.size()) {
            return;
        }

        if (toNext) {
            if (mPickAlarmSeek != -1) {
                mAlarmSeek = mPickAlarmSeek == 0 ? mAlarmRecords.size() - 1 : mPickAlarmSeek - 1;
                mPickAlarmSeek = -1;
            }
            mAlarmSeek = mAlarmSeek == mAlarmRecords.size() - 1 ? 0 : mAlarmSeek + 1;
        } else {
            if (mPickAlarmSeek != -1) {
                mAlarmSeek = mPickAlarmSeek;
                mPickAlarmSeek = -1;
            }
            mAlarmSeek = mAlarmSeek == 0 ? mAlarmRecords.size() - 1 : mAlarmSeek - 1;
        }
        DorbevoLog.d("-->> VelravikPlaybackActivity jumpToAlarm seek to index=" + mAlarmSeek + " time=" + DateTimeUtil.getUtcTimeString(mAlarmRecords.get(mAlarmSeek).getStartTime(), "HH:mm:ss"));
        long seekTimeMillis = mAlarmRecords.get(mAlarmSeek).getStartTime();
        mCurrentSeekTime = seekTimeMillis;
        Calendar calendar = DateTimeUtil.getUtcCalendar();
        calendar.setTimeInMillis(seekTimeMillis);
        timerShaftPortrait.moveScroll(calendar);
        timerShaftLand.moveScroll(calendar);
        trySeekVideo(seekTimeMillis);
    }

    /**
     * Picks the first alarm in list order that starts at or after mCurrentSeekTime. If none does,
     * it picks 0, so the next jump wraps to the first alarm and a previous jump goes to the last
     * one.
     */
    private void pickAlarmJumpSeek() {
        if (CollectionUtil.isEmpty(mAlarmRecords)) {
            mPickAlarmSeek = -1;
            return;
        }
        for (int i = 0; i < mAlarmRecords.size(); i++) {
            if (mAlarmRecords.get(i).getStartTime() >= mCurrentSeekTime) {
                mPickAlarmSeek = i;
                break;
            } else if (i == mAlarmRecords.size() - 1) {
                mPickAlarmSeek = 0;
            }
        }
    }

    private void displayAlarmJump() {
        if (isDestroyed() || checkNull(ivAlarmPre, ivAlarmNext)) {
            return;
        }
        // Alarm buttons appear only for cloud playback with at least one alert record.
        if (CollectionUtil.isEmpty(mAlarmRecords) || mPlaybackType != 1) {
            ivAlarmPre.setVisibility(View.GONE);
            ivAlarmNext.setVisibility(View.GONE);
        } else {
            ivAlarmPre.setVisibility(View.VISIBLE);
            ivAlarmNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On the first call, source type 1 returns the launch time as given; otherwise it returns the
     * first record's start, or the launch time if the list is empty. Later calls ignore seekTime
     * and use pickTimeCloseToCurrent around mCurrentSeekTime.
     */
    private long pickStartVideoTime(long seekTime, List<CloudRecordInfo> recordList) {
        if (!mIsInitCurrentTime) {
            return pickTimeCloseToCurrent(mCurrentSeekTime, recordList);
        }
        if (mPlaybackSourceType == 1) {
            mIsInitCurrentTime = false;
            return seekTime;
        } else {
            mIsInitCurrentTime = false;
            long nearestTime = seekTime;
            if (!CollectionUtil.isEmpty(recordList)) {
                nearestTime = recordList.get(0).getStartTime();
            }
            return nearestTime;
        }
    }

    /**
     * Keeps a time the portrait timeline covers. Otherwise it returns the record start closest in
     * either direction, and the earlier index wins ties. A seek of 10:00 with starts at 09:00 and
     * 10:30 gives 10:30, because 30 minutes is less than 60. An empty list returns seekTime.
     */
    private long pickTimeCloseToCurrent(long seekTime, List<CloudRecordInfo> recordList) {
        if (timerShaftPortrait != null && timerShaftPortrait.isInRecordList(seekTime)) {
            return seekTime;
        }
        long nearestTime = seekTime;
        if (CollectionUtil.isNotEmpty(recordList)) {
            long offset = 0L;
            for (int i = 0; i < recordList.size(); i++) {
                CloudRecordInfo recordInfo = recordList.get(i);
                long startTime = recordInfo.getStartTime();
                long diff = Math.abs(startTime - seekTime);
                if (i == 0) {
                    offset = Math.abs(startTime - seekTime);
                    nearestTime = startTime;
                } else {
                    if (diff < offset) {
                        nearestTime = startTime;
                        offset = diff;
                    }
                }
            }
        }
        return nearestTime;
    }

    /**
     * Timeline callback: stores the time, mirrors the scroll onto both timelines, repositions the
     * alarm pick, and seeks only when the change came from a drag.
     */
    @Override
    public void timeChangeOver(String dateTime, long timeMillis, boolean isDragEvent) {
        if (isDestroyed() || timerShaftPortrait == null || timerShaftLand == null || player == null) {
            return;
        }
        mCurrentSeekTime = timeMillis;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        timerShaftPortrait.moveScroll(calendar);
        timerShaftLand.moveScroll(calendar);

        pickAlarmJumpSeek();

        if (isDragEvent) {
            trySeekVideo(timeMillis);
        }
    }

    /**
     * Refuses times outside the recorded periods with a toast. Cloud seeks take milliseconds and
     * SD seeks take whole seconds, so 3,600,500 ms becomes 3600 s.
     */
    public void seekToSelectTime(long seekTimeMillis) {
        if (isDestroyed() || checkNull(timerShaftPortrait, player)) {
            return;
        }
        if (!timerShaftPortrait.isInRecordList(seekTimeMillis)) {
            showNoRecording(seekTimeMillis);
            return;
        }

        if (mPlaybackType == 1) {
            player.seekVelravikDevCloudPlayback(mDeviceId, seekTimeMillis, new OnActionResultListener() {
                @Override
                public void onResult(int result) {

                }
            });
        } else {
            long seekTimeSecond = seekTimeMillis / 1000L;
            String seekTime = DateTimeUtil.getTimeString(seekTimeMillis, "HH:mm:ss");
            DorbevoLog.d("-->> VelravikPlaybackActivity seekToSelectTime time=" + seekTime + " seekTimeStampe=" + (int) seekTimeSecond);
            player.seekVelravikDevSDPlayback(mDeviceId, (int) seekTimeSecond, new OnActionResultListener() {
                @Override
                public void onResult(int result) {

                }
            });
        }
    }

    private void showNoRecording(long seekMillis) {
        // Inserts the requested time, formatted to the second, into the no-record message.
        ToastUtil.showToast(this, String.format(getResources().getString(R.string.seek_no_record), DateTimeUtil.getTimeString(seekMillis, "yyyy-MM-dd HH:mm:ss")));
    }




    @Override
    public void moveStart() {

    }

    @Override
    public void moveStop() {

    }

    @Override
    public void timeChangeAction() {

    }

    //#######################################################CALLBACK#######################################################
    @Override
    public void notifyGetDeviceStorageState(boolean openCloud, boolean hasSDCard) {
        // The stored flags gate both switch controls and then drive the icon choice.
        mOpenCloud = openCloud;
        mHasSDCard = hasSDCard;
        updatePlayBackType(mOpenCloud, mHasSDCard);
    }

    @Override
    public void onGetDeviceStorageStateFailed(int error) {
        ToastUtil.showToast(this, R.string.net_error_msg);
    }

    /**
     * Shows no toggle when there is no storage (alarm data is also cleared), two with both kinds,
     * and one otherwise. The icons and tag are then overwritten to match mPlaybackType. The
     * parameters shadow the fields of the same names.
     */
    private void updatePlayBackType(boolean mOpenCloud, boolean mHasSDCard) {
        if (isDestroyed() || ivSwitchCloudSd == null || containerOtherPlayback == null || ivNextPlayback == null) {
            return;
        }

        if (!mOpenCloud && !mHasSDCard) {
            ivSwitchCloudSd.setVisibility(View.GONE);
            containerOtherPlayback.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            ivRight1.setVisibility(View.GONE);
            clearAlarmRecords();
            displayAlarmJump();
            return;
        } else if (mOpenCloud && mHasSDCard) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight1.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.cloud_white);
            ivRight1.setImageResource(R.drawable.sd_time_gray);
        } else if (mHasSDCard) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.sd_time_white);
        } else if (mOpenCloud) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.cloud_white);
        } else {
            ivRight1.setVisibility(View.GONE);
        }

        // Tag and icons follow the current source regardless of the branch above.
        if (mPlaybackType == 1) {
            ivRight.setImageResource(R.drawable.cloud_white);
            ivRight1.setImageResource(R.drawable.sd_time_gray);
            ivOtherPlayback.setTag(48);
        } else {
            ivRight.setImageResource(R.drawable.sd_time_white);
            ivRight1.setImageResource(R.drawable.cloud_gray);
            ivOtherPlayback.setTag(64);
        }
    }

    /**
     * Sets the icons and tag 48, clears alarm data and hides the alarm buttons. mPlaybackType is
     * set before loadRecordList so the later load callbacks see cloud mode.
     */
    private void gotoCloudState() {
        if (isDestroyed() || ivSwitchCloudSd == null || ivOtherPlayback == null) {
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
     * Same steps as gotoCloudState for the SD card, with tag 64 and type 0.
     */
    private void gotoSDCardState() {
        if (isDestroyed() || ivSwitchCloudSd == null || ivOtherPlayback == null) {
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

    private void setupPlaybackDateView() {
        // clear data first
        mSDCardDataList.clear();
        mCloudDataList.clear();

        mPlaybackDateAdapter = new PlaybackDateAdapter(this, false);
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
     * Builds today's label or a short day name, followed by the selected day as M/d.
     */
    private void setSelectionDateTitle(long timestamp) {
        StringBuilder sb = new StringBuilder();
        sb.append(DateTimeUtil.isToday(timestamp) ? getString(R.string.message_today) :
                DateTimeUtil.getDisplayName(DorbevoApplication.mCtx, timestamp, 7, Calendar.SHORT));
        sb.append(" ").append(DateTimeUtil.getTimeString(mTodayStartTime, "M/d"));
        tvCurrentDate.setText(sb);
    }

    @Override
    public void onLoadPlaybackDateSuccess(int dateCount) {
        // Fills the cloud date list only while it is empty, from the count the presenter reports.
        if (CollectionUtil.isEmpty(mCloudDataList)) {
            List<CalenderBean> dateList = getRecentDays(dateCount, 7);
            mCloudDataList.addAll(dateList);
        }

        refreshPlaybackDate();
    }

    private void refreshPlaybackDate() {
        // show data
        if (mPlaybackType == 1) {
            mPlaybackDateAdapter.setData(mCloudDataList);
        } else {
            mPlaybackDateAdapter.setData(mSDCardDataList);
        }
        if (mPlaybackDateAdapter.getItemCount() > 0) {
            rvDateList.scrollToPosition(mPlaybackDateAdapter.getItemCount() - 1);
        }
    }

    private void changePlaybackDate(final Calendar date) {
        // Stops the source that the tag marks and changes the day only inside the stop callback.
        resetDefault(false);
        if ((int) ivOtherPlayback.getTag() == 48) {
            stopCloudVideo(new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    startChangePlaybackDate(date);
                }
            });
        } else {
            stopVideo(new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    startChangePlaybackDate(date);
                }
            });
        }
    }

    /**
     * Derives seconds from the picked calendar and then that day's start, and resets
     * mCurrentSeekTime to midnight. Because mIsInitCurrentTime is already false, the new list
     * starts at midnight if it is covered, otherwise at the record start nearest to it.
     */
    private void startChangePlaybackDate(Calendar calendar) {
        mTimestamp = calendar.getTimeInMillis() / 1000L;
        mTodayStartTime = mTimestamp == 0 ? DateTimeUtil.getTodayStartTimeStamp() : DateTimeUtil.getDayStartTimeStamp(mTimestamp * 1000L);
        mCurrentSeekTime = mTodayStartTime;
        String playbackDate = DateTimeUtil.getTimeString(mTodayStartTime, "M/d");
        tvDateTimeLand.setText(playbackDate);
        tvTitle.setText(playbackDate);

        setSelectionDateTitle(mTodayStartTime);
        clearAlarmRecords();
        loadRecordList(mPlaybackType == 1);
    }

    private void showPlaybackDate() {
        // Slides the date list in from the top over 500 ms, unless it is already shown.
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

    @Override
    public void onLoadSDCardRecentDaySuccess(List<Boolean> statusList) {
        if (isDestroyed()) {
            return;
        }
        if (CollectionUtil.isEmpty(mSDCardDataList) && statusList != null && statusList.size() > 0) {
            List dateList = getRecent92Days();
            int listSize = dateList.size();
            for (int i = 0; i < listSize; i++) {
                if (i >= statusList.size()) {
                    continue;
                }
                if (statusList.get(i)) {
                    ((List) mSDCardDataList).add(dateList.get(i));
                }
            }

            refreshPlaybackDate();
        }
    }

    /**
     * Slides the panel right by the switch icon's width and turns the arrow 180 degrees over 600
     * ms. Only when the slide ends is tag 16 set and a 3 s auto-hide scheduled.
     */
    private void showOtherPlaybackViewAnim() {
        if (isDestroyed() || containerOtherPlayback == null || ivNextPlayback == null) {
            return;
        }

        if ((int) containerOtherPlayback.getTag() == 16) {
            return;
        }
        mHandler.removeCallbacks(autoHideOtherPlaybackViewAnimWorker);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(containerOtherPlayback, "translationX", 0f, ivSwitchCloudSd.getWidth());
        objectAnimator.setDuration(600L);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                containerOtherPlayback.setTag(16);
                mHandler.postDelayed(autoHideOtherPlaybackViewAnimWorker, 3000L);
            }
        });
        objectAnimator.start();

        objectAnimator = ObjectAnimator.ofFloat(ivNextPlayback, "rotation", 0f, 180f);
        objectAnimator.setDuration(600L);
        objectAnimator.start();
    }

    @Override
    protected void hideOtherPlaybackViewAnim(int duration) {
        super.hideOtherPlaybackViewAnim(duration);

        if (isDestroyed() || containerOtherPlayback == null || ivNextPlayback == null) {
            return;
        }
        if ((int) containerOtherPlayback.getTag() == 32) {
            return;
        }

        mHandler.removeCallbacks(autoHideOtherPlaybackViewAnimWorker);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(containerOtherPlayback, "translationX", ivSwitchCloudSd.getWidth(), 0f);
        objectAnimator.setDuration(duration);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                containerOtherPlayback.setTag(32);
            }
        });
        objectAnimator.start();

        objectAnimator = ObjectAnimator.ofFloat(ivNextPlayback, "rotation", 180f, 0f);

        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    /**
     * Cancels a pending auto-hide, then slides the controls in from the right and the date bar in
     * from the bottom. When the controls finish, a 5 s auto-hide is queued and the timelines are
     * resynced.
     */
    private void showActionViewLand(int duration) {
        if (isDestroyed() || containerCtrlLand == null) {
            return;
        }

        mHandler.removeCallbacks(autoHideActionViewLandWorker);
        DialogUtils.showWithPositionAnim(containerCtrlLand, DialogUtils.ShowFromType.RIGHT, duration, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.postDelayed(autoHideActionViewLandWorker, 5000L);
                syncTimeShaft();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        DialogUtils.showWithPositionAnim(containerDateTimeLand, DialogUtils.ShowFromType.BOTTOM, duration);
    }

    @Override
    protected void hideActionViewLand(int duration) {
        super.hideActionViewLand(duration);
        if (isDestroyed() || containerCtrlLand == null || containerDateTimeLand == null) {
            return;
        }

        mHandler.removeCallbacks(autoHideActionViewLandWorker);
        if (duration == 0) {
            containerCtrlLand.setVisibility(View.GONE);
            containerDateTimeLand.setVisibility(View.GONE);
        } else {
            DialogUtils.hideWithPositionAnim(containerCtrlLand, DialogUtils.ShowFromType.RIGHT, duration);
            DialogUtils.hideWithPositionAnim(containerDateTimeLand, DialogUtils.ShowFromType.BOTTOM, duration);
        }
    }
}
