/*
 * Builds the settings screen and hands every action to an AppSettingPresenterImpl, which answers
 * through the IAppSettingView callbacks below. onCreate wires all the views before it creates the
 * presenter and asks for the push status and cache size, so the callbacks find their views already
 * set. The push switch both shows the platform's status and changes it, and mUpdating keeps those
 * two roles apart. A failed change reloads the status so the switch shows the platform's value
 * again, and every clear-cache result reloads the size.
 */
package com.dorbevo.camera.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.message.presenter.AppSettingPresenterImpl;
import com.dorbevo.camera.message.presenter.IAppSettingPresenter;
import com.dorbevo.camera.message.view.IAppSettingView;
import com.velravik.sdk.platform.constant.push.PushStatus;


/**
 * App settings: push messages on or off, the cache and clearing it, the app version and sign-out.
 */
public class AppSettingsActivity extends BaseActivity implements IAppSettingView {

    private IAppSettingPresenter mPresenter;
    private Switch mPushSwitch;
    private TextView mCacheText;
    /** Set while the switch shows a status read from the platform, so that it sends nothing. */
    private boolean mUpdating;

    public static void toAppSettingsActivity(Context context) {
        context.startActivity(new Intent(context, AppSettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        setTitle(R.string.label_app_settings);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the label shows an empty version.
            version = "";
        }
        ((TextView) findViewById(R.id.appSettingsText)).setText(getString(R.string.setting_app_version, version));
        mCacheText = (TextView) findViewById(R.id.appSettingsCache);
        mPushSwitch = (Switch) findViewById(R.id.appSettingsPush);
        mPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mUpdating) {
                    // Only user taps get here; a status read from the platform is applied under
                    // mUpdating and is not written back.
                    mPresenter.setMsgPushStatus(isChecked ? PushStatus.OPEN : PushStatus.CLOSE);
                }
            }
        });
        findViewById(R.id.appSettingsClearCache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clearCache();
            }
        });
        Button account = (Button) findViewById(R.id.appSettingsButton);
        account.setText(R.string.account_sign_out);
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view goes up before signOut, which BaseActivity supplies, begins.
                showLoading(false);
                signOut();
            }
        });
        // The presenter is created last, after every view its callbacks use has been found.
        mPresenter = new AppSettingPresenterImpl(this);
        mPresenter.getMsgPushStatus();
        mPresenter.getCacheSize();
    }

    @Override
    public void onGetPushStatus(PushStatus pushStatus) {
        // setChecked calls the listener synchronously when the state changes, so the flag has to
        // be set before the call and cleared after it.
        mUpdating = true;
        mPushSwitch.setChecked(pushStatus == PushStatus.OPEN);
        mUpdating = false;
    }

    @Override
    public void onGetPushStatusError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSetPushStatus(String errorMsg) {
        // "SUCCESS" marks success, and any other string is the message to show. The status is then
        // read again so the switch, which the user already moved, returns to the platform's value.
        if (!"SUCCESS".equals(errorMsg)) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            mPresenter.getMsgPushStatus();
        }
    }

    @Override
    public void notifyGetCacheSuccess(String currentCache) {
        mCacheText.setText(getString(R.string.setting_cache_size, currentCache));
    }

    @Override
    public void notifyClearCacheResult(String errorMsg) {
        if (!"SUCCESS".equals(errorMsg)) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
        // This runs after both success and failure, so the label always shows the size read after
        // the attempt.
        mPresenter.getCacheSize();
    }

    @Override
    public void notifyGetCacheFailed(String errorMsg) {
        // On failure the size label shows the error text instead of a size.
        mCacheText.setText(errorMsg);
    }
}
