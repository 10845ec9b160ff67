package com.dorbevo.camera.smart.setting.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorbevo.camera.setting.presenter.CamInfoPresenterImpl;
import com.dorbevo.camera.setting.presenter.ICamInfoPresenter;
import com.dorbevo.camera.setting.view.ICamInfoView;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.constant.ApiConstant;
import com.dorbevo.network.base.bean.entity.DeviceUpdateStatusResult;
import com.dorbevo.network.base.bean.entity.UpdateVersionResult;

import java.util.Locale;
import java.util.TimeZone;

import butterknife.ButterKnife;

/**
 * Device information of a camera: name (tap to rename), owner, model, id, address, firmware and
 * its upgrade.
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
    private boolean mNeedUpgrade;
    private ICamInfoPresenter mPresenter;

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
        tvUpdateState.setText(R.string.setting_check_upgrade);
        mPresenter = new CamInfoPresenterImpl(this);
        mPresenter.loadInfos(mDeviceId);
        mPresenter.loadFirmwareVersion(mDeviceId);
    }

    @Override
    protected void onDestroy() {
        mPresenter.cancelUpdateCheck();
        mPresenter.stopQueryDorbevoDeviceUpdateState();
        super.onDestroy();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.containerName:
                final EditText name = new EditText(this);
                name.setText(tvCameraAlias.getText());
                new AlertDialog.Builder(this).setView(name)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String alias = name.getText().toString().trim();
                                if (!TextUtils.isEmpty(alias)) {
                                    tvCameraAlias.setText(alias);
                                    mPresenter.rename(mDeviceId, alias);
                                }
                            }
                        }).show();
                break;
            case R.id.containerFirmware:
            case R.id.tvUpdateState:
                if (mNeedUpgrade) {
                    mPresenter.startUpdateDorbevo(mDeviceId, mUserAccount, TimeZone.getDefault().getID(), Locale.getDefault().getCountry());
                } else {
                    mPresenter.startUpdateCheck(mDeviceId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetDeviceId(String uid, String alias, Device device) {
        tvCameraAlias.setText(alias);
    }

    @Override
    public void onGetOwner(String owner) {
        tvOwner.setText(owner);
    }

    @Override
    public void onGetIP(String ip) {
        tvIp.setText(ip);
    }

    @Override
    public void onGetProducer(String producer) {
    }

    @Override
    public void onGetProductType(String productType) {
        tvModel.setText(productType);
    }

    @Override
    public void notifyGetModelSuccess(String model) {
        tvModel.setText(model);
    }

    @Override
    public void notifyGetModelFailed(String errorMsg) {
    }

    @Override
    public void onFirmwareInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo newDevFirmwaveInfo) {
        mPresenter.loadFirmwareVersion(mDeviceId);
    }

    @Override
    public void onGetDeviceFirmwareVersion(String deviceId, String currentVersion, String latestVersion, boolean needUpgrade, String changeLog) {
        mNeedUpgrade = needUpgrade;
        tvFwVersion.setText(getString(R.string.setting_firmware, currentVersion, latestVersion));
    }

    @Override
    public void onLoadDorbevoDeviceUpdateInfoSuccess(UpdateVersionResult result) {
    }

    @Override
    public void onLoadDorbevoDeviceUpdateInfoFailed(String errorMsg) {
    }

    @Override
    public void onLoadDorbevoDeviceUpdateInfoEnd(BaseResponse<UpdateVersionResult> response) {
    }

    @Override
    public void onQueryDorbevoDeviceUpdateStatusSuccess(DeviceUpdateStatusResult result) {
        // Polling ends with the upgrade: done shows the installed version, failed says so.
        if (result.getType() == ApiConstant.DEVICE_UPDATE_TYPE_UPDATE_SUCCESS) {
            mPresenter.stopQueryDorbevoDeviceUpdateState();
            mPresenter.loadFirmwareVersion(mDeviceId);
        } else if (result.getType() == ApiConstant.DEVICE_UPDATE_TYPE_UPDATE_FAILED) {
            mPresenter.stopQueryDorbevoDeviceUpdateState();
            tvUpdateState.setText(getString(R.string.push_update_failed, mDeviceId));
        }
    }

    @Override
    public void onQueryDorbevoDeviceUpdateStatusFailed(String errorMsg) {
        tvUpdateState.setText(errorMsg);
    }

    @Override
    public void notifySetCameraAliasResult(String errorMsg) {
        if (!"SUCCESS".equals(errorMsg)) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifyStartDorbevoUpdateState(String errorMsg) {
        if ("SUCCESS".equals(errorMsg)) {
            tvUpdateState.setText(R.string.setting_upgrade_started);
        } else {
            tvUpdateState.setText(R.string.network_error0);
        }
    }

    @Override
    public void notifySendUpdateCmdState(String errorMsg) {
        tvUpdateState.setText(R.string.network_error0);
    }
}
