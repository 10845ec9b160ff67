/*
 * Base for media controllers. It keeps one state listener and reaches the SDK command interface
 * and its video, connection and audio callback dispatchers through the SdkManager singleton on
 * each call. It also builds CmdDeviceInfo connection requests from a Device. The three
 * setupCmdDeviceInfo overloads fill in the same id, type, normal live type and fixed login, and
 * differ only in how the connect way is chosen. DefaultSubscriber gives Rx subscribers a no-op
 * completion and error logging, leaving onNext to subclasses.
 */
package com.velravik.player.content;

import android.support.annotation.NonNull;

import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.sdk.device.AudioDispatcher;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.ConnectionDispatcher;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.VideoDispatcher;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import rx.Subscriber;

public class MediaController {

    /**
     * Protected, so subclasses can fire state callbacks on it directly.
     */
    protected OnMediaStateChangedListener mOnMediaStateChangedListener;

    public void setOnMediaStateChangedListener(OnMediaStateChangedListener onMediaStateChangedListener) {
        mOnMediaStateChangedListener = onMediaStateChangedListener;
    }

    public OnMediaStateChangedListener getOnMediaStateChangedListener() {
        return mOnMediaStateChangedListener;
    }

    /**
     * Looked up on every call rather than cached, so it follows whatever SdkManager.get() returns
     * at that moment; the dispatcher getters below work the same way.
     */
    protected Command getCommand() {
        return SdkManager.get().command();
    }

    protected VideoDispatcher getVideoDispatcher() {
        return SdkManager.get().cbDispatcher().videoDispatcher();
    }

    protected ConnectionDispatcher getConnectionDispatcher() {
        return SdkManager.get().cbDispatcher().connectionDispatcher();
    }

    protected AudioDispatcher getAudioDispatcher() {
        return SdkManager.get().cbDispatcher().audioDispatcher();
    }

    @NonNull
    public static CmdDeviceInfo setupCmdDeviceInfo(Device device) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(device.getDeviceId());
        cmdDeviceInfo.setDevice_type(device.getDeviceType());
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
        return cmdDeviceInfo;
    }

    @NonNull
    public static CmdDeviceInfo setupCmdDeviceInfo(Device device, ConnectWay connectWay) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(device.getDeviceId());
        cmdDeviceInfo.setDevice_type(device.getDeviceType());
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        cmdDeviceInfo.setConnectWay(connectWay);
        return cmdDeviceInfo;
    }

    @NonNull
    public static CmdDeviceInfo setupCmdDeviceInfo(Device device, boolean recieveAudio) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(device.getDeviceId());
        cmdDeviceInfo.setDevice_type(device.getDeviceType());
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        if (recieveAudio) {
            if (!DeviceFeatureHelper.isSingleConnection(device)) {
                cmdDeviceInfo.setConnectWay(ConnectWay.AUDIO);
            } else {
                cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
            }
        } else {
            cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
        }
        return cmdDeviceInfo;
    }

    /**
     * Subclasses still implement onNext; completion does nothing here.
     */
    public static abstract class DefaultSubscriber<T> extends Subscriber<T> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Errors are usually a BaseCmdResponse. Any other Throwable is logged as it is.
            if (e instanceof BaseCmdResponse) {
                BaseCmdResponse response = (BaseCmdResponse) e;
                LogUtil.e("onResponse onError: " + response.toString());
            } else {
                LogUtil.e("onResponse onError: " + e);
            }
        }
    }

}
