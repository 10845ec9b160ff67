/*
 * Declares the account calls as Retrofit POSTs, each sending one request object as the body and
 * returning an RxJava Observable of the matching response. With Retrofit's RxJava adapter nothing
 * is sent until the Observable is subscribed, and each subscription sends the request again. The
 * host and CMS version come from the annotations, but each path spells out its own v3 prefix, so
 * changing the annotation alone does not move the paths.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.user.UserAuthRequest;
import com.velravik.sdk.platform.request.user.UserEditRequest;
import com.velravik.sdk.platform.request.user.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.user.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.user.UserInfoRequest;
import com.velravik.sdk.platform.request.user.UserLogoutRequest;
import com.velravik.sdk.platform.request.user.UserRegCheckRequest;
import com.velravik.sdk.platform.request.user.UserRegCheckV2Request;
import com.velravik.sdk.platform.request.user.UserRegRequest;
import com.velravik.sdk.platform.request.user.UserRegV2Request;
import com.velravik.sdk.platform.request.user.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.user.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.user.UserSetSignRequest;
import com.velravik.sdk.platform.request.user.VerifyUserNameRequest;
import com.velravik.sdk.platform.response.user.UserAuthResponse;
import com.velravik.sdk.platform.response.user.UserEditResponse;
import com.velravik.sdk.platform.response.user.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.user.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.user.UserInfoResponse;
import com.velravik.sdk.platform.response.user.UserLogoutResponse;
import com.velravik.sdk.platform.response.user.UserRegCheckResponse;
import com.velravik.sdk.platform.response.user.UserRegCheckV2Response;
import com.velravik.sdk.platform.response.user.UserRegResponse;
import com.velravik.sdk.platform.response.user.UserRegV2Response;
import com.velravik.sdk.platform.response.user.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.user.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.user.UserSetSignResponse;
import com.velravik.sdk.platform.response.user.VerifyUserNameResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface AccountServiceInterface {

    @POST("v3/UserForgetPwdCheck")
    Observable<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest request);

    @POST("v3/UserRegCheck")
    Observable<UserRegCheckResponse> checkRegister(@Body UserRegCheckRequest request);

    /**
     * Posts UserRegCheckV2 under the same v3 prefix; the V2 is part of the command name, not the
     * API version.
     */
    @POST("v3/UserRegCheckV2")
    Observable<UserRegCheckV2Response> checkRegisterV2(@Body UserRegCheckV2Request request);

    /**
     * checkVerificationCode posts the VerifyUserName command.
     */
    @POST("v3/VerifyUserName")
    Observable<VerifyUserNameResponse> checkVerificationCode(@Body VerifyUserNameRequest request);

    /**
     * forgetPassword posts UserForgetPwd, a separate command from the UserForgetPwdCheck one
     * above.
     */
    @POST("v3/UserForgetPwd")
    Observable<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest request);

    @POST("v3/UserInfo")
    Observable<UserInfoResponse> getUserInfo(@Body UserInfoRequest request);

    /**
     * login posts the UserAuth command.
     */
    @POST("v3/UserAuth")
    Observable<UserAuthResponse> login(@Body UserAuthRequest request);

    @POST("v3/UserLogout")
    Observable<UserLogoutResponse> logout(@Body UserLogoutRequest request);

    /**
     * modifyPassword posts UserEdit, so a search for a password path will not find it.
     */
    @POST("v3/UserEdit")
    Observable<UserEditResponse> modifyPassword(@Body UserEditRequest request);

    /**
     * register posts UserRegRequest, the only path here that ends in Request.
     */
    @POST("v3/UserRegRequest")
    Observable<UserRegResponse> register(@Body UserRegRequest request);

    /**
     * registerGetVerificationCode posts UserRegV2, a different command from the UserRegRequest
     * that register uses.
     */
    @POST("v3/UserRegV2")
    Observable<UserRegV2Response> registerGetVerificationCode(@Body UserRegV2Request request);

    /**
     * setAccountAlias posts UserSetLikeName.
     */
    @POST("v3/UserSetLikeName")
    Observable<UserSetLikeNameResponse> setAccountAlias(@Body UserSetLikeNameRequest request);

    /**
     * setAccountPortrait posts UserSetPhoto.
     */
    @POST("v3/UserSetPhoto")
    Observable<UserSetPhotoResponse> setAccountPortrait(@Body UserSetPhotoRequest request);

    @POST("v3/UserSetSign")
    Observable<UserSetSignResponse> setAccountSign(@Body UserSetSignRequest request);
}
