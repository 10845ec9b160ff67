package com.dorbevo.camera.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.device.presenter.AddPersonPresenterImpl;
import com.dorbevo.camera.device.presenter.IAddPersonPresenter;
import com.dorbevo.camera.device.view.IAddPersonView;
import com.dorbevo.camera.util.ToastUtil;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares a camera with another account and lists the accounts it is shared with; a tap on
 * "Remove" takes the share back.
 */
public class CameraShareActivity extends BaseActivity implements IAddPersonView {

    private static final String KEY_DEVICE_ID = "INTENT_KEY_DEVICE_ID";

    private String mDeviceId;
    private IAddPersonPresenter mPresenter;
    private LinearLayout mContainerSharedUsers;
    private EditText mEtAccount;
    private String mNewSharer;
    private final List<String> mSharers = new ArrayList<>();

    public static void toCameraShareActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, CameraShareActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_share);
        mDeviceId = getCurrentIntent().getStringExtra(KEY_DEVICE_ID);
        mContainerSharedUsers = findViewById(R.id.containerSharedUsers);
        mEtAccount = findViewById(R.id.etShareAccount);
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNewSharer = mEtAccount.getText().toString().trim();
                if (!mNewSharer.isEmpty()) {
                    mPresenter.checkUser(mUserAccount, mNewSharer, mSharers);
                }
            }
        });
        mPresenter = new AddPersonPresenterImpl(this);
        mPresenter.getDeviceSharedUserList();
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public void onShowUserNotExisted(String shareMsg) {
        ToastUtil.showToast(this, shareMsg);
    }

    @Override
    public void onShowUserIsYourself(String shareMsg) {
        ToastUtil.showToast(this, shareMsg);
    }

    @Override
    public void onUserIsNewSharer(String shareMsg) {
        mPresenter.shareDevice(mDeviceId, mNewSharer);
    }

    @Override
    public void onUserIsYourSharer(String shareMsg) {
        ToastUtil.showToast(this, shareMsg);
    }

    @Override
    public void onGetShareToUsersError(String shareMsg) {
        ToastUtil.showToast(this, shareMsg);
    }

    @Override
    public void onShowShareToUsers(List<ListDeviceSharerResult.DeviceSharedUserInfo> infoList) {
        mSharers.clear();
        mContainerSharedUsers.removeAllViews();
        if (infoList == null) return;
        for (ListDeviceSharerResult.DeviceSharedUserInfo info : infoList) {
            final String account = info.getUserAccount();
            mSharers.add(account);
            TextView row = new TextView(this);
            row.setText(account + "  " + getString(R.string.device_share_remove));
            row.setPadding(0, 16, 0, 16);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.cancelShareDevice(mDeviceId, account);
                }
            });
            mContainerSharedUsers.addView(row);
        }
    }

    @Override
    public void notifyDeleteSharedResult(String deviceId) {
        mPresenter.getDeviceSharedUserList();
    }

    @Override
    public void onShareDevSuccess(String value) {
        ToastUtil.showToast(this, getString(R.string.device_share_done, mNewSharer));
        mEtAccount.setText("");
        mPresenter.getDeviceSharedUserList();
    }

    @Override
    public void onShareDevFailed(String value) {
        ToastUtil.showToast(this, value);
    }
}
