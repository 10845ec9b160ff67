/*
 * Hosts the live stream of one Velravik camera. onCreate reads the device id, IPC model and
 * version from the intent, binds the views, and asks the presenter for storage state and update
 * status. onResume starts the stream and onPause stops it, so the stream runs only while this
 * screen is in front. The presenter answers through IVelravikLivePlayerView with storage flags, SD
 * day flags, cloud days and firmware info, which fill mSDCardDataList and mCloudDataList. Those
 * are the two day lists the date views switch between according to mPlaybackType. Player events
 * update the controls, and tapping a day opens playback for the current source.
 */
package com.dorbevo.camera.smart.velravik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.device.bean.AchieveType;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.setting.activity.CamSettingsActivity;
import com.dorbevo.camera.setting.activity.CloudIntroActivity;
import com.dorbevo.camera.smart.device.adapter.DorbevoPlayerDevicesAdapter;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.velravik.presenter.IVelravikLivePlayerPresenter;
import com.dorbevo.camera.smart.velravik.presenter.VelravikLivePlayerPresenter;
import com.dorbevo.camera.smart.velravik.view.IVelravikLivePlayerView;
import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.widget.CalenderBean;
import com.dorbevo.camera.widget.DateSelectView;
import com.dorbevo.camera.widget.DeviceGuideCtrlView;
import com.dorbevo.camera.widget.IconAnimView;
import com.dorbevo.camera.widget.listener.OnRecyclerItemClickListener;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.network.base.bean.entity.UpdateVersionResult;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Live view of a Velravik ("Dana", platform 0) camera: play, listen, talk, record, snapshot, and
 * the days with SD card or cloud records that open the playback screen.
 */
public class VelravikLiveActivity extends VelravikBasePlayerActivity implements IVelravikLivePlayerView {

    /**
     * These intent keys are shared by startPlayerVelravikActivity, which writes the extras, and
     * onCreate, which reads them back.
     */
    private static final String KEY_DEVICE_ID = "INTENT_KEY_DEVICE_ID";
    private static final String KEY_IPC_MODEL = "IPC_MODEL";
    private static final String KEY_VERSION = "INTENT_KEY_VERSION";
    /**
     * These values are passed as the playback type to VelravikPlaybackActivity, and they choose
     * which day list the date views show.
     */
    private static final int PLAYBACK_SD = 0;
    private static final int PLAYBACK_CLOUD = 1;
    /**
     * Passed as the minDays argument of getRecentDays when the cloud day list is built.
     */
    private static final int RECENT_DAYS = 7;

    @BindView(R.id.playerMenuBar) View playerMenuBar;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.ivRight) ImageView ivRight;
    @BindView(R.id.tvLive) TextView tvLive;
    @BindView(R.id.tvFps) TextView tvFps;
    @BindView(R.id.tvBitrate) TextView tvBitrate;
    @BindView(R.id.ivRecord) ImageView ivRecord;
    @BindView(R.id.ivRecordLand) ImageView ivRecordLand;
    @BindView(R.id.ivSnapShot) ImageView ivSnapShot;
    @BindView(R.id.ivSnapShotLand) ImageView ivSnapShotLand;
    @BindView(R.id.ivAlarm) IconAnimView ivAlarm;
    @BindView(R.id.ivAlarmLand) IconAnimView ivAlarmLand;
    @BindView(R.id.ivTalk) IconAnimView ivTalk;
    @BindView(R.id.ivTalkLand) IconAnimView ivTalkLand;
    @BindView(R.id.ivAudio) ImageView ivAudio;
    @BindView(R.id.ivAudioLand) ImageView ivAudioLand;
    @BindView(R.id.containerCtrlPortrait) ViewGroup containerCtrlPortrait;
    @BindView(R.id.containerCtrlLand) ViewGroup containerCtrlLand;
    @BindView(R.id.vCtrlLandBottom) View vCtrlLandBottom;
    @BindView(R.id.containerDateTimePortrait) RelativeLayout containerDateTimePortrait;
    @BindView(R.id.containerDateTimeLand) RelativeLayout containerDateTimeLand;
    @BindView(R.id.dateSelectViewPortrait) DateSelectView dateSelectViewPortrait;
    @BindView(R.id.dateSelectViewLand) DateSelectView dateSelectViewLand;
    @BindView(R.id.ivSwitchCloudSd) ImageView ivSwitchCloudSd;
    @BindView(R.id.ivSwitchCloudSdLand) ImageView ivSwitchCloudSdLand;
    @BindView(R.id.containerOtherPlayback) LinearLayout containerOtherPlayback;
    @BindView(R.id.containerOtherPlaybackLand) LinearLayout containerOtherPlaybackLand;
    @BindView(R.id.ivOtherPlayback) ImageView ivOtherPlayback;
    @BindView(R.id.ivOtherPlaybackLand) ImageView ivOtherPlaybackLand;
    @BindView(R.id.ivNextPlayback) ImageView ivNextPlayback;
    @BindView(R.id.ivNextPlaybackLand) ImageView ivNextPlaybackLand;
    @BindView(R.id.tvSeeHistory) TextView tvSeeHistory;
    @BindView(R.id.tvSeeHistoryLand) TextView tvSeeHistoryLand;
    @BindView(R.id.ivSeeHistoryBuyCloud) ImageView ivSeeHistoryBuyCloud;
    @BindView(R.id.ivSeeHistoryBuyCloudLand) ImageView ivSeeHistoryBuyCloudLand;
    @BindView(R.id.tvCameraNameLand) TextView tvCameraNameLand;
    @BindView(R.id.tvCurrentDeviceName) TextView tvCurrentDeviceName;
    @BindView(R.id.deviceListContainer) RelativeLayout deviceListContainer;
    @BindView(R.id.rvDeviceList) RecyclerView rvDeviceList;
    @BindView(R.id.rvDeviceListLand) RecyclerView rvDeviceListLand;
    @BindView(R.id.vDeviceGuideCtrl) DeviceGuideCtrlView vDeviceGuideCtrl;
    @BindView(R.id.vDeviceGuideCtrlBg) View vDeviceGuideCtrlBg;
    @BindView(R.id.vSettingComponentBg) View vSettingComponentBg;
    @BindView(R.id.vPanelComponentBg) View vPanelComponentBg;
    @BindView(R.id.ivPanelComponent) ImageView ivPanelComponent;
    @BindView(R.id.tvPanelTip) TextView tvPanelTip;

    private Unbinder mUnbinder;
    private IVelravikLivePlayerPresenter mPlayerPresenter;
    private IpcType mDeviceType;
    private String mVersion;
    private int mModelType;
    /**
     * Set only by notifyGetDeviceStorageState. switchPlaybackType refuses to switch to a source
     * whose flag is false.
     */
    private boolean mOpenCloud;
    private boolean mHasSdCard;
    /**
     * Starts on the SD card source; each switch flips it between PLAYBACK_SD and PLAYBACK_CLOUD.
     */
    private int mPlaybackType = PLAYBACK_SD;

    public static void startPlayerVelravikActivity(Context context, String deviceId, IpcType ipcType, String version) {
        Intent intent = new Intent(context, VelravikLiveActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        // A null ipcType is sent as IPC_UNKNOWN's type, so onCreate still receives a type string
        // to parse.
        intent.putExtra(KEY_IPC_MODEL, (ipcType != null ? ipcType : IpcType.IPC_UNKNOWN).getType());
        intent.putExtra(KEY_VERSION, version);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_velravik);
        mUnbinder = ButterKnife.bind(this);
        // The player and these views are fields of the base classes, so they are looked up by id
        // rather than bound by ButterKnife.
        player = findViewById(R.id.player);
        ivThumbnail = findViewById(R.id.ivThumbnail);
        tvRecordTime = findViewById(R.id.tvRecordTime);
        tvRecordTimeLand = findViewById(R.id.tvRecordTimeLand);

        mDeviceId = getCurrentIntent().getStringExtra(KEY_DEVICE_ID);
        mDeviceType = IpcType.getIpcType(getCurrentIntent().getStringExtra(KEY_IPC_MODEL));
        mVersion = getCurrentIntent().getStringExtra(KEY_VERSION);
        // The model type is computed once and passed both to the live stream and to the playback
        // screen.
        mModelType = DorbevoDeviceHelper.convertDorbevoModel(mDeviceType, false);
        mPlayerPresenter = new VelravikLivePlayerPresenter(this);
        keepScreenLongLight();
        initView();

        player.setPlayerListener(this);
        // The storage query starts before the first stream. Its answer sets the source flags and
        // may switch the date views to cloud.
        mPlayerPresenter.getDeviceStorageState(mDeviceId, true);
        // The update status answer can close this screen while the camera is upgrading.
        mPlayerPresenter.queryDorbevoDeviceUpdateStatus(mDeviceId, mUserAccount);
    }

    private void initView() {
        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        // Falls back to the device id when the camera has no cache entry or no device record to
        // take an alias from.
        String name = deviceInfo != null && deviceInfo.getDevice() != null ? deviceInfo.getDevice().getAlias() : mDeviceId;
        tvTitle.setText(name);
        tvCameraNameLand.setText(name);
        ivAlarm.setVisibility(View.GONE);
        ivAlarmLand.setVisibility(View.GONE);
        vDeviceGuideCtrl.setVisibility(View.GONE);
        vDeviceGuideCtrlBg.setVisibility(View.GONE);
        vSettingComponentBg.setVisibility(View.GONE);
        vPanelComponentBg.setVisibility(View.GONE);
        deviceListContainer.setVisibility(View.GONE);
        // Tapping another camera starts a new live screen for it and finishes this one. Its model
        // and version come from the cache and are null when the camera is not cached.
        setupDeviceList(name, rvDeviceList, rvDeviceListLand, tvCurrentDeviceName, new DorbevoPlayerDevicesAdapter.OnClickLiveDeviceItemListener() {
            @Override
            public void onClickItem(String deviceId) {
                DeviceInfo info = DorbevoDeviceHelper.getDeviceInfoById(deviceId);
                startPlayerVelravikActivity(VelravikLiveActivity.this, deviceId, IpcType.getIpcType(info != null ? info.getModel() : null),
                        info != null ? info.getVersionCode() : null);
                finish();
            }
        });
        // Both date views get the same mSDCardDataList object, so later in-place changes to it
        // appear after updateData.
        dateSelectViewPortrait.setData(mSDCardDataList);
        dateSelectViewLand.setData(mSDCardDataList);
        OnRecyclerItemClickListener dayListener = new OnRecyclerItemClickListener() {
            @Override
            public void onClickItem(Calendar calendar) {
                gotoPlayback(calendar.getTimeInMillis());
            }
        };
        dateSelectViewPortrait.setOnRecyclerItemClickListener(dayListener);
        dateSelectViewLand.setOnRecyclerItemClickListener(dayListener);
        // Applies the layout of the current orientation once at start, since the layout changes
        // otherwise happen only on an orientation change.
        screenOrientationChanged(isLandscape());
    }

    /**
     * An offline camera is not played: the live label says so and the controls stay off.
     */
    private void startVideo() {
        tvLive.setText(R.string.device_live_connecting);
        // Only failure is handled here; a successful start is reported through onVideoStart.
        player.startVelravikDevLive(mDeviceId, mModelType, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                DorbevoLog.d("-->> VelravikLiveActivity startVideo code=" + code);
                // The result can arrive after the screen is destroyed or unbound, so it is ignored
                // then.
                if (isDestroyed() || tvLive == null) return;
                if (code != 0) {
                    tvLive.setText(R.string.device_live_offline);
                    refreshPlayerControl(false);
                }
            }
        });
    }

    private void refreshPlayerControl(boolean enable) {
        // Returns early when the bound views are already gone, for example after unbind.
        if (checkNull(ivRecord, ivSnapShot, ivTalk, ivAudio)) return;
        ivRecord.setEnabled(enable);
        ivRecordLand.setEnabled(enable);
        ivSnapShot.setEnabled(enable);
        ivSnapShotLand.setEnabled(enable);
        ivTalk.setIvIconEnable(enable);
        ivTalkLand.setIvIconEnable(enable);
        ivAudio.setEnabled(enable);
        ivAudioLand.setEnabled(enable);
    }

    /** The playback screen takes the day in seconds. */
    private void gotoPlayback(long timeMillis) {
        // The time is converted from milliseconds to seconds, so 86400000 ms becomes 86400.
        VelravikPlaybackActivity.toPlaybackVelravikActivity(this, mDeviceId, mPlaybackType, timeMillis / 1000L, mModelType, "", 0, 0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                CamSettingsActivity.toSettingActivity(this, mDeviceId, 0);
                break;
            case R.id.ivRecord:
            case R.id.ivRecordLand:
                clickRecord(player);
                break;
            case R.id.ivSnapShot:
            case R.id.ivSnapShotLand:
                clickSnapShot(player);
                break;
            case R.id.ivTalk:
            case R.id.ivTalkLand:
                toggleTalk();
                break;
            case R.id.ivAudio:
            case R.id.ivAudioLand:
                // Flips the player's speaker output and mirrors the new state on both audio icons.
                boolean waveout = !player.isWaveout();
                player.setWaveoutState(waveout);
                ivAudio.setSelected(waveout);
                ivAudioLand.setSelected(waveout);
                break;
            case R.id.ivSwitchCloudSd:
            case R.id.ivSwitchCloudSdLand:
            case R.id.ivOtherPlayback:
            case R.id.ivOtherPlaybackLand:
            case R.id.ivNextPlayback:
                // All of these buttons flip the record source between SD card and cloud.
                switchPlaybackType();
                break;
            case R.id.ivSeeHistoryBuyCloud:
            case R.id.ivSeeHistoryBuyCloudLand:
                CloudIntroActivity.showCloudAlert(this, mDeviceId, AchieveType.CACHE_FIRST);
                break;
            default:
                // Any other id goes to the device list handler, which ignores ids it does not
                // know.
                clickDeviceList(view.getId(), rvDeviceList, deviceListContainer);
                break;
        }
    }

    private void toggleTalk() {
        // Without microphone permission, this asks for it and returns, so the user taps again once
        // it is granted.
        if (!EasyPermissions.hasPermissions(DorbevoApplication.mCtx, RECORD_AUDIO_PERMS)) {
            requestPermission(RECORD_AUDIO_PERMS);
            return;
        }
        // Whether to start or stop is decided from the player's talk state at tap time.
        final boolean start = !player.isTalking();
        OnActionResultListener listener = new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (isDestroyed() || checkNull(ivTalk, ivTalkLand)) return;
                // The icon shows on only when a start succeeded. For example, a stop with code 0
                // shows off, and a start with a non-zero code also shows off.
                boolean on = start && code == 0;
                ivTalk.setIvIconOnOrOff(on);
                ivTalkLand.setIvIconOnOrOff(on);
            }
        };
        if (start) {
            player.startVelravikDevTalk(mDeviceId, listener);
        } else {
            player.stopVelravikDevTalk(mDeviceId, listener);
        }
    }

    /**
     * Shows the days of the other record source (SD card or cloud) when it has any.
     */
    private void switchPlaybackType() {
        // For example, with SD card days shown and no cloud plan open, a toast says there is no
        // cloud and the source stays SD.
        boolean toCloud = mPlaybackType == PLAYBACK_SD;
        if (toCloud ? !mOpenCloud : !mHasSdCard) {
            ToastUtil.showToast(this, toCloud ? R.string.device_live_no_cloud : R.string.device_live_no_sd_card, 3000);
            return;
        }
        mPlaybackType = toCloud ? PLAYBACK_CLOUD : PLAYBACK_SD;
        // The views are handed the other list object and scrolled back to the current day.
        List<CalenderBean> days = toCloud ? mCloudDataList : mSDCardDataList;
        dateSelectViewPortrait.setData(days);
        dateSelectViewLand.setData(days);
        dateSelectViewPortrait.scrollToCurrent();
        dateSelectViewLand.scrollToCurrent();
    }

    @Override
    public void screenOrientationChanged(boolean isLand) {
        if (checkNull(containerCtrlPortrait, containerCtrlLand, containerDateTimePortrait, containerDateTimeLand)) return;
        containerCtrlPortrait.setVisibility(isLand ? View.GONE : View.VISIBLE);
        containerDateTimePortrait.setVisibility(isLand ? View.GONE : View.VISIBLE);
        containerCtrlLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        containerDateTimeLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        tvCameraNameLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        updateRecordTimer(0);
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        if (isDestroyed() || tvLive == null) return;
        tvLive.setText(R.string.device_live_live);
        refreshPlayerControl(true);
        // Each stream start saves a frame to the preview thumbnail path. onSnapShot recognises
        // that path and skips the handling meant for user snapshots.
        player.snapShot(FileUtils.getPreviewThubSavePath(mDeviceId));
        mStartVideoTime = System.currentTimeMillis();
    }

    @Override
    public void onVideoStop() {
        super.onVideoStop();
        refreshPlayerControl(false);
    }

    @Override
    public void onFps(int fps) {
        if (tvFps != null) tvFps.setText(fps + " fps");
    }

    @Override
    public void onBitrate(double kbps) {
        // Locale.ENGLISH keeps the number format independent of the phone's locale, and %.0f
        // rounds, so 512.6 shows as 513 kb/s.
        if (tvBitrate != null) tvBitrate.setText(String.format(java.util.Locale.ENGLISH, "%.0f kb/s", kbps));
    }

    @Override
    public void onRecordStart(boolean result, String path) {
        if (result) {
            // Paths of recordings in progress are kept in mSaveRcecordFile until onRecordStop
            // removes them.
            mSaveRcecordFile.add(path);
        } else {
            stopRecordTimer();
        }
    }

    @Override
    public void onRecordStop(boolean result, String path) {
        super.onRecordStop(result, path);
        mSaveRcecordFile.remove(path);
        if (result) {
            // A finished recording is passed to sendRefreshPicture and shown as the video
            // thumbnail.
            sendRefreshPicture(path);
            showVideoThumbnail(path, true);
        }
    }

    @Override
    public void onRecordTimer(int seconds) {
        updateRecordTimer(seconds);
    }

    @Override
    public void onSnapShot(boolean result, String path) {
        // Preview thumbnail frames taken at stream start bypass the base snapshot handling.
        if (path != null && path.equals(FileUtils.getPreviewThubSavePath(mDeviceId))) {
            return;
        }
        super.onSnapShot(result, path);
        if (result) {
            sendRefreshPicture(path);
        }
    }

    @Override
    public void onLoadPackInfoSuccess(int usedDays) {
        // The cloud list is rebuilt in place, so date views already holding it see the new days.
        // They are refreshed only while the cloud source is shown.
        mCloudDataList.clear();
        mCloudDataList.addAll(getRecentDays(usedDays, RECENT_DAYS));
        if (mPlaybackType == PLAYBACK_CLOUD && !checkNull(dateSelectViewPortrait, dateSelectViewLand)) {
            dateSelectViewPortrait.updateData();
            dateSelectViewLand.updateData();
        }
    }

    @Override
    public void notifyGetDeviceStorageState(boolean openCloud, boolean hasSdCard) {
        // the presenter passes the cloud state first
        mHasSdCard = hasSdCard;
        mOpenCloud = openCloud;
        // The buy-cloud icons appear only when the camera has no open cloud plan.
        if (!checkNull(ivSeeHistoryBuyCloud, ivSeeHistoryBuyCloudLand)) {
            ivSeeHistoryBuyCloud.setVisibility(openCloud ? View.GONE : View.VISIBLE);
            ivSeeHistoryBuyCloudLand.setVisibility(openCloud ? View.GONE : View.VISIBLE);
        }
        // the presenter's query has just cached the camera's cloud state
        CloudIntroActivity.showCloudAlert(this, mDeviceId, AchieveType.CACHE_ONLY);
        // With no SD card but an open cloud plan, this switches to cloud once. mPlaybackType is
        // then PLAYBACK_CLOUD, so a later call does not switch again.
        if (!hasSdCard && openCloud && mPlaybackType == PLAYBACK_SD) {
            switchPlaybackType();
        }
    }

    /**
     * The days with SD card records: flag i is day i of the recent 92 days, today last.
     */
    @Override
    public void onLoadSDCardRecentDaySuccess(List<Boolean> sdRecentDayList) {
        if (isDestroyed() || sdRecentDayList == null) return;
        // Flag i picks day i. For example, with 92 flags and only index 91 true, only today's
        // entry is added. The minimum bound stops a shorter or longer flag list from overrunning
        // either list.
        List<CalenderBean> days = getRecent92Days();
        mSDCardDataList.clear();
        int size = Math.min(days.size(), sdRecentDayList.size());
        for (int i = 0; i < size; i++) {
            if (Boolean.TRUE.equals(sdRecentDayList.get(i))) {
                mSDCardDataList.add(days.get(i));
            }
        }
        // The SD views are refreshed only while the SD source is shown.
        if (mPlaybackType == PLAYBACK_SD && !checkNull(dateSelectViewPortrait, dateSelectViewLand)) {
            dateSelectViewPortrait.updateData();
            dateSelectViewLand.updateData();
            dateSelectViewPortrait.scrollToCurrent();
        }
    }

    @Override
    public void onQueryDeviceUpdateState(int state) {
        // Only states 0 and 6 keep the screen open, and then firmware info is fetched when a
        // version came with the intent. Any other state shows the updating toast and closes the
        // screen.
        if (state == 0 || state == 6) {
            if (mVersion != null) {
                mPlayerPresenter.loadDanaFirmwareInfo(mDeviceId, mVersion);
            }
        } else {
            ToastUtil.showToast(this, R.string.camera_settings_updating, 3000);
            finish();
        }
    }

    /**
     * The generic firmware results are not used by this screen; only the Velravik firmware result
     * below acts.
     */
    @Override
    public void onLoadFirmwareInfoSuccess(UpdateVersionResult data) {
    }

    @Override
    public void onLoadFirmwareInfoFailed(String msg) {
    }

    @Override
    public void onLoadDanaFirmwareInfoSuccess(DevFirmwaveInfo devFirmwaveInfo) {
        // offerFirmware checks whether an upgrade is needed and whether the user turned the
        // reminder off.
        offerFirmware(devFirmwaveInfo);
    }

    @Override
    public void onLoadDanaFirmwareFailed(String msg) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stream starts on every resume, pairing with the stop in onPause.
        startVideo();
    }

    /**
     * Live stops while another screen (playback, settings) is in front: they share the player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // A recording in progress is stopped before the stream is stopped.
        if (player.isRecording()) {
            player.stopRecord();
        }
        player.stopVelravikDevLive(mDeviceId, null);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first so that its callbacks stop reaching views that are about
        // to be unbound.
        if (mPlayerPresenter != null) {
            mPlayerPresenter.detachView();
        }
        if (player != null) {
            if (player.isRecording()) {
                player.stopRecord();
            }
            player.stopVelravikDevLive(mDeviceId, null);
            // The player is destroyed only after its recording and stream are stopped, and the
            // views are unbound before super.onDestroy runs last.
            player.destroy();
        }
        recordVisitVideoOnStop("EventTypeLive");
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
