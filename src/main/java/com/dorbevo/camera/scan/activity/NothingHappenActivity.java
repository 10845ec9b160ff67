/*
 * Receives the network name, password and model as extras and offers two retries. Smart link
 * passes all three to ScanCameraActivity and try again passes them to QRCodeActivity. Either
 * choice finishes this screen, so backing out skips it.
 */
package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;

/**
 * Help when the camera did not beep: show the code again, or pair by smart link only.
 */
public class NothingHappenActivity extends BaseActivity {
    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    LinearLayout container;
    ImageView ivDistance;
    TextView textView4;

    /**
     * All three values travel as extras under the same keys that onViewClicked reads back.
     */
    public static void toNothingHappenActivity(Context context, String ssid, String psd, String deviceType) {
        Intent intent = new Intent(context, NothingHappenActivity.class);
        intent.putExtra("INTENT_KEY_SSID", ssid);
        intent.putExtra("INTENT_KEY_PSD", psd);
        intent.putExtra("IPC_MODEL", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nothing_happen);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.scan_nothing_happen);
    }

    public void onViewClicked(View view) {
        // The extras are read at click time, not held in fields.
        Intent intent = getCurrentIntent();
        switch (view.getId()) {
            case R.id.btnSmartLink:
                ScanCameraActivity.toScanCameraActivity(this, intent.getStringExtra("INTENT_KEY_SSID"),
                        intent.getStringExtra("INTENT_KEY_PSD"), intent.getStringExtra("IPC_MODEL"));
                finish();
                break;
            case R.id.btnTry:
                QRCodeActivity.toQRCodeActivity(this, intent.getStringExtra("INTENT_KEY_SSID"),
                        intent.getStringExtra("INTENT_KEY_PSD"), intent.getStringExtra("IPC_MODEL"));
                finish();
                break;
            // Back closes only this help screen; the QR screen that opened it is still below it,
            // since that screen does not finish.
            case R.id.ivLeft:
                finish();
                break;
        }
    }
}
