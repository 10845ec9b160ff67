/*
 * Shows the live stream of one camera and lets the user record, toggle sound, talk back and pan
 * the camera with the on-screen pad. onCreate puts a VelravikPlayer into the player container and
 * stores it in the base class's player field. It then reads the device id and model from the
 * intent, prepares the views, registers itself as the player listener and starts the stream. The
 * record, talk, sound and pad controls stay disabled until the player reports onVideoStart, and
 * onVideoStop disables them again. onDestroy ends any recording, then stops and destroys the
 * player before unbinding the views.
 */
package com.dorbevo.camera.smart.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.player.activity.DorbevoBasePlayerActivity;
import com.dorbevo.camera.smart.velravik.player.VelravikPlayer;
import com.dorbevo.camera.smart.scan.view.IDorbevoLiveVideoView;
import com.dorbevo.camera.widget.DateSelectView;
import com.dorbevo.camera.widget.FButton;
import com.dorbevo.camera.widget.LiveVideoPanelView;
import com.dorbevo.sdk.listener.OnActionResultListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Live view of a Dorbevo camera: play, listen, talk, record and turn it with the pad.
 */
public class DorbevoLiveVideoActivity extends DorbevoBasePlayerActivity implements IDorbevoLiveVideoView {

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
    private IpcType mDeviceType;

    /**
     * onCreate reads the two extras under these same keys. ipcType is dereferenced, so it must not
     * be null.
     */
    public static void toLiveVideoActivity(Context context, String deviceId, IpcType ipcType) {
        Intent intent = new Intent(context, DorbevoLiveVideoActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("IPC_MODEL", ipcType.getType());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // same views as the platform-0 live screen
        setContentView(R.layout.activity_live_video);
        mUnbinder = ButterKnife.bind(this);
        // The player is added to the layout and stored in the shared player field before anything
        // else uses it; every later call goes through that field.
        VelravikPlayer velravikPlayer = new VelravikPlayer(this);
        ((ViewGroup) findViewById(R.id.player)).addView(velravikPlayer);
        player = velravikPlayer;
        ivThumbnail = findViewById(R.id.ivThumbnail);
        tvRecordTime = findViewById(R.id.tvRecordTime);
        tvRecordTimeLand = findViewById(R.id.tvRecordTimeLand);
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        String model = getCurrentIntent().getStringExtra("IPC_MODEL");
        // A missing or empty model falls back to IPC_1080. Otherwise IpcType.getIpcType maps the
        // string, such as the one toLiveVideoActivity wrote from ipcType.getType().
        mDeviceType = TextUtils.isEmpty(model) ? IpcType.IPC_1080 : IpcType.getIpcType(model);
        keepScreenLongLight();
        initView();
        // The listener is set before startVideo so that callbacks such as onVideoStart reach this
        // activity.
        player.setPlayerListener(this);
        getDevicePreviewFile(mDeviceId);
        startVideo();
    }

    private void initView() {
        DeviceInfo info = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        // The title falls back to the raw device id when the device is unknown or has no Dorbevo
        // device record.
        String name = info != null && info.getDorbevoDevice() != null ? info.getDorbevoDevice().getName() : mDeviceId;
        tvTitle.setText(name);
        tvCameraNameLand.setText(name);
        // Device switching, the guide and the date pickers are not used on this screen, so they
        // are hidden.
        deviceListContainer.setVisibility(View.GONE);
        btnGuideContainer.setVisibility(View.GONE);
        containerDateTimePortrait.setVisibility(View.GONE);
        containerDateTimeLand.setVisibility(View.GONE);
        centerPanel.setOnPanelListener(new LiveVideoPanelView.OnPanelListener() {
            @Override
            public void onDirectionStart(int direction) {
                // Any direction other than left, right or up is treated as down. Releasing the pad
                // calls onTouchUp to stop the move.
                if (direction == LiveVideoPanelView.DIRECTION_LEFT) {
                    player.onMoveLeft();
                } else if (direction == LiveVideoPanelView.DIRECTION_RIGHT) {
                    player.onMoveRight();
                } else if (direction == LiveVideoPanelView.DIRECTION_UP) {
                    player.onMoveUp();
                } else {
                    player.onMoveDown();
                }
            }

            @Override
            public void onDirectionStop() {
                player.onTouchUp();
            }
        });
        // Applies the layout for the current orientation straight away at start-up.
        screenOrientationChanged(isLandscape());
    }

    private void startVideo() {
        // Controls are disabled while connecting; only onVideoStart enables them.
        tvLive.setText(R.string.device_live_connecting);
        refreshPlayerControl(false);
        player.startDorbevoLive(mDeviceId, DorbevoDeviceHelper.convertDorbevoModel(mDeviceType, true), new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                // A non-zero code means the start failed and shows the offline text. On 0 the
                // connecting text stays until onVideoStart. The isDestroyed and null checks cover
                // a result that arrives after the activity has gone.
                if (!isDestroyed() && tvLive != null && code != 0) {
                    tvLive.setText(R.string.device_live_offline);
                }
            }
        });
    }

    private void refreshPlayerControl(boolean enable) {
        // Does nothing if any of these buttons is null, e.g. when the views are not bound.
        // centerPanel is not part of that check.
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
            case R.id.ivRecord:
            case R.id.ivRecordLand:
                clickRecord(player);
                break;
            case R.id.ivTalkBack:
            case R.id.ivTalkBackLand:
                // Without the record-audio permission the tap only requests it, so the user must
                // tap again once it is granted. Otherwise the tap toggles talk-back.
                if (!EasyPermissions.hasPermissions(DorbevoApplication.mCtx, RECORD_AUDIO_PERMS)) {
                    requestPermission(RECORD_AUDIO_PERMS);
                } else if (player.isTalking()) {
                    player.stopTalk();
                } else {
                    player.startTalk(null);
                }
                break;
            case R.id.ivAudio:
            case R.id.ivAudioLand:
                // Flips the player's sound output and mirrors the new state on both the portrait
                // and landscape buttons, so the two stay in step.
                boolean waveout = !player.isWaveout();
                player.setWaveoutState(waveout);
                ivAudio.setSelected(waveout);
                ivAudioLand.setSelected(waveout);
                break;
            default:
                break;
        }
    }

    @Override
    public void screenOrientationChanged(boolean isLand) {
        // Shows the portrait or the landscape control bar, never both, and shows the camera name
        // only in landscape.
        if (checkNull(containerCtrlPortrait, containerCtrlLand, tvCameraNameLand)) return;
        containerCtrlPortrait.setVisibility(isLand ? View.GONE : View.VISIBLE);
        containerCtrlLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        tvCameraNameLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVideoStart() {
        if (isDestroyed() || tvLive == null) return;
        tvLive.setText(R.string.device_live_live);
        refreshPlayerControl(true);
        // Notes the moment playback began in the base class's mStartVideoTime field.
        mStartVideoTime = System.currentTimeMillis();
    }

    @Override
    public void onVideoStop() {
        refreshPlayerControl(false);
    }

    @Override
    public void onTalkingStart() {
        setTalkSelected(true);
    }

    @Override
    public void onTalkingStop() {
        setTalkSelected(false);
    }

    private void setTalkSelected(boolean talking) {
        if (checkNull(ivTalkBack, ivTalkBackLand)) return;
        ivTalkBack.setSelected(talking);
        ivTalkBackLand.setSelected(talking);
    }

    @Override
    public void onFps(int fps) {
    }

    @Override
    public void onBitrate(double kbps) {
    }

    @Override
    public void onRecordStart(boolean result, String path) {
        // A failed start stops the record timer; a successful one leaves the timer as it is.
        if (!result) {
            stopRecordTimer();
        }
    }

    @Override
    public void onRecordStop(boolean result, String path) {
        // The base class handles the stop first. Only a successful recording is handed to
        // sendRefreshPicture and shown as a video thumbnail.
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
            // An active recording is stopped while the player still runs, then the player is
            // stopped and destroyed. The visit is recorded and the views unbound before
            // super.onDestroy.
            if (player.isRecording()) {
                player.stopRecord();
            }
            player.stop();
            player.destroy();
        }
        recordVisitVideoOnStop("EventTypeLive");
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
