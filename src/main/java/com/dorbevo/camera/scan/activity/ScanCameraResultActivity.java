package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.scan.bean.DevInfoEntityCache;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras the search found; choosing one goes on to binding and naming it.
 */
public class ScanCameraResultActivity extends BaseActivity {

    public static void toScanCameraResultActivity(Context context, String deviceType) {
        Intent intent = new Intent(context, ScanCameraResultActivity.class);
        intent.putExtra("IPC_MODEL", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<DeviceInfoEntity> devices = DevInfoEntityCache.getInstance().filterAvailableDevice(
                DevInfoEntityCache.getInstance().getDeviceInfoEntityList());
        List<String> ids = new ArrayList<>();
        for (DeviceInfoEntity device : devices) {
            ids.add(device.getDeviceId());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ids));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceInfoEntity device = devices.get(position);
                NameDeviceActivity.toNameDeviceActivity(ScanCameraResultActivity.this, device.getDeviceId(),
                        TextUtils.isEmpty(device.getModel()) ? getCurrentIntent().getStringExtra("IPC_MODEL") : device.getModel());
                finish();
            }
        });
        setContentView(listView);
    }
}
