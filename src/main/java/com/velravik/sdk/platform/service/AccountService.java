/*
 * Wraps the platform's account endpoints (login, logout, registration and its verification steps,
 * password recovery and change, profile edits and user lookup) as RxJava Observables served from
 * one lazily created instance. Each method builds a fresh PlatformApiRetrofit proxy for
 * AccountServiceInterface, packs its arguments into a request object and calls the matching
 * endpoint. It then passes the response Observable and the request to a PlatformObservableWrapper,
 * whose get() produces the typed result. A few methods add a doOnResponseBackFunc0 callback that
 * changes local state: password and alias changes update UserCache, and the alias also goes to
 * DeviceCache. Logout releases the inherited mCache and DeviceCache and stops DanaPushService.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.AccountServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.user.Location;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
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
import com.velravik.sdk.platform.result.user.CheckForgetPasswordResult;
import com.velravik.sdk.platform.result.user.CheckRegistResult;
import com.velravik.sdk.platform.result.user.CheckRegistV2Result;
import com.velravik.sdk.platform.result.user.CheckVerificationCodeResult;
import com.velravik.sdk.platform.result.user.ForgetPasswordResult;
import com.velravik.sdk.platform.result.user.GetUserInfoResult;
import com.velravik.sdk.platform.result.user.LoginResult;
import com.velravik.sdk.platform.result.user.LogoutResult;
import com.velravik.sdk.platform.result.user.ModifyPasswordResult;
import com.velravik.sdk.platform.result.user.RegistGetVerificationCodeResult;
import com.velravik.sdk.platform.result.user.RegistResult;
import com.velravik.sdk.platform.result.user.SetAccountAliasResult;
import com.velravik.sdk.platform.result.user.SetAccountPortraitResult;
import com.velravik.sdk.platform.result.user.SetAccountSignResult;
import com.velravik.sdk.push.DanaPushService;

import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;

public class AccountService extends ModuleService {
    private static final String TAG = AccountService.class.getSimpleName();

    /**
     * Shared instance, null until the first getService call creates it.
     */
    private static AccountService mAccountService;

    /**
     * Private so that the only way to obtain an instance is through getService.
     */
    private AccountService() {
    }

    /**
     * Checks for null once without the lock so later calls skip synchronization, then again inside
     * the class lock so two threads that both saw null do not each build an instance.
     */
    public static AccountService getService() {
        if (mAccountService == null) {
            synchronized (AccountService.class) {
                if (mAccountService == null) {
                    mAccountService = new AccountService();
                }
            }
        }
        return mAccountService;
    }

    /**
     * Sends the credentials along with channel, push token, app type, location and a locale tag
     * taken from the JVM default locale. The wrapper receives the request as well as the response
     * Observable, and every method in this class passes true as its third argument.
     */
    public Observable<LoginResult> login(final int clientId, final String account, final String accountPassword, AppType type, String channelId, String pushToken, Location location) {
        // A new proxy is built on every call, and each method below repeats these two steps for
        // its own service interface call.
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        Locale locale = Locale.getDefault();
        // Joins language and country with an underscore, so English in the United States gives
        // "en_US"; a locale with no country yields a trailing underscore such as "en_".
        String localeFormat = locale.getLanguage() + "_" + locale.getCountry();
        final UserAuthRequest request = new UserAuthRequest(clientId, account, accountPassword, channelId, pushToken, type, localeFormat, location);
        Observable<UserAuthResponse> responseObservable = service.login(request);

        // The empty braces declare an anonymous subclass, which records the concrete response and
        // result types in its generic superclass where reflection can read them; every method here
        // uses the same pattern.
        PlatformObservableWrapper<UserAuthResponse, LoginResult> wrapper = new PlatformObservableWrapper<UserAuthResponse, LoginResult>(responseObservable, request, true) {
        };
        return wrapper
                .doOnResponseBackFunc0(new PlatformApiFunc0<UserAuthResponse>() {
                    @Override
                    public void doWithResponse(UserAuthResponse userAuthResponse) {
                        UserAuthResponse.Body body = userAuthResponse.body;
                        // Requiring both a zero code and a non-null body keeps the read of
                        // body.user_id from throwing on a failed or body-less reply.
                        if (userAuthResponse.getCode() == 0 && body != null) {
                            String uid = userAuthResponse.body.user_id;
                        }
                    }
                }).get();
    }

    /**
     * Ends the session on the server and clears local session state however the call ends, because
     * the same three cleanup steps run in the response callback and in doOnError.
     */
    public Observable<LogoutResult> logout(final int clientId) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        final UserLogoutRequest request = new UserLogoutRequest(clientId);
        Observable<UserLogoutResponse> responseObservable = service.logout(request);

        PlatformObservableWrapper<UserLogoutResponse, LogoutResult> wrapper = new PlatformObservableWrapper<UserLogoutResponse, LogoutResult>(responseObservable, request, true) {
        };
        return wrapper.doOnResponseBackFunc0(new PlatformApiFunc0<UserLogoutResponse>() {
            @Override
            public void doWithResponse(UserLogoutResponse userLogoutResponse) {
                // The response code is not checked here, so a reply that reports failure still
                // releases the cached session, the device cache and the push service.
                mCache.release();
                DeviceCache.getInstance().release();
                // The Context needed to stop the push service is read from the global Velravik
                // builder.
                DanaPushService.stopService(Velravik.get().getBuilder().getContext());
            }
        }).get().doOnError(new Action1<Throwable>() {
            // doOnError is chained onto the Observable returned by get(), so it runs for any error
            // that stream emits, network failures included, and repeats the cleanup before the
            // error reaches the subscriber.
            @Override
            public void call(Throwable throwable) {
                // Same order as the response path: inherited cache first, then device cache, then
                // push service.
                mCache.release();
                DeviceCache.getInstance().release();
                DanaPushService.stopService(Velravik.get().getBuilder().getContext());
            }
        });
    }

    /**
     * Plain pass-through: the registration result goes back to the caller and nothing local is
     * cached.
     */
    public Observable<RegistResult> regist(int clientId, String account, String accountPassword, UserType type, String appBundle, String channelKey) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        UserRegRequest request = new UserRegRequest(clientId, account, accountPassword, type, appBundle, channelKey);
        Observable<UserRegResponse> responseObservable = service.register(request);
        PlatformObservableWrapper<UserRegResponse, RegistResult> wrapper = new PlatformObservableWrapper<UserRegResponse, RegistResult>(responseObservable, request, true) {
        };
        // Calling get() with no callback attached leaves all response handling to the wrapper.
        return wrapper.get();
    }

    /**
     * Requests a verification code for registration. phoneNumber comes last here but is the second
     * constructor argument of UserRegV2Request, so reordering parameters on either side must keep
     * that mapping.
     */
    public Observable<RegistGetVerificationCodeResult> registGetVerificationCode(int clientId, String account, UserType type, String channelKey, String phoneNumber) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        UserRegV2Request request = new UserRegV2Request(clientId, phoneNumber, account, type, channelKey);
        Observable<UserRegV2Response> responseObservable = service.registerGetVerificationCode(request);
        PlatformObservableWrapper<UserRegV2Response, RegistGetVerificationCodeResult> wrapper = new PlatformObservableWrapper<UserRegV2Response, RegistGetVerificationCodeResult>(responseObservable, request, true) {
        };
        return wrapper.get();
    }

    /**
     * Confirms a registration with its verification code; the four arguments reach
     * UserRegCheckRequest in the same order.
     */
    public Observable<CheckRegistResult> checkRegist(int clientId, String accountName, String accountPassword, String verificationCode) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        UserRegCheckRequest request = new UserRegCheckRequest(clientId, accountName, accountPassword, verificationCode);
        Observable<UserRegCheckResponse> responseObservable = service.checkRegister(request);
        PlatformObservableWrapper<UserRegCheckResponse, CheckRegistResult> wrapper = new PlatformObservableWrapper<UserRegCheckResponse, CheckRegistResult>(responseObservable, request, true) {
        };
        return wrapper.get();
    }

    /**
     * Same check as checkRegist plus a phone number, which again moves to the second position in
     * UserRegCheckV2Request.
     */
    public Observable<CheckRegistV2Result> checkRegistV2(int clientId, String accountName, String accountPassword, String verificationCode, String phoneNumber) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        UserRegCheckV2Request request = new UserRegCheckV2Request(clientId, phoneNumber, accountName, accountPassword, verificationCode);
        Observable<UserRegCheckV2Response> responseObservable = service.checkRegisterV2(request);
        PlatformObservableWrapper<UserRegCheckV2Response, CheckRegistV2Result> wrapper = new PlatformObservableWrapper<UserRegCheckV2Response, CheckRegistV2Result>(responseObservable, request, true) {
        };
        return wrapper.get();
    }

    public Observable<CheckVerificationCodeResult> checkVerificationCode(int clientId, String account, String accountPassword, VerifyType type, String code) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        // The password goes before the account in VerifyUserNameRequest, and the VerifyType is
        // reduced to its getType() value; a null type throws NullPointerException here, before any
        // call is made.
        VerifyUserNameRequest request = new VerifyUserNameRequest(clientId, accountPassword, account, code, type.getType());
        Observable<VerifyUserNameResponse> responseObservable = service.checkVerificationCode(request);
        PlatformObservableWrapper<VerifyUserNameResponse, CheckVerificationCodeResult> wrapper = new PlatformObservableWrapper<VerifyUserNameResponse, CheckVerificationCodeResult>(responseObservable, request, true) {
        };
        return wrapper.get();
    }

    /**
     * Starts password recovery for accountName; unlike modifyPassword, no cached user data is
     * touched.
     */
    public Observable<ForgetPasswordResult> forgetPassword(int clientId, String accountName, String accountPassword) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        UserForgetPwdRequest request = new UserForgetPwdRequest(clientId, accountName, accountPassword);
        Observable<UserForgetPwdResponse> responseObservable = service.forgetPassword(request);
        PlatformObservableWrapper<UserForgetPwdResponse, ForgetPasswordResult> wrapper = new PlatformObservableWrapper<UserForgetPwdResponse, ForgetPasswordResult>(responseObservable, request, true) {
        };
        return wrapper.get();
    }

    public Observable<CheckForgetPasswordResult> checkForgetPassword(int clientId, String accountName, String accountPassword, String channelKey, String verificationCode) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        // channelKey precedes accountPassword in this constructor, the reverse of the method's own
        // parameter order.
        UserForgetPwdCheckRequest request = new UserForgetPwdCheckRequest(clientId, accountName, channelKey, accountPassword, verificationCode);
        Observable<UserForgetPwdCheckResponse> responseObservable = service.checkForgetPassword(request);
        PlatformObservableWrapper<UserForgetPwdCheckResponse, CheckForgetPasswordResult> wrapper = new PlatformObservableWrapper<UserForgetPwdCheckResponse, CheckForgetPasswordResult>(responseObservable, request, true) {
        };
        return wrapper.get();
    }

    /**
     * Changes the password on the server and, when the reply code is 0, writes newPwd into the
     * cached User so the cache matches the server. newPwd is final because the anonymous callback
     * captures it.
     */
    public Observable<ModifyPasswordResult> modifyPassword(final int clientId, final String newPwd) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        UserEditRequest request = new UserEditRequest(clientId, newPwd);
        Observable<UserEditResponse> responseObservable = service.modifyPassword(request);
        PlatformObservableWrapper<UserEditResponse, ModifyPasswordResult> wrapper = new PlatformObservableWrapper<UserEditResponse, ModifyPasswordResult>(responseObservable, request, true) {
        };
        return wrapper.doOnResponseBackFunc0(new PlatformApiFunc0<UserEditResponse>() {
            @Override
            public void doWithResponse(UserEditResponse userEditResponse) {
                // A non-zero code leaves the cache as it was, so a rejected change never alters
                // the locally stored password.
                if (userEditResponse.getCode() == 0) {
                    // Reads the cached user, sets the field, then hands the object back through
                    // updateUser so the cache records the change.
                    User user = UserCache.getCache().getUser();
                    user.setPassword(newPwd);
                    UserCache.getCache().updateUser(user);
                }
            }
        }).get();
    }

    /**
     * Renames the account; on a code-0 reply the new alias goes into UserCache and, keyed by
     * account name, into DeviceCache.
     */
    public Observable<SetAccountAliasResult> setAccountAlias(final int clientId, final String newNickname) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        UserSetLikeNameRequest request = new UserSetLikeNameRequest(clientId, newNickname);
        Observable<UserSetLikeNameResponse> responseObservable = service.setAccountAlias(request);
        PlatformObservableWrapper<UserSetLikeNameResponse, SetAccountAliasResult>
                wrapper = new PlatformObservableWrapper<UserSetLikeNameResponse, SetAccountAliasResult>(responseObservable, request, true) {
        };
        return wrapper.doOnResponseBackFunc0(new PlatformApiFunc0<UserSetLikeNameResponse>() {
            @Override
            public void doWithResponse(UserSetLikeNameResponse userSetLikeNameResponse) {
                if (userSetLikeNameResponse.getCode() == 0) {
                    User user = UserCache.getCache().getUser();
                    user.setAlias(newNickname);
                    UserCache.getCache().updateUser(user);
                    // Runs after the user cache update and reads the alias back from the same User
                    // object, so both caches end up holding the value just sent.
                    DeviceCache.getInstance().updateDeviceAccountAlias(user.getAccountName(), user.getAlias());
                }
            }
        }).get();
    }

    /**
     * Updates the signature on the server only; no cache is changed here.
     */
    public Observable<SetAccountSignResult> setAccountSign(int clientId, String newSign) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        UserSetSignRequest request = new UserSetSignRequest(clientId, newSign);
        Observable<UserSetSignResponse> responseObservable = service.setAccountSign(request);
        PlatformObservableWrapper<UserSetSignResponse, SetAccountSignResult>
                wrapper = new PlatformObservableWrapper<UserSetSignResponse, SetAccountSignResult>(responseObservable, request, true) {
        };
        return wrapper.get();
    }

    public Observable<SetAccountPortraitResult> setAccountPortrait(final int clientId, final String portraitBase64) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        // The portrait string is passed straight into UserSetPhotoRequest with no checks or
        // decoding in this method.
        UserSetPhotoRequest request = new UserSetPhotoRequest(clientId, portraitBase64);
        Observable<UserSetPhotoResponse> responseObservable = service.setAccountPortrait(request);
        PlatformObservableWrapper<UserSetPhotoResponse, SetAccountPortraitResult>
                wrapper = new PlatformObservableWrapper<UserSetPhotoResponse, SetAccountPortraitResult>(responseObservable, request, true) {
        };
        return wrapper.doOnResponseBackFunc0(new PlatformApiFunc0<UserSetPhotoResponse>() {
            @Override
            public void doWithResponse(UserSetPhotoResponse userSetPhotoResponse) {
            }
        }).get();
    }

    /**
     * Fetches profile data for accountName; the result is returned to the caller without being
     * written to any cache.
     */
    public Observable<GetUserInfoResult> getUserInfo(final int clientId, String accountName) {
        PlatformApiRetrofit<AccountServiceInterface> retrofit = new PlatformApiRetrofit<>(AccountServiceInterface.class);
        AccountServiceInterface service = retrofit.getRxCallService();
        UserInfoRequest request = new UserInfoRequest(clientId, accountName);
        Observable<UserInfoResponse> responseObservable = service.getUserInfo(request);
        PlatformObservableWrapper<UserInfoResponse, GetUserInfoResult>
                wrapper = new PlatformObservableWrapper<UserInfoResponse, GetUserInfoResult>(responseObservable, request, true) {
        };
        return wrapper.get();
    }
}
