package com.dorbevo.camera.smart.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.scan.activity.ScanSolveProblemActivity;
import com.dorbevo.camera.scan.bean.DevInfoEntityCache;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;
import com.dorbevo.camera.smart.scan.presenter.DanaScanPresenter;
import com.dorbevo.camera.smart.scan.presenter.IDanaScanPresenter;
import com.dorbevo.camera.smart.scan.view.IDorbevoScanView;
import com.dorbevo.camera.widget.FButton;
import com.dorbevo.camera.widget.ScanDeviceView;
import com.dorbevo.camera.widget.base.BaseScanCameraView;

import java.util.List;

/**
 * Smart-link add: sends the Wi-Fi to the camera and searches until a camera that can be added
 * shows up or the countdown ends.
 */
public class DorbevoScanActivity extends BaseActivity implements IDorbevoScanView {
    private static final int SCAN_SECONDS = 120;

    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvNum;
    LinearLayout scanCameraContainer;
    Button btnSolve;
    FButton btnCameraInstallation;
    FButton btnCameraInstalled;

    private IDanaScanPresenter mPresenter;
    private BaseScanCameraView mScanView;
    private CountDownTimer mTimer;
    private String mDeviceType;

    public static void toDorbevoScanActivity(Context context, String ssid, String psd, String deviceType) {
        Intent intent = new Intent(context, DorbevoScanActivity.class);
        intent.putExtra("INTENT_KEY_SSID", ssid);
        intent.putExtra("INTENT_KEY_PSD", psd);
        intent.putExtra("IPC_MODEL", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbevo_scan);
        ButterKnife.bind(this);
        mDeviceType = getCurrentIntent().getStringExtra("IPC_MODEL");
        tvTitle.setText(R.string.add_camera_paring);
        mScanView = new ScanDeviceView(getApplicationContext());
        mScanView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scanCameraContainer.addView(mScanView);
        mPresenter = new DanaScanPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        btnSolve.setVisibility(View.GONE);
        mScanView.startScanLoop();
        mPresenter.startAddSmart(getCurrentIntent().getStringExtra("INTENT_KEY_SSID"),
                getCurrentIntent().getStringExtra("INTENT_KEY_PSD"));
        mTimer = new CountDownTimer(SCAN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvNum.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                stopScan();
                tvTitle.setText(R.string.add_camera_connected_failed);
                btnSolve.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScanView.closeScan();
    }

    private void stopScan() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mPresenter.stopAddSmart();
        mScanView.stopScanLoop();
    }

    @Override
    public void onSearchDanaDeviceSuccess(List<DeviceInfoEntity> deviceInfoEntities) {
        List<DeviceInfoEntity> available = DevInfoEntityCache.getInstance().filterAvailableDevice(deviceInfoEntities);
        if (isPause() || available == null || available.isEmpty()) {
            return;
        }
        stopScan();
        tvTitle.setText(R.string.add_camera_connected);
        DorbevoNameDeviceActivity.toDorbevoNameDeviceActivity(this, available.get(0).getDeviceId());
        finish();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnSolve:
                ScanSolveProblemActivity.toScanSolveProblemActivity(this, mDeviceType);
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
