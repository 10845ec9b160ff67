package com.dorbevo.camera.account.activity;

import android.content.Intent;
import android.view.View;

import com.dorbevo.R;
import com.dorbevo.camera.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.sdk.VelravikSDKConfig;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.standin.media.ShadowDanaPush;
import com.velravik.standin.media.ShadowDorbevoNative;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dorbevo.camera.account.activity.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Sign-up and reset of a forgotten password: verify account, input verify code, set password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreens.App.class, shadows = {ShadowDorbevoNative.class, ShadowDanaPush.class})
public class RegisterTest {
    private static final String NEW_ACCOUNT = "new.user@example.com";

    @After
    public void tearDown() {
        PlatformStandIn.reset();
    }

    /** The first screen, once it has the country the code is sent with. */
    private static VerifyAccountActivity openVerifyAccount(int type) {
        Intent intent = new Intent(context(), VerifyAccountActivity.class).putExtra(VerifyAccountActivity.EXTRA_TYPE, type);
        final VerifyAccountActivity verify = Robolectric.buildActivity(VerifyAccountActivity.class, intent).setup().get();
        // The country label shows the select-country prompt until a country is set; waiting for it
        // to change keeps Next from being tapped too early.
        final String noCountry = verify.getString(R.string.account_select_country);
        await(() -> !noCountry.equals(text(verify, R.id.tvCountry)));
        return verify;
    }

    /** Types the account on the first screen and sends the code. */
    private static VerifyAccountActivity typeAccount(String account, int type) {
        VerifyAccountActivity verify = openVerifyAccount(type);
        type(verify, R.id.etAccount, account);
        tap(verify, R.id.btnNext);
        return verify;
    }

    /** The same, then opens the code screen. */
    private static InputVerifyCodeActivity sendCode(String account, int type) {
        typeAccount(account, type);
        return next(InputVerifyCodeActivity.class);
    }

    private static void setPassword(InputVerifyCodeActivity input, String account, String password) {
        type(input, R.id.etVerifyCode, PlatformStandIn.verifyCode(account));
        tap(input, R.id.btnNext);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        type(set, R.id.etPassword, password);
        type(set, R.id.etConfirmPassword, password);
        tap(set, R.id.btnDone);
    }

    @Test
    public void newAccountIsRegisteredAndSignedIn() {
        InputVerifyCodeActivity input = sendCode(NEW_ACCOUNT, VerifyAccountPresenterImpl.REGISTER_SEND_CODE);
        setPassword(input, NEW_ACCOUNT, "Secret123");

        // A registered account is signed in and lands on home.
        assertEquals(HOME, nextName());
    }

    @Test
    public void wrongVerifyCodeStaysOnTheCodeScreen() {
        InputVerifyCodeActivity input = sendCode(NEW_ACCOUNT, VerifyAccountPresenterImpl.REGISTER_SEND_CODE);
        // Any code but the issued one: 000000, or 111111 when 000000 happens to be the issued
        // code.
        type(input, R.id.etVerifyCode, "000000".equals(PlatformStandIn.verifyCode(NEW_ACCOUNT)) ? "111111" : "000000");
        tap(input, R.id.btnNext);

        // The platform's answer arrives asynchronously, so the message is awaited; it is looked up
        // by the platform's error code.
        awaitText(input, R.id.tvResult, input.getString(R.string.platform_error_code_80023));
        assertFalse(input.isFinishing());
    }

    @Test
    public void takenOrUnknownAccountIsToldInWords() {
        // Sign-up with an account that already exists.
        VerifyAccountActivity signUp = typeAccount(PlatformStandIn.TEST_ACCOUNT, VerifyAccountPresenterImpl.REGISTER_SEND_CODE);
        awaitText(signUp, R.id.tvResult, signUp.getString(R.string.platform_error_code_80024));

        // A reset for an account the platform does not have.
        VerifyAccountActivity reset = typeAccount(NEW_ACCOUNT, VerifyAccountPresenterImpl.FORGOT_SEND_CODE);
        awaitText(reset, R.id.tvResult, reset.getString(R.string.platform_error_code_1002));
    }

    /** A code request that never reaches the platform (nothing listens there) ends its spinner with a message. */
    @Test
    public void unreachablePlatformEndsTheSpinnerWithAMessage() {
        // Runs once for each flow type.
        for (int type : new int[]{VerifyAccountPresenterImpl.REGISTER_SEND_CODE, VerifyAccountPresenterImpl.FORGOT_SEND_CODE}) {
            VerifyAccountActivity verify = openVerifyAccount(type);
            // The address is changed only after the screen has its country, so only the code
            // request is sent to an address where nothing listens. parse makes the DNS manager
            // read the new address.
            VelravikSDKConfig.PLATFORM_ADDRESS = "http://127.0.0.2";
            DnsManager.getInstance().parse();
            type(verify, R.id.etAccount, PlatformStandIn.TEST_ACCOUNT);
            tap(verify, R.id.btnNext);
            View spinner = verify.findViewById(R.id.pbSendCode);
            // The spinner must show at once, before any looper run.
            assertEquals(View.VISIBLE, spinner.getVisibility());

            // The spinner must stop, and a message must be left in its place.
            await(() -> spinner.getVisibility() != View.VISIBLE);
            assertFalse(text(verify, R.id.tvResult).isEmpty());
            PlatformStandIn.start(); // the platform's address again
        }
    }

    @Test
    public void forgottenPasswordIsReset() {
        InputVerifyCodeActivity input = sendCode(PlatformStandIn.TEST_ACCOUNT, VerifyAccountPresenterImpl.FORGOT_SEND_CODE);
        setPassword(input, PlatformStandIn.TEST_ACCOUNT, "Reset5678");

        assertEquals(SignInActivity.class.getName(), nextName());
        // Signing in with the new password shows that the reset reached the platform.
        signInPlatform("Reset5678");
    }

    @Test
    public void emptyNewPasswordKeepsTheOldOne() {
        InputVerifyCodeActivity input = sendCode(PlatformStandIn.TEST_ACCOUNT, VerifyAccountPresenterImpl.FORGOT_SEND_CODE);
        type(input, R.id.etVerifyCode, PlatformStandIn.verifyCode(PlatformStandIn.TEST_ACCOUNT));
        tap(input, R.id.btnNext);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        // Done is tapped with both password fields left empty.
        tap(set, R.id.btnDone);

        assertEquals(set.getString(R.string.account_empty), text(set, R.id.tvResult));
        // The original password must still sign in.
        signInPlatform(PlatformStandIn.TEST_PASSWORD);
    }
}
