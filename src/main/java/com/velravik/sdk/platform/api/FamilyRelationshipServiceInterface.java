/*
 * Declares the Retrofit endpoints that change who belongs to a home: inviting and answering an
 * invitation, applying to join and answering the application, removing a member, leaving, and
 * setting a member's remark name. Each method posts its request object as the body and returns an
 * rx.Observable of the matching response, so the Retrofit instance needs an RxJava 1 call adapter.
 * With Retrofit's adapter the request is sent on subscription, once per subscriber.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.familyrelationship.DeleteMemberRequest;
import com.velravik.sdk.platform.request.familyrelationship.FamilyInviteRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleInvitationRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleJoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.JoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.QuitHomeRequest;
import com.velravik.sdk.platform.request.familyrelationship.SetMemberAliasRequest;
import com.velravik.sdk.platform.response.familyrelationship.DeleteMemberResponse;
import com.velravik.sdk.platform.response.familyrelationship.FamilyInviteResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleInvitationResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleJoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.JoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.QuitHomeResponse;
import com.velravik.sdk.platform.response.familyrelationship.SetMemberAliasResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V4)
public interface FamilyRelationshipServiceInterface {

    @POST("v4/DelHomeMember")
    Observable<DeleteMemberResponse> deleteMember(@Body DeleteMemberRequest request);

    @POST("v4/InviteHomeMember")
    Observable<FamilyInviteResponse> familyInvite(@Body FamilyInviteRequest request);

    @POST("v4/HandleHomeInvitation")
    Observable<HandleInvitationResponse> handleInvitation(@Body HandleInvitationRequest request);

    /**
     * The command is spelled HandleHomeApplycation and is sent exactly as written, so editing that
     * spelling would post to a different path.
     */
    @POST("v4/HandleHomeApplycation")
    Observable<HandleJoinFamilyResponse> handleJoinFamily(@Body HandleJoinFamilyRequest request);

    @POST("v4/ApplyHomeMember")
    Observable<JoinFamilyResponse> joinFamily(@Body JoinFamilyRequest request);

    /**
     * quitHome posts QuiteHome as spelled, because the path text, not the method name, decides the
     * command.
     */
    @POST("v4/QuiteHome")
    Observable<QuitHomeResponse> quitHome(@Body QuitHomeRequest request);

    /**
     * setMemberAlias maps to the SetMemRemarks command, so look up SetMemRemarks, not the method
     * name, when matching requests to commands.
     */
    @POST("v4/SetMemRemarks")
    Observable<SetMemberAliasResponse> setMemberAlias(@Body SetMemberAliasRequest request);
}
