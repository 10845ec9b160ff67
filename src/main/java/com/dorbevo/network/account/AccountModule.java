/*
 * Declares the account endpoints for Retrofit. Each method pairs an HTTP verb and path with either
 * a body taken from a request class's nested Body type or with URL query parameters. Each returns
 * an RxJava 1 Observable of BaseResponse, parameterized with a result entity where the reply
 * carries one. AccountService builds the bodies from plain arguments and calls through. The
 * interface holds no state, so its calls are independent of each other.
 */
package com.dorbevo.network.account;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.LoginResult;
import com.dorbevo.network.base.bean.entity.RefreshTokenResult;
import com.dorbevo.network.base.bean.entity.RegisterResult;
import com.dorbevo.network.base.bean.entity.TokenTimeResult;
import com.dorbevo.network.base.bean.entity.UidResult;
import com.dorbevo.network.base.bean.entity.UserInfoResult;
import com.dorbevo.network.base.bean.request.AutoLoginRequest;
import com.dorbevo.network.base.bean.request.LoginRequest;
import com.dorbevo.network.base.bean.request.RegisterRequest;
import com.dorbevo.network.base.bean.request.RegisterSendRequest;
import com.dorbevo.network.base.bean.request.RegisterVerifyRequest;
import com.dorbevo.network.base.bean.request.ReportUserRequest;
import com.dorbevo.network.base.bean.request.ResetPsdRequest;
import com.dorbevo.network.base.bean.request.UpdateNicknameRequest;
import com.dorbevo.network.base.bean.request.UpdatePasswordRequest;
import com.dorbevo.network.base.bean.request.UpdateUserPhotoRequest;
import com.dorbevo.network.base.bean.request.UpdateUserRequest;
import com.dorbevo.network.base.bean.request.UserAddRequest;
import com.dorbevo.network.base.bean.request.UserDelRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoint set for account calls. Relative paths resolve against the base URL of the
 * Retrofit instance that DorbevoServiceManager.createV1 builds for this interface.
 */
public interface AccountModule {

    /**
     * The register/ paths cover sending a code, checking it and creating the account; nothing here
     * ties the three calls together or enforces their order.
     */
    @POST("register/send")
    Observable<BaseResponse> sendRegisterVerifyCode(@Body RegisterSendRequest.Body body);

    @POST("register/verify")
    Observable<BaseResponse> checkRegisterVerifyCode(@Body RegisterVerifyRequest.Body body);

    @POST("register/register")
    Observable<BaseResponse<RegisterResult>> register(@Body RegisterRequest.Body body);

    /**
     * Declared with a raw Observable, so the emitted item has no compile-time type; AccountService
     * returns it under the Observable<BaseResponse> type through an unchecked conversion.
     */
    @POST("user/del")
    Observable deleteUser(@Body UserDelRequest.Body body);

    @POST("login/login")
    Observable<BaseResponse<LoginResult>> login(@Body LoginRequest.Body body);

    /**
     * Takes uid and refresh token in a POST body, unlike the GET user/refresh overload below,
     * which sends them as query parameters.
     */
    @POST("login/auto")
    Observable<BaseResponse> autoLogin(@Body AutoLoginRequest.Body body);

    @POST("login/send")
    Observable<BaseResponse> sendForgetVerifyCode(@Body RegisterSendRequest.Body body);

    @POST("login/verify")
    Observable<BaseResponse> checkForgetVerifyCode(@Body RegisterVerifyRequest.Body body);

    @POST("login/reset")
    Observable<BaseResponse> resetPasswordByCode(@Body ResetPsdRequest.Body body);

    @POST("login/logout")
    Observable<BaseResponse> logout();

    @GET("user/read")
    Observable<BaseResponse<UserInfoResult>> getUserInfo();

    /**
     * Four methods post to this same user/update path and differ only in their body class, so each
     * request carries just the fields its body serializes.
     */
    @POST("user/update")
    Observable<BaseResponse> updateNickName(@Body UpdateNicknameRequest.Body body);

    @POST("user/update")
    Observable<BaseResponse> updateUserPhoto(@Body UpdateUserPhotoRequest.Body body);

    @POST("user/update")
    Observable<BaseResponse> updatePassword(@Body UpdatePasswordRequest.Body body);

    @POST("user/update")
    Observable<BaseResponse> updateUserInfo(@Body UpdateUserRequest.Body body);

    @POST("user/put")
    Observable<BaseResponse> reportUserInfo(@Body ReportUserRequest.Body body);

    @GET("user/t-time")
    Observable<BaseResponse<TokenTimeResult>> queryTokenTime();

    /**
     * Overloaded: this form posts to login/refresh with nothing attached, while the two-argument
     * form issues a GET to user/refresh.
     */
    @POST("login/refresh")
    Observable<BaseResponse<RefreshTokenResult>> refreshToken();

    @GET("user/refresh")
    Observable<BaseResponse<RefreshTokenResult>> refreshToken(@Query("uid") String uid, @Query("refresh_token") String refreshToken);

    @GET("user/tuya")
    Observable<BaseResponse<UidResult>> getUidByAccount(@Query("account") String account);

    @POST("user/add")
    Observable<BaseResponse<LoginResult>> addUser(@Body UserAddRequest.Body body);

    /**
     * The path is an absolute URL, so Retrofit sends this request to that host instead of
     * resolving it against the instance's base URL.
     */
    @POST("http://203.0.113.76/mixphp/apps/api/public/index.php/api/login/auto")
    Observable<BaseResponse<Void>> testData();
}
