/*
 * Runs the splash screen's automatic sign-in and logout, turning Rx chains over the brain-time,
 * profile and account services into calls on the splash view. signIn first runs
 * checkTokenAndRefresh, which stores the server clock offset and refreshes the saved token when it
 * is near expiry, and then logs in. Each failure is wrapped in a RetryLoginException so that
 * retryWhen can resubscribe the whole chain after a one-second pause, logging out first when the
 * login itself failed. The retry budget is the mSignInCount field, which that handler decrements.
 * logout cancels notifications and zips two error-tolerant logout calls, and results reach the
 * view on the Android main thread.
 */
package com.dorbevo.camera.account.presenter;

import android.text.TextUtils;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.video.jni.DanaPush;
import com.dorbevo.camera.account.model.IMyProfileModel;
import com.dorbevo.camera.account.model.ISplashModel;
import com.dorbevo.camera.account.model.MyProfileModelImpl;
import com.dorbevo.camera.account.model.SplashModelImpl;
import com.dorbevo.camera.account.view.ISplashView;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.notification.NotificationManager;
import com.dorbevo.camera.smart.brain.model.BrainModel;
import com.dorbevo.camera.smart.brain.model.IBrainModel;
import com.dorbevo.camera.util.ServiceUtils;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.network.account.AccountService;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.RefreshTokenResult;
import com.dorbevo.network.base.bean.entity.brain.BrainTimeResult;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SplashPresenterImpl implements ISplashPresenter {
    /**
     * Number of retries allowed after the first attempt, so a value of 2 permits at most three
     * sign-in attempts.
     */
    private static final int MAX_RETRY_COUNT = 2;

    private ISplashView splashView;
    private ISplashModel splashModel;
    private IMyProfileModel mMyProfileModel;
    private IBrainModel mBrainModel;
    /**
     * Retries still available. It is set only here, when the presenter is built, and signIn's
     * retry handler decrements it, so it is not refilled between signIn calls on the same
     * presenter.
     */
    private int mSignInCount = MAX_RETRY_COUNT;

    public SplashPresenterImpl(ISplashView iSplashView) {
        splashView = iSplashView;
        splashModel = new SplashModelImpl();
        mMyProfileModel = new MyProfileModelImpl();
        mBrainModel = new BrainModel();
    }

    @Override
    public void signIn(final String account, final String password) {
        // Both onNext and onError hide this dialog again once the chain ends.
        splashView.showLoadingDialog();

        // A false token check becomes a RetryLoginException without logout, so the retry handler
        // simply reruns the chain from the time fetch.
        checkTokenAndRefresh().flatMap(new Func1<Boolean, Observable<UserLoginResult>>() {
                    @Override
                    public Observable<UserLoginResult> call(Boolean result) {
                        if (result) {
                            DorbevoLog.d("-->> SplashPresenterImpl signIn 1001");
                            // Login errors are swallowed into a null item so that the next step
                            // can mark them as a failure that needs a logout before retrying.
                            return splashModel.login(account, password).onErrorReturn(new Func1<Throwable, UserLoginResult>() {
                                @Override
                                public UserLoginResult call(Throwable throwable) {
                                    return null;
                                }
                            });
                        } else {
                            DorbevoLog.d("-->> SplashPresenterImpl signIn 1002");
                            return Observable.error(new RetryLoginException(RetryLoginException.TYPE_LOGIN_ERROR, false));
                        }
                    }
                }
        ).flatMap(new Func1<UserLoginResult, Observable<UserLoginResult>>() {
                    @Override
                    public Observable<UserLoginResult> call(UserLoginResult userLoginResult) {
                        DorbevoLog.d("-->> SplashPresenterImpl signIn 1003");
                        // A null here means the login call failed above, so it becomes a
                        // RetryLoginException with needLogout set.
                        return userLoginResult == null ? Observable.error(new RetryLoginException(RetryLoginException.TYPE_LOGIN_ERROR, true)) : Observable.just(userLoginResult);
                    }
                }
        ).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        DorbevoLog.d("-->> SplashPresenterImpl signIn 1004");
                        // Each error is delayed by one second. Emitting any item from this inner
                        // observable resubscribes upstream, which reruns checkTokenAndRefresh and
                        // login, while emitting an error ends the sequence with that error.
                        return observable.delay(1, TimeUnit.SECONDS).flatMap(new Func1<Throwable, Observable<?>>() {
                                                                                @Override
                                                                                public Observable<?> call(Throwable t) {
                                                                                    DorbevoLog.d("-->> SplashPresenterImpl signIn 1005");

                                                                                    // Trace with the starting count of 2: the first
                                                                                    // failure drops it to 1 and retries, the second
                                                                                    // drops it to 0 and retries, and the third finds 0
                                                                                    // and falls through to Observable.error, so onError
                                                                                    // sees a count of 0. A Throwable of any other class
                                                                                    // is passed straight to the error path.
                                                                                    if (mSignInCount > 0 && t != null && t instanceof RetryLoginException) {
                                                                                        mSignInCount--;

                                                                                        RetryLoginException retryLoginException = (RetryLoginException) t;
                                                                                        if (retryLoginException != null && retryLoginException.getExceptionType() == RetryLoginException.TYPE_LOGIN_ERROR) {
                                                                                            // A failed token check is retried at once, with no
                                                                                            // logout.
                                                                                            if (!retryLoginException.isNeedLogout()) {
                                                                                                DorbevoLog.d("-->> SplashPresenterImpl signIn 1008 isNeedLogout=" + retryLoginException.isNeedLogout());

                                                                                                return Observable.just("");
                                                                                            } else {
                                                                                                // A failed login logs out first and then retries. If
                                                                                                // the logout itself errors, onErrorReturn turns the
                                                                                                // error into a null item, and that item also
                                                                                                // triggers the retry.
                                                                                                return mMyProfileModel.logout().flatMap(new Func1<UserLogoutResult, Observable<?>>() {
                                                                                                    @Override
                                                                                                    public Observable<?> call(UserLogoutResult userLoginResult) {
                                                                                                        DorbevoLog.d("-->> SplashPresenterImpl signIn 1007");

                                                                                                        return Observable.just(null);
                                                                                                    }
                                                                                                }).onErrorReturn(new Func1<Throwable, UserLogoutResult>() {
                                                                                                    @Override
                                                                                                    public UserLogoutResult call(Throwable throwable) {
                                                                                                        DorbevoLog.d("-->> SplashPresenterImpl signIn 1008");

                                                                                                        return null;
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        } else {
                                                                                            // A RetryLoginException of any other type is retried
                                                                                            // without logging out.
                                                                                            return Observable.just("");
                                                                                        }
                                                                                    }

                                                                                    // Retries are used up or the error is not retryable,
                                                                                    // so it reaches the subscriber's onError.
                                                                                    return Observable.error(t);
                                                                                }
                                                                            }
                        );
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DorbevoLog.d("-->> SplashPresenterImpl signIn 1009");

                        if (splashView != null) {
                            splashView.hideLoadingDialog();
                            // A count of 0 means the retries ran out, and the view gets the fixed
                            // "ERROR". Otherwise the message comes from Util.errorMsg on the
                            // throwable.
                            splashView.notifySignInResult(mSignInCount == 0 ? "ERROR" : Util.errorMsg(e));
                        }
                    }

                    @Override
                    public void onNext(UserLoginResult userLoginResult) {
                        DorbevoLog.d("-->> SplashPresenterImpl signIn 1010");

                        // On success, push is installed with a flag telling whether Google Play
                        // services are available. The terminal is then registered for push with
                        // the permission singleton's app and api types, and the push service is
                        // started before the view hears of success.
                        PushUtils.installPush(DorbevoApplication.mCtx, "", ServiceUtils.isGooglePlayServicesAvailable());
                        final DanaPermission danaPermission = DanaPermission.getInstance();
                        DanaPush.registerTerminal(danaPermission.getAppType(), danaPermission.getApiType());
                        DanaPushService.startService(DorbevoApplication.get());

                        splashView.hideLoadingDialog();
                        splashView.notifySignInResult("SUCCESS");
                    }
                });
    }

    /**
     * Emits true when sign-in may go on and false when the refresh returned a non-success code or
     * any step errored. It fetches server time to update the stored clock gap, then decides from
     * the saved expiry whether to refresh.
     */
    private Observable<Boolean> checkTokenAndRefresh() {
        DorbevoLog.d("-->> SplashPresenterImpl signIn 2001");

        // subscribeOn at the source makes the time fetch, and the work chained after it in signIn,
        // start on the io scheduler.
        return mBrainModel.getBrainTime().subscribeOn(Schedulers.io())
                .flatMap(new Func1<BaseResponse<BrainTimeResult>, Observable<BaseResponse<RefreshTokenResult>>>() {
                    @Override
                    public Observable<BaseResponse<RefreshTokenResult>> call(BaseResponse<BrainTimeResult> brainTimeResultBaseResponse) {
                        DorbevoLog.d("-->> SplashPresenterImpl signIn 2002");

                        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);

                        // Local time in seconds. The gap saved below is server time minus this
                        // value, in seconds, which is why later code multiplies it by 1000 before
                        // adding it to millisecond clocks.
                        int curTime = (int) (System.currentTimeMillis() / 1000);
                        // A non-success code or missing data leaves the previously stored gap in
                        // place.
                        if (brainTimeResultBaseResponse != null && brainTimeResultBaseResponse.getCode() == StateCode.SUCCESS.code &&
                                brainTimeResultBaseResponse.getData() != null) {
                            //保存时间差
                            globalPrefs.setGapTime(brainTimeResultBaseResponse.getData().getTime() - curTime);
                        }

                        // True when the saved expiry is more than a day (86400 s) ahead of
                        // server-adjusted now, and in that case no refresh is made. Example: 36
                        // hours left gives 129600 > 86400, so no refresh; 10 hours left gives
                        // 36000, so a refresh; an expired token gives a negative value and is
                        // refreshed too.
                        boolean needCheckCurrentToken = TimeUnit.MILLISECONDS.toSeconds(globalPrefs.getExpireTime() - (System.currentTimeMillis() + (globalPrefs.getGapTime() * 1000L))) > 24 * 60 * 60;
                        // just(null) hands the next step a null response, which it maps to true.
                        return needCheckCurrentToken ? Observable.just(null) :
                                AccountService.getService().refreshUserToken(globalPrefs.getUid(), globalPrefs.getRefreshToken());
                    }
                })
                .flatMap(new Func1<BaseResponse<RefreshTokenResult>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(BaseResponse<RefreshTokenResult> resultBaseResponse) {
                        DorbevoLog.d("-->> SplashPresenterImpl signIn 2004");

                        // Only a success code with a non-empty api_token is saved. A success code
                        // without data or token still falls through and returns true.
                        if (resultBaseResponse != null && resultBaseResponse.getCode() == StateCode.SUCCESS.code && resultBaseResponse.getData() != null && !TextUtils.isEmpty(resultBaseResponse.getData().getApi_token())) {
                            GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
                            //服务器时间减去本地时间得到 时间差 保存在本地 用早检测时间间隔
                            final long tokenExpireTime = System.currentTimeMillis() + (globalPrefs.getGapTime() * 1000L) + (resultBaseResponse.getData().getExpire_time() * 1000);
                            globalPrefs.saveToken(resultBaseResponse.getData().getApi_token(), resultBaseResponse.getData().getRefresh_token(), tokenExpireTime);
                        } else if (resultBaseResponse != null && resultBaseResponse.getCode() != StateCode.SUCCESS.code) {
                            return Observable.just(false);
                        }

                        return Observable.just(true);
                    }
                }).onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        DorbevoLog.d("-->> SplashPresenterImpl signIn 2005");

                        return false;
                    }
                });
    }

    @Override
    public void logout() {
        // Notifications are cleared before the network logouts start, whatever their outcome.
        NotificationManager.getInstance().cancelAllNotifications();

        // Both logout calls are subscribed from the io scheduler. The view then gets "SUCCESS" for
        // the zipped item, or an empty string if an error reaches this subscriber.
        getLogoutObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (splashView != null) {
                            splashView.notifyLogoutState("");
                        }
                    }

                    @Override
                    public void onNext(String result) {
                        if (splashView != null) {
                            splashView.notifyLogoutState("SUCCESS");
                        }
                    }
                });
    }

    /**
     * Both requests have their errors replaced by null, so zip still pairs one item from each and
     * maps the pair to "SUCCESS" even when either logout failed. The results themselves are
     * ignored.
     */
    private Observable<String> getLogoutObservable() {
        Observable<UserLogoutResult> dlLogoutObb = mMyProfileModel.logout()
                .onErrorReturn(new Func1<Throwable, UserLogoutResult>() {
                    @Override
                    public UserLogoutResult call(Throwable throwable) {
                        return null;
                    }
                });

        Observable<BaseResponse> camLogout = AccountService.getService().logout().onErrorReturn(new Func1<Throwable, BaseResponse>() {
            @Override
            public BaseResponse call(Throwable throwable) {
                return null;
            }
        });

        return Observable.zip(dlLogoutObb, camLogout,
                new Func2<UserLogoutResult, BaseResponse, String>() {
                    @Override
                    public String call(UserLogoutResult userLoginResult, BaseResponse baseResponse) {
                        return "SUCCESS";
                    }
                });
    }

    /**
     * Marks a retryable sign-in failure as a non-static inner class. signIn creates only
     * TYPE_LOGIN_ERROR: needLogout is false after a failed token check and true after a failed
     * login.
     */
    class RetryLoginException extends Exception {
        public static final int TYPE_LOGIN_ERROR = 0;
        public static final int TYPE_DANA_LOGIN_ERROR = 1;

        private int mExceptionType = 0;
        private boolean mIsNeedLogout = false;

        public RetryLoginException(int type, boolean isNeedLogout) {
            mExceptionType = type;
            mIsNeedLogout = isNeedLogout;
        }

        public int getExceptionType() {
            return mExceptionType;
        }

        public boolean isNeedLogout() {
            return mIsNeedLogout;
        }
    }
}
