/*
 * Builds a QR code from the network name, password and model passed as extras, and shows the
 * network name under it. Tapping the code shows an enlarged copy that uses the same drawable, and
 * tapping the copy hides it again. Done passes the three values to DorbevoScanActivity and
 * finishes this screen. The text link opens NothingHappenActivity with the same values and keeps
 * this screen open.
 */
package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.scan.util.Util;
import com.dorbevo.camera.smart.scan.activity.DorbevoScanActivity;
import com.dorbevo.camera.widget.FButton;

/**
 * Shows the Wi-Fi to the camera as a QR code; when the camera beeps the search starts, which
 * finds the camera whichever backend it joins.
 */
public class WiFiQRCodeActivity extends BaseActivity {
    TextView tvTitle;
    ImageView ivRight;
    ImageView ivQRCode;
    FrameLayout containerQRCode;
    ImageView ivBigQRCode;
    FButton btnDone;
    TextView tvNothing;
    LinearLayout container;
    TextView tvWifiQrTopTip;
    TextView tvWifiQrSubTip;
    ImageView ivCnr1;
    ImageView ivCnr2;
    ImageView ivCnr3;
    ImageView ivCnr4;

    /**
     * Kept in fields because the click handlers need them after onCreate.
     */
    private String mSsid;
    private String mPsd;
    private String mDeviceType;

    public static void toWiFiQRCodeActivity(Context context, String ssid, String psd, String deviceType) {
        Intent intent = new Intent(context, WiFiQRCodeActivity.class);
        intent.putExtra("INTENT_KEY_SSID", ssid);
        intent.putExtra("INTENT_KEY_PSD", psd);
        intent.putExtra("IPC_MODEL", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_qr_code);
        ButterKnife.bind(this);
        Intent intent = getCurrentIntent();
        mSsid = intent.getStringExtra("INTENT_KEY_SSID");
        mPsd = intent.getStringExtra("INTENT_KEY_PSD");
        mDeviceType = intent.getStringExtra("IPC_MODEL");
        tvTitle.setText(R.string.add_camera_title);
        tvWifiQrSubTip.setText(mSsid);
        // The side is three quarters of the screen width, with integer division dropping any
        // fraction; for example, a width of 720 px gives 540 px.
        ivQRCode.setImageBitmap(Util.createQRCode(Util.wifiQrText(mSsid, mPsd, mDeviceType),
                getResources().getDisplayMetrics().widthPixels * 3 / 4));
        tvNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NothingHappenActivity.toNothingHappenActivity(WiFiQRCodeActivity.this, mSsid, mPsd, mDeviceType);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.containerQRCode:
                // Reuses the drawable already drawn instead of encoding the code again.
                ivBigQRCode.setImageDrawable(ivQRCode.getDrawable());
                ivBigQRCode.setVisibility(View.VISIBLE);
                break;
            case R.id.ivBigQRCode:
                ivBigQRCode.setVisibility(View.GONE);
                break;
            case R.id.btnDone:
                // Finishing here means backing out of the search does not return to this code.
                DorbevoScanActivity.toDorbevoScanActivity(this, mSsid, mPsd, mDeviceType);
                finish();
                break;
        }
    }
}
