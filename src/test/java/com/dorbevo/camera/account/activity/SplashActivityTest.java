/*
 * Checks which screen the splash opens for three states of the stored sign-in. Each test first
 * sets that state, through Start.storeSignedInAccount or GlobalPrefs.login. Then
 * startedAfterSplash builds SplashActivity and compares the class name of the next activity
 * reported by Start with the home or sign-in class name held as a string.
 */
package com.dorbevo.camera.account.activity;

import android.content.Intent;

import com.dorbevo.Start;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.velravik.standin.media.ShadowDanaPush;
import com.velravik.standin.media.ShadowDorbevoNative;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Start.App.class, shadows = {ShadowDorbevoNative.class, ShadowDanaPush.class})
public class SplashActivityTest {
    private static final String HOME = "com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity";
    private static final String SIGN_IN = "com.dorbevo.camera.account.activity.SignInActivity";

    // Returns null when no next intent arrives in the wait, so the caller's assertEquals reports a
    // null class name instead of throwing a NullPointerException.
    private static String startedAfterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = Start.awaitNextActivity(20000);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void storedAccountReachesHome() {
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        assertEquals(HOME, startedAfterSplash());
    }

    @Test
    public void missingAccountReachesSignIn() {
        GlobalPrefs.getPreferences(RuntimeEnvironment.getApplication()).login("", "");
        assertEquals(SIGN_IN, startedAfterSplash());
    }

    @Test
    public void failedSignInReachesSignIn() {
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        // This must run after storeSignedInAccount, so the wrong password replaces the stored one
        // while the account stays the same. The splash's sign-in then fails and must fall back to
        // SignInActivity. Swapping the two lines would leave the valid password stored.
        GlobalPrefs.getPreferences(RuntimeEnvironment.getApplication()).login(PlatformStandIn.TEST_ACCOUNT, "wrong-password");
        assertEquals(SIGN_IN, startedAfterSplash());
    }
}
