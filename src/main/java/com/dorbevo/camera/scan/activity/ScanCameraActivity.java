/*
 * Runs the camera pairing screen. It reads the Wi-Fi name, password and camera model from the
 * launching intent, shows an animated scan view, and starts a countdown timer on each resume.
 * Three seconds later it starts three searches: a smart-add send of the Wi-Fi credentials, a local
 * device search, and a poll of the backend's recent binds. When the local search or the bind poll
 * reports a usable camera, the timer stops and the view gets stopScan(true); when the timer runs
 * out, the view gets stopScan(false) or the troubleshooting screen opens. The view's success or
 * failure callback then leads, after a short delay, to the naming screen or to the result and
 * troubleshooting path. Searches stop in onStop, and the scan view is closed only in onDestroy.
 */
package com.dorbevo.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.zenvora.library.FinishStatus;
import com.zenvora.library.FloatBackground;
import com.zenvora.library.FloatBitmap;
import com.zenvora.library.OnFinishListener;
import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.scan.bean.DevInfoEntityCache;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;
import com.dorbevo.camera.scan.bean.WifiInfoEntity;
import com.dorbevo.camera.scan.presenter.IScanDevPresenter;
import com.dorbevo.camera.scan.presenter.ISmartAddPresenter;
import com.dorbevo.camera.scan.presenter.ScanDevPresenterImpl;
import com.dorbevo.camera.scan.presenter.SmartAddPresenterImpl;
import com.dorbevo.camera.scan.util.Util;
import com.dorbevo.camera.scan.view.IScanDevView;
import com.dorbevo.camera.smart.scan.activity.DorbevoNameDeviceActivity;
import com.dorbevo.camera.smart.scan.presenter.DorbevoScanPresenter;
import com.dorbevo.camera.smart.scan.presenter.IDorbevoScanPresenter;
import com.dorbevo.camera.smart.scan.view.IDorbevoScanView;
import com.dorbevo.camera.widget.ScanCameraView;
import com.dorbevo.camera.widget.ScanDeviceView;
import com.dorbevo.camera.widget.base.BaseScanCameraView;
import com.dorbevo.camera.widget.listener.BaseScanCameraListener;
import com.dorbevo.common.utils.graphics.DisplayUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.network.base.bean.entity.BindDevice;

import java.util.List;
import java.util.Random;

public class ScanCameraActivity extends BaseActivity implements IScanDevView, IDorbevoScanView {

    private static final String TAG = ScanCameraActivity.class.getName();
    /**
     * Initial countdown handed to the timer presenter; updateTimer shows each tick with an "s"
     * suffix, so the value is read as seconds.
     */
    private static final int SCAN_TIME = 150;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.floatView)
    FloatBackground floatView;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.btnSolve)
    Button btnSolve;
    @BindView(R.id.scanCameraContainer)
    LinearLayout scanCameraContainer;

    /**
     * Created once in initScan, with its type chosen by camera model; its listener is set again on
     * every resume.
     */
    BaseScanCameraView mBaseScanCameraView;

    private ISmartAddPresenter mSmartAddPresenter;
    private IScanDevPresenter mScanDevPresenter;
    /** the Dorbevo backend's recent binds: a camera of that backend binds itself once it joined */
    private IDorbevoScanPresenter mBindPresenter;
    /**
     * Set only by onRecentBindDevice; while non-null, toNameDevActivity skips the device cache and
     * opens the Dorbevo naming screen with this id.
     */
    private String mBoundDeviceId;
    private IpcType mDeviceType;
    private String mSSID;
    private String mPsd;
    /**
     * Remaining countdown, fed back into startTimer on each resume, so a restart continues from
     * the last tick instead of from 150.
     */
    private int mScanTime = SCAN_TIME;

    /**
     * The three extra keys must match the ones initData reads back; deviceType is later mapped
     * through IpcType.getIpcType.
     */
    public static void toScanCameraActivity(Context context, String ssid, String psd, String deviceType) {
        Intent intent = new Intent(context, ScanCameraActivity.class);
        intent.putExtra("INTENT_KEY_PSD", psd);
        intent.putExtra("INTENT_KEY_SSID", ssid);
        intent.putExtra("IPC_MODEL", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        DorbevoLog.d("-->> ScanCameraActivity onCreate");
        super.onCreate(savedInstanceState);
        hideStatusBar();
        setContentView(R.layout.activity_scan_camera);
        ButterKnife.bind(this);
        // initData must run first, because initScan picks the scan view from mDeviceType and
        // onResume uses the presenters it creates.
        initData();
        initView();
        initScan();
        DorbevoLog.d("-->> ScanCameraActivity onCreate end");
    }

    private void initView() {
        tvTitle.setText(R.string.add_camera_paring);

        int width = DisplayUtil.SCREEN_WIDTH_PX;
        // Height left for the float area: the screen height less 120 dp in total. Example at 3x
        // density on a 1920 px screen: 1920 - 180 - 60 - 120 = 1560 px, giving testHeight 936 and
        // successY 624.
        double height = DisplayUtil.SCREEN_HIGHT_PX - DisplayUtil.dpToPx(DorbevoApplication.mCtx, 60.0F) - DisplayUtil.dpToPx(DorbevoApplication.mCtx, 20.0F) - DisplayUtil.dpToPx(DorbevoApplication.mCtx, 40.0F);

        int testHeight = (int) (0.6 * height);

        // Each bitmap gets two random floats in [0, 1) as start arguments, so the start layout
        // differs on each launch.
        Random random = new Random();
        FloatBitmap floatBitmap3 = new FloatBitmap(this, random.nextFloat(), random.nextFloat(), R.drawable.add_cam_3);
        FloatBitmap floatBitmap1 = new FloatBitmap(this, random.nextFloat(), random.nextFloat(), R.drawable.add_cam_1);
        FloatBitmap floatBitmap2 = new FloatBitmap(this, random.nextFloat(), random.nextFloat(), R.drawable.add_cam_2);

        int successY = (int) (height * 0.4);
        int gap = DisplayUtil.dpToPx(DorbevoApplication.mCtx, 26.0F);
        // failed positions are laid out in a row starting at a quarter of the screen width
        int failedStartX = width / 2 / 2;

        // All three success points share the horizontal centre; bitmap 3 sits a fifth of its own
        // height below successY, where the other two sit.
        floatBitmap3.setSuccessStatus(new FinishStatus(new Point(width / 2, floatBitmap3.bitmapHeight() / 5 + successY), 0));
        // Each failed y is testHeight less half that bitmap's own height, so bitmaps of different
        // heights are offset against one common line.
        floatBitmap3.setFailedStatus(new FinishStatus(new Point(failedStartX, testHeight - floatBitmap3.bitmapHeight() / 2), 0));

        floatBitmap1.setSuccessStatus(new FinishStatus(new Point(width / 2, successY), 0));
        // Failed x positions chain from failedStartX: half of bitmap 3's width, a gap, then half
        // of this bitmap's width. Example: width 1080, gap 78 px, all bitmaps 150 px wide gives
        // 270, 498 and 726, a step of width plus gap.
        floatBitmap1.setFailedStatus(new FinishStatus(new Point(floatBitmap3.bitmapWidth() / 2 + failedStartX + gap + floatBitmap1.bitmapWidth() / 2, testHeight - floatBitmap1.bitmapHeight() / 2), 0));

        floatBitmap2.setSuccessStatus(new FinishStatus(new Point(width / 2, successY), 0));
        floatBitmap2.setFailedStatus(new FinishStatus(new Point(failedStartX + floatBitmap3.bitmapWidth() / 2 + gap + floatBitmap1.bitmapWidth() + gap + floatBitmap2.bitmapWidth() / 2, testHeight - floatBitmap2.bitmapHeight() / 2), 0));

        floatView.addFloatView(floatBitmap3);
        floatView.addFloatView(floatBitmap1);
        floatView.addFloatView(floatBitmap2);
        // isPause() is checked both before and after the 2-second delay, so a screen paused in
        // between does not navigate.
        floatView.setFinishListener(new OnFinishListener() {
            @Override
            public void onFinish(boolean success) {
                if (isPause()) {
                    return;
                }
                Util.delayAction(2000, new Util.OnDelayTimeFinishListener() {
                    @Override
                    public void onFinish() {
                        if (isPause()) {
                            return;
                        }
                        if (success) {
                            tvTitle.setText(R.string.add_camera_connected);
                            toNameDevActivity();
                        } else {
                            tvTitle.setText(R.string.add_camera_connected_failed);
                            tvNum.setVisibility(View.INVISIBLE);
                            // This branch tests the raw cache size, whereas gotoScanResultActivity
                            // first filters the cache through filterAvailableDevice.
                            List<DeviceInfoEntity> infos = DevInfoEntityCache.getInstance().getDeviceInfoEntityList();
                            if (infos.size() == 0) {
                                btnSolve.setVisibility(View.VISIBLE);
                            } else {
                                ScanCameraResultActivity.toScanCameraResultActivity(ScanCameraActivity.this, mDeviceType.getType());
                                finish();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * True only for a non-null, online IPC that is not yet added and whose model maps to the same
     * IpcType the user chose; a null entry gives false.
     */
    private boolean isDeviceCanAdded(DeviceInfoEntity deviceInfo) {
        return deviceInfo != null && deviceInfo.getProductType() == ProductType.IPC
                && deviceInfo.getAddedState() == AddedState.NOT_ADDED
                && deviceInfo.getOnlineType() == OnlineType.ONLINE
                && IpcType.getIpcType(deviceInfo.getModel()) == mDeviceType;
    }

    /**
     * A bound id from the backend wins; otherwise the first cached device passing isDeviceCanAdded
     * is opened. If neither exists, nothing happens and the screen stays open.
     */
    private void toNameDevActivity() {
        if (mBoundDeviceId != null) {
            DorbevoNameDeviceActivity.toDorbevoNameDeviceActivity(this, mBoundDeviceId);
            finish();
            return;
        }
        List<DeviceInfoEntity> arrayList = DevInfoEntityCache.getInstance().getDeviceInfoEntityList();
        if (arrayList != null && arrayList.size() > 0) {
            for (DeviceInfoEntity deviceInfo : arrayList) {
                if (isDeviceCanAdded(deviceInfo)) {
                    // Falls back to the chosen model's type string when the device reports an
                    // empty model.
                    NameDeviceActivity.toNameDeviceActivity(this, deviceInfo.getDeviceId(), TextUtils.isEmpty(deviceInfo.getModel()) ? mDeviceType.getType() : deviceInfo.getModel());
                    ScanCameraActivity.this.finish();
                    return;
                }
            }
        }
    }

    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
        } else {
            mSSID = this.getCurrentIntent().getStringExtra("INTENT_KEY_SSID");
            mPsd = this.getCurrentIntent().getStringExtra("INTENT_KEY_PSD");
            // Other code compares this value with IPC_100, IPC_720 and IPC_1080 to pick the view
            // and the start timing.
            mDeviceType = IpcType.getIpcType(this.getCurrentIntent().getStringExtra("IPC_MODEL"));
            mSmartAddPresenter = new SmartAddPresenterImpl();
            mScanDevPresenter = new ScanDevPresenterImpl(this);
            mBindPresenter = new DorbevoScanPresenter(this);
            mScanTime = SCAN_TIME;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sets the listener again and restarts the loop, the timer and, after a delay,
        // the searches. onStop tears them down, so a return to the screen resumes with mScanTime.
        setupScan();
        keepScreenLongLight();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Searches keep running until onStop; until then, the callbacks return early while
        // isPause() is true.
        clearKeepScreenLongLight();
    }

    /**
     * IPC_100 gets a ScanCameraView of wrap-content height with a bottom margin of 10% of the
     * screen height; every other model gets a ScanDeviceView filling the container.
     */
    private void initScan() {
        if (mBaseScanCameraView == null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mDeviceType == IpcType.IPC_100) {
                mBaseScanCameraView = new ScanCameraView(this.getApplicationContext());
                ViewGroup.MarginLayoutParams lps = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lps.setMargins(0, 0, 0, (int) (DisplayUtil.SCREEN_HIGHT_PX * 0.1));
                mBaseScanCameraView.setLayoutParams(lps);
            } else {
                mBaseScanCameraView = new ScanDeviceView(this.getApplicationContext());
                mBaseScanCameraView.setLayoutParams(lp);
            }
        }

        // The container is cleared first so that a repeated call does not add the view twice.
        scanCameraContainer.removeAllViews();
        scanCameraContainer.addView(mBaseScanCameraView);
    }

    private void setupScan() {
        DorbevoLog.d("-->> ScanCameraActivity setupScan");

        // The scan view reports its final outcome here, and each branch waits a second before
        // navigating.
        mBaseScanCameraView.setListener(new BaseScanCameraListener() {
            @Override
            public void onScanSuccess() {
                gotoNameDevActivity();
            }

            @Override
            public void onScanFailed() {
                gotoScanResultActivity();
            }
        });

        // For 720 and 1080 models, the start is deferred through View.post, so it runs on a later
        // main-loop pass after the view is attached.
        if (mDeviceType == IpcType.IPC_720 || mDeviceType == IpcType.IPC_1080) {
            mBaseScanCameraView.post(new Runnable() {
                @Override
                public void run() {
                    mBaseScanCameraView.startScanLoop();
                    delayScan();
                }
            });
        } else {
            mBaseScanCameraView.startScanLoop();
            delayScan();
        }
    }

    /**
     * The timer starts at once with mScanTime, while the searches start 3000 ms later on the
     * current looper. The posted runnable is not removed in onStop; it relies on startSmartAdd's
     * isPause() check.
     */
    private void delayScan() {
        mScanDevPresenter.startTimer(mScanTime);
        Handler mHandle = new Handler(Looper.myLooper());
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                startSmartAdd();
            }
        }, 3000L);
    }

    @Override
    protected void onDestroy() {
        DorbevoLog.d("-->> ScanCameraActivity onDestroy");
        super.onDestroy();
        // closeScan is called only here, while onStop calls only stopScanLoop, so the view
        // survives a stop and restart cycle.
        if(mBaseScanCameraView != null) {
            mBaseScanCameraView.closeScan();
        }
    }

    @Override
    protected void onStop() {
        DorbevoLog.d("-->> ScanCameraActivity onStop");
        super.onStop();
        // Undoes startSmartAdd and delayScan together: all three searches, the timer and the scan
        // loop.
        stopSmartAdd();
    }

    /**
     * The back arrow closes the screen; the solve button opens troubleshooting for the chosen
     * model and leaves this screen in place.
     */
    @OnClick({R.id.ivLeft, R.id.btnSolve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnSolve:
                ScanSolveProblemActivity.toScanSolveProblemActivity(ScanCameraActivity.this, mDeviceType.getType());
                break;
        }
    }

    /**
     * Skipped entirely if the screen was paused during the 3-second delay.
     */
    private void startSmartAdd() {
        DorbevoLog.d("-->> ScanCameraActivity startSmartAdd isPause=" + isPause());
        if (isPause()) {
            return;
        }
        WifiInfoEntity wifiInfo = new WifiInfoEntity();
        wifiInfo.setSsid(mSSID);
        wifiInfo.setPassword(mPsd);
        mSmartAddPresenter.startSmartAdd(wifiInfo);
        mScanDevPresenter.startSearchDevice();
        mBindPresenter.startScanDevice();
        // Hides a solve button that an earlier failure may have shown.
        btnSolve.setVisibility(View.GONE);
    }

    private void stopSmartAdd() {
        mSmartAddPresenter.stopSmartAdd();
        mScanDevPresenter.stopSearchDevice();
        mBindPresenter.stopScanDevice();
        mScanDevPresenter.stopTimer();
        mBaseScanCameraView.stopScanLoop();
        DorbevoLog.d("-->> ScanCameraActivity stopSmartAdd");
    }

    @Override
    public void onStartSearchingDevice() {
    }

    @Override
    public void onStopSearchingDevice() {
    }

    /**
     * 搜索到设备后自动停止扫码
     * @param deviceInfoEntityList
     */
    @Override
    public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> deviceInfoEntityList) {
        if (isPause()) {
            return;
        }
        // The first device passing isDeviceCanAdded ends the scan as a success. Unsuitable devices
        // are ignored and the search goes on; an empty list does nothing.
        if(deviceInfoEntityList.size() > 0) {
            for(DeviceInfoEntity deviceInfo : deviceInfoEntityList) {
                if(isDeviceCanAdded(deviceInfo)) {
                    mScanDevPresenter.stopTimer();
                    mBaseScanCameraView.stopScan(true);
                    return;
                }
            }
        }
    }

    /** A Dorbevo-backend camera bound itself to the user since the search started: it is the one found. */
    @Override
    public void onRecentBindDevice(List<BindDevice> devices) {
        if (isPause()) {
            return;
        }
        // The bind poll is stopped before the id is stored. Only the first entry is used, so the
        // list must be non-empty.
        mBindPresenter.stopScanDevice();
        mBoundDeviceId = devices.get(0).getUuid();
        mScanDevPresenter.stopTimer();
        mBaseScanCameraView.stopScan(true);
    }

    @Override
    public void onSearchDanaDeviceSuccess(List<DeviceInfoEntity> deviceInfoEntities) {
        // Results from this search pass through the same filter and stop logic as the local
        // search.
        onSearchDeviceInfoResultBack(deviceInfoEntities);
    }

    @Override
    public void updateCountDown(int seconds) {
        // Forwards to updateTimer so that both countdown callbacks share one path.
        updateTimer(seconds);
    }

    @Override
    public void onCountDownFinish() {
        timerFinish();
    }

    @Override
    public void updateTimer(int time) {
        DorbevoLog.d("-->> ScanCameraActivity updateTimer time=" + time);
        tvNum.setText(String.format("%ds", time));
        // Floor of 15 for the next restart: a tick of 40 stores 40, a tick of 7 stores 15.
        mScanTime = time <= 15 ? 15 : time;
    }

    @Override
    public void timerFinish() {
        DorbevoLog.d("-->> ScanCameraActivity timerFinish");
        // With an empty or null cache, it goes straight to troubleshooting and closes. Otherwise
        // it stops the timer and tells the view the scan failed, even if no cached device passes
        // isDeviceCanAdded.
        List<DeviceInfoEntity> deviceInfoEntities = DevInfoEntityCache.getInstance().getDeviceInfoEntityList();
        if(deviceInfoEntities == null || deviceInfoEntities.size() == 0) {
            DorbevoLog.d("-->> ScanCameraActivity timerFinish toScanSolveProblemActivity");
            ScanSolveProblemActivity.toScanSolveProblemActivity(ScanCameraActivity.this, mDeviceType.getType());
            finish();
        } else {
            DorbevoLog.d("-->> ScanCameraActivity timerFinish stopScan false");
            mScanDevPresenter.stopTimer();
            mBaseScanCameraView.stopScan(false);
        }
    }

    /**
     * Waits 1000 ms and checks isPause(); toNameDevActivity may still leave the screen open if no
     * device qualifies.
     */
    private void gotoNameDevActivity() {
        DorbevoLog.d("-->> ScanCameraActivity gotoNameDevActivity");
        Util.delayAction(1000, new Util.OnDelayTimeFinishListener() {
            @Override
            public void onFinish() {
                if (isPause()) {
                    return;
                }
                tvTitle.setText(R.string.add_camera_connected);
                toNameDevActivity();
            }
        });
    }

    /**
     * Waits 1000 ms, then filters the cache. With no available device it shows the solve button
     * and stays; otherwise it opens the result screen and closes.
     */
    private void gotoScanResultActivity() {
        DorbevoLog.d("-->> ScanCameraActivity gotoScanResultActivity");
        Util.delayAction(1000, new Util.OnDelayTimeFinishListener() {
            @Override
            public void onFinish() {
                if (isPause()) {
                    return;
                }
                tvTitle.setText(R.string.add_camera_connected_failed);
                tvNum.setVisibility(View.INVISIBLE);
                List<DeviceInfoEntity> infos = DevInfoEntityCache.getInstance().getDeviceInfoEntityList();
                List<DeviceInfoEntity> tmpList = DevInfoEntityCache.getInstance().filterAvailableDevice(infos);
                if (tmpList.size() == 0) {
                    btnSolve.setVisibility(View.VISIBLE);
                } else {
                    ScanCameraResultActivity.toScanCameraResultActivity(ScanCameraActivity.this, mDeviceType.getType());
                    finish();
                }
            }
        });
    }
}
