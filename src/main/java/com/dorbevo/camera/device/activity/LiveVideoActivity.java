/*
 * Shows one camera's live video and lets the user listen, talk, record and steer the camera, or
 * jump to a recent day's playback. onCreate builds the player and the presenters, starts the video
 * and fires several loads whose answers come back later through the view callbacks below. Every
 * control exists twice, once for portrait and once for landscape: each state callback updates both
 * copies, and screenOrientationChanged picks which set is visible. The controls stay disabled
 * until the video reports RUNNING. The video, storage and battery callbacks compare against
 * mDeviceId and drop answers meant for other cameras.
 */
package com.dorbevo.camera.device.activity;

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
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.device.constant.VideoDataType;
import com.dorbevo.camera.device.lowpower.bean.BatteryStatus;
import com.dorbevo.camera.device.lowpower.presenter.BatteryPresenterImpl;
import com.dorbevo.camera.device.lowpower.presenter.IBatteryPresenter;
import com.dorbevo.camera.device.lowpower.view.IBatteryView;
import com.dorbevo.camera.device.presenter.IVideoPresenter;
import com.dorbevo.camera.device.presenter.VideoPresenterImpl;
import com.dorbevo.camera.device.ptz.presenter.IPtzCtrlPresenter;
import com.dorbevo.camera.device.ptz.presenter.PtzCtrlPresenterImpl;
import com.dorbevo.camera.device.ptz.view.IPtzCtrlView;
import com.dorbevo.camera.device.view.ILivingView;
import com.dorbevo.camera.device.view.IPlayerGestureView;
import com.dorbevo.camera.setting.activity.CamSettingsActivity;
import com.dorbevo.camera.setting.activity.CloudIntroActivity;
import com.dorbevo.camera.smart.device.adapter.DorbevoPlayerDevicesAdapter;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.velravik.activity.VelravikBasePlayerActivity;
import com.dorbevo.camera.smart.velravik.activity.VelravikPlaybackActivity;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.widget.CalenderBean;
import com.dorbevo.camera.widget.DateSelectView;
import com.dorbevo.camera.widget.FButton;
import com.dorbevo.camera.widget.LiveVideoPanelView;
import com.dorbevo.camera.widget.listener.OnRecyclerItemClickListener;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.player.SPlayer;
import com.velravik.player.content.AudioController;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Live view of a platform-0 camera opened from the device list: play, listen, talk, record, turn
 * the camera with the pad, and open the playback of a recent day. The video runs in an SPlayer
 * driven by VideoPresenterImpl, the pad by PtzCtrlPresenterImpl, the battery of a low-power camera
 * by BatteryPresenterImpl. Talk hands the microphone's audio to the camera (RecordCallback).
 */
public class LiveVideoActivity extends VelravikBasePlayerActivity
        implements ILivingView, IPlayerGestureView, IPtzCtrlView, IBatteryView, RecordCallback {

    /**
     * Intent extra under which startLivingActivity passes the camera id and onCreate reads it
     * back.
     */
    private static final String KEY_DEVICE_ID = "INTENT_KEY_DEVICE_ID";
    /**
     * Passed as both arguments of getRecentDays to fill the day strips until
     * onNotifyRecentSDRecords replaces the list with the days that have records.
     */
    private static final int RECENT_DAYS = 7;

    /**
     * Each control and panel has a portrait copy and a landscape copy; the landscape copies end in
     * Land, and screenOrientationChanged shows one set in place of the other.
     */
    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    View container;
    TextView tvLive;
    RelativeLayout containerDateTimeLand;
    DateSelectView dateSelectViewLand;
    ImageView ivSwitchCloudSdLand;
    ImageView ivOtherPlaybackLand;
    ImageView ivNextPlaybackLand;
    LinearLayout containerOtherPlaybackLand;
    ImageView ivSeeHistoryBuyCloudLand;
    TextView tvSeeHistoryLand;
    RecyclerView rvDeviceListLand;
    RelativeLayout deviceListContainer;
    TextView tvCurrentDeviceName;
    ViewGroup containerCtrlLand;
    ImageView ivRecordLand;
    ImageView ivTalkBackLand;
    ImageView ivAudioLand;
    TextView tvCameraNameLand;
    RelativeLayout containerDateTimePortrait;
    DateSelectView dateSelectViewPortrait;
    ImageView ivSwitchCloudSd;
    ImageView ivOtherPlayback;
    ImageView ivNextPlayback;
    LinearLayout containerOtherPlayback;
    ImageView ivSeeHistoryBuyCloud;
    TextView tvSeeHistory;
    View viewDeviceList;
    RecyclerView rvDeviceList;
    View vCtrlLandBottom;
    ViewGroup containerCtrlPortrait;
    ImageView ivRecord;
    ImageView ivTalkBack;
    ImageView ivAudio;
    View containerTop;
    View vPlayerGuideTop;
    LiveVideoPanelView centerPanel;
    RelativeLayout btnGuideContainer;
    FButton btnGuide;

    /**
     * Unbound in onDestroy, after the presenters are released and before the base activity is
     * destroyed.
     */
    private Unbinder mUnbinder;
    /**
     * Model code worked out from the cached device model, forwarded to the playback screen when a
     * day is picked.
     */
    private int mModelType;
    /**
     * Created in onCreate, added into the R.id.player container and handed to VideoPresenterImpl,
     * which drives it.
     */
    private SPlayer sPlayer;
    /**
     * Stays hidden until showBatteryState finds an entry for this camera.
     */
    private TextView tvBattery;
    private IVideoPresenter mVideoPresenter;
    private IPtzCtrlPresenter mPtzPresenter;
    private IBatteryPresenter mBatteryPresenter;
    /**
     * Sends the talk audio that reaches onRecordData to the camera.
     */
    private AudioController mTalkAudio;

    /**
     * The camera id carried in the intent is the only input that onCreate needs.
     */
    public static void startLivingActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, LiveVideoActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    /**
     * The order of steps matters here. The views must be bound and the player placed before the
     * presenters are built around sPlayer. initView must run before startVideo, which writes
     * tvLive and disables the controls. The loads at the end answer later through callbacks, and
     * the battery is queried only when the cached device supports a battery.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        mUnbinder = ButterKnife.bind(this);
        sPlayer = new SPlayer(this);
        ((ViewGroup) findViewById(R.id.player)).addView(sPlayer);
        tvBattery = findViewById(R.id.tvBattery);
        ivThumbnail = findViewById(R.id.ivThumbnail);
        tvRecordTime = findViewById(R.id.tvRecordTime);
        tvRecordTimeLand = findViewById(R.id.tvRecordTimeLand);
        // The camera id is stored in the base class field that the callbacks below compare
        // against.
        mDeviceId = getCurrentIntent().getStringExtra(KEY_DEVICE_ID);
        mModelType = DorbevoDeviceHelper.convertDorbevoModel(IpcType.getIpcType(DeviceInfoCache.getInstance().getDeviceModelById(mDeviceId)), false);
        keepScreenLongLight();
        mVideoPresenter = new VideoPresenterImpl(this, VideoDataType.ONLINE_IPC, sPlayer);
        mPtzPresenter = new PtzCtrlPresenterImpl(this);
        mBatteryPresenter = new BatteryPresenterImpl(this);
        mTalkAudio = new AudioController(this);
        // The presenter reports recorded audio back to this screen's onRecordData.
        mVideoPresenter.setRecordCallback(this);
        initView();
        startVideo();
        mVideoPresenter.loadDevicePermission(mDeviceId);
        mVideoPresenter.loadSdcardCloudState(mDeviceId);
        mVideoPresenter.getRecentSDCardRecords(mDeviceId);
        mVideoPresenter.loadFirmwareInfo(mDeviceId);
        if (DeviceFeatureHelper.isSupportBattery(DeviceCache.getInstance().getDevice(mDeviceId))) {
            mBatteryPresenter.getBatteryStatusFromDevice(mDeviceId);
        }
    }

    /**
     * Fills in the names, the device list, the day strips and the click and pad listeners, then
     * applies the current orientation; it relies on the views bound in onCreate.
     */
    private void initView() {
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        // Falls back to the raw id as the title when the camera is not in the device cache.
        String name = device != null ? device.getAlias() : mDeviceId;
        tvTitle.setText(name);
        tvCameraNameLand.setText(name);
        deviceListContainer.setVisibility(View.GONE);
        btnGuideContainer.setVisibility(View.GONE);
        // Picking another camera opens a new live screen for it and finishes this one.
        setupDeviceList(name, rvDeviceList, rvDeviceListLand, tvCurrentDeviceName, new DorbevoPlayerDevicesAdapter.OnClickLiveDeviceItemListener() {
            @Override
            public void onClickItem(String deviceId) {
                startLivingActivity(LiveVideoActivity.this, deviceId);
                finish();
            }
        });
        mSDCardDataList.addAll(getRecentDays(RECENT_DAYS, RECENT_DAYS));
        dateSelectViewPortrait.setData(mSDCardDataList);
        dateSelectViewLand.setData(mSDCardDataList);
        // Both day strips share one listener, so a pick in either orientation opens the same
        // playback.
        OnRecyclerItemClickListener dayListener = new OnRecyclerItemClickListener() {
            @Override
            public void onClickItem(Calendar calendar) {
                // the playback screen takes the day in seconds
                VelravikPlaybackActivity.toPlaybackVelravikActivity(LiveVideoActivity.this, mDeviceId, 0, calendar.getTimeInMillis() / 1000L, mModelType, "", 0, 0);
            }
        };
        dateSelectViewPortrait.setOnRecyclerItemClickListener(dayListener);
        dateSelectViewLand.setOnRecyclerItemClickListener(dayListener);
        View.OnClickListener controlListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // These six buttons forward their clicks to onViewClicked, which dispatches on the view
        // id.
        for (View control : new View[]{ivRecord, ivRecordLand, ivTalkBack, ivTalkBackLand, ivAudio, ivAudioLand}) {
            control.setOnClickListener(controlListener);
        }
        // Pressing a direction starts a move and releasing sends STOP. Any direction other than
        // left, right and up falls to MOVE_DOWN.
        centerPanel.setOnPanelListener(new LiveVideoPanelView.OnPanelListener() {
            @Override
            public void onDirectionStart(int direction) {
                switch (direction) {
                    case LiveVideoPanelView.DIRECTION_LEFT:
                        ptz(PTZ.MOVE_LEFT);
                        break;
                    case LiveVideoPanelView.DIRECTION_RIGHT:
                        ptz(PTZ.MOVE_RIGHT);
                        break;
                    case LiveVideoPanelView.DIRECTION_UP:
                        ptz(PTZ.MOVE_UP);
                        break;
                    default:
                        ptz(PTZ.MOVE_DOWN);
                        break;
                }
            }

            @Override
            public void onDirectionStop() {
                ptz(PTZ.STOP);
            }
        });
        // Shows the control set for the orientation the screen opens in.
        screenOrientationChanged(isLandscape());
    }

    /**
     * Sends one pan or tilt command; it is skipped when the camera is not in the device cache.
     */
    private void ptz(PTZ ptz) {
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        if (device != null) {
            mPtzPresenter.ptzControl(device, ptz);
        }
    }

    /**
     * Shows the connecting text and disables the controls, then drives the presenter through
     * initPlay, setData, prepare and startVideo in that order. The player gets the screen width, a
     * 16:9 ratio and a one-window layout.
     */
    private void startVideo() {
        tvLive.setText(R.string.device_live_connecting);
        refreshPlayerControl(false);
        mVideoPresenter.initPlay(getResources().getDisplayMetrics().widthPixels, 16f / 9, ScreenType.One);
        mVideoPresenter.setData(mDeviceId);
        mVideoPresenter.prepare();
        mVideoPresenter.startVideo();
    }

    /**
     * Enables or disables the six buttons and the pad together; it returns early when checkNull
     * reports one of the buttons missing.
     */
    private void refreshPlayerControl(boolean enable) {
        if (checkNull(ivRecord, ivRecordLand, ivTalkBack, ivTalkBackLand, ivAudio, ivAudioLand)) return;
        ivRecord.setEnabled(enable);
        ivRecordLand.setEnabled(enable);
        ivTalkBack.setEnabled(enable);
        ivTalkBackLand.setEnabled(enable);
        ivAudio.setEnabled(enable);
        ivAudioLand.setEnabled(enable);
        centerPanel.setEnabled(enable);
    }

    /**
     * Ids not matched here go to the base's clickDeviceList, together with the portrait list and
     * its container.
     */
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
                // Recording needs the storage permission; without it, the click only asks for the
                // permission and does not start recording.
                if (!EasyPermissions.hasPermissions(DorbevoApplication.mCtx, STORAGE_PERMS)) {
                    requestPermission(STORAGE_PERMS);
                } else {
                    // the presenter starts or stops by the record state and reports the time
                    mVideoPresenter.clickRecord();
                }
                break;
            case R.id.ivTalkBack:
            case R.id.ivTalkBackLand:
                toggleTalk();
                break;
            case R.id.ivAudio:
            case R.id.ivAudioLand:
                mVideoPresenter.clickAudio();
                break;
            case R.id.ivSeeHistoryBuyCloud:
            case R.id.ivSeeHistoryBuyCloudLand:
                CloudIntroActivity.showCloudAlert(this, mDeviceId, AchieveType.CACHE_FIRST);
                break;
            default:
                clickDeviceList(view.getId(), rvDeviceList, deviceListContainer);
                break;
        }
    }

    /**
     * Talk needs the microphone permission; without it, the click only asks for the permission.
     * With it, the presenter starts or stops talk.
     */
    private void toggleTalk() {
        if (!EasyPermissions.hasPermissions(DorbevoApplication.mCtx, RECORD_AUDIO_PERMS)) {
            requestPermission(RECORD_AUDIO_PERMS);
            return;
        }
        mVideoPresenter.clickTalk();
    }

    /**
     * Swaps the portrait and landscape control and date sets; the camera name label appears only
     * in landscape.
     */
    @Override
    public void screenOrientationChanged(boolean isLand) {
        if (checkNull(containerCtrlPortrait, containerCtrlLand, containerDateTimePortrait, containerDateTimeLand)) return;
        containerCtrlPortrait.setVisibility(isLand ? View.GONE : View.VISIBLE);
        containerDateTimePortrait.setVisibility(isLand ? View.GONE : View.VISIBLE);
        containerCtrlLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        containerDateTimeLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        tvCameraNameLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
    }

    /**
     * STARTED and RUNNING both count as on, so a button is marked selected from the first start
     * report.
     */
    private static boolean isOn(MediaState state) {
        return state == MediaState.STARTED || state == MediaState.RUNNING;
    }

    /**
     * The call is ignored after destroy, before binding, or when it is for another camera. RUNNING
     * shows live, enables the controls and stamps mStartVideoTime. The four failure states show
     * offline, and STOPPED only disables the controls.
     */
    @Override
    public void showVideoState(String deviceId, MediaState mediaState) {
        if (isDestroyed() || tvLive == null || !mDeviceId.equals(deviceId)) return;
        switch (mediaState) {
            case RUNNING:
                tvLive.setText(R.string.device_live_live);
                refreshPlayerControl(true);
                mStartVideoTime = System.currentTimeMillis();
                break;
            case START_FAIL:
            case TIME_OUT:
            case OFFLINE:
            case DIS_CONNECTED:
                tvLive.setText(R.string.device_live_offline);
                refreshPlayerControl(false);
                break;
            case STOPPED:
                refreshPlayerControl(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAudioState(MediaState mediaState) {
        if (checkNull(ivAudio, ivAudioLand)) return;
        ivAudio.setSelected(isOn(mediaState));
        ivAudioLand.setSelected(isOn(mediaState));
    }

    @Override
    public void showTalkState(MediaState mediaState) {
        if (checkNull(ivTalkBack, ivTalkBackLand)) return;
        ivTalkBack.setSelected(isOn(mediaState));
        ivTalkBackLand.setSelected(isOn(mediaState));
    }

    /**
     * A snapshot's file is passed to sendRefreshPicture and shown as a still thumbnail, but only
     * for RUNNING or STOPPED.
     */
    @Override
    public void showCaptureState(MediaState mediaState, String path) {
        if (mediaState == MediaState.RUNNING || mediaState == MediaState.STOPPED) {
            sendRefreshPicture(path);
            showVideoThumbnail(path, false);
        }
    }

    /** RUNNING comes each second with the time in path1; a stop brings the file in path2. */
    @Override
    public void showRecordState(MediaState mediaState, String path1, String path2) {
        if (checkNull(tvRecordTime, tvRecordTimeLand, ivRecord, ivRecordLand)) return;
        // Both record buttons stay selected exactly while the state is RUNNING.
        boolean running = mediaState == MediaState.RUNNING;
        ivRecord.setSelected(running);
        ivRecordLand.setSelected(running);
        if (running) {
            tvRecordTime.setText(path1);
            tvRecordTimeLand.setText(path1);
            // Only the time label of the current orientation is shown; the other one is hidden.
            tvRecordTime.setVisibility(isLandscape() ? View.GONE : View.VISIBLE);
            tvRecordTimeLand.setVisibility(isLandscape() ? View.VISIBLE : View.GONE);
            return;
        }
        // Any state other than RUNNING ends the timer, and only STOPPED yields a file that is
        // refreshed and shown as a video thumbnail.
        stopRecordTimer();
        if (mediaState == MediaState.STOPPED) {
            sendRefreshPicture(path2);
            showVideoThumbnail(path2, true);
        }
    }

    /**
     * The settings button is visible only when the presenter reports true.
     */
    @Override
    public void onShowPermission(boolean mine) {
        if (ivRight != null) ivRight.setVisibility(mine ? View.VISIBLE : View.GONE);
    }

    /**
     * Only this camera's entry is shown, as its quality with a percent sign: 80 becomes 80%. The
     * label stays hidden when no entry matches.
     */
    @Override
    public void showBatteryState(List<BatteryStatus> batteryStatusList) {
        for (BatteryStatus status : batteryStatusList) {
            if (mDeviceId.equals(status.getDeviceId()) && tvBattery != null) {
                tvBattery.setText(status.getQuality() + "%");
                tvBattery.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void ptzCtrlSuccess() {
    }

    @Override
    public void ptzCtrlFail() {
        // A failed pan or tilt is only reported in a toast; the pad keeps working.
        ToastUtil.showToast(this, R.string.device_live_ptz_fail);
    }

    @Override
    public void onSingleClick(String deviceId) {
    }

    @Override
    public void onDoubleClick() {
    }

    // Callbacks of VideoPresenterImpl that this single-camera screen does not ask for.
    @Override
    public void notifyGetDeviceInfoSuccess(DeviceBaseInfo deviceBaseInfo) {
    }

    @Override
    public void notifyGetDeviceInfoFailed(String deviceId) {
    }

    @Override
    public void showScreenType(boolean isFullScreen) {
    }

    /** Without an SD card or cloud there are no records: the tip says so in place of the days. */
    @Override
    public void notifyGetSDCardCloudStateSuccess(String deviceId, boolean hasSDcard, boolean hasCloudService) {
        // The buy-cloud button is shown only when the camera has no cloud service.
        if (isDestroyed() || checkNull(ivSeeHistoryBuyCloud, ivSeeHistoryBuyCloudLand)) return;
        ivSeeHistoryBuyCloud.setVisibility(hasCloudService ? View.GONE : View.VISIBLE);
        ivSeeHistoryBuyCloudLand.setVisibility(hasCloudService ? View.GONE : View.VISIBLE);
        // the presenter's query has just cached the camera's cloud state
        CloudIntroActivity.showCloudAlert(this, deviceId, AchieveType.CACHE_ONLY);
        // The tip is null when either an SD card or cloud service exists, which keeps the day
        // strips visible; otherwise the no-SD-card text replaces them.
        showStorageState(deviceId, hasSDcard || hasCloudService ? null : getString(R.string.device_live_no_sd_card));
    }

    @Override
    public void notifyGetSDCardCloudStateFail(String deviceId, String value) {
        // The failure text is shown in place of the day strips.
        showStorageState(deviceId, value);
    }

    /**
     * A null tip hides both tip labels and shows the day strips; any other tip is shown and hides
     * the strips. The call is ignored after destroy, before binding, or for another camera.
     */
    private void showStorageState(String deviceId, String tip) {
        if (isDestroyed() || tvSeeHistory == null || !mDeviceId.equals(deviceId)) return;
        for (TextView view : new TextView[]{tvSeeHistory, tvSeeHistoryLand}) {
            view.setText(tip);
            view.setVisibility(tip == null ? View.GONE : View.VISIBLE);
        }
        dateSelectViewPortrait.setVisibility(tip == null ? View.VISIBLE : View.GONE);
        dateSelectViewLand.setVisibility(tip == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyGetSleepStateSuccess(String deviceId, boolean sleeping) {
    }

    @Override
    public void notifyGetSleepStateFail(String deviceId, String value) {
    }

    @Override
    public void notifySetVideoQualityResult(String msg) {
    }

    // Only multiply, updateDevices and a double click call these; this screen calls neither, and
    // its one-screen player ignores a double click.
    @Override
    public void onShowUpdateDevices(String deviceId) {
    }

    @Override
    public void onSwitchDevice(String deviceId) {
    }

    @Override
    public void onShowTodayTime(String startTime, String endTime) {
    }

    /** The days list keeps the recent days with SD card records: flag i is day i of the recent 92, today last. */
    @Override
    public void onNotifyRecentSDRecords(List<Boolean> hasRecords) {
        // Pairs each flag with the day at the same index and keeps only the days flagged TRUE. A
        // null flag counts as no records, and extra items on the longer side are dropped. For
        // example, with 92 days and only the last two flags TRUE, the strips show yesterday and
        // today.
        if (isDestroyed() || dateSelectViewPortrait == null || hasRecords == null) return;
        List<CalenderBean> days = getRecent92Days();
        mSDCardDataList.clear();
        for (int i = 0; i < Math.min(days.size(), hasRecords.size()); i++) {
            if (Boolean.TRUE.equals(hasRecords.get(i))) {
                mSDCardDataList.add(days.get(i));
            }
        }
        // Both strips redraw from mSDCardDataList; only the portrait strip is scrolled to the
        // current day.
        dateSelectViewPortrait.updateData();
        dateSelectViewLand.updateData();
        dateSelectViewPortrait.scrollToCurrent();
    }

    @Override
    public void onNotifyRecentSDRecordsFailed(String message) {
        // The failure message is shown in a toast, and the strips keep their placeholder days.
        ToastUtil.showToast(this, message);
    }

    @Override
    public void onNotifyFirmwareInfo(DevFirmwaveInfo firmwaveInfo) {
        // The firmware answer is handed to the base's offerFirmware.
        offerFirmware(firmwaveInfo);
    }

    /** Talk: each piece of the microphone's audio goes to the camera, as PCM on channel 1. */
    @Override
    public void onRecordData(byte[] data, int length) {
        // Each piece of audio is wrapped in a new packet.
        AvData avData = new AvData();
        avData.setCh_no(1);
        avData.setType(1);
        // Only the first length bytes are copied, so the packet's data and its size agree.
        avData.setData(Arrays.copyOf(data, length));
        avData.setSize(length);
        avData.setData_type(DataType.AUDIO_DATA);
        avData.setData_code(DataCode.PCM);
        // The device is looked up from the cache for every piece of audio.
        mTalkAudio.sendAudioRecordData(DeviceCache.getInstance().getDevice(mDeviceId), avData);
    }

    @Override
    public void notifyOnAudioClick() {
    }

    @Override
    public void updateShowBar() {
    }

    @Override
    public void onFps(int fps) {
    }

    @Override
    public void onBitrate(double kbps) {
    }

    @Override
    public void onRecordStart(boolean result, String path) {
    }

    @Override
    public void onRecordTimer(int seconds) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The battery presenter follows the screen's resume and pause.
        mBatteryPresenter.onResume();
    }

    @Override
    protected void onPause() {
        // The battery presenter is paused before the base pause runs.
        mBatteryPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases both presenters, records the live visit, then unbinds the views before the base
        // activity is destroyed.
        if (mVideoPresenter != null) {
            mVideoPresenter.release();
            mBatteryPresenter.release();
        }
        recordVisitVideoOnStop("EventTypeLive");
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
