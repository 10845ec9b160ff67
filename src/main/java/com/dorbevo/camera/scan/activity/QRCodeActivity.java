/*
 * Shows a QR code built from the network name, password and model passed as extras.
 * Util.wifiQrText builds the text and Util.createQRCode draws it. The bitmap's side is three
 * quarters of the screen width; for example, a width of 1080 px gives 810 px.
 */
package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.scan.util.Util;

/**
 * Shows the add flow's QR code again, on a screen of its own: the Wi-Fi and model it is given.
 */
public class QRCodeActivity extends BaseActivity {
    ImageView ivQRCode;
    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;

    public static void toQRCodeActivity(Context context, String ssid, String psd, String deviceType) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra("INTENT_KEY_SSID", ssid);
        intent.putExtra("INTENT_KEY_PSD", psd);
        intent.putExtra("IPC_MODEL", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.scan_qr_title);
        Intent intent = getCurrentIntent();
        // Drawn once in onCreate; a rotation recreates the activity and redraws the code at the
        // new width.
        ivQRCode.setImageBitmap(Util.createQRCode(Util.wifiQrText(intent.getStringExtra("INTENT_KEY_SSID"),
                intent.getStringExtra("INTENT_KEY_PSD"), intent.getStringExtra("IPC_MODEL")),
                getResources().getDisplayMetrics().widthPixels * 3 / 4));
    }

    /**
     * Closes the screen; it takes no view, so it cannot tell which view was tapped.
     */
    public void onViewClicked() {
        finish();
    }
}
