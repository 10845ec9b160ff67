/*
 * Receives the account, the country code and the verification type, shows the account, and starts
 * the resend countdown at once. Next checks the typed code through the presenter. On SUCCESS the
 * same account, code, country and type go on to SetPasswordActivity and this screen closes. The
 * countdown reports through notifyResendVerifyCodeState, which keeps the resend link disabled
 * until it reports RESEND_CODE. onDestroy stops the countdown before the activity is torn down.
 */
package com.dorbevo.camera.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.dorbevo.R;
import com.dorbevo.camera.account.presenter.InputVerifyCodePresenterImpl;
import com.dorbevo.camera.account.view.IInputVerifyCodeView;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.common.utils.tool.PatternMatchUtil;

/**
 * Second step of signing up and of resetting a password: the code sent to the account, with a
 * resend once the countdown has run out.
 */
public class InputVerifyCodeActivity extends BaseActivity implements IInputVerifyCodeView, View.OnClickListener {
    /**
     * The keys are package-private because SetPasswordActivity writes its extras under the same
     * names.
     */
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_COUNTRY_CODE = "countryCode";

    private EditText etVerifyCode;
    private TextView tvResend;
    private TextView tvResult;

    private InputVerifyCodePresenterImpl mPresenter;
    private String mAccount;
    private CountryCode mCountryCode;
    /**
     * The flow type taken from VerifyAccountActivity.EXTRA_TYPE, 0 when the extra is missing. It
     * is turned into a VerifyType for the check and passed on unchanged for a resend and to the
     * next screen.
     */
    private int mType;

    /**
     * The CountryCode travels as a Serializable extra and is read back with getSerializableExtra
     * in onCreate. The type uses VerifyAccountActivity's key so that every step reads it the same
     * way.
     */
    public static void toInputVerifyCodeActivity(Context context, String account, CountryCode countryCode, int type) {
        Intent intent = new Intent(context, InputVerifyCodeActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_COUNTRY_CODE, countryCode);
        intent.putExtra(VerifyAccountActivity.EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_verify_code);
        mAccount = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // This is null when the extra is missing, and Next calls getPhoneCode on it, so callers
        // must always pass a country code.
        mCountryCode = (CountryCode) getIntent().getSerializableExtra(EXTRA_COUNTRY_CODE);
        mType = getIntent().getIntExtra(VerifyAccountActivity.EXTRA_TYPE, 0);
        etVerifyCode = findViewById(R.id.etVerifyCode);
        tvResend = findViewById(R.id.tvResend);
        tvResult = findViewById(R.id.tvResult);
        ((TextView) findViewById(R.id.tvAccount)).setText(mAccount);
        findViewById(R.id.btnNext).setOnClickListener(this);
        tvResend.setOnClickListener(this);

        mPresenter = new InputVerifyCodePresenterImpl(this);
        // The countdown starts on entry because VerifyAccountActivity opens this screen only after
        // a code has been sent successfully.
        mPresenter.countDownResend();
    }

    @Override
    protected void onDestroy() {
        mPresenter.countDownStop();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // The code is trimmed, so a field holding only spaces counts as empty.
                // notifyCheckVerifyCodeResult reads and trims the field again, so the code passed
                // on is whatever the field holds when the reply arrives.
                String code = etVerifyCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    tvResult.setText(R.string.account_empty);
                    return;
                }
                // The platform service sends its third argument as the phone code and its fourth
                // as the verification code, and the presenter hands them on in this order.
                mPresenter.checkVerifyCode(mAccount, mCountryCode.getPhoneCode(), VerifyType.getVerifyType(mType), code);
                break;
            case R.id.tvResend:
                UserType userType = PatternMatchUtil.isNumber(mAccount) ? UserType.PHONE : UserType.EMAIL;
                mPresenter.sendVerifycode(mAccount, userType, mCountryCode, mType, "");
                // The link is disabled at once rather than waiting for the countdown's first
                // report.
                tvResend.setEnabled(false);
                mPresenter.countDownResend();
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
    public void hideIllegalLayout() {
        tvResult.setText("");
    }

    @Override
    public void notifyCheckVerifyCodeResult(String result) {
        if ("SUCCESS".equals(result)) {
            // The code is read from the field again, trimmed the same way as in onClick.
            SetPasswordActivity.toSetPasswordActivity(this, mAccount, etVerifyCode.getText().toString().trim(), mCountryCode, mType);
            finish();
        } else {
            tvResult.setText(result);
        }
    }

    @Override
    public void notifyResendVerifyCodeState(int time) {
        // RESEND_CODE is the presenter's marker for a finished countdown. Any other value is shown
        // as the remaining count in the account_resend_count text.
        if (time == InputVerifyCodePresenterImpl.RESEND_CODE) {
            tvResend.setEnabled(true);
            tvResend.setText(R.string.account_resend_code);
        } else {
            tvResend.setEnabled(false);
            tvResend.setText(getString(R.string.account_resend_count, time));
        }
    }
}
