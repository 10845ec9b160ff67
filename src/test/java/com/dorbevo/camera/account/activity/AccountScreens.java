/*
 * Helpers the account-screen tests share. They find views by id in a built activity to set text,
 * click and read it, and they run the main looper in 20 ms steps until a condition holds or an
 * activity is started. nextIntent takes entries from the application's queue of started
 * activities, so each call yields the next one; next checks it and nextName names it. signIn
 * stores the test account in GlobalPrefs after a blocking login on the app's account service, then
 * signs in on the SDK platform too; tests call it before opening screens that need a signed-in
 * user.
 */
package com.dorbevo.camera.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.network.base.bean.entity.LoginResult;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.platform.PlatformStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Typing, tapping and waiting on the account screens, against the platform stand-in. */
final class AccountScreens {
    /**
     * The home screen's class name, compared with nextName after a sign-in or sign-up completes.
     */
    static final String HOME = com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity.class.getName();

    /** The app as the start command runs it, with the platform stand-in. */
    public static class App extends com.dorbevo.Start.App {
    }

    private AccountScreens() {
    }

    /**
     * The view is cast to TextView; an id missing from the layout gives null, and setText then
     * throws a NullPointerException.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        // performClick runs the listener at once on this thread; whatever it posts to the main
        // looper only runs when await or nextIntent idles the looper.
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (fails after 20 s). */
    static void await(Callable<Boolean> condition) {
        // Deadline of 20 s from now, checked before each idle.
        long end = System.currentTimeMillis() + 20000;
        try {
            // The condition is checked before the first idle, so one that already holds returns
            // without running the looper. assertTrue's AssertionError is an Error, so the catch
            // below lets it through unchanged; only exceptions thrown by the condition or by sleep
            // are wrapped.
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the view with id shows expected. */
    static void awaitText(final Activity activity, final int id, final String expected) {
        await(() -> expected.equals(text(activity, id)));
        // Repeats the check after the wait, so a timeout reports the expected text rather than
        // only "timed out".
        assertEquals(expected, text(activity, id));
    }

    /** The next screen the code starts, built as the user would see it. */
    static Intent nextIntent() {
        // Same loop as the start command's wait, with a fixed 20 s. It returns null on timeout or
        // when the sleep is interrupted.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        // A null intent is reported as a mismatch with null; an intent without a component would
        // throw here instead.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        // The activity is built from the started intent so that its extras reach it, and setup
        // takes it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String nextName() {
        Intent intent = nextIntent();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The test account signed in on both backends, as the splash leaves it. */
    static void signIn(String password) {
        // Blocking login on the app's own account backend. The expiry is stored in milliseconds,
        // for example an expire_time of 3600 gives now + 3,600,000.
        LoginResult data = com.dorbevo.network.account.AccountService.getService()
                .login(PlatformStandIn.TEST_ACCOUNT, password, "", "").toBlocking().first().getData();
        GlobalPrefs prefs = GlobalPrefs.getPreferences(context());
        prefs.login(PlatformStandIn.TEST_ACCOUNT, password);
        prefs.saveUidAndToken(data.getUid(), data.getApi_token(), data.getRefresh_token(),
                System.currentTimeMillis() + data.getExpire_time() * 1000L);
        // The platform sign-in comes after the app's login, leaving both backends signed in.
        signInPlatform(password);
    }

    static void signInPlatform(String password) {
        // Tests call this after a password change to prove that the new password is accepted: an
        // error from the login observable is rethrown by the blocking call and fails the test.
        AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT, password, UserType.EMAIL, "", null, null,
                LoginDetect.CLOSE, "en").toBlocking().single();
    }
}
