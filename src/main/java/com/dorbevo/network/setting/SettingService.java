/*
 * Lazily created singleton that fronts SettingModule for feedback, version and logging requests.
 * Each method fetches a proxy through getModule; if that is null it returns an Observable emitting
 * one default BaseResponse, otherwise it either forwards its arguments directly or wraps them in a
 * request object and passes that object's body to the matching POST. Feedback lookups and version
 * checks are GETs, while feedback submission, download counting and the three log calls are POSTs.
 */
package com.dorbevo.network.setting;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.AppVersionResult;
import com.dorbevo.network.base.bean.entity.FeedbackProduct;
import com.dorbevo.network.base.bean.entity.FeedbackType;
import com.dorbevo.network.base.bean.entity.RecordVisitVideoResult;
import com.dorbevo.network.base.bean.request.PostFeedbackRequest;
import com.dorbevo.network.base.bean.request.RecordFinishVideoRequest;
import com.dorbevo.network.base.bean.request.RecordOperationEventRequest;
import com.dorbevo.network.base.bean.request.RecordVisitVideoRequest;
import com.dorbevo.network.base.bean.request.UpApkDownloadNumRequest;
import com.dorbevo.network.base.core.DorbevoServiceManager;

import java.util.List;

import rx.Observable;

public class SettingService {
    /**
     * volatile pairs with the double-checked null test in getService so a thread never sees a
     * partly built instance.
     */
    private static volatile SettingService mService;

    public static SettingService getService() {
        if (null == mService) {
            synchronized (SettingService.class) {
                if (null == mService) {
                    mService = new SettingService();
                }
            }
        }
        return mService;
    }

    /**
     * Not cached, so each request uses whatever DorbevoServiceManager currently supplies.
     */
    private SettingModule getModule() {
        return DorbevoServiceManager.getInstance().createV1(SettingModule.class);
    }

    public Observable<BaseResponse<List<FeedbackType>>> getFeedbackType() {
        SettingModule messageModule = getModule();
        // Every method here returns an already-completed Observable with a no-arg BaseResponse
        // when the module is null, so a missing module reaches subscribers as an ordinary emitted
        // value, not an error.
        if (null == messageModule) {
            return Observable.just(new BaseResponse<>());
        }

        return messageModule.getFeedbackType();
    }

    public Observable<BaseResponse<List<FeedbackProduct>>> getFeedbackProduct() {
        SettingModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse<>());
        }

        return messageModule.getFeedbackProduct();
    }

    public Observable<BaseResponse> postFeedback(int productId, int typeId, String content, String contact, String deviceModel) {
        SettingModule messageModule = getModule();
        if (null == messageModule) {
            return Observable.just(new BaseResponse());
        }

        // The request constructor receives typeId before productId and contact before content, the
        // reverse of this method's own parameter order, so changing either signature needs both
        // orders checked.
        PostFeedbackRequest postFeedbackRequest = new PostFeedbackRequest(typeId, productId, contact, content, deviceModel);
        return messageModule.postFeedback(postFeedbackRequest.body);
    }

    public Observable<BaseResponse> checkFeedback() {
        SettingModule settingModule = getModule();
        if (null == settingModule) {
            return Observable.just(new BaseResponse());
        }

        return settingModule.checkFeedback();
    }

    public Observable<BaseResponse<AppVersionResult>> getSoftVersion() {
        SettingModule settingModule = getModule();
        if (null == settingModule) {
            return Observable.just(new BaseResponse<AppVersionResult>());
        }

        return settingModule.getSoftVersion();
    }

    public Observable<BaseResponse<AppVersionResult>> getHardVersion(String model) {
        SettingModule settingModule = getModule();
        if (null == settingModule) {
            return Observable.just(new BaseResponse<AppVersionResult>());
        }

        return settingModule.getHardVersion(model);
    }

    /**
     * The public name differs from the module method it calls, upApkDownloadNum; the version
     * string is wrapped in the request object and its body is posted.
     */
    public Observable<BaseResponse> updateApkDownloadNum(String version) {
        SettingModule settingModule = getModule();
        if (null == settingModule) {
            return Observable.just(new BaseResponse());
        }

        UpApkDownloadNumRequest upApkDownloadNumRequest = new UpApkDownloadNumRequest(version);
        return settingModule.upApkDownloadNum(upApkDownloadNumRequest.body);
    }

    public Observable<BaseResponse<RecordVisitVideoResult>> recordVisitVideo(int visitObjectType, String content, String deviceModel, String isp) {
        SettingModule settingModule = getModule();
        if (null == settingModule) {
            return Observable.just(new BaseResponse<RecordVisitVideoResult>());
        }

        // All four arguments are passed to the request constructor in the same order as this
        // method's parameters, and its body field is posted.
        RecordVisitVideoRequest recordVisitVideoRequest = new RecordVisitVideoRequest(visitObjectType, content, deviceModel, isp);
        return settingModule.recordVisitVideo(recordVisitVideoRequest.body);
    }

    public Observable<BaseResponse> recordFinishVisitVideo(int id) {
        SettingModule settingModule = getModule();
        if (null == settingModule) {
            return Observable.just(new BaseResponse());
        }

        RecordFinishVideoRequest recordFinishVideoRequest = new RecordFinishVideoRequest(id);
        // Only the int id is sent to log/up-time, and the Observable emits a bare BaseResponse
        // with no typed payload.
        return settingModule.recordFinishVideo(recordFinishVideoRequest.body);
    }

    public Observable<BaseResponse> recordOperationEvent(String uuid, String event, String content) {
        SettingModule settingModule = getModule();
        if (null == settingModule) {
            return Observable.just(new BaseResponse());
        }

        // uuid, event and content keep their order into RecordOperationEventRequest.
        RecordOperationEventRequest recordOperationEventRequest = new RecordOperationEventRequest(uuid, event, content);
        return settingModule.recordOperationEvent(recordOperationEventRequest.body);
    }
}
