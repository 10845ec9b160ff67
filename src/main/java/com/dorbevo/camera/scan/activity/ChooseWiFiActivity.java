package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.bean.WifiAccessPoint;
import com.dorbevo.camera.scan.bean.WiFiAccessPointCache;
import com.dorbevo.camera.scan.presenter.ChooseWiFiPresenterImpl;
import com.dorbevo.camera.scan.presenter.IChooseWiFiPresenter;
import com.dorbevo.camera.scan.view.IChooseWiFiView;
import com.dorbevo.camera.util.ToastUtil;

import java.util.ArrayList;

/**
 * The Wi-Fi networks the phone sees (2.4 GHz, one row a name); the one tapped is checked and
 * kept as the chosen access point, and its password is asked next.
 */
public class ChooseWiFiActivity extends BaseActivity implements IChooseWiFiView {
    private IChooseWiFiPresenter mPresenter;
    /**
     * Kept in the same order as the adapter rows, so a row position indexes the access point
     * tapped.
     */
    private final ArrayList<WifiAccessPoint> mAccessPoints = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public static void toChooseWiFiActivity(Context context, String deviceType) {
        Intent intent = new Intent(context, ChooseWiFiActivity.class);
        intent.putExtra("IPC_MODEL", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_wifi);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.scan_choose_wifi);
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.lvWifi);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches mAccessPoints only because showWiFiList rebuilds both lists
                // together.
                mPresenter.verifyWiFi(mAccessPoints.get(position));
            }
        });
        // The presenter is created and registered before the scan starts. It is unregistered in
        // onDestroy.
        mPresenter = new ChooseWiFiPresenterImpl(this);
        mPresenter.register();
        mPresenter.scanWiFi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register() in onCreate.
        mPresenter.unregister();
    }

    @Override
    public void showWiFiList(ArrayList<WifiAccessPoint> ssidList) {
        // the model refills the list it hands over on every scan
        mAccessPoints.clear();
        mAccessPoints.addAll(ssidList);
        // Rows are rebuilt from scratch, so an empty scan leaves an empty list.
        mAdapter.clear();
        for (WifiAccessPoint accessPoint : mAccessPoints) {
            mAdapter.add(accessPoint.ssid);
        }
    }

    @Override
    public void notifyVerifyWiFi(WifiAccessPoint selectedWifi, String pwd) {
        // the model answers "SUCCESS" or the text to show
        if (!"SUCCESS".equals(pwd)) {
            // Any other answer stops here, and nothing is cached.
            ToastUtil.showToast(this, pwd);
            return;
        }
        // The next screen reads the chosen point from this cache, not from the intent.
        WiFiAccessPointCache.getWiFiCache().setAp(selectedWifi);
        // This screen stays open, so back from the password returns to the list.
        ConnectWiFiActivity.toConnectWiFiActivity(this, getCurrentIntent().getStringExtra("IPC_MODEL"));
    }

    @Override
    public void notifyConfigured(WifiAccessPoint accessPoint, boolean isLastOne) {
        // not asked by this screen: the connect step looks up a saved network itself
    }

    @Override
    public void notifyIsExist(WifiAccessPoint accessPoint, WifiConfiguration existingConfig) {
        // not asked by this screen: the connect step looks up a saved network itself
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
