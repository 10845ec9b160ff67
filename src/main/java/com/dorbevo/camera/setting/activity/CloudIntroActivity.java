package com.dorbevo.camera.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;

/**
 * Tells the user that the camera has no cloud storage service (none is sold in the app).
 */
public class CloudIntroActivity extends BaseActivity {

    public static void toCloudIntroActivity(Context context, String deviceId) {
        context.startActivity(new Intent(context, CloudIntroActivity.class).putExtra("device_id", deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        ((TextView) findViewById(R.id.appSettingsText)).setText(R.string.dev_not_yet_open_cloud);
        Button back = (Button) findViewById(R.id.appSettingsButton);
        back.setText(android.R.string.ok);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
