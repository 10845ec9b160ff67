/*
 * Checks an account string typed for registration or password recovery, asks the server to send a
 * verification code, and loads the default country code, reporting each outcome to an
 * IAccountView. verifyAccountType and verifyAccountLegal sort the input into email, number or
 * neither, and the latter sends the first two on to sendVerifyCode. sendVerifyCode picks the
 * register or forgot-password model by its type constant. A boolean flag blocks new sends while
 * one is pending or after one has succeeded, and only a failure clears it.
 */
package com.dorbevo.camera.account.presenter;

import android.text.TextUtils;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.client.GetLoginPhoneCodesResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.dorbevo.camera.account.model.ForgotModelImpl;
import com.dorbevo.camera.account.model.IForgotModel;
import com.dorbevo.camera.account.model.IObtainCountryCodeModel;
import com.dorbevo.camera.account.model.ISendVerifyCodeModel;
import com.dorbevo.camera.account.model.ObtainCountryCodeModelImpl;
import com.dorbevo.camera.account.model.SendVerifyCodeModelImpl;
import com.dorbevo.camera.account.view.IAccountView;
import com.dorbevo.camera.util.Util;
import com.dorbevo.common.utils.tool.PatternMatchUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VerifyAccountPresenterImpl implements  IVerifyAccountPresenter  {
    /**
     * The two values sendVerifyCode compares its type argument against to choose the register or
     * forgot-password request.
     */
    public static int REGISTER_SEND_CODE = 1;
    public static int FORGOT_SEND_CODE = 2;
    private IAccountView iAccountView;
    private ISendVerifyCodeModel sendVerifyCodeModel;
    private IForgotModel iForgotModel;
    private IObtainCountryCodeModel obtainCountryModel;
    /**
     * Set before each request and reset only on error, so once a send succeeds, later sends on
     * this presenter are ignored.
     */
    private boolean mIsSendCodeSuccess = false;

    /**
     * Reasons passed to notifyIllegalAccount. This class itself reports only ACC_ILLEGAL.
     */
    public enum IllegalType {
        ACC_NULL,
        ACC_EXIST,
        ACC_ILLEGAL
    }

    public VerifyAccountPresenterImpl(IAccountView iVerifyView) {
        iAccountView = iVerifyView;
        sendVerifyCodeModel = new SendVerifyCodeModelImpl();
        iForgotModel = new ForgotModelImpl();
        obtainCountryModel = new ObtainCountryCodeModelImpl();
    }

    @Override
    public void verifyAccountType(String accountName) {
        // The illegal-account hint is cleared on every check. The country flag appears only for
        // input that PatternMatchUtil.isNumber accepts, and it is hidden for empty input.
        iAccountView.hideIllegalLayout();
        if(TextUtils.isEmpty(accountName)){
            iAccountView.hideCountry();
            return;
        }
        if (PatternMatchUtil.isNumber(accountName)) {
            iAccountView.showCountryFlag();
        } else {
            iAccountView.hideCountry();
        }
    }

    @Override
    public void verifyAccountLegal(String account, int type, CountryCode countryCode, String fromIdentify) {
        //此处不判断输入框是否为空
        if (PatternMatchUtil.isEmailAddress(account)) {
            // Email is tested first, so input matching both tests is sent as EMAIL. countryCode
            // must still be non-null, because both send paths read it.
            sendVerifyCode(account, UserType.EMAIL, countryCode, type, fromIdentify);
        } else if (PatternMatchUtil.isNumber(account)) {
            sendVerifyCode(account, UserType.PHONE, countryCode, type, fromIdentify);
        } else {
            iAccountView.notifyIllegalAccount(IllegalType.ACC_ILLEGAL);
        }
    }

    @Override
    public void sendVerifyCode(final String accountName, final UserType accountType, CountryCode countryCode, final int type, String fromIdentify) {
        // Returns without touching the view while a send is pending or after one has succeeded.
        if (mIsSendCodeSuccess) {
            return;
        }

        if (iAccountView != null) {
            iAccountView.showSendVerifyCodeProgressBar();
        }

        if (type == REGISTER_SEND_CODE) {
            // The flag is set before subscribing, so a second call made during the request is
            // dropped.
            mIsSendCodeSuccess = true;

            // The register path sends the country's phone and region codes along with
            // fromIdentify; accountType is not used here.
            sendVerifyCodeModel.sendVerifyCode(accountName, countryCode.getPhoneCode(), countryCode.getRegionCode(), fromIdentify).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<UserRegResult>() {
                        @Override
                        public void call(UserRegResult userLoginResult) {
                            if (iAccountView != null) {
                                iAccountView.sendVerifyCodeResult("SUCCESS");
                                iAccountView.hideSendVerifyCodeProgressBar();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The progress bar is hidden and a message shown for any error, and
                            // sending is re-enabled.
                            if (iAccountView != null) {
                                iAccountView.hideSendVerifyCodeProgressBar();
                                iAccountView.sendVerifyCodeResult(Util.errorMsg(throwable));
                            }
                            mIsSendCodeSuccess = false;
                        }
                    });
        } else if (type == FORGOT_SEND_CODE) {
            mIsSendCodeSuccess = true;

            // The forgot-password path passes accountType and only the phone code; fromIdentify is
            // not used here.
            iForgotModel.sendForgotPwdCode(accountName, accountType, countryCode.getPhoneCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserForgetPwdResult>() {
                        @Override
                        public void call(UserForgetPwdResult userLoginResult) {
                            if (iAccountView != null) {
                                iAccountView.sendVerifyCodeResult("SUCCESS");
                                iAccountView.hideSendVerifyCodeProgressBar();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (iAccountView != null) {
                                iAccountView.hideSendVerifyCodeProgressBar();
                                iAccountView.sendVerifyCodeResult(Util.errorMsg(throwable));
                            }
                            mIsSendCodeSuccess = false;
                        }
                    });
        }
    }

    @Override
    public void getCurrentCountryCode() {
        obtainCountryModel.obtainCurrentCountry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetLoginPhoneCodesResult>() {
                    @Override
                    public void call(GetLoginPhoneCodesResult getLoginPhoneCodesResult) {
                        // Every entry marked as default is sent to the view, so several defaults
                        // give several calls and none gives no call. Errors go to the empty
                        // handler below and are dropped.
                        for (int i = 0; i < getLoginPhoneCodesResult.getCountryCodes().size(); i++) {
                            if (getLoginPhoneCodesResult.getCountryCodes().get(i).isDefault() && iAccountView != null) {
                                iAccountView.notifyCurrentCountryCode(getLoginPhoneCodesResult.getCountryCodes().get(i));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
