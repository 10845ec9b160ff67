/*
 * The access point comes from WiFiAccessPointCache, which the previous screen fills. The typed
 * password is sent with it to the presenter's connectWiFi. The presenter answers through
 * notifyConnectResult, and on success the network name, the typed password and the model from
 * IPC_MODEL go to WiFiQRCodeActivity. Registration follows onResume and onPause, so each register
 * is matched by one unregister.
 */
package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.bean.WifiAccessPoint;
import com.dorbevo.camera.scan.bean.WiFiAccessPointCache;
import com.dorbevo.camera.scan.presenter.ConnectWiFiPresenterImpl;
import com.dorbevo.camera.scan.presenter.IConnectWiFiPresenter;
import com.dorbevo.camera.scan.view.IConnectWiFiView;
import com.dorbevo.camera.util.ToastUtil;

/**
 * The password of the chosen Wi-Fi: the phone joins the network with it, then the QR code shows
 * the camera the same name and password.
 */
public class ConnectWiFiActivity extends BaseActivity implements IConnectWiFiView, View.OnClickListener {
    private IConnectWiFiPresenter mPresenter;
    private WifiAccessPoint mAccessPoint;
    private EditText etWifiPsd;

    public static void toConnectWiFiActivity(Context context, String deviceType) {
        Intent intent = new Intent(context, ConnectWiFiActivity.class);
        intent.putExtra("IPC_MODEL", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_wifi);
        // Read once here, so a later change to the cache does not reach this screen.
        mAccessPoint = WiFiAccessPointCache.getWiFiCache().getAp();
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.add_camera_title);
        ((TextView) findViewById(R.id.tvWifiSsid)).setText(mAccessPoint == null ? null : mAccessPoint.ssid);
        etWifiPsd = (EditText) findViewById(R.id.etWifiPsd);
        findViewById(R.id.ivLeft).setOnClickListener(this);
        findViewById(R.id.btnDone).setOnClickListener(this);
        // Created before the first onResume, which calls register on it.
        mPresenter = new ConnectWiFiPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.unregister();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDone) {
            // The password is read at click time and read again on success. Editing the field
            // while the connection runs therefore changes what the QR code carries.
            mPresenter.connectWiFi(mAccessPoint, etWifiPsd.getText().toString());
        } else {
            finish();
        }
    }

    @Override
    public void notifyConnectResult(String wifiSsid) {
        // "SUCCESS" once the phone is on the network, else the reason to show; Android gives no
        // reason when the network drops the phone (a wrong password)
        if (!"SUCCESS".equals(wifiSsid)) {
            // An empty reason is replaced by the generic connect error text. For example, "" shows
            // wi_fi_connect_error0, while a non-empty reason is shown as it is.
            ToastUtil.showToast(this, TextUtils.isEmpty(wifiSsid) ? getString(R.string.wi_fi_connect_error0) : wifiSsid);
            return;
        }
        // This screen is not finished, so backing out of the QR code returns to the password
        // entry.
        WiFiQRCodeActivity.toWiFiQRCodeActivity(this, mAccessPoint.ssid, etWifiPsd.getText().toString(),
                getCurrentIntent().getStringExtra("IPC_MODEL"));
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }
}
