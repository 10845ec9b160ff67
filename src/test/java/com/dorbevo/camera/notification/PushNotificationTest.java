/*
 * Checks that alarm and share pushes arriving through Firebase, Xiaomi or Huawei end as a
 * notification whose tap opens the right message screen. Each test starts from a signed-in home
 * through signedInHome. tearDown destroys the Velravik instance and resets PlatformStandIn
 * afterwards. A push goes in through the push library's entry point, or for one Xiaomi test from
 * the camera through the platform. awaitNotification then takes the newest notification, and tap
 * follows its content intent through up to three screens.
 */
package com.dorbevo.camera.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dorbevo.Start;
import com.dorbevo.camera.message.activity.DeviceMessageActivity;
import com.dorbevo.camera.message.activity.SystemMessageActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.huawei.hms.support.api.push.PushReceiver;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.push.PushChanel;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Firebase, Xiaomi and Huawei pushes of an alarm and of a share, on a signed-in phone: each shows a
 * notification, and its tap opens the alarm's device messages or the system messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Names the test camera in both device_id and alert_device_id. Across these tests, msg_type 0
     * carries this alarm body and 1 the share body.
     */
    private static final String ALARM_BODY = "{\"alert_type\":1,\"device_id\":\"" + PlatformStandIn.TEST_CAMERA_ID
            + "\",\"alert_device_id\":\"" + PlatformStandIn.TEST_CAMERA_ID + "\"}";
    /**
     * A share of another camera addressed to the test account, so the tap must lead to system
     * messages, not to a camera's messages.
     */
    private static final String SHARE_BODY = "{\"device_id\":\"CAM-X\",\"device_name\":\"Porch\",\"sender_id\":\"10002\","
            + "\"sender_name\":\"ann@example.com\",\"receiver_name\":\"" + PlatformStandIn.TEST_ACCOUNT + "\",\"action\":1}";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInHome() throws Exception {
        DorbevoHomeActivityTest.homeRow();
    }

    @After
    public void tearDown() {
        Velravik.get().destroy();
        PlatformStandIn.reset();
    }

    /** A push message of the platform's form; a message id of its own each, as the app skips repeats. */
    private static String message(int msgType, String body) {
        // msg_body is spliced in as raw JSON, so body must itself be a JSON object, as both
        // constants are.
        return "{\"msg_type\":" + msgType + ",\"msg_id\":\"" + System.nanoTime() + "\",\"receiver_id\":\"r1\","
                + "\"create_time\":1700000000000,\"msg_body\":" + body + "}";
    }

    /** The notification the app or a push service shows once the message is in; the newest of them. */
    private Notification awaitNotification() throws Exception {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertTrue(DorbevoHomeActivityTest.await(() -> notifications.size() > 0));
        // Takes the last notification as the newest; any that arrived earlier are ignored.
        return notifications.getAllNotifications().get(notifications.size() - 1);
    }

    /** Taps the notification and follows the screens it opens until one of type screen shows. */
    private static <T extends Activity> T tap(Notification notification, Class<T> screen) throws Exception {
        Intent next;
        // An activity PendingIntent is not sent; its saved intent is the first screen. Any other
        // kind is sent, and the screen it starts is taken from Start.
        if (shadowOf(notification.contentIntent).isActivityIntent()) {
            next = shadowOf(notification.contentIntent).getSavedIntent();
        } else {
            notification.contentIntent.send();
            next = Start.awaitNextActivity(20000);
        }
        // At most three screens are built, for example home or splash hops before the target. A
        // null intent or a fourth hop ends in the AssertionError below.
        for (int i = 0; i < 3 && next != null; i++) {
            // Builds whatever class the intent names, so each screen on the way does its own
            // forwarding to the next one.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (screen.isInstance(activity)) {
                return screen.cast(activity);
            }
            next = Start.awaitNextActivity(20000);
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }

    private static void assertDeviceMessagesOfTheCamera(DeviceMessageActivity messages) {
        // Both extras must match, so the notification's intent has to carry the camera's id and
        // its name, "Test camera".
        assertEquals(PlatformStandIn.TEST_CAMERA_ID, messages.getIntent().getStringExtra("INTENT_KEY_DEVICE_ID"));
        assertEquals("Test camera", messages.getIntent().getStringExtra("INTENT_KEY_DEVICE_NAME"));
    }

    private void firebase(int msgType, String body) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("msg_type", String.valueOf(msgType));
        data.put("create_time", "1700000000000");
        data.put("msg_id", String.valueOf(System.nanoTime()));
        data.put("msg_body", body);
        // The data map mirrors the platform message's top-level fields as strings. deliver must
        // report 1 for it to count as handled.
        assertEquals(1, FirebaseMessagingService.deliver(app, data));
    }

    @Test
    public void firebaseAlarmOpensTheCamerasMessages() throws Exception {
        firebase(0, ALARM_BODY);
        assertDeviceMessagesOfTheCamera(tap(awaitNotification(), DeviceMessageActivity.class));
    }

    /** An alarm body that names the camera by device_id only (no alert_device_id) still opens its messages. */
    @Test
    public void firebaseAlarmWithOnlyADeviceIdOpensTheCamerasMessages() throws Exception {
        firebase(0, "{\"alert_type\":1,\"device_id\":\"" + PlatformStandIn.TEST_CAMERA_ID + "\"}");
        assertDeviceMessagesOfTheCamera(tap(awaitNotification(), DeviceMessageActivity.class));
    }

    @Test
    public void firebaseShareOpensSystemMessages() throws Exception {
        firebase(1, SHARE_BODY);
        tap(awaitNotification(), SystemMessageActivity.class);
    }

    /** The camera's alarm: the platform pushes it to the phone's Xiaomi channel, which shows it. */
    @Test
    public void xiaomiAlarmFromTheCameraOpensItsMessages() throws Exception {
        // Waits until the account has a Xiaomi channel registered with the platform before the
        // camera raises the alarm. Here the notification comes from the platform's push on that
        // channel, not from a direct delivery.
        assertTrue(DorbevoHomeActivityTest.await(() -> PlatformStandIn.hasPushChannel(PlatformStandIn.TEST_ACCOUNT, PushChanel.XIAOMI.getChanel())));
        CameraStandIn camera = CameraStandIn.get(PlatformStandIn.TEST_CAMERA_ID);
        camera.setting("Alarm", 1).put("motion_detection", 2);
        assertTrue(camera.detect(false));
        assertDeviceMessagesOfTheCamera(tap(awaitNotification(), DeviceMessageActivity.class));
    }

    /** A pass-through share message: the app builds the share message and shows it. */
    @Test
    public void xiaomiShareOpensSystemMessages() throws Exception {
        // The share arrives as a pass-through message, so the app itself, not the push service,
        // must build and show the notification.
        PushMessageReceiver.sendMessage(app, new MiPushMessage(message(1, SHARE_BODY), 1));
        tap(awaitNotification(), SystemMessageActivity.class);
    }

    @Test
    public void huaweiAlarmOpensTheCamerasMessages() throws Exception {
        // The Huawei extras are a JSON array whose body element holds the whole platform message
        // built by message.
        PushReceiver.sendNotification(app, "Motion detected", "Test camera", "[{\"body\":" + message(0, ALARM_BODY) + "}]", 7);
        assertDeviceMessagesOfTheCamera(tap(awaitNotification(), DeviceMessageActivity.class));
    }

    @Test
    public void huaweiShareOpensSystemMessages() throws Exception {
        PushReceiver.sendNotification(app, "Share", "Porch", "[{\"body\":" + message(1, SHARE_BODY) + "}]", 8);
        tap(awaitNotification(), SystemMessageActivity.class);
    }
}
