/*
 * Shows one account that cameras are shared with and offers two actions. One opens the share
 * screen with the account and the device ids this screen was started with; the other removes every
 * share with the account through the presenter. The presenter's answer arrives in
 * notifyDeleteSharedResult, which closes the screen with RESULT_OK on success.
 */
package com.dorbevo.camera.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.device.presenter.IPersonPermissionPresenter;
import com.dorbevo.camera.device.presenter.PersonPermissionPresenterImpl;
import com.dorbevo.camera.device.view.IPersonPermissionView;
import com.dorbevo.camera.util.ToastUtil;

import java.util.ArrayList;

/**
 * One account the user shares cameras with: opens the cameras shared with it, or stops sharing
 * all of them with it.
 */
public class PersonPermissionActivity extends BaseActivity implements IPersonPermissionView {

    /**
     * Package-private extra keys for the account and the ids of its shared devices.
     */
    static final String KEY_ACCOUNT = "INTENT_KEY_ACCOUNT";
    static final String KEY_DEVICE_IDS = "INTENT_KEY_DEVICE_IDS";

    private IPersonPermissionPresenter mPresenter;

    /**
     * Started for a result, so the caller learns through RESULT_OK that the shares were removed.
     */
    public static void toPersonPermissionActivity(Activity activity, String account, ArrayList<String> deviceIds, int requestCode) {
        Intent intent = new Intent(activity, PersonPermissionActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putStringArrayListExtra(KEY_DEVICE_IDS, deviceIds);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_permission);
        final String account = getCurrentIntent().getStringExtra(KEY_ACCOUNT);
        ((TextView) findViewById(R.id.tvPermissionAccount)).setText(account);
        mPresenter = new PersonPermissionPresenterImpl(this);
        findViewById(R.id.btnPermissionDevices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device id list is read from the intent on each click rather than being kept
                // in a field.
                ShareDeviceActivity.toShareDeviceActivity(PersonPermissionActivity.this, account,
                        getCurrentIntent().getStringArrayListExtra(KEY_DEVICE_IDS));
            }
        });
        findViewById(R.id.btnPermissionDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view stays up until notifyDeleteSharedResult hides it.
                showLoading();
                mPresenter.deleteDeviceShared(account);
            }
        });
    }

    @Override
    public void notifyDeleteSharedResult(String value) {
        hideLoading();
        // Only the exact string SUCCESS counts as success; any other value is shown as a toast and
        // the screen stays open.
        if ("SUCCESS".equals(value)) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showToast(this, value);
        }
    }
}
