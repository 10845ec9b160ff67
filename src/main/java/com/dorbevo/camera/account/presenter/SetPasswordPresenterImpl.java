/*
 * Registers a new account or resets a forgotten password through the set-password model, and
 * separately runs a multi-step sign-in chain. The sign-in chain fetches server time to record a
 * clock gap and looks up server addresses for the account or country. It then logs in through the
 * sign-in model, registers the user with the account service, and stores the returned uid, tokens
 * and expiry. Each result reaches the view on the Android main thread as "SUCCESS" or an error
 * message, with the loading dialog hidden. The three models are created in the constructor and
 * kept for the presenter's lifetime.
 */
package com.dorbevo.camera.account.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.MD5Util;
import com.velravik.video.jni.DanaPush;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dorbevo.camera.account.activity.SetPasswordActivity;
import com.dorbevo.camera.account.model.ISetPasswordModel;
import com.dorbevo.camera.account.model.ISignInModel;
import com.dorbevo.camera.account.model.SetPasswordModelImpl;
import com.dorbevo.camera.account.model.SignInModelImpl;
import com.dorbevo.camera.account.view.ISetPasswordView;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.smart.brain.model.BrainModel;
import com.dorbevo.camera.smart.brain.model.IBrainModel;
import com.dorbevo.camera.smart.db.dao.ServerNodeService;
import com.dorbevo.camera.smart.db.dao.UserInfoService;
import com.dorbevo.camera.smart.db.dao.UserRegionService;
import com.dorbevo.camera.util.ServiceUtils;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.common.utils.configure.CountryUtil;
import com.dorbevo.network.account.AccountService;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.LoginResult;
import com.dorbevo.network.base.bean.entity.brain.BrainTimeResult;
import com.dorbevo.network.base.bean.entity.brain.BrainUrlResult;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SetPasswordPresenterImpl implements ISetPasswordPresenter {
    /**
     * Receives the loading-dialog and result callbacks; every callback in this class checks it for
     * null before use.
     */
    private ISetPasswordView setPasswordView;
    private ISetPasswordModel setPasswordModel;

    /**
     * Supplies the server time and the per-account server addresses used at the start of the
     * sign-in chain.
     */
    private IBrainModel mBrainModel;
    /**
     * Performs the login step that sits between the server-address lookup and the account-service
     * registration.
     */
    private ISignInModel signInModel;

    /**
     * Builds concrete models directly, so each presenter instance owns its own models.
     */
    public SetPasswordPresenterImpl(@NonNull ISetPasswordView setPasswordView) {
        this.setPasswordView = setPasswordView;
        setPasswordModel = new SetPasswordModelImpl();
        mBrainModel = new BrainModel();
        signInModel = new SignInModelImpl();
    }

    /**
     * The type flag selects the flow: USER_FIND_PWD_VERIFY resets the password of an existing
     * account, and any other value registers a new one. Both report through
     * notifyCreateAccountResult.
     */
    @Override
    public void createAccount(final String userName, final String password, final String verifyCode,
                              final CountryCode phoneCode, int type) {
        if (setPasswordView != null) {
            setPasswordView.showLoadingDialog();
        }
        if (type == SetPasswordActivity.USER_FIND_PWD_VERIFY) {
            // Only the numeric phone code is passed on; phoneCode must be non-null because
            // getPhoneCode is called on it directly.
            setPasswordModel.forgotPwdResetAccount(userName, password, verifyCode, phoneCode.getPhoneCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserForgetPwdCheckResult>() {
                        @Override
                        public void call(UserForgetPwdCheckResult userForgetPwdCheckResult) {
                            if (setPasswordView != null) {
                                setPasswordView.notifyCreateAccountResult("SUCCESS");
                                setPasswordView.hideLoadingDialog();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (setPasswordView != null) {
                                setPasswordView.hideLoadingDialog();
                                setPasswordView.notifyCreateAccountResult(Util.errorMsg(throwable));
                            }
                        }
                    });
        } else {
            // The flatMap below runs only when registration emits a result, so a failed
            // registration stores no region.
            setPasswordModel.createAccount(userName, password, verifyCode, phoneCode.getPhoneCode())
                    .flatMap(new Func1<UserRegCheckResult, Observable<UserRegCheckResult>>() {
                        @Override
                        public Observable<UserRegCheckResult> call(UserRegCheckResult userRegCheckResult) {
                            // 注册成功添加地区
                            UserRegionService.getInstance().addUserRegion(userName, phoneCode.getPhoneCode());
                            return Observable.just(userRegCheckResult);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserRegCheckResult>() {
                        @Override
                        public void call(UserRegCheckResult userRegCheckResult) {
                            if (setPasswordView != null) {
                                setPasswordView.hideLoadingDialog();
                                setPasswordView.notifyCreateAccountResult("SUCCESS");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (setPasswordView != null) {
                                setPasswordView.hideLoadingDialog();
                                setPasswordView.notifyCreateAccountResult(Util.errorMsg(throwable));
                            }
                        }
                    });
        }

    }

    /**
     * Each stage starts only after the previous one emits, and an error at any stage skips the
     * rest and lands in onError.
     */
    @Override
    public void signDanaAndDorbevo(final String account, final String psd, final String countryCode) {
        if (setPasswordView != null) {
            setPasswordView.showLoadingDialog();
        }
        // subscribeOn(io) keeps the network and database steps off the main thread until the
        // observeOn further down.
        mBrainModel.getBrainTime()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<BaseResponse<BrainTimeResult>, Observable<BaseResponse<BrainUrlResult>>>() {
                    @Override
                    public Observable<BaseResponse<BrainUrlResult>> call(BaseResponse<BrainTimeResult> response) {
                        // Example: server time 1000100 s and local time 1000000 s give a stored
                        // gap of 100 s.
                        int localTime = (int) (System.currentTimeMillis() / 1000);
                        // If the time response is unusable, the previously stored gap is kept and
                        // the chain still continues to the address lookup.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            int gapTime = response.getData().getTime() - localTime;
                            GlobalPrefs.getPreferences(DorbevoApplication.mCtx).setGapTime(gapTime);
                        }
                        return mBrainModel.getBrainUrlByAccountOrCountry(account, countryCode);
                    }
                })
                .flatMap(new Func1<BaseResponse<BrainUrlResult>, Observable<UserLoginResult>>() {
                    @Override
                    public Observable<UserLoginResult> call(BaseResponse<BrainUrlResult> response) {
                        // Web, S3 and P2P addresses must all be non-empty; region and ss are not
                        // checked.
                        if (response == null || response.getCode() != StateCode.SUCCESS.code ||
                                response.getData() == null ||
                                TextUtils.isEmpty(response.getData().getWeb()) ||
                                TextUtils.isEmpty(response.getData().getS3()) ||
                                TextUtils.isEmpty(response.getData().getP2p())) {
                            // This error goes straight to onError, which shows Util.errorMsg of
                            // it.
                            return Observable.error(new Throwable(""));
                        }
                        // Addresses are persisted both in the server-node table keyed by account
                        // and in global preferences before login is attempted.
                        ServerNodeService.getInstance().addServerNode(account, response.getData().getWeb(), response.getData().getP2p(), response.getData().getS3(), response.getData().getRegion(), response.getData().getSs());
                        GlobalPrefs.getPreferences(DorbevoApplication.mCtx).saveBrain(response.getData().getWeb(), response.getData().getP2p(),
                                response.getData().getS3(), response.getData().getRegion(), response.getData().getSs());

                        return signInModel.login(account, psd);
                    }
                })
                .flatMap(new Func1<UserLoginResult, Observable<BaseResponse<LoginResult>>>() {
                    @Override
                    public Observable<BaseResponse<LoginResult>> call(UserLoginResult userLoginResult) {
                        // Falls back to the entered account when login produced no result object.
                        String userAccount = userLoginResult != null ? userLoginResult.getUsername() : account;
                        String messageToken = FirebaseInstanceId.getInstance().getToken();
                        // The password is sent as its MD5 hash, along with the current timezone,
                        // the stored phone UUID and the Firebase messaging token.
                        return AccountService.getService().addUser(account, MD5Util.MD5Hash(psd), CountryUtil.getCurrentTimezone(),
                                countryCode, 1, userAccount, "",
                                GlobalPrefs.getPreferences(DorbevoApplication.mCtx).getPhoneUuid(), String.valueOf(1),
                                String.valueOf(2), messageToken);
                    }
                })
                .flatMap(new Func1<BaseResponse<LoginResult>, Observable<BaseResponse<LoginResult>>>() {
                    @Override
                    public Observable<BaseResponse<LoginResult>> call(BaseResponse<LoginResult> response) {
                        // Only a successful response with data is persisted; any other response
                        // passes through unchanged, and onNext then reports failure.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            GlobalPrefs prefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
                            // Expiry is corrected by the clock gap. Example: gap 100 s and
                            // expire_time 7200 s give now + 100000 ms + 7200000 ms.
                            long expireTime = System.currentTimeMillis() + prefs.getGapTime() * 1000L + response.getData().getExpire_time() * 1000;
                            UserInfoService.getInstance().addUserInfo(account, psd, response.getData().getUid(), response.getData().getApi_token(),
                                    1, response.getData().getRefresh_token(), expireTime);
                            // Stores the credentials and then the uid, API token, refresh token
                            // and expiry in global preferences, mirroring the user-info row
                            // written above.
                            prefs.login(account, psd);
                            prefs.saveUidAndToken(response.getData().getUid(), response.getData().getApi_token(), response.getData().getRefresh_token(), expireTime);
                        }
                        return Observable.just(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<LoginResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (setPasswordView != null) {
                            setPasswordView.hideLoadingDialog();
                            setPasswordView.notifySignInResult(Util.errorMsg(e));
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<LoginResult> response) {
                        // Push setup (install, terminal registration, push service start) happens
                        // only on success and only while a view is attached.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code) {
                            if (setPasswordView != null) {
                                PushUtils.installPush(DorbevoApplication.mCtx, "", ServiceUtils.isGooglePlayServicesAvailable());
                                DanaPermission permission = DanaPermission.getInstance();
                                DanaPush.registerTerminal(permission.getAppType(), permission.getApiType());
                                DanaPushService.startService(DorbevoApplication.get());
                                setPasswordView.hideLoadingDialog();
                                setPasswordView.notifySignInResult("SUCCESS");
                            }
                        } else {
                            if (setPasswordView != null) {
                                setPasswordView.hideLoadingDialog();
                                String error = DorbevoApplication.mCtx.getResources().getString(com.dorbevo.R.string.get_fail);
                                setPasswordView.notifySignInResult(error);
                            }
                        }
                    }
                });
    }

}
