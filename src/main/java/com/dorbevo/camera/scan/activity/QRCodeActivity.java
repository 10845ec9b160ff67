package com.dorbevo.camera.scan.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;

/**
 * Shows a camera's QR code.
 */
public class QRCodeActivity extends BaseActivity {
    ImageView ivQRCode;
    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.scan_qr_title);
    }

    public void onViewClicked() {
        finish();
    }
}
