package com.dorbevo.camera.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.message.v3.SetDevMsgReadTimeResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgListResult;
import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.message.bean.DevMsgUnreadInfo;
import com.dorbevo.camera.message.bean.MsgUnreadInfo;
import com.dorbevo.camera.message.bean.WarningMessageType;
import com.dorbevo.camera.message.model.DeviceMessageModelImpl;
import com.dorbevo.camera.message.presenter.IMessagePresenter;
import com.dorbevo.camera.message.presenter.MessagePresenterImpl;
import com.dorbevo.camera.message.view.IMessageView;
import com.dorbevo.camera.thumbnail.BitmapLoader;
import com.dorbevo.camera.thumbnail.ThumbTaskManager;
import com.dorbevo.camera.thumbnail.alarm.GetAlarmThumbTask;
import com.dorbevo.camera.thumbnail.alarm.GetAlarmThumbTaskVer1;
import com.dorbevo.camera.thumbnail.alarm.GetAlarmThumbTaskVer3;
import com.dorbevo.camera.thumbnail.alarm.ThumbTaskProxy;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Alarm messages of one device, newest first, each with the alarm's thumbnail once it is fetched; a
 * long press deletes a message, the right title icon deletes them all.
 */
public class DeviceMessageActivity extends BaseActivity implements IMessageView {
    private static final int PAGE_SIZE = 50;

    private final List<PushMsg> mMsgs = new ArrayList<>();
    private final Map<String, Bitmap> mThumbs = new HashMap<>();
    private final BroadcastReceiver mThumbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra(GetAlarmThumbTask.EXTRA_RESULT_ID);
            if (intent.getIntExtra(GetAlarmThumbTask.EXTRA_RESULT_CODE, GetAlarmThumbTask.FAILED) == GetAlarmThumbTask.SUCCESS) {
                mThumbs.put(id, BitmapLoader.getInstance(context).getBitmapFromDiskCache(id, GetAlarmThumbTask.REQ_WIDTH, GetAlarmThumbTask.REQ_HEIGHT));
                mAdapter.notifyDataSetChanged();
            }
        }
    };
    private ArrayAdapter<String> mAdapter;
    private IMessagePresenter mPresenter;
    private String mDeviceId;

    public static void toDeviceMsgActivity(Context context, String deviceId, String deviceName, int platform) {
        Intent intent = new Intent(context, DeviceMessageActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_NAME", deviceName);
        intent.putExtra("INTENT_KEY_DEVICE_PLATFORM", platform);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_message);
        mDeviceId = getIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("INTENT_KEY_DEVICE_NAME"));
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ivRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(mMsgs);
            }
        });
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                Bitmap thumb = position < mMsgs.size() ? mThumbs.get(mMsgs.get(position).getMsgId()) : null;
                row.setCompoundDrawablesWithIntrinsicBounds(thumb == null ? null : new BitmapDrawable(getResources(), thumb), null, null, null);
                return row;
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mThumbReceiver, new IntentFilter(GetAlarmThumbTask.ACTION_RESULT));
        ListView listView = findViewById(R.id.lvMessages);
        listView.setAdapter(mAdapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                delete(Collections.singletonList(mMsgs.get(position)));
                return true;
            }
        });
        mPresenter = new MessagePresenterImpl(this);
        load();
    }

    private void load() {
        showLoading();
        new DeviceMessageModelImpl().loadDeviceMsgs(mDeviceId, System.currentTimeMillis(), PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDevMsgListResult>() {
                    @Override
                    public void call(GetDevMsgListResult result) {
                        hideLoading();
                        mMsgs.clear();
                        if (result.getMsgs() != null) {
                            mMsgs.addAll(result.getMsgs());
                        }
                        if (!mMsgs.isEmpty()) {
                            GlobalPrefs.putLong(DeviceMessageActivity.this, mUserAccount,
                                    mDeviceId + "_device_message_last_read_time", mMsgs.get(0).getCreateTime());
                            read(mMsgs.get(0).getCreateTime());
                        }
                        mAdapter.clear();
                        for (PushMsg msg : mMsgs) {
                            loadThumb(msg);
                            mAdapter.add(DateFormat.format("yyyy-MM-dd HH:mm:ss", msg.getCreateTime()) + "  "
                                    + getString(WarningMessageType.getWarningMessageType(msg).getRInt()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        notifyGetUnreadMsgFailed(Util.errorMsg(throwable));
                    }
                });
    }

    /** The listed messages are read: the platform is told, and the unread count it then gives is shown. */
    private void read(long newest) {
        new DeviceMessageModelImpl().readDeviceMsgs(mDeviceId, newest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetDevMsgReadTimeResult>() {
                    @Override
                    public void call(SetDevMsgReadTimeResult result) {
                        mPresenter.loadMsgUnread(Collections.singletonList(mDeviceId));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        notifyGetUnreadMsgFailed(Util.errorMsg(throwable));
                    }
                });
    }

    /** A message with an attached picture gets it from the cloud; any other one a frame of its cloud record. */
    private void loadThumb(PushMsg msg) {
        ThumbTaskProxy proxy = new ThumbTaskProxy(msg.getMsgId(), msg.getCreateTime(), msg);
        if (proxy.getVer() == ThumbTaskProxy.ThumbTaskVer.Ver3) {
            ThumbTaskManager.getInstance().addTask(new GetAlarmThumbTaskVer3(this, proxy.getTaskId(), proxy.getTaskPriority(), proxy.getVer3Param()));
        } else {
            ThumbTaskManager.getInstance().addTask(new GetAlarmThumbTaskVer1(this, proxy.getTaskId(), proxy.getTaskPriority(), proxy.getVer1Param()));
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mThumbReceiver);
        super.onDestroy();
    }

    private void delete(List<PushMsg> msgs) {
        if (msgs.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (PushMsg msg : msgs) {
            ids.add(msg.getMsgId());
        }
        mPresenter.deleteDeviceMessages(msgs == mMsgs, ids);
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
        int unread = 0;
        for (DevMsgUnreadInfo info : unreadInfo.getDevMsgUnreadInfos()) {
            unread += mDeviceId.equals(info.getDeviceId()) ? info.getUnreadCount() : 0;
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.message_screen_row,
                getIntent().getStringExtra("INTENT_KEY_DEVICE_NAME"), unread));
    }

    @Override
    public void notifyGetUnreadMsgFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyDeleteMsgSuccess() {
        load();
    }

    @Override
    public void notifyDeleteMsgFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
