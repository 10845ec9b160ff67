/*
 * Collects the old password, a new one and its confirmation, checks them on the device against the
 * password stored in GlobalPrefs, and only then asks the presenter to change the password of the
 * base activity's mUserAccount. The presenter answers through notifyChangePsdState. That method
 * either clears the stored password and restarts at sign-in, or shows the returned text under the
 * fields.
 */
package com.dorbevo.camera.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.account.presenter.ChangedPasswordPresenterImpl;
import com.dorbevo.camera.account.presenter.IChangedPasswordPresenter;
import com.dorbevo.camera.account.view.IChangePasswordView;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.util.preference.GlobalPrefs;

/**
 * Changes the signed-in account's password; the presenter signs out after it, so sign-in follows.
 */
public class ChangePasswordActivity extends BaseActivity implements IChangePasswordView, View.OnClickListener {

    private EditText etOldPassword;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private TextView tvResult;

    private IChangedPasswordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        etOldPassword = findViewById(R.id.etOldPassword);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        tvResult = findViewById(R.id.tvResult);
        findViewById(R.id.btnDone).setOnClickListener(this);
        // The presenter gets this activity as its view, so its reply arrives in
        // notifyChangePsdState.
        mPresenter = new ChangedPasswordPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        String password = etPassword.getText().toString();
        // The checks run in order, and the first one that fails picks the message: an empty field,
        // then an old password that differs from the stored one, then a confirmation that does not
        // match. The old password is compared without trimming, so a trailing space makes it
        // wrong.
        if (TextUtils.isEmpty(etOldPassword.getText()) || TextUtils.isEmpty(password)) {
            tvResult.setText(R.string.account_empty);
        } else if (!etOldPassword.getText().toString().equals(GlobalPrefs.getPreferences(this).password())) {
            tvResult.setText(R.string.account_password_wrong);
        } else if (!password.equals(etConfirmPassword.getText().toString())) {
            tvResult.setText(R.string.account_password_mismatch);
        } else {
            tvResult.setText("");
            // The loading indicator shown here is hidden again in notifyChangePsdState, whether
            // the change succeeds or fails.
            showLoading(false);
            mPresenter.changePassword(mUserAccount, password);
        }
    }

    @Override
    public void notifyChangePsdState(String account, String result) {
        hideLoading();
        // Any reply other than the exact string SUCCESS is treated as a message and shown
        // unchanged.
        if ("SUCCESS".equals(result)) {
            // signed out: the stored password no longer signs in at start
            GlobalPrefs.getPreferences(this).login(account, "");
            // Sign-in opens as a new, cleared task, with the confirmation text as its message.
            SignInActivity.toSignInActivity(this, getString(R.string.account_password_changed));
            finish();
        } else {
            tvResult.setText(result);
        }
    }
}
