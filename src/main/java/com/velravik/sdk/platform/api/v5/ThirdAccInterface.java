/*
 * Declares the v5 third-party-account calls as Retrofit endpoints. Each method POSTs its request
 * object as the body to a path named after the platform command, and returns an rx Observable of
 * the matching response type. Under Retrofit's RxJava adapter, nothing is sent until that
 * Observable is subscribed. Every path writes client_id as the format slot %1s rather than as a
 * value. The access_token query is either the fixed value 0.notoken or left empty, so changing one
 * path's token form affects only that call.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneVerifyRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeveloperAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.PlugConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ProduceAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UnbindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserHasThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.VerifyUserPassRequset;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.PlugConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UnbindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.VerifyUserPassResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface ThirdAccInterface {

    /**
     * One of the seven calls whose access_token is the fixed value 0.notoken; the other seven
     * leave it empty.
     */
    @POST("v5/AccountComplaint?client_id=%1s&access_token=0.notoken")
    Observable<AccountComplaintResponse> accComplaint(@Body AccountComplaintRequest request);

    /**
     * Sent with an empty access_token, like the other bind, unbind, user-name change and password
     * calls.
     */
    @POST("v5/BindEmailOrPhone?client_id=%1s&access_token=")
    Observable<BindEmailOrPhoneResponse> bindEmailorPhone(@Body BindEmailOrPhoneRequest request);

    @POST("v5/BindThirdAccount?client_id=%1s&access_token=")
    Observable<BindThirdAccountResponse> bindThirdAccount(@Body BindThirdAccountRequest request);

    @POST("v5/EmailOrPhoneCheck?client_id=%1s&access_token=0.notoken")
    Observable<EmailOrPhoneCheckResponse> checkEmailorPhone(@Body EmailOrPhoneCheckRequest request);

    @POST("v5/ConnectEmailOrPhone?client_id=%1s&access_token=0.notoken")
    Observable<ConnectEmailOrPhoneResponse> connectEmailorPhone(@Body ConnectEmailOrPhoneRequest request);

    /**
     * Posts to the PlugConnectEmailOrPhone command with its own request and response types, kept
     * apart from connectEmailorPhone.
     */
    @POST("v5/PlugConnectEmailOrPhone?client_id=%1s&access_token=0.notoken")
    Observable<PlugConnectEmailOrPhoneResponse> connectPlugEmialOrPhone(@Body PlugConnectEmailOrPhoneRequest request);

    /**
     * Posts to the UserChangeUserName command even though the method and its types speak of a
     * bound account; the path, not the method name, picks the command.
     */
    @POST("v5/UserChangeUserName?client_id=%1s&access_token=")
    Observable<UserChangeBindAccResponse> getChangeBindAccCheckCode(@Body UserChangeBindAccRequest request);

    @POST("v5/GetDeveloperAccount?client_id=%1s&access_token=0.notoken")
    Observable<GetDeveloperAccResponse> getDevloperAcc(@Body GetDeveloperAccRequest request);

    /**
     * Sent with the 0.notoken token value, so the path itself carries no user token for this call.
     */
    @POST("v5/ProduceAccessToken?client_id=%1s&access_token=0.notoken")
    Observable<ProduceAccessTokenResponse> produceAccestoken(@Body ProduceAccessTokenRequest request);

    @POST("v5/UnbindThirdAccount?client_id=%1s&access_token=")
    Observable<UnbindThirdAccountResponse> unbindThirdAccount(@Body UnbindThirdAccountRequest request);

    @POST("v5/UserHasThirdAccount?client_id=%1s&access_token=")
    Observable<UserHasThirdAccountResponse> userHasThirdAcc(@Body UserHasThirdAccountRequest request);

    /**
     * Posts to UserChangeUserNameCheck, using the Check variants of the request and response types
     * rather than those of getChangeBindAccCheckCode.
     */
    @POST("v5/UserChangeUserNameCheck?client_id=%1s&access_token=")
    Observable<UserChangeBindAccCheckResponse> verifyChangeBindAccCheckCode(@Body UserChangeBindAccCheckRequest request);

    @POST("v5/EmailOrPhoneVerify?client_id=%1s&access_token=0.notoken")
    Observable<EmailOrPhoneVerifyResponse> verifyEmailorPhone(@Body EmailOrPhoneVerifyRequest request);

    /**
     * The request type is spelled VerifyUserPassRequset, and any reference to it must use that
     * spelling.
     */
    @POST("v5/VerifyUserPass?client_id=%1s&access_token=")
    Observable<VerifyUserPassResponse> verifyUserPass(@Body VerifyUserPassRequset request);
}
