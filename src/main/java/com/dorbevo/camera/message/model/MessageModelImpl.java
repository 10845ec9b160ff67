package com.dorbevo.camera.message.model;

import android.text.TextUtils;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgAbstractResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.message.bean.DevMsgUnreadInfo;
import com.dorbevo.camera.message.bean.MsgUnreadInfo;
import com.dorbevo.common.utils.collection.ConvertUtil;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.MsgUnreadResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * Unread counts: platform 0 devices and system messages from the platform, platform 1 devices and
 * app system messages from the app server.
 */
public class MessageModelImpl implements IMessageModel {

    @Override
    public Observable<MsgUnreadInfo> loadMsgAbstract(List<String> uidList) {
        Observable<GetSysMsgAbstractResultV5> sys = MessageService.getService().getSysMsgAbstractV5(20);
        if (uidList == null || uidList.isEmpty()) {
            return sys.map(new Func1<GetSysMsgAbstractResultV5, MsgUnreadInfo>() {
                @Override
                public MsgUnreadInfo call(GetSysMsgAbstractResultV5 result) {
                    return new MsgUnreadInfo(result.unreadCount(), new ArrayList<DevMsgUnreadInfo>());
                }
            });
        }
        return Observable.zip(sys, MessageService.getService().getDevMsgAbstract(21, uidList, PushMsgType.ALL),
                new Func2<GetSysMsgAbstractResultV5, GetDevMsgAbstractResult, MsgUnreadInfo>() {
                    @Override
                    public MsgUnreadInfo call(GetSysMsgAbstractResultV5 sysResult, GetDevMsgAbstractResult devResult) {
                        List<DevMsgUnreadInfo> infos = new ArrayList<>();
                        List<String> ids = devResult.getDeviceIdList();
                        List<Integer> counts = devResult.getUnreadCountList();
                        for (int i = 0; ids != null && counts != null && i < ids.size() && i < counts.size(); i++) {
                            infos.add(new DevMsgUnreadInfo(ids.get(i), counts.get(i)));
                        }
                        return new MsgUnreadInfo(sysResult.unreadCount(), infos);
                    }
                });
    }

    @Override
    public Observable<MsgUnreadInfo> getMsgUnreadObservable(List<String> uidList) {
        Func1<Throwable, BaseResponse<MsgUnreadResult>> noResponse = new Func1<Throwable, BaseResponse<MsgUnreadResult>>() {
            @Override
            public BaseResponse<MsgUnreadResult> call(Throwable throwable) {
                return null;
            }
        };
        return Observable.zip(loadMsgAbstract(DeviceInfoCache.getInstance().filterDeviceIdByPlatform(uidList, 0))
                        .onErrorReturn(new Func1<Throwable, MsgUnreadInfo>() {
                            @Override
                            public MsgUnreadInfo call(Throwable throwable) {
                                return new MsgUnreadInfo(0, new ArrayList<DevMsgUnreadInfo>());
                            }
                        }),
                com.dorbevo.network.message.MessageService.getService().getMsgUnread(1, "").onErrorReturn(noResponse),
                com.dorbevo.network.message.MessageService.getService().getMsgUnread(2, ConvertUtil.convertListToString(
                        DeviceInfoCache.getInstance().filterDeviceIdByPlatform(uidList, 1))).onErrorReturn(noResponse),
                new Func3<MsgUnreadInfo, BaseResponse<MsgUnreadResult>, BaseResponse<MsgUnreadResult>, MsgUnreadInfo>() {
                    @Override
                    public MsgUnreadInfo call(MsgUnreadInfo info, BaseResponse<MsgUnreadResult> sys, BaseResponse<MsgUnreadResult> dev) {
                        if (ok(sys)) {
                            info.setSystemUnreadCount(info.getSystemUnreadCount() + sys.getData().getNum());
                        }
                        if (ok(dev) && dev.getData().getData() != null) {
                            for (MsgUnreadResult.MsgUnreadItem item : dev.getData().getData()) {
                                if (!TextUtils.isEmpty(item.getUuid())) {
                                    info.getDevMsgUnreadInfos().add(new DevMsgUnreadInfo(item.getUuid(), item.getCount()));
                                }
                            }
                        }
                        return info;
                    }
                });
    }

    private static boolean ok(BaseResponse<MsgUnreadResult> response) {
        return response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null;
    }
}
