package com.dorbevo.camera.smart.scan.presenter;

import android.os.Handler;
import android.os.Looper;

import com.dorbevo.camera.smart.scan.view.IDorbevoScanView;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.dorbevo.network.base.utils.RxUtil;
import com.dorbevo.network.device.DeviceService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observer;
import rx.Subscription;

/**
 * The Dorbevo scan: counts the seconds down, and asks the Dorbevo backend every few seconds for
 * the cameras recently bound to the user; a camera bound itself once it joined the Wi-Fi. The
 * cameras the list held when the scan started are not the one being added.
 */
public class DorbevoScanPresenter implements IDorbevoScanPresenter {
    /**
     * 120 s countdown; polling runs every 2 s alongside it.
     */
    private static final int SCAN_SECONDS = 120;
    private static final long LOAD_INTERVAL_MS = 2000L;

    /**
     * Main looper: the ticks and polls run on the UI thread, where they may touch the view.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IDorbevoScanView mView;
    private int mSeconds;
    /** ids of the recent bindings there were before this scan; null until loaded */
    private Set<String> mKnownIds;
    private Subscription mLoading;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mView.updateCountDown(mSeconds);
            // The view sees 120 down to 0, then the finish call at the tick that showed 0, about
            // 120 s after the start.
            if (mSeconds-- <= 0) {
                mView.onCountDownFinish();
            } else {
                mHandler.postDelayed(this, 1000L);
            }
        }
    };

    private final Runnable mLoad = new Runnable() {
        @Override
        public void run() {
            // true: the first load set the baseline, so from now on new ids are reported.
            loadRecentBindDevice(true);
            mHandler.postDelayed(this, LOAD_INTERVAL_MS);
        }
    };

    public DorbevoScanPresenter(IDorbevoScanView view) {
        mView = view;
    }

    @Override
    public void startCountDown() {
        // Cleared first so a restart in onResume never has two ticks queued, which would count two
        // seconds per second.
        stopCountDown();
        mSeconds = SCAN_SECONDS;
        mHandler.post(mTick);
    }

    @Override
    public void stopCountDown() {
        mHandler.removeCallbacks(mTick);
    }

    /**
     * needRefresh false only notes the recent bindings as there before the scan; true tells the
     * view the ones bound since.
     */
    @Override
    public void loadRecentBindDevice(final boolean needRefresh) {
        mLoading = RxUtil.wrapperObservable(DeviceService.getService().getRecentBindDevices())
                .subscribe(new Observer<BaseResponse<List<BindDevice>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // the next load asks again
                    }

                    @Override
                    public void onNext(BaseResponse<List<BindDevice>> response) {
                        // A failed or empty answer changes nothing and waits for the next poll.
                        if (response.getCode() != StateCode.SUCCESS.code || response.getData() == null) {
                            return;
                        }
                        Set<String> ids = new HashSet<>();
                        List<BindDevice> bound = new ArrayList<>();
                        for (BindDevice device : response.getData()) {
                            ids.add(device.getUuid());
                            // Before a baseline exists nothing counts as new.
                            if (mKnownIds != null && !mKnownIds.contains(device.getUuid())) {
                                bound.add(device);
                            }
                        }
                        // The baseline is set once per scan, and later polls compare against it
                        // without replacing it.
                        if (!needRefresh || mKnownIds == null) {
                            mKnownIds = ids;
                        } else if (!bound.isEmpty()) {
                            mView.onRecentBindDevice(bound);
                        }
                    }
                });
    }

    @Override
    public void startScanDevice() {
        // Stopping first keeps a second start from leaving two polling loops.
        stopScanDevice();
        // Each scan takes a fresh baseline, so a camera bound while the screen was away counts as
        // already there.
        mKnownIds = null;
        loadRecentBindDevice(false);
        // The first poll comes one interval after the baseline load.
        mHandler.postDelayed(mLoad, LOAD_INTERVAL_MS);
    }

    @Override
    public void stopScanDevice() {
        mHandler.removeCallbacks(mLoad);
        // Only the latest load is cancelled; the view also guards late results with isPause().
        if (mLoading != null) {
            mLoading.unsubscribe();
        }
    }
}
