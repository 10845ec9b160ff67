/*
 * Receives the account, the verified code, the country and the type from InputVerifyCodeActivity.
 * It checks on the device that the password is not empty and is confirmed, then calls the
 * presenter's createAccount for either flow. notifyCreateAccountResult branches on the type. A
 * reset (USER_FIND_PWD_VERIFY) returns to sign-in with a notice. Any other type signs in with the
 * new password and the region code, and notifySignInResult opens the home screen when that sign-in
 * succeeds.
 */
package com.dorbevo.camera.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.dorbevo.R;
import com.dorbevo.camera.account.presenter.ISetPasswordPresenter;
import com.dorbevo.camera.account.presenter.SetPasswordPresenterImpl;
import com.dorbevo.camera.account.presenter.VerifyAccountPresenterImpl;
import com.dorbevo.camera.account.view.ISetPasswordView;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;

/**
 * Last step: a new account gets its password and is signed in; a forgotten password is replaced
 * and sign-in follows.
 */
public class SetPasswordActivity extends BaseActivity implements ISetPasswordView, View.OnClickListener {
    /**
     * The type of a password reset, as VerifyAccountActivity sends codes for it.
     */
    public static final int USER_FIND_PWD_VERIFY = 2;
    /**
     * Only this class writes and reads this key.
     */
    private static final String EXTRA_VERIFY_CODE = "verifyCode";

    private EditText etPassword;
    private EditText etConfirmPassword;
    private TextView tvResult;

    private ISetPasswordPresenter mPresenter;
    private String mAccount;
    private String mVerifyCode;
    private CountryCode mCountryCode;
    /**
     * The type is compared with USER_FIND_PWD_VERIFY once the account reply arrives; every other
     * value is handled as a sign-up.
     */
    private int mType;

    public static void toSetPasswordActivity(Context context, String account, String verifyCode, CountryCode countryCode, int type) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(InputVerifyCodeActivity.EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_VERIFY_CODE, verifyCode);
        intent.putExtra(InputVerifyCodeActivity.EXTRA_COUNTRY_CODE, countryCode);
        intent.putExtra(VerifyAccountActivity.EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        mAccount = getIntent().getStringExtra(InputVerifyCodeActivity.EXTRA_ACCOUNT);
        mVerifyCode = getIntent().getStringExtra(EXTRA_VERIFY_CODE);
        mCountryCode = (CountryCode) getIntent().getSerializableExtra(InputVerifyCodeActivity.EXTRA_COUNTRY_CODE);
        // When the type extra is missing it falls back to REGISTER_SEND_CODE, so the screen
        // behaves as a sign-up.
        mType = getIntent().getIntExtra(VerifyAccountActivity.EXTRA_TYPE, VerifyAccountPresenterImpl.REGISTER_SEND_CODE);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        tvResult = findViewById(R.id.tvResult);
        findViewById(R.id.btnDone).setOnClickListener(this);
        mPresenter = new SetPasswordPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // The password is not trimmed, unlike the account and the code, so spaces count as part of
        // it.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            tvResult.setText(R.string.account_empty);
        } else if (!password.equals(etConfirmPassword.getText().toString())) {
            tvResult.setText(R.string.account_password_mismatch);
        } else {
            tvResult.setText("");
            // The same call serves both flows; mType is what tells them apart.
            mPresenter.createAccount(mAccount, password, mVerifyCode, mCountryCode, mType);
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
    public void notifyCreateAccountResult(String result) {
        // Any reply other than SUCCESS is shown as it is; the type only matters once creation has
        // succeeded.
        if (!"SUCCESS".equals(result)) {
            tvResult.setText(result);
        } else if (mType == USER_FIND_PWD_VERIFY) {
            SignInActivity.toSignInActivity(this, getString(R.string.account_password_reset));
            finish();
        } else {
            // The password is read from the field again, so it matches the confirmed one only if
            // the field was not edited after Done.
            mPresenter.signDanaAndDorbevo(mAccount, etPassword.getText().toString(), mCountryCode.getRegionCode());
        }
    }

    @Override
    public void notifySignInResult(String result) {
        if (!"SUCCESS".equals(result)) {
            tvResult.setText(result);
            return;
        }
        // The earlier steps each finished themselves after succeeding, and this finish closes the
        // last one.
        DorbevoHomeActivity.toDorbevoHomeActivity(this);
        finish();
    }
}
