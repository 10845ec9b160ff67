package com.dorbevo.camera.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorbevo.R;
import com.dorbevo.camera.account.presenter.ISplashPresenter;
import com.dorbevo.camera.account.presenter.SplashPresenterImpl;
import com.dorbevo.camera.account.view.ISplashView;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.util.preference.GlobalPrefs;

/**
 * The launcher: signs the stored account in and goes on to the home screen, handing on what a
 * tapped notification carries; without an account, or when sign-in fails, goes to sign-in.
 */
public class SplashActivity extends BaseActivity implements ISplashView {
    private ISplashPresenter mSplashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashPresenter = new SplashPresenterImpl(this);

        GlobalPrefs prefs = GlobalPrefs.getPreferences(this);
        // Both are needed; signing out stores an empty password, so a signed-out account lands at
        // sign-in.
        if (TextUtils.isEmpty(prefs.account()) || TextUtils.isEmpty(prefs.password())) {
            goOn(false);
        } else {
            mSplashPresenter.signIn(prefs.account(), prefs.password());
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

    /**
     * A failed sign-in ends both sessions before going to the sign-in screen.
     */
    @Override
    public void notifySignInResult(String result) {
        if ("SUCCESS".equals(result)) {
            goOn(true);
        } else {
            // Navigation waits for the logout, so notifyLogoutState moves on whatever its result.
            mSplashPresenter.logout();
        }
    }

    @Override
    public void notifyLogoutState(String result) {
        goOn(false);
    }

    private void goOn(boolean home) {
        // Nothing opens when the screen is already finishing, for example after the user left
        // during sign-in.
        if (isFinishing()) {
            return;
        }
        Intent tapped = getCurrentIntent();
        // Sign-in opens without the notification extras; they are only used on the way to home.
        if (!home) {
            // Sign-in clears the task, so this screen is gone behind it.
            SignInActivity.toSignInActivity(this, null);
        } else if (tapped != null && tapped.hasExtra("INTENT_KEY_DATA_TYPE")) {
            // the data type and device extras of a tapped notification
            DorbevoHomeActivity.toDorbevoHomeActivity(this, tapped.getIntExtra("INTENT_KEY_DATA_TYPE", 0),
                    tapped.getStringExtra("INTENT_KEY_DEVICE_ID"), tapped.getStringExtra("INTENT_KEY_DEVICE_NAME"),
                    tapped.getIntExtra("INTENT_KEY_DEVICE_PLATFORM", 0));
        } else {
            DorbevoHomeActivity.toDorbevoHomeActivity(this);
        }
        finish();
    }
}
