/*
 * Plays back one day of a camera's SD card or cloud recordings. loadDay stops any playback, clears
 * the axes and asks for the storage state of the current kind. showSDState or showCloudState then
 * request the day's record list, and showRecordList draws it on both time axes and plays the first
 * record. The presenter then calls handleSDStartVideo or handleCloudStartVideo, which start the
 * player. mPlayingStart is -1 while nothing has been asked to play; it decides whether a drag
 * seeks or starts, and which record comes next.
 */
package com.dorbevo.camera.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.cloud.bean.CloudDetailState;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.device.bean.CloudRecordInfo;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.device.constant.VideoDataType;
import com.dorbevo.camera.device.presenter.IPlaybackPresenter;
import com.dorbevo.camera.device.presenter.PlaybackPresenterImpl;
import com.dorbevo.camera.device.view.IPlaybackView;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.velravik.activity.VelravikBasePlayerActivity;
import com.dorbevo.camera.smart.velravik.player.VelravikPlayer;
import com.dorbevo.camera.smart.velravik.player.OnVelravikCloudStateListener;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.widget.DateSelectView;
import com.dorbevo.camera.widget.listener.OnRecyclerItemClickListener;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.scenery7f.timeaxis.model.PeriodTime;
import com.scenery7f.timeaxis.view.TimerShaft;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Playback of a platform-0 camera's SD card or cloud records of one day: the day's records on the
 * time axis, played from the first one or from the time picked on the axis.
 */
public class PlaybackActivity extends VelravikBasePlayerActivity implements IPlaybackView, TimerShaft.OnTimeShaftListener {

    /**
     * Passed as both arguments of getRecentDays to fill the day strips.
     */
    private static final int RECENT_DAYS = 7;
    /**
     * Channel number sent with every state, list and player request.
     */
    private static final int CHANNEL = 1;

    /**
     * Each control has a portrait copy and a landscape copy ending in Land;
     * screenOrientationChanged shows one set.
     */
    ImageView ivLeft;
    TextView tvTitle;
    /** bound here (the binding cannot reach the base's protected field) and handed to the base */
    TextView tvRecordTime;
    TextView tvTip;
    View container;
    RelativeLayout containerDateTimePortrait;
    DateSelectView dateSelectViewPortrait;
    TimerShaft timerShaftPortrait;
    ImageView ivSwitchCloudSd;
    ImageView ivOtherPlayback;
    ImageView ivNextPlayback;
    LinearLayout containerOtherPlayback;
    ImageView ivSeeHistoryBuyCloud;
    TextView tvSeeHistory;
    LinearLayout containerCtrlPortrait;
    ImageView ivRecord;
    ImageView ivAudio;
    ImageView ivSnapShot;
    View containerTop;
    RelativeLayout containerDateTimeLand;
    DateSelectView dateSelectViewLand;
    TimerShaft timerShaftLand;
    ImageView ivSwitchCloudSdLand;
    ImageView ivOtherPlaybackLand;
    ImageView ivNextPlaybackLand;
    LinearLayout containerOtherPlaybackLand;
    ImageView ivSeeHistoryBuyCloudLand;
    TextView tvSeeHistoryLand;
    LinearLayout containerCtrlLand;
    TextView tvDateTimeLand;
    ImageView ivRecordLand;
    ImageView ivAudioLand;
    ImageView ivSnapShotLand;
    ImageView ivBack;

    private Unbinder mUnbinder;
    private IPlaybackPresenter mPresenter;
    private int mModelType;
    /** 0 SD card, 1 cloud */
    private int mPlaybackType;
    /**
     * Start of the shown day in millis, used as the key of every record-list request.
     */
    private long mDayStart;
    /**
     * The shown day's records in the presenter's order; playNext walks them in that order.
     */
    private final List<CloudRecordInfo> mRecords = new ArrayList<>();
    /**
     * Holds -1 when nothing has been asked to play; otherwise it holds the millis last passed to
     * play or seekTo.
     */
    private long mPlayingStart = -1;

    /**
     * @param timeStamp millis of the day to show; 0 for today
     */
    public static void toPlaybackActivity(Context context, String deviceId, int playbackType, long timeStamp) {
        // The extra keys are literal strings that onCreate reads back.
        Intent intent = new Intent(context, PlaybackActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DATA_TYPE", playbackType);
        intent.putExtra("INTENT_KEY_TIME_STAMP", timeStamp);
        context.startActivity(intent);
    }

    /**
     * Binds the views and the player first, then builds the presenter, because loadDay needs the
     * presenter and is therefore called last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback);
        mUnbinder = ButterKnife.bind(this);
        player = (VelravikPlayer) findViewById(R.id.player);
        ivThumbnail = findViewById(R.id.ivThumbnail);
        super.tvRecordTime = tvRecordTime;
        tvRecordTimeLand = findViewById(R.id.tvRecordTimeLand);
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mPlaybackType = getCurrentIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 0);
        long timeStamp = getCurrentIntent().getLongExtra("INTENT_KEY_TIME_STAMP", 0L);
        // Any time of a day is cut to that day's start, and 0 means today.
        mDayStart = timeStamp == 0 ? DateTimeUtil.getTodayStartTimeStamp() : DateTimeUtil.getDayStartTimeStamp(timeStamp);
        mModelType = DorbevoDeviceHelper.convertDorbevoModel(IpcType.getIpcType(DeviceInfoCache.getInstance().getDeviceModelById(mDeviceId)), false);
        initView();
        player.setPlayerListener(this);
        mPresenter = new PlaybackPresenterImpl(this, VideoDataType.DISK);
        mPresenter.setData(mDeviceId);
        loadDay();
    }

    private void initView() {
        mSDCardDataList.addAll(getRecentDays(RECENT_DAYS, RECENT_DAYS));
        dateSelectViewPortrait.setData(mSDCardDataList);
        dateSelectViewLand.setData(mSDCardDataList);
        // Picking a day in either strip moves to the start of that day and reloads it.
        OnRecyclerItemClickListener dayListener = new OnRecyclerItemClickListener() {
            @Override
            public void onClickItem(Calendar calendar) {
                mDayStart = DateTimeUtil.getDayStartTimeStamp(calendar.getTimeInMillis());
                loadDay();
            }
        };
        dateSelectViewPortrait.setOnRecyclerItemClickListener(dayListener);
        dateSelectViewLand.setOnRecyclerItemClickListener(dayListener);
        timerShaftPortrait.setOnTimeShaftListener(this);
        timerShaftLand.setOnTimeShaftListener(this);
        // the record, audio and snapshot buttons have no bound click
        View.OnClickListener ctrlListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        for (View v : new View[]{ivRecord, ivRecordLand, ivAudio, ivAudioLand, ivSnapShot, ivSnapShotLand}) {
            v.setOnClickListener(ctrlListener);
        }
        // The other-playback panel starts hidden; the buttons in onViewClicked toggle it.
        containerOtherPlayback.setVisibility(View.GONE);
        containerOtherPlaybackLand.setVisibility(View.GONE);
        screenOrientationChanged(isLandscape());
    }

    /** Shows the chosen day and asks for its records of the current kind. */
    private void loadDay() {
        // Stops the current playback before the axes and the list are reset for the new day.
        stopPlaying();
        // The M/d format gives the month and day without leading zeros, and it is shown in both
        // titles.
        String date = DateTimeUtil.getTimeString(mDayStart, "M/d");
        tvTitle.setText(date);
        tvDateTimeLand.setText(date);
        tvTip.setVisibility(View.GONE);
        timerShaftPortrait.setDate(mDayStart);
        timerShaftLand.setDate(mDayStart);
        // The old records are cleared and the axes emptied so that nothing stale shows while the
        // new list loads.
        mRecords.clear();
        showRecordsOnAxis();
        boolean cloud = mPlaybackType == 1;
        ivSwitchCloudSd.setSelected(cloud);
        ivSwitchCloudSdLand.setSelected(cloud);
        // The state answer decides whether a record list is requested at all.
        if (cloud) {
            mPresenter.getCloudState();
        } else {
            mPresenter.getSDState();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSwitchCloudSd:
            case R.id.ivSwitchCloudSdLand:
                // Flips between SD card and cloud and reloads the same day.
                mPlaybackType = mPlaybackType == 1 ? 0 : 1;
                loadDay();
                break;
            case R.id.ivOtherPlayback:
            case R.id.ivOtherPlaybackLand:
            case R.id.ivSeeHistoryBuyCloud:
            case R.id.ivSeeHistoryBuyCloudLand:
                // The visibility of the portrait panel decides the new state of both panels, so
                // the two copies toggle together.
                int shown = containerOtherPlayback.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                containerOtherPlayback.setVisibility(shown);
                containerOtherPlaybackLand.setVisibility(shown);
                break;
            case R.id.ivNextPlayback:
            case R.id.ivNextPlaybackLand:
                playNext();
                break;
            case R.id.tvDateTimeLand:
                containerDateTimeLand.setVisibility(containerDateTimeLand.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ivSnapShot:
            case R.id.ivSnapShotLand:
                clickSnapShot(player);
                break;
            case R.id.ivRecord:
            case R.id.ivRecordLand:
                clickRecord(player);
                break;
            case R.id.ivAudio:
            case R.id.ivAudioLand:
                // Flips the sound output and marks both audio buttons with the new state.
                boolean waveout = !player.isWaveout();
                player.setWaveoutState(waveout);
                ivAudio.setSelected(waveout);
                ivAudioLand.setSelected(waveout);
                break;
            default:
                break;
        }
    }

    /**
     * Plays the first record, in list order, that starts after mPlayingStart; with none after it,
     * nothing happens. For example, with records at 10:00 and 11:00, while 10:00 plays the next
     * one is 11:00, and while 11:00 plays nothing follows. With mPlayingStart at -1, the first
     * record is taken.
     */
    private void playNext() {
        for (CloudRecordInfo record : mRecords) {
            if (record.getStartTime() > mPlayingStart) {
                play(record.getStartTime());
                break;
            }
        }
    }

    /**
     * Remembers the start, then asks the presenter for player info of the current kind; playback
     * begins later in handleCloudStartVideo or handleSDStartVideo.
     */
    private void play(long startMillis) {
        stopPlaying();
        mPlayingStart = startMillis;
        if (mPlaybackType == 1) {
            mPresenter.getCloudPlayerInfo(startMillis, CHANNEL);
        } else {
            mPresenter.getSDPlayerInfo(startMillis, CHANNEL);
        }
    }

    /**
     * A drag seeks the playback asked for to the time, as the camera's playback screen does (a
     * stop and start while the first start is under way could end the new one); else it starts there.
     */
    private void seekTo(long millis) {
        if (mPlayingStart < 0) {
            play(millis);
            return;
        }
        // A cloud seek takes millis while an SD seek takes seconds: a seek to 90,000 ms becomes 90
        // for SD.
        mPlayingStart = millis;
        if (mPlaybackType == 1) {
            player.seekVelravikDevCloudPlayback(mDeviceId, millis, null);
        } else {
            player.seekVelravikDevSDPlayback(mDeviceId, millis / 1000L, null);
        }
    }

    /**
     * Does nothing when nothing has been asked to play. Otherwise it resets mPlayingStart and
     * stops both the SD and the cloud playback, whichever one runs.
     */
    private void stopPlaying() {
        if (mPlayingStart < 0) return;
        mPlayingStart = -1;
        player.stopVelravikDevSDPlayback(mDeviceId, null);
        player.stopVelravikDevCloudPlayback(mDeviceId, null);
    }

    /**
     * Each record becomes a blue period from its start to its start plus its length, drawn on both
     * axes; an empty list clears them.
     */
    private void showRecordsOnAxis() {
        List<PeriodTime> periods = new ArrayList<>();
        for (CloudRecordInfo record : mRecords) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(record.getStartTime());
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(record.getStartTime() + record.getTimeLen());
            periods.add(new PeriodTime(start, end, Color.BLUE));
        }
        timerShaftPortrait.setRecordList(periods);
        timerShaftLand.setRecordList(periods);
    }

    private void showTip(String tip) {
        // The same tip label serves both orientations; loadDay hides it again.
        tvTip.setText(tip);
        tvTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public void showSDState(boolean hasSDcard, long freeSpace) {
        // An SD answer is ignored once the user has switched to cloud.
        if (mPlaybackType != 0) return;
        if (hasSDcard) {
            mPresenter.getSDRecordList(mDayStart, CHANNEL);
        } else {
            showTip(getString(R.string.device_live_no_sd_card));
        }
    }

    @Override
    public void showCloudState(DeviceCloudInfo deviceCloudInfo) {
        // A cloud answer is ignored once the user has switched to the SD card.
        if (mPlaybackType != 1) return;
        CloudDetailState state = deviceCloudInfo.getCloudState();
        // Records are requested only for the OPENED_NORMAL and NEAR_EXPIRE states; any other state
        // shows the no-cloud tip.
        if (state == CloudDetailState.OPENED_NORMAL || state == CloudDetailState.NEAR_EXPIRE) {
            mPresenter.getCloudRecordList(mDayStart, CHANNEL);
        } else {
            showTip(getString(R.string.device_live_no_cloud));
        }
    }

    @Override
    public void showCloudStateList(List<DeviceCloudInfo> cloudRecordsInfoList) {
    }

    @Override
    public void showRecordList(ArrayList<CloudRecordInfo> cloudRecordsInfoList, VideoDataType type) {
        // Drops a list of the other kind, and a non-empty list in which no record starts or ends
        // on the shown day, so a late answer for another day cannot replace the current one. An
        // empty list is taken as the shown day's list.
        if ((type == VideoDataType.CLOUD) != (mPlaybackType == 1) || isDestroyed()) return;
        // mDayStart is cut to its day start again before the comparison.
        long day = DateTimeUtil.getDayStartTimeStamp(mDayStart);
        boolean ofDay = cloudRecordsInfoList.isEmpty();
        for (CloudRecordInfo record : cloudRecordsInfoList) {
            if (DateTimeUtil.getDayStartTimeStamp(record.getStartTime()) == day
                    || DateTimeUtil.getDayStartTimeStamp(record.getStartTime() + record.getTimeLen()) == day) {
                ofDay = true;
                break;
            }
        }
        if (!ofDay) return;
        mRecords.clear();
        mRecords.addAll(cloudRecordsInfoList);
        showRecordsOnAxis();
        // An empty day shows its yyyy-MM-dd date both in the tip and in a toast.
        if (mRecords.isEmpty()) {
            String tip = getString(R.string.seek_no_record, DateTimeUtil.getTimeString(mDayStart, "yyyy-MM-dd"));
            showTip(tip);
            ToastUtil.showToast(this, tip);
        } else {
            // Starts from the first record in the presenter's order.
            play(mRecords.get(0).getStartTime());
        }
    }

    @Override
    public void selectDateTime(long time) {
        // The picked time is used as given, unlike a pick in the day strips, which is cut to the
        // day start.
        mDayStart = time;
        loadDay();
    }

    @Override
    public void handleCloudStartVideo(CloudRecordDevice device, int index) {
        // Cloud playback starts at mPlayingStart, the start that play or seekTo stored.
        player.startVelravikDevCloudPlayback(mDeviceId, mModelType, mPlayingStart, new OnVelravikCloudStateListener() {
            @Override
            public void onStartResult(int state) {
                // Any nonzero start state shows the failure tip.
                if (state != 0) {
                    showTip(getString(R.string.get_fail));
                }
            }

            @Override
            public void onError() {
                showTip(getString(R.string.get_fail));
            }

            /** The record has played to its end (on the player's thread): the next one of the day follows. */
            @Override
            public void onStop() {
                // Posted to mHandler so that playNext runs there, and it is skipped once the
                // screen is destroyed.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            playNext();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void handleSDStartVideo(SdRecordDevice device) {
        // SD playback starts at the start of the first record in the presenter's answer, not at
        // mPlayingStart.
        player.startVelravikDevSDPlayback(mDeviceId, mModelType, device.getSdRecords().get(0).getStartTime(), null);
    }

    @Override
    public void timeChangeAction() {
    }

    @Override
    public void timeChangeOver(String dateTime, long timeMillis, boolean isCallback) {
        // Acts only when isCallback is true. The portrait axis is checked in both orientations,
        // since both axes hold the same periods.
        if (!isCallback) return;
        if (timerShaftPortrait.isInRecordList(timeMillis)) {
            seekTo(timeMillis);
        } else {
            // A time outside every record does not seek; a toast names the time instead.
            ToastUtil.showToast(this, getString(R.string.seek_no_record, dateTime));
        }
    }

    @Override
    public void moveStart() {
    }

    @Override
    public void moveStop() {
    }

    @Override
    public void screenOrientationChanged(boolean isLand) {
        // Swaps the control, date and time-axis sets between portrait and landscape.
        if (checkNull(containerCtrlPortrait, containerCtrlLand, containerDateTimePortrait, containerDateTimeLand)) return;
        containerCtrlPortrait.setVisibility(isLand ? View.GONE : View.VISIBLE);
        containerDateTimePortrait.setVisibility(isLand ? View.GONE : View.VISIBLE);
        timerShaftPortrait.setVisibility(isLand ? View.GONE : View.VISIBLE);
        containerCtrlLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        containerDateTimeLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        timerShaftLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVideoStart() {
        // Stamps mStartVideoTime when the player reports that the video has started.
        mStartVideoTime = System.currentTimeMillis();
    }

    @Override
    public void onFps(int fps) {
    }

    @Override
    public void onBitrate(double kbps) {
    }

    @Override
    public void onRecordStart(boolean result, String path) {
        // A failed record start ends the timer that was started with it.
        if (!result) {
            stopRecordTimer();
        }
    }

    @Override
    public void onRecordStop(boolean result, String path) {
        // The base handles the stop first; on success the file is refreshed and shown as a video
        // thumbnail.
        super.onRecordStop(result, path);
        if (result) {
            sendRefreshPicture(path);
            showVideoThumbnail(path, true);
        }
    }

    @Override
    public void onRecordTimer(int seconds) {
        // Each tick is passed to the base's updateRecordTimer.
        updateRecordTimer(seconds);
    }

    @Override
    protected void onDestroy() {
        // Ends a running recording, then the playback, then destroys the player, before the visit
        // is recorded under the event name of the current kind.
        if (player != null) {
            if (player.isRecording()) {
                player.stopRecord();
            }
            stopPlaying();
            player.destroy();
        }
        recordVisitVideoOnStop(mPlaybackType == 1 ? "EventTypeCloudPlayBack" : "EventTypeSDPlayBack");
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
