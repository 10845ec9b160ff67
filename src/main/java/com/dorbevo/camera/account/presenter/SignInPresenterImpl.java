/*
 * Presenter for the sign-in screen: it takes actions from the view, runs each as an RxJava chain
 * and sends results back to the view on the main thread. Sign-in first measures the clock offset
 * against server time. It then resolves this account's server node addresses, from the database
 * cache or from the network by account and country, and saves them. After that it logs in through
 * the platform SDK, registers the user with the account service and stores uid, tokens and expiry.
 * Other methods load devices, the default country code and saved accounts, toggle the country
 * flag, and delete a saved account.
 */
package com.dorbevo.camera.account.presenter;

import android.text.TextUtils;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.MD5Util;
import com.velravik.video.jni.DanaPush;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dorbevo.R;
import com.dorbevo.camera.account.model.IObtainCountryCodeModel;
import com.dorbevo.camera.account.model.IPlatformUpgradeModel;
import com.dorbevo.camera.account.model.ISignInModel;
import com.dorbevo.camera.account.model.ObtainCountryCodeModelImpl;
import com.dorbevo.camera.account.model.PlatformUpgradeModel;
import com.dorbevo.camera.account.model.SignInModelImpl;
import com.dorbevo.camera.account.view.ISignInView;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.smart.brain.model.BrainModel;
import com.dorbevo.camera.smart.brain.model.IBrainModel;
import com.dorbevo.camera.smart.db.dao.ServerNodeService;
import com.dorbevo.camera.smart.db.dao.UserInfoService;
import com.dorbevo.camera.smart.db.dao.UserRegionService;
import com.dorbevo.camera.smart.db.entity.CountryCodeEntity;
import com.dorbevo.camera.smart.db.entity.ServerNodeEntity;
import com.dorbevo.camera.smart.db.entity.UserInfoEntity;
import com.dorbevo.camera.util.ServiceUtils;
import com.dorbevo.camera.util.Util;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.common.utils.configure.CountryUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.tool.PatternMatchUtil;
import com.dorbevo.network.account.AccountService;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.LoginResult;
import com.dorbevo.network.base.bean.entity.brain.BrainTimeResult;
import com.dorbevo.network.base.bean.entity.brain.BrainUrlResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SignInPresenterImpl implements ISignInPresenter{

    /**
     * View that receives every result string and loading-dialog call; it is set only in the
     * constructor.
     */
    private ISignInView signInView;

    private ISignInModel signInModel;
    private IObtainCountryCodeModel obtainCountryCodeModel;
    private IPlatformUpgradeModel mPlatformUpgradeModel;
    private IBrainModel mBrainModel;

    /**
     * Each model is created here as a concrete class rather than passed in, so this presenter
     * always talks to the real implementations.
     */
    public SignInPresenterImpl(ISignInView signInView) {
        this.signInView = signInView;
        this.signInModel = new SignInModelImpl();
        this.obtainCountryCodeModel = new ObtainCountryCodeModelImpl();
        mPlatformUpgradeModel = new PlatformUpgradeModel();
        mBrainModel = new BrainModel();
    }

    @Override
    public void loadAllCamera() {
        // Keeps only devices that report at least one product type. On success the view receives
        // the literal "SUCCESS", not the filtered list; on error it receives the text built by
        // Util.errorMsg.
        signInModel.loadDevices()
                .flatMap(new Func1<List<Device>, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(List<Device> deviceList) {
                        List<Device>  cameraList = new ArrayList<>();
                        // A device with null or empty product types is dropped. For example, three
                        // devices with one empty type list give a two-element list.
                        for (Device item : deviceList) {
                            if (item.getProductTypes() != null && !item.getProductTypes().isEmpty()) {
                                cameraList.add(item);
                            }
                        }

                        return Observable.just(cameraList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Device>>() {
                    @Override
                    public void call(List<Device> cameraList) {
                        signInView.notifyLoadAllCameraResult("SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (signInView != null) {
                            String content = Util.errorMsg(throwable);
                            signInView.notifyLoadAllCameraResult(content);
                        }
                    }
                });
    }

    @Override
    public void signIn(final String account, final String psd) {
        // The dialog is shown before the chain starts, and every terminal path in onNext and
        // onError hides it again, provided the view is non-null.
        signInView.showLoadingDialog();
        signInApp(account, psd);
    }

    private void signInApp(final String account, final String psd) {
        // subscribeOn(io) puts the whole chain on a background thread, including the database
        // reads and writes inside the flatMaps. Only the final Observer runs on the main thread.
        mBrainModel.getBrainTime().subscribeOn(Schedulers.io()).flatMap(new Func1<BaseResponse<BrainTimeResult>, Observable<String>>() {
            @Override
            public Observable<String> call(BaseResponse<BrainTimeResult> brainTimeResult) {
                DorbevoLog.d("-->> SignInPresenterImpl getBrainTime");
                // Both times are in whole seconds. If the server reports 1000100 and the device
                // clock reads 1000000, the gap saved is 100. A failed or empty time response
                // leaves the earlier saved gap unchanged, and sign-in continues anyway.
                int currentTime = (int) (System.currentTimeMillis() / 1000);
                if (brainTimeResult != null && brainTimeResult.getCode() == StateCode.SUCCESS.code && brainTimeResult.getData() != null) {
                    int netWorkTime = brainTimeResult.getData().getTime();
                    int gap = netWorkTime - currentTime;
                    GlobalPrefs.getPreferences(DorbevoApplication.mCtx).setGapTime(gap);
                    DorbevoLog.d("-->> SignInPresenterImpl getBrainTime netWorkTime=" + netWorkTime + " currentTime=" + currentTime + " gap=" + gap);
                }
                // The time result is dropped here; only the account moves on to node resolution.
                return Observable.just(account);
            }
        }).flatMap(new Func1<String, Observable<BaseResponse<BrainUrlResult>>>() {
            @Override
            public Observable<BaseResponse<BrainUrlResult>> call(String s) {
                //query server node from db first
                ServerNodeEntity serverNodeEntity = ServerNodeService.getInstance().getServerNodeByAccount(s);
                // The cached node is used only when web, p2p, s3 and region are all non-empty. It
                // is wrapped in a synthetic SUCCESS response, so the next step handles cached and
                // fetched nodes the same way.
                if (serverNodeEntity != null && !TextUtils.isEmpty(serverNodeEntity.getWeb()) && !TextUtils.isEmpty(serverNodeEntity.getP2p()) && !TextUtils.isEmpty(serverNodeEntity.getS3()) && !TextUtils.isEmpty(serverNodeEntity.getRegion())) {
                    BrainUrlResult data = new BrainUrlResult();
                    data.setWeb(serverNodeEntity.getWeb());
                    data.setP2p(serverNodeEntity.getP2p());
                    data.setS3(serverNodeEntity.getS3());
                    data.setRegion(serverNodeEntity.getRegion());
                    BaseResponse<BrainUrlResult> result = new BaseResponse<>();
                    result.setCode(StateCode.SUCCESS.code);
                    result.setData(data);
                    return Observable.just(result);
                }
                // When no usable node is cached, the country code saved for this account is used,
                // or failing that the device's current country. The node is then fetched with that
                // code.
                CountryCodeEntity userRegion = UserRegionService.getInstance().getUserRegionByAccount(s);
                String countryCode = userRegion != null && !TextUtils.isEmpty(userRegion.getCountryCode()) ? userRegion.getCountryCode() : CountryUtil.getCurrentCountry(DorbevoApplication.mCtx);
                return mBrainModel.getBrainUrlByAccountOrCountry(s, countryCode);
            }
        }).flatMap(new Func1<BaseResponse<BrainUrlResult>, Observable<UserLoginResult>>() {
            @Override
            public Observable<UserLoginResult> call(BaseResponse<BrainUrlResult> brainUrlResultBaseResponse) {
                // Success needs web, s3 and p2p to be non-empty; region is not checked here. On
                // failure the chain errors with an empty-message Throwable, which onError shows as
                // the generic network message because it is not a PlatformApiError.
                boolean isSuccess = brainUrlResultBaseResponse != null && brainUrlResultBaseResponse.getCode() == StateCode.SUCCESS.code && brainUrlResultBaseResponse.getData() != null && !TextUtils.isEmpty(brainUrlResultBaseResponse.getData().getWeb()) && !TextUtils.isEmpty(brainUrlResultBaseResponse.getData().getS3()) && !TextUtils.isEmpty(brainUrlResultBaseResponse.getData().getP2p());
                if (isSuccess) {
                    // The node is written to the per-account database and the global preferences
                    // on every successful resolution, even when it came from the cache.
                    ServerNodeService.getInstance().addServerNode(account, brainUrlResultBaseResponse.getData().getWeb(), brainUrlResultBaseResponse.getData().getP2p(), brainUrlResultBaseResponse.getData().getS3(), brainUrlResultBaseResponse.getData().getRegion(), brainUrlResultBaseResponse.getData().getSs());
                    GlobalPrefs.getPreferences(DorbevoApplication.mCtx).saveBrain(brainUrlResultBaseResponse.getData().getWeb(), brainUrlResultBaseResponse.getData().getP2p(), brainUrlResultBaseResponse.getData().getS3(), brainUrlResultBaseResponse.getData().getRegion(), brainUrlResultBaseResponse.getData().getSs());
                } else {
                    return Observable.error(new Throwable(""));
                }
                // Platform SDK login runs only after the server addresses are saved, because those
                // stored addresses are what the login depends on.
                return signInModel.login(account, psd);
            }
        }).flatMap(new Func1<UserLoginResult, Observable<BaseResponse<LoginResult>>>() {
            @Override
            public Observable<BaseResponse<LoginResult>> call(UserLoginResult userLoginResult) {
                DorbevoLog.d("-->> SignInPresenterImpl dana login call username=" + (userLoginResult != null ? userLoginResult.getUsername() : ""));
                // If the SDK result is null, the account string itself is sent as the username.
                String username = userLoginResult != null ? userLoginResult.getUsername() : account;
                String fcmId = FirebaseInstanceId.getInstance().getToken();
                // The country code is looked up again with the same fallback as in node
                // resolution, since that earlier value is not carried down the chain.
                CountryCodeEntity userRegion = UserRegionService.getInstance().getUserRegionByAccount(account);
                String countryCode = userRegion != null && !TextUtils.isEmpty(userRegion.getCountryCode()) ? userRegion.getCountryCode() : CountryUtil.getCurrentCountry(DorbevoApplication.mCtx);
                // The password is sent MD5-hashed, together with the phone UUID and the current
                // push token, to register the user with the account service.
                return AccountService.getService().addUser(account, MD5Util.MD5Hash(psd), CountryUtil.getCurrentTimezone(), countryCode, 1, username, "", GlobalPrefs.getPreferences(DorbevoApplication.mCtx).getPhoneUuid(), String.valueOf(1), String.valueOf(2), fcmId);
            }
        }).flatMap(new Func1<BaseResponse<LoginResult>, Observable<BaseResponse<LoginResult>>>() {
            @Override
            public Observable<BaseResponse<LoginResult>> call(BaseResponse<LoginResult> loginResultBaseResponse) {
                if (loginResultBaseResponse != null && loginResultBaseResponse.getCode() == StateCode.SUCCESS.code && loginResultBaseResponse.getData() != null) {
                    GlobalPrefs prefs = GlobalPrefs.getPreferences(DorbevoApplication.mCtx);
                    // The token expiry is converted to local clock time by adding the saved gap;
                    // expire_time is treated as seconds. With a gap of 100 and an expire_time of
                    // 3600, expiry is now + 100000 + 3600000 ms.
                    long expireTime = System.currentTimeMillis() + prefs.getGapTime() * 1000L + loginResultBaseResponse.getData().getExpire_time() * 1000;
                    // User info goes to the database first, then the login credentials and the uid
                    // and token set go to the global preferences.
                    UserInfoService.getInstance().addUserInfo(account, psd, loginResultBaseResponse.getData().getUid(), loginResultBaseResponse.getData().getApi_token(), 1, loginResultBaseResponse.getData().getRefresh_token(), expireTime);
                    prefs.login(account, psd);
                    prefs.saveUidAndToken(loginResultBaseResponse.getData().getUid(), loginResultBaseResponse.getData().getApi_token(), loginResultBaseResponse.getData().getRefresh_token(), expireTime);
                } else if (loginResultBaseResponse != null && loginResultBaseResponse.getCode() == StateCode.ACCOUNT_EXIST.code) {
                    ServerNodeService.getInstance().deleteServerNodeByAccount(account);
                }

                // The response is forwarded whatever its code; onNext decides between success and
                // failure.
                return Observable.just(loginResultBaseResponse);
            }
        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResponse<LoginResult>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (throwable != null) {
                                    throwable.printStackTrace();
                                }
                                DorbevoLog.d("-->> SignInPresenterImpl onError e=" + (throwable != null ? throwable.toString() : "throwable null"));
                                if (signInView != null) {
                                    String msg = DorbevoApplication.mCtx.getResources().getString(R.string.network_error0);
                                    // Only a PlatformApiError carries a platform error code; any
                                    // other throwable counts as code 0 and keeps the generic
                                    // network message.
                                    int errorCode = throwable != null && throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getPlatformErrorCode() : 0;
                                    // Code 1002 selects the account-not-exist text and 80022 the
                                    // password-incorrect text; every other code keeps
                                    // network_error0.
                                    if (errorCode == 1002) {
                                        msg = DorbevoApplication.mCtx.getResources().getString(R.string.sign_in_account_not_exist);
                                    } else if (errorCode == 80022) {
                                        msg = DorbevoApplication.mCtx.getResources().getString(R.string.sign_in_password_incorrect);
                                    }
                                    signInView.hideLoadingDialog();
                                    signInView.notifySignInResult(msg);
                                }
                            }

                            @Override
                            public void onNext(BaseResponse<LoginResult> loginResult) {
                                // Only a SUCCESS response starts push. It installs push, registers
                                // the terminal with the permission's app and API types and starts
                                // the push service, and only then hides the dialog and reports
                                // "SUCCESS".
                                if (loginResult != null && loginResult.getCode() == StateCode.SUCCESS.code && signInView != null) {
                                    PushUtils.installPush(DorbevoApplication.mCtx, "", ServiceUtils.isGooglePlayServicesAvailable());
                                    DanaPermission danaPermission = DanaPermission.getInstance();
                                    DanaPush.registerTerminal(danaPermission.getAppType(), danaPermission.getApiType());
                                    DanaPushService.startService(DorbevoApplication.get());
                                    signInView.hideLoadingDialog();
                                    signInView.notifySignInResult("SUCCESS");
                                } else {
                                    // Any non-success response, including ACCOUNT_EXIST, is shown
                                    // as the get_fail text rather than a specific reason.
                                    if (signInView != null) {
                                        signInView.hideLoadingDialog();
                                        String content = DorbevoApplication.mCtx.getResources().getString(R.string.get_fail);
                                        signInView.notifySignInResult(content);
                                    }
                                }
                            }
                        });
    }

    @Override
    public void obtainCurrentCountryCode() {
        obtainCountryCodeModel.obtainCountryCodeList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                    @Override
                    public void call(CountryCodeResult countryCodeResult) {
                        // Every entry flagged as default triggers a notification. Several defaults
                        // cause several calls and none causes no call. Errors are swallowed, so
                        // the view gets nothing on failure.
                        for (int i = 0; i < countryCodeResult.getCountryCodes().size(); ++i) {
                            if (countryCodeResult.getCountryCodes().get(i).isDefault()) {
                                if (signInView != null) {
                                    signInView.notifyCurrentCountryCode(countryCodeResult.getCountryCodes().get(i));
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void verifyAccount(String account) {
        // The illegal-input hint is cleared on every change. The country flag is then shown only
        // for a non-empty account that PatternMatchUtil treats as a number.
        signInView.hideIllegalView();

        if (TextUtils.isEmpty(account)) {
            signInView.hideCountryFlag();
        } else if (PatternMatchUtil.isNumber(account)) {
            signInView.showCountryFlag();
        } else {
            signInView.hideCountryFlag();
        }
    }

    @Override
    public void loadAccountHistory() {
        Observable.create(new Observable.OnSubscribe<List<UserInfoEntity>>() {
            @Override
            public void call(Subscriber<? super List<UserInfoEntity>> subscriber) {
                // The saved user list is read on the io thread and emitted once. No onCompleted is
                // sent, so the Observer only ever sees this single onNext.
                subscriber.onNext(UserInfoService.getInstance().getAllUserInfo());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UserInfoEntity>>() {
            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(List<UserInfoEntity> userInfoEntities) {
                if (signInView != null) {
                    signInView.onLoadAccountHistorySuccess(userInfoEntities);
                }
            }
        });
    }

    @Override
    public void removeAccountFromHistory(String account) {
        // Null or empty accounts return at once, without touching the database.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        Observable.just(account)
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String s) {
                        // The deletion runs on the io thread. The emitted true and any error are
                        // both ignored, so the view is not told about the outcome.
                        UserInfoService.getInstance().deleteLoginUserInfo(s);
                        return Observable.just(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }
}
