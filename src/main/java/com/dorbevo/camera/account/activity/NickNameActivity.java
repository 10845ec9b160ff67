/*
 * Opens with the nickname passed in EXTRA_NICK_NAME already in the field. An empty trimmed entry
 * is rejected on the device; anything else goes to the presenter. A SUCCESS reply sets RESULT_OK
 * and closes the screen, and any other reply is shown under the field.
 */
package com.dorbevo.camera.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.account.presenter.INickNamePresenter;
import com.dorbevo.camera.account.presenter.NickNamePresenterImpl;
import com.dorbevo.camera.account.view.INickNameView;
import com.dorbevo.camera.base.BaseActivity;

/**
 * Sets the account's nickname, shown by the profile and home screens.
 */
public class NickNameActivity extends BaseActivity implements INickNameView, View.OnClickListener {
    /**
     * ManageAccountActivity writes the current name under this key.
     */
    static final String EXTRA_NICK_NAME = "nickName";

    private EditText etNickName;
    private TextView tvResult;

    private INickNamePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        etNickName = findViewById(R.id.etNickName);
        tvResult = findViewById(R.id.tvResult);
        // When the extra is missing, getStringExtra returns null and the field starts empty.
        etNickName.setText(getIntent().getStringExtra(EXTRA_NICK_NAME));
        findViewById(R.id.btnDone).setOnClickListener(this);
        mPresenter = new NickNamePresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming means a name made only of spaces counts as empty, and the name is sent without
        // surrounding spaces; for example " Ann " becomes "Ann".
        String nickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            tvResult.setText(R.string.account_empty);
            return;
        }
        // Clears any earlier error before the request goes out.
        tvResult.setText("");
        mPresenter.setNickName(nickName);
    }

    @Override
    public void notifySetNickNameState(String result) {
        if ("SUCCESS".equals(result)) {
            setResult(RESULT_OK);
            finish();
        } else {
            tvResult.setText(result);
        }
    }
}
