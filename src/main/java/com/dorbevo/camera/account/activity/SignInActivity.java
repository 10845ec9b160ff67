/*
 * Prefills the account field with the stored account, or failing that with the last entry from the
 * account history, and asks the presenter for the current country code. Every edit of the account
 * field goes to the presenter's verifyAccount. Sign-in takes two steps: signIn, then on SUCCESS
 * loadAllCamera, and the home screen opens only from notifyLoadAllCameraResult. Sign-up and the
 * forgotten-password link both open VerifyAccountActivity, each with its own type. The chosen
 * country comes back through onActivityResult.
 */
package com.dorbevo.camera.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.dorbevo.R;
import com.dorbevo.camera.account.presenter.ISignInPresenter;
import com.dorbevo.camera.account.presenter.SignInPresenterImpl;
import com.dorbevo.camera.account.presenter.VerifyAccountPresenterImpl;
import com.dorbevo.camera.account.view.ISignInView;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.smart.db.entity.UserInfoEntity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;

import java.util.List;

/**
 * Sign-in: account and password; leads to sign-up and to resetting a forgotten password. After a
 * sign-in the cameras are loaded, then the home screen follows.
 */
public class SignInActivity extends BaseActivity implements ISignInView, View.OnClickListener {
    /**
     * Matches the reply from SelectCountryActivity in onActivityResult.
     */
    private static final int REQUEST_COUNTRY = 1;
    /**
     * The key under which toSignInActivity passes its message to onCreate.
     */
    private static final String EXTRA_MESSAGE = "message";

    private EditText etAccount;
    private EditText etPassword;
    private TextView tvCountry;
    private TextView tvResult;

    private ISignInPresenter mSignInPresenter;

    /**
     * Opens sign-in on top of nothing else; message, when not null, is shown under the fields.
     */
    public static void toSignInActivity(Context context, String message) {
        Intent intent = new Intent(context, SignInActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every other activity of the task, so pressing
        // back at sign-in leaves the app instead of returning to the screen that signed out.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        etAccount = findViewById(R.id.etAccount);
        etPassword = findViewById(R.id.etPassword);
        tvCountry = findViewById(R.id.tvCountry);
        tvResult = findViewById(R.id.tvResult);
        findViewById(R.id.btnSignIn).setOnClickListener(this);
        findViewById(R.id.tvSignUp).setOnClickListener(this);
        findViewById(R.id.tvForgotPassword).setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        // A null message sets empty text, so nothing is shown.
        tvResult.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        // This prefill runs before the text watcher is added, so it does not reach verifyAccount;
        // the history prefill later does.
        etAccount.setText(mUserAccount);

        mSignInPresenter = new SignInPresenterImpl(this);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including the text set in
                // onLoadAccountHistorySuccess, and passes the trimmed text.
                mSignInPresenter.verifyAccount(s.toString().trim());
            }
        });
        // Both requests are issued after the watcher is in place.
        mSignInPresenter.obtainCurrentCountryCode();
        mSignInPresenter.loadAccountHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSignIn:
                String account = etAccount.getText().toString().trim();
                // The password is taken untrimmed while the account is trimmed.
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    tvResult.setText(R.string.account_empty);
                    return;
                }
                // Clears any earlier error before the request goes out.
                tvResult.setText("");
                mSignInPresenter.signIn(account, password);
                break;
            case R.id.tvSignUp:
                // Both flows use the same screen; only the type passed in differs.
                VerifyAccountActivity.toVerifyAccountActivity(this, VerifyAccountPresenterImpl.REGISTER_SEND_CODE);
                break;
            case R.id.tvForgotPassword:
                VerifyAccountActivity.toVerifyAccountActivity(this, VerifyAccountPresenterImpl.FORGOT_SEND_CODE);
                break;
            case R.id.tvCountry:
                startActivityForResult(new Intent(this, SelectCountryActivity.class), REQUEST_COUNTRY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK && data != null) {
            // Here the country only updates the label; no field of this class keeps it.
            notifyCurrentCountryCode((CountryCode) data.getSerializableExtra(SelectCountryActivity.EXTRA_COUNTRY_CODE));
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
    public void notifySignInResult(String result) {
        if ("SUCCESS".equals(result)) {
            // Only a successful sign-in triggers the camera load; notifyLoadAllCameraResult then
            // leads to the home screen.
            mSignInPresenter.loadAllCamera();
        } else {
            tvResult.setText(result);
        }
    }

    /**
     * The home screen follows whether or not the cameras could be loaded; it shows their list.
     */
    @Override
    public void notifyLoadAllCameraResult(String result) {
        // When the activity is already finishing, for example because the user left during the
        // load, the home screen is not opened.
        if (isFinishing()) {
            return;
        }
        DorbevoHomeActivity.toDorbevoHomeActivity(this);
        finish();
    }

    @Override
    public void notifyCurrentCountryCode(CountryCode countryCode) {
        // For example, region "Spain" with phone code 34 shows "Spain +34".
        tvCountry.setText(countryCode.getRegionName() + " +" + countryCode.getPhoneCode());
    }

    @Override
    public void hideIllegalView() {
        tvResult.setText("");
    }

    @Override
    public void showCountryFlag() {
        tvCountry.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCountryFlag() {
        tvCountry.setVisibility(View.GONE);
    }

    /**
     * Without an account typed in, the last one signed in is offered.
     */
    @Override
    public void onLoadAccountHistorySuccess(List<UserInfoEntity> userInfoEntities) {
        // This is skipped when the field already holds text or when the history is null or empty;
        // otherwise the final entry of the list is used.
        if (TextUtils.isEmpty(etAccount.getText()) && userInfoEntities != null && !userInfoEntities.isEmpty()) {
            etAccount.setText(userInfoEntities.get(userInfoEntities.size() - 1).getAccount());
        }
    }
}
