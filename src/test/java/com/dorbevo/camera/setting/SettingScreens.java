package com.dorbevo.camera.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.camera.setting.activity.CamSettingsActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening settings screens as the user reaches them from the device list, and waiting on them. */
public final class SettingScreens {
    public static final String CAMERA = CameraStandIn.TEST_CAMERA_ID;

    private SettingScreens() {
    }

    /** Signs the test account in on both backends, as the splash does, and shows its device list. */
    public static DorbevoHomeActivity deviceList() {
        CameraStandIn.reset();
        PlatformStandIn.reset();
        return signedInHome();
    }

    /** The same with the devices the stand-ins hold now. */
    public static DorbevoHomeActivity signedInHome() {
        // Released first, so the wait below sees the camera only once this sign-in's refresh has
        // put it back.
        DeviceCache.getInstance().release();
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD, UserType.EMAIL,
                "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
        DorbevoHomeActivity home = Robolectric.buildActivity(DorbevoHomeActivity.class).setup().get();
        // its list shows the camera: this refresh, not an earlier screen's, has made the camera's info the shown one
        final RecyclerView list = home.findViewById(R.id.swipe_target);
        // The count must exceed one, so a list holding a single item does not count as loaded.
        await(() -> DeviceCache.getInstance().getDevice(CAMERA) != null && list.getAdapter().getItemCount() > 1
                && DeviceInfoCache.getInstance().getAllDeviceInfo().contains(DorbevoDeviceHelper.getDeviceInfoById(CAMERA)));
        // Activities the home screen started while loading are dropped, so next() sees only what
        // the test starts afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** The camera's settings as the device list (dataType 1) or the live screen (0) opens them. */
    public static CamSettingsActivity settings(int dataType) {
        CamSettingsActivity.toSettingActivity(deviceList(), CAMERA, dataType);
        return next(CamSettingsActivity.class);
    }

    /** The screen the code has just started, built as the user would see it. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Class names are compared, so a wrong screen or no started screen (null) fails with both
        // names in the message.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Opens (or reopens) a screen from the intent it was started with. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap, then the main looper runs (the bound click handlers take one tap a frame). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted, so its effect is visible before the next tap or
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast says expected. */
    public static void awaitToast(final String expected) {
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until the condition holds (fails after 20 s). */
    public static void await(Callable<Boolean> condition) {
        // The deadline is 20 s; each pass idles then sleeps 20 ms, so background threads can post
        // their results.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                // The deadline is checked only after the condition has just been false, so a
                // condition that holds at the last moment passes.
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition, and an interrupted sleep, fail the test. The
            // timeout's AssertionError is an Error, not an Exception, so it passes through
            // unwrapped.
            throw new AssertionError(e);
        }
    }
}
