/*
 * Exposes family-group and family-membership calls to the platform as RxJava Observables. Every
 * public method follows one path: it gets a Retrofit-backed proxy, builds the matching request
 * object from its arguments, passes the proxy's call together with that same request to a
 * PlatformObservableWrapper subclass, and returns what get() yields. The group methods use
 * FamilyServiceInterface and take the family id as an int. The membership methods go through
 * getRxInterface to FamilyRelationshipServiceInterface and take the family id as a String. No
 * instance fields hold per-call state, so the methods can be called in any order.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.FamilyRelationshipServiceInterface;
import com.velravik.sdk.platform.api.FamilyServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.familyrel.HandleInvitationAction;
import com.velravik.sdk.platform.constant.familyrel.HandleJoinFamilyAction;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.family.FamilyCreateRequest;
import com.velravik.sdk.platform.request.family.FamilyDeleteRequest;
import com.velravik.sdk.platform.request.family.FamilyListMemsRequest;
import com.velravik.sdk.platform.request.family.FamilyModifyRequest;
import com.velravik.sdk.platform.request.family.FamilySearchRequest;
import com.velravik.sdk.platform.request.familyrelationship.DeleteMemberRequest;
import com.velravik.sdk.platform.request.familyrelationship.FamilyInviteRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleInvitationRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleJoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.JoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.QuitHomeRequest;
import com.velravik.sdk.platform.request.familyrelationship.SetMemberAliasRequest;
import com.velravik.sdk.platform.response.family.FamilyCreateResponse;
import com.velravik.sdk.platform.response.family.FamilyDeleteResponse;
import com.velravik.sdk.platform.response.family.FamilyListMemsResponse;
import com.velravik.sdk.platform.response.family.FamilyModifyResponse;
import com.velravik.sdk.platform.response.family.FamilySearchResponse;
import com.velravik.sdk.platform.response.familyrelationship.DeleteMemberResponse;
import com.velravik.sdk.platform.response.familyrelationship.FamilyInviteResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleInvitationResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleJoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.JoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.QuitHomeResponse;
import com.velravik.sdk.platform.response.familyrelationship.SetMemberAliasResponse;
import com.velravik.sdk.platform.result.family.FamilyCreateResult;
import com.velravik.sdk.platform.result.family.FamilyDeleteResult;
import com.velravik.sdk.platform.result.family.FamilyListMemsResult;
import com.velravik.sdk.platform.result.family.FamilyModifyResult;
import com.velravik.sdk.platform.result.family.FamilySearchResult;
import com.velravik.sdk.platform.result.familyRelationship.DeleteMemberResult;
import com.velravik.sdk.platform.result.familyRelationship.FamilyInviteResult;
import com.velravik.sdk.platform.result.familyRelationship.HandleInvitationResult;
import com.velravik.sdk.platform.result.familyRelationship.HandleJoinFamilyResult;
import com.velravik.sdk.platform.result.familyRelationship.JoinFamilyResult;
import com.velravik.sdk.platform.result.familyRelationship.QuitHomeResult;
import com.velravik.sdk.platform.result.familyRelationship.SetMemberAliasResult;

import rx.Observable;

public class FamilyService extends ModuleService {
    private static final String TAG = "FamilyService";

    /**
     * Returns a new object on every call rather than a cached one, unlike the getService methods
     * of the other services here, so two results are never the same instance.
     */
    public static FamilyService getInstance() {
        return new FamilyService();
    }


    /**
     * Builds a fresh proxy through getService rather than getRxCallService; the membership methods
     * below go through getRxInterface instead.
     */
    private FamilyRelationshipServiceInterface getInterface() {
        PlatformApiRetrofit<FamilyRelationshipServiceInterface> retrofit = new PlatformApiRetrofit<>
                (FamilyRelationshipServiceInterface.class);
        FamilyRelationshipServiceInterface api = retrofit.getService();
        return api;
    }

    /**
     * Builds a new PlatformApiRetrofit on each call and returns its getRxCallService proxy; each
     * membership method calls this once per request, so no proxy is reused between requests.
     */
    private FamilyRelationshipServiceInterface getRxInterface() {
        PlatformApiRetrofit<FamilyRelationshipServiceInterface> retrofit = new PlatformApiRetrofit<>
                (FamilyRelationshipServiceInterface.class);
        FamilyRelationshipServiceInterface api = retrofit.getRxCallService();
        return api;
    }


    /**
     * The page arguments go into FamilySearchRequest unchanged; no range check is made here, so
     * zero or negative values reach the request as given.
     */
    public Observable<FamilySearchResult> searchFamily(int pageNo, int pageSize) {
        PlatformApiRetrofit<FamilyServiceInterface> apiRetrofit = new PlatformApiRetrofit<>(FamilyServiceInterface.class);
        FamilyServiceInterface rxService = apiRetrofit.getRxCallService();
        FamilySearchRequest request = new FamilySearchRequest (pageNo, pageSize);
        // The empty braces create an anonymous subclass, which records FamilySearchResponse and
        // FamilySearchResult in its generic superclass where reflection can read them at runtime;
        // a plain instantiation keeps no trace of them after erasure. The same request object goes
        // both to the proxy call and to the wrapper.
        @SuppressWarnings("unchecked")
        Observable<FamilySearchResult> observable = new PlatformObservableWrapper<FamilySearchResponse, FamilySearchResult
                >(rxService.searchFamily (request), request, true) {
        }.get ();

        return observable;
        }

    /**
     * Same path as searchFamily; userId and name go into FamilyCreateRequest unchanged, with no
     * null or empty check on name.
     */
    public Observable <FamilyCreateResult> createFamily (int userId, String name) {
        PlatformApiRetrofit<FamilyServiceInterface> apiRetrofit = new PlatformApiRetrofit<> (FamilyServiceInterface.class);
        FamilyServiceInterface rxService = apiRetrofit.getRxCallService ();
        FamilyCreateRequest request = new FamilyCreateRequest (userId, name);
        @SuppressWarnings("unchecked")
        Observable <FamilyCreateResult> observable = new PlatformObservableWrapper <FamilyCreateResponse, FamilyCreateResult>
                (rxService.createFamily (request), request, true) {
        }.get ();

        return observable;
    }

    /**
     * Identifies the family by an int id, whereas the membership methods below take it as a
     * String, so ids cannot be passed between the two groups without conversion.
     */
    public Observable<FamilyDeleteResult> deleteFamily(int userId, int familyId) {
        PlatformApiRetrofit<FamilyServiceInterface> apiRetrofit = new PlatformApiRetrofit<>(FamilyServiceInterface.class);
        FamilyServiceInterface rxService = apiRetrofit.getRxCallService();
        FamilyDeleteRequest request = new FamilyDeleteRequest(userId, familyId);
        @SuppressWarnings("unchecked")
        Observable<FamilyDeleteResult> observable = new PlatformObservableWrapper<FamilyDeleteResponse, FamilyDeleteResult>(rxService.deleteFamily(request), request, true) {
        }.get();
        return observable;
    }

    /**
     * The new name goes into FamilyModifyRequest as given; an empty or null name is not rejected
     * here.
     */
    public Observable<FamilyModifyResult> modifyFamily(int userId, int familyId, String name) {
        PlatformApiRetrofit<FamilyServiceInterface> apiRetrofit = new PlatformApiRetrofit<>(FamilyServiceInterface.class);
        FamilyServiceInterface rxService = apiRetrofit.getRxCallService();
        FamilyModifyRequest request = new FamilyModifyRequest(userId, familyId, name);
        @SuppressWarnings("unchecked")
        Observable<FamilyModifyResult> observable = new PlatformObservableWrapper<FamilyModifyResponse, FamilyModifyResult>(rxService.modifyFamily(request), request, true) {
        }.get();

        return observable;
    }

    /**
     * The four int arguments map by position into FamilyListMemsRequest, so swapping pageNo and
     * pageSize, or userId and familyId, still compiles but sends the wrong values.
     */
    public Observable<FamilyListMemsResult> listFamilyMems(int userId, int familyId,int pageNo, int pageSize) {
        PlatformApiRetrofit<FamilyServiceInterface> apiRetrofit = new PlatformApiRetrofit<>(FamilyServiceInterface.class);
        FamilyServiceInterface rxService = apiRetrofit.getRxCallService();
        FamilyListMemsRequest request = new FamilyListMemsRequest(userId, familyId, pageNo, pageSize);
        @SuppressWarnings("unchecked")
        Observable<FamilyListMemsResult> observable = new PlatformObservableWrapper<FamilyListMemsResponse, FamilyListMemsResult>(rxService.listFamilyMems(request), request, true) {
        }.get();

        return observable;

    }

    /**
     * 加入家庭
     *
     * @param userId   用户唯一标识
     * @param familyId 家庭唯一标识
     */
    public Observable<JoinFamilyResult> joinFamily(int userId, String familyId) {
        // A fresh proxy is built for this single request.
        FamilyRelationshipServiceInterface service = getRxInterface();
        JoinFamilyRequest request = new JoinFamilyRequest (userId, familyId);
        @SuppressWarnings("unchecked")
        Observable<JoinFamilyResult> observable = new
                PlatformObservableWrapper<JoinFamilyResponse, JoinFamilyResult>(service.joinFamily(request), request, true) {
                }.get();
        return observable;
    }

    /***
     * 邀请家庭成员
     * @param userId 用户唯一标识
     * @param familyId 家庭唯一标识
     * @param mobile 家庭成员手机号码
     */
    public Observable<FamilyInviteResult> familyInvite(int userId, String familyId, String mobile) {
        // The mobile number goes into the request unchanged; no format check is made here.
        FamilyRelationshipServiceInterface service = getRxInterface();
        FamilyInviteRequest request = new FamilyInviteRequest(userId, familyId, mobile);
        @SuppressWarnings("unchecked")
        Observable<FamilyInviteResult> observable = new PlatformObservableWrapper<FamilyInviteResponse, FamilyInviteResult>(
                service.familyInvite(request), request, true) {}.get();
        return observable;
    }
    /***
     * 移除家庭成员
     * @param userId 家庭创建者Id
     * @param familyId 家庭Id
     * @param memberId 要被移除成员的Id
     */
    public Observable<DeleteMemberResult> deleteMember(int userId, String familyId, String memberId) {
        FamilyRelationshipServiceInterface service = getRxInterface();
        // Arguments go into the request in the order userId, familyId, memberId; since the two ids
        // are both Strings, swapping them compiles but targets the wrong member.
        DeleteMemberRequest request = new DeleteMemberRequest (userId, familyId, memberId);
        @SuppressWarnings("unchecked")
        Observable<DeleteMemberResult> observable = new PlatformObservableWrapper<DeleteMemberResponse, DeleteMemberResult>(
                service.deleteMember (request), request, true) {}.get ();
        return observable;
    }

    /***
     * 退出家庭
     * @param userId 用户Id
     * @param familyId 家庭Id
     */
    public Observable<QuitHomeResult> quitHome(int userId, String familyId) {
        FamilyRelationshipServiceInterface service = getRxInterface();
        // Only the user and the family are sent; no member id is needed, in contrast to
        // deleteMember.
        QuitHomeRequest request = new QuitHomeRequest (userId, familyId);
        @SuppressWarnings("unchecked")
        Observable<QuitHomeResult> observable = new PlatformObservableWrapper<QuitHomeResponse, QuitHomeResult>(
                service.quitHome (request), request, true) {}.get ();
        return observable;
    }

    /***
     * 设置家庭成员备注名
     * @param userId 用户Id
     * @param familyId 家庭Id
     * @param memberId 需要设置成员的Id
     * @param memberAlias 成员备注名
     */
    public Observable<SetMemberAliasResult> setMemberAlias(int userId, String familyId, String memberId, String
            memberAlias) {
        FamilyRelationshipServiceInterface service = getRxInterface();
        // memberAlias is placed into the request as given, so an empty string is sent as is.
        SetMemberAliasRequest request = new SetMemberAliasRequest (userId, familyId,memberId, memberAlias);
        @SuppressWarnings("unchecked")
        Observable<SetMemberAliasResult> observable = new PlatformObservableWrapper<SetMemberAliasResponse, SetMemberAliasResult>(
                service.setMemberAlias (request), request, true) {}.get ();
        return observable;
    }

    /***
     * 处理邀请
     * @param userId 用户Id
     * @param invitationId 邀请Id
     * @param action 处理动作
     */
    public Observable<HandleInvitationResult> handleInvitation(int userId, String invitationId, HandleInvitationAction
            action) {
        FamilyRelationshipServiceInterface service = getRxInterface();
        // action.value() runs while the request is built, so a null action throws
        // NullPointerException here, before any proxy call is made or an Observable returned.
        HandleInvitationRequest request = new HandleInvitationRequest (userId, invitationId, action.value());
        @SuppressWarnings("unchecked")
        Observable<HandleInvitationResult> observable = new PlatformObservableWrapper<HandleInvitationResponse, HandleInvitationResult>(
                service.handleInvitation (request), request, true) {}.get ();
        return observable;
    }
    /***
     * 处理加入家庭的申请
     * @param userId 用户Id
     * @param familyId 家庭Id
     * @param message 备注信息
     * @param action 处理动作
     */
    public Observable<HandleJoinFamilyResult> handleJoinFamily(int userId, String familyId, String message, HandleJoinFamilyAction
            action) {
        FamilyRelationshipServiceInterface service = getRxInterface();
        // Same rule as handleInvitation: a null action throws NullPointerException at value()
        // before any request exists; message is passed unchanged.
        HandleJoinFamilyRequest request = new HandleJoinFamilyRequest (userId, familyId, message, action.value());
        @SuppressWarnings("unchecked")
        Observable<HandleJoinFamilyResult> observable = new PlatformObservableWrapper<
                HandleJoinFamilyResponse, HandleJoinFamilyResult>(
                service.handleJoinFamily (request), request, true) {}.get ();
        return observable;
    }

}
