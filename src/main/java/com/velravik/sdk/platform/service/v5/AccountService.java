/*
 * Exposes the platform's v5 account operations as RxJava Observables through one shared service
 * object: login, logout, token refresh, registration, password recovery, device records and locks,
 * profile edits, third-party account binding, user agreements and QR codes. Each request method
 * follows the same path. It builds a Retrofit-backed client for AccountServiceInterface or
 * ThirdAccInterface, wraps that client's call and the request object in an anonymous
 * PlatformObservableWrapper, and returns the Observable produced by get(). Methods that change the
 * signed-in session also register a PlatformApiFunc0 through doOnResponseBackFunc0. That callback
 * inspects the raw response and writes to the inherited user cache, the DeviceCache singleton and
 * the device SDK held by Velravik. Saving a session always ends in saveAccount, while logout
 * clears both caches and stops the push service on both the response path and the error path.
 */
package com.velravik.sdk.platform.service.v5;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.api.v5.ThirdAccInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EditDeviceRecordNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneVerifyRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeveloperAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.PlugConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ProduceAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.SetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UnbindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserHasThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.VerifyUserPassRequset;
import com.velravik.sdk.platform.request.v5.userinfo.AcceptUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.userinfo.GetUserNameByQrCodeRequest;
import com.velravik.sdk.platform.request.v5.userinfo.GetUserQrCodeRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserAgreementCheckRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserEditRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfosRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetSignRequest;
import com.velravik.sdk.platform.request.v5.userlogin.RefreshAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.PlugConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UnbindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.VerifyUserPassResponse;
import com.velravik.sdk.platform.response.v5.userinfo.AcceptUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserNameByQrCodeResponse;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserQrCodeResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserAgreementCheckResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfosResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetSignResponse;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.userreg.GetUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;
import com.velravik.sdk.platform.result.v5.thirdlogin.AccountComplaintResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ConnectEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.DeleteDeviceRecordResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EditDeviceRecordNameResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneVerifyResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetAllDeviceRecordResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetDeveloperAccResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetDeviceLockResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.PlugConnectEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.SetDeviceLockResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UnbindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserHasThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.VerifyUserPassResult;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserNameByQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.ModifyPasswordResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountSignResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserAgreementCheckResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfosResult;
import com.velravik.sdk.platform.result.v5.userlogin.RefreshAccessTokenResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.result.v5.userreg.CommonDeviceRecordCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.CommonDeviceRecordResult;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.video.jni.DanaPush;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Extends ModuleService, which supplies the static mCache user cache used throughout; mCache is
 * reachable from the static save methods here because it is static.
 */
public class AccountService extends ModuleService {
    /**
     * Declared volatile so that a thread reading it outside the lock in getService sees either
     * null or a fully constructed instance, never a half-built one.
     */
    private static volatile AccountService mService;

    /**
     * Double-checked lazy creation. The outer null test skips locking once the instance exists.
     * The inner test, run under the class lock, stops two threads that both saw null from each
     * creating their own instance.
     */
    public static AccountService getService() {
        if (mService == null) {
            synchronized (AccountService.class) {
                if (mService == null)
                    mService = new AccountService();
            }
        }
        return mService;
    }

    /**
     * Logs in with a name and password and, when the server accepts, saves the session locally.
     * The returned Observable carries the UserLoginResult, while the caching happens in the
     * response callback below.
     */
    public Observable<UserLoginResult> login(int appId, final String userName, final String userPass, UserType type, String clientId,
                                             String clientType, String clientVersion, final LoginDetect terminal_check, String signature) {
        // A new client is built on every call; no client is kept between requests in this class.
        AccountServiceInterface service = new PlatformApiRetrofit<>(
                AccountServiceInterface.class).getRxCallService();
        // terminal_check is dereferenced here through getValue, so a null LoginDetect fails before
        // any request is sent. The same request object is also handed to the wrapper together with
        // the call.
        UserLoginRequest request = new UserLoginRequest(userName, userPass, type, clientId,
                clientType, clientVersion, terminal_check.getValue(), signature);
        // The trailing empty braces make an anonymous subclass of the wrapper; every request
        // method in this class uses the same form.
        return new PlatformObservableWrapper<UserLoginResponse, UserLoginResult>(service.login(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserLoginResponse>() {
            @Override
            public void doWithResponse(UserLoginResponse response) {
                // The body is read once and null-checked before any of its fields are used,
                // because an error response may arrive without a body.
                UserLoginResponse.Body body = response.body;
                // The session is saved only when the code is 0, the body exists, and either
                // terminal detection was CLOSE or the server's is_terminal equals
                // LoginDetect.OPEN's value. For example, a call with OPEN whose reply carries a
                // different is_terminal value still returns a result, but nothing is cached.
                if (response.getCode() == 0 && body != null &&
                        (terminal_check == LoginDetect.CLOSE || body.is_terminal == LoginDetect.OPEN.getValue())) {
                    // The token, user id and is_perfect come from the response, but the user name
                    // and password cached are the ones the caller typed, so the stored credentials
                    // match what was entered.
                    saveLoginAccountAndInitVelravik(response.body.access_token, response.body.user_id, userName, userPass,response.body.is_perfect);
                }
            }
        }).get();
    }

    /**
     * Shared by login, produceAccessToken, connectEmailOrPhone and connectPlugAcc. It converts the
     * server's integer is_perfect into a boolean (1 gives true; 0, 2 or any other value gives
     * false) and always passes compatOldLogin as true.
     */
    public static void saveLoginAccountAndInitVelravik(final String accessToken, String userId,  String userName, String userPass, int isPerfect) {
        saveAccount(accessToken, userName, userPass, userId, true,isPerfect==1);

    }

    /**
     * Writes the same account to two places in a fixed order. The platform user cache is written
     * first, then the device SDK is given the user id, name and token with AuthType.TOKEN, so both
     * layers authenticate as the same user.
     */
    public static void saveAccount(String access_token, String userName, String userPass, String userId, boolean compatOldLogin, boolean isPerfect) {
        // saveUser receives the raw password as well as the token, and the isPerfect flag already
        // converted to a boolean by the caller.
        mCache.saveUser(access_token, userName, userPass, userId, compatOldLogin,isPerfect);
        //兼容设备sdk, 将用户保存到设备sdk中
        Velravik.get().getDeviceSdk().setUser(userId, userName, access_token, AuthType.TOKEN);
    }

    /**
     * Logs out on the server and tears down local session state. The teardown runs whether the
     * server answers or the call errors, so the app ends up logged out locally in both cases.
     */
    public Observable<UserLogoutResult> logout(int user_id) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(
                AccountServiceInterface.class).getRxCallService();
        UserLogoutRequest request = new UserLogoutRequest(user_id);
        return new PlatformObservableWrapper<UserLogoutResponse, UserLogoutResult>(service.logout(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserLogoutResponse>() {
            @Override
            public void doWithResponse(UserLogoutResponse response) {
                // No response code is checked here, so even a non-zero code clears the user cache,
                // releases the device cache and stops the push service.
                mCache.release();
                DeviceCache.getInstance().release();
                // The push service is stopped with the Context held by Velravik's builder, so
                // Velravik must already be set up when logout is called.
                DanaPushService.stopService(Velravik.get().getBuilder().getContext());
            }
        }).get().doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Same order as the success path: user cache first, then device cache, then the
                // push service.
                mCache.release();
                DeviceCache.getInstance().release();
                DanaPushService.stopService(Velravik.get().getBuilder().getContext());
            }
        });
    }

    /**
     * Asks the server for a fresh access token for the given user. On success only the cached
     * token changes; every other cached user field is left as it was.
     */
    public Observable<RefreshAccessTokenResult> refreshAccessToken(int user_id) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(
                AccountServiceInterface.class).getRxCallService();
        RefreshAccessTokenRequest request = new RefreshAccessTokenRequest(user_id);
        return new PlatformObservableWrapper<RefreshAccessTokenResponse, RefreshAccessTokenResult>(
                service.refreshAccessToken(request),
                request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<RefreshAccessTokenResponse>() {
            @Override
            public void doWithResponse(RefreshAccessTokenResponse response) {
                // Any non-zero code leaves the cached token untouched, so the old token stays in
                // use.
                if (response.getCode() == 0) {
                    // Reads the cached user, swaps in the new token and writes the whole user back
                    // through updateUser.
                    User user = mCache.getUser();
                    user.setToken(response.body.access_token);
                    mCache.updateUser(user);
                }
            }
        })
                .get();
    }

    /**
     * Registers an account with the given credential type and verification code. No callback is
     * attached, so nothing is cached and no session is started by this call.
     */
    public Observable<UserRegResult> register(int appId, String account, UserType type, String password, String verifyCode) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        UserRegRequest request = new UserRegRequest(appId, account, type, password, verifyCode);
        return new PlatformObservableWrapper<UserRegResponse, UserRegResult>(service.register(request), request, true) {
        }.get();
    }

    /**
     * Checks a verification code for a user name. The VerifyType enum is reduced to its getType
     * value for the request.
     */
    public Observable<VerifyUserNameResult> checkVerifyCode(int appId, String user_name, String password, String verify_code, VerifyType type) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        // The request constructor takes the password before the user name, the reverse of this
        // method's parameter order.
        VerifyUserNameRequest request = new VerifyUserNameRequest(appId, password, user_name, verify_code, type.getType());
        return new PlatformObservableWrapper<VerifyUserNameResponse, VerifyUserNameResult>(service.checkVerifyCode(request), request, true) {
        }.get();
    }

    /**
     * Runs the registration check with device details attached. Nothing is cached from the result.
     */
    public Observable<UserRegCheckResult> checkUserRegister(int appId, String user_name, String verify_code, String password, String device_id, String device_name, String extra_info, boolean is_mobile_phone) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        // The constructor order differs from this method's: password comes before user_name, and
        // is_mobile_phone comes before extra_info. Keep this mapping when adding parameters.
        UserRegCheckRequest request = new UserRegCheckRequest(appId,  password, user_name, verify_code, device_id, device_name, is_mobile_phone, extra_info);
        return new PlatformObservableWrapper<UserRegCheckResponse, UserRegCheckResult>(service.checkUserReg(request), request, true) {
        }.get();
    }

    /**
     * Sends a password reset for the user name. No cached credentials are updated, even on
     * success.
     */
    public Observable<UserForgetPwdResult> forgetPassword(int appId, String user_name, String new_pass) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        UserForgetPwdRequest request = new UserForgetPwdRequest(appId, user_name, new_pass);
        return new PlatformObservableWrapper<UserForgetPwdResponse, UserForgetPwdResult>(service.forgetPassword(request), request, true) {
        }.get();
    }

    /**
     * Confirms a password reset using both a verify code and a check code.
     */
    public Observable<UserForgetPwdCheckResult> checkForgetPassword(int appId, String user_name, String new_password, String verify_code, String check_code) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        // check_code is passed before verify_code here, the reverse of the method's parameter
        // order.
        UserForgetPwdCheckRequest request = new UserForgetPwdCheckRequest(appId, user_name, new_password, check_code, verify_code);
        return new PlatformObservableWrapper<UserForgetPwdCheckResponse, UserForgetPwdCheckResult>(service.checkForgetPassword(request), request, true) {
        }.get();
    }

    /**
     * Asks the server to send a message to a common device record for the given user type, name
     * and device id.
     */
    public Observable<CommonDeviceRecordResult> sendMsgToCommonDevice(int appId, UserType user_type, String user_name, String device_id) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        CommonDeviceRecordRequest request = new CommonDeviceRecordRequest(appId, user_type, user_name, device_id);
        return new PlatformObservableWrapper<CommonDeviceRecordResponse, CommonDeviceRecordResult>(service.sendMsgToCommonDevice(request), request, true) {
        }.get();
    }

    /**
     * Checks the captcha for a common device; device_role is passed through unchanged.
     */
    public Observable<CommonDeviceRecordCheckResult> checkCommonDevice(int appId, String user_name, String device_id, String captcha, String device_role) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        CommonDeviceRecordCheckRequest request = new CommonDeviceRecordCheckRequest(appId, user_name, device_id, captcha, device_role);
        return new PlatformObservableWrapper<CommonDeviceRecordCheckResponse, CommonDeviceRecordCheckResult>(service.checkCommonDevice(request), request, true) {
        }.get();
    }

    /**
     * Deletes one device record by its id; there is no local cache to update.
     */
    public Observable<DeleteDeviceRecordResult> deleteDeviceRecord(String record_id) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        DeleteDeviceRecordRequest request = new DeleteDeviceRecordRequest(record_id);
        return new PlatformObservableWrapper<DeleteDeviceRecordResponse, DeleteDeviceRecordResult>(service.deleteDeviceRecord(request), request, true) {
        }.get();
    }

    /**
     * Renames one device record; the new name goes only to the server.
     */
    public Observable<EditDeviceRecordNameResult> editDeviceRecordName(String record_id, String record_name) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        EditDeviceRecordNameRequest request = new EditDeviceRecordNameRequest(record_id, record_name);
        return new PlatformObservableWrapper<EditDeviceRecordNameResponse, EditDeviceRecordNameResult>(service.editDeviceRecordName(request), request, true) {
        }.get();
    }

    /**
     * Reads the device lock state; the request carries no arguments of its own.
     */
    public Observable<GetDeviceLockResult> getDeviceLock() {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        GetDeviceLockRequest request = new GetDeviceLockRequest();
        return new PlatformObservableWrapper<GetDeviceLockResponse, GetDeviceLockResult>(service.getDeviceLock(request), request, true) {
        }.get();
    }

    /**
     * Turns the device lock on or off with a single boolean.
     */
    public Observable<SetDeviceLockResult> setDeviceLock(boolean is_enable) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        SetDeviceLockRequest request = new SetDeviceLockRequest(is_enable);
        return new PlatformObservableWrapper<SetDeviceLockResponse, SetDeviceLockResult>(service.setDeviceLock(request), request, true) {
        }.get();
    }

    /**
     * Looks up one user's info. The caller's id is an int, while the queried id is a String.
     */
    public Observable<UserInfoResult> getUserInfo(int user_id, String queried_id) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        UserInfoRequest request = new UserInfoRequest(user_id, queried_id);
        return new PlatformObservableWrapper<UserInfoResponse, UserInfoResult>(service.getUserInfo(request), request, true) {
        }.get();
    }

    /**
     * Looks up several users by name.
     */
    public Observable<UserInfosResult> getUserInfos(int user_id, List<String> user_names) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        // The third request field is always null from this method, so only the id and the name
        // list vary.
        UserInfosRequest request = new UserInfosRequest(user_id, user_names,null);
        return new PlatformObservableWrapper<UserInfosResponse, UserInfosResult>(service.getUserInfos(request), request, true) {
        }.get();
    }

    /**
     * Changes the password on the server and, on code 0, stores the new password in the cached
     * user so later cached logins use it.
     */
    public Observable<ModifyPasswordResult> modifyPassword(final int user_id, final String new_pass) {
        // Both parameters are final because the callback below reads new_pass after the call
        // returns.
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        UserEditRequest request = new UserEditRequest(user_id, new_pass);
        return new PlatformObservableWrapper<UserEditResponse, ModifyPasswordResult>(service.modifyPassword(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserEditResponse>() {
            @Override
            public void doWithResponse(UserEditResponse response) {
                if (response.getCode() == 0) {
                    // This method reaches the cache through UserCache.getCache() rather than the
                    // inherited mCache used in refreshAccessToken; getUser, setPassword and
                    // updateUser follow the same read, modify, write pattern.
                    User user = UserCache.getCache().getUser();
                    user.setPassword(new_pass);
                    UserCache.getCache().updateUser(user);
                }
            }
        }).get();
    }

    /**
     * Sets the account's display alias on the server and, on success, copies it into both local
     * caches.
     */
    public Observable<SetAccountAliasResult> setAccountAlias(final int user_id, final String like_name) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        UserSetLikeNameRequest request = new UserSetLikeNameRequest(user_id, like_name);
        return new PlatformObservableWrapper<UserSetLikeNameResponse, SetAccountAliasResult>(service.setAccountAlias(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserSetLikeNameResponse>() {
            @Override
            public void doWithResponse(UserSetLikeNameResponse response) {
                if (response.getCode() == 0) {
                    User user = UserCache.getCache().getUser();
                    user.setAlias(like_name);
                    UserCache.getCache().updateUser(user);
                    // The alias is also pushed into DeviceCache, keyed by the cached account name,
                    // so device entries tied to this account show the new alias. This line uses
                    // the alias just stored on the user object.
                    DeviceCache.getInstance().updateDeviceAccountAlias(user.getAccountName(), user.getAlias());
                }
            }
        }).get();
    }

    /**
     * Sets the account signature. The result is only returned, with no cache update.
     */
    public Observable<SetAccountSignResult> setAccountSign(int user_id, String sign) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        UserSetSignRequest request = new UserSetSignRequest(user_id, sign);
        return new PlatformObservableWrapper<UserSetSignResponse, SetAccountSignResult>(service.setAccountSign(request), request, true) {
        }.get();
    }

    /**
     * Uploads a portrait that the caller supplies as a Base64 string. It is sent unchanged and
     * nothing is cached locally.
     */
    public Observable<SetAccountPortraitResult> setAccountPortrait(int user_id, String base64) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        UserSetPhotoRequest request = new UserSetPhotoRequest(user_id, base64);
        return new PlatformObservableWrapper<UserSetPhotoResponse, SetAccountPortraitResult>(service.setAccountPortrait(request), request, true) {
        }.get();
    }

    /**
     * First method to use the ThirdAccInterface client; the rest of the third-party account calls
     * use it too. It fetches the developer account for an app and account type.
     */
    public Observable<GetDeveloperAccResult> getDeveloperAcc(int appId, AccountType accountType) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        GetDeveloperAccRequest request = new GetDeveloperAccRequest(appId, accountType);
        return new PlatformObservableWrapper<GetDeveloperAccResponse, GetDeveloperAccResult>(service.getDevloperAcc(request), request, true) {
        }.get();
    }

    /**
     * Logs in through a third-party account identified by openid and, when accepted, saves the
     * session. Unlike login, the terminal check here is a plain int rather than a LoginDetect.
     */
    public Observable<ProduceAccessTokenResult> produceAccessToken(int appId, AccountType accountType, String openid, int check_value, final int terminal_check, String nickname, String release_code, String mobile_device_id) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        ProduceAccessTokenRequest request = new ProduceAccessTokenRequest(appId, accountType, openid, check_value, terminal_check, nickname, release_code, mobile_device_id);
        return new PlatformObservableWrapper<ProduceAccessTokenResponse, ProduceAccessTokenResult>(service.produceAccestoken(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<ProduceAccessTokenResponse>() {
            @Override
            public void doWithResponse(ProduceAccessTokenResponse response) {
                if (response.getCode() == 0) {
                    // A terminal_check of 0 saves on any successful body. Any other value saves
                    // only when the server reports is_terminal equal to 1. Example: terminal_check
                    // 1 with is_terminal 0 returns the result but caches nothing.
                    if (response.body != null && (terminal_check == 0 || response.body.is_terminal == 1)) {
                        Log.e("produceAccessToken", "produceAccessTokenResponse.body.user_name :" + response.body.user_name);
                        // The password is cached as an empty string, because this path has no
                        // password; the user name comes from the response.
                        saveLoginAccountAndInitVelravik(response.body.access_token, response.body.user_id, response.body.user_name, "", response.body.is_perfect);
                    }
                }
            }
        }).get();

    }

    /**
     * Binds an email or phone to a user, selected by valid_type, using a captcha. No local cache
     * changes.
     */
    public Observable<BindEmailOrPhoneResult> bindEmailOrPhone(int user_id, int valid_type, String valid_value, String captcha) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        BindEmailOrPhoneRequest request = new BindEmailOrPhoneRequest(user_id, valid_type, valid_value, captcha);
        return new PlatformObservableWrapper<BindEmailOrPhoneResponse, BindEmailOrPhoneResult>(service.bindEmailorPhone(request), request, true) {
        }.get();

    }

    /**
     * Signs in by linking an email or phone. user_pass is final because the callback caches it
     * together with the server's token.
     */
    public Observable<ConnectEmailOrPhoneResult> connectEmailOrPhone(int valid_type, final String valid_value, final String user_pass, String captcha) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        ConnectEmailOrPhoneRequest request = new ConnectEmailOrPhoneRequest(valid_type, valid_value, user_pass, captcha);
        return new PlatformObservableWrapper<ConnectEmailOrPhoneResponse, ConnectEmailOrPhoneResult>(service.connectEmailorPhone(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<ConnectEmailOrPhoneResponse>() {
            @Override
            public void doWithResponse(ConnectEmailOrPhoneResponse response) {
                Log.e("produceAccessToken", "produceAccessTokenResponse.body.user_name :");
                // On success the session is saved from the response body with the password given
                // by the caller, replacing any account already cached.
                if (response.getCode() == 0 && response.body != null) {
                    saveLoginAccountAndInitVelravik(response.body.access_token, response.body.user_id, response.body.user_name, user_pass, response.body.is_perfect);
                }
            }
        }).get();

    }

    /**
     * Asks the server to verify the given user name for the user id; the result is only returned.
     */
    public Observable<EmailOrPhoneVerifyResult> verifyEmailOrPhone(int user_id, String user_name) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        EmailOrPhoneVerifyRequest request = new EmailOrPhoneVerifyRequest(user_id, user_name);
        return new PlatformObservableWrapper<EmailOrPhoneVerifyResponse, EmailOrPhoneVerifyResult>(service.verifyEmailorPhone(request), request, true) {
        }.get();

    }

    /**
     * Checks a captcha for an email or phone. The attached callback only writes a log line and
     * changes no cached state.
     */
    public Observable<EmailOrPhoneCheckResult> checkEmailOrPhone(int valid_type, String valid_value, String captcha) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        EmailOrPhoneCheckRequest request = new EmailOrPhoneCheckRequest(valid_type, valid_value, captcha);
        return new PlatformObservableWrapper<EmailOrPhoneCheckResponse, EmailOrPhoneCheckResult>(service.checkEmailorPhone(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<EmailOrPhoneCheckResponse>() {
            @Override
            public void doWithResponse(EmailOrPhoneCheckResponse response) {
                Log.e("produceAccessToken", "produceAccessTokenResponse.body.user_name :");
            }
        }).get();

    }
    /**
     * Registers this terminal with the push layer, using the app type and API type held by the
     * DanaPermission singleton, and then starts the push service with Velravik's context.
     */
    private void initVelravik(){
        Log.e("AutoPayHelper", "initVelravik");
        DanaPermission permission = DanaPermission.getInstance();
        DanaPush.registerTerminal(permission.getAppType(), permission.getApiType());
        DanaPushService.startService(Velravik.get().getBuilder().getContext());
    }

    /**
     * Attaches a third-party account (type, openid and check value) to an existing user. No
     * session or cache change follows.
     */
    public Observable<BindThirdAccountResult> bindThirdAccount(final int user_id, AccountType accountType, String openid, int check_value) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        BindThirdAccountRequest request = new BindThirdAccountRequest(user_id, accountType, openid, check_value);
        return new PlatformObservableWrapper<BindThirdAccountResponse, BindThirdAccountResult>(service.bindThirdAccount(request), request, true) {
        }.get();
    }

    /**
     * Detaches the third-party account of the given type from the user.
     */
    public Observable<UnbindThirdAccountResult> unbindThirdAccount(int user_id, AccountType accountType) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        UnbindThirdAccountRequest request = new UnbindThirdAccountRequest(user_id, accountType);
        return new PlatformObservableWrapper<UnbindThirdAccountResponse, UnbindThirdAccountResult>(service.unbindThirdAccount(request), request, true) {
        }.get();
    }

    /**
     * Asks which of the listed app ids have a third-party account linked to this user.
     */
    public Observable<UserHasThirdAccountResult> userHasThirdAccount(int user_id, List<Integer> appId) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        UserHasThirdAccountRequest request = new UserHasThirdAccountRequest(user_id, appId);
        return new PlatformObservableWrapper<UserHasThirdAccountResponse, UserHasThirdAccountResult>(service.userHasThirdAcc(request), request, true) {
        }.get();
    }

    /**
     * Lists all device records. It takes no arguments and uses the AccountServiceInterface client,
     * not ThirdAccInterface.
     */
    public Observable<GetAllDeviceRecordResult> getAllDeviceRecord() {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        GetAllDeviceRecordRequest request = new GetAllDeviceRecordRequest();
        return new PlatformObservableWrapper<GetAllDeviceRecordResponse, GetAllDeviceRecordResult>(service.getAllDeviceRecord(request), request, true) {
        }.get();
    }

    /**
     * Requests a check code for changing the bound account. Unlike the verify call below, it also
     * sends an app id and a user name.
     */
    public Observable<UserChangeBindAccResult> getChangeBindAccCheckCode(int valid_type, int appId, String user_name, String verify_type) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        UserChangeBindAccRequest request = new UserChangeBindAccRequest(valid_type, appId, user_name, verify_type);
        return new PlatformObservableWrapper<UserChangeBindAccResponse, UserChangeBindAccResult>(service.getChangeBindAccCheckCode(request), request, true) {
        }.get();
    }

    /**
     * Verifies the change-bind check code with only valid_type and verify_type; it carries no user
     * or app id.
     */
    public Observable<UserChangeBindAccCheckResult> verifyChangeBindAccCheckCode(int valid_type, String verify_type) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        UserChangeBindAccCheckRequest request = new UserChangeBindAccCheckRequest(valid_type, verify_type);
        return new PlatformObservableWrapper<UserChangeBindAccCheckResponse, UserChangeBindAccCheckResult>(service.verifyChangeBindAccCheckCode(request), request, true) {
        }.get();
    }


    /**
     * Checks a password against the server for the user. The cached password is not read or
     * changed.
     */
    public Observable<VerifyUserPassResult> verifyUserPass(int user_id, String user_pass) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        VerifyUserPassRequset requset = new VerifyUserPassRequset(user_id, user_pass);
        return new PlatformObservableWrapper<VerifyUserPassResponse, VerifyUserPassResult>(service.verifyUserPass(requset), requset, true) {
        }.get();
    }

    /**
     * Files an account complaint. All eight fields, including the second password and release
     * code, are passed through to the request unchanged.
     */
    public Observable<AccountComplaintResult> accComplaint(int user_id, String valid_value, String appeal_reason, String reg_date, int app_id, String app_user_name, String user_pass2, String release_code) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        AccountComplaintRequest requset = new AccountComplaintRequest(user_id, valid_value, appeal_reason, reg_date, app_id, app_user_name, user_pass2, release_code);
        return new PlatformObservableWrapper<AccountComplaintResponse, AccountComplaintResult>(service.accComplaint(requset), requset, true) {
        }.get();
    }

    /**
     * Links a plug-in account by email or phone and, on success, saves the returned session.
     * user_id and user_pass are final so the callback can read them.
     */
    public Observable<PlugConnectEmailOrPhoneResult> connectPlugAcc(int valid_type, final int user_id, String app_user_name2, String valid_value,
                                                                    final String user_pass, String user_pass2, String mobile_device_id) {
        ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
        PlugConnectEmailOrPhoneRequest requset = new PlugConnectEmailOrPhoneRequest(valid_type,  user_id, app_user_name2, valid_value, user_pass, user_pass2, mobile_device_id);
        return new PlatformObservableWrapper<PlugConnectEmailOrPhoneResponse, PlugConnectEmailOrPhoneResult>(service.connectPlugEmialOrPhone(requset), requset, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<PlugConnectEmailOrPhoneResponse>() {
            @Override
            public void doWithResponse(PlugConnectEmailOrPhoneResponse response) {
                // The whole response is written to the log through toString before any check is
                // made.
                Log.e("connectPlugAcc",response.toString());
                if (response.getCode() == 0 && response.body != null) {
                    // The first password, user_pass, is the one cached; user_pass2 is only sent in
                    // the request.
                    saveLoginAccountAndInitVelravik(response.body.access_token, response.body.user_id, response.body.user_name, user_pass, response.body.is_perfect);
                }

            }
        }).get();

    }

    /**
     * Fetches the agreement text of a given type for an app; this call sends no user id.
     */
    public Observable<GetUserAgreementResult> getUserAgreement(int app_id, String agreement_type) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        GetUserAgreementRequest request = new GetUserAgreementRequest(app_id, agreement_type);
        return new PlatformObservableWrapper<GetUserAgreementResponse, GetUserAgreementResult>(service.getUserAgreement(request), request, true) {
        }.get();
    }

    /**
     * Asks whether the user has accepted the agreement of the given type.
     */
    public Observable<UserAgreementCheckResult> userAgreementCheck(int user_id, String agreement_type) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        UserAgreementCheckRequest request = new UserAgreementCheckRequest(user_id, agreement_type);
        return new PlatformObservableWrapper<UserAgreementCheckResponse, UserAgreementCheckResult>(service.userAgreementCheck(request), request, true) {
        }.get();
    }

    /**
     * Records acceptance or refusal of an agreement.
     */
    public Observable<AcceptUserAgreementResult> acceptUserAgreement(int user_id, String agreement_type, boolean is_accept) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        // is_accept comes before agreement_type in the constructor, the reverse of this method's
        // parameter order.
        AcceptUserAgreementRequest request = new AcceptUserAgreementRequest(user_id, is_accept, agreement_type);
        return new PlatformObservableWrapper<AcceptUserAgreementResponse, AcceptUserAgreementResult>(service.acceptUserAgreement(request), request, true) {
        }.get();
    }

    /**
     * Fetches the QR code for the user; nothing is cached.
     */
    public Observable<GetUserQrCodeResult> getQrcode(int user_id) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        GetUserQrCodeRequest request = new GetUserQrCodeRequest(user_id);
        return new PlatformObservableWrapper<GetUserQrCodeResponse, GetUserQrCodeResult>(service.getQrcode(request), request, true) {
        }.get();
    }

    /**
     * Resolves a scanned QR code to a user name on behalf of the given user.
     */
    public Observable<GetUserNameByQrCodeResult> getUserNameByQrCode(int user_id, String qrcode) {
        AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
        GetUserNameByQrCodeRequest request = new GetUserNameByQrCodeRequest(user_id, qrcode);
        return new PlatformObservableWrapper<GetUserNameByQrCodeResponse, GetUserNameByQrCodeResult>(service.getUsernameByQrcode(request), request, true) {
        }.get();
    }
}
