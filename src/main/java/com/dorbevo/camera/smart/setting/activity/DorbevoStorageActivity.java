/*
 * Shows one camera's SD card space, loop-recording switch and cloud plan state through
 * DorbevoStoragePresenter, and sends format, buy and unsubscribe taps on. onCreate starts three
 * separate loads, card info, loop state and cloud state, and each callback writes its own view.
 * The loop switch uses mUpdating so a value read from the camera is not sent back, and a
 * successful format reloads the card info.
 */
package com.dorbevo.camera.smart.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.setting.activity.CloudIntroActivity;
import com.dorbevo.camera.setting.view.IStorageView;
import com.dorbevo.camera.smart.setting.presenter.DorbevoStoragePresenter;
import com.suke.widget.SwitchButton;

import butterknife.ButterKnife;

/**
 * SD card and cloud storage of one Dorbevo camera: capacity, loop recording, formatting, and its
 * cloud plan (buy, unsubscribe).
 */
public class DorbevoStorageActivity extends BaseActivity implements IStorageView {
    private static final String EXTRA_DEVICE_ID = "device_id";

    TextView tvTitle;
    ImageView ivRight;
    TextView textView6;
    TextView tvCapacity;
    TextView textView7;
    SwitchButton switchLoopRecording;
    TextView tvExpireDate;
    TextView tvContactUs;
    TextView tvContactUsTime;
    TextView tvSubscribe;
    TextView tvCloudUnsubscribe;
    TextView tvCloudStatus;
    ImageView ivBuyCloud;

    private String mDeviceId;
    /**
     * True only while notifyGetLoopRecordingSuccess sets the switch.
     */
    private boolean mUpdating;
    private DorbevoStoragePresenter mPresenter;

    public static void toDorbevoStorageActivity(Context context, String deviceId) {
        context.startActivity(new Intent(context, DorbevoStorageActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbevo_storage);
        ButterKnife.bind(this);
        mDeviceId = getCurrentIntent().getStringExtra(EXTRA_DEVICE_ID);
        tvTitle.setText(R.string.setting_format_sd);
        mPresenter = new DorbevoStoragePresenter(this);
        switchLoopRecording.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // User toggles go to the camera; the switch keeps its new position whatever the
                // result.
                if (!mUpdating) {
                    mPresenter.setLoopRecordStatus(mDeviceId, isChecked);
                }
            }
        });
        // The three loads start in onCreate only, not again when the screen resumes.
        mPresenter.loadSDCardInfo(mDeviceId);
        mPresenter.getLoopRecordStatus(mDeviceId);
        mPresenter.getCloudState(mDeviceId);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnFormatSDCard:
                // Format and unsubscribe are sent at once, with no confirmation step.
                mPresenter.formatSDCard(mDeviceId);
                break;
            case R.id.ivBuyCloud:
                CloudIntroActivity.toCloudIntroActivity(this, mDeviceId);
                break;
            case R.id.tvCloudUnsubscribe:
                mPresenter.unsubscribePack(mDeviceId);
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyQuerySDStatusSuccess(int status, String used, String total, String progress) {
        // Status 0 shows the no-card text; any other status shows used of total.
        tvCapacity.setText(status == 0 ? getString(R.string.setting_sd_none) : getString(R.string.setting_sd_space, used, total));
    }

    @Override
    public void notifyQuerySDStatusFailed(String errorMsg) {
        tvCapacity.setText(errorMsg);
    }

    @Override
    public void notifyFormatCardResult(String errorMsg) {
        if ("SUCCESS".equals(errorMsg)) {
            // A successful format reloads the card info so the capacity line shows the new
            // figures.
            mPresenter.loadSDCardInfo(mDeviceId);
        } else {
            toast(errorMsg);
        }
    }

    @Override
    public void notifyGetLoopRecordingSuccess(boolean open) {
        // If setChecked calls the listener, the raised flag keeps it from sending the read value
        // back.
        mUpdating = true;
        switchLoopRecording.setChecked(open);
        mUpdating = false;
    }

    @Override
    public void notifyGetLoopRecordingFailed(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void notifySetLoopRecordingResult(String errorMsg) {
        // Success is silent; a failure is toasted and the switch is not moved back.
        if (!"SUCCESS".equals(errorMsg)) {
            toast(errorMsg);
        }
    }

    @Override
    public void notifyGetCloudInfoSuccess(DeviceCloudInfo deviceCloudInfo) {
        // isUsed true shows in use; false shows expired.
        tvCloudStatus.setText(deviceCloudInfo.isUsed() ? R.string.dev_cloud_in_use : R.string.dev_cloud_has_expired);
    }

    @Override
    public void notifyGetCloudInfoFailed(String errorMsg) {
        tvCloudStatus.setText(errorMsg);
    }

    @Override
    public void notifyGetUseOfSpaceSuccess(String used, String total, boolean changeBar) {
        // changeBar false shows the no-card text instead of the figures; this and
        // notifyQuerySDStatusSuccess write the same line, so the later one wins.
        tvCapacity.setText(changeBar ? getString(R.string.setting_sd_space, used, total) : getString(R.string.setting_sd_none));
    }

    @Override
    public void notifyGetUseOfSpaceFailed(String errorMsg) {
        tvCapacity.setText(errorMsg);
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
