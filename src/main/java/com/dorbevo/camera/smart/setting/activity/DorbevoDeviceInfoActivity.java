/*
 * Shows one camera's details and drives its firmware upgrade through DorbevoDeviceInfoPresenter.
 * onCreate shows the id from the intent and asks the presenter for the infos and the firmware
 * version, and each callback fills its own line. Tapping the firmware row or its state either
 * starts the upgrade offered by the last successful update check, kept in mUpdate, or runs a new
 * check. Status callbacks stop the presenter's polling once the upgrade ends, and a rename reloads
 * the infos whatever its result.
 */
package com.dorbevo.camera.smart.setting.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.setting.view.ICamInfoView;
import com.dorbevo.camera.smart.setting.presenter.DorbevoDeviceInfoPresenter;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.constant.ApiConstant;
import com.dorbevo.network.base.bean.entity.DeviceUpdateStatusResult;
import com.dorbevo.network.base.bean.entity.UpdateVersionResult;

import butterknife.ButterKnife;

/**
 * Device information of a Dorbevo camera: name (tap to rename), owner, model, id, IP, MAC, firmware
 * and its upgrade (tap to check, or to take the newer firmware the backend offers).
 */
public class DorbevoDeviceInfoActivity extends BaseActivity implements ICamInfoView {
    private static final String EXTRA_DEVICE_ID = "device_id";

    TextView tvTitle;
    ImageView ivRight;
    TextView tvOwner;
    TextView tvModel;
    TextView tvDeviceId;
    TextView tvIp;
    TextView tvMac;
    ConstraintLayout containerFirmware;
    TextView tvCameraAlias;
    TextView tvFwVersion;
    TextView tvUpdateState;

    private String mDeviceId;
    /** The newer firmware the backend offers the camera, if any. */
    private UpdateVersionResult mUpdate;
    private DorbevoDeviceInfoPresenter mPresenter;

    /**
     * Only the device id goes into the intent.
     */
    public static void toDorbevoDeviceInfoActivity(Context context, String deviceId, int type) {
        context.startActivity(new Intent(context, DorbevoDeviceInfoActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbevo_device_info);
        ButterKnife.bind(this);
        mDeviceId = getCurrentIntent().getStringExtra(EXTRA_DEVICE_ID);
        tvDeviceId.setText(mDeviceId);
        // Shown until a check result or an upgrade status replaces it.
        tvUpdateState.setText(R.string.setting_check_upgrade);
        mPresenter = new DorbevoDeviceInfoPresenter(this);
        // Infos and firmware version are two separate requests, each answered through its own
        // callbacks.
        mPresenter.loadInfos(mDeviceId);
        mPresenter.loadFirmwareVersion(mDeviceId);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.containerName:
                // The dialog's field starts with the name now shown, so OK without edits sends the
                // same name again.
                final EditText name = new EditText(this);
                name.setText(tvCameraAlias.getText());
                new AlertDialog.Builder(this).setView(name)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String alias = name.getText().toString().trim();
                                // A name that is empty after trimming is dropped and the dialog
                                // just closes.
                                if (!TextUtils.isEmpty(alias)) {
                                    mPresenter.rename(mDeviceId, alias);
                                }
                            }
                        }).show();
                break;
            case R.id.containerFirmware:
            case R.id.tvUpdateState:
                // With an offer in hand the tap starts the upgrade to it; mUpdate is cleared so
                // the next tap checks again instead of starting a second upgrade.
                if (mUpdate != null) {
                    mPresenter.startUpdateDevice(mDeviceId, mUpdate.getVersion(), mUpdate.getUrl(), mUpdate.getDescription());
                    mUpdate = null;
                } else {
                    mPresenter.loadFirmwareVersion(mDeviceId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetDeviceId(String uid, String alias, Device device) {
        // The alias and the MAC come from this callback; uid is not shown, as the id line was set
        // in onCreate.
        tvCameraAlias.setText(alias);
        tvMac.setText(device.getMac());
    }

    @Override
    public void onGetOwner(String owner) {
        tvOwner.setText(owner);
    }

    @Override
    public void onGetIP(String ip) {
        tvIp.setText(ip);
    }

    /** The backend names no producer of a Dorbevo camera; the screen has no line for one. */
    @Override
    public void onGetProducer(String producer) {
    }

    @Override
    public void onGetProductType(String productType) {
        // Product type and model both write the model line, so whichever callback arrives last
        // decides what it shows.
        tvModel.setText(productType);
    }

    @Override
    public void notifyGetModelSuccess(String model) {
        tvModel.setText(model);
    }

    @Override
    public void notifyGetModelFailed(String errorMsg) {
        // On failure the model line shows the error text itself.
        tvModel.setText(errorMsg);
    }

    @Override
    public void onFirmwareInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo newDevFirmwaveInfo) {
        // The firmware objects are not read; the version is fetched again through the presenter.
        mPresenter.loadFirmwareVersion(mDeviceId);
    }

    @Override
    public void onGetDeviceFirmwareVersion(String deviceId, String currentVersion, String latestVersion, boolean needUpgrade, String changeLog) {
        // The line shows the current and the latest version through one formatted string resource.
        tvFwVersion.setText(getString(R.string.setting_firmware, currentVersion, latestVersion));
    }

    @Override
    public void onLoadDorbevoDeviceUpdateInfoSuccess(UpdateVersionResult result) {
        // Kept for the next tap on the firmware row, which then starts this upgrade.
        mUpdate = result;
        tvUpdateState.setText(getString(R.string.setting_upgrade_to, result.getVersion()));
    }

    @Override
    public void onLoadDorbevoDeviceUpdateInfoFailed(String errorMsg) {
        tvUpdateState.setText(errorMsg);
    }

    @Override
    public void onLoadDorbevoDeviceUpdateInfoEnd(BaseResponse<UpdateVersionResult> response) {
        // Only the DANA_DEVICE_UPDATED code switches the label to latest; any other code leaves it
        // as the previous callback set it.
        if (response.getCode() == StateCode.DANA_DEVICE_UPDATED.code) {
            tvUpdateState.setText(R.string.setting_firmware_latest);
        }
    }

    @Override
    public void onQueryDorbevoDeviceUpdateStatusSuccess(DeviceUpdateStatusResult result) {
        // Polling ends with the upgrade: done shows the installed version, failed says so.
        if (result.getType() == ApiConstant.DEVICE_UPDATE_TYPE_UPDATE_SUCCESS) {
            mPresenter.stopQueryDorbevoDeviceUpdateState();
            mPresenter.loadFirmwareVersion(mDeviceId);
        } else if (result.getType() == ApiConstant.DEVICE_UPDATE_TYPE_UPDATE_FAILED) {
            mPresenter.stopQueryDorbevoDeviceUpdateState();
            // The failure text is formatted with the device id.
            tvUpdateState.setText(getString(R.string.push_update_failed, mDeviceId));
        } else if (result.getType() != ApiConstant.DEVICE_UPDATE_TYPE_NORMAL) {
            tvUpdateState.setText(R.string.setting_upgrade_started);
        }
    }

    @Override
    public void onQueryDorbevoDeviceUpdateStatusFailed(String errorMsg) {
        tvUpdateState.setText(errorMsg);
    }

    /** The name is read back; a new one also reloads the device list, which shows it. */
    @Override
    public void notifySetCameraAliasResult(String errorMsg) {
        // Success is the literal SUCCESS; the broadcast carries the device id under
        // INTENT_KEY_DEVICE_ID.
        if ("SUCCESS".equals(errorMsg)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("BROADCAST.KEY.UPDATE.CAMERA").putExtra("INTENT_KEY_DEVICE_ID", mDeviceId));
        } else {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
        // Runs after either outcome, so the alias line is refilled from the presenter even when
        // the rename failed.
        mPresenter.loadInfos(mDeviceId);
    }

    @Override
    public void notifyStartDorbevoUpdateState(String errorMsg) {
        if ("SUCCESS".equals(errorMsg)) {
            // A failed start shows a fixed network error string rather than the message it got.
            tvUpdateState.setText(R.string.setting_upgrade_started);
        } else {
            tvUpdateState.setText(R.string.network_error0);
        }
    }

    @Override
    public void notifySendUpdateCmdState(String errorMsg) {
        // The message is shown as it came.
        tvUpdateState.setText(errorMsg);
    }
}
