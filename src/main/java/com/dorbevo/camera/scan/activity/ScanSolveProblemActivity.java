/*
 * Reuses the no-red-light layout under its own title. The back arrow just closes this screen,
 * while both other buttons restart the add flow at AddACameraActivity with the same model.
 */
package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;

/**
 * Shown when the search found no camera: the reset help, and a way to start adding again.
 */
public class ScanSolveProblemActivity extends BaseActivity {

    public static void toScanSolveProblemActivity(Context context, String deviceType) {
        Intent intent = new Intent(context, ScanSolveProblemActivity.class);
        intent.putExtra("IPC_MODEL", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_red_light);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.scan_solve);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any id other than the back arrow restarts the add step. In every case this
                // screen finishes afterwards, so it is never left below the new step.
                if (v.getId() != R.id.ivLeft) {
                    AddACameraActivity.toAddACameraActivity(ScanSolveProblemActivity.this,
                            getCurrentIntent().getStringExtra("IPC_MODEL"));
                }
                finish();
            }
        };
        findViewById(R.id.ivLeft).setOnClickListener(listener);
        findViewById(R.id.btnResetSuccess).setOnClickListener(listener);
        findViewById(R.id.btnNext).setOnClickListener(listener);
    }
}
