/*
 * Robolectric tests of the app settings screen against the platform that PlatformStandIn serves.
 * One test signs in through the SDK and builds the screen directly to flip the push switch and
 * clear the cache directory. The other reaches the screen from the device list to read the version
 * and sign out. Both wait by idling the main looper between short sleeps, and tearDown resets the
 * platform state that both tests change.
 */
package com.dorbevo.camera.setting.activity;

import android.os.Looper;
import android.widget.Switch;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.account.activity.SignInActivity;
import com.dorbevo.camera.setting.SettingScreens;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App settings: the push switch is kept by the platform and read back, the cache is cleared, the
 * version is shown and Sign out signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {

    @After
    public void tearDown() {
        // Resetting drops the sign-in and push status set here, so the next test starts from the
        // platform's initial state.
        PlatformStandIn.reset();
    }

    /**
     * Unlike SettingScreens.await, it returns quietly after 20 s instead of failing. The assertion
     * after each call reports a timeout by checking the same condition once more.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void pushSwitchIsKeptAndCacheIsCleared() throws Exception {
        // Signs in through the SDK alone, without the device list, before the screen is built.
        AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD, UserType.EMAIL,
                "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
        final AppSettingsActivity screen = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        final Switch push = (Switch) screen.findViewById(R.id.appSettingsPush);
        waitFor(push::isChecked);
        assertTrue(push.isChecked());

        push.performClick();
        // The status is read back from PushStatusService, not from the switch, so this proves the
        // platform holds CLOSE after the click.
        waitFor(() -> PushStatusService.getInstance().getMsgPushStatus(0).toBlocking().single().getPushStatus() == PushStatus.CLOSE);
        assertEquals(PushStatus.CLOSE, PushStatusService.getInstance().getMsgPushStatus(0).toBlocking().single().getPushStatus());

        // A 2048-byte file in the app's cache directory gives Clear cache something to delete; its
        // disappearance is the only thing checked.
        final File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        screen.findViewById(R.id.appSettingsClearCache).performClick();
        waitFor(() -> !cached.exists());
        assertFalse(cached.exists());
    }

    @Test
    public void versionIsShownAndSignOutSignsOut() {
        SettingScreens.tap(SettingScreens.deviceList(), R.id.tvAppSettings);
        AppSettingsActivity screen = SettingScreens.next(AppSettingsActivity.class);
        // The expected text is setting_app_version formatted with "1.0".
        assertEquals(screen.getString(R.string.setting_app_version, "1.0"), SettingScreens.text(screen, R.id.appSettingsText));

        screen.findViewById(R.id.appSettingsButton).performClick();

        // Sign out must start SignInActivity within 20000, empty the stored password and finish
        // the settings screen.
        assertEquals(SignInActivity.class.getName(), Start.awaitNextActivity(20000).getComponent().getClassName());
        assertEquals("", GlobalPrefs.getPreferences(screen).password());
        assertTrue(screen.isFinishing());
    }
}
