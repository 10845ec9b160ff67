/*
 * Shows the signed-in user's cameras in one sortable list that merges devices from two sources,
 * and routes each tap to live view, settings or an offline dialog. A load starts in onResume, on
 * pull-to-refresh or on a local remove/update broadcast. mDevicesListPresenter.loadDevices answers
 * in showDevices, which rebuilds the list and asks mDevicePresenter for a page. Each page result
 * in onLoadDorbevoDeviceSuccess then starts config loads for both platforms, and their callbacks
 * merge settings back into the same items. mDeviceList is the shared state: callbacks find rows by
 * device id, change them in place and notify the adapter by position. Switching a platform 0
 * camera off or on also saves and restores its motion and sound detection levels in GlobalPrefs.
 */
package com.dorbevo.camera.device.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.joooonho.SelectableRoundedImageView;
import com.dorbevo.R;
import com.dorbevo.camera.account.activity.ManageAccountActivity;
import com.dorbevo.camera.account.presenter.IMyProfilePresenter;
import com.dorbevo.camera.account.presenter.MyProfilePresenterImpl;
import com.dorbevo.camera.account.view.IMyProfileView;
import com.dorbevo.camera.application.activity.HelpActivity;
import com.dorbevo.camera.base.ActivityStack;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.device.activity.adapter.DevicesAdapter;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.device.lowpower.manager.SuspendManager;
import com.dorbevo.camera.device.presenter.DevicesListPresenterImpl;
import com.dorbevo.camera.device.presenter.IDevicesListPresenter;
import com.dorbevo.camera.device.view.IDevicesListView;
import com.dorbevo.camera.guardian.UserInfoGuardian;
import com.dorbevo.camera.message.activity.MessageActivity;
import com.dorbevo.camera.setting.activity.AppSettingsActivity;
import com.dorbevo.camera.setting.activity.CamSettingsActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.device.presenter.DevicePresenter;
import com.dorbevo.camera.smart.device.presenter.IDevicePresenter;
import com.dorbevo.camera.smart.device.view.IHomeView;
import com.dorbevo.camera.smart.player.activity.DorbevoLiveActivity;
import com.dorbevo.camera.smart.setting.activity.DorbevoDeviceSettingActivity;
import com.dorbevo.camera.util.DialogUtils;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.camera.widget.callback.ItemDragCallback;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.network.IPv4IntTransformer;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.dorbevo.network.base.bean.entity.BindDeviceResult;
import com.dorbevo.network.base.bean.entity.DeviceOnlineResult;
import com.dorbevo.network.base.bean.entity.DeviceStatusResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Device list screen. It merges devices from two platforms into one list: devicePlatform 0 items
 * come from loadDevices/showDevices, and devicePlatform 1 items come from the paged
 * onLoadDorbevoDeviceSuccess. The list is ordered by sortDevice or by the user's drag order.
 */
public class HomeActivity extends BaseActivity implements IDevicesListView, IMyProfileView,
        OnRefreshListener, IHomeView {

    /**
     * These values are stored in containerMenu's tag, so showMenu and hideMenu can tell whether
     * the side menu is currently open.
     */
    private static final int MENU_SHOW_TAG = 10;
    private static final int MENU_HIDE_TAG = 20;
    /**
     * Number of platform 1 devices requested per page through mDevicePresenter.loadDevices.
     */
    private static final int LOAD_DORBEVO_PAGE_SIZE = 10;

    @BindView(R.id.containerMenu)
    ConstraintLayout containerMenu;
    @BindView(R.id.vMenuBg)
    View vMenuBg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.swipe_target)
    RecyclerView rvDevice;
    @BindView(R.id.content_frame)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvInbox)
    TextView tvInbox;
    @BindView(R.id.tvImgAvatar)
    SelectableRoundedImageView tvImgAvatar;
    @BindView(R.id.tvAppSettings)
    TextView tvAppSettings;
    @BindView(R.id.tvHelp)
    TextView tvHelp;

    private DevicesAdapter mDevicesAdapter;

    private IMyProfilePresenter myProfilePresenter;
    private IDevicesListPresenter mDevicesListPresenter;
    /**
     * Searched by findHistoryConfig for an item whose device id matches, ignoring case.
     */
    private List<ListDeviceItem> mOldDeviceList = new ArrayList<>();
    /**
     * Rows shown by the adapter. The list is handed to the adapter in initView and is never
     * reassigned afterwards: it is only cleared, appended, sorted or swapped in place, each time
     * followed by a notify call.
     */
    private List<ListDeviceItem> mDeviceList = new ArrayList<>();
    private RemoveCameraBroadcastReceiver removeCameraBroadcastReceiver;
    private ItemTouchHelper mDeviceItemTouchHelper;
    private static String TAG = HomeActivity.class.getName();
    private IDevicePresenter mDevicePresenter;
    /**
     * Snapshot map of items, built from the current rows before showDanaDevice clears them and
     * from each config result, then passed to convertDanaDevice.
     */
    private Map<String, ListDeviceItem> mHistoryDevices = new HashMap<>();
    /**
     * Page of platform 1 devices to request next. It is reset to 1 before every full reload and
     * set to one past the last page received.
     */
    private int mNextPage = 1;

    /**
     * The right button calls ActivityStack's exit and then ends the process with System.exit(0).
     * The left button does nothing.
     */
    private DialogUtils.OnClickConfirmButtonListener mExitDialogListener = new DialogUtils.OnClickConfirmButtonListener() {
        @Override
        public void onClickRight() {
            ActivityStack.instance().exit();
            System.exit(0);
        }

        @Override
        public void onClickLeft() {
        }
    };

    /**
     * This starts DorbevoHomeActivity, not this class.
     */
    public static void toHomeActivity(Context context) {
        Intent intent = new Intent(context, DorbevoHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideable(false);
        DorbevoLog.e("-->> HomeActivity onCreate");
        setContentView(R.layout.activity_home);
        // Views are bound before initView touches them. The receiver is registered last because
        // its onReceive uses mDevicesListPresenter, which initData creates.
        ButterKnife.bind(this);
        initView();
        initData();
        registerUpdateCameraReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the avatar and name on every resume; the answer arrives in
        // notifyUserInfoState.
        myProfilePresenter.getUserInfo(UserCache.getCache().getUser().getAccountName());

        DorbevoLog.d("-->> HomeActivity onResume start loadDevices");

        // Pull-to-refresh stays off while this load runs. It is turned back on by showError,
        // showErrorPage, onLoadDorbevoDeviceSuccess or onLoadDorbevoDeviceFailed.
        swipeToLoadLayout.setRefreshEnabled(false);
        // Starting from page 1 makes onLoadDorbevoDeviceSuccess treat the reply as a fresh list
        // and drop older platform 1 rows.
        mNextPage = 1;
        mDevicesListPresenter.loadDevices();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the receiver stops getting broadcasts once
        // the activity is gone.
        unRegisterUpdateCameraReceiver();

        GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        // The Firebase messaging token is read only to be logged.
        String token = FirebaseInstanceId.getInstance().getToken();
        DorbevoLog.d("-->> HomeActivity onDestroy token=" + token);
    }

    private void initView() {
        ivRight.setVisibility(View.INVISIBLE);
        ivRight.setImageResource(R.drawable.menu_sort_icon_state_list);
        ivLeft.setImageResource(R.drawable.menu_icon_state_list);

        tvTitle.setText(R.string.home_home);
        swipeToLoadLayout.setOnRefreshListener(this);

        // The adapter gets the same list object that every callback below edits.
        mDevicesAdapter = new DevicesAdapter(this, mDeviceList);
        rvDevice.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvDevice.setAdapter(mDevicesAdapter);
        mDevicesAdapter.setOnItemClickListener(onItemClickListener);

        // The menu is first marked as shown so that hideMenu passes its guard and hides the menu
        // at once, with zero delay, leaving the tag at MENU_HIDE_TAG.
        containerMenu.setTag(Integer.valueOf(10));
        hideMenu(0);

        setupItemTouchHelper();
    }

    private void setupItemTouchHelper() {
        // Drag moves come back through mDeviceItemDragCallback, which keeps mDeviceList in the
        // same order as the rows on screen.
        mDeviceItemTouchHelper = new ItemTouchHelper(mDeviceItemDragCallback);
        mDeviceItemTouchHelper.attachToRecyclerView(rvDevice);

    }

    private DevicesAdapter.OnItemClickListener onItemClickListener = new DevicesAdapter.OnItemClickListener() {
        @Override
        public void onClickItem(ListDeviceItem deviceItem) {
            if(deviceItem == null) {
                return;
            }

            // An online platform 1 device opens the live player with its uid, an IpcType taken
            // from its model, and the heartbeat server address and port of its bound device. An
            // offline one opens settings if cloud is open, and the offline dialog otherwise.
            if(deviceItem.getDevicePlatform() == 1) {
                if(deviceItem.getOnline() == 1) {
                    String uid = deviceItem.getDeviceId();
                    String model = deviceItem.getModel();
                    // The bound device holds the server address as an integer; IPv4IntTransformer
                    // turns it into the string the player takes.
                    String ip = IPv4IntTransformer.littleNumToIP(deviceItem.getBindDevice().getHb_server());
                    int port = deviceItem.getBindDevice().getHb_port();

                    DorbevoLiveActivity.startPlayerDorbevoActivity(HomeActivity.this, uid,
                            IpcType.getIpcType(model),
                            ip, port);
                } else {
                    if (deviceItem.isOpenCloud()) {
                        DorbevoDeviceSettingActivity.toDorbevoDeviceSettingActivity(HomeActivity.this, deviceItem.getDeviceId(), 1, false);
                    } else {
                        showOfflineDialog(deviceItem);
                    }
                }
            } else {
                // NAS and fish-type devices open nothing from this list.
                if (deviceItem.getDevice().getProductTypes().contains(ProductType.NAS_DEV) || DeviceHelper.isFishDevice(deviceItem.getDevice())) {
                    return;
                }
    
                // A suspended device is sent CANCEL_SUSPEND before the online check and the
                // launch.
                if (DeviceFeatureHelper.isSuspend(deviceItem.getDevice())) {
                    SuspendManager.suspend(deviceItem.getDevice(), SuspendLevel.CANCEL_SUSPEND);
                }
    
                if (deviceItem.getDevice().getOnlineType() == OnlineType.ONLINE) {
                    LiveVideoActivity.startLivingActivity(HomeActivity.this, deviceItem.getDevice().getDeviceId());
                } else {
                    // An offline device with cloud open still reaches its settings screen, in mode
                    // 1, instead of the offline dialog.
                    if (deviceItem.isOpenCloud()) {
                        CamSettingsActivity.toSettingActivity(HomeActivity.this, deviceItem.getDevice().getDeviceId(), 1);
                    } else {
                        showOfflineDialog(deviceItem);
                    }
                }
            }
        }

        @Override
        public void onChangeSleep(ListDeviceItem deviceItem, boolean isOpen) {
            if(deviceItem == null) {
                return;
            }

            // The row's switch is changed before the server answers. If the request fails,
            // notifySetSleepStateResult or notifyUpdateDeviceOpenStatusFailed reads the state back
            // and corrects the row.
            for (int i = 0; i < mDeviceList.size(); i++) {
                if (mDeviceList.get(i).getDeviceId().equalsIgnoreCase(deviceItem.getDeviceId())) {
                    mDeviceList.get(i).setOpenCamera(isOpen);
                    mDeviceList.get(i).setOpenStatus(isOpen ? 1 : 0);

                    mDevicesAdapter.notifyItemChanged(i);
                    break;
                }
            }

            if(deviceItem.getDevicePlatform() == 0) {
                // Sleep is the opposite of open, hence !isOpen. checkDetect then either restores
                // the saved detection levels or saves them before closing detection.
                mDevicesListPresenter.setSleepState(deviceItem.getDeviceId(), !isOpen, deviceItem.isOpenCloud());
                checkDetect(deviceItem.getDeviceId(), isOpen);
            } else {
                mDevicePresenter.updateDeviceOpenStatus(deviceItem.getDeviceId(), (isOpen ? 1 : 0));
            }
        }

        @Override
        public void onClickRefresh(ListDeviceItem deviceItem) {
            // A platform 0 row is re-queried with loadDeviceOnlineInfo, whose answer updates the
            // row in notifyDeviceOnlineInfo. Any other row goes through mDevicePresenter.
            if(deviceItem != null && deviceItem.getDevicePlatform() == 0) {
                mDevicesListPresenter.loadDeviceOnlineInfo(deviceItem.getDeviceId());
            } else if(deviceItem != null) {
                mDevicePresenter.loadDeviceOnlineState(deviceItem.getDeviceId());
            }
        }

        @Override
        public void onAddTop(ListDeviceItem deviceItem) {
            // Only items that carry a Device can be pinned, because setDeviceToTop matches on
            // getDevice().getDeviceId().
            if(deviceItem != null && deviceItem.getDevice() != null) {
                setDeviceToTop(deviceItem.getDevice().getDeviceId());
            }
        }

        @Override
        public void onStartDragItem(RecyclerView.ViewHolder holder) {
            if (mDeviceItemTouchHelper != null) {
                // Called from the adapter's drag handle; ItemTouchHelper then reports each step to
                // the callback's onItemMove.
                mDeviceItemTouchHelper.startDrag(holder);
            }
        }
    };

    private void checkDetect(String deviceId, boolean isOpen) {
        String motionKey = String.format("%s-%s", deviceId, "motion_detect_state");
        String soundKey = String.format("%s-%s", deviceId, "sound_detect_state");
        // Waking restores the saved levels. Going to sleep asks for the current levels, which
        // arrive in notifyGetDetectionSuccess, where they are saved and then closed.
        if(isOpen) {
            GlobalPrefs preferences = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
            // -1 is returned when nothing is stored, which leaves both levels at High.
            int motionState = preferences.getInt(motionKey, -1);
            AlarmLevel motionAlarmLevel = AlarmLevel.High;
            int soundState = preferences.getInt(soundKey, -1);
            AlarmLevel soundAlarmLevel = AlarmLevel.High;

            // 16 marks the detection as already closed by sleep mode
            if(motionState != 16) {
                // Codes are read back the way notifyGetDetectionSuccess writes them: 32 Close, 80
                // Low, 64 Medium, 48 High. Any other code keeps High. For example, stored 64 and
                // 32 give Medium motion and Close sound.
                if(motionState == 32) {
                    motionAlarmLevel = AlarmLevel.Close;
                } else if (motionState == 80) {
                    motionAlarmLevel = AlarmLevel.Low;
                } else if (motionState == 64) {
                    motionAlarmLevel = AlarmLevel.Medium;
                } else if (motionState == 48) {
                    motionAlarmLevel = AlarmLevel.High;
                }

                if(soundState == 32) {
                    soundAlarmLevel = AlarmLevel.Close;
                } else if (soundState == 80) {
                    soundAlarmLevel = AlarmLevel.Low;
                } else if (soundState == 64) {
                    soundAlarmLevel = AlarmLevel.Medium;
                } else if (soundState == 48) {
                    soundAlarmLevel = AlarmLevel.High;
                }

                // Writing 16 to both keys means a second wake with no sleep in between skips the
                // restore.
                preferences.putInt(motionKey, 16);
                preferences.putInt(soundKey, 16);

                DeviceInfo info = DeviceInfoCache.getInstance().getDeviceInfoByDeviceId(deviceId);
                // Both versions go through Util.convertDeviceVersion so they compare as ints. An
                // IPC_720 camera whose version converts below "2.6.30" gets sound detection
                // closed, whatever was stored. Without a cached DeviceInfo, the stored sound level
                // is kept.
                int source = Util.convertDeviceVersion("2.6.30");
                if(info != null) {
                    DorbevoLog.d("-->> HomeActivity checkDetect verCode=" + info.getVersionCode() + " model=" + info.getModel());
                    int target = Util.convertDeviceVersion(info.getVersionCode());
                    if(IpcType.getIpcType(info.getModel()) == IpcType.IPC_720) {
                        if(target < source) {
                            soundAlarmLevel = AlarmLevel.Close;
                        }
                    }
                }

                mDevicesListPresenter.setMotionDetection(deviceId, motionAlarmLevel, soundAlarmLevel);
            }
        } else {
            mDevicesListPresenter.getMotionDetection(deviceId);
        }
    }

    private void showOfflineDialog(ListDeviceItem deviceItem) {
        // The left button (remove) leads to the delete confirmation. The right button (refresh)
        // re-queries the online state through the presenter for the item's platform.
        DialogUtils.showConfirmWithSubMsgDialog(this,
                String.format(getString(R.string.devices_offline_title), deviceItem.getName()),
                R.string.devices_offline_tip,
                R.string.camera_settings_remove,
                R.string.refresh, new DialogUtils.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        if(deviceItem != null) {
                            if(deviceItem.getDevicePlatform() == 0) {
                                mDevicesListPresenter.loadDeviceOnlineInfo(deviceItem.getDeviceId());
                            } else {
                                mDevicePresenter.loadDeviceOnlineState(deviceItem.getDeviceId());
                            }
                        }
                    }

                    @Override
                    public void onClickLeft() {
                        showDeleteConfirmDialog(deviceItem);
                    }
                });
    }

    private void showDeleteConfirmDialog(ListDeviceItem deviceItem) {
        // A null item shows an empty name. Removal goes to the presenter for the item's platform,
        // and the outcome returns in notifyRemoveCameraResult or notifyRemoveDeviceState.
        DialogUtils.showConfirmWithSubMsgDialog(this,
                getString(R.string.camera_settings_remove_camera_confirm),
                String.format(getString(R.string.camera_settings_remove_info_confirm), ((deviceItem == null ? "" : deviceItem.getName()))),
                R.string.camera_settings_no_remove,
                R.string.camera_settings_remove, new DialogUtils.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        if(deviceItem != null) {
                            if(deviceItem.getDevicePlatform() == 0) {
                                mDevicesListPresenter.removeCamera(deviceItem.getDeviceId(), mUid);
                            } else {
                                mDevicePresenter.removeDevice(deviceItem.getDeviceId());
                            }
                        }
                    }

                    @Override
                    public void onClickLeft() {

                    }
                });
    }

    private void initData() {
        // Each presenter takes this activity as its view. All of them must exist before onResume
        // and the broadcast receiver call into them.
        myProfilePresenter = new MyProfilePresenterImpl(this);
        mDevicesListPresenter = new DevicesListPresenterImpl(this);
        mDevicePresenter = new DevicePresenter(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void onRefresh() {
        DorbevoLog.d("-->> HomeActivity onRefresh");
        mNextPage = 1;
        // Same reload as onResume, starting again from page 1.
        mDevicesListPresenter.loadDevices();
    }

    private void startRefresh() {
        DorbevoLog.d("-->> HomeActivity startRefresh");
        // Puts the swipe layout into its refreshing state; it is used after a successful removal.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void stopRefresh() {
        DorbevoLog.d("-->> HomeActivity stopRefresh");
        // The guard makes a stop while idle do nothing.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void showDevices(List<Device> devices) {
        DorbevoLog.d("-->> HomeActivity showDevices start isPause=" + isPause());
        // Results that arrive while paused are dropped; the next onResume loads again.
        if (isPause()) {
            return;
        }

        DorbevoLog.d("-->> HomeActivity showDevices end device size=" + devices.size());
        hideLoading();

        showDanaDevice(devices);
    }

    private void showDanaDevice(List<Device> devices) {
        // The snapshot has to be taken before the clear, or convertDanaDevice would get no prior
        // items. updateSortDevice then sorts, redraws and requests platform 1 page mNextPage.
        mHistoryDevices.clear();
        mHistoryDevices = DorbevoDeviceHelper.savedHistoryDevices(mDeviceList);
        mDeviceList.clear();
        mDeviceList.addAll(DorbevoDeviceHelper.convertDanaDevice(devices, mHistoryDevices));
        updateSortDevice();
    }

    @Override
    public void notifyLoadDeviceAreaInfoSuccess(Map<String, String> deviceInfoMap) {
        // The server's order value is copied onto each row whose device id matches. The following
        // updateSortDevice also requests the platform 1 page again.
        if (deviceInfoMap != null) {
            for (Map.Entry<String, String> entry : deviceInfoMap.entrySet()) {
                DorbevoLog.d("HomeActivty", "-->> HomeActivty notifyLoadDeviceAreaInfoSuccss key=" + entry.getKey() + " value=" + entry.getValue());
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (mDeviceList.get(i).getDevice().getDeviceId().equals(entry.getKey())) {
                        mDeviceList.get(i).setOrder(entry.getValue());
                    }
                }
            }
        }
        updateSortDevice();
    }

    @Override
    public void notifyLoadDeviceAreaInfoFailed(String state) {
        ToastUtil.showToast(this, state);
        updateSortDevice();
    }

    @Override
    public void notifySetDeviceAreaInfoState(String state) {
        // On success the current order stays. Any other state is shown, and the list is re-sorted
        // with the comparator, which replaces the dragged order on screen.
        if ("SUCCESS".equals(state)) {
            DorbevoLog.d("HomeActivty", "-->> HomeActivty notifySetDeviceAreaInfoState success");
        } else {
            ToastUtil.showToast(this, state);
            updateSortDevice();
        }
    }

    @Override
    public void notifyLoadDeviceConfigSuccess(List<ListDeviceItem> resultList) {
        if (isPause()) {
            return;
        }

        // Config is merged first, then the list is sorted, the spinner stops, and one full redraw
        // follows.
        updateDeviceConfig(resultList);
        sortDevice();
        stopRefresh();
        mDevicesAdapter.notifyDataSetChanged();
    }

    private void updateDeviceConfig(List<ListDeviceItem> resultList) {
        mHistoryDevices.clear();
        // The history map is replaced from the config result, and updateDevices merges that result
        // into the existing rows.
        mHistoryDevices = DorbevoDeviceHelper.savedHistoryDevices(resultList);
        DorbevoDeviceHelper.updateDevices(mDeviceList, resultList);
    }

    @Override
    public void notifyLoadDeviceConfigFail(String errorMsg) {
        if (isPause()) {
            return;
        }
    }

    private void setDeviceToTop(String deviceUid) {
        // The loop stops right after the remove and insert, so the for-each iterator never
        // advances over the changed list, which would throw ConcurrentModificationException.
        // Example: with [A, B, C], pinning C gives [C, A, B], and orders "0", "1", "2" are sent.
        for (ListDeviceItem device : mDeviceList) {
            if (device.getDevice() != null && device.getDevice().getDeviceId().equals(deviceUid)) {
                mDeviceList.remove(device);
                mDeviceList.add(0, device);
                mDevicesListPresenter.setDevicesAreaInfo(resetDeviceInfoMap());
                mDevicesAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void confirmUpdateDeviceSort() {
        mDevicesListPresenter.setDevicesAreaInfo(resetDeviceInfoMap());
    }

    /**
     * Each row's order becomes its index as a string. Rows without a Device still get the order
     * but are left out of the map that is sent.
     */
    private Map<String, String> resetDeviceInfoMap() {
        Map<String, String> deviceMap = new HashMap<>();
        for (int i = 0; i < mDeviceList.size(); i++) {
            mDeviceList.get(i).setOrder(String.valueOf(i));
            if (mDeviceList.get(i).getDevice() != null) {
                deviceMap.put(mDeviceList.get(i).getDevice().getDeviceId(), mDeviceList.get(i).getOrder());
            }
        }
        return deviceMap;
    }

    private void updateSortDevice() {
        sortDevice();
        mDevicesAdapter.notifyDataSetChanged();
        // Every sort also requests platform 1 page mNextPage with size 10, so the flow continues
        // into onLoadDorbevoDeviceSuccess.
        mDevicePresenter.loadDevices(mNextPage, LOAD_DORBEVO_PAGE_SIZE);
    }

    private void sortDevice() {
        // Both order strings are set to null here, so the first branch matches and ranking comes
        // from the checks below. Online rows (getOnline() == 1) come first, then rows with bind
        // type 1, then device id ignoring case. Example: an offline bound A and an online unbound
        // B put B first, because online is checked before binding.
        Collections.sort(mDeviceList, new Comparator<ListDeviceItem>() {

            @Override
            public int compare(ListDeviceItem item, ListDeviceItem other) {

                String order = null;
                String otherOrder = null;

                if (TextUtils.isEmpty(order) && TextUtils.isEmpty(otherOrder)) {

                } else if (!TextUtils.isEmpty(order) && TextUtils.isEmpty(otherOrder)) {
                    return 1;
                } else if (TextUtils.isEmpty(order) && !TextUtils.isEmpty(otherOrder)) {
                    return -1;
                } else if (!TextUtils.isEmpty(order) && !TextUtils.isEmpty(otherOrder)) {
                    return order.compareToIgnoreCase(otherOrder);
                }

                boolean isOnline = item.getOnline() == 1;
                boolean isOtherOnline = other.getOnline() == 1;

                boolean isBind = item.getBindType() == 1;
                boolean isOtherBind = other.getBindType() == 1;

                String uid = item.getDeviceId();
                String otherUid = other.getDeviceId();

                if (isOnline && !isOtherOnline) {
                    return -1;
                }

                if (!isOnline && isOtherOnline) {
                    return 1;
                }

                if (isBind && !isOtherBind) {
                    return -1;
                }

                if (!isBind && isOtherBind) {
                    return 1;
                }

                return uid.compareToIgnoreCase(otherUid);
            }

        });
    }

    /**
     * Returns null when no item's id matches.
     */
    private ListDeviceItem findHistoryConfig(String uid) {
        for (int i = 0; i < mOldDeviceList.size(); i++) {
            if (mOldDeviceList.get(i).getDevice().getDeviceId().equalsIgnoreCase(uid)) {
                return mOldDeviceList.get(i);
            }
        }
        return null;
    }

    private void checkToLaunchLiveActivity() {
        // On first launch this opens live view for the only device when the list has exactly one
        // online device. Otherwise it opens the last viewed device if that device is online, or
        // else the first online device in list order. It opens nothing if no device is online.
        if (isFirstLaunch()) {
            if (mDeviceList.size() == 1
                    && mDeviceList.get(0) != null
                    && mDeviceList.get(0).getDevice().getOnlineType() == OnlineType.ONLINE) {
                // start playing if only one device
                LiveVideoActivity.startLivingActivity(this, mDeviceList.get(0).getDevice().getDeviceId());
            } else if (mDeviceList.size() != 0) {
                ListDeviceItem onlineDevice = null;
                GlobalPrefs sp = GlobalPrefs.getPreferences(getApplicationContext());
                // The last viewed device id is stored per account, under the account name followed
                // by "_last_device_id".
                String lastDeviceUid = sp.getString(UserCache.getCache().getUser().getAccountName() + "_last_device_id", new String());

                for (ListDeviceItem device : mDeviceList) {
                    if (device == null) {
                        continue;
                    }

                    if (device.getDevice().getOnlineType() == OnlineType.ONLINE) {
                        if (device.getDevice().getDeviceId().equalsIgnoreCase(lastDeviceUid)) {
                            LiveVideoActivity.startLivingActivity(this, device.getDevice().getDeviceId());
                            return;
                        } else {
                            if (onlineDevice == null
                                    && device.getDevice().getOnlineType() == OnlineType.ONLINE) {
                                onlineDevice = device;
                            }
                        }
                    }
                }

                if (onlineDevice != null) {
                    LiveVideoActivity.startLivingActivity(this, onlineDevice.getDevice().getDeviceId());
                }
            }
        }
    }

    @Override
    public void notifyUserInfoState(String name, String avatar) {
        if (isPause()) {
            return;
        }
        // The same drawable is used while loading and on failure. Name and avatar URL are also
        // written into the cached user.
        Glide.with(this)
                .load(avatar)
                .apply(new RequestOptions().circleCrop()
                        .placeholder(R.drawable.user)
                        .error(R.drawable.user))
                .into(tvImgAvatar);
        UserCache.getCache().getUser().setAlias(name);
        UserCache.getCache().getUser().setPhotoUrl(avatar);
    }

    @Override
    public void notifyLogoutState(String state) {

    }

    @Override
    public void notifySetNickNameState(String state) {
        if (isPause()) {
            return;
        }
    }

    @Override
    public void notifySetPortraitState(String state) {

    }

    @Override
    public void notifyGetDeviceOnlineStatusSuccess(String deviceId, DeviceOnlineResult onlineResult) {
        if(onlineResult != null) {
            // Unlike the other lookups there is no break, so every row with that id is updated.
            // Null rows are skipped.
            for(int i = 0; i < mDeviceList.size(); i++) {
                if(mDeviceList.get(i) == null) {
                    continue;
                }

                if(mDeviceList.get(i).getDeviceId().equals(deviceId)) {
                    mDeviceList.get(i).setOnline(onlineResult.getOnline());
                    mDevicesAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void notifyGetDeviceOnlineStatusFailed(String errorMsg) {

    }

    @Override
    public void notifyRemoveCameraResult(String state, String uid) {
        if (isPause()) {
            return;
        }

        if (state.equals("SUCCESS")) {
            // On success the device is deleted from UserInfoGuardian before the layout shows
            // refreshing.
            UserInfoGuardian.getInstance().delDevice(uid);
            startRefresh();
        } else {
            ToastUtil.showToast(this, state);
        }
    }

    @Override
    public void notifyRemoveDeviceState(String state) {
        if(isPause()) {
            return;
        }

        if("SUCCESS".equalsIgnoreCase(state)) {
            startRefresh();
        } else {
            ToastUtil.showToast(this, state);
        }
    }

    @Override
    public void notifyDeviceOnlineInfo(DeviceOnlineInfo deviceOnlineInfo) {
        if(isPause() || deviceOnlineInfo == null) {
            return;
        }

        for(int i = 0; i < mDeviceList.size(); i++) {
            if(mDeviceList.get(i) == null) {
                continue;
            }

            if(mDeviceList.get(i).getDeviceId().equals(deviceOnlineInfo.getDeviceId())) {
                // OnlineType is reduced to the 1/0 online flag that sortDevice ranks by.
                mDeviceList.get(i).setOnline(OnlineType.getOnlineType(deviceOnlineInfo.getOnlineType()) == OnlineType.ONLINE ? 1 : 0);
                mDevicesAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void notifyDeviceOnlineInfoFailed(String errorMsg) {
        if(isPause()) {
            return;
        }

        ToastUtil.showLongToast(this, errorMsg);
    }

    @Override
    public void showError(String state) {
        // Turns pull-to-refresh back on after onResume disabled it, so the user can retry.
        stopRefresh();
        swipeToLoadLayout.setRefreshEnabled(true);
    }

    @Override
    public void showErrorPage() {
        stopRefresh();
        swipeToLoadLayout.setRefreshEnabled(true);
    }

    @Override
    public void onLoadDorbevoDeviceSuccess(BindDeviceResult result) {
        // A missing page_info counts as page 0. Like a total of 0, it ends paging: the spinner
        // stops, refresh is re-enabled, and configs load for the rows already present.
        int pageNo = result.getPage_info() != null ? result.getPage_info().getCurrent_page() : 0;
        int totalPage = result.getPage_info() != null ? result.getPage_info().getTotal_page() : 0;

        if(pageNo == 0 || totalPage == 0) {
            stopRefresh();
            swipeToLoadLayout.setRefreshEnabled(true);
    
            mDevicesListPresenter.loadDevicesConfig(DorbevoDeviceHelper.filterDevices(mDeviceList, 0));
            mDevicePresenter.loadDevicesConfig(DorbevoDeviceHelper.filterDevices(mDeviceList, 1));
            return;
        }
        
        // The first page drops every platform 1 row from earlier loads, so later pages only
        // append.
        if(pageNo == 1) {
            filterDorbevoDevice();
            mNextPage = 1;
        }

        // Platform 0 rows whose ids are in this page are removed before the page's rows are
        // appended, so such a device appears once, as platform 1.
        filterDanaDevice(result.getData());
        mDeviceList.addAll(DorbevoDeviceHelper.convertDorbevoDevice(result.getData()));
        mDevicesAdapter.notifyDataSetChanged();
        stopRefresh();

        swipeToLoadLayout.setRefreshEnabled(true);
        // Example: page 2 of 3 enables load-more and sets mNextPage to 3; page 3 of 3 disables it.
        swipeToLoadLayout.setLoadMoreEnabled(pageNo < totalPage);
        mNextPage = pageNo + 1;

        // Configs for both platforms are requested after every page. The results land in
        // notifyLoadDeviceConfigSuccess and onLoadDorbevoDeviceConfigSuccess.
        mDevicesListPresenter.loadDevicesConfig(DorbevoDeviceHelper.filterDevices(mDeviceList, 0));
        mDevicePresenter.loadDevicesConfig(DorbevoDeviceHelper.filterDevices(mDeviceList, 1));
    }

    @Override
    public void onLoadDorbevoDeviceFailed(String errorMsg) {
        stopRefresh();

        swipeToLoadLayout.setRefreshEnabled(true);
    }

    private void filterDanaDevice(List<BindDevice> devices) {
        List<String> nooies = DorbevoDeviceHelper.getDorbevoDeviceIds(devices);

        // The loop walks a copy, so removing from mDeviceList does not disturb the iteration.
        for (ListDeviceItem item : CollectionUtil.safeFor(new ArrayList<>(mDeviceList))) {
            if (item.getDevicePlatform() == 0
                    && nooies.contains(item.getDeviceId())) {
                mDeviceList.remove(item);
            }
        }
    }
    
    private void filterDorbevoDevice() {
        // Iterator.remove is used because removing through the list during iteration would throw
        // ConcurrentModificationException.
        Iterator<ListDeviceItem> it = mDeviceList.iterator();
        while(it.hasNext()) {
            ListDeviceItem item = it.next();
            if(item.getDevicePlatform() == 1) {
                it.remove();
            }
        }
    }

    @Override
    public void onLoadDorbevoDeviceConfigSuccess(List<ListDeviceItem> deviceList) {
        // Unlike the platform 0 callback, this one has no pause check and no re-sort; it merges
        // config into the rows and redraws.
        DorbevoDeviceHelper.updateDevices(mDeviceList, deviceList);
        mDevicesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadDorbevoDeviceConfigFailed(String errorMsg) {
        if(isPause()) {
            return;
        }
        ToastUtil.showToast(this, errorMsg);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.tvInbox, R.id.tvImgAvatar, R.id.tvAppSettings, R.id.tvHelp, R.id.vMenuBg, R.id.tvTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                showMenu();
                break;
            case R.id.ivRight:
                if (mDevicesAdapter != null) {
                    // Leaving drag mode restores the sort icon and uploads the new order before
                    // the adapter toggles. Entering it shows the confirm icon.
                    if (mDevicesAdapter.isItemDragEnable()) {
                        ivRight.setImageResource(R.drawable.menu_sort_icon_state_list);
                        confirmUpdateDeviceSort();
                    } else {
                        ivRight.setImageResource(R.drawable.menu_confirm_icon_state_list);
                    }
                    mDevicesAdapter.toggleItemDrag();
                }
                break;
            case R.id.tvInbox:
                MessageActivity.toMessageActivity(HomeActivity.this);
                break;
            case R.id.tvImgAvatar:
                ManageAccountActivity.toManageAccountActivity(HomeActivity.this);
                break;
            case R.id.tvAppSettings:
                AppSettingsActivity.toAppSettingsActivity(HomeActivity.this);
                break;
            case R.id.tvHelp:
                HelpActivity.toHelpActivity(HomeActivity.this);
                break;
            case R.id.vMenuBg:
                // Tapping the dimmed background hides the menu with a delay of 500.
                hideMenu(500);
                break;
            default:
                break;
        }
    }

    private void showMenu() {
        // initView sets the tag before any click can reach here, so the cast has a value. The
        // guard prevents a repeated show animation.
        int tag = (int) containerMenu.getTag();
        if (tag == MENU_SHOW_TAG) {
            return;
        }
        DialogUtils.showWithPositionAnim(containerMenu, DialogUtils.ShowFromType.LEFT);
        DialogUtils.showWithAlphaAnim(vMenuBg);

        containerMenu.setTag(Integer.valueOf(MENU_SHOW_TAG));
    }

    private void hideMenu(int delay) {
        int tag = (int) containerMenu.getTag();
        if (tag != MENU_SHOW_TAG) {
            return;
        }
        DialogUtils.hideWithPositionAnim(containerMenu, DialogUtils.ShowFromType.LEFT, delay);
        DialogUtils.hideWithAlphaAnim(vMenuBg, delay);

        containerMenu.setTag(Integer.valueOf(MENU_HIDE_TAG));
    }

    ItemDragCallback mDeviceItemDragCallback = new ItemDragCallback() {
        @Override
        public void onItemMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder targetHolder) {
            if (mDevicesAdapter == null || mDeviceList == null) {
                return;
            }
            // The swap keeps mDeviceList in displayed order, so confirmUpdateDeviceSort later
            // records the dragged order.
            mDevicesAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
            Collections.swap(mDeviceList, viewHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder instanceof DevicesAdapter.DeviceDragViewHolder) {
                DevicesAdapter.DeviceDragViewHolder holder = (DevicesAdapter.DeviceDragViewHolder) viewHolder;
                switch (actionState) {
                    case ItemTouchHelper.ACTION_STATE_IDLE:
                        break;
                    case ItemTouchHelper.ACTION_STATE_SWIPE:
                        break;
                    case ItemTouchHelper.ACTION_STATE_DRAG:
                        // The bottom shadow shows only while a row is dragged; clearView hides it
                        // when the gesture ends.
                        holder.vDeviceShadowBottom.setVisibility(View.VISIBLE);
                        break;
                }
            }

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof DevicesAdapter.DeviceDragViewHolder) {
                DevicesAdapter.DeviceDragViewHolder holder = (DevicesAdapter.DeviceDragViewHolder) viewHolder;
                holder.vDeviceShadowBottom.setVisibility(View.GONE);

            }
        }
    };

    private void registerUpdateCameraReceiver() {
        // The null check prevents a second registration; one receiver handles both the remove and
        // the update action.
        if (removeCameraBroadcastReceiver == null) {
            removeCameraBroadcastReceiver = new RemoveCameraBroadcastReceiver();
            IntentFilter filter = new IntentFilter("BROADCAST.KEY.REMOVE.CAMERA");
            filter.addAction("BROADCAST.KEY.UPDATE.CAMERA");
            LocalBroadcastManager.getInstance(this).registerReceiver(removeCameraBroadcastReceiver, filter);
        }
    }

    private void unRegisterUpdateCameraReceiver() {
        if (removeCameraBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(removeCameraBroadcastReceiver);
            removeCameraBroadcastReceiver = null;
        }
    }

    class RemoveCameraBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions cause the same full reload from page 1.
            mNextPage = 1;
            mDevicesListPresenter.loadDevices();
        }
    }

    /**
     * Time of the back press that last showed the exit toast; 0 until the first one.
     */
    private long firstClickBackTime = 0;
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            long secondClickBackTime = System.currentTimeMillis();
            // Example: a press at 10000 shows the toast. A press at 11500 (1500 apart, not over
            // 2000) finishes the activity. A press at 12500 instead would show the toast again.
            if (secondClickBackTime - firstClickBackTime > 2000) {
                Toast.makeText(this, R.string.exit_app_tip, Toast.LENGTH_SHORT).show();
                firstClickBackTime = secondClickBackTime;
                return true;
            }
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void notifyUpdateDeviceOpenStatusSuccess(String deviceId, DeviceStatusResult result) {
        if(isPause()) {
            return;
        }
        
        if(TextUtils.isEmpty(deviceId)) {
            return;
        }
    }

    @Override
    public void notifyUpdateDeviceOpenStatusFailed(String deviceId, String errorMsg) {
        if(isPause() && !TextUtils.isEmpty(deviceId)) {
            return;
        }

        // Reads the real open status back; notifyGetDeviceOpenStatusSuccess then corrects the row
        // toggled in onChangeSleep.
        mDevicePresenter.getDeviceOpenStatus(deviceId);
    }

    @Override
    public void notifyGetDeviceOpenStatusSuccess(String deviceId, DeviceStatusResult result) {
        if(isPause()) {
            return;
        }

        if(TextUtils.isEmpty(deviceId)) {
            return;
        }

        for (int i = 0; i < mDeviceList.size(); i++) {
            if (mDeviceList.get(i).getDeviceId().equals(deviceId)) {
                // The row's open status is overwritten with the value the device reports.
                mDeviceList.get(i).setOpenStatus(result.getOpen_status());
                mDevicesAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void notifyGetDeviceOpenStatusFailed(String deviceId, String errorMsg) {
        if(isPause()) {
            return;
        }

        if(TextUtils.isEmpty(deviceId)) {
            return;
        }
    }

    @Override
    public void notifyGetSleepStateFailed(String uid, String errorMsg) {
        if(isPause()) {
            return;
        }

        if(TextUtils.isEmpty(errorMsg)) {
            return;
        }
    }

    @Override
    public void notifyGetSleepStateSuccess(String uid, boolean isOn) {
        if(isPause()) {
            return;
        }

        if(TextUtils.isEmpty(uid)) {
            return;
        }

        for (int i = 0; i < mDeviceList.size(); i++) {
            if (mDeviceList.get(i).getDeviceId().equalsIgnoreCase(uid)) {
                // Restores the switch to the device's reported state after a failed set.
                mDeviceList.get(i).setOpenCamera(isOn);
                mDevicesAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void notifySetSleepStateResult(String uid, boolean isOpen, String state) {
        if(isPause()) {
            return;
        }

        if(TextUtils.isEmpty(state)) {
            return;
        }

        // Only failures read the state back. On success the value set early in onChangeSleep
        // stays.
        if(!state.equalsIgnoreCase("SUCCESS")) {
            mDevicesListPresenter.getSleepState(uid);
        }
    }

    @Override
    public void notifySetDetectionSuccess(String deviceId) {
        if(isPause()) {
            return;
        }
    }

    @Override
    public void notifySetDetectionFailed(String deviceId, String errorMsg) {
        if(isPause()) {
            return;
        }
    }

    @Override
    public void notifyGetDetectionSuccess(String deviceId, AlarmLevel motionAlarmLevel, AlarmLevel soundAlarmLevel) {
        if(isPause()) {
            return;
        }

        // Levels are stored as the codes checkDetect decodes on wake: Close 32, Low 80, Medium 64,
        // High 48.
        String motionKey = String.format("%s-%s", deviceId, "motion_detect_state");
        GlobalPrefs preferences = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        if(motionAlarmLevel == AlarmLevel.Close) {
            preferences.putInt(motionKey, 32);
        } else if(motionAlarmLevel == AlarmLevel.Low) {
            preferences.putInt(motionKey, 80);
        } else if(motionAlarmLevel == AlarmLevel.Medium) {
            preferences.putInt(motionKey, 64);
        } else if(motionAlarmLevel == AlarmLevel.High) {
            preferences.putInt(motionKey, 48);
        }

        String soundKey = String.format("%s-%s", deviceId, "sound_detect_state");
        if(soundAlarmLevel == AlarmLevel.Close) {
            preferences.putInt(soundKey, 32);
        } else if(soundAlarmLevel == AlarmLevel.Low) {
            preferences.putInt(soundKey, 80);
        } else if(soundAlarmLevel == AlarmLevel.Medium) {
            preferences.putInt(soundKey, 64);
        } else if(soundAlarmLevel == AlarmLevel.High) {
            preferences.putInt(soundKey, 48);
        }

        // While the camera sleeps, both detections are closed unless both already are. Example:
        // Medium motion and Close sound store 64 and 32, then Close/Close is sent; waking restores
        // Medium and Close.
        if(motionAlarmLevel != AlarmLevel.Close || soundAlarmLevel != AlarmLevel.Close) {
            mDevicesListPresenter.setMotionDetection(deviceId, AlarmLevel.Close, AlarmLevel.Close);
        }
    }

    @Override
    public void notifyGetDetectionFailed(String deviceId, String errorMsg) {
        if(isPause()) {
            return;
        }
    }

    @Override
    public void notifyGetUnreadMsgFailed(String errorMsg) {
        if(isPause()) {
            return;
        }
    }

    @Override
    public void notifyGetUnreadMsgSuccess(boolean hasUnread) {
        if(isPause()) {
            return;
        }

        // Unread messages swap the menu icon and the inbox drawable. setBounds is needed because
        // setCompoundDrawables draws each drawable with its own bounds.
        if(hasUnread) {
            ivLeft.setImageResource(R.drawable.menu_message_icon_state_list);
            Drawable drawable = ContextCompat.getDrawable(DorbevoApplication.mCtx, R.drawable.inbox_dot_state_list);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvInbox.setCompoundDrawables(null, drawable, null, null);
        } else {
            ivLeft.setImageResource(R.drawable.menu_icon_state_list);
            Drawable drawable = ContextCompat.getDrawable(DorbevoApplication.mCtx, R.drawable.inbox_state_list);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvInbox.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
