/*
 * Holds the state and helpers that the concrete player screens build on. clickRecord and
 * clickSnapShot check storage permission, then drive a DorbevoMediaPlayer. The recording timer
 * views follow mRecording and the orientation, and the player's record and snapshot callbacks
 * update them. Delayed work (hiding the thumbnail, landscape controls and playback views) is
 * posted to one main-thread handler that releaseRes, run from onDestroy, empties. The orientation,
 * hide-animation and player callbacks are empty hooks for subclasses to override.
 */
package com.dorbevo.camera.smart.player.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.camera.base.BaseActivity;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.camera.widget.CalenderBean;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.network.setting.SettingService;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;
import com.dorbevo.sdk.listener.OnPlyerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import pub.devrel.easypermissions.EasyPermissions;
import rx.Subscriber;

/**
 * What the live and playback screens of both camera kinds share: record timer, snapshot and
 * record thumbnail, landscape controls that hide themselves, the playback day lists.
 */
public abstract class BasePlayerActivity extends BaseActivity implements OnPlyerListener {

    protected static final String[] STORAGE_PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    protected static final String[] RECORD_AUDIO_PERMS = {Manifest.permission.RECORD_AUDIO};
    /**
     * Used as both the day count and the minimum in recent92Days, so that list always has exactly
     * 92 entries.
     */
    private static final int RECENT_92_DAYS = 92;
    /**
     * How long a saved snapshot or recording thumbnail stays visible before mHideThumbnailWorker
     * hides it.
     */
    private static final long THUMBNAIL_SHOW_MS = 3000L;

    protected String mDeviceId;
    /**
     * Bound to the main looper, so every posted runnable can touch views. onDestroy clears it.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * updateRecordTimer does nothing unless this is true. startRecordTimer sets it first, and
     * stopRecordTimer clears it.
     */
    protected boolean mRecording;
    /**
     * Start of the current viewing, in epoch milliseconds. Zero or less means there is nothing to
     * report, and recordVisitVideoOnStop resets it to 0.
     */
    protected long mStartVideoTime;
    protected ImageView ivThumbnail;
    protected TextView tvRecordTime;
    protected TextView tvRecordTimeLand;
    protected List<CalenderBean> mSDCardDataList = new ArrayList<>();
    protected List<CalenderBean> mCloudDataList = new ArrayList<>();
    protected List<String> mSaveRcecordFile = new ArrayList<>();

    /**
     * Kept as a single instance so the same reference can be posted and later removed from
     * mHandler. It asks for a 500 ms hide.
     */
    protected final Runnable autoHideActionViewLandWorker = new Runnable() {
        @Override
        public void run() {
            hideActionViewLand(500);
        }
    };

    /**
     * Same pattern as above; it asks for a 600 ms hide of the other playback views.
     */
    protected final Runnable autoHideOtherPlaybackViewAnimWorker = new Runnable() {
        @Override
        public void run() {
            hideOtherPlaybackViewAnim(600);
        }
    };

    private final Runnable mHideThumbnailWorker = new Runnable() {
        @Override
        public void run() {
            // Checked because a subclass may never have set the thumbnail view.
            if (ivThumbnail != null) {
                ivThumbnail.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The window flags are switched before subclasses get the new orientation, so their layout
        // code already runs in the final screen mode.
        changeSystemScreenUi();
        screenOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public void screenOrientationChanged(boolean isLandscape) {
    }

    protected void hideActionViewLand(int duration) {
    }

    protected void hideOtherPlaybackViewAnim(int duration) {
    }

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Full screen without status bar in landscape, the normal window in portrait.
     */
    protected void changeSystemScreenUi() {
        if (isLandscape()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * True when any of the views is gone (the screen is being torn down).
     */
    protected boolean checkNull(Object... objects) {
        // A null array, or any null element, counts as torn down. So checkNull() with no arguments
        // returns false, and checkNull((Object[]) null) returns true.
        if (objects == null) {
            return true;
        }
        for (Object object : objects) {
            if (object == null) {
                return true;
            }
        }
        return false;
    }

    /** The record button: starts or stops recording the player's video to the camera's record file. */
    protected void clickRecord(DorbevoMediaPlayer player) {
        // Without storage permission this tap only asks for it; the user has to tap again once it
        // is granted.
        if (!EasyPermissions.hasPermissions(DorbevoApplication.mCtx, STORAGE_PERMS)) {
            requestPermission(STORAGE_PERMS);
        } else if (player.isRecording()) {
            // The timer is hidden before the player stops. onRecordStop calls stopRecordTimer
            // again, which only repeats the hiding.
            stopRecordTimer();
            player.stopRecord();
        } else {
            // The timer starts at 00:00 before the file is opened. The output path is built from
            // mDeviceId, so that must be set first.
            startRecordTimer();
            player.startRecord(FileUtils.getDorbevoSavedRecordPath(mDeviceId, "mp4"));
        }
    }

    protected void clickSnapShot(DorbevoMediaPlayer player) {
        if (!EasyPermissions.hasPermissions(DorbevoApplication.mCtx, STORAGE_PERMS)) {
            requestPermission(STORAGE_PERMS);
        } else {
            player.snapShot(FileUtils.getDorbevoSavedScreenShotPath(mDeviceId, "jpg"));
        }
    }

    protected void startRecordTimer() {
        // Must come before updateRecordTimer, which returns early while mRecording is false.
        mRecording = true;
        updateRecordTimer(0);
    }

    protected void stopRecordTimer() {
        mRecording = false;
        if (checkNull(tvRecordTime, tvRecordTimeLand)) return;
        tvRecordTime.setVisibility(View.GONE);
        tvRecordTimeLand.setVisibility(View.GONE);
    }

    protected void updateRecordTimer(int seconds) {
        if (!mRecording || checkNull(tvRecordTime, tvRecordTimeLand)) return;
        // 75 seconds gives "01:15". Minutes are not wrapped into hours, so 3600 gives "60:00".
        // Locale.ENGLISH keeps the digits ASCII.
        String text = String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
        tvRecordTime.setText(text);
        tvRecordTimeLand.setText(text);
        // Only the view for the current orientation is shown. Whatever feeds new seconds in also
        // moves the timer to the other view after a rotation.
        tvRecordTime.setVisibility(isLandscape() ? View.GONE : View.VISIBLE);
        tvRecordTimeLand.setVisibility(isLandscape() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a small picture of the snapshot or recording just saved, for a few seconds.
     */
    protected void showVideoThumbnail(String path, boolean isVideo) {
        if (ivThumbnail == null || path == null) return;
        Bitmap bitmap = isVideo ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                : BitmapFactory.decodeFile(path);
        // If the file cannot be decoded, nothing is shown, and any hide already pending keeps its
        // timing.
        if (bitmap == null) return;
        ivThumbnail.setImageBitmap(bitmap);
        ivThumbnail.setVisibility(View.VISIBLE);
        // Removing the pending hide first means a second snapshot taken within 3 s gets its own
        // full 3 s.
        mHandler.removeCallbacks(mHideThumbnailWorker);
        mHandler.postDelayed(mHideThumbnailWorker, THUMBNAIL_SHOW_MS);
    }

    /**
     * Reports how long the user watched (event type e.g. EventTypeLive) once the video stops.
     */
    protected void recordVisitVideoOnStop(String eventType) {
        if (mStartVideoTime <= 0 || mDeviceId == null) return;
        // Integer division drops the remainder, so 1999 ms reports 1 second. The start time is
        // cleared before the request, so a second stop does not report twice.
        long seconds = (System.currentTimeMillis() - mStartVideoTime) / 1000;
        mStartVideoTime = 0;
        SettingService.getService().recordOperationEvent(mDeviceId, eventType, String.valueOf(seconds))
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; the viewing time is not kept for a retry.
                        DorbevoLog.d("-->> recordVisitVideoOnStop failed " + e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Lets the gallery know a snapshot or recording was saved.
     */
    protected void sendRefreshPicture(String path) {
        if (path == null) return;
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    protected void releaseRes() {
        // Passing null removes every pending runnable and message on this handler, including the
        // hide workers, so none of them runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The last days up to today, oldest first: {@code days} of them, at least {@code minDays};
     * none when there are no days.
     */
    protected static List<CalenderBean> recentDays(int days, int minDays, TimeZone timeZone) {
        List<CalenderBean> result = new ArrayList<>();
        // Zero or negative days give an empty list even when minDays is positive.
        if (days <= 0) {
            return result;
        }
        // For example, days 3 with minDays 92 gives 92 entries, and days 3 with minDays 1 gives 3:
        // today minus 2, minus 1, then today.
        int count = Math.max(days, minDays);
        for (int i = count - 1; i >= 0; i--) {
            // A fresh calendar for each entry, set to midnight of today in the given zone, then
            // moved back i days. The time of day is therefore always 00:00:00.000 in that zone.
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            result.add(new CalenderBean(calendar));
        }
        return result;
    }

    protected static List<CalenderBean> recent92Days(TimeZone timeZone) {
        return recentDays(RECENT_92_DAYS, RECENT_92_DAYS, timeZone);
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onAudioStart() {
    }

    @Override
    public void onAudioStop() {
    }

    @Override
    public void onTalkingStart() {
    }

    @Override
    public void onTalkingStop() {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @Override
    public void onRecordStop(boolean result, String desPlace) {
        // Hides the timer whether or not the recording succeeded.
        stopRecordTimer();
    }

    @Override
    public void onSnapShot(boolean result, String desPlace) {
        // A failed snapshot shows nothing. desPlace is the saved file path, which is read as an
        // image rather than a video.
        if (result) {
            showVideoThumbnail(desPlace, false);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are dropped before the base class tears down, so none of them touches
        // views that are going away.
        releaseRes();
        super.onDestroy();
    }
}
