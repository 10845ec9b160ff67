package com.dorbevo.camera.message.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.application.activity.HelpActivity;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.media.ShadowDanaPush;
import com.velravik.standin.media.ShadowDorbevoNative;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device alarm messages screen and the help screen, against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Start.App.class, shadows = {ShadowDorbevoNative.class, ShadowDanaPush.class})
public class MessageScreensTest {

    @Before
    public void signIn() {
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD, UserType.EMAIL,
                "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
    }

    @After
    public void tearDown() {
        Velravik.get().destroy();
        PlatformStandIn.reset();
    }

    private static void awaitRows(ListView list, int rows) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter().getCount() != rows && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(rows, list.getAdapter().getCount());
    }

    private static DeviceMessageActivity openTestCameraAlarms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceMessageActivity.class)
                .putExtra("INTENT_KEY_DEVICE_ID", PlatformStandIn.TEST_CAMERA_ID)
                .putExtra("INTENT_KEY_DEVICE_NAME", "Test camera");
        return Robolectric.buildActivity(DeviceMessageActivity.class, intent).setup().get();
    }

    /** The stand-in's camera has one motion alarm: it is listed, marked read for the home screen, and a long press deletes it. */
    @Test
    public void deviceAlarmIsListedAndDeletedWithALongPress() throws Exception {
        DeviceMessageActivity activity = openTestCameraAlarms();
        ListView list = activity.findViewById(R.id.lvMessages);

        awaitRows(list, 1);
        assertEquals("Test camera", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(GlobalPrefs.getLong(activity, PlatformStandIn.TEST_ACCOUNT,
                PlatformStandIn.TEST_CAMERA_ID + "_device_message_last_read_time", 0) > 0);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        awaitRows(list, 0);
    }

    /** The alarm carries the camera's snapshot: fetched through its signed cloud address and decoded, it shows in the row. */
    @Test
    public void alarmWithAttachmentShowsItsThumbnail() throws Exception {
        ListView list = openTestCameraAlarms().findViewById(R.id.lvMessages);
        awaitRows(list, 1);
        long end = System.currentTimeMillis() + 20000;
        while (thumbOf(list) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(thumbOf(list));
    }

    private static Drawable thumbOf(ListView list) {
        return ((TextView) list.getAdapter().getView(0, null, list)).getCompoundDrawables()[0];
    }

    @Test
    public void helpScreenShowsItsPage() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(activity.getString(R.string.message_screen_help), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(activity.getString(R.string.help_content), ((TextView) activity.findViewById(R.id.tvHelp)).getText().toString());
    }
}
