/*
 * Tests the device alarm messages screen, the path to it from the inbox, and the help screen.
 * signIn stores and logs in the test account before each test. tearDown destroys the Velravik
 * instance and resets PlatformStandIn after each one, so alarms and settings do not carry over.
 * Alarms are raised on CameraStandIn before any screen opens. awaitRows and awaitText poll the
 * adapter while idling the main looper, because the rows arrive asynchronously.
 */
package com.dorbevo.camera.message.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.application.activity.HelpActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.CameraStandIn;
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
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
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
        // Counts adapter rows, not child views, so rows need not be laid out. After 20 seconds it
        // stops polling and the assertion below reports the count it saw.
        while (list.getAdapter().getCount() != rows && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(rows, list.getAdapter().getCount());
    }

    /** Turns the camera's motion (or sound) detection on and has it detect one. */
    private static void raiseAlarm(boolean sound) {
        CameraStandIn camera = CameraStandIn.get(PlatformStandIn.TEST_CAMERA_ID);
        // Sets the detection key for the chosen kind in the Alarm setting before detecting.
        // Asserting detect's result makes a missed alarm fail here, not later as an empty list.
        camera.setting("Alarm", 1).put(sound ? "opensound_detection" : "motion_detection", 2);
        assertTrue(camera.detect(sound));
    }

    private static void awaitText(ListView list, int row, String text) throws Exception {
        // Checks the row count first, so getItem is only called for a row that exists.
        assertTrue(text, DorbevoHomeActivityTest.await(() -> list.getAdapter().getCount() > row
                && text.equals(list.getAdapter().getItem(row))));
    }

    private static DeviceMessageActivity openTestCameraAlarms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceMessageActivity.class)
                .putExtra("INTENT_KEY_DEVICE_ID", PlatformStandIn.TEST_CAMERA_ID)
                .putExtra("INTENT_KEY_DEVICE_NAME", "Test camera");
        return Robolectric.buildActivity(DeviceMessageActivity.class, intent).setup().get();
    }

    /** A motion alarm of the camera is listed, marked read for the home screen, and a long press deletes it. */
    @Test
    public void deviceAlarmIsListedAndDeletedWithALongPress() throws Exception {
        raiseAlarm(false);
        DeviceMessageActivity activity = openTestCameraAlarms();
        ListView list = activity.findViewById(R.id.lvMessages);

        awaitRows(list, 1);
        // The screen must store a last-read time for this account under the camera id plus
        // "_device_message_last_read_time". Any value above the default 0 shows it was written.
        assertTrue(GlobalPrefs.getLong(activity, PlatformStandIn.TEST_ACCOUNT,
                PlatformStandIn.TEST_CAMERA_ID + "_device_message_last_read_time", 0) > 0);

        // Calls the long-click listener directly with position 0 and a null view, so the listener
        // must work from the position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        awaitRows(list, 0);
    }

    /**
     * Two alarms the camera raises (motion, sound) show in its messages from the inbox, each with the
     * camera's snapshot (fetched through its signed cloud address); reading them drops the unread count.
     */
    @Test
    public void cameraAlarmsShowWithThumbnailsAndReadingThemDropsTheUnreadCount() throws Exception {
        raiseAlarm(false);
        raiseAlarm(true);
        DorbevoHomeActivity home = DorbevoHomeActivityTest.home(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        // The returned row is not used; the call is made before the inbox entry is clicked.
        DorbevoHomeActivityTest.firstRow(home);
        home.findViewById(R.id.tvInbox).performClick();
        ActivityController<MessageActivity> inbox = Robolectric.buildActivity(MessageActivity.class, Start.awaitNextActivity(5000)).setup();
        ListView rows = inbox.get().findViewById(R.id.lvMessages);
        // Row 1 of the inbox must be the camera's row with 2 unread, one for each alarm raised
        // above.
        awaitText(rows, 1, home.getString(R.string.message_screen_row, "Test camera", 2));

        // Clicking row 1, with id 1, must start DeviceMessageActivity for that camera, which the
        // next line builds from the intent Start reports.
        rows.performItemClick(null, 1, 1);
        DeviceMessageActivity messages = Robolectric.buildActivity(DeviceMessageActivity.class, Start.awaitNextActivity(5000)).setup().get();
        ListView list = messages.findViewById(R.id.lvMessages);
        awaitRows(list, 2);
        // Newest first: the sound alarm, raised second, is row 0 and the motion alarm is row 1.
        assertTrue(((String) list.getAdapter().getItem(0)).endsWith(home.getString(R.string.warning_sound)));
        assertTrue(((String) list.getAdapter().getItem(1)).endsWith(home.getString(R.string.warning_motion)));
        // Both rows must get their snapshot as a drawable once the images have been fetched;
        // thumbOf builds a fresh row view each time it is polled.
        assertTrue(DorbevoHomeActivityTest.await(() -> thumbOf(list, 0) != null && thumbOf(list, 1) != null));
        TextView title = messages.findViewById(R.id.tvTitle);
        String read = home.getString(R.string.message_screen_row, "Test camera", 0);
        // Opening the camera's messages marks them read, so the title's unread count must fall to
        // 0.
        assertTrue(DorbevoHomeActivityTest.await(() -> read.equals(title.getText().toString())));

        // Pausing and resuming the inbox must make it reload, so its camera row then shows 0
        // unread.
        inbox.pause().resume();
        awaitText(rows, 1, read);
    }

    private static Drawable thumbOf(ListView list, int row) {
        // Index 0 of getCompoundDrawables is the left drawable, where the row must carry its
        // snapshot.
        return ((TextView) list.getAdapter().getView(row, null, list)).getCompoundDrawables()[0];
    }

    @Test
    public void helpScreenShowsItsPage() {
        // Built without intent extras; the title and body text must come from the screen's own
        // string resources.
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(activity.getString(R.string.message_screen_help), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(activity.getString(R.string.help_content), ((TextView) activity.findViewById(R.id.tvHelp)).getText().toString());
    }
}
