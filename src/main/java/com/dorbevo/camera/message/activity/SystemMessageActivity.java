package com.dorbevo.camera.message.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.message.bean.HandleMessageType;
import com.dorbevo.camera.message.bean.SystemMessage;
import com.dorbevo.camera.message.presenter.ISystemMessagePresenter;
import com.dorbevo.camera.message.presenter.SystemMessagePresenterImpl;
import com.dorbevo.camera.message.view.ISystemMessageView;
import com.dorbevo.camera.util.preference.GlobalPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * System messages, newest first. A tap reads a message (and answers an open share invitation), a
 * long press deletes it, the right title icon deletes them all.
 */
public class SystemMessageActivity extends BaseActivity implements ISystemMessageView {

    private final List<SystemMessage> mMessages = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private ISystemMessagePresenter mPresenter;

    public static void toSystemMessageActivity(Context context) {
        context.startActivity(new Intent(context, SystemMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.msg_system_type);
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ivRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteSystemMessages(true, new ArrayList<String>());
            }
        });
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = findViewById(R.id.lvMessages);
        listView.setAdapter(mAdapter);
        listView.setEmptyView(findViewById(R.id.tvEmpty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.deleteSystemMessages(false, Collections.singletonList(mMessages.get(position).getSysMsg().msgId));
                return true;
            }
        });
        mPresenter = new SystemMessagePresenterImpl(this);
        mPresenter.loadSystemMessage(0, SystemMessagePresenterImpl.LOAD_REFRESH);
    }

    private void open(int position) {
        mPresenter.updateMsgReadState(position, 1);
        SdkBaseSysMsg msg = mMessages.get(position).getSysMsg();
        if (msg instanceof SdkShareSysMsg && ((SdkShareSysMsg) msg).shareType == ShareActionType.OWN_SHARE_DEVICE
                && (msg.status == null || msg.status == SdkSysMsgHandleStatus.UNHANDLED)) {
            final SdkShareSysMsg share = (SdkShareSysMsg) msg;
            new AlertDialog.Builder(this)
                    .setTitle(R.string.share_dialog_title)
                    .setMessage(mMessages.get(position).getContent())
                    .setPositiveButton(R.string.message_screen_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.handleSharedDevice(share.deviceId, share.deviceName, true);
                        }
                    })
                    .setNegativeButton(R.string.message_screen_refuse, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.handleSharedDevice(share.deviceId, share.deviceName, false);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void notifyDeleteSystemMsgResult(String errorMsg) {
        if (!"SUCCESS".equals(errorMsg)) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadSystemMessage(@NonNull List<SystemMessage> messages) {
        mMessages.clear();
        mMessages.addAll(messages);
        // The home screen's unread mark compares the newest message with this time.
        long newest = GlobalPrefs.getLong(this, mUserAccount, "system_message_last_read_time", 0);
        mAdapter.clear();
        for (SystemMessage message : messages) {
            newest = Math.max(newest, message.getSysMsg().createTime);
            mAdapter.add((message.getSysMsg().hasRead ? "" : "* ") + message.getContent());
        }
        GlobalPrefs.putLong(this, mUserAccount, "system_message_last_read_time", newest);
    }

    @Override
    public void onHandleSuccess(HandleMessageType handleType) {
        onLoadSystemMessage(new ArrayList<>(mMessages));
    }

    @Override
    public void onHandleFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
