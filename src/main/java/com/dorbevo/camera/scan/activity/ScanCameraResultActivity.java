/*
 * Lists the devices from DevInfoEntityCache that pass filterAvailableDevice, in a RecyclerView
 * built in code rather than from a layout. Row click listeners are added as rows attach and
 * removed as they detach. Each tap maps the row back to its adapter position, opens
 * NameDeviceActivity with that device's id and a model, and finishes this screen.
 */
package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.scan.adapter.CameraListAdapter;
import com.dorbevo.camera.scan.bean.DevInfoEntityCache;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;

import java.util.List;

/**
 * The cameras the search found that an account holds, each with its owner and model; choosing one
 * goes on to binding and naming it, which says so when another account holds it.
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
        // Filtered once here; the list does not follow later cache changes while the screen is
        // open.
        final List<DeviceInfoEntity> devices = DevInfoEntityCache.getInstance().filterAvailableDevice(
                DevInfoEntityCache.getInstance().getDeviceInfoEntityList());
        final RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new CameraListAdapter(this, devices));
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View row) {
                        // Looks the device up by the row's current adapter position, so a recycled
                        // view still maps to the right entry.
                        DeviceInfoEntity device = devices.get(list.getChildAdapterPosition(row));
                        NameDeviceActivity.toNameDeviceActivity(ScanCameraResultActivity.this, device.getDeviceId(),
                                TextUtils.isEmpty(device.getModel()) ? getCurrentIntent().getStringExtra("IPC_MODEL") : device.getModel());
                        finish();
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Clears the listener so a detached, recycled view keeps no old click handler.
                view.setOnClickListener(null);
            }
        });
        setContentView(list);
    }
}
