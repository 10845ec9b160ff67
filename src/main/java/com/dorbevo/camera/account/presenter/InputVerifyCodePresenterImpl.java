/*
 * Drives the verification-code screen with three jobs: a 180-second resend countdown ticked by a
 * Handler, a server check of the entered code, and resending a registration or forgot-password
 * code. countDownResend resets time and posts the first tick; MyHandler then reports and
 * decrements time about once a second until it reaches zero, when the view gets RESEND_CODE.
 * checkVerifyCode and sendVerifycode subscribe to SDK or model observables and take results on the
 * main thread. The handler reaches the presenter only through a WeakReference, so queued ticks do
 * not keep it alive.
 */
package com.dorbevo.camera.account.presenter;

import android.os.Handler;
import android.os.Message;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.dorbevo.camera.account.model.ForgotModelImpl;
import com.dorbevo.camera.account.model.IForgotModel;
import com.dorbevo.camera.account.model.ISendVerifyCodeModel;
import com.dorbevo.camera.account.model.SendVerifyCodeModelImpl;
import com.dorbevo.camera.account.view.IInputVerifyCodeView;
import com.dorbevo.camera.util.Util;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InputVerifyCodePresenterImpl implements IInputVerifyCodePresenter {

    private IInputVerifyCodeView inputVerifyCodeView;
    private ISendVerifyCodeModel sendVerifyCodeModel;
    private IForgotModel iForgotModel;

    /**
     * Message code for a countdown tick; it is the only code handleMessage acts on.
     */
    private static final int UPDATE_TIME = 1;

    /**
     * Seconds left: MyHandler reads and decrements it, countDownResend and reObtainCode reset it
     * to 180, and countDownStop sets it to 0.
     */
    private int time = 180;

    /**
     * Passed to notifyResendVerifyCodeState in place of a second count, telling the view the
     * countdown is over.
     */
    public static int RESEND_CODE = -1;

    private MyHandler myHandler;
    /**
     * True while a send request is in flight; sendVerifycode returns early while it is set, and
     * both the result and error callbacks clear it.
     */
    private boolean mIsSendCodeSuccess = false;

    public InputVerifyCodePresenterImpl(IInputVerifyCodeView view) {
        this.inputVerifyCodeView = view;
        sendVerifyCodeModel = new SendVerifyCodeModelImpl();
        iForgotModel = new ForgotModelImpl();
        myHandler = new MyHandler(this);
    }

    @Override
    public void countDownResend() {
        this.time = 180;
        // The first tick comes after 101 ms rather than a full second, so the view shows 180
        // almost at once; later ticks are 1000 ms apart.
        myHandler.sendEmptyMessageDelayed(UPDATE_TIME, 101);
    }

    /**
     * Queued messages are not removed: the next tick still reports 0, decrements to -1 and posts
     * again, and the tick after that sees a negative time and calls reObtainCode, so stopping at
     * 57 shows 0 and then RESEND_CODE about a second later.
     */
    public void countDownStop() {
        this.time = 0;
    }

    @Override
    public void checkVerifyCode(String account, String code, VerifyType verifyType, String token) {
        if (inputVerifyCodeView != null) {
            inputVerifyCodeView.hideIllegalLayout();
            inputVerifyCodeView.showLoadingDialog();
        }
        // No subscribeOn is set, so the request starts on the calling thread unless the SDK
        // observable switches threads; the loading dialog shown above is hidden in both callbacks.
        AccountService.getService().checkVerifyCode(1, account, code, token, verifyType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VerifyUserNameResult>() {
                    @Override
                    public void call(VerifyUserNameResult verifyUserNameResult) {
                        if (inputVerifyCodeView != null) {
                            inputVerifyCodeView.hideLoadingDialog();
                            inputVerifyCodeView.notifyCheckVerifyCodeResult("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (inputVerifyCodeView != null) {
                            inputVerifyCodeView.hideLoadingDialog();
                            inputVerifyCodeView.notifyCheckVerifyCodeResult(Util.errorMsg(throwable));
                        }
                    }
                });
    }

    public void sendVerifycode(String phone, UserType userType, CountryCode currentCountryCode, int sendCodeType, String token) {
        // Calls made while an earlier send is still pending are ignored, so repeated taps produce
        // one request.
        if (mIsSendCodeSuccess) {
            return;
        }

        inputVerifyCodeView.hideIllegalLayout();

        // Any sendCodeType other than the two VerifyAccountPresenterImpl constants sends nothing
        // and leaves the flag false.
        if (sendCodeType == VerifyAccountPresenterImpl.REGISTER_SEND_CODE) {
            mIsSendCodeSuccess = true;
            // currentCountryCode must be non-null; its phone and region codes go with the phone
            // and token, and the result only clears the flag and is not reported to the view.
            sendVerifyCodeModel.sendVerifyCode(phone, currentCountryCode.getPhoneCode(), currentCountryCode.getRegionCode(), token)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserRegResult>() {
                        @Override
                        public void call(UserRegResult userRegResult) {
                            mIsSendCodeSuccess = false;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mIsSendCodeSuccess = false;
                        }
                    });
        } else if (sendCodeType == VerifyAccountPresenterImpl.FORGOT_SEND_CODE) {
            mIsSendCodeSuccess = true;
            // The forgot-password path sends userType and only the phone code, without the region
            // code or token.
            iForgotModel.sendForgotPwdCode(phone, userType, currentCountryCode.getPhoneCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserForgetPwdResult>() {
                        @Override
                        public void call(UserForgetPwdResult userForgetPwdResult) {
                            mIsSendCodeSuccess = false;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mIsSendCodeSuccess = false;
                        }
                    });
        }
    }

    /**
     * Being static, it holds no implicit reference to the presenter, and it returns at once when
     * the weak reference has been cleared.
     */
    private static class MyHandler extends Handler {
        private WeakReference<InputVerifyCodePresenterImpl> weakReference;

        public MyHandler(InputVerifyCodePresenterImpl inputVerifyCodePresenter) {
            weakReference = new WeakReference<>(inputVerifyCodePresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) return;
            // Each tick reports the current value before decrementing, so the view sees 180, 179
            // down to 1; when the decrement reaches 0, the view gets RESEND_CODE instead of
            // another tick.
            if (weakReference.get().time >= 0) {
                switch (msg.what) {
                    case UPDATE_TIME:
                        weakReference.get().inputVerifyCodeView.notifyResendVerifyCodeState(weakReference.get().time);
                        weakReference.get().time--;
                        if (weakReference.get().time == 0) {
                            reObtainCode();
                        } else {
                            sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                        }
                        break;

                    default:
                        break;
                }
            } else {
                // Reached only when time has gone negative, as after countDownStop during a
                // running tick chain.
                reObtainCode();
            }
            super.handleMessage(msg);
        }

        /**
         * Resets time to 180 for the next countDownResend and posts no message, which ends the
         * tick chain.
         */
        private void reObtainCode() {
            weakReference.get().time = 180;
            weakReference.get().inputVerifyCodeView.notifyResendVerifyCodeState(RESEND_CODE);
        }
    }
}
