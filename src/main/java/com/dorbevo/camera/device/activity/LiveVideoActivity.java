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
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.setting.activity.CamSettingsActivity;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.velravik.activity.VelravikBasePlayerActivity;
import com.dorbevo.camera.smart.velravik.activity.VelravikPlaybackActivity;
import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.camera.widget.DateSelectView;
import com.dorbevo.camera.widget.FButton;
import com.dorbevo.camera.widget.LiveVideoPanelView;
import com.dorbevo.camera.widget.listener.OnRecyclerItemClickListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.Calendar;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Live view of a platform-0 camera opened from the device list: play, listen, talk, record, turn
 * the camera with the pad, and open the playback of a recent day.
 */
public class LiveVideoActivity extends VelravikBasePlayerActivity {

    private static final String KEY_DEVICE_ID = "INTENT_KEY_DEVICE_ID";
    private static final int RECENT_DAYS = 7;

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

    private Unbinder mUnbinder;
    private int mModelType;

    public static void startLivingActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, LiveVideoActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        mUnbinder = ButterKnife.bind(this);
        player = findViewById(R.id.player);
        ivThumbnail = findViewById(R.id.ivThumbnail);
        tvRecordTime = findViewById(R.id.tvRecordTime);
        tvRecordTimeLand = findViewById(R.id.tvRecordTimeLand);
        mDeviceId = getCurrentIntent().getStringExtra(KEY_DEVICE_ID);
        mModelType = DorbevoDeviceHelper.convertDorbevoModel(IpcType.getIpcType(DeviceInfoCache.getInstance().getDeviceModelById(mDeviceId)), false);
        keepScreenLongLight();
        initView();
        player.setPlayerListener(this);
        startVideo();
    }

    private void initView() {
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        String name = device != null ? device.getAlias() : mDeviceId;
        tvTitle.setText(name);
        tvCameraNameLand.setText(name);
        deviceListContainer.setVisibility(View.GONE);
        btnGuideContainer.setVisibility(View.GONE);
        mSDCardDataList.addAll(getRecentDays(RECENT_DAYS, RECENT_DAYS));
        dateSelectViewPortrait.setData(mSDCardDataList);
        dateSelectViewLand.setData(mSDCardDataList);
        OnRecyclerItemClickListener dayListener = new OnRecyclerItemClickListener() {
            @Override
            public void onClickItem(Calendar calendar) {
                VelravikPlaybackActivity.toPlaybackVelravikActivity(LiveVideoActivity.this, mDeviceId, 0, calendar.getTimeInMillis(), mModelType, "", 0, 0);
            }
        };
        dateSelectViewPortrait.setOnRecyclerItemClickListener(dayListener);
        dateSelectViewLand.setOnRecyclerItemClickListener(dayListener);
        centerPanel.setOnPanelListener(new LiveVideoPanelView.OnPanelListener() {
            @Override
            public void onDirectionStart(int direction) {
                switch (direction) {
                    case LiveVideoPanelView.DIRECTION_LEFT:
                        player.onMoveLeft();
                        break;
                    case LiveVideoPanelView.DIRECTION_RIGHT:
                        player.onMoveRight();
                        break;
                    case LiveVideoPanelView.DIRECTION_UP:
                        player.onMoveUp();
                        break;
                    default:
                        player.onMoveDown();
                        break;
                }
            }

            @Override
            public void onDirectionStop() {
                player.onTouchUp();
            }
        });
        screenOrientationChanged(isLandscape());
    }

    private void startVideo() {
        tvLive.setText(R.string.device_live_connecting);
        refreshPlayerControl(false);
        player.startVelravikDevLive(mDeviceId, mModelType, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (!isDestroyed() && tvLive != null && code != 0) {
                    tvLive.setText(R.string.device_live_offline);
                }
            }
        });
    }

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
                if (!EasyPermissions.hasPermissions(DorbevoApplication.mCtx, STORAGE_PERMS)) {
                    requestPermission(STORAGE_PERMS);
                } else if (player.isRecording()) {
                    stopRecordTimer();
                    player.stopRecord();
                } else {
                    startRecordTimer();
                    player.startRecord(FileUtils.getDorbevoSavedRecordPath(mDeviceId, "mp4"));
                }
                break;
            case R.id.ivTalkBack:
            case R.id.ivTalkBackLand:
                toggleTalk();
                break;
            case R.id.ivAudio:
            case R.id.ivAudioLand:
                boolean waveout = !player.isWaveout();
                player.setWaveoutState(waveout);
                ivAudio.setSelected(waveout);
                ivAudioLand.setSelected(waveout);
                break;
            default:
                break;
        }
    }

    private void toggleTalk() {
        if (!EasyPermissions.hasPermissions(DorbevoApplication.mCtx, RECORD_AUDIO_PERMS)) {
            requestPermission(RECORD_AUDIO_PERMS);
            return;
        }
        final boolean start = !player.isTalking();
        OnActionResultListener listener = new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (!isDestroyed() && !checkNull(ivTalkBack, ivTalkBackLand)) {
                    ivTalkBack.setSelected(start && code == 0);
                    ivTalkBackLand.setSelected(start && code == 0);
                }
            }
        };
        if (start) {
            player.startVelravikDevTalk(mDeviceId, listener);
        } else {
            player.stopVelravikDevTalk(mDeviceId, listener);
        }
    }

    @Override
    public void screenOrientationChanged(boolean isLand) {
        if (checkNull(containerCtrlPortrait, containerCtrlLand, containerDateTimePortrait, containerDateTimeLand)) return;
        containerCtrlPortrait.setVisibility(isLand ? View.GONE : View.VISIBLE);
        containerDateTimePortrait.setVisibility(isLand ? View.GONE : View.VISIBLE);
        containerCtrlLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        containerDateTimeLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        tvCameraNameLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        if (isDestroyed() || tvLive == null) return;
        tvLive.setText(R.string.device_live_live);
        refreshPlayerControl(true);
        mStartVideoTime = System.currentTimeMillis();
    }

    @Override
    public void onVideoStop() {
        super.onVideoStop();
        refreshPlayerControl(false);
    }

    @Override
    public void onFps(int fps) {
    }

    @Override
    public void onBitrate(double kbps) {
    }

    @Override
    public void onRecordStart(boolean result, String path) {
        if (!result) {
            stopRecordTimer();
        }
    }

    @Override
    public void onRecordStop(boolean result, String path) {
        super.onRecordStop(result, path);
        if (result) {
            sendRefreshPicture(path);
            showVideoThumbnail(path, true);
        }
    }

    @Override
    public void onRecordTimer(int seconds) {
        updateRecordTimer(seconds);
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            if (player.isRecording()) {
                player.stopRecord();
            }
            player.stopVelravikDevLive(mDeviceId, null);
            player.destroy();
        }
        recordVisitVideoOnStop("EventTypeLive");
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
