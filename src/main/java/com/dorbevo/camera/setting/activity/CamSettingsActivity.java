/*
 * Shows and edits the settings of one camera, which it looks up in DeviceCache by the id passed in
 * the launching Intent. onCreate resolves the device, creates a SettingPresenterImpl and decides
 * which rows are visible from ownership, online state, model and firmware version. It then asks
 * the presenter for the current values, and the presenter answers through the ISettingView notify
 * methods, which update switches and highlighted options. Taps on switches, video quality and
 * night vision become presenter set calls; a failed set shows a toast, and for quality and night
 * vision it also re-reads the device value. A successful removal clears local caches, sends a
 * local broadcast and returns to the home screen.
 */
package com.dorbevo.camera.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.device.activity.CameraShareActivity;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.device.lowpower.manager.SuspendManager;
import com.dorbevo.camera.guardian.UserInfoGuardian;
import com.dorbevo.camera.setting.presenter.ISettingPresenter;
import com.dorbevo.camera.setting.presenter.SettingPresenterImpl;
import com.dorbevo.camera.setting.security.activity.MotionDetectActivity;
import com.dorbevo.camera.setting.security.activity.SoundDetectActivity;
import com.dorbevo.camera.setting.view.ISettingView;
import com.dorbevo.camera.smart.cache.DeviceListCache;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.util.DialogUtils;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.camera.widget.CustomNightVisionPw;
import com.dorbevo.camera.widget.FButton;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class CamSettingsActivity extends BaseActivity implements ISettingView {

    /**
     * Resolved once in initData; onCreate finishes the activity before anything else runs if it is
     * null, so later methods dereference it directly.
     */
    private Device mDevice;

    /**
     * Quality values written to the device: L when "normal" is tapped, H when "high" is tapped.
     */
    private final static int VIDEO_QUALITY_L = 20;
    private final static int VIDEO_QUALITY_M = 50;
    private final static int VIDEO_QUALITY_H = 80;

    private final static int VIDEO_QUALITY_RANGE_L = 20;
    /**
     * Threshold for reading quality back: a reported value at or below 65 highlights "normal",
     * anything above it highlights "high".
     */
    private final static int VIDEO_QUALITY_RANGE_H = 65;

    /**
     * Created in onCreate only after initData succeeds; every read issued here is answered
     * asynchronously through the notify methods below.
     */
    private ISettingPresenter mSettingPresenter;

    @BindView(R.id.headerLine)
    View headerLine;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.containerAudioRecord)
    LinearLayout containerAudioRecord;
    @BindView(R.id.lineAudioRecord)
    View lineAudioRecord;
    @BindView(R.id.switchAudioRecord)
    SwitchButton switchAudioRecord;
    @BindView(R.id.containerStatusLight)
    LinearLayout containerStatusLight;
    @BindView(R.id.lineStatusLight)
    View lineStatusLight;
    @BindView(R.id.switchStatusLight)
    SwitchButton switchStatusLight;
    @BindView(R.id.containerRotateImg)
    LinearLayout containerRotateImg;
    @BindView(R.id.lineRotateImage)
    View lineRotateImage;
    @BindView(R.id.switchRotateImg)
    SwitchButton switchRotateImg;
    @BindView(R.id.containerMotionTracking)
    LinearLayout containerMotionTracking;
    @BindView(R.id.lineMotionTracking)
    View lineMotionTracking;
    @BindView(R.id.switchMotionTracking)
    SwitchButton switchMotionTracking;
    @BindView(R.id.tvVideoQualityHigh)
    TextView tvVideoQualityHigh;
    @BindView(R.id.tvVideoQualityNormal)
    TextView tvVideoQualityNormal;
    @BindView(R.id.containerVideoQuality)
    LinearLayout containerVideoQuality;
    @BindView(R.id.lineVideoQuality)
    View lineVideoQuality;
    @BindView(R.id.containerMotionDetection)
    LinearLayout containerMotionDetection;
    @BindView(R.id.lineMotionDetection)
    View lineMotionDetection;
    @BindView(R.id.containerSoundDetection)
    LinearLayout containerSoundDetection;
    @BindView(R.id.lineSoundDetection)
    View lineSoundDetection;
    @BindView(R.id.containerStorage)
    LinearLayout containerStorage;
    @BindView(R.id.lineStorage)
    View lineStorage;
    @BindView(R.id.containerShare)
    LinearLayout containerShare;
    @BindView(R.id.lineShare)
    View lineShare;
    FButton btnRemoveCamera;
    @BindView(R.id.containerNightVision)
    LinearLayout containerNightVision;
    @BindView(R.id.lineNightVision)
    View lineNightVision;
    @BindView(R.id.tvNightVisionOff)
    TextView tvNightVisionOff;
    @BindView(R.id.tvNightVisionAuto)
    TextView tvNightVisionAuto;
    @BindView(R.id.tvCamReset)
    TextView tvCamReset;
    private CustomNightVisionPw mNightVisionPw;

    /**
     * Each switch listener pushes the new state to the device as soon as the user flips it. Values
     * read back from the device are applied with toggleNoCallback, so the listener does not fire
     * and send the same value back.
     */
    private SwitchButton.OnCheckedChangeListener mRecordWithAudioToggleListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            mSettingPresenter.setRecordWithAudioStatus(mDevice.getDeviceId(), isChecked);
        }
    };

    private SwitchButton.OnCheckedChangeListener mStatusLightToggleListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            mSettingPresenter.setLedStatus(mDevice.getDeviceId(), isChecked);
        }
    };

    private SwitchButton.OnCheckedChangeListener mMotionTrackingToggleListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            mSettingPresenter.setMotionTrackingStatus(mDevice.getDeviceId(), isChecked);
        }
    };

    private SwitchButton.OnCheckedChangeListener mFlipVerticallyToggleListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            mSettingPresenter.setFlipVertically(mDevice.getDeviceId(), isChecked);
        }
    };

    /**
     * Both extras are read back here: the id in initData, and the data type in updateUI, where a
     * missing data type defaults to 0 (full settings list).
     */
    public static void toSettingActivity(Context context, String deviceId, int dataType) {
        Intent intent = new Intent(context, CamSettingsActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DATA_TYPE", dataType);
        context.startActivity(intent);
    }

    /**
     * First of two confirmations for removal: confirming here opens showDeleteConfirmDialog
     * instead of removing at once.
     */
    DialogUtils.OnClickConfirmButtonListener removeCameraListener = new DialogUtils.OnClickConfirmButtonListener() {
        @Override
        public void onClickLeft() {

        }

        @Override
        public void onClickRight() {
            showDeleteConfirmDialog();
        }
    };

    /**
     * Confirming the reset dialog sends the factory reset request; the outcome arrives in
     * notifyFactoryResetResult.
     */
    DialogUtils.OnClickConfirmButtonListener resetCameraListener = new DialogUtils.OnClickConfirmButtonListener() {
        @Override
        public void onClickLeft() {

        }

        @Override
        public void onClickRight() {
            mSettingPresenter.setFactoryReset(mDevice.getDeviceId());
        }
    };
    /**
     * Views are bound before initData runs, and the presenter is created before initView and
     * updateUI because updateUI already issues presenter reads.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        DorbevoLog.d("-->> CamSettingsActivity onCreate start");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cam_settings);
        ButterKnife.bind(this);
        // Finishing inside onCreate skips onStart and onResume, so onResume never runs with a null
        // mDevice or presenter.
        if (!initData()) {
            finish();
            return;
        }
        mSettingPresenter = new SettingPresenterImpl(this);
        initView();
        updateUI();
        DorbevoLog.d("-->> CamSettingsActivity onCreate end");
    }

    /**
     * Sets row visibility from four inputs: whether the device passes isMyDanaDevice, whether it
     * is online, its model (IpcType) and its firmware version from the cached DeviceInfo. It also
     * starts presenter reads for the rows it shows; a data type of 1 finally hides everything
     * except storage.
     */
    private void updateUI() {
        boolean isDorbevoDevice = DorbevoDeviceHelper.isMyDanaDevice(mDevice);
        // Only the OnlineType.ONLINE state counts as online; any other state hides the rows that
        // need a live device.
        boolean isOnline = mDevice.getOnlineType() == OnlineType.ONLINE;

        containerAudioRecord.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);
        lineAudioRecord.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);
        containerStatusLight.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);
        lineStatusLight.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);
        containerRotateImg.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);
        lineRotateImage.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);

        // With no cached info, or an empty model, ipcType stays IPC_UNKNOWN. That hides motion
        // tracking and night vision, because both need one of the specific types checked below.
        DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(mDevice.getDeviceId());
        IpcType ipcType = IpcType.IPC_UNKNOWN;
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getModel())) {
            ipcType = IpcType.getIpcType(deviceInfo.getModel());
        }

        // Motion tracking is offered only on IPC_100 models of the user's own devices, and its
        // state is read only when the row is shown.
        if (ipcType == IpcType.IPC_100 && mDevice != null && isDorbevoDevice) {
            mSettingPresenter.getMotionTrackingStatus(mDevice.getDeviceId());
            containerMotionTracking.setVisibility(View.VISIBLE);
            lineMotionTracking.setVisibility(View.VISIBLE);
        } else {
            containerMotionTracking.setVisibility(View.GONE);
            lineMotionTracking.setVisibility(View.GONE);
        }

        containerMotionDetection.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);
        lineMotionDetection.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);
        // Versions are compared as integers produced by Util.convertDeviceVersion. verCode stays 0
        // when no DeviceInfo is cached.
        int showCodeV = Util.convertDeviceVersion("2.6.30");
        int verCode = 0;
        if(deviceInfo != null) {
            DorbevoLog.d("-->> CamSettingsActivity updateUI verCode="+deviceInfo.getVersionCode());
            verCode = Util.convertDeviceVersion(deviceInfo.getVersionCode());
        }
        // An IPC_720 below the 2.6.30 threshold gets neither sound detection nor the factory reset
        // link. Every other model shows both, following the ownership and online rules.
        if(ipcType == IpcType.IPC_720 && verCode < showCodeV) {
            containerSoundDetection.setVisibility(View.GONE);
            lineSoundDetection.setVisibility(View.GONE);
            setupResetTv(false);
        } else {
            containerSoundDetection.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);
            lineSoundDetection.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);
            setupResetTv(isDorbevoDevice);
        }
        // Storage depends only on ownership, so it stays visible for an offline device.
        containerStorage.setVisibility(isDorbevoDevice ? View.VISIBLE : View.GONE);
        lineStorage.setVisibility(isDorbevoDevice ? View.VISIBLE : View.GONE);

        containerShare.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);
        lineShare.setVisibility(isDorbevoDevice && isOnline ? View.VISIBLE : View.GONE);
        // Night vision needs a minimum firmware per model (720, 1080, 100, 200 each have their own
        // threshold). Any other model, including IPC_UNKNOWN, never shows it.
        int verCode720 = Util.convertDeviceVersion("2.6.43");
        int verCode1080 = Util.convertDeviceVersion("2.1.41");
        int verCode100 = Util.convertDeviceVersion("1.3.43");
        int verCode200 = Util.convertDeviceVersion("2.1.40");
        boolean showNightVision = false;
        if((ipcType == IpcType.IPC_720 && verCode >= verCode720)
                || (ipcType == IpcType.IPC_1080 && verCode >= verCode1080)
                || (ipcType == IpcType.IPC_100 && verCode >= verCode100)
                || (ipcType == IpcType.IPC_200 && verCode >= verCode200)
        ) {
            showNightVision = true;
        }
        // The night vision mode is only read from an online device that qualifies. The row also
        // requires ownership, but the read does not.
        if(showNightVision && isOnline) {
            mSettingPresenter.getNightVision(mDevice.getDeviceId());
        }
        containerNightVision.setVisibility(isDorbevoDevice && isOnline && showNightVision ? View.VISIBLE : View.GONE);
        lineNightVision.setVisibility(isDorbevoDevice && isOnline && showNightVision ? View.VISIBLE : View.GONE);
        // the current quality highlights its option, which a tap on the other one then changes
        mSettingPresenter.getVideoQuality(mDevice.getDeviceId());

        // data type 1: only the storage entry is shown
        int dataType = getCurrentIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 0);
        if(dataType == 1) {
            int[] hideViewIds = {
                R.id.containerStatusLight,
                R.id.lineStatusLight,
                R.id.containerAudioRecord,
                R.id.lineAudioRecord,
                R.id.containerRotateImg,
                R.id.lineRotateImage,
                R.id.containerMotionTracking,
                R.id.lineMotionTracking,
                R.id.containerVideoQuality,
                R.id.lineVideoQuality,
                R.id.containerMotionDetection,
                R.id.lineMotionDetection,
                R.id.containerSoundDetection,
                R.id.lineSoundDetection,
                R.id.containerShare,
                R.id.lineShare,
                R.id.containerNightVision,
                R.id.lineNightVision,
                R.id.tvCamReset,
            };
            // findViewById is null-checked in case the layout lacks one of these ids; the loop
            // runs after all earlier visibility settings, so it overrides them.
            for(int i=0; i<hideViewIds.length; i++) {
                if(findViewById(hideViewIds[i]) != null) {
                    findViewById(hideViewIds[i]).setVisibility(View.GONE);
                }
            }
            // Storage is forced visible here, even for a device that is not the user's own, which
            // the earlier rule would have hidden.
            containerStorage.setVisibility(View.VISIBLE);
            lineStorage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the reset hint text with only the factory-settings words clickable. Tapping them
     * opens the reset confirmation that leads to resetCameraListener.
     */
    private void setupResetTv(boolean isMyDevice) {
        if(!isMyDevice) {
            tvCamReset.setVisibility(View.GONE);
            return;
        }
        tvCamReset.setVisibility(View.VISIBLE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String factoryStr = getResources().getString(R.string.camera_settings_factory_settings);
        // The formatted text must contain factoryStr for indexOf to locate it. For example, if it
        // starts at index 9 and is 16 characters long, both spans cover 9 to 25.
        String descStr = String.format(getResources().getString(R.string.camera_settings_reset_to), factoryStr);
        spannableStringBuilder.append(descStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DialogUtils.showConfirmWithSubMsgDialog(CamSettingsActivity.this, R.string.camera_settings_reset, R.string.camera_settings_reset_info, R.string.cancel, R.string.confirm_upper, resetCameraListener);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at its
        // edges.
        spannableStringBuilder.setSpan(clickableSpan, descStr.indexOf(factoryStr), descStr.indexOf(factoryStr)+factoryStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCamReset.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_white)), descStr.indexOf(factoryStr), descStr.indexOf(factoryStr)+factoryStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan; without it
        // the link text is inert.
        tvCamReset.setMovementMethod(LinkMovementMethod.getInstance());
        tvCamReset.setText(spannableStringBuilder);
    }

    /**
     * Returns false when there is no intent or DeviceCache has no device for the id. onCreate then
     * closes the screen.
     */
    private boolean initData() {
        if (getCurrentIntent() == null) {
            return false;
        }
        String deviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mDevice = DeviceCache.getInstance().getDevice(deviceId);
        return mDevice != null;
    }

    /**
     * Only the four toggle switches get listeners here; all other taps go through onViewClicked.
     */
    private void initView() {
        tvTitle.setText(R.string.camera_settings_title);
        ivRight.setVisibility(View.GONE);
        switchAudioRecord.setOnCheckedChangeListener(mRecordWithAudioToggleListener);
        switchStatusLight.setOnCheckedChangeListener(mStatusLightToggleListener);
        switchMotionTracking.setOnCheckedChangeListener(mMotionTrackingToggleListener);
        switchRotateImg.setOnCheckedChangeListener(mFlipVerticallyToggleListener);
    }

    /**
     * Runs on every return to this screen, so values changed in sub-screens or on the device are
     * re-read each time.
     */
    @Override
    protected void onResume() {
        DorbevoLog.d("-->> CamSettingsActivity onResume start");
        super.onResume();
        // A suspended device is woken with CANCEL_SUSPEND before the reads below are sent to it.
        if (DeviceFeatureHelper.isSuspend(mDevice)) {
            SuspendManager.suspend(mDevice, SuspendLevel.CANCEL_SUSPEND);
        }

        // Uses the same ownership and online test that controls the visibility of these three
        // rows, so hidden switches are never queried.
        if (DorbevoDeviceHelper.isMyDanaDevice(mDevice) && mDevice.getOnlineType() == OnlineType.ONLINE) {
            mSettingPresenter.getRecordAudioStatus(mDevice.getDeviceId());
            mSettingPresenter.getLedStatus(mDevice.getDeviceId());
            mSettingPresenter.getFlipVertically(mDevice.getDeviceId());
        }
        DorbevoLog.d("-->> CamSettingsActivity onResume end");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        DorbevoLog.d("-->> CamSettingsActivity onDestroy");
        super.onDestroy();
    }

    /**
     * A RESULT_OK with request code 1 takes the same local cleanup path as a removal: the device
     * is dropped from DeviceCache, the broadcast goes out and the screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            DeviceCache.getInstance().removeDevice(mDevice.getDeviceId());
            sendRemoveCameraBroadcast();
            finish();
        }
    }

    /**
     * Second confirmation for removal, naming the device alias (empty when mDevice is null).
     * Confirming calls removeCamera with the device id and mUid; the outcome arrives in
     * notifyRemoveCameraResult.
     */
    private void showDeleteConfirmDialog() {
        DialogUtils.showConfirmWithSubMsgDialog(this, getString(R.string.camera_settings_remove_camera_confirm), String.format(getString(R.string.camera_settings_remove_info_confirm), mDevice == null? "" : mDevice.getAlias()),
                R.string.camera_settings_no_remove, R.string.camera_settings_remove, new DialogUtils.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {
                        mSettingPresenter.removeCamera(mDevice.getDeviceId(), mUid);
                    }
                });
    }

    /**
     * Tags record which option is selected, so onViewClicked can ignore taps on the option already
     * chosen. The colours mark the selected option in theme blue and the other in the normal input
     * text colour.
     */
    private void selectVideoQuality(boolean isNormal) {
        if(isNormal) {
            tvVideoQualityNormal.setTag(true);
            tvVideoQualityNormal.setTextColor(ContextCompat.getColor(DorbevoApplication.mCtx, R.color.theme_blue));
            tvVideoQualityHigh.setTag(false);
            tvVideoQualityHigh.setTextColor(ContextCompat.getColor(DorbevoApplication.mCtx, R.color.input_text_color));
        } else {
            tvVideoQualityNormal.setTag(false);
            tvVideoQualityNormal.setTextColor(ContextCompat.getColor(DorbevoApplication.mCtx, R.color.input_text_color));
            tvVideoQualityHigh.setTag(true);
            tvVideoQualityHigh.setTextColor(ContextCompat.getColor(DorbevoApplication.mCtx, R.color.theme_blue));
        }
    }

    /**
     * Single click handler for all bound rows and buttons; ButterKnife dispatches each listed id
     * here.
     */
    @OnClick({R.id.btnRemoveCamera, R.id.ivLeft, R.id.containerMotionDetection, R.id.containerSoundDetection, R.id.containerShare, R.id.tvVideoQualityHigh, R.id.tvVideoQualityNormal,
            R.id.containerInfo, R.id.containerStatusLight, R.id.containerAudioRecord, R.id.containerRotateImg, R.id.containerMotionTracking, R.id.containerStorage,
            R.id.tvNightVisionOff, R.id.tvNightVisionAuto
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.containerInfo:
                CamInfoActivity.toCamInfoActivity(this, mDevice.getDeviceId(), 1, 0);
                break;
            case R.id.containerStatusLight:
                // Tapping the whole row flips its switch with animation, which fires the switch
                // listener and sends the new value to the device.
                switchStatusLight.toggle(true);
                break;
            case R.id.containerAudioRecord:
                switchAudioRecord.toggle(true);
                break;
            case R.id.containerRotateImg:
                switchRotateImg.toggle(true);
                break;
            case R.id.containerStorage:
                StorageActivity.toStorageActivity(this, mDevice.getDeviceId());
                break;
            case R.id.containerMotionTracking:
                switchMotionTracking.toggle(true);
                break;
            case R.id.tvVideoQualityHigh:
                // Acts only when the tag is exactly false. Before the first quality read the tags
                // are null, so both options ignore taps; tapping the selected option does nothing.
                // The highlight changes before the device confirms.
                if(tvVideoQualityHigh.getTag() != null && tvVideoQualityHigh.getTag().equals(false)) {
                    selectVideoQuality(false);
                    mSettingPresenter.setVideoQuality(mDevice.getDeviceId(), VIDEO_QUALITY_H);
                }
                break;
            case R.id.tvVideoQualityNormal:
                // Same rule as the high option, but it writes VIDEO_QUALITY_L (20). A later read
                // of 20 is at or below 65, so it stays shown as "normal".
                if(tvVideoQualityNormal.getTag() != null && tvVideoQualityNormal.getTag().equals(false)) {
                    selectVideoQuality(true);
                    mSettingPresenter.setVideoQuality(mDevice.getDeviceId(), VIDEO_QUALITY_L);
                }
                break;
            case R.id.containerMotionDetection:
                MotionDetectActivity.toMotionDetectActivity(this, mDevice.getDeviceId());
                break;
            case R.id.containerSoundDetection:
                SoundDetectActivity.toSoundDetectActivity(this, mDevice.getDeviceId());
                break;
            case R.id.containerShare:
                CameraShareActivity.toCameraShareActivity(this, mDevice.getDeviceId());
                break;
            // Opens the first of two removal dialogs; its right button leads through
            // removeCameraListener to showDeleteConfirmDialog.
            case R.id.btnRemoveCamera:
                DialogUtils.showConfirmWithSubMsgDialog(this, getString(R.string.camera_settings_remove_camera),
                        String.format(getString(R.string.camera_settings_remove_info), mDevice == null? "" : mDevice.getAlias()),
                        R.string.cancel, R.string.camera_settings_remove, removeCameraListener);
                break;
            // The button codes passed here are not the values sent to the device;
            // setDeviceNightVision translates them.
            case R.id.tvNightVisionOff:
                setDeviceNightVision(1);
                break;
            case R.id.tvNightVisionAuto:
                setDeviceNightVision(2);
                break;
            default:
                break;
        }
    }

    // 1: force off, 2: auto
    private void setDeviceNightVision(int iCrMode) {
        // Translates the button code to the device value: 1 (off) sends 1 and 2 (auto) sends 3,
        // matching what notifyGetNightVisionResult decodes. The highlight changes before the
        // device confirms.
        switch (iCrMode) {
            case 1:
                mSettingPresenter.setNightVision(mDevice.getDeviceId(), 1);
                selectIcrMode(false);
                break;
            case 2:
                mSettingPresenter.setNightVision(mDevice.getDeviceId(), 3);
                selectIcrMode(true);
                break;
            default:
                break;
        }
    }

    private void showDeviceNightVisionPopWindow() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, getResources().getString(R.string.cam_setting_night_vision_type_auto));
        map.put(1, getResources().getString(R.string.cam_setting_night_vision_type_off));
        mNightVisionPw = new CustomNightVisionPw(this, new CustomNightVisionPw.CustomNightVisionListener() {
            @Override
            public void onConfirmClick(int fWhiteValue) {
                if (mDevice == null || TextUtils.isEmpty(mDevice.getDeviceId())) {
                    return;
                }
                switch (fWhiteValue) {
                    case 0://automatically
                        mSettingPresenter.setNightVision(mDevice.getDeviceId(), 3);
                        selectIcrMode(true);
                        break;
                    case 1://off
                        mSettingPresenter.setNightVision(mDevice.getDeviceId(), 1);
                        selectIcrMode(false);
                        break;
                    case 2:
                        mSettingPresenter.setNightVision(mDevice.getDeviceId(), 2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        mNightVisionPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mNightVisionPw = null;
            }
        });
        mNightVisionPw.setTitle(getResources().getString(R.string.cam_setting_night_vision_title));
        mNightVisionPw.setItemMap(map);
        mNightVisionPw.showAtLocation((View) findViewById(R.id.containerDeviceSetting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Every notify method returns early while isPause() reports true, so results that arrive while
     * the screen is paused are dropped without a toast or UI change.
     */
    @Override
    public void notifyGetLedFailed(String errMsg) {
        if (isPause()) {
            return;
        }
        ToastUtil.showToast(this, errMsg);
    }

    @Override
    public void notifyGetLedSuccess(boolean isSwitchOn) {
        if (isPause()) {
            return;
        }
        // The switch is changed only if it differs from the device, and toggleNoCallback keeps the
        // listener from writing the value back.
        if (switchStatusLight.isChecked() != isSwitchOn) {
            switchStatusLight.toggleNoCallback();
        }
    }

    @Override
    public void notifySetLedResult(String errMsg) {
        if (isPause()) {
            return;
        }
        // The presenter reports success with the literal "SUCCESS"; any other string is shown to
        // the user as the error. The switch itself is not reverted.
        if (!errMsg.equals("SUCCESS")) {
            ToastUtil.showToast(this, errMsg);
        }
    }

    @Override
    public void notifyGetMotionTrackingFailed(String errMsg) {
        if (isPause()) {
            return;
        }
        ToastUtil.showToast(this, errMsg);
    }

    @Override
    public void notifyGetMotionTrackingSuccess(boolean isSwitchOn) {
        if (isPause()) {
            return;
        }
        if (switchMotionTracking.isChecked() != isSwitchOn) {
            switchMotionTracking.toggleNoCallback();
        }
    }

    @Override
    public void notifySetMotionTrackingResult(String errMsg) {
        if (isPause()) {
            return;
        }
        if (!errMsg.equals("SUCCESS")) {
            ToastUtil.showToast(this, errMsg);
        }
    }

    @Override
    public void notifyGetRecordWidthAudioFailed(String errMsg) {
        if (isPause()) {
            return;
        }
        ToastUtil.showToast(this, errMsg);
    }

    @Override
    public void notifyGetRecordWidthAudioSuccess(boolean isSwitchOn) {
        if (isPause()) {
            return;
        }
        if (switchAudioRecord.isChecked() != isSwitchOn) {
            switchAudioRecord.toggleNoCallback();
        }
    }

    @Override
    public void notifySetRecordWidthAudioResult(String errMsg) {
        if (isPause()) {
            return;
        }
        if (!errMsg.equals("SUCCESS")) {
            ToastUtil.showToast(this, errMsg);
        }
    }

    @Override
    public void notifyGetFlipVerticallyFailed(String errMsg) {
        if (isPause()) {
            return;
        }
        ToastUtil.showToast(this, errMsg);
    }

    @Override
    public void notifyGetFlipVerticallySuccess(boolean isSwitchOn) {
        if (isPause()) {
            return;
        }
        if (switchRotateImg.isChecked() != isSwitchOn) {
            switchRotateImg.toggleNoCallback();
        }
    }

    @Override
    public void notifySetFlipVerticallyResult(String errMsg) {
        if (isPause()) {
            return;
        }
        if (!errMsg.equals("SUCCESS")) {
            ToastUtil.showToast(this, errMsg);
        }
    }

    /**
     * On "SUCCESS" the device is removed from the user info store, both device caches and the
     * stored update info. The broadcast then goes out, the home screen opens and this activity
     * finishes; any other result is shown as a toast.
     */
    @Override
    public void notifyRemoveCameraResult(String errMsg, String deviceId) {
        if (isPause()) {
            return;
        }
        if (errMsg.equals("SUCCESS")) {
            UserInfoGuardian.getInstance().delDevice(deviceId);
            DeviceListCache.getInstance().removeCacheById(deviceId);
            DeviceInfoCache.getInstance().removeCacheById(deviceId);
            GlobalPrefs.getPreferences(DorbevoApplication.mCtx).deleteDanaUpdateInfo(deviceId);
            sendRemoveCameraBroadcast();
            DorbevoHomeActivity.toDorbevoHomeActivity(this);
            finish();
        } else {
            ToastUtil.showToast(this, errMsg);
        }
    }

    /**
     * A failed write is followed by a new quality read, so the optimistic highlight set in
     * onViewClicked is replaced by the device's real value.
     */
    @Override
    public void notifySetVideoQualityResult(String result) {
        if(isPause()) {
            return;
        }
        if(!result.equals("SUCCESS")) {
            ToastUtil.showToast(this, result);
            mSettingPresenter.getVideoQuality(mDevice.getDeviceId());
        }
    }

    /**
     * The result string is ignored and only the number decides the highlight. For example, 50 ≤ 65
     * selects "normal", while 80 selects "high".
     */
    @Override
    public void notifyGetVideoQualityResult(String result, int quality) {
        if(isPause()) {
            return;
        }
        selectVideoQuality(quality <= VIDEO_QUALITY_RANGE_H);
    }

    @Override
    public void notifyCloseDetectionSuccess(String msg) {
        if (isPause()) {
            return;
        }
    }

    @Override
    public void notifyCloseDetectionFailed(String msg) {
        if (isPause()) {
            return;
        }
    }

    /**
     * Shows a 35000 ms toast and a loading state, then hides the loading after the same 35000 ms
     * delay.
     */
    @Override
    public void notifyRestartDeviceSuccess(String info) {
        if(isPause()) {
            return;
        }
        ToastUtil.showToast(this, R.string.settings_restarting, 35000);
        showLoading(false);
        com.dorbevo.camera.scan.util.Util.delayAction(35000, new com.dorbevo.camera.scan.util.Util.OnDelayTimeFinishListener() {
            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void notifyRestartDeviceFailed(String info) {
        if(isPause()) {
            return;
        }
    }

    /**
     * Shows a generic success toast for "SUCCESS"; otherwise the returned text itself is shown.
     */
    @Override
    public void notifyFactoryResetResult(String result) {
        if(isPause()) {
            return;
        }
        if(result.equals("SUCCESS")) {
            ToastUtil.showToast(this, getResources().getString(R.string.success));
        } else {
            ToastUtil.showToast(this, result);
        }
    }

    /**
     * Unlike the other callbacks, this one does not check isPause(). It returns early only when
     * both option views are null.
     */
    @Override
    public void notifyGetNightVisionResult(int watchNightMode) {
        if (tvNightVisionOff == null && tvNightVisionAuto == null) {
            return;
        }
        if (watchNightMode == 3) {
            selectIcrMode(true);
        } else if (watchNightMode == 1) {
            selectIcrMode(false);
        } else {
            // Any mode other than 3 (auto) or 1 (off) is answered by writing 1 to the device, and
            // no option is highlighted for now.
            mSettingPresenter.setNightVision(mDevice.getDeviceId(), 1);
        }
    }

    /**
     * Highlights auto or off in theme blue and draws the other in the normal text colour; it is
     * called both optimistically on a tap and after a device read.
     */
    private void selectIcrMode(boolean isAuto) {
        if(isAuto) {
            tvNightVisionAuto.setTextColor(getResources().getColor(R.color.theme_blue));
            tvNightVisionOff.setTextColor(getResources().getColor(R.color.input_text_color));
        } else {
            tvNightVisionAuto.setTextColor(getResources().getColor(R.color.input_text_color));
            tvNightVisionOff.setTextColor(getResources().getColor(R.color.theme_blue));
        }
    }

    @Override
    public void notifySetNightVisionResult(String result) {
        // A failed write triggers a fresh read, whose result resets the highlight set
        // optimistically in setDeviceNightVision.
        if (!"SUCCESS".equals(result) && mDevice != null && !TextUtils.isEmpty(mDevice.getDeviceId()) && mSettingPresenter != null) {
            mSettingPresenter.getNightVision(mDevice.getDeviceId());
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    /**
     * Announces the removal through LocalBroadcastManager with the action
     * "BROADCAST.KEY.REMOVE.CAMERA" and the device id. Only receivers registered in this process
     * with the same manager receive it.
     */
    private void sendRemoveCameraBroadcast() {
        Intent intent = new Intent("BROADCAST.KEY.REMOVE.CAMERA");
        intent.putExtra("INTENT_KEY_DEVICE_ID", mDevice.getDeviceId());
        // The manager comes from the SDK builder's context rather than this activity.
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

}
