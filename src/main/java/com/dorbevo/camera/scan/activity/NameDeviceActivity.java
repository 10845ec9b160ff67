/*
 * onCreate asks AddDevicePresenterImpl to check the device id, and the status callbacks decide
 * what happens next. A device that can be added is bound with addDevice. A successful bind, or a
 * device this account already holds, sets mAdded, which unlocks the name buttons. A preset name is
 * renamed through RenamePresenterImpl, while Customize opens RenameDeviceActivity and its name
 * comes back in onActivityResult. A successful rename opens HomeActivity and closes this screen.
 */
package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.device.activity.HomeActivity;
import com.dorbevo.camera.scan.presenter.AddDevicePresenterImpl;
import com.dorbevo.camera.scan.presenter.IAddDevicePresenter;
import com.dorbevo.camera.scan.view.IAddDeviceView;
import com.dorbevo.camera.setting.presenter.IRenamePresenter;
import com.dorbevo.camera.setting.presenter.RenamePresenterImpl;
import com.dorbevo.camera.setting.view.IRenameView;
import com.dorbevo.camera.util.ToastUtil;

/**
 * Binds the found camera to the account, then lets the user give it a name and returns home.
 */
public class NameDeviceActivity extends BaseActivity implements IAddDeviceView, IRenameView, View.OnClickListener {
    /**
     * Matched in onActivityResult so that only the custom-name screen's result triggers a rename.
     */
    private static final int REQUEST_CUSTOM_NAME = 1;
    /**
     * Each id gets this activity as its click listener. Every entry except tvCustomize must be a
     * TextView, because its text is cast and sent as the name.
     */
    private static final int[] NAME_IDS = {R.id.tvFrontDoor, R.id.tvOffice, R.id.tvLivingRoom, R.id.tvGarage,
            R.id.tvBabyRoom, R.id.tvKitchen, R.id.tvBackyard, R.id.tvCustomize};

    private IAddDevicePresenter mAddDevicePresenter;
    private IRenamePresenter mRenamePresenter;
    private String mDeviceId;
    private String mModel;
    /**
     * Stays false until binding succeeds or the check finds this account already holds the device.
     * While it is false, name taps only show the pairing toast.
     */
    private boolean mAdded;

    public static void toNameDeviceActivity(Context context, String deviceId, String model) {
        Intent intent = new Intent(context, NameDeviceActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("IPC_MODEL", model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_device);
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mModel = getCurrentIntent().getStringExtra("IPC_MODEL");
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.add_camera_name_your_camera);
        findViewById(R.id.ivLeft).setOnClickListener(this);
        for (int id : NAME_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        mAddDevicePresenter = new AddDevicePresenterImpl(this);
        mRenamePresenter = new RenamePresenterImpl(this);
        // Starts the check at once, so the name buttons stay locked until a callback sets mAdded.
        mAddDevicePresenter.checkDevStatus(mDeviceId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivLeft) {
            finish();
        } else if (!mAdded) {
            // Keeps a rename from being sent for a device the account does not yet hold.
            ToastUtil.showToast(this, R.string.add_camera_paring);
        } else if (v.getId() == R.id.tvCustomize) {
            RenameDeviceActivity.toRenameDeviceActivity(this, "", mModel, REQUEST_CUSTOM_NAME);
        } else {
            // The preset's shown label becomes the new name; for example, tapping tvKitchen sends
            // its label.
            mRenamePresenter.rename(mDeviceId, ((TextView) v).getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the room screen hands back "" when left by its back arrow: the camera keeps its name
        if (requestCode == REQUEST_CUSTOM_NAME && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("INTENT_KEY_DEVICE_NAME"))) {
            // Renames only for this request code with RESULT_OK and a non-empty name. Otherwise
            // the screen stays and waits for another choice.
            mRenamePresenter.rename(mDeviceId, data.getStringExtra("INTENT_KEY_DEVICE_NAME"));
        }
    }

    @Override
    public void onDeviceIdIllegal(String deviceId) {
        // The device id itself is shown as the toast text; showFailed uses the generic failure
        // text only when the id is null.
        showFailed(deviceId);
    }

    @Override
    public void onDeviceCanAdd(String deviceId) {
        // Binds with the stored id rather than the callback's argument, and the second argument is
        // passed empty.
        mAddDevicePresenter.addDevice(mDeviceId, "");
    }

    @Override
    public void onDeviceAddedByMyself() {
        mAdded = true;
    }

    @Override
    public void onDeviceAddedByOther(String deviceId, String ownerId) {
        // Puts the owner id into the message, then closes the screen.
        showFailed(getString(R.string.add_device_added_by_other, ownerId));
    }

    @Override
    public void onDeviceOffline(String deviceId) {
        showFailed(deviceId);
    }

    @Override
    public void onDeviceStatusCheckFailed(String errorMsg) {
        showFailed(errorMsg);
    }

    @Override
    public void onAddDevSuccess() {
        mAdded = true;
    }

    @Override
    public void onAddDevFailed(String errorMsg) {
        showFailed(errorMsg);
    }

    /**
     * Not used by this screen; left empty to meet the view interfaces.
     */
    @Override
    public void onGetDeviceOpenStateResult(String deviceId, boolean isOpped) {
    }

    @Override
    public void onShowAlias(String alias) {
    }

    @Override
    public void onRenameResult(String errorMsg) {
        // RenamePresenterImpl reports success as "SUCCESS", else the text to show
        if (!"SUCCESS".equals(errorMsg)) {
            ToastUtil.showToast(this, errorMsg);
            return;
        }
        // Home is opened before finish, so the add flow ends on the home screen.
        HomeActivity.toHomeActivity(this);
        finish();
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    /**
     * Each failed check or bind ends here: a toast, using the generic text when msg is null, and
     * then the screen closes. A failed rename does not come here; it only toasts.
     */
    private void showFailed(String msg) {
        ToastUtil.showToast(this, msg == null ? getString(R.string.add_camera_connected_failed) : msg);
        finish();
    }
}
