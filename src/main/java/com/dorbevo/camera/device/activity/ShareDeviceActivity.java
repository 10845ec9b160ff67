/*
 * Lists the cameras shared with one account and lets the user stop sharing any of them or share
 * one more. The account and the shared device ids arrive as intent extras written by
 * toShareDeviceActivity. onCreate hands the ids to ShareDevicePresenterImpl, which gets this
 * activity as its view, and the view methods below show the list, the loading state, the
 * share-another button and the cancel result. mDeviceIds is the shared state: the picker filters
 * against it, and each successful cancel shrinks it.
 */
package com.dorbevo.camera.device.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.device.presenter.IShareDevicePresenter;
import com.dorbevo.camera.device.presenter.ShareDevicePresenterImpl;
import com.dorbevo.camera.device.view.IShareDeviceView;
import com.dorbevo.camera.util.ToastUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras shared with one account: a tap on one stops sharing it; "share another" picks one of
 * the user's own cameras not yet shared with the account and opens its share screen.
 */
public class ShareDeviceActivity extends BaseActivity implements IShareDeviceView {

    private String mAccount;
    /**
     * Ids of the devices currently shared with mAccount. It is never null after onCreate, and a
     * successful cancel keeps it in step with the rows.
     */
    private List<String> mDeviceIds;
    private IShareDevicePresenter mPresenter;
    private LinearLayout mContainerDevices;
    private View mBtnShareAnother;

    /**
     * Both extras use PersonPermissionActivity's keys, which onCreate reads back. deviceIds may be
     * null, in which case onCreate starts with an empty list.
     */
    public static void toShareDeviceActivity(Context context, String account, ArrayList<String> deviceIds) {
        Intent intent = new Intent(context, ShareDeviceActivity.class);
        intent.putExtra(PersonPermissionActivity.KEY_ACCOUNT, account);
        intent.putStringArrayListExtra(PersonPermissionActivity.KEY_DEVICE_IDS, deviceIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device);
        mAccount = getCurrentIntent().getStringExtra(PersonPermissionActivity.KEY_ACCOUNT);
        mDeviceIds = getCurrentIntent().getStringArrayListExtra(PersonPermissionActivity.KEY_DEVICE_IDS);
        // A missing extra becomes an empty list, so the contains and remove calls later never meet
        // null.
        if (mDeviceIds == null) {
            mDeviceIds = new ArrayList<>();
        }
        ((TextView) findViewById(R.id.tvSharedDevicesTitle)).setText(getString(R.string.share_devices_title, mAccount));
        mContainerDevices = findViewById(R.id.containerSharedDevices);
        mBtnShareAnother = findViewById(R.id.btnShareAnother);
        mBtnShareAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAnotherDevice();
            }
        });
        mPresenter = new ShareDevicePresenterImpl(this);
        mPresenter.loadDevices(mDeviceIds);
        // This is asked again after every successful cancel with the shrunken list, so the
        // button's visibility follows the current shares.
        mPresenter.isNeedShowShareAnotherBtn(mDeviceIds);
    }

    /**
     * Offers the user's own cameras (GetType.MINE) from DeviceCache whose id is not in mDeviceIds.
     * For example, owning A, B and C with A shared gives the choices B and C. names and others are
     * filled in the same order, so the tapped index picks the matching device. With nothing left,
     * the dialog has no items.
     */
    private void chooseAnotherDevice() {
        final List<Device> others = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Device device : DeviceCache.getInstance().getAllDevices()) {
            if (device.getGetType() == GetType.MINE && !mDeviceIds.contains(device.getDeviceId())) {
                others.add(device);
                names.add(device.getAlias());
            }
        }
        new AlertDialog.Builder(this).setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the share screen for the picked device with the same account. mDeviceIds
                // is not updated here.
                CameraShareActivity.toCameraShareActivity(ShareDeviceActivity.this, others.get(which).getDeviceId(), mAccount);
            }
        }).show();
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
    public void showDeviceList(List<Device> devices) {
        // Old rows are cleared first, so a repeated call does not duplicate them.
        mContainerDevices.removeAllViews();
        for (final Device device : devices) {
            TextView row = new TextView(this);
            row.setText(device.getAlias() + "  " + getString(R.string.share_devices_cancel));
            row.setPadding(0, 16, 0, 16);
            // The tag is the device id, which showCancelShareDeviceSuccess uses to find and remove
            // this row.
            row.setTag(device.getDeviceId());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row stays until the cancel succeeds. On failure only a toast is shown.
                    mPresenter.cancelShareDevice(device.getDeviceId(), mAccount);
                }
            });
            mContainerDevices.addView(row);
        }
    }

    @Override
    public void hideShareAnotherBtn() {
        mBtnShareAnother.setVisibility(View.GONE);
    }

    @Override
    public void showShareAnotherBtn() {
        mBtnShareAnother.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCancelShareDeviceSuccess(String deviceId) {
        // Removing the id from both the list and the container keeps them matching before the
        // button check reruns.
        mDeviceIds.remove(deviceId);
        mContainerDevices.removeView(mContainerDevices.findViewWithTag(deviceId));
        mPresenter.isNeedShowShareAnotherBtn(mDeviceIds);
    }

    @Override
    public void showCancelShareDeviceFailed(String err) {
        ToastUtil.showToast(this, err);
    }
}
