/*
 * Provides the face-user operations: list, add, look up, update, delete, and read or set the
 * status of faces, all through one lazily created instance. Each method builds a new
 * FaceDetectInterface proxy from PlatformApiRetrofit, puts its arguments into the matching V5
 * request object, and calls the proxy method for that operation. It then returns the result
 * Observable from a PlatformObservableWrapper built from the response stream and the request. The
 * methods keep no state between calls, so each one can be used without calling the others first.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.FaceDetectInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.message.AddFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.DeleteFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.FaceUserInfoRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceListRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceUserRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceUserRequestV5;
import com.velravik.sdk.platform.response.v5.message.DeleteFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.FaceRStatusResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserInfoResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserListResponse;
import com.velravik.sdk.platform.response.v5.message.GetHQfrsAddUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserRsStatusResponse;
import com.velravik.sdk.platform.result.v5.message.GetDeleteFaceUserResult;
import com.velravik.sdk.platform.result.v5.message.GetFaceUserInfoResult;
import com.velravik.sdk.platform.result.v5.message.GetFaceUserListResult;
import com.velravik.sdk.platform.result.v5.message.GetFaceUserRStatusResult;
import com.velravik.sdk.platform.result.v5.message.GetHQfrsAddUserResult;
import com.velravik.sdk.platform.result.v5.message.GetUpdateFaceUserResult;
import com.velravik.sdk.platform.result.v5.message.GetUpdateFaceUserRstatusResult;

import java.util.List;

import rx.Observable;

public class HQfrsService extends ModuleService {

    /**
     * A plain static field, set once on the first getService call and then reused.
     */
    private static HQfrsService messageService;

    /**
     * Private, so code outside this class can only get an instance through getService.
     */
    private HQfrsService() {
    }

    /**
     * Creates the instance on the first call when the field is still null. Later calls return the
     * stored object.
     */
    public static HQfrsService getService() {
        if (messageService == null) {
            messageService = new HQfrsService();
        }
        return messageService;
    }


    /**
     * Asks for the face users of the given account, using only the user id.
     */
    public Observable<GetFaceUserListResult> getHQfrsListFaceUsers(int userId) {
        FaceDetectInterface serviceInterface = new PlatformApiRetrofit<>(FaceDetectInterface.class).getRxCallService();

        GetFaceListRequestV5 request = new GetFaceListRequestV5(userId);
        Observable<FaceUserListResponse> responseObservable = serviceInterface.getHQfrsListV5(request);
        return new PlatformObservableWrapper<FaceUserListResponse, GetFaceUserListResult>(
                responseObservable, request, true) {
        }.get();
    }

    /**
     * Passes name, remark and face URL to AddFaceUserRequestV5 in that order. Swapping any of
     * these String arguments would not be caught at compile time.
     */
    public Observable<GetHQfrsAddUserResult> getHQfrsAddFaceUsers(int userId, String userName, String remark, String faceUrl) {
        FaceDetectInterface serviceInterface = new PlatformApiRetrofit<>(FaceDetectInterface.class).getRxCallService();
        AddFaceUserRequestV5 request = new AddFaceUserRequestV5(userId, userName, remark, faceUrl);
        Observable<GetHQfrsAddUserResponse> responseObservable = serviceInterface.HQfrsAddFaceUserV5(request);
        // The empty braces define an anonymous subclass that keeps both type arguments in its
        // class signature at runtime.
        return new PlatformObservableWrapper<GetHQfrsAddUserResponse,GetHQfrsAddUserResult>(
                responseObservable,request,true){

        }.get();
    }

    /**
     * Sends the list of face-user ids as given, with no checks here on a null or empty list.
     */
    public Observable<GetFaceUserInfoResult> getHQFrsFaceUserInfo(int userId, List<String> faceUserIds){
        FaceDetectInterface serviceInterface = new PlatformApiRetrofit<>(FaceDetectInterface.class).getRxCallService();
        FaceUserInfoRequestV5 request = new FaceUserInfoRequestV5(userId,faceUserIds);
        Observable<FaceUserInfoResponse> responseObservable = serviceInterface.HQfrsFaceUserInfo(request);
        return new PlatformObservableWrapper<FaceUserInfoResponse,GetFaceUserInfoResult>(
                responseObservable,request,true){

        }.get();
    }

    /**
     * Argument order is userId, face id list, then remark, matching UpdateFaceUserRequestV5's
     * constructor.
     */
    public Observable<GetUpdateFaceUserResult> HQfrsUpdateFaceUser(int userId, List<String> faceIds, String remark) {

        FaceDetectInterface serviceInterface = new PlatformApiRetrofit<>(FaceDetectInterface.class).getRxCallService();
        UpdateFaceUserRequestV5 request = new UpdateFaceUserRequestV5(userId, faceIds, remark);
        Observable<UpdateFaceUserResponse> responseObservable = serviceInterface.HQfrsUpdateFaceUserV5(request);
        return new PlatformObservableWrapper<UpdateFaceUserResponse,GetUpdateFaceUserResult>(
                responseObservable,request,true){

        }.get();

    }

    /**
     * Here the remark comes before the id list, the reverse of HQfrsUpdateFaceUser. This follows
     * DeleteFaceUserRequestV5's constructor, so keep the two orders straight when editing either
     * one.
     */
    public Observable<GetDeleteFaceUserResult> HQfrsDelFaceUser(int userId, String remark, List<String> faceIds) {
        FaceDetectInterface serviceInterface = new PlatformApiRetrofit<>(FaceDetectInterface.class).getRxCallService();
        DeleteFaceUserRequestV5 request = new DeleteFaceUserRequestV5(userId, remark, faceIds);
        Observable<DeleteFaceUserResponse> responseObservable = serviceInterface.HQfrsDelFaceUser(request);
        return new PlatformObservableWrapper<DeleteFaceUserResponse, GetDeleteFaceUserResult>(
                responseObservable, request, true) {

        }.get();

    }

    /**
     * Works on a single face id, not a list. The int status goes into the request without any
     * range check in this method.
     */
    public Observable<GetUpdateFaceUserRstatusResult> HQfrsUpdateFaceRStatus(int userId,String faceId,int status) {
        FaceDetectInterface serviceInterface = new PlatformApiRetrofit<>(FaceDetectInterface.class).getRxCallService();
        UpdateFaceRequestStatusV5 request = new UpdateFaceRequestStatusV5(userId, faceId, status);
        Observable<UpdateFaceUserRsStatusResponse> responseObservable = serviceInterface.HQfrsUpdateFaceRStatus(request);
        return new PlatformObservableWrapper<UpdateFaceUserRsStatusResponse, GetUpdateFaceUserRstatusResult>(
                responseObservable, request, true) {

        }.get();
    }

    /**
     * Reads statuses for several face ids at once, the list counterpart of the single-id setter
     * above.
     */
    public Observable<GetFaceUserRStatusResult> HQfrsGetFaceRStatus(int userId,List<String> faceIds){

        FaceDetectInterface serviceInterface = new PlatformApiRetrofit<>(FaceDetectInterface.class).getRxCallService();
        GetFaceUserRequestStatusV5 request = new GetFaceUserRequestStatusV5(userId, faceIds);
        Observable<FaceRStatusResponse> responseObservable = serviceInterface.HQfrsGetFaceRStatus(request);
        return new PlatformObservableWrapper<FaceRStatusResponse, GetFaceUserRStatusResult>(
                responseObservable, request, true) {
        }.get();
    }

}
