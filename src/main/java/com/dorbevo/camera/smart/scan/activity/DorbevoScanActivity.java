/*
 * Drives the smart-link pairing screen with two presenters. The platform one sends the Wi-Fi
 * credentials and reports cameras found on the network. The Dorbevo one runs the countdown and
 * polls the backend for new bindings. onResume starts everything, and stopScan stops it all when
 * the screen stops, when the countdown ends or on either success. Whichever success comes first
 * opens its own naming screen and finishes this one.
 */
package com.dorbevo.camera.smart.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.scan.activity.NameDeviceActivity;
import com.dorbevo.camera.scan.activity.ScanSolveProblemActivity;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;
import com.dorbevo.camera.smart.scan.presenter.DanaScanPresenter;
import com.dorbevo.camera.smart.scan.presenter.DorbevoScanPresenter;
import com.dorbevo.camera.smart.scan.presenter.IDanaScanPresenter;
import com.dorbevo.camera.smart.scan.presenter.IDorbevoScanPresenter;
import com.dorbevo.camera.smart.scan.view.IDorbevoScanView;
import com.dorbevo.camera.widget.FButton;
import com.dorbevo.camera.widget.ScanDeviceView;
import com.dorbevo.camera.widget.base.BaseScanCameraView;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

import java.util.List;

/**
 * Smart-link add: sends the Wi-Fi to the camera and searches until the camera shows up or the
 * countdown ends. A camera of the Dorbevo backend binds itself and is named here; a camera of the
 * cloud platform, found on the network and not added yet, is added and named by the platform.
 */
public class DorbevoScanActivity extends BaseActivity implements IDorbevoScanView {
    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvNum;
    LinearLayout scanCameraContainer;
    Button btnSolve;
    FButton btnCameraInstallation;
    FButton btnCameraInstalled;

    private IDanaScanPresenter mPresenter;
    private IDorbevoScanPresenter mScanPresenter;
    private BaseScanCameraView mScanView;
    /**
     * Model chosen before pairing; it filters the found cameras and is handed to the help screen.
     */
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
        // The animated scan view is built in code from the application context and added to the
        // container.
        mScanView = new ScanDeviceView(getApplicationContext());
        mScanView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scanCameraContainer.addView(mScanView);
        mPresenter = new DanaScanPresenter(this);
        mScanPresenter = new DorbevoScanPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the whole scan, so the help button hides again and the countdown
        // starts over at its full length.
        btnSolve.setVisibility(View.GONE);
        mScanView.startScanLoop();
        mPresenter.startAddSmart(getCurrentIntent().getStringExtra("INTENT_KEY_SSID"),
                getCurrentIntent().getStringExtra("INTENT_KEY_PSD"));
        mScanPresenter.startCountDown();
        mScanPresenter.startScanDevice();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen halts sending, polling and the countdown; onResume starts them all
        // again.
        stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan view is released only here, after onStop has already stopped its loop.
        mScanView.closeScan();
    }

    /**
     * Stops every running part together: the countdown, the binding poll, the Wi-Fi sending and
     * the animation.
     */
    private void stopScan() {
        mScanPresenter.stopCountDown();
        mScanPresenter.stopScanDevice();
        mPresenter.stopAddSmart();
        mScanView.stopScanLoop();
    }

    /** A platform camera of the chosen model that is on line and not added yet is added next. */
    @Override
    public void onSearchDanaDeviceSuccess(List<DeviceInfoEntity> deviceInfoEntities) {
        // Results that arrive while paused are dropped; onResume restarts the search, so a later
        // result decides.
        if (isPause()) {
            return;
        }
        for (DeviceInfoEntity info : deviceInfoEntities) {
            // A match needs all four checks: a camera product, not yet added, online, and the same
            // IpcType as the chosen model. The first match in list order wins.
            if (info.getProductType() == ProductType.IPC && info.getAddedState() == AddedState.NOT_ADDED
                    && info.getOnlineType() == OnlineType.ONLINE && IpcType.getIpcType(info.getModel()) == IpcType.getIpcType(mDeviceType)) {
                stopScan();
                tvTitle.setText(R.string.add_camera_connected);
                // A platform camera is named on NameDeviceActivity, with its own id and model.
                NameDeviceActivity.toNameDeviceActivity(this, info.getDeviceId(), info.getModel());
                finish();
                return;
            }
        }
    }

    @Override
    public void updateCountDown(int seconds) {
        // A value of 95 shows as "95s".
        tvNum.setText(String.format("%ds", seconds));
    }

    @Override
    public void onCountDownFinish() {
        // Running out of time stops everything and offers the help button instead of moving on.
        stopScan();
        tvTitle.setText(R.string.add_camera_connected_failed);
        btnSolve.setVisibility(View.VISIBLE);
    }

    /** The camera that bound itself since the scan started is the one named. */
    @Override
    public void onRecentBindDevice(List<BindDevice> devices) {
        // As with the platform search, a reply that arrives while paused is ignored.
        if (isPause()) {
            return;
        }
        stopScan();
        tvTitle.setText(R.string.add_camera_connected);
        // Only the first new binding is named; the presenter reports only non-empty lists, so
        // get(0) exists.
        DorbevoNameDeviceActivity.toDorbevoNameDeviceActivity(this, devices.get(0).getUuid());
        finish();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnSolve:
                // The help screen gets the same model, and this screen closes on every click.
                ScanSolveProblemActivity.toScanSolveProblemActivity(this, mDeviceType);
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
