package com.dorbevo.camera.account.activity;

import com.dorbevo.R;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientManager;
import com.velravik.sdk.netport.NetPortManager;
import com.velravik.sdk.netport.NetPortTask;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.standin.media.ShadowDanaPush;
import com.velravik.standin.media.ShadowDorbevoNative;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.Call;
import okhttp3.Request;

import static com.dorbevo.camera.account.activity.AccountScreens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreens.App.class, shadows = {ShadowDorbevoNative.class, ShadowDanaPush.class})
public class SignInActivityTest {

    @Test
    public void typedAccountSignsInAndReachesHome() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(activity, R.id.etAccount, PlatformStandIn.TEST_ACCOUNT);
        type(activity, R.id.etPassword, PlatformStandIn.TEST_PASSWORD);
        tap(activity, R.id.btnSignIn);

        assertEquals(HOME, nextName());
        assertEquals(PlatformStandIn.TEST_PASSWORD, GlobalPrefs.getPreferences(context()).password());
    }

    /**
     * A platform call its caller drops (the call cancelled, its thread interrupted, as screens that
     * close at sign-out do) once the port probe's last finding has lapsed leaves the platform
     * reachable: the sign-in right after it reaches home.
     */
    @Test
    public void signInAfterADroppedCallReachesHome() {
        String platform = "http://127.0.0.1:" + PlatformStandIn.port();
        // the stand-in's probe, whose finding has lapsed (it holds 30 s)
        NetPortTask probe = NetPortManager.get().newTask(new Request.Builder().url(platform + "/health").build(),
                NetStateDetailUtil.getCurrentNetId()).taskValidDuration(0);
        // A V5 platform call to the logout path. Cancelling it and interrupting the thread before
        // execute makes it fail as a call whose caller has gone.
        Call dropped = OkHttpClientManager.getInstance().getPlatformApiClient(ApiVersion.Version.CMS_V5)
                .newCall(new Request.Builder().url(platform + "/v5/UserLogout").build());
        dropped.cancel();
        Thread.currentThread().interrupt();
        try {
            dropped.execute();
        } catch (Exception cancelled) {
            // the caller has gone
        } finally {
            // Clears the interrupt flag, or the sleep in nextIntent would be interrupted and
            // return null. The probe's validity goes back to 30 s.
            Thread.interrupted();
            probe.taskValidDuration(30000);
        }
        // The same sign-in as the first test, now after the dropped call.
        typedAccountSignsInAndReachesHome();
    }

    @Test
    public void wrongPasswordIsShown() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(activity, R.id.etAccount, PlatformStandIn.TEST_ACCOUNT);
        type(activity, R.id.etPassword, "wrong-password");
        tap(activity, R.id.btnSignIn);

        // The refusal comes back from the platform asynchronously, so the message is awaited.
        awaitText(activity, R.id.tvResult, activity.getString(R.string.sign_in_password_incorrect));
    }
}
