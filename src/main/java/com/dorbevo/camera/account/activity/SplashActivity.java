package com.dorbevo.camera.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorbevo.R;
import com.dorbevo.camera.account.presenter.ISplashPresenter;
import com.dorbevo.camera.account.presenter.SplashPresenterImpl;
import com.dorbevo.camera.account.view.ISplashView;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.util.preference.GlobalPrefs;

/**
 * The launcher: signs the stored account in and goes on to the home screen, handing on what a
 * tapped notification carries; without an account, or when sign-in fails, goes to sign-in.
 */
public class SplashActivity extends BaseActivity implements ISplashView {
    // started by name: neither screen compiles yet (swap for DorbevoHomeActivity.toDorbevoHomeActivity once it does)
    private static final String HOME_ACTIVITY = "com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity";
    private static final String SIGN_IN_ACTIVITY = "com.dorbevo.camera.account.activity.SignInActivity";

    private ISplashPresenter mSplashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashPresenter = new SplashPresenterImpl(this);

        GlobalPrefs prefs = GlobalPrefs.getPreferences(this);
        if (TextUtils.isEmpty(prefs.account()) || TextUtils.isEmpty(prefs.password())) {
            goOn(SIGN_IN_ACTIVITY);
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
            goOn(HOME_ACTIVITY);
        } else {
            mSplashPresenter.logout();
        }
    }

    @Override
    public void notifyLogoutState(String result) {
        goOn(SIGN_IN_ACTIVITY);
    }

    private void goOn(String activity) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, activity);
        if (HOME_ACTIVITY.equals(activity) && getCurrentIntent() != null && getCurrentIntent().getExtras() != null) {
            // INTENT_KEY_DATA_TYPE and the device extras of a tapped notification
            intent.putExtras(getCurrentIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
