package com.dorbevo.camera.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.account.activity.ManageAccountActivity;
import com.dorbevo.camera.base.BaseActivity;

/**
 * App settings: the app version and the way to the account (sign out).
 */
public class AppSettingsActivity extends BaseActivity {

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
            version = "";
        }
        ((TextView) findViewById(R.id.appSettingsText)).setText(getString(R.string.setting_app_version, version));
        Button account = (Button) findViewById(R.id.appSettingsButton);
        account.setText(R.string.account_sign_out);
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageAccountActivity.toManageAccountActivity(AppSettingsActivity.this);
            }
        });
    }
}
