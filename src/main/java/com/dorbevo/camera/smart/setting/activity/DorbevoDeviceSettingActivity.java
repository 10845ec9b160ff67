/*
 * Shows and changes one camera's settings through DorbevoDeviceSettingPresenter and opens the
 * screens for info, storage, motion and sound detection and sharing. onResume asks for the device
 * and all settings each time the screen shows, and the callbacks set the switches and the
 * night-vision radio group. A user toggle calls the matching setter; a successful set reads the
 * value back, a failed one flips the switch back. Changes made by code go through mUpdating so the
 * listeners do not send them to the camera, and done() decides success and toasts failures for the
 * result callbacks.
 */
package com.dorbevo.camera.smart.setting.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoShareDeviceActivity;
import com.dorbevo.camera.smart.setting.presenter.DorbevoDetectPresenter;
import com.dorbevo.camera.smart.setting.presenter.DorbevoDeviceSettingPresenter;
import com.dorbevo.camera.smart.setting.view.IDorbevoDeviceSettingView;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.dorbevo.network.base.bean.entity.PackInfoResult;
import com.dorbevo.sdk.device.bean.DevAllSettings;
import com.dorbevo.sdk.device.bean.ICRMode;

/**
 * Settings of a Dorbevo camera: its switches, night vision and video quality here (read from the
 * camera each time the screen shows), the rest on the screens it opens.
 */
public class DorbevoDeviceSettingActivity extends BaseActivity implements IDorbevoDeviceSettingView, View.OnClickListener {
    private static final String EXTRA_DEVICE_ID = "device_id";
    // Video quality values as CamSettingsActivity sends them; above 65 reads back as high.
    private static final int QUALITY_HD = 80;
    private static final int QUALITY_SD = 20;
    /**
     * Read-back threshold: 80 shows HD on, while 20 and 65 show it off.
     */
    private static final int QUALITY_RANGE_H = 65;
    /** DeviceCmdService's encoding of a switch that is on (off is 4). */
    private static final int SWITCH_ON = 3;

    private String mDeviceId;
    private TextView mName;
    private Switch mFlip;
    private Switch mHd;
    private Switch mAudio;
    private Switch mLed;
    private Switch mTracking;
    private RadioGroup mNight;
    /**
     * True only while code sets a switch or the radio group, so the listeners ignore that change.
     */
    private boolean mUpdating;
    private DorbevoDeviceSettingPresenter mPresenter;

    /**
     * Only the device id is passed on.
     */
    public static void toDorbevoDeviceSettingActivity(Context context, String deviceId, int type, boolean subscribeCloud) {
        context.startActivity(new Intent(context, DorbevoDeviceSettingActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbevo_device_setting);
        mDeviceId = getCurrentIntent().getStringExtra(EXTRA_DEVICE_ID);
        mName = (TextView) findViewById(R.id.settingName);
        mFlip = (Switch) findViewById(R.id.settingFlip);
        mHd = (Switch) findViewById(R.id.settingHd);
        mAudio = (Switch) findViewById(R.id.settingAudio);
        mLed = (Switch) findViewById(R.id.settingLed);
        mTracking = (Switch) findViewById(R.id.settingTracking);
        mNight = (RadioGroup) findViewById(R.id.settingNight);
        // Nine rows, each opening a sub-screen or running a command through onClick.
        for (int id : new int[]{R.id.settingInfo, R.id.settingStorage, R.id.settingDetection, R.id.settingSound, R.id.settingShare,
                R.id.settingSyncTime, R.id.settingRestart, R.id.settingReset, R.id.settingRemove}) {
            findViewById(id).setOnClickListener(this);
        }
        mPresenter = new DorbevoDeviceSettingPresenter(this);
        CompoundButton.OnCheckedChangeListener switched = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change made through check() or notifyGetNightVisionResult is not sent back to
                // the camera.
                if (mUpdating) {
                    return;
                }
                if (buttonView == mFlip) {
                    mPresenter.setFlip(mDeviceId, isChecked);
                } else if (buttonView == mHd) {
                    // HD on sends 80, off sends 20.
                    mPresenter.setVideoQuality(mDeviceId, isChecked ? QUALITY_HD : QUALITY_SD);
                } else if (buttonView == mAudio) {
                    mPresenter.setRecordWithAudio(mDeviceId, isChecked);
                } else if (buttonView == mLed) {
                    mPresenter.setLed(mDeviceId, isChecked);
                } else {
                    mPresenter.setMotionTracking(mDeviceId, isChecked);
                }
            }
        };
        for (Switch s : new Switch[]{mFlip, mHd, mAudio, mLed, mTracking}) {
            s.setOnCheckedChangeListener(switched);
        }
        mNight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!mUpdating) {
                    // Night maps to ICR_MODE_NIGHT, off to ICR_MODE_DAY, and any other checked id,
                    // auto included, to ICR_MODE_AUTO.
                    mPresenter.setNightVision(mDeviceId, checkedId == R.id.settingNightOn ? ICRMode.ICR_MODE_NIGHT
                            : checkedId == R.id.settingNightOff ? ICRMode.ICR_MODE_DAY : ICRMode.ICR_MODE_AUTO);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Here rather than in onCreate, so coming back from a sub-screen rereads the device name
        // and settings.
        mPresenter.getDevice(mDeviceId);
        mPresenter.loadSettings(mDeviceId);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settingInfo:
                DorbevoDeviceInfoActivity.toDorbevoDeviceInfoActivity(this, mDeviceId, 0);
                break;
            case R.id.settingStorage:
                DorbevoStorageActivity.toDorbevoStorageActivity(this, mDeviceId);
                break;
            case R.id.settingDetection:
                DorbevoDetectionActivity.toDorbevoDetectionActivity(this, mDeviceId, DorbevoDetectPresenter.MOTION);
                break;
            case R.id.settingSound:
                DorbevoDetectionActivity.toDorbevoDetectionActivity(this, mDeviceId, DorbevoDetectPresenter.SOUND);
                break;
            case R.id.settingShare:
                // Share takes the name now shown, as set by onNotifyGetDeviceSuccess.
                DorbevoShareDeviceActivity.toShareDeviceActivity(this, mDeviceId, mName.getText().toString());
                break;
            case R.id.settingSyncTime:
                mPresenter.syncTime(mDeviceId);
                break;
            case R.id.settingRestart:
                mPresenter.restartDevice(mDeviceId);
                break;
            case R.id.settingReset:
                // Reset and remove run only after the user confirms; cancel just closes the
                // dialog.
                confirm(R.string.camera_settings_reset_info, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.factoryReset(mDeviceId);
                    }
                });
                break;
            case R.id.settingRemove:
                confirm(R.string.camera_settings_remove_camera_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.removeCamera(mDeviceId);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void confirm(int message, DialogInterface.OnClickListener yes) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, yes)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * setChecked calls the listener when the state changes, so the flag is raised around it to
     * keep that call from reaching the presenter.
     */
    private void check(CompoundButton button, boolean checked) {
        mUpdating = true;
        button.setChecked(checked);
        mUpdating = false;
    }

    /** A switch the camera did not take goes back. */
    private void undo(CompoundButton button) {
        // Inverts what the switch shows, so it must still show the user's rejected choice; a
        // rejected turn to on goes back to off.
        check(button, !button.isChecked());
    }

    /** A result that is no success is shown; true when it is one. */
    private boolean done(String msg) {
        // Only the literal SUCCESS counts; null is a failure without a toast, and nothing is
        // toasted once the activity is finishing.
        boolean ok = "SUCCESS".equals(msg);
        if (!ok && msg != null && !isFinishing()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        return ok;
    }

    @Override
    public void onGetAllSettingResult(String errorMsg, DevAllSettings settings) {
        // Fills four switches and the night vision; mHd is not among them and changes only through
        // notifyGetVideoQualityResult.
        if (done(errorMsg) && settings != null) {
            // Only 3 reads as on; 4 and any other value show off.
            check(mFlip, settings.flip == SWITCH_ON);
            check(mAudio, settings.audioRec == SWITCH_ON);
            check(mLed, settings.led == SWITCH_ON);
            check(mTracking, settings.motTrack == SWITCH_ON);
            // errorMsg is already known to be SUCCESS here, so the radio update runs.
            notifyGetNightVisionResult(errorMsg, ICRMode.getICRMode(settings.icr));
        }
    }

    @Override
    public void onNotifyGetDeviceSuccess(BindDevice bindDevice) {
        mName.setText(bindDevice.getName());
    }

    @Override
    public void onNotifyGetDeviceFailed(String errorMsg) {
        done(errorMsg);
    }

    @Override
    public void notifyGetVideoQualityResult(String errorMsg, int quality) {
        if (done(errorMsg)) {
            // The switch follows the quality the camera reports, not the last value sent.
            check(mHd, quality > QUALITY_RANGE_H);
        }
    }

    @Override
    public void notifySetVideoQualityResult(String msg) {
        if (done(msg)) {
            // On success the value is read back from the camera instead of trusting the switch; on
            // failure the switch returns to its previous position.
            mPresenter.getVideoQuality(mDeviceId);
        } else {
            undo(mHd);
        }
    }

    @Override
    public void notifyGetFlipVerticallySuccess(boolean on) {
        check(mFlip, on);
    }

    @Override
    public void notifyGetFlipVerticallyFailed(String errorMsg) {
        done(errorMsg);
    }

    @Override
    public void notifySetFlipVerticallyResult(String msg) {
        if (done(msg)) {
            mPresenter.getFlip(mDeviceId);
        } else {
            // Same pattern as video quality: read back on success, revert on failure.
            undo(mFlip);
        }
    }

    @Override
    public void notifyGetRecordWidthAudioSuccess(boolean on) {
        check(mAudio, on);
    }

    @Override
    public void notifyGetRecordWidthAudioFailed(String errorMsg) {
        done(errorMsg);
    }

    @Override
    public void notifySetRecordWidthAudioResult(String msg) {
        if (done(msg)) {
            mPresenter.getRecordWithAudio(mDeviceId);
        } else {
            undo(mAudio);
        }
    }

    @Override
    public void notifyGetLedSuccess(boolean on) {
        check(mLed, on);
    }

    @Override
    public void notifyGetLedFailed(String errorMsg) {
        done(errorMsg);
    }

    @Override
    public void notifySetLedResult(String msg) {
        if (done(msg)) {
            mPresenter.getLed(mDeviceId);
        } else {
            undo(mLed);
        }
    }

    @Override
    public void notifyGetMotionTrackingSuccess(boolean on) {
        check(mTracking, on);
    }

    @Override
    public void notifyGetMotionTrackingFailed(String errorMsg) {
        done(errorMsg);
    }

    @Override
    public void notifySetMotionTrackingResult(String msg) {
        if (done(msg)) {
            mPresenter.getMotionTracking(mDeviceId);
        } else {
            undo(mTracking);
        }
    }

    @Override
    public void notifyGetNightVisionResult(String errorMsg, ICRMode icrMode) {
        if (done(errorMsg)) {
            // RadioGroup.check fires the group's listener, so the flag guards it as check() does
            // for switches.
            mUpdating = true;
            // Night shows on, day shows off, and any other mode, null included, shows auto.
            mNight.check(icrMode == ICRMode.ICR_MODE_NIGHT ? R.id.settingNightOn
                    : icrMode == ICRMode.ICR_MODE_DAY ? R.id.settingNightOff : R.id.settingNightAuto);
            mUpdating = false;
        }
    }

    @Override
    public void notifySetNightVisionResult(String msg) {
        // A successful set is read back; after a failed one the radio stays as the user left it.
        if (done(msg)) {
            mPresenter.getNightVision(mDeviceId);
        }
    }

    @Override
    public void notifySetSyncTimeResult(String msg) {
        if (done(msg)) {
            // Success shows a fixed confirmation; failures were already toasted by done().
            Toast.makeText(this, R.string.setting_sync_time_done, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifyRestartDeviceSuccess(String msg) {
        // The success message itself is shown.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyRestartDeviceFailed(String errorMsg) {
        done(errorMsg);
    }

    @Override
    public void notifyFactoryResetResult(String msg) {
        if (done(msg)) {
            Toast.makeText(this, R.string.camera_settings_reset_done, Toast.LENGTH_SHORT).show();
        }
    }

    /** A removed camera leaves its screens: the device list reloads and comes back to the top. */
    @Override
    public void notifyRemoveCameraResult(String msg) {
        if (done(msg)) {
            // The broadcast names the removed id; CLEAR_TOP with SINGLE_TOP returns to an existing
            // home screen instead of stacking a new one, and finish closes this one.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("BROADCAST.KEY.REMOVE.CAMERA").putExtra("INTENT_KEY_DEVICE_ID", mDeviceId));
            startActivity(new Intent(this, DorbevoHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }

    @Override
    public void notifyLoadPackInfoResult(String msg, PackInfoResult packInfoResult) {
        // These results are only checked for a failure to show.
        done(msg);
    }

    @Override
    public void notifyCloseDetectionSuccess(String msg) {
        done(msg);
    }

    @Override
    public void notifyCloseDetectionFailed(String errorMsg) {
        done(errorMsg);
    }

    @Override
    public void showLoadingDialog() {
        // The presenter's loading dialog maps onto BaseActivity's indicator.
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }
}
