/*
 * Lists four hard-coded camera models in a RecyclerView. A tap resolves the model string to an
 * IpcType and opens AddACameraActivity with that type. onCreate inflates the layout, binds the
 * views with ButterKnife, then fills the list. The back key and the left title icon both just
 * finish the activity.
 */
package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.scan.adapter.DeviceSelectAdapter;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class AddCameraSelectActivity extends BaseActivity {
    @BindView(R.id.rvDeviceSelect)
    RecyclerView rvDeviceSelect;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Holds the last selected type; IPC_720 is also the fallback for unrecognised models.
     */
    private IpcType mIpcType = IpcType.IPC_720;
    private DeviceSelectAdapter mDeviceSelectAdapter;

    /**
     * Takes no extras, so every visit starts from the same list.
     */
    public static void toAddCameraSelectActivity(Context context) {
        Intent intent = new Intent(context, AddCameraSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_camera_select);
        // Binding must follow setContentView, because the views come from the inflated layout. It
        // must also precede setupView, which uses tvTitle and rvDeviceSelect.
        ButterKnife.bind(this);
        setupView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes at once and reports the key as consumed, so the default back handling does
        // not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only ivLeft is wired, and the ID check keeps any other view passed in from closing the
     * screen.
     */
    @OnClick({R.id.ivLeft})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.ivLeft) {
            finish();
        }
    }

    public void setupView() {
        tvTitle.setText(R.string.add_camera_title);
        setupDeviceSelect();
    }

    /**
     * Each entry stores an IpcType's type string as its model and a product name through
     * setCompany. Insertion order gives the list order.
     */
    private void setupDeviceSelect() {
        List<DeviceInfoEntity> data = new ArrayList<>();
        DeviceInfoEntity deviceInfoEntity1 = new DeviceInfoEntity();
        deviceInfoEntity1.setModel(IpcType.IPC_720.getType());
        deviceInfoEntity1.setCompany("DORBEVO CAM INDOOR 720P");
        DeviceInfoEntity deviceInfoEntity2 = new DeviceInfoEntity();
        deviceInfoEntity2.setModel(IpcType.IPC_1080.getType());
        deviceInfoEntity2.setCompany("DORBEVO CAM INDOOR 1080P");
        DeviceInfoEntity deviceInfoEntity3 = new DeviceInfoEntity();
        deviceInfoEntity3.setModel(IpcType.IPC_100.getType());
        deviceInfoEntity3.setCompany("DORBEVO CAM 360");
        DeviceInfoEntity deviceInfoEntity4 = new DeviceInfoEntity();
        deviceInfoEntity4.setModel(IpcType.IPC_200.getType());
        deviceInfoEntity4.setCompany("DORBEVO CAM OUTDOOR");
        data.add(deviceInfoEntity1);
        data.add(deviceInfoEntity2);
        data.add(deviceInfoEntity3);
        data.add(deviceInfoEntity4);
        mDeviceSelectAdapter = new DeviceSelectAdapter(getApplicationContext());
        mDeviceSelectAdapter.setListener(new DeviceSelectAdapter.DeviceSelectListener() {
            @Override
            public void onItemClick(DeviceInfoEntity deviceInfoEntity) {
                // Any model that getIpcType maps to IPC_UNKNOWN falls back to IPC_720. So even an
                // unrecognised model string still opens AddACameraActivity with IPC_720's type.
                mIpcType = IpcType.getIpcType(deviceInfoEntity.getModel()) != IpcType.IPC_UNKNOWN ?
                        IpcType.getIpcType(deviceInfoEntity.getModel()) : IpcType.IPC_720;
                onDeviceSelected();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDeviceSelect.setLayoutManager(layoutManager);
        rvDeviceSelect.setAdapter(mDeviceSelectAdapter);
        // The listener is set before the data, so every row is clickable from its first layout.
        mDeviceSelectAdapter.setData(data);
    }

    private void onDeviceSelected() {
        // Passes the enum's type string rather than the enum itself.
        AddACameraActivity.toAddACameraActivity(this, mIpcType.getType());
    }
}
