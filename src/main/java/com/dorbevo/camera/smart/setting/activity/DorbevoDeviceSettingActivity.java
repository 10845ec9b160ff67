package com.dorbevo.camera.smart.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.velravik.sdk.device.constant.FlipType;
import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.setting.presenter.ILiveVideoPresenter;
import com.dorbevo.camera.setting.presenter.LiveVideoPresenterImpl;
import com.dorbevo.camera.setting.security.activity.SoundDetectActivity;
import com.dorbevo.camera.setting.view.ILiveVideoView;

/**
 * Settings of a camera: live video (flip, definition) here, the rest on the screens it opens.
 */
public class DorbevoDeviceSettingActivity extends BaseActivity implements ILiveVideoView, View.OnClickListener {
    private static final String EXTRA_DEVICE_ID = "device_id";
    // Video quality values as CamSettingsActivity sends them; above 65 reads back as high.
    private static final int QUALITY_HD = 80;
    private static final int QUALITY_SD = 20;
    private static final int QUALITY_RANGE_H = 65;

    private String mDeviceId;
    private Switch mFlip;
    private Switch mHd;
    private boolean mUpdating;
    private ILiveVideoPresenter mPresenter;

    public static void toDorbevoDeviceSettingActivity(Context context, String deviceId, int type, boolean subscribeCloud) {
        context.startActivity(new Intent(context, DorbevoDeviceSettingActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbevo_device_setting);
        mDeviceId = getCurrentIntent().getStringExtra(EXTRA_DEVICE_ID);
        mFlip = (Switch) findViewById(R.id.settingFlip);
        mHd = (Switch) findViewById(R.id.settingHd);
        for (int id : new int[]{R.id.settingInfo, R.id.settingStorage, R.id.settingDetection, R.id.settingSound}) {
            findViewById(id).setOnClickListener(this);
        }
        mPresenter = new LiveVideoPresenterImpl(this);
        mFlip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mUpdating) {
                    mPresenter.setFlipType(mDeviceId, isChecked ? FlipType.TURN180 : FlipType.UPRIGHT);
                }
            }
        });
        mHd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mUpdating) {
                    mPresenter.setVideoQuality(mDeviceId, isChecked ? QUALITY_HD : QUALITY_SD);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getFlipType(mDeviceId);
        mPresenter.getVideoQuality(mDeviceId);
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
                DorbevoDetectionActivity.toDorbevoDetectionActivity(this, mDeviceId);
                break;
            case R.id.settingSound:
                SoundDetectActivity.toSoundDetectActivity(this, mDeviceId);
                break;
            default:
                break;
        }
    }

    private void check(CompoundButton button, boolean checked) {
        mUpdating = true;
        button.setChecked(checked);
        mUpdating = false;
    }

    @Override
    public void notifyGetFlipTypeResult(String errorMsg, FlipType flipType) {
        if (flipType != null) {
            check(mFlip, flipType != FlipType.UPRIGHT);
        } else {
            toast(errorMsg);
        }
    }

    @Override
    public void notifyGetVideoQualityResult(String errorMsg, int quality) {
        if ("SUCCESS".equals(errorMsg)) {
            check(mHd, quality > QUALITY_RANGE_H);
        } else {
            toast(errorMsg);
        }
    }

    @Override
    public void notifySetVideoQualityResult(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void notifySetFlipTypeResult(String errorMsg) {
        toast(errorMsg);
    }

    private void toast(String msg) {
        if (msg != null && !"SUCCESS".equals(msg) && !isFinishing()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
