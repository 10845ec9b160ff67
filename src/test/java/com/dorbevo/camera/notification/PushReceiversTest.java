package com.dorbevo.camera.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.account.activity.SignInActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest;
import com.dorbevo.camera.smart.service.DorbevoService;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.push.DanaPushManager;
import com.velravik.standin.media.ShadowDanaPush;
import com.velravik.standin.media.ShadowDorbevoNative;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes that reach the app's own receivers and end as notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Start.App.class, shadows = {ShadowDorbevoNative.class, ShadowDanaPush.class})
public class PushReceiversTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Both the app's stored account and a live SDK session are set up, so screens and
        // receivers see a signed-in user.
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        // toBlocking().single() waits for the login to finish, so no test starts before the
        // session exists.
        AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD, UserType.EMAIL,
                "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
    }

    @After
    public void tearDown() {
        Velravik.get().destroy();
        PlatformStandIn.reset();
    }

    // Fails the test through assertNotNull if no notification with this id is posted within 20
    // seconds.
    private Notification awaitNotification(int id) throws InterruptedException {
        ShadowNotificationManager notifications = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        long end = System.currentTimeMillis() + 20000;
        while (notifications.getNotification(id) == null && System.currentTimeMillis() < end) {
            // Posted work only runs when the looper is idled, and the 20 ms sleep gives background
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Notification notification = notifications.getNotification(id);
        assertNotNull(notification);
        return notification;
    }

    /**
     * The platform push service's alarm broadcast reaches DanaPushReceiver, which installs push for
     * the signed-in user, then PushUtils relays it to PushMsgBroadCastReceiver and the notification.
     */
    @Test
    public void platformAlarmPushReachesTheNotificationThroughTheReceivers() throws Exception {
        platformAlarm("alarm-1");

        // getSavedIntent is the intent the notification's tap would send, so this checks which
        // camera the tap opens.
        Intent tap = shadowOf(awaitNotification(1001).contentIntent).getSavedIntent();
        assertEquals(PlatformStandIn.TEST_CAMERA_ID, tap.getStringExtra("INTENT_KEY_DEVICE_ID"));
    }

    /**
     * A Xiaomi pass-through share whose content has no msg_id is shown; the platform's alarm that
     * comes next is still taken as a new message and shown, not dropped as a repeat.
     */
    @Test
    public void alarmAfterAXiaomiMessageWithoutIdStillReachesTheNotification() throws Exception {
        // This content has no msg_id, which is what the test is about; action 1 and the
        // receiver_name of the signed-in account make it a share to this user.
        String share = "{\"msg_type\":1,\"receiver_id\":\"r1\",\"create_time\":1700000000000,\"msg_body\":{\"device_id\":\"CAM-X\","
                + "\"device_name\":\"Porch\",\"sender_id\":\"10002\",\"sender_name\":\"ann@example.com\",\"receiver_name\":\""
                + PlatformStandIn.TEST_ACCOUNT + "\",\"action\":1}}";
        PushMessageReceiver.sendMessage(app, new MiPushMessage(share, 1));
        // Waiting for this notification first makes sure the message without an id was fully
        // handled before the alarm arrives.
        awaitNotification(1004);

        // The new msgId "alarm-2" differs from any earlier id, so only an id-less message handled
        // as a repeat could block it.
        platformAlarm("alarm-2");
        Intent tap = shadowOf(awaitNotification(1001).contentIntent).getSavedIntent();
        assertEquals(PlatformStandIn.TEST_CAMERA_ID, tap.getStringExtra("INTENT_KEY_DEVICE_ID"));
    }

    /** The platform push service's broadcast of a motion alarm of the test camera. */
    private void platformAlarm(String msgId) {
        PushMsg msg = new PushMsg();
        msg.setMsgId(msgId);
        msg.setDeviceId(PlatformStandIn.TEST_CAMERA_ID);
        msg.setAlarmDeviceId(PlatformStandIn.TEST_CAMERA_ID);
        msg.setMsgType(PushMsgType.MOTION);
        msg.setCreateTime(System.currentTimeMillis());
        // The broadcast only reaches receivers registered with this LocalBroadcastManager in the
        // test's process.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(DanaPushManager.ACTION_ALARM_MSG).putExtra(DanaPushManager.EXTRA_MSG, msg));
    }

    /**
     * Forced offline: the account signs in on another phone. The Dorbevo channel's push reaches the
     * service the home screen started and shows the kick-out notice; the next platform call of this
     * phone (a pull to refresh) brings the forced-offline dialog, whose confirm opens sign-in.
     */
    @Test
    public void signInOnAnotherPhoneForcesThisOneOffline() throws Exception {
        DorbevoHomeActivity home = DorbevoHomeActivityTest.home(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        // Waiting for the first row makes sure home has loaded and has asked for its service to
        // start.
        DorbevoHomeActivityTest.firstRow(home);
        Intent service;
        // Started services are recorded in order, so the loop skips any others until it finds
        // DorbevoService.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DorbevoService.class.getName().equals(service.getComponent().getClassName()));
        // Robolectric only records the start, so the service is built from that intent and created
        // and started by hand.
        Robolectric.buildService(DorbevoService.class, service).create().startCommand(0, 1);

        String otherPhone = "{\"cmd\":\"UserLogin\",\"body\":{\"user_name\":\"" + PlatformStandIn.TEST_ACCOUNT
                + "\",\"user_pass\":\"" + PlatformStandIn.TEST_PASSWORD + "\",\"terminal_device_id\":\"other-phone\"}}";
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + PlatformStandIn.port() + "/v5/UserLogin")
                .post(RequestBody.create(MediaType.parse("application/json"), otherPhone)).build()).execute().close();
        String kickOut = app.getString(R.string.kick_out_info);
        assertEquals(kickOut, shadowOf(awaitNotification(2011)).getContentText().toString());

        // The refresh makes this phone's next platform call, and that call's reply brings the
        // dialog.
        home.onRefresh();
        assertTrue(DorbevoHomeActivityTest.await(() -> {
            TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvMessage);
            // The loop goes on while the latest dialog has no tvMessage view or shows other text.
            return message != null && kickOut.equals(message.getText().toString());
        }));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnOk).performClick();
        // Waits up to 20 seconds for the next started activity, which must be sign-in.
        assertEquals(SignInActivity.class.getName(), Start.awaitNextActivity(20000).getComponent().getClassName());
    }
}
