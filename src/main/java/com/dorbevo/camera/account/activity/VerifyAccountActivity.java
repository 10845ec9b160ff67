/*
 * Reads the flow type from EXTRA_TYPE (sign-up when missing), requests the current country code,
 * and passes every edit of the account field to the presenter's verifyAccountType. Next checks on
 * the device that the account is not empty and a country is known, then calls verifyAccountLegal.
 * Progress and errors arrive through the view callbacks. A SUCCESS in sendVerifyCodeResult opens
 * InputVerifyCodeActivity with the account, country and type and closes this screen. Both the
 * presenter and SelectCountryActivity deliver the country through notifyCurrentCountryCode, which
 * stores it.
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
import com.dorbevo.camera.account.presenter.IVerifyAccountPresenter;
import com.dorbevo.camera.account.presenter.VerifyAccountPresenterImpl;
import com.dorbevo.camera.account.view.IAccountView;
import com.dorbevo.camera.base.BaseActivity;

/**
 * First step of signing up (REGISTER_SEND_CODE) and of resetting a password (FORGOT_SEND_CODE):
 * the account the verification code is sent to.
 */
public class VerifyAccountActivity extends BaseActivity implements IAccountView, View.OnClickListener {
    /**
     * The key is package-private because InputVerifyCodeActivity and SetPasswordActivity carry the
     * type under the same name.
     */
    static final String EXTRA_TYPE = "type";
    /**
     * Matches the reply from SelectCountryActivity in onActivityResult.
     */
    private static final int REQUEST_COUNTRY = 1;

    private EditText etAccount;
    private TextView tvCountry;
    private TextView tvResult;
    /**
     * Shown and hidden by the presenter's send-progress callbacks.
     */
    private View pbSendCode;

    private IVerifyAccountPresenter mPresenter;
    /**
     * This stays null until the presenter or the picker supplies a country, and Next refuses to
     * send while it is null.
     */
    private CountryCode mCountryCode;
    /**
     * Holds REGISTER_SEND_CODE or FORGOT_SEND_CODE, as sent by SignInActivity.
     */
    private int mType;

    public static void toVerifyAccountActivity(Context context, int type) {
        Intent intent = new Intent(context, VerifyAccountActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_account);
        // A missing extra makes this a sign-up.
        mType = getIntent().getIntExtra(EXTRA_TYPE, VerifyAccountPresenterImpl.REGISTER_SEND_CODE);
        etAccount = findViewById(R.id.etAccount);
        tvCountry = findViewById(R.id.tvCountry);
        tvResult = findViewById(R.id.tvResult);
        pbSendCode = findViewById(R.id.pbSendCode);
        findViewById(R.id.btnNext).setOnClickListener(this);
        tvCountry.setOnClickListener(this);

        mPresenter = new VerifyAccountPresenterImpl(this);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so spaces alone reach the presenter as an empty account.
                mPresenter.verifyAccountType(s.toString().trim());
            }
        });
        // The country is requested once at start; Next requests it again if it has not arrived.
        mPresenter.getCurrentCountryCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                String account = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    // Goes through the same callback the presenter uses for illegal accounts, so
                    // both paths show the same message.
                    notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType.ACC_NULL);
                } else if (mCountryCode == null) {
                    // the presenter sends the country with every code; it has not come yet
                    mPresenter.getCurrentCountryCode();
                    // A network error message is shown while the country is fetched again; the
                    // user taps Next once more after it arrives.
                    tvResult.setText(R.string.network_error0);
                } else {
                    mPresenter.verifyAccountLegal(account, mType, mCountryCode, "");
                }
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
            // Unlike in SignInActivity, the country chosen here is stored, because Next and the
            // next screen need it.
            notifyCurrentCountryCode((CountryCode) data.getSerializableExtra(SelectCountryActivity.EXTRA_COUNTRY_CODE));
        }
    }

    @Override
    public void hideIllegalLayout() {
        tvResult.setText("");
    }

    @Override
    public void showCountryFlag() {
        tvCountry.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCountry() {
        tvCountry.setVisibility(View.GONE);
    }

    @Override
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType type) {
        // ACC_NULL gives the empty-field message, and every other IllegalType gives the general
        // illegal-account message.
        tvResult.setText(type == VerifyAccountPresenterImpl.IllegalType.ACC_NULL ? R.string.account_empty : R.string.account_illegal);
    }

    @Override
    public void showSendVerifyCodeProgressBar() {
        pbSendCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendVerifyCodeProgressBar() {
        pbSendCode.setVisibility(View.GONE);
    }

    @Override
    public void sendVerifyCodeResult(String result) {
        if ("SUCCESS".equals(result)) {
            // The account is read from the field again, trimmed the same way as on Next.
            InputVerifyCodeActivity.toInputVerifyCodeActivity(this, etAccount.getText().toString().trim(), mCountryCode, mType);
            finish();
        } else {
            tvResult.setText(result);
        }
    }

    @Override
    public void notifyCurrentCountryCode(CountryCode countryCode) {
        // The country is stored before the label changes, so a later Next finds it set.
        mCountryCode = countryCode;
        tvCountry.setText(countryCode.getRegionName() + " +" + countryCode.getPhoneCode());
    }
}
