package com.dorbevo.camera.account.activity;

import com.dorbevo.R;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.velravik.standin.media.ShadowDanaPush;
import com.velravik.standin.media.ShadowDorbevoNative;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    @Test
    public void wrongPasswordIsShown() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(activity, R.id.etAccount, PlatformStandIn.TEST_ACCOUNT);
        type(activity, R.id.etPassword, "wrong-password");
        tap(activity, R.id.btnSignIn);

        awaitText(activity, R.id.tvResult, activity.getString(R.string.sign_in_password_incorrect));
    }
}
