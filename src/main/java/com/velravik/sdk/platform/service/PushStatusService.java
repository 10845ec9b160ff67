/*
 * Exposes the platform's push-notification calls as RxJava Observables: message push status and
 * switches, push platform selection, metadata and receipt reporting, push durations, WeChat push
 * binding and switches, safeguard plans, and per-day message status. Every method follows the same
 * shape. It builds a fresh Retrofit-backed interface through PlatformApiRetrofit and packs its
 * arguments, plus the caller's seq, into a request object. It then hands the interface call and
 * that request to an anonymous PlatformObservableWrapper, whose get() yields the typed result
 * stream. The first two calls go through PushManagerInterface and the rest through
 * PushServiceInterface; the only state kept is the singleton reference.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.PushManagerInterface;
import com.velravik.sdk.platform.api.v5.PushServiceInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v5.PushPlatformInfo;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.push.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.request.push.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.push.CheckBindWechatPushRequest;
import com.velravik.sdk.platform.request.v5.push.DelSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.GetMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.GetMsgStatusByDayRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushWechatQrCodeRequest;
import com.velravik.sdk.platform.request.v5.push.GetSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.GetWechatMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetWechatMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.UnBindWechatPushRequest;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.push.CheckBindWechatPushResponse;
import com.velravik.sdk.platform.response.v5.push.DelSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.GetMsgPushSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.GetMsgStatusByDayResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushWechatQrCodeResponse;
import com.velravik.sdk.platform.response.v5.push.GetSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.GetWechatMsgPushSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.SetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.UnbindWechatPushResponse;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.ReportPushMetaDataResult;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.platform.result.push.SelectPushPlatformResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;
import com.velravik.sdk.platform.result.v5.push.CheckBindWechatPushResult;
import com.velravik.sdk.platform.result.v5.push.DelSafeGuardPlanResult;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.GetMsgStatusByDayResult;
import com.velravik.sdk.platform.result.v5.push.GetPushDurationResult;
import com.velravik.sdk.platform.result.v5.push.GetPushWechatQrCodeResult;
import com.velravik.sdk.platform.result.v5.push.GetSafeGuardPlanResult;
import com.velravik.sdk.platform.result.v5.push.GetWechatMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.SetMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.SetPushDurationResult;
import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanResult;
import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanSwitchResult;
import com.velravik.sdk.platform.result.v5.push.SetWechatMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.UnbindWechatPushResult;

import java.util.List;

import rx.Observable;

/**
 * Holds no instance fields, so the one shared instance carries no per-call state; each method
 * works only from its arguments.
 */
public class PushStatusService extends ModuleService {
    /**
     * volatile makes the reference written inside the synchronized block visible to threads that
     * read it in the unsynchronized null check.
     */
    private static volatile PushStatusService mInstance = null;

    /**
     * Private so that instances come only from getInstance.
     */
    private PushStatusService() {
    }

    /**
     * Creates the instance lazily under the class lock when the field reads null, then returns the
     * field.
     */
    public static PushStatusService getInstance() {
        if (null == mInstance) {
            synchronized (PushStatusService.class) {
                mInstance = new PushStatusService();
            }
        }
        return mInstance;
    }

    /**
     * Fetches the message push status; seq goes into the request unchanged, as it does in every
     * method of this class.
     */
    public Observable<GetMsgPushStatusResult> getMsgPushStatus(int seq) {
        // A new PlatformApiRetrofit and service proxy are created on every call; this class caches
        // neither.
        PushManagerInterface service = new PlatformApiRetrofit<>(PushManagerInterface.class).getRxCallService();
        GetMsgPushStatusRequest request = new GetMsgPushStatusRequest(seq);
        // The empty braces make an anonymous subclass, so the response and result type arguments
        // stay recorded in its generic superclass at runtime; the same pattern is used in every
        // method here.
        return new PlatformObservableWrapper<GetMsgPushStatusResponse, GetMsgPushStatusResult>(service.getMsgPushStatus(request), request, true) {
        }.get();
    }

    /**
     * Sets the message push status from a PushStatus enum value.
     */
    public Observable<SetMsgPushStatusResult> setMsgPushStatus(int seq, PushStatus pushStatus) {
        PushManagerInterface service = new PlatformApiRetrofit<>(PushManagerInterface.class).getRxCallService();
        // The enum is reduced to its getStatus() value before sending, so a null pushStatus throws
        // NullPointerException here, before the wrapper is created.
        SetMsgPushStatusRequest request = new SetMsgPushStatusRequest(seq, pushStatus.getStatus());
        return new PlatformObservableWrapper<SetMsgPushStatusResponse, SetMsgPushStatusResult>(service.setMsgPushStatus(request), request, true) {
        }.get();
    }

    /**
     * Sends the platform, appId, appVerId and alarmTypes list unchanged in one request; from here
     * on every method uses PushServiceInterface instead of PushManagerInterface.
     */
    public Observable<SelectPushPlatformResult> selectPushPlatform(int seq, String platform, String appId, String appVerId,
                                                                   List<Integer> alarmTypes) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        SelectPushPlatformRequest request = new SelectPushPlatformRequest(seq, platform, appId, appVerId, alarmTypes);
        return new PlatformObservableWrapper<SelectPushPlatformResponse, SelectPushPlatformResult>(service.selectPushPlatform(request), request, true) {
        }.get();
    }

    /**
     * Reports metadata for the given push platform entries; the reply is read as a plain
     * BaseResponse, so only the result type is specific to this call.
     */
    public Observable<ReportPushMetaDataResult> reportPushMetaData(int seq, List<PushPlatformInfo> pushPlatformInfos) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        ReportPushMetaDataRequest request = new ReportPushMetaDataRequest(seq, pushPlatformInfos);
        return new PlatformObservableWrapper<BaseResponse, ReportPushMetaDataResult>(service.reportPushMetaData(request), request, true) {
        }.get();
    }

    /**
     * Reports a received push message, identified by the request's nested PushMsgTAG.
     */
    public Observable<ReportPushReceivedResult> reportPushReceived(int seq, ReportPushReceivedRequest.PushMsgTAG msgTAG) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        ReportPushReceivedRequest request = new ReportPushReceivedRequest(seq, msgTAG);
        return new PlatformObservableWrapper<BaseResponse, ReportPushReceivedResult>(service.reportPushReceived(request), request, true) {
        }.get();
    }

    /**
     * Queries push durations for a whole list of device ids in a single request.
     */
    public Observable<GetPushDurationResult> getPushDuration(int seq, List<String> deviceList) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        GetPushDurationRequest request = new GetPushDurationRequest(seq, deviceList);
        return new PlatformObservableWrapper<GetPushDurationResponse, GetPushDurationResult>(service.getPushDuration(request), request, true) {
        }.get();
    }


    /**
     * Sets the push duration of a single device; the int is sent as given, with no range check
     * here.
     */
    public Observable<SetPushDurationResult> setPushDuration(int seq, String deviceId, int duration) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        SetPushDurationRequest request = new SetPushDurationRequest(seq, deviceId, duration);
        return new PlatformObservableWrapper<SetPushDurationResponse, SetPushDurationResult>(service.setPushDuration(request), request, true) {
        }.get();
    }

    /**
     * Reads one device's message push switch; setMsgPushSwitch writes it.
     */
    public Observable<GetMsgPushSwitchResult> getMsgPushSwitch(int seq, String deviceId) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        GetMsgPushSwitchRequest request = new GetMsgPushSwitchRequest(seq, deviceId);
        return new PlatformObservableWrapper<GetMsgPushSwitchResponse, GetMsgPushSwitchResult>(service.getMsgPushSwitch(request), request, true) {
        }.get();
    }

    /**
     * Turns one device's message push switch on or off; the reply is parsed as BaseResponse.
     */
    public Observable<SetMsgPushSwitchResult> setMsgPushSwitch(int seq, String deviceId, boolean switchStatus) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        SetMsgPushSwitchRequest request = new SetMsgPushSwitchRequest(seq, deviceId, switchStatus);
        return new PlatformObservableWrapper<BaseResponse, SetMsgPushSwitchResult>(service.setMsgPushSwitch(request), request, true) {
        }.get();
    }

    /**
     * Reads one device's WeChat message push switch; setWechatMsgPushSwitch writes it.
     */
    public Observable<GetWechatMsgPushSwitchResult> getWechatMsgPushSwitch(int seq, String deviceId) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        GetWechatMsgPushSwitchRequest request = new GetWechatMsgPushSwitchRequest(seq, deviceId);
        return new PlatformObservableWrapper<GetWechatMsgPushSwitchResponse, GetWechatMsgPushSwitchResult>
                (service.getWechatMsgPushSwitch(request), request, true) {
        }.get();
    }

    /**
     * Turns one device's WeChat message push switch on or off; like the other setters, the reply
     * is parsed as BaseResponse.
     */
    public Observable<SetWechatMsgPushSwitchResult> setWechatMsgPushSwitch(int seq, String deviceId, boolean switchStatus) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        SetWechatMsgPushSwitchRequest request = new SetWechatMsgPushSwitchRequest(seq, deviceId, switchStatus);
        return new PlatformObservableWrapper<BaseResponse, SetWechatMsgPushSwitchResult>(service.setWechatMsgPushSwitch(request), request, true) {
        }.get();
    }

    /**
     * Asks the server whether the device has a WeChat push binding.
     */
    public Observable<CheckBindWechatPushResult> checkBindWechatPush(int seq, String deviceId) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        CheckBindWechatPushRequest request = new CheckBindWechatPushRequest(seq, deviceId);
        return new PlatformObservableWrapper<CheckBindWechatPushResponse, CheckBindWechatPushResult>(service.checkBindWechatPush(request), request, true) {
        }.get();
    }

    /**
     * Removes the device's WeChat push binding through the interface's unbindWechatPush call.
     */
    public Observable<UnbindWechatPushResult> unBindWechatPush(int seq, String deviceId) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        UnBindWechatPushRequest request = new UnBindWechatPushRequest(seq, deviceId);
        return new PlatformObservableWrapper<UnbindWechatPushResponse, UnbindWechatPushResult>(service.unbindWechatPush(request), request, true) {
        }.get();
    }

    /**
     * Requests the WeChat push QR code for the given device.
     */
    public Observable<GetPushWechatQrCodeResult> getPushWechatQrCode(int seq, String deviceId) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        GetPushWechatQrCodeRequest request = new GetPushWechatQrCodeRequest(seq, deviceId);
        return new PlatformObservableWrapper<GetPushWechatQrCodeResponse, GetPushWechatQrCodeResult>(service.getPushWechatQrCode(request), request, true) {
        }.get();
    }

    /**
     * Deletes the single safeguard plan identified by planNo on the device.
     */
    public Observable<DelSafeGuardPlanResult> delSafeGuardPlan(int seq, String deviceId, int planNo) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        DelSafeGuardPlanRequest request = new DelSafeGuardPlanRequest(seq, deviceId, planNo);
        return new PlatformObservableWrapper<DelSafeGuardPlanResponse, DelSafeGuardPlanResult>(service.delSafeGuardPlan(request), request, true) {
        }.get();
    }

    /**
     * Switches one plan, chosen by planNo, on or off without sending its other settings;
     * setSafeGuardPlan sends the full plan instead.
     */
    public Observable<SetSafeGuardPlanSwitchResult> setSafeGuardPlanSwitch(int seq, String deviceId, int planNo, boolean status) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        SetSafeGuardPlanSwitchRequest request = new SetSafeGuardPlanSwitchRequest(seq, deviceId, planNo, status);
        return new PlatformObservableWrapper<SetSafeGuardPlanSwitchResponse, SetSafeGuardPlanSwitchResult>(service.setSafeGuardPlanSwitch(request), request, true) {
        }.get();
    }


    /**
     * Fetches the safeguard plans of one device.
     */
    public Observable<GetSafeGuardPlanResult> getSafeGuardPlan(int seq, String deviceId) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        GetSafeGuardPlanRequest request = new GetSafeGuardPlanRequest(seq, deviceId);
        return new PlatformObservableWrapper<GetSafeGuardPlanResponse, GetSafeGuardPlanResult>(service.getSafeGuardPlan(request), request, true) {
        }.get();
    }

    /**
     * Copies the SafeGuardPlan entity field by field into the request's nested SafeGuardPlan
     * before sending; a null safeGuardPlan throws NullPointerException at the first getter.
     */
    public Observable<SetSafeGuardPlanResult> setSafeGuardPlan(int seq, String deviceId, SafeGuardPlan safeGuardPlan) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        SetSafeGuardPlanRequest.SafeGuardPlan plan = new SetSafeGuardPlanRequest.SafeGuardPlan();
        // Mapping: plan number to plan_id, open status to item_switch, days to weekday_count,
        // start time to start_time, and keep time to end_time.
        plan.plan_id = safeGuardPlan.getPlanNo();
        plan.item_switch = safeGuardPlan.getOpenStatus();
        plan.weekday_count = safeGuardPlan.getDays();
        plan.start_time = safeGuardPlan.getStartTime();
        plan.end_time = safeGuardPlan.getKeepTime();

        // Seven slots, each set to 1 or 0 from the entity's boolean day array. That array must
        // hold at most seven entries, or the write throws ArrayIndexOutOfBoundsException; a
        // shorter array leaves the remaining slots 0. For example, {true, false, true} gives [1,
        // 0, 1, 0, 0, 0, 0].
        int[] weekdayArr = new int[7];
        int i = 0;
        // getPlanExistOfDays() is read afresh for both the loop bound and each element, so it must
        // return the same contents on every call.
        for (i = 0; i < safeGuardPlan.getPlanExistOfDays().length; i++) {
            weekdayArr[i] = safeGuardPlan.getPlanExistOfDays()[i] ? 1 : 0;
        }
        plan.weekday = weekdayArr;

        SetSafeGuardPlanRequest request = new SetSafeGuardPlanRequest(seq, deviceId, plan);
        return new PlatformObservableWrapper<SetSafeGuardPlanResponse, SetSafeGuardPlanResult>(service.setSafeGuardPlan(request), request, true) {
        }.get();
    }

    /**
     * Queries per-day status of one message type across several devices, starting at start_time
     * and covering days days; start_time is passed on as a long with no unit conversion here.
     */
    public Observable<GetMsgStatusByDayResult> getMsgStatusByDay(int seq, List<String> device_list, PushMsgType msgType, long start_time, int days) {
        PushServiceInterface service = new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
        GetMsgStatusByDayRequest request = new GetMsgStatusByDayRequest(seq, device_list, msgType, start_time, days);
        return new PlatformObservableWrapper<GetMsgStatusByDayResponse, GetMsgStatusByDayResult>(service.getMsgStatusByDay(request), request, true) {
        }.get();
    }

}
