/*
 * Declares the Retrofit endpoints for homes themselves: creating, deleting, editing and searching
 * them, and listing their members. Unlike the membership calls in
 * FamilyRelationshipServiceInterface, these use v3 paths, matching the CMS_V3 value on the
 * interface. Paths have no leading slash, so Retrofit resolves them by appending to the base URL's
 * path rather than replacing it.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.family.FamilyCreateRequest;
import com.velravik.sdk.platform.request.family.FamilyDeleteRequest;
import com.velravik.sdk.platform.request.family.FamilyListMemsRequest;
import com.velravik.sdk.platform.request.family.FamilyModifyRequest;
import com.velravik.sdk.platform.request.family.FamilySearchRequest;
import com.velravik.sdk.platform.response.family.FamilyCreateResponse;
import com.velravik.sdk.platform.response.family.FamilyDeleteResponse;
import com.velravik.sdk.platform.response.family.FamilyListMemsResponse;
import com.velravik.sdk.platform.response.family.FamilyModifyResponse;
import com.velravik.sdk.platform.response.family.FamilySearchResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface FamilyServiceInterface {

    /**
     * createFamily posts FamilyAdd, and the method names and command names differ throughout this
     * interface, so match calls by path.
     */
    @POST("v3/FamilyAdd")
    Observable<FamilyCreateResponse> createFamily(@Body FamilyCreateRequest request);

    @POST("v3/FamilyDel")
    Observable<FamilyDeleteResponse> deleteFamily(@Body FamilyDeleteRequest request);

    @POST("v3/FamilyListMember")
    Observable<FamilyListMemsResponse> listFamilyMems(@Body FamilyListMemsRequest request);

    @POST("v3/FamilyEdit")
    Observable<FamilyModifyResponse> modifyFamily(@Body FamilyModifyRequest request);

    @POST("v3/SearchFamily")
    Observable<FamilySearchResponse> searchFamily(@Body FamilySearchRequest request);
}
