package com.dorbevo.camera.message.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkCloudExpireSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;
import com.velravik.sdk.platform.result.v5.deviceinfo.HandleUserDeviceShareResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.message.bean.HandleMessageType;
import com.dorbevo.camera.message.bean.SystemMessage;
import com.dorbevo.camera.message.model.ISystemMessageModel;
import com.dorbevo.camera.message.model.SystemMessageModelImpl;
import com.dorbevo.camera.message.view.ISystemMessageView;
import com.dorbevo.camera.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Holds the loaded system messages (newest first) and keeps them in step with read, share and
 * delete actions.
 */
public class SystemMessagePresenterImpl implements ISystemMessagePresenter {

    public static final int PAGE_SIZE = 20;
    /** Load types: replace the list, or append older messages. */
    public static final int LOAD_REFRESH = 0;
    public static final int LOAD_MORE = 1;

    private final ISystemMessageView mView;
    private final ISystemMessageModel mModel = new SystemMessageModelImpl();
    private final List<SystemMessage> mMessages = new ArrayList<>();

    public SystemMessagePresenterImpl(ISystemMessageView view) {
        mView = view;
    }

    /** Text of a system message; kinds the app does not know read "Unknown". */
    public static String messageContent(SdkBaseSysMsg sysMsg) {
        DorbevoApplication ctx = DorbevoApplication.get();
        if (sysMsg instanceof SdkShareSysMsg) {
            SdkShareSysMsg share = (SdkShareSysMsg) sysMsg;
            ShareActionType type = share.shareType;
            if (type == ShareActionType.OWN_SHARE_DEVICE) {
                return ctx.getString(R.string.share_dialog_content, share.senderName, share.deviceName);
            } else if (type == ShareActionType.RECIEVER_ACCEPT) {
                return ctx.getString(R.string.share_dialog_content_agree, share.receiverName, share.deviceName);
            } else if (type == ShareActionType.RECIEVER_REFUSE) {
                return ctx.getString(R.string.share_dialog_content_reject, share.receiverName, share.deviceName);
            } else if (type == ShareActionType.OWNER_CANNEL_SHARE) {
                return ctx.getString(R.string.share_dialog_content_cancel, share.senderName, share.deviceName);
            } else if (type == ShareActionType.SHARER_CANNEL_SHARE) {
                return ctx.getString(R.string.share_dialog_content_remove, share.receiverName, share.deviceName);
            }
        } else if (sysMsg instanceof SdkPaySysMsg) {
            SdkPaySysMsg pay = (SdkPaySysMsg) sysMsg;
            if (pay.msgType == SdkSysMsgType.SUBSCRIBE_PAY_SUCCESS) {
                return ctx.getString(R.string.system_message_pay_dorbevo_subscribe_successfully_with_trial, pay.deviceName, pay.cardNumber, pay.serviceName);
            } else if (pay.msgType == SdkSysMsgType.SUBSCRIBE_CANCEL_SUCCESS) {
                return ctx.getString(R.string.system_message_pay_dorbevo_subscribe_cancel_with_trial, pay.deviceName);
            } else if (pay.msgType == SdkSysMsgType.SUBSCRIBE_CHARGE_SUCCESS) {
                return ctx.getString(R.string.system_message_pay_dorbevo_subscribe_subscribe_with_trial, pay.deviceName);
            } else if (pay.msgType == SdkSysMsgType.SUBSCRIBE_ARREARS) {
                return ctx.getString(R.string.system_message_pay_dorbevo_subscribe_expired_with_trial, pay.deviceName);
            }
        } else if (sysMsg instanceof SdkCloudExpireSysMsg) {
            return ctx.getString(R.string.system_message_pay_dorbevo_subscribe_expired_with_trial, ((SdkCloudExpireSysMsg) sysMsg).device_name);
        }
        return ctx.getString(R.string.unknown);
    }

    /** Loads the page after item index: the rows after it are dropped first. */
    @Override
    public void loadSystemMessage(int index, long msgTime, int direction) {
        if (index >= 0 && index + 1 < mMessages.size()) {
            mMessages.subList(index + 1, mMessages.size()).clear();
        }
        loadSystemMessage(msgTime, direction);
    }

    /** A msgTime of 0 loads the newest page. */
    @Override
    public void loadSystemMessage(long msgTime, final int type) {
        mModel.loadSystemMessages(msgTime > 0 ? msgTime : System.currentTimeMillis(), PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSysMsgListResultV5>() {
                    @Override
                    public void call(GetSysMsgListResultV5 result) {
                        // The platform wrapper emits null when it cannot read the reply.
                        if (result == null) {
                            mView.onHandleFailed(DorbevoApplication.get().getString(R.string.get_fail));
                            return;
                        }
                        if (type == LOAD_REFRESH) {
                            mMessages.clear();
                        }
                        if (result.messages() != null) {
                            for (SdkBaseSysMsg msg : result.messages()) {
                                mMessages.add(new SystemMessage(msg, messageContent(msg)));
                            }
                        }
                        mView.onLoadSystemMessage(new ArrayList<>(mMessages));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.onHandleFailed(Util.errorMsg(throwable));
                    }
                });
    }

    @Override
    public void handleSharedDevice(final String shareId, String deviceNickName, final boolean bAccept) {
        // the platform takes the id of the newest message that offered the device (shareId)
        String msgId = null;
        for (SystemMessage message : mMessages) {
            SdkBaseSysMsg msg = message.getSysMsg();
            if (msgId == null && msg instanceof SdkShareSysMsg && shareId.equals(((SdkShareSysMsg) msg).deviceId)
                    && ((SdkShareSysMsg) msg).shareType == ShareActionType.OWN_SHARE_DEVICE) {
                msgId = msg.msgId;
            }
        }
        DeviceInfoService.getDeviceInfoService().handleUserDeviceShare(28, shareId, bAccept ? HandleShareType.AGREE : HandleShareType.REFUSE, msgId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HandleUserDeviceShareResult>() {
                    @Override
                    public void call(HandleUserDeviceShareResult result) {
                        for (SystemMessage message : mMessages) {
                            SdkBaseSysMsg msg = message.getSysMsg();
                            if (msg instanceof SdkShareSysMsg && shareId.equals(((SdkShareSysMsg) msg).deviceId)) {
                                msg.status = bAccept ? SdkSysMsgHandleStatus.AGREED : SdkSysMsgHandleStatus.REFUSED;
                            }
                        }
                        if (bAccept) {
                            // the accepted camera is the user's now: the home screens list it
                            LocalBroadcastManager.getInstance(DorbevoApplication.get()).sendBroadcast(new Intent("BROADCAST.KEY.UPDATE.CAMERA"));
                        }
                        mView.onHandleSuccess(bAccept ? HandleMessageType.ACCEPT_SHARE : HandleMessageType.REFUSE_SHARE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.onHandleFailed(Util.errorMsg(throwable));
                    }
                });
    }

    @Override
    public void updateShareMsgState(int index, int shareState, int readState) {
        if (index >= 0 && index < mMessages.size()) {
            mMessages.get(index).getSysMsg().status = SdkSysMsgHandleStatus.status(shareState);
            updateMsgReadState(index, readState);
        }
    }

    @Override
    public void readMessage(final String msgId) {
        mModel.readMessage(msgId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetSysMsgReadResultV5>() {
                    @Override
                    public void call(SetSysMsgReadResultV5 result) {
                        for (SystemMessage message : mMessages) {
                            if (msgId.equals(message.getSysMsg().msgId)) {
                                message.getSysMsg().hasRead = true;
                            }
                        }
                        mView.onHandleSuccess(HandleMessageType.READ);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.onHandleFailed(Util.errorMsg(throwable));
                    }
                });
    }

    /** Read state 1 marks the row read, on the platform too when it was unread. */
    @Override
    public void updateMsgReadState(int index, int readState) {
        if (index < 0 || index >= mMessages.size()) {
            return;
        }
        SdkBaseSysMsg msg = mMessages.get(index).getSysMsg();
        boolean read = readState == 1;
        if (read && !msg.hasRead) {
            readMessage(msg.msgId);
        }
        msg.hasRead = read;
    }

    @Override
    public void deleteSystemMessages(final boolean removeAll, final List<String> list) {
        mModel.deleteSystemMessages(removeAll, list).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteSystemMsgResultV5>() {
                    @Override
                    public void call(DeleteSystemMsgResultV5 result) {
                        for (Iterator<SystemMessage> it = mMessages.iterator(); it.hasNext(); ) {
                            String msgId = it.next().getSysMsg().msgId;
                            if (removeAll || (list != null && list.contains(msgId))) {
                                it.remove();
                            }
                        }
                        mView.notifyDeleteSystemMsgResult("SUCCESS");
                        mView.onLoadSystemMessage(new ArrayList<>(mMessages));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.notifyDeleteSystemMsgResult(Util.errorMsg(throwable));
                    }
                });
    }

    /** Marks every loaded unread message read. */
    @Override
    public void setSystemMsgReadState() {
        for (int i = 0; i < mMessages.size(); i++) {
            updateMsgReadState(i, 1);
        }
    }
}
