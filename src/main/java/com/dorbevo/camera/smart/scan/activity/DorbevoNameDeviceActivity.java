/*
 * Lets the user pick a name for a camera that has just been bound. Tapping a room label, or coming
 * back from the rename screen with a custom name, sends that name through the presenter while a
 * loading spinner shows. The presenter's answer either shows a failure toast and leaves the user
 * here to try again, or opens the home screen and closes this one. The device id comes from the
 * intent extra that the static starter sets.
 */
package com.dorbevo.camera.smart.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.device.activity.HomeActivity;
import com.dorbevo.camera.scan.activity.RenameDeviceActivity;
import com.dorbevo.camera.smart.scan.presenter.DorbevoNameDevicePresenter;
import com.dorbevo.camera.smart.scan.presenter.IDorbevoNameDevicePresenter;
import com.dorbevo.camera.smart.scan.view.IDorbevoNameDeviceView;
import com.dorbevo.camera.util.ToastUtil;

/**
 * Names a camera that bound itself on the Dorbevo backend (room names or a custom one), then
 * returns to the list.
 */
public class DorbevoNameDeviceActivity extends BaseActivity implements IDorbevoNameDeviceView {
    /**
     * Request code of the custom-name screen; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CUSTOM_NAME = 1;

    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvFrontDoor;
    TextView tvOffice;
    TextView tvLivingRoom;
    TextView tvGarage;
    TextView tvBabyRoom;
    TextView tvKitchen;
    TextView tvBackyard;
    TextView tvCustomize;

    private IDorbevoNameDevicePresenter mNamePresenter;
    private String mDeviceId;

    public static void toDorbevoNameDeviceActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DorbevoNameDeviceActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_device);
        ButterKnife.bind(this);
        // Read once here; every later updateName passes it to the presenter unchanged.
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        tvTitle.setText(R.string.add_camera_name_your_camera);
        mNamePresenter = new DorbevoNameDevicePresenter(this);
    }

    /**
     * Any click bound to this method just closes the screen without naming the camera.
     */
    public void onViewClicked(View v) {
        finish();
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger lift acts; returning true on down and move consumes the gesture, so a
        // tap names the camera once.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (v.getId() == R.id.tvCustomize) {
            // Custom opens the rename screen with an empty starting name and waits for its result.
            RenameDeviceActivity.toRenameDeviceActivity(this, "", null, REQUEST_CUSTOM_NAME);
        } else {
            // Any other touched view is taken as a room label, so it must be a TextView; its shown
            // text becomes the name.
            updateName(((TextView) v).getText().toString());
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the room screen hands back "" when left by its back arrow: the camera keeps its name
        if (requestCode == REQUEST_CUSTOM_NAME && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("INTENT_KEY_DEVICE_NAME"))) {
            updateName(data.getStringExtra("INTENT_KEY_DEVICE_NAME"));
        }
    }

    private void updateName(String name) {
        // The spinner stays up until notifyUpdateDeviceNameState hides it, on success and on
        // failure alike.
        showLoading();
        mNamePresenter.updateDeviceName(mDeviceId, name);
    }

    /** did is the camera whose name was saved, null when it was not. */
    @Override
    public void notifyUpdateDeviceNameState(String did) {
        hideLoading();
        if (did == null) {
            ToastUtil.showToast(this, R.string.rename_failed);
            return;
        }
        // Success leaves the add flow for the home screen, and finish drops this screen from the
        // back stack.
        HomeActivity.toHomeActivity(this);
        finish();
    }
}
