/*
 * Shows the signed-in user's cameras in a pull-to-refresh list and sends each tap, sleep toggle,
 * removal or reorder to the matching presenter or player screen. Loading starts in onResume or on
 * a pull: mHomePresenter.refreshDevices() leads to onLoadDeviceSuccess or onLoadDeviceSuccessEnd.
 * Those callbacks rebuild mDeviceList from the DeviceInfoCache singleton and notify the adapter,
 * then pre-connect online platform-1 devices or load message and user data. mDeviceList is the
 * same list instance the adapter renders, so every in-place edit must be followed by a notify
 * call. onCreate must run its steps in order, because the click handlers and onResume use the
 * views and presenters it sets up, and onDestroy must unregister the receiver and release the
 * caches.
 */
package com.dorbevo.camera.smart.device.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.constant.push.PushPipe;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dorbevo.R;
import com.dorbevo.camera.account.activity.ManageAccountActivity;
import com.dorbevo.camera.account.presenter.IMyProfilePresenter;
import com.dorbevo.camera.account.presenter.MyProfilePresenterImpl;
import com.dorbevo.camera.account.view.IMyProfileView;
import com.dorbevo.camera.application.activity.HelpActivity;
import com.dorbevo.camera.base.ActivityStack;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.base.DorbevoCrashHandler;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.device.activity.LiveVideoActivity;
import com.dorbevo.camera.device.activity.adapter.DevicesAdapter;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.device.lowpower.manager.SuspendManager;
import com.dorbevo.camera.device.presenter.DevicesListPresenterImpl;
import com.dorbevo.camera.device.presenter.IDevicesListPresenter;
import com.dorbevo.camera.device.view.IDevicesListView;
import com.dorbevo.camera.guardian.UserInfoGuardian;
import com.dorbevo.camera.message.activity.DeviceMessageActivity;
import com.dorbevo.camera.message.activity.MessageActivity;
import com.dorbevo.camera.message.activity.SystemMessageActivity;
import com.dorbevo.camera.notification.NotificationManager;
import com.dorbevo.camera.setting.activity.AppSettingsActivity;
import com.dorbevo.camera.setting.activity.CamSettingsActivity;
import com.dorbevo.camera.smart.cache.DeviceListCache;
import com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivity;
import com.dorbevo.camera.smart.db.dao.UserRegionService;
import com.dorbevo.camera.smart.db.entity.CountryCodeEntity;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.device.presenter.HomePresenter;
import com.dorbevo.camera.smart.device.presenter.IHomePresenter;
import com.dorbevo.camera.smart.device.view.IDorbevoHomeView;
import com.dorbevo.camera.smart.player.activity.DorbevoLiveActivity;
import com.dorbevo.camera.smart.push.jpush.bean.PushActiveMessageExtras;
import com.dorbevo.camera.smart.receiver.DorbevoBroadcastReceiver;
import com.dorbevo.camera.smart.service.DorbevoService;
import com.dorbevo.camera.util.DialogUtils;
import com.dorbevo.camera.util.ToastUtil;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.camera.widget.callback.ItemDragCallback;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.configure.CountryUtil;
import com.dorbevo.common.utils.configure.LanguageUtil;
import com.dorbevo.common.utils.graphics.DisplayUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.network.IPv4IntTransformer;
import com.dorbevo.common.utils.notify.NotificationUtil;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.dorbevo.common.utils.tool.SystemUtil;
import com.dorbevo.common.widget.RoundedImageView.RoundedImageView;
import com.dorbevo.network.base.bean.PushCode;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.dorbevo.network.base.bean.entity.DeviceOnlineResult;
import com.dorbevo.network.base.bean.entity.DeviceStatusResult;
import com.dorbevo.network.base.bean.entity.MsgActiveInfo;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.jni.DorbevoNative;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the view for the device-list, profile and home presenters, so most public methods below
 * are result callbacks that arrive after a request made from this class.
 */
public class DorbevoHomeActivity extends BaseActivity implements IDevicesListView, IMyProfileView, OnRefreshListener, OnLoadMoreListener, IDorbevoHomeView {
    private static String TAG = DorbevoHomeActivity.class.getName();

    /**
     * Show and hide markers kept as containerMenu's view tag; showMenu and hideMenu read the tag
     * to tell whether the side menu is currently open.
     */
    private static final int MENU_SHOW_TAG = 10;
    private static final int MENU_HIDE_TAG = 20;
    private static final String[] PERMS_INCLUDE_PHONE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * ButterKnife fills these fields in onCreate; they are null until ButterKnife.bind(this) has
     * run, so initView must come after it.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * The device RecyclerView sits inside swipeToLoadLayout, which drives the pull-to-refresh and
     * load-more gestures handled by onRefresh and onLoadMore.
     */
    @BindView(R.id.swipe_target)
    RecyclerView rvDevice;
    @BindView(R.id.content_frame)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.vMenuBg)
    View vMenuBg;
    @BindView(R.id.containerMenu)
    ConstraintLayout containerMenu;
    @BindView(R.id.ivImgAvatar)
    RoundedImageView ivImgAvatar;
    @BindView(R.id.tvAppSettings)
    TextView tvAppSettings;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.tvInbox)
    TextView tvInbox;

    /**
     * Built in initView around mDeviceList itself, so the adapter sees every change made to that
     * list once a notify call is issued.
     */
    private DevicesAdapter mDevicesAdapter;
    private IDevicesListPresenter mDevicesListPresenter;
    private IHomePresenter mHomePresenter;
    private IMyProfilePresenter myProfilePresenter;

    /**
     * The backing list for the adapter: it is cleared and refilled on load, reordered by drag and
     * by setDeviceToTop, and resetDeviceInfoMap writes its index-based order values into it.
     */
    private List<ListDeviceItem> mDeviceList = new ArrayList<>();
    private RemoveCameraBroadcastReceiver removeCameraBroadcastReceiver;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always counts as a first click.
     */
    private long firstClickBackTime = 0L;
    /**
     * Assigned in setupItemTouchHelper and used by onStartDragItem to begin a drag on demand.
     */
    private ItemTouchHelper mDeviceItemTouchHelper;
    /**
     * The advertisement dialog currently shown, or null; hideAdDialog clears it so at most one is
     * kept.
     */
    private AlertDialog mShowAdDialog;

    public static void toDorbevoHomeActivity(Context ctx) {
        Intent intent = new Intent(ctx, DorbevoHomeActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * gotoDeviceMsg reads these extras in onCreate. A data type of 2 with a non-empty id and name
     * opens the device message screen, and 1 opens system messages.
     */
    public static void toDorbevoHomeActivity(Context ctx, int dataType, String deviceId, String deviceName, int devicePlatform) {
        Intent intent = new Intent(ctx, DorbevoHomeActivity.class);
        intent.putExtra("INTENT_KEY_DATA_TYPE", dataType);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_NAME", deviceName);
        intent.putExtra("INTENT_KEY_DEVICE_PLATFORM", devicePlatform);
        ctx.startActivity(intent);
    }

    /**
     * The order matters here. The views are bound before initView uses them, initData creates the
     * presenters that onResume calls, and gotoDeviceMsg runs last so the home screen is already on
     * the stack under any message screen it opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideable(false);
        DorbevoLog.e("-->> HomeActivity onCreate");
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        initView();
        initData();
        checkNotificationEnable();
        registerUpdateCameraReceiver();
        DorbevoService.startDorbevoService(this);
        gotoDeviceMsg();
    }

    /**
     * Runs on every return to the screen, so the profile, the ad check and the device list are
     * reloaded after any child screen closes. It relies on initData having created both
     * presenters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        myProfilePresenter.getUserInfo(mUserAccount);
        checkShowAd();
        DorbevoLog.d("-->> HomeActivity onResume start loadDevices");
        mHomePresenter.refreshDevices();
    }

    /**
     * Prompts at most once. The flag is set to 1 before the dialog appears, so even Cancel marks
     * it done. For example, with notifications off and the flag at 0, the flag becomes 1 and the
     * dialog shows; on the next launch the flag is 1 and nothing is shown.
     */
    private void checkNotificationEnable() {
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        if(!NotificationUtil.isNotificationEnabled(DorbevoApplication.mCtx)
                && globalPrefs.getAppNotificationRequest() != 1) {
            globalPrefs.setAppNotificationRequest(1);
            DialogUtils.showConfirmWithSubMsgDialog(this,
                    R.string.home_notification_request_title,
                    R.string.home_notification_request_content,
                    R.string.cancel,
                    R.string.continue_upper,
                    new DialogUtils.OnClickConfirmButtonListener() {
                        @Override
                        public void onClickLeft() {

                        }

                        @Override
                        public void onClickRight() {
                            NotificationUtil.requestNotify(DorbevoApplication.mCtx);

                        }
                    });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Unregisters the local receiver before release() detaches the presenter and empties the lists
     * and caches.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DorbevoLog.d("-->> DorbevoHomeActivity onDestroy");
        unRegisterUpdateCameraReceiver();
        release();
    }

    /**
     * Detaches the home presenter's view and empties the shared DeviceInfoCache singleton, the
     * list and the pre-connect set. Any later home instance therefore starts with an empty cache
     * until its first load fills it again.
     */
    private void release() {
        mHomePresenter.detachView();
        DeviceInfoCache.getInstance().clearCache();
        mDeviceList.clear();
        mConnectedDorbevoDevice.clear();
    }

    // 上传FCM token到后台服务器
    private void reportUserInfo() {
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        // FirebaseInstanceId.getToken() returns null while no token has been generated yet, and
        // that value is then passed on unchanged in both calls below.
        String token = FirebaseInstanceId.getInstance().getToken();
        // The push channel key is "FCM-" followed by this app's package name.
        PushUtils.reportPushMetaData("FCM" + "-" + getPackageName(), token, PushPipe.TRANSPARENT_PIPE);
        DorbevoLog.e("FCM token: " + token);
        CountryCodeEntity countryCodeEntity = UserRegionService.getInstance().getUserRegionByAccount(mUserAccount);
        // The region stored for this account wins, for example "DE" gives "DE". A missing entity
        // or an empty code falls back to the device's current country from CountryUtil.
        String country = (countryCodeEntity != null && !TextUtils.isEmpty(countryCodeEntity.getCountryCode())) ? countryCodeEntity.getCountryCode() : CountryUtil.getCurrentCountry(DorbevoApplication.mCtx);
        // Formatted as width*height in pixels, for example "1080*1920".
        String resolution = DisplayUtil.SCREEN_WIDTH_PX + "*" + DisplayUtil.SCREEN_HIGHT_PX;
        String language = LanguageUtil.getLocal(DorbevoApplication.mCtx).getLanguage();
        // The report is sent only once initData has created the list presenter. The arguments are
        // positional, so their order must match reportUserInfo's signature.
        if(mDevicesListPresenter != null) {
            mDevicesListPresenter.reportUserInfo(globalPrefs.account(),
                    globalPrefs.password(),
                    CountryUtil.getCurrentTimezone(),
                    country,
                    1,
                    UserCache.getCache().getUser().getAlias(),
                    UserCache.getCache().getUser().getPhotoUrl(),
                    globalPrefs.getPhoneUuid(),
                    1,
                    2,
                    token,
                    "1.8.9(162)",
                    String.valueOf(162),
                    Build.MODEL,
                    Build.BRAND,
                    String.valueOf(Build.VERSION.SDK_INT),
                    resolution,
                    language);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void permissionsGranted() {

    }

    private void initView() {
        // INVISIBLE rather than GONE keeps the title bar's layout stable while the sort icon is
        // hidden.
        ivRight.setVisibility(View.INVISIBLE);
        ivRight.setImageResource(R.drawable.menu_sort_icon_state_list);
        ivLeft.setImageResource(R.drawable.menu_icon_state_list);
        tvTitle.setText(R.string.home_home);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // The adapter is handed the mDeviceList instance, not a copy, which is why later code
        // edits mDeviceList and then calls the adapter's notify methods.
        mDevicesAdapter = new DevicesAdapter(this, mDeviceList);
        rvDevice.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        rvDevice.setAdapter(mDevicesAdapter);
        mDevicesAdapter.setOnItemClickListener(onItemClickListener);
        // Seeds the tag so that hideMenu(0)'s guard passes and the menu is hidden with no
        // animation time. Without a tag, getTag() returns null and the int cast in hideMenu would
        // throw.
        containerMenu.setTag(MENU_SHOW_TAG);
        hideMenu(0);
        // Attached after the adapter is set; drags then report through mDeviceItemDragCallback.
        setupItemTouchHelper();
    }

    /**
     * The presenters must exist before onResume, because onResume calls myProfilePresenter and
     * mHomePresenter directly.
     */
    private void initData() {
        myProfilePresenter = new MyProfilePresenterImpl(this);
        mDevicesListPresenter = new DevicesListPresenterImpl(this);
        mHomePresenter = new HomePresenter(this);
        initDorbevoConnect();
    }

    private void initDorbevoConnect() {
        try {
            GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
            String url = globalPrefs.getP2pUrl();
            String[] urlArr = url.split(":");
            if(urlArr != null && urlArr.length >= 2) {
                String addres = urlArr[0];
                String port = urlArr[1];
                DorbevoNative.getInstance().initNativeConn(mUserAccount, addres, Integer.valueOf(port));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Data type 2 also needs a non-empty device id and name, and the platform defaults to 0 when
     * absent. Type 1 opens system messages, and any other value, including a missing extra (0),
     * stays on the home screen.
     */
    private void gotoDeviceMsg() {
        if (getCurrentIntent() != null && getCurrentIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 0) == 2 && !TextUtils.isEmpty(getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID")) && !TextUtils.isEmpty(getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_NAME"))) {
            DeviceMessageActivity.toDeviceMsgActivity(this, getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID"), getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_NAME"), getCurrentIntent().getIntExtra("INTENT_KEY_DEVICE_PLATFORM", 0));
        } else if (getCurrentIntent() != null && getCurrentIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 0) == 1) {
            SystemMessageActivity.toSystemMessageActivity(this);
        }
    }

    @OnClick({R.id.ivLeft, R.id.vMenuBg, R.id.ivRight, R.id.ivImgAvatar, R.id.tvAppSettings, R.id.tvHelp, R.id.tvInbox, 2131296454})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                showMenu();
                break;
            // The right icon is a two-state sort toggle. If drag is on, the click restores the
            // sort icon and saves the current order before toggling it off. If drag is off, it
            // shows the confirm icon and toggles drag on.
            case R.id.ivRight:
                if(mDevicesAdapter != null) {
                    boolean isSortEnable = mDevicesAdapter.isItemDragEnable();
                    if(isSortEnable) {
                        ivRight.setImageResource(R.drawable.menu_sort_icon_state_list);
                        // Runs before toggleItemDrag, but it reads mDeviceList, which already
                        // holds every swap made during the drag.
                        confirmUpdateDeviceSort();
                    } else {
                        ivRight.setImageResource(R.drawable.menu_confirm_icon_state_list);
                    }
                    mDevicesAdapter.toggleItemDrag();
                }
                break;
            case R.id.vMenuBg:
                // A tap on the dimmed background closes the menu with a 500 ms animation.
                hideMenu(500);
                break;
            case R.id.tvInbox:
                MessageActivity.toMessageActivity(this);
                break;
            case R.id.tvAppSettings:
                AppSettingsActivity.toAppSettingsActivity(this);
                break;
            case R.id.tvHelp:
                HelpActivity.toHelpActivity(this);
                break;
            case R.id.ivImgAvatar:
                ManageAccountActivity.toManageAccountActivity(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Double-back to exit. A press at 10000 ms shows the toast and stores the time; a press at
     * 11500 ms is within 2000 ms, so every activity is cleared and the key goes to super. The
     * timestamp is wall-clock time from currentTimeMillis despite the variable name.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long uptime = System.currentTimeMillis();
            if (uptime - firstClickBackTime > 2000) {
                Toast.makeText(this, R.string.exit_app_tip, Toast.LENGTH_SHORT).show();
                firstClickBackTime = uptime;
                return true;
            }
            ActivityStack.instance().clearAll(this);
        }

        return super.onKeyUp(keyCode, event);
    }


    private void showMenu() {
        // The guard stops the slide-in animation from replaying when the menu is already open.
        int showTag = (int) containerMenu.getTag();
        if (showTag == MENU_SHOW_TAG) {
            return;
        }
        DialogUtils.showWithPositionAnim(containerMenu, DialogUtils.ShowFromType.LEFT);
        DialogUtils.showWithAlphaAnim(vMenuBg);
        containerMenu.setTag(MENU_SHOW_TAG);
    }

    /**
     * hideTimeMs is the length of the slide-out and fade animations; initView passes 0 to hide
     * instantly at startup.
     */
    private void hideMenu(int hideTimeMs) {
        int showTag = (int) containerMenu.getTag();
        if (showTag != MENU_SHOW_TAG) {
            return;
        }
        DialogUtils.hideWithPositionAnim(containerMenu, DialogUtils.ShowFromType.LEFT, hideTimeMs);
        DialogUtils.hideWithAlphaAnim(vMenuBg, hideTimeMs);
        containerMenu.setTag(MENU_HIDE_TAG);
    }

    /**
     * Matches the id ignoring case and stops at the first match. It sets both the boolean and the
     * 1/0 open status and redraws only that row. An id not in the list changes nothing.
     */
    private void updateDeviceOpenStatusInList(String deviceId, boolean isOpen) {
        for (int i = 0; i < mDeviceList.size(); i++) {
            if (mDeviceList.get(i).getDeviceId().equalsIgnoreCase(deviceId)) {
                mDeviceList.get(i).setOpenCamera(isOpen);
                mDeviceList.get(i).setOpenStatus(isOpen ? 1 : 0);
                mDevicesAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void setupItemTouchHelper() {
        mDeviceItemTouchHelper = new ItemTouchHelper(mDeviceItemDragCallback);
        mDeviceItemTouchHelper.attachToRecyclerView(rvDevice);
    }

    /**
     * Handles drag-to-sort. Each onItemMove notifies the adapter and swaps only the two positions
     * reported, so a long drag reaches its final order through successive swaps that keep
     * mDeviceList matching the screen.
     */
    ItemDragCallback mDeviceItemDragCallback = new ItemDragCallback() {
        @Override
        public void onItemMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            if(mDevicesAdapter != null && mDeviceList != null) {
                mDevicesAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                Collections.swap(mDeviceList, source.getAdapterPosition(), target.getAdapterPosition());
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if(viewHolder instanceof DevicesAdapter.DeviceDragViewHolder) {
                DevicesAdapter.DeviceDragViewHolder holder = (DevicesAdapter.DeviceDragViewHolder) viewHolder;
                switch (actionState) {
                    // A bottom shadow marks the lifted row. The idle state leaves it alone, and
                    // clearView hides it when the drag ends.
                    case ItemTouchHelper.ACTION_STATE_DRAG:
                        holder.vDeviceShadowBottom.setVisibility(View.VISIBLE);
                        break;
                    case ItemTouchHelper.ACTION_STATE_IDLE:

                        break;
                }
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if(viewHolder instanceof DevicesAdapter.DeviceDragViewHolder) {
                DevicesAdapter.DeviceDragViewHolder holder = (DevicesAdapter.DeviceDragViewHolder) viewHolder;
                holder.vDeviceShadowBottom.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Saves and restores the detection levels across sleep. Turning the camera off asks for the
     * current levels, which notifyGetDetectionSuccess stores as codes before switching both
     * detections off. Turning it on reads the codes back, sends them, then marks both keys with 16
     * so the restore happens once.
     */
    private void checkDetect(String deviceId, boolean isOpenCamera) {
        String motionKey = String.format("%s-%s", deviceId, "motion_detect_state");
        String audioKey = String.format("%s-%s", deviceId, "sound_detect_state");
        if (isOpenCamera) {
            GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
            int motionKeyValue = globalPrefs.getInt(motionKey, -1);
            AlarmLevel motionDetectLevel = AlarmLevel.High;
            int audioKeyValue = globalPrefs.getInt(audioKey, -1);
            AlarmLevel audioDetectLevel = AlarmLevel.High;
            // 16 marks levels that were already reset
            if (motionKeyValue != 16) {
                // Maps each code to a level: 32 is Close, 80 Low, 64 Medium and 48 High. Any other
                // value, including -1 for a missing key, keeps High. For example, motion 64 and no
                // sound entry give Medium and High.
                switch (motionKeyValue) {
                    case 32:
                        motionDetectLevel = AlarmLevel.Close;
                        break;
                    case 80:
                        motionDetectLevel = AlarmLevel.Low;
                        break;
                    case 64:
                        motionDetectLevel = AlarmLevel.Medium;
                        break;
                    case 48:
                        motionDetectLevel = AlarmLevel.High;
                        break;
                }
                switch (audioKeyValue) {
                    case 32:
                        audioDetectLevel = AlarmLevel.Close;
                        break;
                    case 80:
                        audioDetectLevel = AlarmLevel.Low;
                        break;
                    case 64:
                        audioDetectLevel = AlarmLevel.Medium;
                        break;
                    case 48:
                        audioDetectLevel = AlarmLevel.High;
                        break;
                }
                globalPrefs.putInt(motionKey, 16);
                globalPrefs.putInt(audioKey, 16);
                DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(deviceId);
                // Both versions pass through Util.convertDeviceVersion, so the comparison is
                // between the converted integers.
                int filterVersion = Util.convertDeviceVersion("2.6.30");
                // For IPC_720 devices with firmware below the threshold, sound detection is always
                // sent as Close. When no DeviceInfo is found, the levels are sent as mapped, with
                // no version check.
                if(deviceInfo != null) {
                    DorbevoLog.d("-->> HomeActivity checkDetect verCode=" + deviceInfo.getVersionCode() + " model=" + deviceInfo.getModel());
                    int verCode = Util.convertDeviceVersion(deviceInfo.getVersionCode());
                    if(IpcType.getIpcType(deviceInfo.getModel()) == IpcType.IPC_720 && verCode < filterVersion) {
                        audioDetectLevel = AlarmLevel.Close;
                    }
                }
                mDevicesListPresenter.setMotionDetection(deviceId, motionDetectLevel, audioDetectLevel);
            }
        } else {
            mDevicesListPresenter.getMotionDetection(deviceId);
        }
    }

    private DevicesAdapter.OnItemClickListener onItemClickListener = new DevicesAdapter.OnItemClickListener() {
        @Override
        public void onClickItem(final ListDeviceItem device) {
            DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 0000");
            if (device == null) {
                DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 0001");
                return;
            }
            // For platform 1 devices, the player is given the heartbeat server as an IP string
            // converted from the bind record's little-endian integer, together with its port. An
            // offline device with cloud on and bind type 1 still goes to onClickRefresh, which
            // opens the same player.
            if(device.getDevicePlatform() == 1) {
                DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 1000");
                if (device.getOnline() == 1) {
                    DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 1001");
                    String uuid = device.getDeviceId();
                    // The item's own model wins, and the cached model is used only when it is
                    // empty.
                    String model = TextUtils.isEmpty(device.getModel()) ? DeviceInfoCache.getInstance().getDeviceModelById(uuid) : device.getModel();

                    String hbServer = IPv4IntTransformer.littleNumToIP(device.getBindDevice().getHb_server());
                    int hbPort = device.getBindDevice().getHb_port();
                    DorbevoLiveActivity.startPlayerDorbevoActivity(DorbevoHomeActivity.this, uuid, IpcType.getIpcType(model), hbServer, hbPort);
                    DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 1002");
                } else if(device.isOpenCloud() && device.getBindType() == 1) {
                    DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 1003");
                    onClickRefresh(device);
                } else {
                    DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 1004");
                    showOfflineDialog(device);
                }
            } else if(device.getDevicePlatform() == 0) {
                DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 2000");
                if (device.getOnline() == 1) {
                    DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 2001");
                    String uuid = device.getDeviceId();
                    String cacheModel = DeviceInfoCache.getInstance().getDeviceModelById(uuid);
                    DorbevoLog.d("-->> DorbevoHomeActivity onClickItem deviceId=" + uuid + " model=" + device.getModel() + " cache model=" + cacheModel);
                    String model = TextUtils.isEmpty(device.getModel()) ? DeviceInfoCache.getInstance().getDeviceModelById(uuid) : device.getModel();
                    // The player needs a model, and an IPC_200 also needs a version. Otherwise the
                    // model is fetched behind a loading dialog, and notifyOnLoadDanaDeviceModel
                    // opens the player once it arrives.
                    if(TextUtils.isEmpty(model) || (IpcType.getIpcType(model) == IpcType.IPC_200 && TextUtils.isEmpty(device.getVersion()))) {
                        DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 2003");
                        showLoading(false);
                        mHomePresenter.getDeviceModel(uuid);
                    } else {
                        DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 2002");
                        VelravikLiveActivity.startPlayerVelravikActivity(DorbevoHomeActivity.this, uuid, IpcType.getIpcType(model), device.getVersion());
                    }
                } else if(device.isOpenCloud() && device.getBindType() == 1) {
                    DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 2004");
                    onClickRefresh(device);
                } else {
                    DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 2005");
                    showOfflineDialog(device);
                }
            } else {
                // Any other platform uses the wrapped SDK Device. NAS and fish devices are
                // ignored, and a suspended device is told to cancel suspension before the live,
                // settings or offline path is chosen.
                if (device.getDevice().getProductTypes().contains(ProductType.NAS_DEV) || DeviceHelper.isFishDevice(device.getDevice())) {
                    return;
                }
                if (DeviceFeatureHelper.isSuspend(device.getDevice())) {
                    SuspendManager.suspend(device.getDevice(), SuspendLevel.CANCEL_SUSPEND);
                }

                if (OnlineType.ONLINE == device.getDevice().getOnlineType()) {
                    LiveVideoActivity.startLivingActivity(DorbevoHomeActivity.this, device.getDevice().getDeviceId());
                } else if (device.isOpenCloud()) {
                    CamSettingsActivity.toSettingActivity(DorbevoHomeActivity.this, device.getDevice().getDeviceId(), 1);
                } else {
                    showOfflineDialog(device);
                }
            }
        }

        // isOpenCamera is the requested new state. Platform 0 sends the inverse as the sleep flag
        // and then saves or restores detection through checkDetect, with its result arriving in
        // notifySetSleepStateResult. Other platforms update the open status through the home
        // presenter, whose result callbacks hide the loading dialog.
        @Override
        public void onChangeSleep(ListDeviceItem device, boolean isOpenCamera) {
            if(device == null)return;
            if(device.getDevicePlatform() == 0) {
                showLoading();
                mDevicesListPresenter.setSleepState(device.getDeviceId(), !isOpenCamera, device.isOpenCloud());
                checkDetect(device.getDeviceId(), isOpenCamera);
            } else {
                showLoading();
                mHomePresenter.updateDeviceOpenStatus(device.getDeviceId(), isOpenCamera ? 1 : 0);
                setDeviceSleep(1, device.getDeviceId(), mUserAccount, IPv4IntTransformer.littleNumToIP(device.getBindDevice().getHb_server()), device.getBindDevice().getHb_port(), !isOpenCamera);
            }
        }

        // Opens a player without checking whether the device is online. Platform 0 needs both
        // model and version, which is stricter than onClickItem, and otherwise fetches them first.
        // Every other platform reads getBindDevice(), so that record must be present.
        @Override
        public void onClickRefresh(ListDeviceItem device) {
            if(device == null) {

            } else if (device.getDevicePlatform() == 0) {
                String deviceId = device.getDeviceId();
                DorbevoLog.d("-->> DorbevoHomeActivity onClickItem deviceId=" + deviceId + " model=" + device.getModel() + " cache model=" + DeviceInfoCache.getInstance().getDeviceModelById(deviceId));
                String model = TextUtils.isEmpty(device.getModel()) ? DeviceInfoCache.getInstance().getDeviceModelById(deviceId) : device.getModel();
                if(TextUtils.isEmpty(model) || TextUtils.isEmpty(device.getVersion())) {
                    showLoading(false);
                    mHomePresenter.getDeviceModel(deviceId);
                } else {
                    VelravikLiveActivity.startPlayerVelravikActivity(DorbevoHomeActivity.this, deviceId, IpcType.getIpcType(model), device.getVersion());
                }
            } else {
                String deviceId = device.getDeviceId();
                String model = TextUtils.isEmpty(device.getModel()) ? DeviceInfoCache.getInstance().getDeviceModelById(deviceId) : device.getModel();
                String hbServer = IPv4IntTransformer.littleNumToIP(device.getBindDevice().getHb_server());
                int hbPort = device.getBindDevice().getHb_port();
                DorbevoLiveActivity.startPlayerDorbevoActivity(DorbevoHomeActivity.this, deviceId, IpcType.getIpcType(model), hbServer, hbPort);
            }
        }

        // Only items that wrap an SDK Device can be pinned, because setDeviceToTop matches on that
        // Device's id.
        @Override
        public void onAddTop(ListDeviceItem device) {
            if (device == null || device.getDevice() == null) {
                return;
            }
            setDeviceToTop(device.getDevice().getDeviceId());
        }

        // Lets the adapter start a drag from its own handle view instead of waiting for a long
        // press.
        @Override
        public void onStartDragItem(RecyclerView.ViewHolder deviceItemVew) {
            if(mDeviceItemTouchHelper != null) {
                mDeviceItemTouchHelper.startDrag(deviceItemVew);
            }
        }

    };

    /**
     * Remove leads to a second confirmation. Refresh re-queries online state: platform 0 goes
     * through the list presenter (answered in notifyDeviceOnlineInfo) and other platforms through
     * the home presenter (answered in notifyGetDeviceOnlineStatusSuccess).
     */
    private void showOfflineDialog(ListDeviceItem device) {
        DialogUtils.showConfirmWithSubMsgDialog(this, String.format(getString(R.string.devices_offline_title), device.getName()), R.string.devices_offline_tip,
                R.string.camera_settings_remove, R.string.refresh, new DialogUtils.OnClickConfirmButtonListener() {
            @Override
            public void onClickLeft() {
                showDeleteConfirmDialog(device);
            }

            @Override
            public void onClickRight() {
                if(device != null) {
                    if(device.getDevicePlatform() == 0) {
                        mDevicesListPresenter.loadDeviceOnlineInfo(device.getDeviceId());
                    } else {
                        mHomePresenter.loadDeviceOnlineState(device.getDeviceId());
                    }
                }
            }
        });
    }

    /**
     * A null device shows an empty name and does nothing on confirm. Platform 0 removal also
     * passes mUid and reports to notifyRemoveCameraResult; other platforms report to
     * notifyRemoveDeviceSuccess or notifyRemoveDeviceFailed.
     */
    private void showDeleteConfirmDialog(ListDeviceItem device) {
        DialogUtils.showConfirmWithSubMsgDialog(this,
                getString(R.string.camera_settings_remove_camera_confirm),
                String.format(getString(R.string.camera_settings_remove_info_confirm), device == null ? "" : device.getName()),
                R.string.camera_settings_no_remove, R.string.camera_settings_remove,
                new DialogUtils.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {
                        if(device != null) {
                            if (device.getDevicePlatform() == 0) {
                                mDevicesListPresenter.removeCamera(device.getDeviceId(), mUid);
                            } else {
                                mHomePresenter.removeDevice(device.getDeviceId());
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        DorbevoLog.d("-->> HomeActivity onRefresh");
        mHomePresenter.refreshDevices();
    }

    @Override
    public void onLoadMore() {
        mHomePresenter.loadMoreDevice();
    }

    /**
     * Puts the layout into its refreshing state; used after a removal succeeds.
     */
    private void startRefresh() {
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Guarded so that layouts not currently refreshing or loading are left untouched.
     */
    private void stopRefresh() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    private void stopLoadMore() {
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showDevices(List<Device> deviceList) {
    }

    /**
     * Fills the list from DeviceInfoCache after replaceCaches() rather than from the deviceItems
     * argument. It then pre-connects any newly online platform-1 devices.
     */
    @Override
    public void onLoadDeviceSuccess(List<ListDeviceItem> deviceItems) {
        stopRefresh();
        stopLoadMore();
        mDeviceList.clear();
        DeviceInfoCache.getInstance().replaceCaches();
        mDeviceList.addAll(DorbevoDeviceHelper.convertListDeviceItem(DeviceInfoCache.getInstance().getAllDeviceInfo()));
        mDevicesAdapter.notifyDataSetChanged();
        preConnectDevice();
    }

    /**
     * Runs when loading has finished. Besides rebuilding the list, it requests message summaries
     * for every listed id, reports platform-0 devices only when at least one exists, and fetches
     * user info.
     */
    @Override
    public void onLoadDeviceSuccessEnd() {
        stopRefresh();
        stopLoadMore();
        mDeviceList.clear();
        DeviceInfoCache.getInstance().replaceCaches();
        mDeviceList.addAll(DorbevoDeviceHelper.convertListDeviceItem(DeviceInfoCache.getInstance().getAllDeviceInfo()));
        mDevicesAdapter.notifyDataSetChanged();
        mDevicesListPresenter.loadMsgAbstract(DorbevoDeviceHelper.getListDeviceItemIds(mDeviceList));
        List<DeviceInfo> danaDevices = DeviceInfoCache.getInstance().getAllDeviceInfoByPlatform(0);
        if(CollectionUtil.isNotEmpty(danaDevices)) {
            mHomePresenter.reportDanaDevices(mUid, danaDevices);
        }
        mHomePresenter.getUserInfo(mUid, mUserAccount);
        DeviceInfoCache.getInstance().log("DorbevoHomeActivity");
        DeviceListCache.getInstance().log("DorbevoHomeActivity");
    }

    /**
     * The toast appears only when the cache holds no devices and both platforms 0 and 1 are
     * present as false. For example, {0:false, 1:false} shows it for 3000 ms, while {0:false,
     * 1:true} or a missing key shows nothing.
     */
    @Override
    public void onLoadDeviceFailed(Map<Integer, Boolean> statusMap) {
        if(CollectionUtil.isEmpty(DeviceInfoCache.getInstance().getAllDeviceInfo())) {
            if(statusMap != null) {
                if(statusMap.containsKey(1) && !statusMap.get(1) &&
                        statusMap.containsKey(0) && !statusMap.get(0)) {
                    ToastUtil.showToast(this, R.string.home_request_devices_fail, 3000);
                }
            }
        }
    }

    /**
     * Moves the first match to index 0, renumbers every item through resetDeviceInfoMap, sends the
     * new order and redraws the list.
     */
    private void setDeviceToTop(String deviceId) {
        for (ListDeviceItem device : mDeviceList) {
            // This compares against getDevice().getDeviceId(), while other lookups here use the
            // item's own getDeviceId(). Items without a wrapped Device are skipped.
            if (device.getDevice() != null && device.getDevice().getDeviceId().equals(deviceId)) {
                mDeviceList.remove(device);
                mDeviceList.add(0, device);
                mDevicesListPresenter.setDevicesAreaInfo(resetDeviceInfoMap());
                mDevicesAdapter.notifyDataSetChanged();
                // Breaking right after the structural change keeps the for-each loop from
                // continuing over a modified list, which would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * Saves whatever order the drag left in mDeviceList.
     */
    private void confirmUpdateDeviceSort() {
        mDevicesListPresenter.setDevicesAreaInfo(resetDeviceInfoMap());
    }

    // 更新设备的排序值
    private Map<String, String> resetDeviceInfoMap() {
        // Each item's order becomes its index as a string, but only items that wrap a Device are
        // sent. For example, [A, B without a Device, C] yields {A:"0", C:"2"}, and B still gets
        // order "1" locally.
        Map<String, String> updateMap = new HashMap<>();
        for (int i = 0; i < mDeviceList.size(); i++) {
            mDeviceList.get(i).setOrder(String.valueOf(i));
            if (mDeviceList.get(i).getDevice() != null) {
                updateMap.put(mDeviceList.get(i).getDevice().getDeviceId(), mDeviceList.get(i).getOrder());
            }
        }
        return updateMap;
    }

    @Override
    public void notifyLoadDeviceConfigSuccess(List<ListDeviceItem> deviceInfos) {

    }

    /**
     * Writes server order values onto matching items by wrapped Device id. It neither re-sorts
     * mDeviceList nor notifies the adapter.
     */
    @Override
    public void notifyLoadDeviceAreaInfoSuccess(Map<String, String> areaInfo) {
        if(areaInfo != null) {
            for (Map.Entry<String, String> entry : areaInfo.entrySet()) {
                DorbevoLog.d("HomeActivty", "-->> HomeActivty notifyLoadDeviceAreaInfoSuccss key=" + entry.getKey() + " value=" + entry.getValue());
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (mDeviceList.get(i).getDevice().getDeviceId().equals(entry.getKey())) {
                        mDeviceList.get(i).setOrder(entry.getValue());
                    }
                }
            }
        }
    }

    @Override
    public void notifyLoadDeviceConfigFail(String message) {

    }

    @Override
    public void notifyLoadDeviceAreaInfoFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void notifySetDeviceAreaInfoState(String result) {
        // "SUCCESS" is matched case-sensitively, and any other text is shown to the user as is.
        if("SUCCESS".equals(result)) {
            DorbevoLog.d("HomeActivty", "-->> HomeActivty notifySetDeviceAreaInfoState success");
        } else {
            ToastUtil.showToast(this, result);
        }
    }

    @Override
    public void notifyRemoveCameraResult(String result, String deviceId) {
        // Ignored while paused. On success the device leaves the list, the guardian and both
        // caches before the refreshing state starts; result must be non-null because equals is
        // called on it.
        if(isPause())return;
        if(result.equals("SUCCESS")) {
            removeDeviceFromList(deviceId);
            UserInfoGuardian.getInstance().delDevice(deviceId);
            DeviceListCache.getInstance().removeCacheById(deviceId);
            DeviceInfoCache.getInstance().removeCacheById(deviceId);
            startRefresh();
        } else {
            ToastUtil.showToast(this, result);
        }
    }

    /**
     * Removes every item whose id matches ignoring case, skips null entries, and uses the iterator
     * so that removal during the loop is allowed.
     */
    private void removeDeviceFromList(String deviceId) {
        Iterator<ListDeviceItem> iterator = mDeviceList.iterator();
        while (iterator.hasNext()) {
            ListDeviceItem cacheItem = iterator.next();
            if(cacheItem != null) {
                if(deviceId.equalsIgnoreCase(cacheItem.getDeviceId())) {
                    iterator.remove();
                }
            }
        }
        mDevicesAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyLogoutState(String result) {

    }

    @Override
    public void notifyRemoveDeviceSuccess(String deviceId) {
        // Only the caches are pruned here, so the row disappears once the next refresh rebuilds
        // mDeviceList.
        if(isPause())return;
        DeviceListCache.getInstance().removeCacheById(deviceId);
        DeviceInfoCache.getInstance().removeCacheById(deviceId);
        startRefresh();
    }

    @Override
    public void notifyRemoveDeviceFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void notifySetPortraitState(String result) {

    }

    @Override
    public void notifyGetDeviceOnlineStatusSuccess(String deviceId, DeviceOnlineResult result) {
        // Updates every item with an exactly matching id, with no early break, and redraws each
        // changed row.
        if(result != null) {
            for(int i = 0; i < mDeviceList.size(); i++) {
                if(mDeviceList.get(i) != null && mDeviceList.get(i).getDeviceId().equals(deviceId)) {
                    mDeviceList.get(i).setOnline(result.getOnline());
                    mDevicesAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void notifyGetDeviceOnlineStatusFailed(String message) {

    }

    @Override
    public void notifyOnLoadDanaDeviceModel(String deviceId, String model, String version) {
        // Closes the loading dialog shown by the click paths. An empty model closes it without
        // opening a player.
        hideLoading();
        if (!TextUtils.isEmpty(model)) {
            VelravikLiveActivity.startPlayerVelravikActivity(DorbevoHomeActivity.this, deviceId, IpcType.getIpcType(model), version);
        }
    }

    @Override
    public void notifyDeviceOnlineInfo(DeviceOnlineInfo info) {
        // Converts the SDK online type to the list's 1/0 flag and updates only the first matching
        // row.
        if(!isPause() && info != null) {
            for(int i = 0; i < mDeviceList.size(); i++) {
                if (mDeviceList.get(i) != null && mDeviceList.get(i).getDeviceId().equals(info.getDeviceId())) {
                    mDeviceList.get(i).setOnline(OnlineType.getOnlineType(info.getOnlineType()) == OnlineType.ONLINE ? 1 : 0);
                    mDevicesAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void notifyDeviceOnlineInfoFailed(String message) {
        if(isPause())return;
        ToastUtil.showLongToast(this, message);
    }

    /**
     * Loads the avatar as a circle in RGB_565, with the default user drawable as both placeholder
     * and error image, and mirrors alias and photo into UserCache. On first launch it also reports
     * user info and uploads crash logs, and any exception from the crash handler is ignored.
     */
    @Override
    public void notifyUserInfoState(String alias, String photoUrl) {
        if(isPause())return;
        Glide.with(this)
                .load(photoUrl)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .circleCrop()
                        .placeholder(R.drawable.user)
                        .error(R.drawable.user))
                .into(ivImgAvatar);
        UserCache.getCache().getUser().setAlias(alias);
        UserCache.getCache().getUser().setPhotoUrl(photoUrl);
        if(isFirstLaunch()) {
            reportUserInfo();
            try {
                DorbevoCrashHandler.getINSTANCE().setUidAndAccount(mUid, mUserAccount);
                DorbevoCrashHandler.getINSTANCE().upLoadLogFiles();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    /**
     * Both error paths stop the spinner and re-enable pull-to-refresh so the user can retry.
     */
    @Override
    public void showError(String errorMsg) {
        stopRefresh();
        swipeToLoadLayout.setRefreshEnabled(true);
    }

    @Override
    public void showErrorPage() {
        stopRefresh();
        swipeToLoadLayout.setRefreshEnabled(true);
    }

    @Override
    public void notifyUpdateDeviceOpenStatusSuccess(String deviceId, int openStatus) {
        // Platform 1 success updates the row and the helper's stored status. The loading dialog is
        // hidden only when the activity is alive and the id is non-empty.
        if(!isDestroyed() && !TextUtils.isEmpty(deviceId)) {
            updateDeviceOpenStatusInList(deviceId, openStatus == 1);
            DorbevoDeviceHelper.updateDeviceOpenStatus(1, deviceId, openStatus);
            hideLoading();
        }
    }

    @Override
    public void notifyUpdateDeviceOpenStatusFailed(String deviceId, String message) {
        if(isPause() && !TextUtils.isEmpty(deviceId))return;
        // On failure the real state is re-read from the server, so the row is corrected by
        // notifyGetDeviceOpenStatusSuccess.
        mHomePresenter.getDeviceOpenStatus(deviceId);
        ToastUtil.showToast(this, R.string.camera_setting_warn_msg_set_sleep_fail);
        hideLoading();
    }

    @Override
    public void notifyGetDeviceOpenStatusSuccess(String deviceId, DeviceStatusResult result) {
        if(!isPause() && result != null) {
            // An open_status of 1 means open; any other value marks the row closed.
            updateDeviceOpenStatusInList(deviceId, result.getOpen_status() == 1);
            DorbevoDeviceHelper.updateDeviceOpenStatus(1, deviceId, result.getOpen_status());
        }
    }

    @Override
    public void notifyGetDeviceOpenStatusFailed(String deviceId, String message) {
        if(isPause() && !TextUtils.isEmpty(deviceId))return;
    }

    public void setDeviceSleep(int platform, String uuid, String ddns, String localIp, int localPort, boolean isOpenCamera) {
    }

    @Override
    public void notifyGetSleepStateSuccess(String deviceId, boolean isOpen) {
        // The platform-0 counterpart of the open-status update, stored through
        // updateDanaDeviceOpenStatus.
        if(!isPause() && !TextUtils.isEmpty(deviceId)) {
            updateDeviceOpenStatusInList(deviceId, isOpen);
            DorbevoDeviceHelper.updateDanaDeviceOpenStatus(0, deviceId, isOpen ? 1 : 0);
        }
    }

    @Override
    public void notifyGetSleepStateFailed(String message, String deviceId) {
        if(!isPause() && !TextUtils.isEmpty(deviceId))return;
    }

    @Override
    public void notifySetSleepStateResult(String deviceId, boolean isOpen, String result) {
        if(isPause())return;
        // Success writes the requested state. Failure re-queries the device so the row shows its
        // actual state, and the loading dialog closes either way.
        if("SUCCESS".equalsIgnoreCase(result)) {
            updateDeviceOpenStatusInList(deviceId, isOpen);
            DorbevoDeviceHelper.updateDanaDeviceOpenStatus(0, deviceId, isOpen ? 1 : 0);
        } else {
            mDevicesListPresenter.getSleepState(deviceId); // update camera status
            ToastUtil.showToast(this, R.string.camera_setting_warn_msg_set_sleep_fail);
        }
        hideLoading();
    }

    @Override
    public void notifySetDetectionSuccess(String deviceId) {
        if(isPause())return;
    }

    @Override
    public void notifySetDetectionFailed(String deviceId, String message) {
        if(isPause())return;
    }

    /**
     * Stores both current levels as codes using the same mapping checkDetect reads, which
     * overwrites any 16 marker, then turns both detections off unless both are already Close. For
     * example, Medium motion and Close sound store 64 and 32, then send Close and Close.
     */
    @Override
    public void notifyGetDetectionSuccess(String deviceId, AlarmLevel motionDetectLevel, AlarmLevel audioDetectLevel) {
        if(isPause())return;
        String motionKey = String.format("%s-%s", deviceId, "motion_detect_state");
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
        if (motionDetectLevel == AlarmLevel.Close) {
            globalPrefs.putInt(motionKey, 32);
        } else if (motionDetectLevel == AlarmLevel.Low) {
            globalPrefs.putInt(motionKey, 80);
        } else if (motionDetectLevel == AlarmLevel.Medium) {
            globalPrefs.putInt(motionKey, 64);
        } else if (motionDetectLevel == AlarmLevel.High) {
            globalPrefs.putInt(motionKey, 48);
        }

        String audioKey = String.format("%s-%s", deviceId, "sound_detect_state");
        if (audioDetectLevel == AlarmLevel.Close) {
            globalPrefs.putInt(audioKey, 32);
        } else if (audioDetectLevel == AlarmLevel.Low) {
            globalPrefs.putInt(audioKey, 80);
        } else if (audioDetectLevel == AlarmLevel.Medium) {
            globalPrefs.putInt(audioKey, 64);
        } else if (audioDetectLevel == AlarmLevel.High) {
            globalPrefs.putInt(audioKey, 48);
        }
        if (motionDetectLevel != AlarmLevel.Close ||  audioDetectLevel != AlarmLevel.Close) {
            mDevicesListPresenter.setMotionDetection(deviceId, AlarmLevel.Close, AlarmLevel.Close);
        }
    }

    @Override
    public void notifyGetDetectionFailed(String deviceId, String message) {
        if(isPause())return;
    }

    @Override
    public void notifySetNickNameState(String message) {
        if(isPause())return;
    }

    @Override
    public void notifyGetUnreadMsgSuccess(boolean isUnread) {
        if(isPause())return;
        // Swaps the menu icon and the inbox drawable for their unread variants. setBounds is
        // required because setCompoundDrawables, unlike the intrinsic-bounds variant, draws using
        // the drawable's existing bounds.
        if (isUnread) {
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

    @Override
    public void notifyGetUnreadMsgFailed(String message) {
        if(isPause())return;
    }

    private void showAdDialog(String title, String content, final String hypeLicket) {
        // Dismisses any earlier dialog first so only one ad dialog is kept. Confirm opens the URL
        // in a browser only when it is non-empty.
        hideAdDialog();
        mShowAdDialog = DialogUtils.showPushActiveDialog(this, title, content, getString(R.string.home_ad_go_to_brower), true, new DialogUtils.OnClickInformationDialogLisenter() {
            @Override
            public void onConfirmClick() {
                if(!TextUtils.isEmpty(hypeLicket)) {
                    SystemUtil.gotoBrower(DorbevoApplication.mCtx, hypeLicket);
                }
            }
        });
    }

    private void hideAdDialog() {
        if(mShowAdDialog != null) {
            mShowAdDialog.dismiss();
            mShowAdDialog = null;
        }
    }

    public boolean isShowingAdDialog() {
        return mShowAdDialog != null && mShowAdDialog.isShowing();
    }

    // 检查是否有广告消息，如果有是否显示
    private void checkShowAd() {
        DorbevoLog.d("-->> DorbevoHomeActivity local time=" + Calendar.getInstance().getTimeInMillis() + " expired time=" + DateTimeUtil.getTimeMillis(2020, 1, 17, 0, 0, 0));
        // A server request is made only when the time check passes, no ad dialog is showing and
        // the presenter exists; the answer arrives in onGetLastActiveMsgResult.
        boolean isExpired = Calendar.getInstance().getTimeInMillis() < DateTimeUtil.getTimeMillis(2020, 1, 17, 0, 0, 0);
        if(isExpired && !isShowingAdDialog() && mHomePresenter != null) {
            mHomePresenter.getLastActiveMsg();
        }
    }

    @Override
    public void onGetLastActiveMsgResult(String result, MsgActiveInfo msgInfo) {
        if(isDestroyed())return;
        DorbevoLog.d("-->> DorbevoHomeActivity onGetLastActiveMsgResult result=" + result);
        if("SUCCESS".equalsIgnoreCase(result) && msgInfo != null) {
            DorbevoLog.d("-->> DorbevoHomeActivity onGetLastActiveMsgResult id=" + msgInfo.getId() + " status=" + msgInfo.getStatus() + " msg=" + msgInfo.getMsg());
            // Only status 0 with a non-empty message is shown. Showing it also cancels the
            // matching push notification and sends read state 1 for that message id.
            boolean isValidate = msgInfo.getStatus() == 0 && !TextUtils.isEmpty(msgInfo.getMsg());
            if(isValidate) {
                showAdDialog(getString(R.string.home_ad_dialog_title), msgInfo.getMsg(), msgInfo.getUrl());
                if(mHomePresenter != null) {
                    NotificationManager.getInstance().cancelNotificationById(PushCode.PUSH_ACTIVE.code);
                    mHomePresenter.updateMsgReadState(msgInfo.getId(), 1);
                }
            }
        }
    }

    @Override
    public void showPushActiveMessage(PushActiveMessageExtras extras) {
        // The pushed extras are only logged; the content shown comes from the server through
        // checkShowAd.
        if(isDestroyed() || extras == null) {
            return;
        }
        DorbevoLog.d("-->> DorbevoHomeActivity showPushActiveMessage msg=" + extras.getMsg() + " url=" + extras.getUrl() + " title=" + extras.getTitle());
        checkShowAd();
    }


    /**
     * Holds the uuids already handed to connecDorbevoDevice, so each online Dorbevo device is
     * pre-connected only once per activity lifetime. It is cleared in release().
     */
    private Set<String> mConnectedDorbevoDevice = new HashSet<>();
    // 预连接尚未连接的在线 Dorbevo 设备
    private void preConnectDevice() {
        // Only platform-1 items are considered, and those without a bind record or with online 0
        // are skipped. For example, with three online devices and one uuid already in the set, two
        // connection infos are built.
        List<ListDeviceItem> dorbevoDevices = DorbevoDeviceHelper.filterDevices(mDeviceList, 1);
        List<DeviceConnInfo> connInfos = new ArrayList<>();
        for(ListDeviceItem item : dorbevoDevices) {
            if(item.getBindDevice() != null && item.getBindDevice().getOnline() != 0) {
                 if(!mConnectedDorbevoDevice.contains(item.getBindDevice().getUuid())) {
                     BindDevice bindDevice = item.getBindDevice();
                     DeviceConnInfo deviceConnInfo = new DeviceConnInfo();
                     deviceConnInfo.setUuid(bindDevice.getUuid());
                     deviceConnInfo.setHbServer(IPv4IntTransformer.littleNumToIP(bindDevice.getHb_server()));
                     deviceConnInfo.setHbPort(bindDevice.getHb_port());
                     deviceConnInfo.setUserName(mUserAccount);
                     // The connection mode is derived from the bind record's type through IpcType
                     // and the helper's converter.
                     deviceConnInfo.setModeType(DorbevoDeviceHelper.convertDorbevoModel(IpcType.getIpcType(bindDevice.getType()), true));
                     connInfos.add(deviceConnInfo);
                     // The uuid is recorded while the batch is built, so the single connect call
                     // below is the only one ever made for it during this activity's lifetime.
                     mConnectedDorbevoDevice.add(item.getBindDevice().getUuid());
                 }
            }
        }
        DorbevoLog.d("-->> DorbevoHomeActivity preConnectDevice device size=" + connInfos.size());
        if(CollectionUtil.isNotEmpty(connInfos)) {
            DeviceCmdService.getInstance().connecDorbevoDevice(connInfos);
        }
    }

    /**
     * Register and Unregister Receiver start
     */
    private void registerUpdateCameraReceiver() {
        // The null check prevents a second registration. Both the remove and the update action
        // lead to a full refresh, and LocalBroadcastManager delivers only broadcasts sent inside
        // this app process.
        if (removeCameraBroadcastReceiver == null) {
            removeCameraBroadcastReceiver = new RemoveCameraBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter("BROADCAST.KEY.REMOVE.CAMERA");
            intentFilter.addAction("BROADCAST.KEY.UPDATE.CAMERA");
            LocalBroadcastManager.getInstance(this).registerReceiver(removeCameraBroadcastReceiver, intentFilter);
        }
    }

    private void unRegisterUpdateCameraReceiver() {
        // Nulling the field makes a second call a no-op.
        if (removeCameraBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(removeCameraBroadcastReceiver);
            removeCameraBroadcastReceiver = null;
        }
    }

    class RemoveCameraBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is not inspected; any matching broadcast reloads the device list.
            mHomePresenter.refreshDevices();
        }
    }

    JPushInitReceiver mJPushBCReceiver = new JPushInitReceiver();
    /**
     * Listens for the JPush registration broadcast inside the process; each one re-sends the user
     * report, including the FCM token.
     */
    public void registerJPushInit() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.jpush.android.intent.REGISTRATION-R");
        LocalBroadcastManager.getInstance(this).registerReceiver(mJPushBCReceiver, filter);
    }

    public void unRegisterJPushInit() {
        if(mJPushBCReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mJPushBCReceiver);
            mJPushBCReceiver = null;
        }
    }

    /**
     * Called on the JPush registration action, with the same reportUserInfo that first launch
     * uses.
     */
    class JPushInitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            reportUserInfo();
        }
    }

    DorbevoBroadcastReceiver mDorbevoBroadcastReceiver = new DorbevoBroadcastReceiver();
    /**
     * Routes the service-state broadcast to DorbevoBroadcastReceiver; like the other
     * registrations, it only receives broadcasts sent through LocalBroadcastManager.
     */
    public void registerDorbevoBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_KEY_DORBEVO_SERVICE_STATE");
        LocalBroadcastManager.getInstance(this).registerReceiver(mDorbevoBroadcastReceiver, filter);
    }

    public void unRegisterDorbevoBroadcast() {
        if(mDorbevoBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDorbevoBroadcastReceiver);
            mDorbevoBroadcastReceiver = null;
        }
    }

    /**
     * Register and Unregister Receiver end
     */

}
