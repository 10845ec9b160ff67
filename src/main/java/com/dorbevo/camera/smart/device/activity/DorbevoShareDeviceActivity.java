/*
 * Lists the accounts one device is shared with, shares the device with a new account and takes
 * shares back. A presenter does the network work and calls back through IDorbevoShareDeviceView.
 * Every reload starts by setting the swipe layout refreshing; the layout's refresh listener asks
 * the presenter for page 1, and onShowShareToUsers then rebuilds the list. The Done button sends
 * the typed account to checkUser, whose outcome arrives through one of the onShare or onUser
 * callbacks. Tapping a row asks the presenter to delete that share, and a SUCCESS result reloads
 * the list.
 */
package com.dorbevo.camera.smart.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.smart.device.presenter.DorbevoShareDevicePresenter;
import com.dorbevo.camera.smart.device.view.IDorbevoShareDeviceView;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.widget.FButton;
import com.dorbevo.camera.widget.InputFrameView;
import com.dorbevo.network.base.bean.entity.DeviceRelationResult;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Shares a Dorbevo camera with another account and lists the accounts it is shared with; a tap
 * on one of them takes the share back.
 */
public class DorbevoShareDeviceActivity extends BaseActivity implements IDorbevoShareDeviceView {

    /**
     * Only page 1 is ever requested and load-more is off, so the list holds whatever the first
     * page of this size returns.
     */
    private static final int PAGE_SIZE = 50;

    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    RecyclerView swipeTarget;
    SwipeToLoadLayout swipeToLoadLayout;
    TextView tvCameraAlias;
    InputFrameView ipvShareDeviceAccount;
    FButton btnDone;

    private Unbinder mUnbinder;
    private String mDeviceId;
    private DorbevoShareDevicePresenter mPresenter;
    /**
     * mShares and mSharers are rebuilt together. mSharers holds each share's account in the same
     * order and is passed to checkUser as the accounts already shared with.
     */
    private final List<DeviceRelationResult.Relation> mShares = new ArrayList<>();
    private final List<String> mSharers = new ArrayList<>();

    public static void toShareDeviceActivity(Context context, String deviceId, String deviceName) {
        Intent intent = new Intent(context, DorbevoShareDeviceActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_NAME", deviceName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbevo_share_device);
        mUnbinder = ButterKnife.bind(this);
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        tvCameraAlias.setText(getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_NAME"));
        ivRight.setVisibility(View.GONE);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(new SharesAdapter());
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getDeviceSharedUserList(mDeviceId, 1, PAGE_SIZE);
            }
        });
        // The presenter must exist before setRefreshing(true), because the refresh listener set
        // above dereferences mPresenter.
        mPresenter = new DorbevoShareDevicePresenter(this);
        swipeToLoadLayout.setRefreshing(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDone:
                // The input is trimmed, so an account of only spaces counts as empty and is
                // rejected with a toast.
                String account = ipvShareDeviceAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showToast(this, getString(R.string.device_share_empty));
                } else {
                    // Sends the account together with the device id, the signed-in user's
                    // mUserAccount and the current sharer list, so the presenter can check the
                    // account against them.
                    mPresenter.checkUser(account, mDeviceId, mUserAccount, mSharers);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onShowShareToUsers(DeviceRelationResult entity) {
        swipeToLoadLayout.setRefreshing(false);
        // Both lists are cleared first so a reload replaces the rows instead of appending to them.
        // A null data list leaves the screen empty.
        mShares.clear();
        mSharers.clear();
        if (entity.getData() != null) {
            for (DeviceRelationResult.Relation relation : entity.getData()) {
                // the owner's own binding is no share
                if (relation.getBind_type() != 1) {
                    mShares.add(relation);
                    mSharers.add(relation.getAccount());
                }
            }
        }
        swipeTarget.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onGetShareToUsersError(String msg) {
        swipeToLoadLayout.setRefreshing(false);
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void notifyDeleteSharedResult(String msg) {
        // Only the exact string SUCCESS counts as success and triggers a reload; any other value
        // is shown as the error text.
        if ("SUCCESS".equals(msg)) {
            swipeToLoadLayout.setRefreshing(true);
        } else {
            ToastUtil.showToast(this, msg);
        }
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
    public void onShareDevSuccess(String emaiPhone) {
        ToastUtil.showToast(this, getString(R.string.device_share_done, emaiPhone));
        // Clears the input and reloads so the new account appears in the list.
        ipvShareDeviceAccount.setText("");
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onShareDevFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onUserIsYourSharer(String msg) {
        ToastUtil.showToast(this, getString(R.string.device_share_already, msg));
    }

    @Override
    public void onShowUserIsYourself(String msg) {
        // The message argument is not used; the toast text is fixed.
        ToastUtil.showToast(this, getString(R.string.device_share_yourself));
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    private class SharesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Padding is in raw pixels, 16 above and below, with no density scaling.
            row.setPadding(0, 16, 0, 16);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // relation is final, so the click handler deletes by the id of the row bound here,
            // with no confirmation step.
            final DeviceRelationResult.Relation relation = mShares.get(position);
            ((TextView) holder.itemView).setText(relation.getAccount() + "  " + getString(R.string.device_share_remove));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.deleteDeviceShared(relation.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts mShares, so the rows change only after onShowShareToUsers rebuilds that list
            // and calls notifyDataSetChanged.
            return mShares.size();
        }
    }
}
