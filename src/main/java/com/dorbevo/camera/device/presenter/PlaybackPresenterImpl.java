/*
 * Connects a playback screen to a CloudSDControlManager. Request methods show the view's loading
 * dialog and pass the call to the manager. The manager's answers come back through the
 * OnCallbackListener methods, which hide the dialog and hand data to the view. The SD-state,
 * record-list and SD record start callbacks post their work to the main looper. The cloud-state,
 * cloud-state-list and cloud record start callbacks call the view directly, on whatever thread the
 * manager calls back on.
 */
package com.dorbevo.camera.device.presenter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.device.bean.CloudRecordInfo;
import com.dorbevo.camera.device.constant.VideoDataType;
import com.dorbevo.camera.device.listener.OnCallbackListener;
import com.dorbevo.camera.device.manager.CloudSDControlManager;
import com.dorbevo.camera.device.manager.ControlManager;
import com.dorbevo.camera.device.view.IPlaybackView;
import com.dorbevo.common.utils.time.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlaybackPresenterImpl implements IPlaybackPresenter, OnCallbackListener {

    private IPlaybackView mPlaybackView;
    /**
     * Declared as ControlManager but always a CloudSDControlManager, built for the VideoDataType
     * passed to the constructor.
     */
    private ControlManager controlManager;

    public PlaybackPresenterImpl(@NonNull IPlaybackView iPlaybackView, VideoDataType videoDataType) {
        mPlaybackView = iPlaybackView;
        controlManager = new CloudSDControlManager(videoDataType);
        // Registers this presenter as the manager's callback listener, which matches the
        // on…Callback methods implemented below.
        controlManager.setOnCallbackListener(this);
    }

    @Override
    public void setData(String did) {
        // Stores the device id in the manager; the request methods below never pass an id
        // themselves.
        controlManager.setId(did);
    }

    @Override
    public void getSDState() {
        mPlaybackView.showLoadingDialog();
        controlManager.getSdState();
    }

    @Override
    public void getSDRecordList(int year, int month, int day) {
        mPlaybackView.showLoadingDialog();
        // Converts the date to a long with DateTimeUtil.formatDate before calling the manager. The
        // next overload does the same and also passes a channel.
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day));
    }

    @Override
    public void getSDRecordList(int year, int month, int day, int channel) {
        mPlaybackView.showLoadingDialog();
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day), channel);
    }

    @Override
    public void getSDRecordList(long time, int channel) {
        mPlaybackView.showLoadingDialog();
        // Passes the time as given, with no date conversion.
        controlManager.getSDRecordList(time, channel);
    }

    @Override
    public void getSDPlayerInfo(long seekTime) {
        mPlaybackView.showLoadingDialog();
        controlManager.getSDRecordPlayInfo(seekTime);
    }

    @Override
    public void getCloudState() {
        mPlaybackView.showLoadingDialog();
        controlManager.getCloudState();
    }

    @Override
    public void getCloudStateList(List<Device> deviceCloudInfoList) {
        mPlaybackView.showLoadingDialog();
        controlManager.getCloudStateByList(deviceCloudInfoList);
    }

    @Override
    public void getCloudRecordList(long time) {
        mPlaybackView.showLoadingDialog();
        controlManager.getCloudRecordList(time);
    }

    @Override
    public void getCloudPlayerInfo(long seekTime) {
        mPlaybackView.showLoadingDialog();
        controlManager.getCloudRecordPlayInfo(seekTime);
    }

    @Override
    public void handleSelectDate(int year, int month, int day) {
        // Only converts the date and forwards it to the view: no loading dialog is shown and no
        // manager request is made.
        long time = DateTimeUtil.formatDate(year, month, day);
        if (mPlaybackView != null) {
            mPlaybackView.selectDateTime(time);
        }
    }

    @Override
    public void getSDPlayerInfo(long seekTime, int channel) {
        mPlaybackView.showLoadingDialog();
        controlManager.getSDRecordPlayInfo(seekTime, channel);
    }

    @Override
    public void getCloudRecordList(long time, int channel) {
        mPlaybackView.showLoadingDialog();
        controlManager.getCloudRecordList(time, channel);
    }

    @Override
    public void getCloudPlayerInfo(long seekTime, int channel) {
        mPlaybackView.showLoadingDialog();
        controlManager.getCloudRecordPlayInfo(seekTime, channel);
    }

    @Override
    public void getCloudPlayerInfoByPushMsg(PushMsg pushMsg) {
        mPlaybackView.showLoadingDialog();
        controlManager.getCloudRecordPlayInfoByPushMsg(pushMsg);
    }

    @Override
    public void onSDStateCallback(final GetBaseInfoResponse response) {
        // Posting to the main looper makes the view calls run on the UI thread whatever thread the
        // manager calls back on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != mPlaybackView) {
                    // Treated as no card only when both size and free space are 0. For example,
                    // free 0 and size 0 gives showSDState(false, 0). Free 0 and size 64 still
                    // counts as a card present, because a full card also has no free space.
                    boolean isNotSdCard = (response.getSdc_free() == response.getSdc_size() && response.getSdc_size() == 0);
                    mPlaybackView.hideLoadingDialog();
                    mPlaybackView.showSDState(!isNotSdCard, response.getSdc_size());
                }
            }
        });
    }

    @Override
    public void onCloudStateCallback(DeviceCloudInfo deviceCloudInfo) {
        // Not posted to the main looper, so the view is called on the manager's callback thread.
        if (mPlaybackView != null) {
            mPlaybackView.hideLoadingDialog();
            mPlaybackView.showCloudState(deviceCloudInfo);
        }
    }

    @Override
    public void onCloudStateListCallback(List<DeviceCloudInfo> deviceCloudInfoList) {
        if (mPlaybackView != null) {
            mPlaybackView.hideLoadingDialog();
            mPlaybackView.showCloudStateList(deviceCloudInfoList);
        }
    }

    @Override
    public void onRecordListCallback(final ArrayList<CloudRecordInfo> list, final VideoDataType videoDataType) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Sorted inside the posted runnable, ascending by start time, and the list passed
                // in is reordered itself. Long.compare avoids the overflow that subtracting two
                // longs into an int could cause. For example, start times 300, 100, 200 come out
                // as 100, 200, 300.
                Collections.sort(list, new Comparator<CloudRecordInfo>() {
                    @Override
                    public int compare(CloudRecordInfo o1, CloudRecordInfo o2) {
                        return Long.compare(o1.getStartTime(), o2.getStartTime());
                    }
                });
                if (null != mPlaybackView) {
                    mPlaybackView.hideLoadingDialog();
                    mPlaybackView.showRecordList(list, videoDataType);
                }
            }
        });
    }

    @Override
    public void onCloudRecordStartCallback(boolean success, int channelId, CloudRecordDevice cloudRecordDevice) {
        if (mPlaybackView != null) {
            // Runs directly, without a main-looper post. The device and channel are handed to the
            // view before the dialog is hidden.
            mPlaybackView.handleCloudStartVideo(cloudRecordDevice, channelId);
            mPlaybackView.hideLoadingDialog();
        }
    }

    @Override
    public void onSDRecordStartCallback(SdRecordDevice sdRecordDevice) {
        // Posted to the main looper, like the SD-state and record-list callbacks.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != mPlaybackView) {
                    mPlaybackView.hideLoadingDialog();
                    mPlaybackView.handleSDStartVideo(sdRecordDevice);
                }
            }
        });
    }
}
