package com.dorbevo.camera.message.presenter;

import android.text.TextUtils;

import com.velravik.sdk.platform.result.v5.message.DelDevMsgResult;
import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.message.bean.DevMsgUnreadInfo;
import com.dorbevo.camera.message.bean.MsgUnreadInfo;
import com.dorbevo.camera.message.model.DeviceMessageModelImpl;
import com.dorbevo.camera.message.model.IDeviceMessageModel;
import com.dorbevo.camera.message.model.IMessageModel;
import com.dorbevo.camera.message.model.ISystemMessageModel;
import com.dorbevo.camera.message.model.MessageModelImpl;
import com.dorbevo.camera.message.model.SystemMessageModelImpl;
import com.dorbevo.camera.message.view.IMessageView;
import com.dorbevo.camera.util.Util;
import com.dorbevo.common.utils.collection.ConvertUtil;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.MsgUnreadResult;
import com.dorbevo.network.message.MessageService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class MessagePresenterImpl implements IMessagePresenter {

    private IMessageView mMessageView;
    private IMessageModel mMessageModel = new MessageModelImpl();
    private ISystemMessageModel mSystemMessageModel = new SystemMessageModelImpl();
    private IDeviceMessageModel mDeviceMessageModel = new DeviceMessageModelImpl();

    public MessagePresenterImpl(IMessageView iMessageView) {
        mMessageView = iMessageView;
    }

    @Override
    public void loadMsgAbstract(List<String> uidList) {
        mMessageView.showLoadingDialog();
        mMessageModel.loadMsgAbstract(uidList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MsgUnreadInfo>() {
            @Override
            public void call(MsgUnreadInfo msgUnreadInfo) {
                mMessageView.hideLoadingDialog();
                mMessageView.notifyGetUnreadMsgSuccess(msgUnreadInfo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mMessageView.hideLoadingDialog();
                mMessageView.notifyGetUnreadMsgFailed(Util.errorMsg(throwable));
            }
        });
    }

    @Override
    public void loadMsgUnread(List<String> uidList) {
        mMessageView.showLoadingDialog();
        mMessageModel.getMsgUnreadObservable(uidList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgUnreadInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mMessageView.hideLoadingDialog();
                        mMessageView.notifyGetUnreadMsgFailed(Util.errorMsg(throwable));
                    }

                    @Override
                    public void onNext(MsgUnreadInfo msgUnreadInfo) {
                        mMessageView.hideLoadingDialog();
                        mMessageView.notifyGetUnreadMsgSuccess(msgUnreadInfo);
                    }
                });
    }

    private Observable<MsgUnreadInfo> getMsgUnreadObservable(List<String> uidList) {
        mMessageView.showLoadingDialog();
        return Observable.zip(mMessageModel.loadMsgAbstract(DeviceInfoCache.getInstance().filterDeviceIdByPlatform(uidList, 0)).onErrorReturn(new Func1<Throwable, MsgUnreadInfo>() {
            @Override
            public MsgUnreadInfo call(Throwable throwable) {
                return new MsgUnreadInfo(0, new ArrayList<DevMsgUnreadInfo>());
            }
        }), MessageService.getService().getMsgUnread(1, "").onErrorReturn(new Func1<Throwable, BaseResponse<MsgUnreadResult>>() {
            @Override
            public BaseResponse<MsgUnreadResult> call(Throwable throwable) {
                return null;
            }
        }), MessageService.getService().getMsgUnread(2, ConvertUtil.convertListToString(DeviceInfoCache.getInstance().filterDeviceIdByPlatform(uidList, 1))).onErrorReturn(new Func1<Throwable, BaseResponse<MsgUnreadResult>>() {
            @Override
            public BaseResponse<MsgUnreadResult> call(Throwable throwable) {
                return null;
            }
        }), new Func3<MsgUnreadInfo, BaseResponse<MsgUnreadResult>, BaseResponse<MsgUnreadResult>, MsgUnreadInfo>() {
            @Override
            public MsgUnreadInfo call(MsgUnreadInfo msgUnreadInfo, BaseResponse<MsgUnreadResult> systemMsgUnreadResultBaseResponse, BaseResponse<MsgUnreadResult> fcmMsgUnreadResultBaseResponse) {
                int systemMsgUnreadCount = 0;
                if (systemMsgUnreadResultBaseResponse != null && systemMsgUnreadResultBaseResponse.getCode() == StateCode.SUCCESS.code && systemMsgUnreadResultBaseResponse.getData() != null) {
                    systemMsgUnreadCount = systemMsgUnreadResultBaseResponse.getData().getNum();
                }
                List<MsgUnreadResult.MsgUnreadItem> fcmMsgUnreadList = new ArrayList();
                if (fcmMsgUnreadResultBaseResponse != null && fcmMsgUnreadResultBaseResponse.getCode() == StateCode.SUCCESS.code && fcmMsgUnreadResultBaseResponse.getData() != null && fcmMsgUnreadResultBaseResponse.getData().getData() != null) {
                    fcmMsgUnreadList.addAll(fcmMsgUnreadResultBaseResponse.getData().getData());
                }

                if (msgUnreadInfo == null) {
                    msgUnreadInfo = new MsgUnreadInfo(0, new ArrayList<DevMsgUnreadInfo>());
                } else if (msgUnreadInfo.getDevMsgUnreadInfos() == null) {
                    msgUnreadInfo.setDevMsgUnreadInfos(new ArrayList<DevMsgUnreadInfo>());
                }
                msgUnreadInfo.setSystemUnreadCount(msgUnreadInfo.getSystemUnreadCount() + systemMsgUnreadCount);

                for (MsgUnreadResult.MsgUnreadItem msgUnreadItem : fcmMsgUnreadList) {
                    if (!TextUtils.isEmpty(msgUnreadItem.getUuid())) {
                        DevMsgUnreadInfo devMsgUnreadInfo = new DevMsgUnreadInfo(msgUnreadItem.getUuid(), msgUnreadItem.getCount());
                        msgUnreadInfo.getDevMsgUnreadInfos().add(devMsgUnreadInfo);
                    }
                }
                return msgUnreadInfo;
            }
        });
    }

    @Override
    public void deleteSystemMessages(boolean removeAll, List<String> list) {
        mSystemMessageModel.deleteSystemMessages(removeAll, list).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DeleteSystemMsgResultV5>() {
            @Override
            public void call(DeleteSystemMsgResultV5 deleteSystemMsgResultV5) {
                if (mMessageView != null) {
                    mMessageView.notifyDeleteMsgSuccess();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mMessageView != null) {
                    mMessageView.notifyDeleteMsgFailed(Util.errorMsg(throwable));
                }
            }
        });
    }

    @Override
    public void deleteDeviceMessages(boolean removeAll, List<String> list) {
        mDeviceMessageModel.deleteDeviceMsg(list).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DelDevMsgResult>() {
            @Override
            public void call(DelDevMsgResult delDevMsgResult) {
                if (mMessageView != null) {
                    mMessageView.notifyDeleteMsgSuccess();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mMessageView != null) {
                    mMessageView.notifyDeleteMsgFailed(Util.errorMsg(throwable));
                }
            }
        });
    }
}
