/*
 * Shows the signed-in account from the base activity's mUserAccount and asks the presenter for its
 * name and portrait on every onResume. Taps open the nickname, portrait and password screens, or
 * start sign-out. The presenter answers through notifyUserInfoState with a name and a picture
 * address, and through the other notify methods for the remaining outcomes. A successful nickname
 * or portrait reply asks for the profile again.
 */
package com.dorbevo.camera.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorbevo.R;
import com.dorbevo.camera.account.presenter.IMyProfilePresenter;
import com.dorbevo.camera.account.presenter.MyProfilePresenterImpl;
import com.dorbevo.camera.account.view.IMyProfileView;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.util.preference.GlobalPrefs;

/**
 * The signed-in account: its name and portrait, the ways to change them and the password, and
 * sign-out.
 */
public class ManageAccountActivity extends BaseActivity implements IMyProfileView, View.OnClickListener {

    private ImageView ivPortrait;
    private TextView tvName;

    private IMyProfilePresenter mPresenter;

    public static void toManageAccountActivity(Context context) {
        context.startActivity(new Intent(context, ManageAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_account);
        ivPortrait = findViewById(R.id.ivPortrait);
        tvName = findViewById(R.id.tvName);
        ((TextView) findViewById(R.id.tvAccount)).setText(mUserAccount);
        findViewById(R.id.tvNickName).setOnClickListener(this);
        findViewById(R.id.tvPortrait).setOnClickListener(this);
        findViewById(R.id.tvChangePassword).setOnClickListener(this);
        findViewById(R.id.btnSignOut).setOnClickListener(this);
        mPresenter = new MyProfilePresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate is what picks up a new nickname or portrait when
        // the user returns, because those screens are opened with startActivity and not for a
        // result.
        mPresenter.getUserInfo(mUserAccount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNickName:
                // The name currently shown is passed along, so the nickname field opens already
                // filled in.
                startActivity(new Intent(this, NickNameActivity.class).putExtra(NickNameActivity.EXTRA_NICK_NAME, tvName.getText().toString()));
                break;
            case R.id.tvPortrait:
                startActivity(new Intent(this, SetPortraitActivity.class));
                break;
            case R.id.tvChangePassword:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.btnSignOut:
                // The loading indicator is hidden again in notifyLogoutState.
                showLoadingDialog();
                mPresenter.logout();
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading(false);
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public void notifySetPortraitState(String result) {
        if ("SUCCESS".equals(result)) {
            // On success the profile is fetched again so the view shows the new portrait.
            mPresenter.getUserInfo(mUserAccount);
        } else {
            ToastUtil.showToast(this, result);
        }
    }

    @Override
    public void notifyUserInfoState(String name, String photoUrl) {
        tvName.setText(name);
        // Glide loads the picture asynchronously and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(photoUrl).into(ivPortrait);
    }

    /**
     * Signed out: the account stays offered at sign-in, the password is forgotten.
     */
    @Override
    public void notifyLogoutState(String result) {
        hideLoadingDialog();
        // The result is not inspected, so every logout reply clears the stored password and leaves
        // this screen.
        GlobalPrefs.getPreferences(this).login(mUserAccount, "");
        // A null message means sign-in opens without any text under its fields.
        SignInActivity.toSignInActivity(this, null);
        finish();
    }

    @Override
    public void notifySetNickNameState(String result) {
        if ("SUCCESS".equals(result)) {
            mPresenter.getUserInfo(mUserAccount);
        } else {
            ToastUtil.showToast(this, result);
        }
    }
}
