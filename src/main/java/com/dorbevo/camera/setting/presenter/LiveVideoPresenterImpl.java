/*
 * Presenter for a camera's flip and video-quality settings. It forwards each call to
 * LiveVideoModelImpl and reports back through ILiveVideoView. Every method first looks up the
 * device in DeviceCache; if the device is missing or OFFLINE, the view gets the offline warning at
 * once and no request is sent. Otherwise the request runs on a new thread, and its result is
 * observed on the Android main thread. The result is reported as the literal "SUCCESS" or as the
 * text from Util.errorMsg.
 */
package com.dorbevo.camera.setting.presenter;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.setting.model.ILiveVideoModel;
import com.dorbevo.camera.setting.model.LiveVideoModelImpl;
import com.dorbevo.camera.setting.view.ILiveVideoView;
import com.dorbevo.camera.util.Util;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveVideoPresenterImpl implements ILiveVideoPresenter {
    private ILiveVideoView mLiveVideoView;
    private ILiveVideoModel mLiveVideoModel;

    public LiveVideoPresenterImpl(ILiveVideoView view) {
        this.mLiveVideoView = view;
        // The model is created here rather than passed in, so each presenter owns its own model.
        this.mLiveVideoModel = new LiveVideoModelImpl();
    }

    @Override
    public void getFlipType(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // A device absent from the cache is treated the same as an offline one.
        if (device == null || device.getOnlineType() == OnlineType.OFFLINE) {
            // The flip value is null whenever the status string is not "SUCCESS", so the view must
            // check the status before reading the value.
            mLiveVideoView.notifyGetFlipTypeResult(DorbevoApplication.get().getString(R.string.warn_message_offline), null);
            return;
        }

        // Schedulers.newThread starts a fresh thread for each call rather than drawing from a
        // pool.
        mLiveVideoModel.getFlipType(deviceId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetFlipResponse>() {

            @Override
            public void call(GetFlipResponse response) {
                mLiveVideoView.notifyGetFlipTypeResult("SUCCESS", response.getFlip_type());
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                if (mLiveVideoView != null) {
                    mLiveVideoView.notifyGetFlipTypeResult(Util.errorMsg(throwable), null);
                }
            }
        });
    }

    @Override
    public void setFlipType(String deviceId, FlipType flipType) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null || device.getOnlineType() == OnlineType.OFFLINE) {
            // The set methods report only a status string, with no value.
            mLiveVideoView.notifySetFlipTypeResult(DorbevoApplication.get().getString(R.string.warn_message_offline));
            return;
        }

        mLiveVideoModel.setFlipType(deviceId, flipType).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseCmdResponse>() {

            @Override
            public void call(BaseCmdResponse baseCmdResponse) {
                // Any response counts as success; its contents are not inspected.
                mLiveVideoView.notifySetFlipTypeResult("SUCCESS");
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                if (mLiveVideoView != null) {
                    mLiveVideoView.notifySetFlipTypeResult(Util.errorMsg(throwable));
                }
            }
        });
    }

    @Override
    public void getVideoQuality(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null || device.getOnlineType() == OnlineType.OFFLINE) {
            // Quality 0 comes with every result that is not a success, so the view must check the
            // status string to tell it apart from a real value.
            mLiveVideoView.notifyGetVideoQualityResult(DorbevoApplication.get().getString(R.string.warn_message_offline), 0);
            return;
        }

        mLiveVideoModel.getVideoQuality(deviceId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetVideoQualityResponse>() {

            @Override
            public void call(GetVideoQualityResponse response) {
                // The quality is passed through unchanged from the camera's response.
                mLiveVideoView.notifyGetVideoQualityResult("SUCCESS", response.getVideo_quality());
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                if (mLiveVideoView != null) {
                    mLiveVideoView.notifyGetVideoQualityResult(Util.errorMsg(throwable), 0);
                }
            }
        });
    }

    @Override
    public void setVideoQuality(String deviceId, int quality) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // Same guard as the other methods: the offline warning is returned without sending a
        // request.
        if (device == null || device.getOnlineType() == OnlineType.OFFLINE) {
            mLiveVideoView.notifySetVideoQualityResult(DorbevoApplication.get().getString(R.string.warn_message_offline));
            return;
        }

        mLiveVideoModel.setVideoQuality(deviceId, quality).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SetVideoResponse>() {

            @Override
            public void call(SetVideoResponse setVideoResponse) {
                // The SetVideoResponse contents are not inspected; any reply is reported as
                // "SUCCESS".
                mLiveVideoView.notifySetVideoQualityResult("SUCCESS");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mLiveVideoView != null) {
                    // Errors are turned into display text by Util.errorMsg, the same as in the
                    // other three methods.
                    mLiveVideoView.notifySetVideoQualityResult(Util.errorMsg(throwable));
                }
            }
        });
    }
}
