package com.dorbevo.camera.message.presenter;

import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;
import com.dorbevo.camera.message.model.AppSettingModelImpl;
import com.dorbevo.camera.message.model.IAppSettingModel;
import com.dorbevo.camera.message.view.IAppSettingView;
import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.camera.util.Util;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AppSettingPresenterImpl implements IAppSettingPresenter {

    private IAppSettingView messagePushView;
    private IAppSettingModel messageSettingModel;

    public AppSettingPresenterImpl(IAppSettingView view) {
        messagePushView = view;
        messageSettingModel = new AppSettingModelImpl();
    }

    @Override
    public void getMsgPushStatus() {
        messageSettingModel.getMsgPushStatus().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMsgPushStatusResult>() {
                    @Override
                    public void call(GetMsgPushStatusResult getMsgPushStatusResult) {
                        messagePushView.onGetPushStatus(getMsgPushStatusResult.getPushStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (messagePushView != null) {
                            messagePushView.onGetPushStatusError(Util.errorMsg(throwable));
                        }
                    }
                });
    }

    @Override
    public void setMsgPushStatus(PushStatus pushStatus) {
        messageSettingModel.setMsgPushStatus(pushStatus).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetMsgPushStatusResult>() {
                    @Override
                    public void call(SetMsgPushStatusResult setMsgPushStatusResult) {
                        messagePushView.onSetPushStatus("SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (messagePushView != null) {
                            messagePushView.onSetPushStatus(Util.errorMsg(throwable));
                        }
                    }
                });
    }

    @Override
    public void getCacheSize() {
        messageSettingModel.getCacheSize().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                messagePushView.notifyGetCacheSuccess(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (messagePushView != null) {
                    messagePushView.notifyGetCacheFailed(Util.errorMsg(throwable));
                }
            }
        });
    }

    @Override
    public void clearCache() {
        messageSettingModel.clearCache().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                FileUtils.clearGlideMemoryCache();
                messagePushView.notifyClearCacheResult("SUCCESS");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (messagePushView != null) {
                    messagePushView.notifyClearCacheResult(Util.errorMsg(throwable));
                }
            }
        });
    }

}
