package com.dorbevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevo.camera.account.activity.SplashActivity;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.thumbnail.ThumbTaskManager;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.network.account.AccountService;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.LoginResult;
import com.velravik.standin.media.ShadowCloudPlayback;
import com.velravik.standin.media.ShadowDanaPush;
import com.velravik.standin.media.ShadowDorbevoNative;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.CallbackDispatcher;
import com.velravik.sdk.device.SdkManager;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Set;

import butterknife.internal.DebouncingOnClickListener;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: DorbevoApplication.onCreate with the platform stand-in running, then the
 * launcher activity and each activity it goes on to, printing the screen shown and its texts.
 * With the argument "signed-in" the stand-in's test account is stored first, as a sign-in does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Start.App.class, shadows = {ShadowDorbevoNative.class, ShadowDanaPush.class})
public class Start {
    // The launcher is screen 1, so at most four activities are built and printed. A chain of
    // screens that keeps starting new ones still ends.
    private static final int MAX_SCREENS = 4;

    /** DorbevoApplication with the stand-in started before it, so no named host is ever called. */
    public static class App extends DorbevoApplication {
        @Override
        public void onCreate() {
            PlatformStandIn.start();
            // Robolectric keeps static state from test to test: each run begins with the stand-ins
            // as they start, and with ButterKnife's tap guard open (a test may end before the main
            // looper runs the post that opens it again).
            PlatformStandIn.reset();
            CameraStandIn.reset();
            ShadowDorbevoNative.reset();
            ShadowCloudPlayback.reset();
            // a banner still queued by an earlier test would hold back every later one
            Crouton.cancelAllCroutons();
            try {
                Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
                // a thumbnail task of an earlier test whose platform went away never reports its
                // end, and its id (message ids start again with the stand-in) would hold back ours
                Field taskIds = ThumbTaskManager.class.getDeclaredField("mTaskIds");
                taskIds.setAccessible(true);
                // The set is cleared while holding the manager instance's monitor. Code that locks
                // the same instance then never sees it half cleared.
                synchronized (ThumbTaskManager.getInstance()) {
                    ((Set<?>) taskIds.get(ThumbTaskManager.getInstance())).clear();
                }
            } catch (ReflectiveOperationException e) {
                // A renamed field would leave an earlier test's state in place, so the run fails
                // here instead of going on with it.
                throw new IllegalStateException(e);
            }
            // The SDK is one per process: a test run before this one may have left it installed.
            try {
                // A RuntimeException here is taken to mean no SDK is installed yet, as on the
                // first test of a process.
                Velravik.get().destroy();
            } catch (RuntimeException notInstalled) {
                // nothing to undo
            }
            super.onCreate();
            // the device SDK is one per process too: media callbacks of an earlier test's players
            // would make a new player think the camera's video already arrives
            CallbackDispatcher callbacks = SdkManager.get().cbDispatcher();
            callbacks.videoDispatcher().unregisterEveryThing();
            callbacks.audioDispatcher().unregisterEveryThing();
        }
    }

    public static void main(String[] args) {
        if (args.length > 0 && "signed-in".equals(args[0])) {
            // JUnitCore passes no arguments to the test, so the choice reaches start() as a system
            // property.
            System.setProperty("dorbevo.start.signedIn", "true");
        }
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when the test passed. The traces are printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // Boolean.getBoolean is true only when the property is "true", ignoring case. A missing
        // property means signed out.
        if (Boolean.getBoolean("dorbevo.start.signedIn")) {
            storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        }
        // setup() takes the activity through create, start and resume, as a launch does.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int screen = 1; activity != null; screen++) {
            System.out.println("== activity: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            // The splash gets 20 s, since it signs in before moving on. Later screens get 5 s.
            // Once screen reaches MAX_SCREENS, next is null and the loop ends after printing that
            // screen.
            Intent next = screen < MAX_SCREENS ? awaitNextActivity(screen == 1 ? 20000 : 5000) : null;
            // build returns null for a class it cannot load, which also ends the loop.
            activity = next == null ? null : build(next);
        }
    }

    /**
     * Signs the account in on the second backend and stores it as the sign-in screen does; the
     * SDK sign-in is the splash's job.
     */
    public static void storeSignedInAccount(String account, String password) {
        // Blocks until the backend answers. An error from the login stream ends the test as a
        // failure.
        BaseResponse<LoginResult> login = AccountService.getService().login(account, password, "", "").toBlocking().first();
        LoginResult data = login.getData();
        GlobalPrefs prefs = GlobalPrefs.getPreferences(RuntimeEnvironment.getApplication());
        prefs.login(account, password);
        prefs.saveUidAndToken(data.getUid(), data.getApi_token(), data.getRefresh_token(),
                System.currentTimeMillis() + data.getExpire_time() * 1000L);
    }

    /** Runs the main looper until an activity is started, or null after timeoutMs. */
    public static Intent awaitNextActivity(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Runs what is queued on the main looper. Posts from background threads arrive between
            // polls, hence the 20 ms sleep.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt counts as a timeout. The InterruptedException has already cleared
                // the thread's interrupt flag.
                return null;
            }
        }
        return null;
    }

    private static Activity build(Intent intent) {
        // An intent without a component falls back to its own string, which Class.forName then
        // fails to load.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : String.valueOf(intent);
        try {
            // A class that is not an Activity throws ClassCastException, which is not caught here.
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println("== started: " + name + " (not in this build)");
            return null;
        }
    }

    private static void printTexts(View view) {
        // Skips INVISIBLE and GONE views together with their whole subtrees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too. Only non-empty texts are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
