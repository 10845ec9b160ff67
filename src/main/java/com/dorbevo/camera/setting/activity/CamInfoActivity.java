/*
 * Shows one camera's details and firmware state, and drives its rename and firmware upgrade
 * through a CamInfoPresenterImpl whose ICamInfoView callbacks fill the screen. The device id comes
 * from the starting intent and goes into every presenter call. Each detail callback appends one
 * line to mDetails in the order the callbacks arrive. The upgrade button runs an update check
 * until onGetDeviceFirmwareVersion sets mNeedUpgrade, and then starts the upgrade. Status polling
 * results end either in a firmware reload or in a failure toast.
 */
package com.dorbevo.camera.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Device information of one camera: name (renamable), owner, address, maker, model and firmware,
 * with the firmware upgrade check and upgrade.
 */
public class CamInfoActivity extends BaseActivity implements ICamInfoView {
    private static final String EXTRA_DEVICE_ID = "device_id";

    private String mDeviceId;
    private EditText mName;
    private TextView mDetails;
    private TextView mFirmware;
    private Button mUpgrade;
    /**
     * Stays false until onGetDeviceFirmwareVersion reports that an upgrade is needed; it decides
     * whether the upgrade button checks or upgrades.
     */
    private boolean mNeedUpgrade;
    private ICamInfoPresenter mPresenter;

    public static void toCamInfoActivity(Context context, String deviceId, int channel, int type) {
        context.startActivity(new Intent(context, CamInfoActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cam_info);
        mDeviceId = getCurrentIntent().getStringExtra(EXTRA_DEVICE_ID);
        mName = (EditText) findViewById(R.id.camInfoName);
        mDetails = (TextView) findViewById(R.id.camInfoDetails);
        mFirmware = (TextView) findViewById(R.id.camInfoFirmware);
        mUpgrade = (Button) findViewById(R.id.camInfoUpgrade);
        mPresenter = new CamInfoPresenterImpl(this);
        findViewById(R.id.camInfoRename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so a name made only of spaces counts as empty and sends
                // nothing.
                String name = mName.getText().toString().trim();
                if (!name.isEmpty()) {
                    mPresenter.rename(mDeviceId, name);
                }
            }
        });
        mUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNeedUpgrade) {
                    // mUserAccount comes from BaseActivity; the phone's time zone id and country
                    // code go out with the upgrade request.
                    mPresenter.startUpdateDorbevo(mDeviceId, mUserAccount, TimeZone.getDefault().getID(), Locale.getDefault().getCountry());
                } else {
                    mPresenter.startUpdateCheck(mDeviceId);
                }
            }
        });
        // Details and firmware are requested separately, and each fills its own view.
        mPresenter.loadInfos(mDeviceId);
        mPresenter.loadFirmwareVersion(mDeviceId);
    }

    @Override
    protected void onDestroy() {
        // Both are stopped here, before super.onDestroy, whether or not they were ever started.
        mPresenter.cancelUpdateCheck();
        mPresenter.stopQueryDorbevoDeviceUpdateState();
        super.onDestroy();
    }

    private void addDetail(String detail) {
        // A null value is skipped, so a missing field leaves no blank line; every other value gets
        // its own line.
        if (detail != null) {
            mDetails.append(detail + "\n");
        }
    }

    @Override
    public void onGetDeviceId(String uid, String alias, Device device) {
        // The alias goes into the editable name field so it can be changed in place; the uid is
        // appended like any other detail.
        mName.setText(alias);
        addDetail(uid);
    }

    @Override
    public void onGetOwner(String owner) {
        addDetail(owner);
    }

    @Override
    public void onGetIP(String ip) {
        addDetail(ip);
    }

    @Override
    public void onGetProducer(String producer) {
        addDetail(producer);
    }

    @Override
    public void onGetProductType(String productType) {
        addDetail(productType);
    }

    @Override
    public void notifyGetModelSuccess(String model) {
        addDetail(model);
    }

    @Override
    public void notifyGetModelFailed(String errorMsg) {
    }

    @Override
    public void onFirmwareInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo newDevFirmwaveInfo) {
        // The firmware line is not built from these objects. The version is requested again and
        // shown by onGetDeviceFirmwareVersion.
        mPresenter.loadFirmwareVersion(mDeviceId);
    }

    @Override
    public void onGetDeviceFirmwareVersion(String deviceId, String currentVersion, String latestVersion, boolean needUpgrade, String changeLog) {
        mNeedUpgrade = needUpgrade;
        // The current and latest versions fill the two arguments of setting_firmware. The new
        // mNeedUpgrade value changes what the next button tap does.
        mFirmware.setText(getString(R.string.setting_firmware, currentVersion, latestVersion));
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
            // Polling stops before the version reload; the reload then sets mNeedUpgrade from the
            // newly installed firmware.
            mPresenter.stopQueryDorbevoDeviceUpdateState();
            mPresenter.loadFirmwareVersion(mDeviceId);
        } else if (result.getType() == ApiConstant.DEVICE_UPDATE_TYPE_UPDATE_FAILED) {
            mPresenter.stopQueryDorbevoDeviceUpdateState();
            toast(getString(R.string.push_update_failed, mDeviceId));
        }
    }

    @Override
    public void onQueryDorbevoDeviceUpdateStatusFailed(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void notifySetCameraAliasResult(String errorMsg) {
        // On success the toast shows the text now in the name field, which is the name just sent
        // unless the user has edited it since.
        toast("SUCCESS".equals(errorMsg) ? mName.getText().toString() : errorMsg);
    }

    @Override
    public void notifyStartDorbevoUpdateState(String errorMsg) {
        if ("SUCCESS".equals(errorMsg)) {
            toast(getString(R.string.setting_upgrade_started));
        } else {
            // Any result other than "SUCCESS" shows the generic network error, not the text that
            // came back.
            toast(getString(R.string.network_error0));
        }
    }

    @Override
    public void notifySendUpdateCmdState(String errorMsg) {
        // Whatever errorMsg holds, the generic network error is shown.
        toast(getString(R.string.network_error0));
    }

    private void toast(String msg) {
        // A null message, or one that arrives while the activity is finishing, is dropped.
        if (msg != null && !isFinishing()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
