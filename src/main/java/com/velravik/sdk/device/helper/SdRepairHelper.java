/*
 * Watches frame timestamps during SD-card record playback for one device channel and restarts
 * playback when they jump. start stores the session, turning its seconds into ms. handleData is
 * fed each timestamp and tracks the playing position relative to the first one; on a gap over two
 * minutes it posts a main-thread message due in one second. The handler calls stopSdPlay, which on
 * success or failure resets tracking and requests playback from one second past the last good
 * position. A separate pair of fields measures played time between two externally set moments.
 */
package com.velravik.sdk.device.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SdRepairHelper {
    public static final String TAG = "SdRepairHelper";
    private static SdRepairHelper mInstance;

    private String mDevId = null;
    private int mChannel = -1;
    /**
     * Playback start in ms. After a repair it becomes the restart position, and new positions are
     * measured from it.
     */
    private long mStartTime = -1;
    private long mTimeLength = -1;
    /**
     * Estimated playback position in ms. A value of -1 means no timestamp has arrived since the
     * last reset, so the next one becomes the baseline.
     */
    private long mNowPlayingTime = -1;
    private long mFirstSdTimeStamp = -1;
    private long mPreSdTimeStamp = -1;
    /**
     * True while a repair message is pending, so the next timestamp cancels it.
     */
    private boolean mReadyToRepair = false;
    private boolean mHasStarted = false;
    private Handler mHanlder = null;
    private CmdDeviceInfo mInfo = null;
    private long sdStartPlayingTime = 0;
    private long sdDisConnectPlayingTime = 0;

    private SdRepairHelper() {
        // Every message this main-looper handler receives triggers stopSdPlay; only what=1 is
        // posted and removed in this class.
        mHanlder = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                stopSdPlay();
                return false;
            }
        });
    }

    public static SdRepairHelper getInstance() {
        if (mInstance == null) {
            synchronized (SdRepairHelper.class) {
                if (mInstance == null) {
                    mInstance = new SdRepairHelper();
                }
            }
        }
        return mInstance;
    }

    public void start(final String devId, final int channel, final long startTime, final long timeLength, final CmdDeviceInfo info) {
        mDevId = devId;
        mChannel = channel;
        mStartTime = startTime * 1000;
        mTimeLength = timeLength * 1000;
        mInfo = info;
        mHasStarted = true;
    }

    public boolean isStarted(final String devId) {
        if (devId.equals(mDevId)) {
            return mHasStarted;
        } else {
            return false;
        }
    }

    /**
     * Device and channel must both match. Removing message 1 cancels any pending repair, so a
     * stopped session is not restarted.
     */
    public void stop(final String devId, final int channel) {
        if (devId.equals(mDevId) && channel == this.mChannel) {
            uninit();
            mHanlder.removeMessages(1);
            mHasStarted = false;
        }
    }

    public void handleData(final String devId, final long timeStamp) {
        // A timestamp arriving within the one-second delay means data is flowing again, so the
        // pending repair is cancelled.
        if (mReadyToRepair) {
            mReadyToRepair = false;
            mHanlder.removeMessages(1);
        }
        // The first timestamp after a reset maps to mStartTime, and later positions are offsets
        // from it.
        if (mNowPlayingTime == -1) {
            mNowPlayingTime = mStartTime;
            mFirstSdTimeStamp = timeStamp;
            mPreSdTimeStamp = timeStamp;
            return;
        }
        // a jump of more than two minutes means playback broke; restart it after a second
        if (Math.abs(timeStamp - mPreSdTimeStamp) > 1000 * 60 * 2) {
            // The jumped timestamp is not accepted, so mNowPlayingTime keeps the last good
            // position for the restart.
            mReadyToRepair = true;
            mHanlder.sendMessageDelayed(mHanlder.obtainMessage(1), 1000);
        } else {
            // Example: mStartTime 100000, first stamp 5000 and current stamp 65000 give a position
            // of 160000 ms.
            mNowPlayingTime = mStartTime + timeStamp - mFirstSdTimeStamp;
            mPreSdTimeStamp = timeStamp;
        }
    }

    private void resetTime() {
        mFirstSdTimeStamp = -1;
        mPreSdTimeStamp = -1;
        mReadyToRepair = false;
        mNowPlayingTime = -1;
    }

    private void stopSdPlay() {
        StopPlayRecordRequest stopPlayRecordRequest = new StopPlayRecordRequest();
        stopPlayRecordRequest.setCh_no(mChannel);
        SdkManager.get().command().stopPlayRecord(mInfo, stopPlayRecordRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse response) {
                        // Example: a position of 160000 gives mStartTime 161000 and a play request
                        // for 161 s. It is computed before resetTime, because resetTime sets
                        // mNowPlayingTime back to -1.
                        mStartTime = mNowPlayingTime + 1 * 1000;
                        resetTime();
                        startSdPlay(mStartTime / 1000);
                    }
                }, new Action1<Throwable>() {
                    // A failed stop takes the same path, so playback is restarted either way.
                    @Override
                    public void call(Throwable throwable) {
                        mStartTime = mNowPlayingTime + 1 * 1000;
                        resetTime();
                        startSdPlay(mStartTime / 1000);
                    }
                });
    }

    private void startSdPlay(final long startTime) {
        PlayRecordRequest playRecordRequest = new PlayRecordRequest();
        playRecordRequest.setCh_no(mChannel);
        // The request takes seconds, the same unit that start receives.
        playRecordRequest.setTime_stamp(startTime);
        SdkManager.get().command()
                .playRecord(mInfo, playRecordRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Clears the session fields; stop clears mHasStarted separately.
     */
    private void uninit() {
        mDevId = null;
        mChannel = -1;
        mStartTime = -1;
        mTimeLength = -1;
        mNowPlayingTime = -1;
        mFirstSdTimeStamp = 1;
        mInfo = null;
    }

    public void setSdCardStartPlayingTime(long startTime) {
        sdStartPlayingTime = startTime;
        Log.e(TAG, "setSdCardStartPlayingTime time = " + startTime);
    }

    public void setSdCardDisConnectPlayingTime(long startTime) {
        sdDisConnectPlayingTime = startTime;
        Log.e(TAG, "setSdCardDisConnectPlayingTime time = " + startTime);
    }

    /**
     * Example: a start of 2000 and a disconnect of 9500 give 7500. A disconnect earlier than the
     * start, or still 0, gives a negative difference that is returned as 0.
     */
    public long getSdCardPlayingTime() {
        long time = sdDisConnectPlayingTime - sdStartPlayingTime;
        Log.e(TAG, "getSdCardPlayingTime time = " + time);
        if (time < 0) {
            return 0;
        } else
            return time;


    }

    /**
     * Both moments go back to 0, so the next measurement does not reuse old values.
     */
    public void resetSdCardPlayTime() {
        sdStartPlayingTime = 0;
        sdDisConnectPlayingTime = 0;
    }

}
