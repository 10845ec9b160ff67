/*
 * A Share click runs checkUser against the current sharer list, and one of the onShowUser or
 * onUserIs callbacks answers. shareDevice follows only for a new sharer, and onShareDevSuccess
 * then reloads the list. The list comes from getDeviceSharedUserList and is loaded on create,
 * after a share, after notifyDeleteSharedResult and on return from the permission screen. mSharers
 * mirrors the rows shown. A second presenter is also created with this screen as its view.
 */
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
import com.dorbevo.camera.device.presenter.AddSharedUserPresenterImpl;
import com.dorbevo.camera.device.presenter.IAddPersonPresenter;
import com.dorbevo.camera.device.presenter.IAddSharedUserPresenter;
import com.dorbevo.camera.device.view.IAddPersonView;
import com.dorbevo.camera.device.view.IAddSharedUserView;
import com.dorbevo.camera.util.ToastUtil;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares a camera with another account and lists the accounts the user shares with; a tap on one
 * opens that account's permission screen.
 */
public class CameraShareActivity extends BaseActivity implements IAddPersonView, IAddSharedUserView {

    /**
     * Extra key for the camera's id; the prefilled account travels under
     * PersonPermissionActivity.KEY_ACCOUNT instead.
     */
    private static final String KEY_DEVICE_ID = "INTENT_KEY_DEVICE_ID";
    /**
     * Request code that onActivityResult matches to reload the list, whatever result code the
     * permission screen returns.
     */
    private static final int REQUEST_PERMISSION = 1;

    private String mDeviceId;
    private IAddPersonPresenter mPresenter;
    private IAddSharedUserPresenter mAddSharedUserPresenter;
    private LinearLayout mContainerSharedUsers;
    private EditText mEtAccount;
    /**
     * The account typed at the last Share click, kept for the callbacks that come later and for
     * the success toast.
     */
    private String mNewSharer;
    /**
     * The accounts currently listed for this camera, passed to checkUser with each check.
     */
    private final List<String> mSharers = new ArrayList<>();

    public static void toCameraShareActivity(Context context, String deviceId) {
        // A null account leaves the account field empty.
        toCameraShareActivity(context, deviceId, null);
    }

    /** Opens the share screen of a camera with the account to share with already filled in. */
    public static void toCameraShareActivity(Context context, String deviceId, String account) {
        Intent intent = new Intent(context, CameraShareActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(PersonPermissionActivity.KEY_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_share);
        mDeviceId = getCurrentIntent().getStringExtra(KEY_DEVICE_ID);
        mContainerSharedUsers = findViewById(R.id.containerSharedUsers);
        mEtAccount = findViewById(R.id.etShareAccount);
        mEtAccount.setText(getCurrentIntent().getStringExtra(PersonPermissionActivity.KEY_ACCOUNT));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so an entry of only spaces counts as empty and no request
                // is made.
                mNewSharer = mEtAccount.getText().toString().trim();
                if (mNewSharer.isEmpty()) {
                    ToastUtil.showToast(CameraShareActivity.this, getString(R.string.device_share_empty));
                } else {
                    // Also passes the signed-in account read by BaseActivity, and the sharer list
                    // as it was last loaded.
                    mPresenter.checkUser(mUserAccount, mNewSharer, mSharers);
                }
            }
        });
        // The presenters are created before the first list load. The Share button can only be
        // tapped after onCreate returns, so mPresenter is set by then.
        mPresenter = new AddPersonPresenterImpl(this);
        mAddSharedUserPresenter = new AddSharedUserPresenterImpl(this);
        // First load of the list; its result arrives in onShowShareToUsers.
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
        ToastUtil.showToast(this, getString(R.string.device_share_not_exist, shareMsg));
    }

    @Override
    public void onShowUserIsYourself(String shareMsg) {
        ToastUtil.showToast(this, getString(R.string.device_share_yourself));
    }

    @Override
    public void onUserIsNewSharer(String shareMsg) {
        // Only this branch of the check leads to a share. The camera id comes from the intent and
        // the account from mNewSharer.
        mPresenter.shareDevice(mDeviceId, mNewSharer);
    }

    @Override
    public void onUserIsYourSharer(String shareMsg) {
        ToastUtil.showToast(this, getString(R.string.device_share_already, shareMsg));
    }

    @Override
    public void onGetShareToUsersError(String shareMsg) {
        ToastUtil.showToast(this, shareMsg);
    }

    @Override
    public void onShowShareToUsers(List<ListDeviceSharerResult.DeviceSharedUserInfo> infoList) {
        // Clearing both first keeps mSharers and the rows in step; a null list leaves the screen
        // empty.
        mSharers.clear();
        mContainerSharedUsers.removeAllViews();
        if (infoList == null) return;
        for (ListDeviceSharerResult.DeviceSharedUserInfo info : infoList) {
            final String account = info.getUserAccount();
            final List<String> deviceIds = info.getDeviceIdList();
            // An entry whose device list lacks this camera is skipped, while one with no device
            // list at all is shown. Example: ids [A, B] with mDeviceId C are skipped, and [C] is
            // shown.
            if (deviceIds != null && !deviceIds.contains(mDeviceId)) {
                continue;
            }
            mSharers.add(account);
            TextView row = new TextView(this);
            row.setText(account);
            // This padding is in pixels, not dp.
            row.setPadding(0, 16, 0, 16);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // account and deviceIds are final locals captured for each row, so each row
                    // opens its own account. The ids are copied into an ArrayList, and null stays
                    // null.
                    PersonPermissionActivity.toPersonPermissionActivity(CameraShareActivity.this, account,
                            deviceIds == null ? null : new ArrayList<>(deviceIds), REQUEST_PERMISSION);
                }
            });
            mContainerSharedUsers.addView(row);
        }
    }

    @Override
    public void notifyDeleteSharedResult(String deviceId) {
        // The removed id is not used; the whole list is reloaded.
        mPresenter.getDeviceSharedUserList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the permission screen and the screens it opens may have stopped shares: the list is read again
        if (requestCode == REQUEST_PERMISSION) {
            mPresenter.getDeviceSharedUserList();
        }
    }

    @Override
    public void onShareDevSuccess(String value) {
        ToastUtil.showToast(this, getString(R.string.device_share_done, mNewSharer));
        // The field is cleared after the toast, while mNewSharer keeps the account until the next
        // Share click.
        mEtAccount.setText("");
        mPresenter.getDeviceSharedUserList();
    }

    @Override
    public void onShareDevFailed(String value) {
        // The failure text is shown exactly as given.
        ToastUtil.showToast(this, value);
    }
}
