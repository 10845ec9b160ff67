package com.dorbevo.camera.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.message.bean.DevMsgUnreadInfo;
import com.dorbevo.camera.message.bean.MsgUnreadInfo;
import com.dorbevo.camera.message.presenter.IMessagePresenter;
import com.dorbevo.camera.message.presenter.MessagePresenterImpl;
import com.dorbevo.camera.message.view.IMessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre: the system messages row, then one row per device, each with its unread count.
 */
public class MessageActivity extends BaseActivity implements IMessageView {

    private final List<DeviceInfo> mDevices = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private IMessagePresenter mPresenter;

    public static void toMessageActivity(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.message_screen_title);
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = findViewById(R.id.lvMessages);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    SystemMessageActivity.toSystemMessageActivity(MessageActivity.this);
                } else {
                    DeviceInfo device = mDevices.get(position - 1);
                    DeviceMessageActivity.toDeviceMsgActivity(MessageActivity.this, device.getDeviceId(), device.getName(), device.getPlatform());
                }
            }
        });
        mPresenter = new MessagePresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        mDevices.clear();
        mDevices.addAll(DeviceInfoCache.getInstance().getAllDeviceInfo());
        List<String> ids = new ArrayList<>();
        for (DeviceInfo device : mDevices) {
            ids.add(device.getDeviceId());
        }
        show(new MsgUnreadInfo(0, new ArrayList<DevMsgUnreadInfo>()));
        mPresenter.loadMsgUnread(ids);
    }

    private void show(MsgUnreadInfo unreadInfo) {
        mAdapter.clear();
        mAdapter.add(getString(R.string.message_screen_row, getString(R.string.msg_system_type), unreadInfo.getSystemUnreadCount()));
        for (DeviceInfo device : mDevices) {
            int unread = 0;
            for (DevMsgUnreadInfo info : unreadInfo.getDevMsgUnreadInfos()) {
                if (device.getDeviceId().equals(info.getDeviceId())) {
                    unread += info.getUnreadCount();
                }
            }
            mAdapter.add(getString(R.string.message_screen_row, device.getName(), unread));
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public void notifyGetUnreadMsgSuccess(MsgUnreadInfo unreadInfo) {
        show(unreadInfo);
    }

    @Override
    public void notifyGetUnreadMsgFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyDeleteMsgSuccess() {
        reload();
    }

    @Override
    public void notifyDeleteMsgFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
