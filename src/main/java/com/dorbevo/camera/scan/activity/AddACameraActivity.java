package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.scan.bean.WifiCache;
import com.dorbevo.camera.scan.bean.WifiInfoEntity;
import com.dorbevo.camera.util.ToastUtil;

/**
 * Step after choosing the model: the camera is reset and the user gives the Wi-Fi it should join.
 */
public class AddACameraActivity extends BaseActivity {
    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    ImageView ivState;
    TextView tvLightNoRight;
    LinearLayout container;
    ScrollView svAddCameraContainer;
    TextView tvAddCameraTip1;

    private EditText etWifiSsid;
    private EditText etWifiPsd;
    private String mDeviceType;

    public static void toAddACameraActivity(Context context, String deviceType) {
        Intent intent = new Intent(context, AddACameraActivity.class);
        intent.putExtra("IPC_MODEL", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_a_camera);
        ButterKnife.bind(this);
        mDeviceType = getCurrentIntent().getStringExtra("IPC_MODEL");
        tvTitle.setText(R.string.add_camera_title);
        etWifiSsid = (EditText) findViewById(R.id.etWifiSsid);
        etWifiPsd = (EditText) findViewById(R.id.etWifiPsd);
        tvLightNoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoRedLightActivity.toNoRedLightActivity(AddACameraActivity.this);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDone:
                String ssid = etWifiSsid.getText().toString().trim();
                String psd = etWifiPsd.getText().toString();
                if (TextUtils.isEmpty(ssid)) {
                    ToastUtil.showToast(this, R.string.scan_wifi_name_empty);
                    return;
                }
                if (TextUtils.isEmpty(psd)) {
                    ToastUtil.showToast(this, R.string.scan_wifi_password_empty);
                    return;
                }
                WifiInfoEntity info = new WifiInfoEntity();
                info.setSsid(ssid);
                info.setPassword(psd);
                WifiCache.getInstance().saveWifiInfo(info);
                WiFiQRCodeActivity.toWiFiQRCodeActivity(this, ssid, psd, mDeviceType);
                break;
        }
    }
}
