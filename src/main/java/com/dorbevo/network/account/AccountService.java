/*
 * Wraps every AccountModule endpoint in a method that takes plain arguments, builds the matching
 * request object, and passes only its body field to the Retrofit call. One instance is shared
 * through a lazily created, double-checked singleton, and the class holds no other state. Each
 * call fetches the module anew through getModule. When that yields null, the method returns
 * Observable.just(new BaseResponse()) and sends nothing, so callers get an Observable either way
 * and must inspect the emitted response to tell this case from a real reply. Nothing here orders
 * the calls or retries them.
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
import com.dorbevo.network.base.core.DorbevoServiceManager;

import rx.Observable;

public class AccountService {
    /**
     * volatile is what makes the double-checked locking in getService hold: without it another
     * thread could see a non-null reference before the constructor's writes are visible to it.
     */
    private static volatile AccountService mService;

    public static AccountService getService() {
        // This unlocked check lets every call after the first return without taking the lock.
        if (mService == null) {
            synchronized (AccountService.class) {
                // Checked again under the lock because two threads may both pass the first check;
                // only the first one to enter creates the instance.
                if (mService == null) {
                    mService = new AccountService();
                }
            }
        }
        return mService;
    }

    /**
     * The module is fetched on every call rather than cached. A change in what DorbevoServiceManager
     * returns therefore applies to the next request.
     */
    private AccountModule getModule(){
        return DorbevoServiceManager.getInstance().createV1(AccountModule.class);
    }

    public Observable<BaseResponse> sendRegisterVerifyCode(String account, String verifyCode){
        AccountModule mModule = getModule();
        if(mModule == null){
            // Fallback when no module is available: a single default BaseResponse is emitted and
            // no request is made. The same raw BaseResponse also fills the generic return types of
            // the methods below through unchecked conversion, so a typed caller such as register
            // gets this default object rather than a parsed result.
            return Observable.just(new BaseResponse());
        }
        // Only the request's body field is serialized and sent; the wrapper object is not kept
        // after this line.
        return mModule.sendRegisterVerifyCode(new RegisterSendRequest(account, verifyCode).body);
    }

    public Observable<BaseResponse> checkRegisterVerifyCode(String account, String verifyCode){
        AccountModule mModule = getModule();
        if(mModule == null){
            return Observable.just(new BaseResponse());
        }
        return mModule.checkRegisterVerifyCode(new RegisterVerifyRequest(account, verifyCode).body);
    }

    /**
     * Arguments reach the RegisterRequest constructor in the order they arrive; all four are
     * Strings, so swapped arguments still compile.
     */
    public Observable<BaseResponse<RegisterResult>> register(String account, String code, String password, String countryCode) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        }
        return mModule.register(new RegisterRequest(account, code, password, countryCode).body);
    }

    public Observable<BaseResponse> deleteUser(String uid) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            // The module declares a raw Observable, and it is handed back here under the
            // BaseResponse type without any check on the item it emits.
            return mModule.deleteUser(new UserDelRequest(uid).body);
        }
    }

    public Observable<BaseResponse<LoginResult>> login(String account, String password, String countryCode, String appId) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.login(new LoginRequest(account, password, countryCode, appId).body);
        }
    }

    /**
     * Sends uid and refresh token in a POST body to login/auto; refreshUserToken sends the same
     * pair as query parameters on a GET to another path.
     */
    public Observable<BaseResponse> autoLogin(String uid, String refreshToken) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.autoLogin(new AutoLoginRequest(uid, refreshToken).body);
        }
    }

    public Observable<BaseResponse> sendForgetVerifyCode(String account, String countryCode) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            // Uses the same RegisterSendRequest class as sendRegisterVerifyCode, but the body goes
            // to the login/send endpoint.
            return mModule.sendForgetVerifyCode(new RegisterSendRequest(account, countryCode).body);
        }
    }

    public Observable<BaseResponse> checkForgetVerifyCode(String account, String code) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.checkForgetVerifyCode(new RegisterVerifyRequest(account, code).body);
        }
    }

    /**
     * The three forgot-password methods are independent; nothing here checks that a code was sent
     * or verified before the reset request goes out.
     */
    public Observable<BaseResponse> resetPasswordByCode(String account, String code, String password) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.resetPasswordByCode(new ResetPsdRequest(account, code, password).body);
        }
    }

    public Observable<BaseResponse> logout() {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            // Only issues the request; no local session or token state is touched here.
            return mModule.logout();
        }
    }

    public Observable<BaseResponse<UserInfoResult>> getUserInfo() {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.getUserInfo();
        }
    }

    /**
     * Posts all four fields in one body to the same path that updateNickname, updatePassword and
     * updateUserPhoto each use for a single field.
     */
    public Observable<BaseResponse> updateUserInfo(String nickname, String password, String avatar, String privacy) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.updateUserInfo(new UpdateUserRequest(nickname, password, avatar, privacy).body);
        }
    }

    public Observable<BaseResponse> updateNickname(String nickname) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.updateNickName(new UpdateNicknameRequest(nickname).body);
        }
    }

    public Observable<BaseResponse> updatePassword(String password) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.updatePassword(new UpdatePasswordRequest(password).body);
        }
    }

    public Observable<BaseResponse> updateUserPhoto(String userPhoto) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.updateUserPhoto(new UpdateUserPhotoRequest(userPhoto).body);
        }
    }

    /**
     * The fifteen arguments are forwarded positionally to ReportUserRequest in this exact order;
     * most are Strings, so a reordering compiles but sends values under the wrong fields.
     */
    public Observable<BaseResponse> putUserInfo(int appPlatform, int appChannel, String appName, String versionCode, String versionName,
                                                String systemVersion, String country, String languageCountry, String language,
                                                String model, String brand, String sha1, String sha256, String savPath, String uuid) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.reportUserInfo(new ReportUserRequest(appPlatform, appChannel, appName, versionCode, versionName,
                    systemVersion, country, languageCountry, language, model, brand, sha1, sha256, savPath, uuid).body);
        }
    }

    public Observable<BaseResponse<TokenTimeResult>> queryTokenTime() {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.queryTokenTime();
        }
    }

    /**
     * The POST to login/refresh carries no uid or token of its own.
     */
    public Observable<BaseResponse<RefreshTokenResult>> refreshToken() {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.refreshToken();
        }
    }

    public Observable<BaseResponse<RefreshTokenResult>> refreshUserToken(String uid, String refreshToken) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            // Calls the two-argument refreshToken overload, which the module maps to a GET on
            // user/refresh.
            return mModule.refreshToken(uid, refreshToken);
        }
    }

    /**
     * Retrofit URL-encodes the account when it becomes the account query parameter.
     */
    public Observable<BaseResponse<UidResult>> getUidByAccount(String account) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.getUidByAccount(account);
        }
    }

    /**
     * The eleven arguments go to UserAddRequest in this order; nationId is the only int among
     * them.
     */
    public Observable<BaseResponse<LoginResult>> addUser(String account, String countryCode, String password, String mail,
                                                         int nationId, String language, String referralCode,  String productKey,
                                                         String appId, String deviceToken, String extra) {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            return mModule.addUser(new UserAddRequest(account, countryCode, password, mail, nationId, language, referralCode,
                    productKey, appId, deviceToken, extra).body);
        }
    }

    public Observable<BaseResponse<Void>> testData() {
        AccountModule mModule = getModule();
        if (mModule == null) {
            return Observable.just(new BaseResponse());
        } else {
            // The module declares this endpoint with an absolute URL, so it bypasses the base URL
            // that the other calls share.
            return mModule.testData();
        }
    }
}
