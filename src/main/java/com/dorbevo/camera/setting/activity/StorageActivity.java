/*
 * Shows one camera's SD card and cloud service, and lets the user switch loop recording, format
 * the card and move on to cloud purchase. onCreate wires the views, then asks a
 * StoragePresenterImpl for card capacity, loop recording state and cloud state; the IStorageView
 * callbacks fill the labels and the switch. Two pairs of callbacks write the same status and space
 * labels, so whichever arrives last is what the user sees. A successful format reloads the card
 * info, and mUpdating keeps reported loop states from being sent back.
 */
package com.dorbevo.camera.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.cloud.bean.CloudDetailState;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.setting.presenter.IStoragePresenter;
import com.dorbevo.camera.setting.presenter.StoragePresenterImpl;
import com.dorbevo.camera.setting.view.IStorageView;
import com.velravik.sdk.platform.cache.DeviceCache;

/**
 * SD card of one camera: state and space, loop recording and formatting; its cloud service, whose
 * purchase button opens the cloud purchase page.
 */
public class StorageActivity extends BaseActivity implements IStorageView {
    private static final String EXTRA_DEVICE_ID = "device_id";

    private String mDeviceId;
    private TextView mStatus;
    private TextView mSpace;
    private TextView mCloud;
    private Switch mLoopRecord;
    /**
     * True only while a reported loop recording state is applied to the switch, so that the
     * switch's listener sends nothing.
     */
    private boolean mUpdating;
    private IStoragePresenter mPresenter;

    public static void toStorageActivity(Context context, String deviceId) {
        context.startActivity(new Intent(context, StorageActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_setting);
        mDeviceId = getCurrentIntent().getStringExtra(EXTRA_DEVICE_ID);
        mStatus = (TextView) findViewById(R.id.storageStatus);
        mSpace = (TextView) findViewById(R.id.storageSpace);
        mLoopRecord = (Switch) findViewById(R.id.storageLoopRecord);
        mCloud = (TextView) findViewById(R.id.storageCloud);
        mPresenter = new StoragePresenterImpl(this);
        mLoopRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mUpdating) {
                    mPresenter.setLoopRecordStatus(mDeviceId, isChecked);
                }
            }
        });
        findViewById(R.id.storageFormat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.formatSDCard(mDeviceId, 1);
            }
        });
        findViewById(R.id.storageBuyCloud).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase button in CloudIntroActivity appears only for a camera that has a
                // Dorbevo backend entry.
                CloudIntroActivity.toCloudIntroActivity(StorageActivity.this, mDeviceId);
            }
        });
        mPresenter.getSDCardCapacity(mDeviceId);
        mPresenter.getLoopRecordStatus(mDeviceId);
        // The device comes from the platform's DeviceCache and is null when the cache does not
        // hold this id.
        mPresenter.getCloudState(DeviceCache.getInstance().getDevice(mDeviceId));
    }

    /** used is the free space in GB, as the presenter hands it (free space clamped to the total) */
    @Override
    public void notifyQuerySDStatusSuccess(int status, String used, String total, String progress) {
        // Status 0 shows the no-card text; any other status shows the presenter's progress string
        // as the card state.
        mStatus.setText(getString(R.string.setting_sd_status, status == 0 ? getString(R.string.setting_sd_none) : progress));
        // The two values fill setting_sd_free's two arguments in order: for example, used "12" and
        // total "32".
        mSpace.setText(getString(R.string.setting_sd_free, used, total));
    }

    @Override
    public void notifyQuerySDStatusFailed(String errorMsg) {
        mStatus.setText(getString(R.string.setting_sd_status, errorMsg));
    }

    @Override
    public void notifyFormatCardResult(String errorMsg) {
        if ("SUCCESS".equals(errorMsg)) {
            // After a format the card info is reloaded through loadSDCardInfo, not through the
            // getSDCardCapacity used at start.
            mPresenter.loadSDCardInfo(mDeviceId);
        } else {
            toast(errorMsg);
        }
    }

    @Override
    public void notifyGetLoopRecordingSuccess(boolean open) {
        // setChecked calls the listener synchronously, so the flag has to surround the call.
        mUpdating = true;
        mLoopRecord.setChecked(open);
        mUpdating = false;
    }

    @Override
    public void notifyGetLoopRecordingFailed(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void notifySetLoopRecordingResult(String errorMsg) {
        // On failure the switch stays where the user put it, and only the error is shown.
        if (!"SUCCESS".equals(errorMsg)) {
            toast(errorMsg);
        }
    }

    @Override
    public void notifyGetCloudInfoSuccess(DeviceCloudInfo deviceCloudInfo) {
        CloudDetailState state = deviceCloudInfo.getCloudState();
        if (state == CloudDetailState.OPENED_NORMAL) {
            mCloud.setText(R.string.dev_cloud_in_use);
        } else if (state == CloudDetailState.NEAR_EXPIRE) {
            // Whole days left, rounded down by integer division. An expiry 2.5 days away is
            // 216000000 ms and shows as 2; less than one day left shows as 0.
            mCloud.setText(getString(R.string.near_expire,
                    (deviceCloudInfo.getCloudInfo().getExpireTime() - System.currentTimeMillis()) / 86400000L));
        } else if (state == CloudDetailState.HAS_EXPIRED) {
            mCloud.setText(R.string.dev_cloud_has_expired);
        } else {
            // Any other state, null included, is shown as not opened.
            mCloud.setText(R.string.dev_not_yet_open_cloud);
        }
    }

    @Override
    public void notifyGetCloudInfoFailed(String errorMsg) {
        mCloud.setText(errorMsg);
    }

    @Override
    public void notifyGetUseOfSpaceSuccess(String used, String total, boolean changeBar) {
        mSpace.setText(getString(R.string.setting_sd_free, used, total));
        // changeBar true shows the status as "OK"; false shows the no-card text.
        mStatus.setText(getString(R.string.setting_sd_status, changeBar ? "OK" : getString(R.string.setting_sd_none)));
    }

    @Override
    public void notifyGetUseOfSpaceFailed(String errorMsg) {
        mStatus.setText(getString(R.string.setting_sd_status, errorMsg));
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
