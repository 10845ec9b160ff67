/*
 * Runs the live view for one camera and the controls around it. onCreate reads the device id and
 * model from the Intent, builds the views and the list of other devices, and sets this activity up
 * as the presenter's view. Each onResume disables the controls, registers the activity as the
 * player's listener, starts the stream and asks whether the device is upgrading; that answer leads
 * either to a blocking dialog or to the first-use guide and the firmware check. onPause stops
 * recording, talk, alarm and the stream. Presenter callbacks pick the cloud or SD-card timeline,
 * and alarm and talk requests share one bounded retry loop.
 */
package com.dorbevo.camera.smart.player.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blog.www.guideview.Component;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.setting.activity.CloudIntroActivity;
import com.dorbevo.camera.smart.db.dao.DeviceGuideService;
import com.dorbevo.camera.smart.db.entity.DeviceGuideEntity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.device.adapter.DorbevoPlayerDevicesAdapter;
import com.dorbevo.camera.smart.device.helper.DorbevoCloudHelper;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.player.presenter.ILivePlayerPresenter;
import com.dorbevo.camera.smart.player.presenter.LivePlayerPresenter;
import com.dorbevo.camera.smart.player.view.ILivePlayerView;
import com.dorbevo.camera.smart.setting.activity.DorbevoDeviceInfoActivity;
import com.dorbevo.camera.smart.setting.activity.DorbevoDeviceSettingActivity;
import com.dorbevo.camera.util.DialogUtils;
import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.camera.widget.CalenderBean;
import com.dorbevo.camera.widget.DeviceGuideCtrlView;
import com.dorbevo.camera.widget.IconAnimView;
import com.dorbevo.camera.widget.UtcDateSelectView;
import com.dorbevo.camera.widget.component.CtrlComponent;
import com.dorbevo.camera.widget.component.HistoryComponent;
import com.dorbevo.camera.widget.component.PanelComponent;
import com.dorbevo.camera.widget.component.SettingComponent;
import com.dorbevo.camera.widget.listener.OnRecyclerItemClickListener;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.graphics.DisplayUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.dorbevo.network.base.bean.entity.AppVersionResult;
import com.dorbevo.network.base.bean.entity.PackInfoResult;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnPlyerListener;
import com.dorbevo.sdk.media.listener.PlayerClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity receives two kinds of callbacks: presenter results through ILivePlayerView and
 * player events through OnPlyerListener. The player listener is attached in resumeData and
 * detached in resetDefault, so player events reach it only between those two calls.
 */
public class DorbevoLiveActivity extends DorbevoBasePlayerActivity implements ILivePlayerView, OnPlyerListener {
    private ILivePlayerPresenter mPlayerPresenter;
    /**
     * True when the device's bind type is 1. It controls whether the date timeline is visible,
     * whether the landscape bottom bar shows, whether the first-use guide can run, and whether the
     * firmware check runs.
     */
    private boolean mIsOwner = false;
    private List<DeviceInfo> mAllDeviceInfo = new ArrayList<>();
    private DorbevoPlayerDevicesAdapter mDeviceListAdapter;
    private IpcType mDeviceType;
    private boolean mHasSDCard;
    private boolean mOpenCloud;
    private boolean mIsSubscribeCloud = false;
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };
    /**
     * This is the retry limit shared by alarm and talk start-up. The counter starts at 0 and each
     * failed query raises it before retrying. The query after the counter reaches 3 reports -1
     * instead of retrying, so there are at most four state queries: the first try plus three
     * retries, spaced 500 ms apart.
     */
    private final static int MEDIA_OPERATION_MAX_COUNT = 3;
    /**
     * Alarm and talk share this counter. It is reset only when a user click starts a fresh attempt
     * (isTry false); retries leave it alone.
     */
    private int mStartAlarmCount = 0;
    /**
     * Only one retry is pending at a time. startRetryTask cancels the previous one, so starting a
     * talk retry drops a pending alarm retry, and the reverse is also true.
     */
    private Subscription mRetryTask = null;
    /**
     * This 60-second timer resets the alarm icons. It is cancelled whenever the alarm stops, fails
     * to start, or is started again.
     */
    public Subscription mAlarmAudioMonitorTask = null;

    private GifDrawable mDeviceGuideAnim;
    /**
     * Each guide step is kept here so its next-click handler and dismissAllComponent can close it.
     */
    private Guide mPanelGuide;
    private Guide mCtrlGuide;
    private Guide mHistoryGuide;
    private Guide mSettingGuide;

    @BindView(R.id.playerMenuBar)
    View playerMenuBar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.containerCtrlPortrait)
    ViewGroup containerCtrlPortrait;

    @BindView(R.id.containerCtrlLand)
    ViewGroup containerCtrlLand;

    @BindView(R.id.ivRecord)
    ImageView ivRecord;

    @BindView(R.id.ivRecordLand)
    ImageView ivRecordLand;

    @BindView(R.id.ivSnapShot)
    ImageView ivSnapShot;

    @BindView(R.id.ivSnapShotLand)
    ImageView ivSnapShotLand;

    @BindView(R.id.ivAlarm)
    IconAnimView ivAlarm;

    @BindView(R.id.ivAlarmLand)
    IconAnimView ivAlarmLand;

    @BindView(R.id.ivTalk)
    IconAnimView ivTalk;

    @BindView(R.id.ivTalkLand)
    IconAnimView ivTalkLand;

    @BindView(R.id.ivAudio)
    ImageView ivAudio;

    @BindView(R.id.ivAudioLand)
    ImageView ivAudioLand;

    @BindView(R.id.tvLive)
    TextView tvLive;

    @BindView(R.id.tvFps)
    TextView tvFps;

    @BindView(R.id.tvBitrate)
    TextView tvBitrate;

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    @BindView(R.id.rvDeviceListLand)
    RecyclerView rvDeviceListLand;

    @BindView(R.id.vCtrlLandBottom)
    View vCtrlLandBottom;

    @BindView(R.id.containerDateTimePortrait)
    RelativeLayout containerDateTimePortrait;

    @BindView(R.id.containerDateTimeLand)
    RelativeLayout containerDateTimeLand;

    @BindView(R.id.dateSelectViewPortrait)
    UtcDateSelectView dateSelectViewPortrait;

    @BindView(R.id.dateSelectViewLand)
    UtcDateSelectView dateSelectViewLand;

    @BindView(R.id.tvSeeHistory)
    TextView tvSeeHistory;

    @BindView(R.id.ivSeeHistoryBuyCloud)
    ImageView ivSeeHistoryBuyCloud;

    @BindView(R.id.tvSeeHistoryLand)
    TextView tvSeeHistoryLand;

    @BindView(R.id.ivSeeHistoryBuyCloudLand)
    ImageView ivSeeHistoryBuyCloudLand;

    @BindView(R.id.ivSwitchCloudSd)
    ImageView ivSwitchCloudSd;

    @BindView(R.id.containerOtherPlayback)
    LinearLayout containerOtherPlayback;

    @BindView(R.id.ivOtherPlayback)
    ImageView ivOtherPlayback;

    @BindView(R.id.ivSwitchCloudSdLand)
    ImageView ivSwitchCloudSdLand;

    @BindView(R.id.containerOtherPlaybackLand)
    LinearLayout containerOtherPlaybackLand;

    @BindView(R.id.ivOtherPlaybackLand)
    ImageView ivOtherPlaybackLand;

    @BindView(R.id.ivNextPlayback)
    ImageView ivNextPlayback;

    @BindView(R.id.ivNextPlaybackLand)
    ImageView ivNextPlaybackLand;

    @BindView(R.id.deviceListContainer)
    RelativeLayout deviceListContainer;

    @BindView(R.id.tvCurrentDeviceName)
    TextView tvCurrentDeviceName;

    @BindView(R.id.tvCameraNameLand)
    TextView tvCameraNameLand;

    @BindView(R.id.vDeviceGuideCtrl)
    DeviceGuideCtrlView vDeviceGuideCtrl;

    @BindView(R.id.vDeviceGuideCtrlBg)
    View vDeviceGuideCtrlBg;

    @BindView(R.id.vSettingComponentBg)
    View vSettingComponentBg;

    @BindView(R.id.vPanelComponentBg)
    View vPanelComponentBg;

    @BindView(R.id.ivPanelComponent)
    ImageView ivPanelComponent;

    @BindView(R.id.tvPanelTip)
    TextView tvPanelTip;

    /**
     * This launcher also passes the device IP and port, which gotoPlayback reads later. It adds no
     * data-type extra, so the guide never shows and back navigation behaves normally.
     */
    public static void startPlayerDorbevoActivity(Context context, String deviceId, IpcType ipcType, String deviceIp, int devicePort) {
        Intent intent = new Intent(context, DorbevoLiveActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("IPC_MODEL", ipcType.getType());
        intent.putExtra("INTENT_KEY_DEVICE_IP", deviceIp);
        intent.putExtra("INTENT_KEY_DEVICE_PORT", devicePort);
        context.startActivity(intent);
    }

    /**
     * Starts live view with a data-type extra. A value of 3 makes back navigation open
     * DorbevoHomeActivity first, and it is the only value for which checkDeviceGuide shows the
     * guide.
     */
    public static void toDorbevoLiveActivity(Context context, String deviceId, IpcType ipcType, int dataType) {
        Intent intent = new Intent(context, DorbevoLiveActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("IPC_MODEL", ipcType.getType());
        intent.putExtra("INTENT_KEY_DATA_TYPE", dataType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DorbevoLog.d("-->> DorbevoHomeActivity onClickItem dorbevo 1");
        // ButterKnife must bind before initView and initData, because both read the bound views
        // right away.
        setContentView(R.layout.activity_player_dorbevo);
        ButterKnife.bind(this);
        // The screen stays locked to portrait until checkDeviceGuide, or the end of the guide
        // sequence, switches it to SCREEN_ORIENTATION_SENSOR.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
        initData();
        setPlayPtzCtrl();
        DorbevoLog.d("-->> DorbevoHomeActivity onClickItem dorbevo 2");
    }

    @Override
    public void onResume() {
        DorbevoLog.d("-->> DorbevoHomeActivity onClickItem dorbevo 3");
        DorbevoLog.d("-->> DorbevoLiveActivity onResume");
        super.onResume();
        // resumeData runs on every resume, so the stream, the storage state and the upgrade query
        // all restart after any pause.
        resumeData();
        // Passing in the current configuration applies the orientation layout on resume, not only
        // after a rotation.
        onConfigurationChanged(getResources().getConfiguration());
        keepScreenLongLight();
        DorbevoLog.d("-->> DorbevoHomeActivity onClickItem dorbevo 4");
    }

    @Override
    protected void onPause() {
        DorbevoLog.d("-->> DorbevoHomeActivity onClickItem dorbevo 5");
        super.onPause();
        // The teardown order is: blank the rate labels, stop every media operation and clear the
        // player listener, then allow the screen to sleep.
        displayFpsAndBit(false);
        //释放释放录像等资源
        resetDefault();
        //取消屏幕常亮
        clearKeepScreenLongLight();
        // One second after pause, each recording still listed in mSaveRcecordFile goes to
        // sendRefreshPicture. That list holds recordings that were started but never got an
        // onRecordStop, because onRecordStop removes its path.
        Util.delayTask(1000, new Util.OnDelayTaskFinishListener() {
            @Override
            public void onFinish() {
                for (String recordFilePath : CollectionUtil.safeFor(mSaveRcecordFile)) {
                    sendRefreshPicture(recordFilePath);
                }
            }
        });

        recordVisitVideoOnStop("EventTypeLive");

        DorbevoLog.d("-->> DorbevoHomeActivity onClickItem dorbevo 6");
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        DorbevoLog.d("-->> DorbevoHomeActivity onClickItem dorbevo 7");
        super.onDestroy();

        // The player is destroyed before release() nulls the view fields. That nulling is why so
        // many methods below check isDestroyed or test views for null before touching them.
        if(player != null) {
            player.destroy();
        }
        //释放业务相关的缓存资源
        release();
        DorbevoLog.d("-->> DorbevoHomeActivity onClickItem dorbevo 8");
    }

    /**
     * Detaches the presenter and empties and nulls both timeline lists. It also releases the
     * animated icons and guide view, and nulls the views that later callbacks guard against.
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
        dateSelectViewPortrait = null;
        dateSelectViewLand = null;
        ivOtherPlayback = null;
        ivOtherPlaybackLand = null;
        ivRight = null;
        ivSwitchCloudSd = null;
        ivSwitchCloudSdLand = null;
        if (vDeviceGuideCtrl != null) {
            vDeviceGuideCtrl.release();
            vDeviceGuideCtrl = null;
        }
        if (ivAlarm != null) {
            ivAlarm.release();
            ivAlarm = null;
        }
        if (ivAlarmLand != null) {
            ivAlarmLand.release();
            ivAlarmLand = null;
        }
        if (ivTalk != null) {
            ivTalk.release();
            ivTalk = null;
        }
        if (ivTalkLand != null) {
            ivTalkLand.release();
            ivTalkLand = null;
        }
        releaseRes();
    }

    private void initView() {
        // The guide overlays stay hidden until showPanelGuideView or showCtrlGuideView makes them
        // visible.
        vDeviceGuideCtrl.setVisibility(View.INVISIBLE);
        vDeviceGuideCtrlBg.setVisibility(View.GONE);
        vSettingComponentBg.setVisibility(View.GONE);
        vPanelComponentBg.setVisibility(View.GONE);

        ivRight.setImageResource(R.drawable.settings_icon_state_list);

        // The player, the thumbnail view and the record-time labels are looked up by id, not
        // through BindView; their fields are not declared in this class.
        player = findViewById(R.id.player);
        ivThumbnail = findViewById(R.id.ivThumbnail);
        tvRecordTime = findViewById(R.id.tvRecordTime);
        tvRecordTimeLand = findViewById(R.id.tvRecordTimeLand);
        setupDataSelectView();
        //设置时间轴切换按钮的初始状态
        containerOtherPlayback.setTag(32);
        ivOtherPlayback.setTag(48);
        updatePlayBackType(false, false);

    }

    private void initData() {
        // The activity closes if there is no Intent, no device id, or no cached device with device
        // details. The later checks in resumeData rely on mDeviceId and mPlayerPresenter being set
        // here.
        if(getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        // If the Intent has no model extra, the model defaults to IPC_1080. changeCurrentDevice
        // later takes the model from the cached device instead.
        mDeviceType = TextUtils.isEmpty(getIntent().getStringExtra("IPC_MODEL")) ?
                IpcType.IPC_1080 : IpcType.getIpcType(getIntent().getStringExtra("IPC_MODEL"));

        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        if(TextUtils.isEmpty(mDeviceId) || deviceInfo == null || deviceInfo.getDorbevoDevice() == null) {
            finish();
            return;
        }

        mPlayerPresenter = new LivePlayerPresenter(this);
        if (deviceInfo != null && deviceInfo.getDorbevoDevice() != null) {
            tvTitle.setText(deviceInfo.getDorbevoDevice().getName());
            tvCameraNameLand.setText(deviceInfo.getDorbevoDevice().getName());
            tvCurrentDeviceName.setText(deviceInfo.getDorbevoDevice().getName());
            mIsOwner = deviceInfo.getDorbevoDevice().getBind_type() == 1;
        }
        setupDeviceListView(true);
        GlobalPrefs preferences = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        // Saved audio settings are loaded before the alarm views are set up and before
        // onVideoStart reads getAudioState.
        preferences.loadAudioInfo();
        setupAudioAlarmView();
    }

    private void setupAudioAlarmView() {
        // Only the portrait alarm icon holds the on/off tag (1 on, 0 off); clicks on either icon
        // read it. Both icons are visible only on devices that pass checkAlarmAudioEnable.
        ivAlarm.setTag(0);
        ivAlarm.setupView(R.drawable.alarm_audio_level_list);
        ivAlarmLand.setupView(R.drawable.alarm_audio_level_list);
        ivAlarm.setVisibility(checkAlarmAudioEnable() ? View.VISIBLE : View.GONE);
        ivAlarmLand.setVisibility(checkAlarmAudioEnable() ? View.VISIBLE : View.GONE);
    }

    private void resumeData() {
        DorbevoLog.d("-->> DorbevoLiveActivity resumeData");
        // refreshDeviceInfo may call finish, but the method still goes on to start the video.
        // Controls stay disabled until onVideoStart enables them.
        refreshDeviceInfo();
        //设备初始化时不能操作
        refreshPlayerControl(false);
        displayFpsAndBit(true);
        player.setPlayerListener(this);
        startVideo();
        // The result arrives in onQueryDeviceUpdateState, which starts either the upgrading dialog
        // or the guide and firmware check.
        mPlayerPresenter.queryDorbevoDeviceUpdateStatus(mDeviceId, mUserAccount);
    }

    private void setPlayPtzCtrl() {
        player.setPlayerClickListener(new PlayerClickListener() {
            @Override
            public void onClick() {
                clickScreenOnLand();
            }
        });
    }

    /**
     * Stops recording, talk, speaker output and the device alarm. It also cancels the alarm timer
     * and any pending retry, then detaches the listener before stopping the stream.
     * changeCurrentDevice calls this before changing mDeviceId, so the alarm-off request goes to
     * the device being left.
     */
    private void resetDefault() {
        if (player != null) {
            player.stopRecord();
            player.stopTalk();
            player.setWaveoutState(false);

            //恢复报警接口
            stopAlarmAudio(mDeviceId, null);
            stopAlarmAudioMonitor();
            stopRetryTask();

            player.setPlayerListener(null);
            //关闭音频并停止视频
            player.stop();
        }
        resetPlayerCtrl();
    }

    private void resetPlayerCtrl() {
        // Returns without doing anything once release() has nulled any of these icons. Otherwise
        // it puts every icon back to its idle image and disables both control containers.
        if (isDestroyed() || ivRecord == null || ivRecordLand == null || ivSnapShot == null || ivSnapShotLand == null || ivAlarm == null || ivAlarmLand == null || ivTalk == null || ivTalkLand == null || ivAudio == null || ivAudioLand == null) {
            return;
        }
        ivRecord.setImageResource(R.drawable.record_icon_state_list);
        ivRecordLand.setImageResource(R.drawable.record_land_icon_state_list);
        ivAlarm.setIvIconOnOrOff(false);
        ivAlarmLand.setIvIconOnOrOff(false);
        ivTalk.setIvIconOnOrOff(false);
        ivTalkLand.setIvIconOnOrOff(false);
        ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
        ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);
        stopRecordTimer();

        DisplayUtil.enableViewAndChildren(containerCtrlLand, false);
        DisplayUtil.enableViewAndChildren(containerCtrlPortrait, false);
    }

    private void refreshDeviceInfo() {
        //更新设备名
        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        if(TextUtils.isEmpty(mDeviceId) || deviceInfo == null || deviceInfo.getDorbevoDevice() == null) {
            finish();
            return;
        }
        if (deviceInfo != null && deviceInfo.getDorbevoDevice() != null) {
            tvTitle.setText(deviceInfo.getDorbevoDevice().getName());
            tvCameraNameLand.setText(deviceInfo.getDorbevoDevice().getName());
            tvCurrentDeviceName.setText(deviceInfo.getDorbevoDevice().getName());
        }
    }

    /**
     * Enables or disables both control containers and the animated icons. The speaker icon follows
     * the player's current output state, not the saved preference.
     */
    private void refreshPlayerControl(boolean enable) {
        if (player == null || ivAudio == null || ivAudioLand == null) {
            return;
        }
        DisplayUtil.enableViewAndChildren(containerCtrlLand, enable);
        DisplayUtil.enableViewAndChildren(containerCtrlPortrait, enable);
        ivAlarm.setIvIconEnable(enable);
        ivAlarmLand.setIvIconEnable(enable);
        ivTalk.setIvIconEnable(enable);
        ivTalkLand.setIvIconEnable(enable);
        if (player.isWaveout()) {
            ivAudio.setImageResource(R.drawable.audio_on_icon_state_list);
            ivAudioLand.setImageResource(R.drawable.audio_on_land_icon_state_list);
        } else {
            ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
            ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);
        }
    }

    private void setupDeviceListView(boolean initAdapter) {
        // Lists every device from platform 1 except the current one; ids are compared ignoring
        // case, and null or empty ids are skipped. When initAdapter is true, one adapter is
        // created and shared by the portrait and landscape lists. Otherwise the existing adapter
        // gets the rebuilt list.
        mAllDeviceInfo.clear();
        List<DeviceInfo> allDeviceList = DeviceInfoCache.getInstance().getAllDeviceInfoByPlatform(1);
        for (DeviceInfo info : CollectionUtil.safeFor(allDeviceList)) {
            if (info != null && !TextUtils.isEmpty(info.getDeviceId()) && !info.getDeviceId().equalsIgnoreCase(mDeviceId)) {
                mAllDeviceInfo.add(info);
            }
        }
        if (initAdapter) {
            mDeviceListAdapter = new DorbevoPlayerDevicesAdapter(mAllDeviceInfo);
            // Picking a device closes both the portrait and the landscape list before switching,
            // so neither list stays open over the new stream.
            mDeviceListAdapter.setListener(new DorbevoPlayerDevicesAdapter.OnClickLiveDeviceItemListener() {
                @Override
                public void onClickItem(String deviceId) {
                    hideDeviceListAnim(500, false);
                    hideDeviceListAnim(500, true);
                    changeCurrentDevice(deviceId);
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvDeviceList.setLayoutManager(layoutManager);
            rvDeviceList.setAdapter(mDeviceListAdapter);

            LinearLayoutManager layoutManagerLand = new LinearLayoutManager(this);
            rvDeviceListLand.setLayoutManager(layoutManagerLand);
            rvDeviceListLand.setAdapter(mDeviceListAdapter);
        } else {
            mDeviceListAdapter.setData(mAllDeviceInfo);
        }

        // A blue title tells the user that other devices can be picked. With none, the title is
        // white and the toggle methods ignore taps.
        if (mAllDeviceInfo.size() > 0) {
            tvTitle.setTextColor(getResources().getColor(R.color.theme_blue));
            tvCameraNameLand.setTextColor(getResources().getColor(R.color.theme_blue));
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.theme_white));
            tvCameraNameLand.setTextColor(getResources().getColor(R.color.theme_white));
        }
    }

    private void toggleDeviceListView() {
        // With no other devices there is nothing to show, so the tap does nothing. Otherwise it
        // opens the list if hidden and closes it with a 500 ms slide if shown.
        if (mAllDeviceInfo.size() < 1) {
            return;
        }
        if (rvDeviceList.getVisibility() == View.VISIBLE) {
            hideDeviceListAnim(500, false);
        } else {
            showDeviceListAnim(false);
        }
    }

    private void toggleDeviceListLandView() {
        if (mAllDeviceInfo.size() < 1) {
            return;
        }
        if (deviceListContainer.getVisibility() == View.VISIBLE) {
            hideDeviceListAnim(500, true);
        } else {
            showDeviceListAnim(true);
        }
    }

    private void changeCurrentDevice(String deviceId) {
        // Ignores an empty id or the current device. Otherwise it tears down the current stream,
        // loads the new device's name, owner flag and model from the cache, and rebuilds the list
        // and alarm views. resumeData then starts the new device.
        if (TextUtils.isEmpty(deviceId) || mDeviceId.equalsIgnoreCase(deviceId)) {
            return;
        }
        //先关闭视频
        resetDefault();
        mDeviceId = deviceId;
        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        if (deviceInfo != null && deviceInfo.getDorbevoDevice() != null) {
            tvTitle.setText(deviceInfo.getDorbevoDevice().getName());
            tvCameraNameLand.setText(deviceInfo.getDorbevoDevice().getName());
            tvCurrentDeviceName.setText(deviceInfo.getDorbevoDevice().getName());
            mIsOwner = deviceInfo.getDorbevoDevice().getBind_type() == 1;
            mDeviceType = TextUtils.isEmpty(deviceInfo.getDorbevoDevice().getType()) ?
                    IpcType.IPC_1080 : IpcType.getIpcType(deviceInfo.getDorbevoDevice().getType());
        }
        if (isLandscape()) {
            // Non-owners get INVISIBLE rather than GONE here, so the timeline area keeps its space
            // without being shown.
            containerDateTimeLand.setVisibility(mIsOwner ? View.VISIBLE : View.INVISIBLE);
        } else {
            containerDateTimePortrait.setVisibility(mIsOwner ? View.VISIBLE : View.INVISIBLE);
        }
        setupDeviceListView(false);
        setupAudioAlarmView();

        //再按新设备重新加载
        resumeData();
    }

    private void setupDataSelectView() {
        // Both date views start on the cloud list; gotoSDCardState and gotoCloudState swap their
        // data later. A tap on a day opens playback for that day.
        dateSelectViewPortrait.setData(mCloudDataList);
        dateSelectViewPortrait.setOnStartScroolListener(mScrollListener);
        dateSelectViewPortrait.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onClickItem(Calendar time) {
                gotoPlayback(time);
            }
        });
        dateSelectViewLand.setData(mCloudDataList);
        dateSelectViewLand.setOnStartScroolListener(mScrollListener);
        dateSelectViewLand.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onClickItem(Calendar time) {
                gotoPlayback(time);
            }
        });
    }

    private void gotoPlayback(Calendar selectTime) {
        if (selectTime == null) return;
        int dataSource = ((int) ivOtherPlayback.getTag()) == 48 ? 1 : 0;
        String ip = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_IP");
        int port = getCurrentIntent().getIntExtra("INTENT_KEY_DEVICE_PORT", 80);
        int modelType = DorbevoDeviceHelper.convertDorbevoModel(mDeviceType, true);
        DorbevoPlaybackActivity.toPlaybackDorbevoActivity(
                DorbevoLiveActivity.this,
                mDeviceId,
                dataSource,
                selectTime.getTimeInMillis() / 1000,
                modelType,
                ip,
                port,
                0);
    }

    @Override
    public void screenOrientationChanged(boolean isLand) {
        // The record timer label is shown again for the new orientation before the other views
        // change. Landscape uses 14 sp live text and no bottom margin under the player. Portrait
        // uses 10 sp and leaves 40 dp under the player for the bar below it.
        if (checkNull(player, tvLive)) return;
        showRecordTimer(mRecording);
        if (isLand) {
            showCameraNameLand(true);
            tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (tvLive.getLayoutParams() != null) {
                ((ViewGroup.MarginLayoutParams) tvLive.getLayoutParams()).setMargins(0, (int) getResources().getDimension(R.dimen.dp_22), (int) getResources().getDimension(R.dimen.dp_12), 0);
            }
            displayPortraitPlayer(false);
            ((ViewGroup.MarginLayoutParams) player.getLayoutParams()).setMargins(0, 0, 0, DisplayUtil.dpToPx(DorbevoApplication.mCtx, 0));
            displayLandPlayer(true);
        } else {
            showCameraNameLand(false);
            tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            if (tvLive.getLayoutParams() != null) {
                ((ViewGroup.MarginLayoutParams) tvLive.getLayoutParams()).setMargins(0, (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_12), 0);
            }
            displayLandPlayer(false);
            ((ViewGroup.MarginLayoutParams) player.getLayoutParams()).setMargins(0, 0, 0, DisplayUtil.dpToPx(DorbevoApplication.mCtx, 40));
            displayPortraitPlayer(true);
        }
    }

    public void resize() {
        // In portrait the player is screen width and 16:9 high; for example, a width of 1080 gives
        // (int)(1080 / 1.7777778) = 607. In landscape it fills the whole display.
        DisplayMetrics metrics = DisplayUtil.getDisplayMetrics(DorbevoApplication.mCtx);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams lp = player.getLayoutParams();
            lp.width = width;
            //默认高宽比为16 ：9
            lp.height = (int) (width / 1.7777778F);
            player.setLayoutParams(lp);
            ((ViewGroup.MarginLayoutParams) player.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams lp = player.getLayoutParams();
            lp.width = width;
            lp.height = height;
            player.setLayoutParams(lp);
            ((ViewGroup.MarginLayoutParams) player.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

    /**
     * The landscape camera name appears only in landscape and only while the landscape record
     * timer is not showing, so recording hides the name. Hiding it always succeeds.
     */
    private void showCameraNameLand(boolean isShow) {
        if (checkNull(tvRecordTimeLand)) return;
        if (isShow) {
            if (isLandscape() && !tvRecordTimeLand.isShown()) {
                tvCameraNameLand.setVisibility(View.VISIBLE);
            }
        } else {
            tvCameraNameLand.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the record timer that belongs to the current orientation and hides the other one.
     * Passing false hides both.
     */
    private void showRecordTimer(boolean isShow) {
        if (checkNull(tvRecordTime, tvRecordTimeLand)) return;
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

    private void displayPortraitPlayer(boolean show) {
        // Closes the portrait device list first. For non-owners the timeline container is set
        // INVISIBLE after the general visibility, so it keeps its space without showing.
        if (checkNull(playerMenuBar, containerCtrlPortrait, containerDateTimePortrait)) return;
        hideDeviceListAnim(500, false);
        int visibility = show ? View.VISIBLE: View.GONE;
        playerMenuBar.setVisibility(visibility);
        containerCtrlPortrait.setVisibility(visibility);
        containerDateTimePortrait.setVisibility(visibility);
        if (show) {
            containerDateTimePortrait.setVisibility(!mIsOwner ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void displayLandPlayer(boolean show) {
        // When leaving landscape, the zero-duration hide runs after the normal hide, in case the
        // landscape list is still reported as shown.
        hideDeviceListAnim(500, true);
        if (show) {
            showActionViewLand(0);
        } else {
            hideActionViewLand(0);
            hideDeviceListAnim(0, true);
        }
    }

    private void clickScreenOnLand() {
        // Taps on the picture do something only in landscape. Each tap updates the system UI and
        // toggles the landscape controls: hiding takes 500 ms and showing takes 600 ms.
        if (isLandscape()) {
            changeSystemScreenUi();
            if (containerCtrlLand.isShown()) {
                hideActionViewLand(500);
            } else {
                showActionViewLand(600);
            }
        }
    }

    private void startVideo() {
        // Live video starts only when the device reports both online and open status equal to 1.
        // Otherwise the storage query still runs, with the online flag alone, and the saved
        // preview image is loaded in place of the stream.
        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        boolean isDeviceOnline = deviceInfo != null
                && deviceInfo.getDorbevoDevice() != null
                && deviceInfo.getDorbevoDevice().getOnline() == 1
                && deviceInfo.getDorbevoDevice().getOpen_status() == 1;
        if (!isDeviceOnline) {
            loadDeviceInfo(deviceInfo != null
                    && deviceInfo.getDorbevoDevice() != null
                    && deviceInfo.getDorbevoDevice().getOnline() == 1);
            getDevicePreviewFile(mDeviceId);
            return;
        }
        int modelType = DorbevoDeviceHelper.convertDorbevoModel(mDeviceType, true);
        DorbevoLog.d("-->> DorbevoLiveActivity startVideo modeType=" + modelType);
        // A non-zero result code from the player shows a failure toast. Success is handled by
        // onVideoStart.
        player.startDorbevoLive(mDeviceId, modelType, new OnActionResultListener() {
            @Override
            public void onResult(int requestId) {
                DorbevoLog.d("-->> DorbevoLiveActivity startVideo code=" + requestId + " deviceId=" + mDeviceId);
                if(requestId != 0) {
                    ToastUtil.showToast(DorbevoLiveActivity.this, getResources().getString(R.string.get_fail));
                }
            }
        });
        loadDeviceInfo(true);
    }

    private void loadDeviceInfo(boolean online) {
        // Clears the subscription flag until pack info arrives, so the settings page does not see
        // the previous device's value. Then it asks the presenter for storage state; the answer
        // comes back through notifyGetDeviceStorageState.
        DateTimeUtil.getTodayStartTimeStamp();
        mIsSubscribeCloud = false;
        //获取设备存储状态
        mPlayerPresenter.getDeviceStorageState(mDeviceId, online);
    }

    public void checkDeviceGuide() {
        // Reads the guide record on an IO thread. For owners, it writes the used record before
        // deciding, so the write affects later calls, not this one. The guide runs only for an
        // owner whose record was not already marked used, and only when the screen was opened with
        // data type 3. Every other outcome, errors included, unlocks rotation and goes straight to
        // the firmware check.
        Observable.just(mDeviceId)
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String deviceId) {
                        DeviceGuideEntity deviceGuideEntity = DeviceGuideService.getInstance().getDeviceGuide(deviceId, mUserAccount);
                        if (mIsOwner) {
                            DeviceGuideService.getInstance().addDeviceGuide(deviceId, mUserAccount, 1);
                        }
                        if ((deviceGuideEntity != null && deviceGuideEntity.getUsed() == 1) || !mIsOwner) {
                            return Observable.just(false);
                        }
                        return Observable.just(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                checkUpdateInfo();
            }

            @Override
            public void onNext(Boolean showGuide) {
                if (showGuide && getCurrentIntent() != null && getCurrentIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 0) == 3) {
                    showPanelGuideView();
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    checkUpdateInfo();
                }
            }
        });
    }

    private void startRetryTask(Observer<Integer> observer) {
        stopRetryTask();
        // Emits the current counter after 500 ms on the main thread. Observers ignore the value
        // and simply call the try method again with isTry true.
        mRetryTask = Observable.just(mStartAlarmCount)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void stopRetryTask() {
        if (mRetryTask != null && !mRetryTask.isUnsubscribed()) {
            mRetryTask.unsubscribe();
            mRetryTask = null;
        }
    }

    private void tryStartAlarmAudio(boolean isTry) {
        // A click passes false, which resets the shared retry counter; retries pass true. The
        // arguments open=true, 0, 60, 1 go to the device unchanged. Any non-zero result cancels
        // the 60-second timer and resets the alarm icons.
        if(!isTry) {
            mStartAlarmCount = 0;
        }
        startAlarmAudio(mDeviceId, true, 0,60,1 , isTry ,new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code != 0) {
                    stopAlarmAudioMonitor();
                    resetAlarmIcon();
                }
            }
        });
    }

    private void startAlarmAudio(final String deviceId, final boolean open, final int id, final int time, final int num, final boolean isTry, final OnActionResultListener listener) {
        // Before sending the alarm command, it asks the device whether alarm audio is available.
        // Only a successful and enabled answer sends the command. Any other answer retries until
        // the shared limit, then reports -1. The loading dialog opens only on the first attempt
        // and closes only on the command result or the final failure.
        if (mPlayerPresenter == null) return;
        if (!isTry) {
            //只在首次尝试时显示加载框
            showLoading();
        }
        mPlayerPresenter.getDeviceAlarmAudio(mDeviceId, new OnSwitchStateListener() {
            @Override
            public void onStateInfo(int requestId, boolean enable) {
                DorbevoLog.d("-->> DorbevoLiveActivity startAlarmAudio onStateInfo code=" + requestId + " enable=" + enable);
                if (requestId == 0 && enable) {
                    mPlayerPresenter.setDeviceAlarmAudio(deviceId, open, id, time, num, new OnActionResultListener() {
                        @Override
                        public void onResult(int requestId) {
                            hideLoading();
                            if (listener != null) {
                                listener.onResult(requestId);
                            }
                        }
                    });
                } else {
                    if (mStartAlarmCount < MEDIA_OPERATION_MAX_COUNT) {
                        mStartAlarmCount++;
                        startRetryTask(new Observer<Integer>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Integer flag) {
                                tryStartAlarmAudio(true);
                            }
                        });
                    } else {
                        hideLoading();
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the alarm-off command directly, with zeroed parameters and without the state query
     * that starting needs.
     */
    public void stopAlarmAudio(final String deviceId, OnActionResultListener listener) {
        if (mPlayerPresenter == null) return;
        mPlayerPresenter.setDeviceAlarmAudio(deviceId, false, 0, 0, 0, listener);
    }

    private void tryStartTalk(boolean isTry) {
        // On success, the speaker is turned on for the conversation only when it is off and the
        // device is not one where checkAlarmAudioEnable applies. On those devices,
        // isOperationForIPC200 has just turned the speaker off. A -1 result means the retries ran
        // out, so the talk icons reset.
        if(!isTry) {
            mStartAlarmCount = 0;
        }
        startTalk(isTry, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                DorbevoLog.d("-->> DorbevoLiveActivity onResult start talk code=" + code);
                if (code == 0) {
                    if (!player.isWaveout() && !checkAlarmAudioEnable()) {
                        player.setWaveoutState(true);
                    }
                }
                if (code == -1) {
                    resetTalkIcon();
                }
            }
        });
    }

    private void startTalk(boolean isTry, OnActionResultListener listener) {
        if(player == null) return;
        // Devices without the alarm-audio feature, or a missing presenter, start talking at once
        // and report 0. Other devices first query the alarm-audio state and retry through the
        // shared counter, exactly like startAlarmAudio.
        if (!checkAlarmAudioEnable() || mPlayerPresenter == null) {
            player.startTalk(null);
            if (listener != null) {
                listener.onResult(0);
            }
        } else {
            if (!isTry) {
                //只在首次尝试时显示加载框
                showLoading();
            }
            mPlayerPresenter.getDeviceAlarmAudio(mDeviceId, new OnSwitchStateListener() {
                @Override
                public void onStateInfo(int requestId, boolean enable) {
                    if (requestId == 0 && enable) {
                        hideLoading();
                        player.startTalk(null);
                        if (listener != null) {
                            listener.onResult(0);
                        }
                    } else {
                        if (mStartAlarmCount < MEDIA_OPERATION_MAX_COUNT) {
                            mStartAlarmCount++;
                            startRetryTask(new Observer<Integer>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Integer flag) {
                                    tryStartTalk(true);
                                }
                            });
                        } else {
                            hideLoading();
                            if (listener != null) {
                                listener.onResult(-1);
                            }
                        }
                    }
                }
            });
        }
    }

    private void saveAudioState(String deviceId, boolean isOn) {
        // Called with the output state from before the toggle, so the stored value matches the
        // state after it. If the speaker was on and is being muted, 0 is stored; if it was off, 1
        // is stored. getAudioState treats 1 as on.
        GlobalPrefs preferences = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        preferences.saveAudioInfo(deviceId, isOn ? 0 : 1);
    }

    private boolean getAudioState(String deviceId) {
        GlobalPrefs preferences = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        return preferences.getAudioInfo(deviceId) == 1;
    }

    @Override
    public void onVideoStart() {
        if (isDestroyed() && player == null) {
            return;
        }
        DorbevoLog.d("-->> DorbevoLiveActivity onVideoStart");
        // The base handling runs first. Then the live badge shows, controls are enabled, a
        // thumbnail is captured to the device's preview path, the saved speaker preference is
        // applied, and the stream start time is recorded.
        super.onVideoStart();
        tvLive.setVisibility(View.VISIBLE);
        refreshPlayerControl(true);
        String thumb = FileUtils.getPreviewThubSavePath(mDeviceId);
        player.snapShot(thumb);
        //恢复保存的声音开关状态
        player.setWaveoutState(getAudioState(mDeviceId));
        mStartVideoTime = System.currentTimeMillis();
    }

    private void saveDevicePreviewFile(String deviceId, String filePath) {
        String account = GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account();
        String key = String.format("%s_%s", "device_preview", deviceId);
        String preFilePath = GlobalPrefs.getString(DorbevoApplication.mCtx, account, key, "");
        FileUtils.deleteFile(preFilePath);
        GlobalPrefs.putString(DorbevoApplication.mCtx, account, key, filePath);
    }

    @Override
    public void onVideoStop() {
        if (isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoLiveActivity onVideoStop");
        super.onVideoStop();
        tvLive.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAudioStart() {
        // The speaker icons follow the player's real audio state. Callbacks that arrive after
        // release() nulled the icons are ignored.
        if (isDestroyed() || ivAudio == null || ivAudioLand == null) {
            return;
        }
        DorbevoLog.d("-->> DorbevoLiveActivity onAudioStart");
        super.onAudioStart();
        ivAudio.setImageResource(R.drawable.audio_on_icon_state_list);
        ivAudioLand.setImageResource(R.drawable.audio_on_land_icon_state_list);
    }

    @Override
    public void onAudioStop() {
        if (isDestroyed() || ivAudio == null || ivAudioLand == null) {
            return;
        }
        DorbevoLog.d("-->> DorbevoLiveActivity onAudioStop");
        super.onAudioStop();
        ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
        ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);
    }

    @Override
    public void onTalkingStart() {
        if (isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoLiveActivity onTalkingStart");
        super.onTalkingStart();
    }

    @Override
    public void onTalkingStop() {
        if (isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoLiveActivity onTalkingStop");
        super.onTalkingStop();
    }

    @Override
    public void onRecordStart(boolean isNew, String filePath) {
        if (isDestroyed()) {
            return;
        }
        DorbevoLog.d("-->> DorbevoLiveActivity onRecordStart");
        // Only newly created files are tracked, so onPause can refresh any that never receive a
        // stop callback.
        if (isNew) {
            mSaveRcecordFile.add(filePath);
        }
    }

    @Override
    public void onRecordStop(boolean isNew, String filePath) {
        if (isDestroyed()) {
            return;
        }
        super.onRecordStop(isNew, filePath);
        DorbevoLog.d("-->> DorbevoLiveActivity onRecordStop");
        // A finished recording leaves the pending list and its thumbnail is shown. Only new files
        // are handled this way.
        if (isNew) {
            if (mSaveRcecordFile.contains(filePath)) {
                mSaveRcecordFile.remove(filePath);
            }
            showVideoThumbnail(filePath, true);
        }
    }

    @Override
    public void onRecordTimer(int time) {
        updateRecordTimer(time);
    }

    @Override
    public void onFps(int fps) {
        if (isDestroyed() || tvFps == null) {
            return;
        }
    }

    @Override
    public void onBitrate(double bitrate) {
        if (isDestroyed() || tvBitrate == null) {
            return;
        }
        // No decimal places are shown; for example, 512.6 is displayed as "513K/s".
        tvBitrate.setText(String.format("%.0fK/s", bitrate));
    }

    private void displayFpsAndBit(boolean show) {
        // Clears both labels. The frame-rate label always stays hidden; only the bitrate label
        // follows the flag.
        if (checkNull(tvFps, tvBitrate)) return;
        tvFps.setText("");
        tvBitrate.setText("");
        tvFps.setVisibility(View.GONE);
        tvBitrate.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick({
            R.id.ivLeft,
            R.id.ivRight,
            R.id.ivRecord,
            R.id.ivRecordLand,
            R.id.ivSnapShot,
            R.id.ivSnapShotLand,
            R.id.ivAlarm,
            R.id.ivAlarmLand,
            R.id.ivTalk,
            R.id.ivTalkLand,
            R.id.ivAudio,
            R.id.ivAudioLand,
            R.id.ivSeeHistoryBuyCloud,
            R.id.ivSeeHistoryBuyCloudLand,
            R.id.ivSwitchCloudSd,
            R.id.ivOtherPlayback,
            R.id.ivOtherPlaybackLand,
            R.id.ivNextPlayback,
            R.id.ivSwitchCloudSdLand,
            R.id.tvTitle,
            R.id.tvCameraNameLand,
            R.id.ivCloseIcon,
    })
    public void onViewClicked(View view) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-sss");
        // Portrait and landscape buttons share one case each, and the shared icon pairs are
        // updated together. Alarm on/off is read from the portrait icon's tag.
        switch (view.getId()) {
            case R.id.ivLeft:
                if (getCurrentIntent() != null && getCurrentIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 0) == 3) {
                    DorbevoHomeActivity.toDorbevoHomeActivity(this);
                }
                finish();
                break;
            case R.id.ivRight:
                //设备设置页
                DorbevoDeviceSettingActivity.toDorbevoDeviceSettingActivity(this, mDeviceId, 0, mIsSubscribeCloud);
                break;
            case R.id.ivRecord:
            case R.id.ivRecordLand:
                // Recording and snapshots require storage permission, and talk requires
                // audio-recording permission. Without it the tap only asks for permission and must
                // be repeated. Recordings are saved as mp4 under the device's record path, and the
                // landscape name is hidden while recording.
                if(!EasyPermissions.hasPermissions(DorbevoApplication.mCtx, STORAGE_PERMS)) {
                    requestPermission(STORAGE_PERMS);
                } else {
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
                }
                break;
            case R.id.ivSnapShot:
            case R.id.ivSnapShotLand:
                if(!EasyPermissions.hasPermissions(DorbevoApplication.mCtx, STORAGE_PERMS)) {
                    requestPermission(STORAGE_PERMS);
                } else {
                    player.snapShot(FileUtils.getDorbevoSavedScreenShotPath(mDeviceId, "jpg"));
                }
                break;
            case R.id.ivAlarm:
            case R.id.ivAlarmLand: {
                // Tag 1 means the alarm is on: the tap stops the timer and sends alarm-off.
                // Otherwise the other features are turned off first (on eligible devices), and the
                // 60-second reset timer starts before the request, which may retry.
                if (ivAlarm.getTag() != null && (int) ivAlarm.getTag() == 1) {
                    ivAlarm.setTag(0);
                    ivAlarm.runEndIconAnim();
                    ivAlarmLand.runEndIconAnim();
                    stopAlarmAudioMonitor();
                    stopAlarmAudio(mDeviceId, null);
                } else {
                    isOperationForIPC200(view.getId());
                    ivAlarm.setTag(1);
                    ivAlarm.runStartIconAnim();
                    ivAlarmLand.runStartIconAnim();
                    startAlarmAudioMonitor();
                    tryStartAlarmAudio(false);
                }
                break;
            }
            case R.id.ivAudio:
            case R.id.ivAudioLand:
                // The preference is saved before the toggle, from the current state;
                // saveAudioState inverts it so the stored value matches the new state.
                saveAudioState(mDeviceId, player.isWaveout());
                if (player.isWaveout()) {
                    ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
                    ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);
                    player.setWaveoutState(false);
                } else {
                    isOperationForIPC200(view.getId());
                    ivAudio.setImageResource(R.drawable.audio_on_icon_state_list);
                    ivAudioLand.setImageResource(R.drawable.audio_on_land_icon_state_list);
                    player.setWaveoutState(true);
                }
                break;
            case R.id.ivTalk:
            case R.id.ivTalkLand:
                if(!EasyPermissions.hasPermissions(DorbevoApplication.mCtx, RECORD_AUDIO_PERMS)) {
                    requestPermission(RECORD_AUDIO_PERMS);
                } else {
                    // When talk stops, the speaker is turned off only if the saved preference is
                    // off. That undoes the automatic turn-on in tryStartTalk without overriding a
                    // speaker the user had already enabled.
                    if (player.isTalking()) {
                        ivTalk.runEndIconAnim();
                        ivTalkLand.runEndIconAnim();
                        player.stopTalk();
                        if (!getAudioState(mDeviceId) && player.isWaveout()) {
                            player.setWaveoutState(false);
                        }
                    } else {
                        isOperationForIPC200(view.getId());
                        ivTalk.runStartIconAnim();
                        ivTalkLand.runStartIconAnim();
                        tryStartTalk(false);
                    }
                }
                break;
            case R.id.ivSwitchCloudSd:
            case R.id.ivNextPlayback:
                // The portrait slider works only when both cloud and SD-card storage exist. Tag 16
                // is the expanded value set at the end of the show animation; any other value
                // opens the slider.
                if (mHasSDCard && mOpenCloud) {
                    //如果没有SD卡，点击无效
                    if (((int) containerOtherPlayback.getTag()) == 16) {
                        hideOtherPlaybackViewAnim(500);
                    } else {
                        showOtherPlaybackViewAnim();
                    }
                }
                break;
            case R.id.ivOtherPlayback:
                if (mHasSDCard && mOpenCloud) {
                    //如果没有SD卡，点击无效
                    if (((int) ivOtherPlayback.getTag()) == 48) {
                        gotoSDCardState();
                    } else {
                        gotoCloudState();
                    }
                    hideOtherPlaybackViewAnim(500);
                }
                break;
            case R.id.ivOtherPlaybackLand:
                // The landscape SD button does nothing in SD mode (tag 64). The landscape cloud
                // button does nothing in cloud mode (tag 48), and with SD-card only it opens the
                // cloud introduction.
                if (mHasSDCard && mOpenCloud) {
                    if (((int) ivOtherPlayback.getTag()) != 64) {
                        gotoSDCardState();
                    }
                }
                break;
            case R.id.ivSwitchCloudSdLand:
                if (mHasSDCard && mOpenCloud) {
                    if (((int) ivOtherPlayback.getTag()) != 48) {
                        gotoCloudState();
                    }
                } else if (mHasSDCard && !mOpenCloud) {
                    CloudIntroActivity.toCloudIntroActivity(this, mDeviceId);
                }
                break;
            case R.id.ivSeeHistoryBuyCloud:
            case R.id.ivSeeHistoryBuyCloudLand:
                //无卡无云服务的情况，回看提示和跳转购买云服务
                CloudIntroActivity.toCloudIntroActivity(this, mDeviceId);
                break;
            case R.id.tvTitle:
                toggleDeviceListView();
                break;
            case R.id.tvCameraNameLand:
                toggleDeviceListLandView();
                break;
            case R.id.ivCloseIcon:
                hideDeviceListAnim(500, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (getCurrentIntent() != null && getCurrentIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 0) == 3) {
            DorbevoHomeActivity.toDorbevoHomeActivity(this);
            finish();
            return;
        }
        super.onBackPressed();
    }

    private boolean checkAlarmAudioEnable() {
        // Requires the IPC_200 model and a firmware version at least 2.1.50, both compared after
        // Util.convertDeviceVersion. A device missing from the cache counts as version 0 and fails
        // the check. Talk, alarm visibility, speaker handling and the guide type all depend on it.
        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        int version = 0;
        if (deviceInfo != null) {
            version = Util.convertDeviceVersion(deviceInfo.getVersionCode());
        }
        boolean isNewVersion = version >= Util.convertDeviceVersion("2.1.50");
        return mDeviceType == IpcType.IPC_200 && isNewVersion;
    }

    //操作一个功能，其他功能是关闭状态
    private boolean isOperationForIPC200(int viewId) {
        // Does nothing on devices that fail checkAlarmAudioEnable. On the others, it turns off the
        // two features other than the one clicked: the alarm if its tag is 1, plus talk and
        // speaker output. The talk and speaker icons go to off even if those features were not
        // active.
        if (!checkAlarmAudioEnable()) return false;
        //关闭报警
        if (viewId != R.id.ivAlarm && viewId != R.id.ivAlarmLand) {
            if (ivAlarm.getTag() != null && (int) ivAlarm.getTag() == 1) {
                ivAlarm.setTag(0);
                ivAlarm.runEndIconAnim();
                ivAlarmLand.runEndIconAnim();
                stopAlarmAudio(mDeviceId, null);
            }
        }

        //关闭推流
        if (viewId != R.id.ivTalk && viewId != R.id.ivTalkLand) {
            ivTalk.setIvIconOnOrOff(false);
            ivTalkLand.setIvIconOnOrOff(false);
            if (player.isTalking()) {
                player.stopTalk();
            }
        }

        //关闭音频输出
        if (viewId != R.id.ivAudio && viewId != R.id.ivAudioLand) {
            ivAudio.setImageResource(R.drawable.audio_off_icon_state_list);
            ivAudioLand.setImageResource(R.drawable.audio_off_land_icon_state_list);
            if (player.isWaveout()) {
                player.setWaveoutState(false);
            }
        }
        return true;
    }

    public void startAlarmAudioMonitor() {
        // Cancels any earlier timer first, so starting the alarm again restarts the full 60
        // seconds. The delay runs off the main thread, and the reset happens on it.
        stopAlarmAudioMonitor();
        //60秒后自动复位报警图标
        mAlarmAudioMonitorTask = Observable.just(System.currentTimeMillis())
                .delay(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long timeStamp) {
                        resetAlarmIcon();
                    }
                });
    }

    public void stopAlarmAudioMonitor() {
        if (mAlarmAudioMonitorTask != null && !mAlarmAudioMonitorTask.isUnsubscribed()) {
            mAlarmAudioMonitorTask.unsubscribe();
            mAlarmAudioMonitorTask = null;
        }
    }

    public void resetAlarmIcon() {
        if (checkNull(ivAlarm, ivAlarmLand)) return;
        // Setting tag 0 makes the next alarm click start the alarm again instead of stopping it.
        ivAlarm.setTag(0);
        ivAlarm.resetIvIcon();
        ivAlarmLand.resetIvIcon();
    }

    public void resetTalkIcon() {
        if (checkNull(ivTalk, ivTalkLand)) return;
        ivTalk.resetIvIcon();
        ivTalkLand.resetIvIcon();
    }

    private void checkUpdateInfo() {
        // The firmware check runs only on first launch (as reported by isFirstLaunch), only for
        // owners, only when the device is online and open, and only when the device has a type.
        // The result comes back in onLoadFirmwareInfoSuccess.
        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDeviceId);
        boolean isDeviceOnline = deviceInfo != null
                && deviceInfo.getDorbevoDevice() != null
                && deviceInfo.getDorbevoDevice().getOnline() == 1
                && deviceInfo.getDorbevoDevice().getOpen_status() == 1;
        boolean isForceUpgrade = isFirstLaunch() && mIsOwner && isDeviceOnline;
        if (!isForceUpgrade) return;
        String deviceType = "";
        if (deviceInfo != null && deviceInfo.getDorbevoDevice() != null) {
            deviceType = deviceInfo.getDorbevoDevice().getType();
        }
        if (TextUtils.isEmpty(mDeviceId) || TextUtils.isEmpty(deviceType)) return;
        mPlayerPresenter.loadFirmwareVersion(mDeviceId, deviceType);
    }

    @Override
    public void onLoadFirmwareInfoSuccess(AppVersionResult appVersionResult) {
        if (isDestroyed() || appVersionResult == null) return;
        // An update is offered only when both version strings are present and the converted
        // current version is lower than the converted latest one. A per-account, per-device
        // opt-out flag suppresses the dialog, and the dialog's checkbox writes that flag. The
        // right button opens device info with mode 1.
        boolean shouldUpdate = !TextUtils.isEmpty(appVersionResult.getCurrentVersionCode())
                && !TextUtils.isEmpty(appVersionResult.getVersion_code())
                && Util.convertDeviceVersion(appVersionResult.getCurrentVersionCode()) < Util.convertDeviceVersion(appVersionResult.getVersion_code());
        if (shouldUpdate) {
            final String key = mDeviceId + "_upgrade_tip_version";
            final String keyOff = mDeviceId + "_upgrade_tip_off";
            if (GlobalPrefs.getBoolean(DorbevoApplication.mCtx, mUserAccount, keyOff, false)) return;
            DialogUtils.showUpdatesDialog(this, appVersionResult.getVersion_code(), TextUtils.isEmpty(appVersionResult.getLog()) ? "" : appVersionResult.getLog(), new DialogUtils.OnClickConfirmButtonListener() {
                @Override
                public void onClickRight() {
                    DorbevoDeviceInfoActivity.toDorbevoDeviceInfoActivity(DorbevoLiveActivity.this, mDeviceId, 1);
                }

                @Override
                public void onClickLeft() {

                }
            }, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    GlobalPrefs.putBoolean(DorbevoApplication.mCtx, mUserAccount, keyOff, isChecked);
                }
            });
        }
    }

    @Override
    public void onLoadFirmwareInfoFailed(String msg) {
        if (isDestroyed()) return;
    }

    @Override
    public void onLoadSDCardRecentDaySuccess(int[] cardDays) {
        // The loop assumes the last entry of cardDays matches list position 0. With seven entries,
        // position 0 reads index 6 and position 6 reads index 0. A non-zero entry marks that day
        // as having a recording. If the lengths differ or the array is empty, every day is marked
        // as having none.
        if (isDestroyed() || (mSDCardDataList == null && dateSelectViewPortrait == null)) return;
        //加载SDCard的录像日期，会加载所有的日期，更新一下日期
        if (cardDays != null && cardDays.length > 0 && cardDays.length == mSDCardDataList.size()) {
            int day = cardDays.length;
            for (int i = 0; i < mSDCardDataList.size(); i++) {
                int index = day - 1 - i;
                if (day > i && index >= 0) {
                    mSDCardDataList.get(i).setHaveSDCardRecord(cardDays[index] != 0);
                } else {
                    mSDCardDataList.get(i).setHaveSDCardRecord(false);
                }
            }
            dateSelectViewPortrait.updateData();
        } else {
            for (int i = 0; i < mSDCardDataList.size(); i++) {
                mSDCardDataList.get(i).setHaveSDCardRecord(false);
            }
            dateSelectViewPortrait.updateData();
        }
    }

    @Override
    public void onLoadPackInfoSuccess(PackInfoResult packInfoResult) {
        if (isDestroyed() || checkNull(dateSelectViewPortrait, dateSelectViewLand)) return;
        if (packInfoResult != null) {
            // The last 7 days are built from the pack's file time. The cloud list's contents are
            // replaced in place, not the field reassigned, so it stays the same list object that
            // setData gave the date views. A null result leaves the subscription flag false.
            List<CalenderBean> calenderBeans = getUtcRecentDays(packInfoResult.getFile_time(), 7);
            if (CollectionUtil.isNotEmpty(calenderBeans) && mCloudDataList != null) {
                mCloudDataList.clear();
                mCloudDataList.addAll(calenderBeans);
                dateSelectViewPortrait.updateData();
                dateSelectViewLand.updateData();
            }
        }
        mIsSubscribeCloud = packInfoResult != null && DorbevoCloudHelper.isSubscribeCloud(packInfoResult.getStatus());
    }

    @Override
    public void notifyGetDeviceStorageState(boolean openCloud, boolean hasSDCard) {
        if (isDestroyed()) return;
        // These flags gate the timeline switch buttons in onViewClicked, so they must be set
        // before the layout update that follows.
        mOpenCloud = openCloud;
        mHasSDCard = hasSDCard;
        updatePlayBackType(openCloud, hasSDCard);
    }

    private void updatePlayBackType(boolean openCloud, boolean hasSDCard) {
        // Returns if any view is already released. With neither storage type it shows the
        // buy-cloud prompts. With both, it shows the portrait next arrow and starts in cloud mode.
        // Cloud alone hides the landscape SD option and starts in cloud mode. SD-card alone hides
        // both next arrows and starts in SD mode.
        if (isDestroyed() || checkNull(tvSeeHistory, ivSeeHistoryBuyCloud, tvSeeHistoryLand, ivSeeHistoryBuyCloudLand, ivSwitchCloudSd, containerOtherPlayback, dateSelectViewPortrait, ivSwitchCloudSdLand, containerOtherPlaybackLand, dateSelectViewLand, ivNextPlayback, ivNextPlaybackLand)) return;
        if (!openCloud && !hasSDCard) {
            //显示no 云服务，购买云服务；
            tvSeeHistory.setVisibility(View.VISIBLE);
            ivSeeHistoryBuyCloud.setVisibility(View.VISIBLE);
            tvSeeHistoryLand.setVisibility(View.VISIBLE);
            ivSeeHistoryBuyCloudLand.setVisibility(View.VISIBLE);
            ivSwitchCloudSd.setVisibility(View.GONE);
            containerOtherPlayback.setVisibility(View.GONE);
            dateSelectViewPortrait.setVisibility(View.GONE);
            ivSwitchCloudSdLand.setVisibility(View.GONE);
            containerOtherPlaybackLand.setVisibility(View.GONE);
            dateSelectViewLand.setVisibility(View.GONE);
        } else {
            tvSeeHistory.setVisibility(View.GONE);
            ivSeeHistoryBuyCloud.setVisibility(View.GONE);
            tvSeeHistoryLand.setVisibility(View.GONE);
            ivSeeHistoryBuyCloudLand.setVisibility(View.GONE);
            ivSwitchCloudSd.setVisibility(View.VISIBLE);
            containerOtherPlayback.setVisibility(View.VISIBLE);
            dateSelectViewPortrait.setVisibility(View.VISIBLE);
            ivSwitchCloudSdLand.setVisibility(View.VISIBLE);
            containerOtherPlaybackLand.setVisibility(View.VISIBLE);
            dateSelectViewLand.setVisibility(View.VISIBLE);
            ivNextPlayback.setVisibility(View.GONE);
            if (openCloud && hasSDCard) {
                ivNextPlayback.setVisibility(View.VISIBLE);
            } else if (!hasSDCard) {
                if (openCloud) {
                    containerOtherPlaybackLand.setVisibility(View.GONE);
                } else {
                    ivNextPlayback.setVisibility(View.GONE);
                    ivNextPlaybackLand.setVisibility(View.GONE);
                }
            }
            if (openCloud) {
                //默认显示云录像
                gotoCloudState();
            } else if (hasSDCard){
                //直接切换到sd状态
                gotoSDCardState();
            }
        }
    }

    private void gotoCloudState() {
        if (isDestroyed() || ivSwitchCloudSd == null || ivOtherPlayback == null || ivOtherPlaybackLand == null || ivSwitchCloudSd == null || ivSwitchCloudSdLand == null || dateSelectViewPortrait == null || dateSelectViewLand == null) return;
        // Tag 48 marks cloud mode for gotoPlayback and the click handlers. The landscape cloud
        // icon turns white and the SD icon gray. Both date views switch to the cloud list and
        // scroll to the current day.
        int playbackState = (int) ivOtherPlayback.getTag();
        ivSwitchCloudSd.setImageResource(R.drawable.cloud_button_state_list);
        ivOtherPlayback.setImageResource(R.drawable.sdcard_button_state_list);
        ivOtherPlayback.setTag(48);

        ivOtherPlaybackLand.setImageResource(R.drawable.sd_time_gray);

        ivSwitchCloudSdLand.setImageResource(R.drawable.cloud_white);

        dateSelectViewPortrait.setData(mCloudDataList);
        dateSelectViewPortrait.scrollToCurrent();

        dateSelectViewLand.setData(mCloudDataList);
        dateSelectViewLand.scrollToCurrent();
    }

    private void gotoSDCardState() {
        if (isDestroyed() || ivSwitchCloudSd == null || ivOtherPlayback == null || ivOtherPlaybackLand == null || ivSwitchCloudSd == null || ivSwitchCloudSdLand == null || dateSelectViewPortrait == null || dateSelectViewLand == null) return;
        // Tag 64 marks SD mode. The landscape cloud icon is gray when a subscription exists and a
        // buy icon otherwise, matching the landscape cloud button's behavior. Both date views
        // switch to the SD-card list.
        int playbackState = (int) ivOtherPlayback.getTag();
        ivOtherPlaybackLand.setImageResource(R.drawable.sd_time_white);
        if (mHasSDCard && mOpenCloud) {
            ivSwitchCloudSdLand.setImageResource(R.drawable.cloud_gray);
        } else if (mHasSDCard) {
            ivSwitchCloudSdLand.setImageResource(R.drawable.buy_cloud_state_list);
        }

        ivSwitchCloudSd.setImageResource(R.drawable.sdcard_button_state_list);
        ivOtherPlayback.setImageResource(R.drawable.cloud_button_state_list);
        ivOtherPlayback.setTag(64);

        dateSelectViewPortrait.setData(mSDCardDataList);
        dateSelectViewPortrait.scrollToCurrent();

        dateSelectViewLand.setData(mSDCardDataList);
        dateSelectViewLand.scrollToCurrent();
    }

    //设备升级状态查询结果
    @Override
    public void onQueryDeviceUpdateState(int code) {
        // Any code other than 0 or 6 is treated as an upgrade in progress: a dialog appears and
        // confirming it closes the screen. For 0 or 6, the guide check runs.
        if(code != 0 && code != 6) {
            //正在升级
            showUpdatingWainingDialog();
        } else {
            checkDeviceGuide();
        }
    }

    //设备升级中提示
    private void showUpdatingWainingDialog() {
        DialogUtils.showInformationNormalDialog(this
                ,getResources().getString(R.string.camera_settings_updating)
                ,getResources().getString(R.string.camera_settings_updating_tips)
                , false
                ,new DialogUtils.OnClickInformationDialogLisenter() {
                    @Override
                    public void onConfirmClick() {
                        finish();
                    }
                });
    }

    private void showOtherPlaybackViewAnim() {
        // Tag 16 means expanded and 32 means collapsed. The tag changes only when the animation
        // ends, so the state during the animation is the old one. The slider moves right by the
        // switch button's width over 600 ms, the arrow turns 180 degrees, and an automatic hide is
        // queued 3 seconds after it finishes.
        if (isDestroyed() || containerOtherPlayback == null || ivNextPlayback == null) return;
        int state = (int) containerOtherPlayback.getTag();
        if (state == 16) {
            return;
        }
        mHandler.removeCallbacks(autoHideOtherPlaybackViewAnimWorker);
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(containerOtherPlayback, "translationX", 0, ivSwitchCloudSd.getWidth());
        transAnim.setDuration(600);
        transAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                containerOtherPlayback.setTag(16);
                mHandler.postDelayed(autoHideOtherPlaybackViewAnimWorker, 3000);
            }
        });
        transAnim.start();
        //旋转下按钮
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(ivNextPlayback, "rotation", 0, 180);
        rotationAnim.setDuration(600);
        rotationAnim.start();
    }

    @Override
    protected void hideOtherPlaybackViewAnim(int duration) {
        // The base handling runs first. Then the slider slides back to 0 and the arrow turns back
        // over the given duration. The pending automatic hide is cancelled, and the tag becomes 32
        // when the animation ends.
        super.hideOtherPlaybackViewAnim(duration);
        if (isDestroyed() || containerOtherPlayback == null || ivNextPlayback == null) return;
        int state = (int) containerOtherPlayback.getTag();
        if (state == 32) return;
        mHandler.removeCallbacks(autoHideOtherPlaybackViewAnimWorker);
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(containerOtherPlayback, "translationX", ivSwitchCloudSd.getWidth(), 0);
        transAnim.setDuration(duration);
        transAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                containerOtherPlayback.setTag(32);
            }
        });
        transAnim.start();
        //旋转下按钮
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(ivNextPlayback, "rotation", 180, 0);
        rotationAnim.setDuration(duration);
        rotationAnim.start();
    }

    private void showActionViewLand(int duration) {
        // Slides the landscape controls in from the right. Once the slide ends, an automatic hide
        // is queued for 5 seconds later and the timeline scrolls to the current day. Owners get
        // the date bar from the bottom; for non-owners a visible date bar is hidden at once.
        if (isDestroyed() || tvCameraNameLand == null || dateSelectViewLand == null) return;
        mHandler.removeCallbacks(autoHideActionViewLandWorker);
        DialogUtils.showWithPositionAnim(containerCtrlLand, DialogUtils.ShowFromType.RIGHT, duration, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.postDelayed(autoHideActionViewLandWorker, 5000);
                dateSelectViewLand.scrollToCurrent();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        displayCtrlLandBottom();
        if (mIsOwner) {
            DialogUtils.showWithPositionAnim(containerDateTimeLand, DialogUtils.ShowFromType.BOTTOM, duration);
        } else if (containerDateTimeLand.isShown()) {
            DialogUtils.hideWithPositionAnim(containerDateTimeLand, DialogUtils.ShowFromType.BOTTOM, 0);
        }
    }

    @Override
    protected void hideActionViewLand(int duration) {
        super.hideActionViewLand(duration);
        // The base handling runs first, and the pending automatic hide is cancelled so a later
        // timer cannot fire on already hidden views. Non-owners lose the date bar without
        // animation.
        if (isDestroyed() || containerCtrlLand == null || containerDateTimeLand == null) return;
        mHandler.removeCallbacks(autoHideActionViewLandWorker);
        displayCtrlLandBottom();
        DialogUtils.hideWithPositionAnim(containerCtrlLand, DialogUtils.ShowFromType.RIGHT, duration);

        if (mIsOwner) {
            DialogUtils.hideWithPositionAnim(containerDateTimeLand, DialogUtils.ShowFromType.BOTTOM, duration);
        } else if (containerDateTimeLand.isShown()) {
            DialogUtils.hideWithPositionAnim(containerDateTimeLand, DialogUtils.ShowFromType.BOTTOM, 0);
        }
    }

    public void displayCtrlLandBottom() {
        if (isDestroyed() || vCtrlLandBottom == null) return;
        vCtrlLandBottom.setVisibility(mIsOwner ? View.VISIBLE : View.GONE);
    }

    private void showDeviceListAnim(boolean isLand) {
        // Does nothing if the list is already shown. In landscape the camera name is hidden first,
        // because the list drops in from the top over it.
        if (isDestroyed() || deviceListContainer == null || rvDeviceList == null) return;
        if (isLand) {
            if (deviceListContainer.isShown()) return;
            showCameraNameLand(false);
            DialogUtils.showWithPositionAnim(deviceListContainer, DialogUtils.ShowFromType.TOP, 600);
        } else {
            if (rvDeviceList.isShown()) return;
            DialogUtils.showWithPositionAnim(rvDeviceList, DialogUtils.ShowFromType.TOP, 600);
        }
    }

    private void hideDeviceListAnim(int duration, boolean isLand) {
        // Does nothing if the list is not shown. In landscape the camera name is restored, but
        // showCameraNameLand still skips it while recording.
        if (isDestroyed() || deviceListContainer == null || rvDeviceList == null) return;
        if (isLand) {
            if (!deviceListContainer.isShown()) return;
            showCameraNameLand(true);
            DialogUtils.hideWithPositionAnim(deviceListContainer, DialogUtils.ShowFromType.TOP, duration);
        } else {
            if (!rvDeviceList.isShown()) return;
            DialogUtils.hideWithPositionAnim(rvDeviceList, DialogUtils.ShowFromType.TOP, duration);
        }
    }

    private void showDeviceGuideAnim() {
        if (checkNull(ivPanelComponent, tvPanelTip)) return;
        // Plays the panel animation only on the IPC_100 model: one loop at normal speed. If
        // building or starting it throws, the image and tip are hidden instead.
        try {
            if (mDeviceType == IpcType.IPC_100) {
                ivPanelComponent.setVisibility(View.VISIBLE);
                tvPanelTip.setVisibility(View.VISIBLE);
                mDeviceGuideAnim = new GifDrawable(getResources(), R.raw.device_guide_ipc_100);
                mDeviceGuideAnim.setLoopCount(1);
                mDeviceGuideAnim.setSpeed(1f);
                mDeviceGuideAnim.addAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                    }
                });
                ivPanelComponent.setImageDrawable(mDeviceGuideAnim);
                mDeviceGuideAnim.start();
            }
        } catch (Exception e) {
            ivPanelComponent.setVisibility(View.GONE);
            tvPanelTip.setVisibility(View.GONE);
        }
    }

    private void hideDeviceGuideAnim() {
        if (checkNull(ivPanelComponent, tvPanelTip)) return;
        // Stops the animation only if one was created. Any exception while stopping still hides
        // the image and tip.
        try {
            if (mDeviceGuideAnim != null) {
                mDeviceGuideAnim.stop();
                ivPanelComponent.setVisibility(View.GONE);
                tvPanelTip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ivPanelComponent.setVisibility(View.GONE);
            tvPanelTip.setVisibility(View.GONE);
        }
    }

    private void showPanelGuideView() {
        // The guide runs in four steps: panel, controls, timeline, settings. Each step's next
        // click dismisses its own guide and opens the next. Models other than IPC_100 start at the
        // controls step. The end of the settings step unlocks rotation and runs the firmware
        // check, just as when the guide is skipped.
        if (mDeviceType != IpcType.IPC_100) {
            showCtrlGuideView();
            return;
        }
        PanelComponent panelComponent = new PanelComponent(DisplayUtil.SCREEN_WIDTH_PX, new PanelComponent.PanelComponentListener() {
            @Override
            public void onNextClick() {
                // 关闭动画显示下一页引导
                if (mPanelGuide != null) {
                    mPanelGuide.dismiss();
                }
                showCtrlGuideView();
            }
        });
        mPanelGuide = showCustomGuideView(player, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                if (vPanelComponentBg != null) {
                    vPanelComponentBg.setVisibility(View.VISIBLE);
                }
                showDeviceGuideAnim();
            }

            @Override
            public void onDismiss() {
                if (vPanelComponentBg != null) {
                    vPanelComponentBg.setVisibility(View.GONE);
                }
                hideDeviceGuideAnim();
            }
        }, panelComponent, this);
    }

    private void showCtrlGuideView() {
        // 显示当前设备支持的功能，然后逐个模拟出点击动作
        if (vDeviceGuideCtrl != null) {
            // The controls guide shows the alarm-capable layout (type 1) only on devices that pass
            // checkAlarmAudioEnable.
            vDeviceGuideCtrl.setType(checkAlarmAudioEnable() ? 1 : 0);
            vDeviceGuideCtrl.setVisibility(View.VISIBLE);
        }
        if (vDeviceGuideCtrlBg != null) {
            vDeviceGuideCtrlBg.setVisibility(View.VISIBLE);
        }
        CtrlComponent ctrlComponent = new CtrlComponent(DisplayUtil.SCREEN_WIDTH_PX, new CtrlComponent.CtrlComponentListener() {
            @Override
            public void onNextClick(int type) {
                // 关闭该动画，显示下一页引导
                if (vDeviceGuideCtrl != null) {
                    vDeviceGuideCtrl.stopShowIconTask();
                }
                if (mCtrlGuide != null) {
                    mCtrlGuide.dismiss();
                }
                showHistoryGuideView();
            }
        });
        mCtrlGuide = showCustomGuideView(vDeviceGuideCtrl, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                if (vDeviceGuideCtrl != null) {
                    vDeviceGuideCtrl.autoShowIcon();
                }
            }

            @Override
            public void onDismiss() {
                if (vDeviceGuideCtrlBg != null) {
                    vDeviceGuideCtrlBg.setVisibility(View.GONE);
                }
                if (vDeviceGuideCtrl != null) {
                    vDeviceGuideCtrl.setVisibility(View.GONE);
                }
            }
        }, ctrlComponent, this);
    }

    private void showHistoryGuideView() {
        // 高亮时间轴范围
        HistoryComponent historyComponent = new HistoryComponent(DisplayUtil.SCREEN_WIDTH_PX, new HistoryComponent.HistoryComponentListener() {
            @Override
            public void onNextClick() {
                // 关闭该动画，显示下一页引导
                if (mHistoryGuide != null) {
                    mHistoryGuide.dismiss();
                }
                showSettingGuideView();
            }
        });

        mHistoryGuide = showCustomGuideView(containerDateTimePortrait, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        }, historyComponent, this);
    }

    private void showSettingGuideView() {
        // The settings step highlights the settings button. SettingComponent gets the device
        // model.
        SettingComponent settingComponent = new SettingComponent(mDeviceType, new SettingComponent.SettingComponentListener() {
            @Override
            public void onNextClick() {
                // 关闭该引导
                if (mSettingGuide != null) {
                    mSettingGuide.dismiss();
                }
            }
        });
        mSettingGuide = showCustomGuideView(ivRight, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                if (vSettingComponentBg != null) {
                    vSettingComponentBg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDismiss() {
                if (vSettingComponentBg != null) {
                    vSettingComponentBg.setVisibility(View.GONE);
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                checkUpdateInfo();
            }
        }, settingComponent, this);
    }

    public Guide showCustomGuideView(View targetView, GuideBuilder.OnVisibilityChangedListener listener, Component component, Activity activity) {
        // With auto-dismiss and outside touches turned off, each guide closes only when its
        // component's next callback calls dismiss. Position checking in the window is turned off
        // before the guide is shown on the given activity.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setHighTargetCorner(1)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)
                .setAutoDismiss(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(listener);

        builder.addComponent(component);
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
        return guide;
    }

    public void dismissAllComponent() {
        // Dismisses every guide step that has been created. The fields are not cleared, so calling
        // it again dismisses the same guides again.
        if (mPanelGuide != null) {
            mPanelGuide.dismiss();
        }
        if (mCtrlGuide != null) {
            mCtrlGuide.dismiss();
        }
        if (mHistoryGuide != null) {
            mHistoryGuide.dismiss();
        }
        if (mSettingGuide != null) {
            mSettingGuide.dismiss();
        }
    }
}
