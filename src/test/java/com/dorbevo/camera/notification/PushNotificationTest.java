package com.dorbevo.camera.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.dorbevo.Start;
import com.dorbevo.camera.account.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.velravik.sdk.Velravik;
import com.velravik.standin.media.ShadowDanaPush;
import com.velravik.standin.media.ShadowDorbevoNative;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A pushed FCM message becomes a notification whose tap opens the message's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Start.App.class, shadows = {ShadowDorbevoNative.class, ShadowDanaPush.class})
public class PushNotificationTest {

    @After
    public void tearDown() {
        Velravik.get().destroy();
        PlatformStandIn.reset();
    }

    private static Intent pushAndTap(Map<String, String> data, int notificationId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(1, FirebaseMessagingService.deliver(app, data));
        Notification notification = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(notificationId);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** No app task runs here, so the tap goes through the splash with the device's extras. */
    @Test
    public void alarmPushOfAnUnknownDeviceOpensItsDeviceMessages() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("msg_type", "0");
        data.put("create_time", "1700000000000");
        data.put("msg_id", "7");
        data.put("msg_body", "{\"alert_type\":1,\"device_id\":\"CAM-X\",\"alert_device_id\":\"CAM-X\"}");

        Intent tap = pushAndTap(data, 1001);

        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("INTENT_KEY_DATA_TYPE", 0));
        assertEquals("CAM-X", tap.getStringExtra("INTENT_KEY_DEVICE_ID"));
        assertEquals("", tap.getStringExtra("INTENT_KEY_DEVICE_NAME"));
    }

    @Test
    public void sharePushOpensSystemMessages() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("msg_type", "1");
        data.put("create_time", "1700000000000");
        data.put("msg_id", "8");
        data.put("msg_body", "{\"device_id\":\"CAM-X\",\"device_name\":\"Porch\",\"sender_name\":\"ann@example.com\",\"action\":1}");

        Intent tap = pushAndTap(data, 1004);

        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, tap.getIntExtra("INTENT_KEY_DATA_TYPE", 0));
    }
}
