package com.dorbevo.camera.message.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.message.activity.MessageActivity;
import com.dorbevo.camera.message.activity.SystemMessageActivity;
import com.dorbevo.camera.message.bean.HandleMessageType;
import com.dorbevo.camera.message.bean.SystemMessage;
import com.dorbevo.camera.message.view.ISystemMessageView;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.Velravik;
import com.velravik.standin.media.ShadowDanaPush;
import com.velravik.standin.media.ShadowDorbevoNative;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The system message list of a share invitation, read and deleted against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Start.App.class, shadows = {ShadowDorbevoNative.class, ShadowDanaPush.class})
public class SystemMessagePresenterImplTest {

    @After
    public void tearDown() {
        Velravik.get().destroy();
        PlatformStandIn.reset();
    }
    private static final String FRIEND = "friend@example.com";
    private static final String FRIEND_PASSWORD = "Friend123";

    // Every view callback is queued here in the order it arrives. next() takes them one at a time,
    // so a test must take each callback it triggers, or a later next() returns a stale one.
    private final List<Object> events = new ArrayList<>();
    // This holds the last list the presenter loaded. It is set together with its event, so it can
    // be read once next() has returned that event.
    private List<SystemMessage> shown;

    private final ISystemMessageView view = new ISystemMessageView() {
        @Override
        public void notifyDeleteSystemMsgResult(String errorMsg) {
            // The bare result string is queued, so a successful delete reads as "SUCCESS".
            events.add(errorMsg);
        }

        @Override
        public void onLoadSystemMessage(List<SystemMessage> messages) {
            shown = messages;
            events.add(messages);
        }

        @Override
        public void onHandleSuccess(HandleMessageType handleType) {
            events.add(handleType);
        }

        @Override
        public void onHandleFailed(String errorMsg) {
            // The prefix keeps a failure from being mistaken for a delete result string.
            events.add("failed: " + errorMsg);
        }
    };

    // This is a blocking sign-in through the SDK. single() throws if the call errors or emits
    // anything but one item, so a failed sign-in fails the test right here.
    private static void login(String account, String password) {
        AccountService.getService().login(0, account, password, UserType.EMAIL, "", null, null, LoginDetect.CLOSE, "en")
                .toBlocking().single();
    }

    // Runs the main looper until a callback is queued, for at most 20 s of real time. It returns
    // null when none came, and callers that ignore the result then read whatever shown held
    // before.
    private Object next() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            // The presenter's results are posted to the paused main looper, so they run only when
            // it is idled.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the request threads real time to answer between idles.
            Thread.sleep(20);
        }
        return events.isEmpty() ? null : events.remove(0);
    }

    /** An account without system messages gets an empty list, not a failure. */
    @Test
    public void noSystemMessagesLoadAnEmptyList() throws Exception {
        login(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        new SystemMessagePresenterImpl(view).loadSystemMessage(0, SystemMessagePresenterImpl.LOAD_REFRESH);
        // The value is not needed; onLoadSystemMessage has already set shown.
        next();
        assertEquals(0, shown.size());
    }

    /** A friend registers, the test account offers the test camera to the friend and signs out, the friend signs in. */
    private static void shareToFriend() {
        AccountService.getService().register(1, FRIEND, UserType.EMAIL, FRIEND_PASSWORD, "").toBlocking().single();
        // Arguments in the order the app's set-password screen passes them.
        AccountService.getService().checkUserRegister(1, FRIEND, FRIEND_PASSWORD, "", PlatformStandIn.verifyCode(FRIEND),
                null, "", true).toBlocking().single();
        // The test account must be signed in to offer its own camera.
        login(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = FRIEND;
        share.device_id = PlatformStandIn.TEST_CAMERA_ID;
        share.action = 1;
        DeviceInfoService.getDeviceInfoService().shareDevice2User(1, Collections.singletonList(share)).toBlocking().single();
        // The owner signs out first, so the friend's session is the only one.
        AccountService.getService().logout(1).toBlocking().single();
        // Everything after this loads the friend's messages, not the owner's.
        login(FRIEND, FRIEND_PASSWORD);
    }

    // This is the inbox row as the app formats it, built from the same resources. With unread 1 it
    // is the system type's row with a count of 1, so a change of wording does not break the test.
    private static String systemRow(int unread) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getString(R.string.message_screen_row, context.getString(R.string.msg_system_type), unread);
    }

    /**
     * The friend, signed in, sees the unread offer on home and in the inbox's system messages,
     * opens and accepts it: the camera then shows on the friend's home screen, the inbox counts
     * no unread message, and once signed in anew the offer is not offered again.
     */
    @Test
    public void shareAcceptedFromTheSystemMessagesGivesTheFriendTheCamera() throws Exception {
        shareToFriend();
        DorbevoHomeActivity home = DorbevoHomeActivityTest.home(FRIEND, FRIEND_PASSWORD);
        TextView inboxButton = home.findViewById(R.id.tvInbox);
        // Compound drawables come as left, top, right, bottom, so index 1 is the drawable above
        // the label. The unread dot is recognised by the resource it was created from.
        assertTrue("dot", DorbevoHomeActivityTest.await(() -> inboxButton.getCompoundDrawables()[1] != null
                && shadowOf(inboxButton.getCompoundDrawables()[1]).getCreatedFromResId() == R.drawable.inbox_dot_state_list));
        inboxButton.performClick();
        // The inbox is built from the intent the tap started, waiting up to 5 s. The controller is
        // kept so the screen can be paused and resumed later.
        ActivityController<MessageActivity> inboxScreen = Robolectric.buildActivity(MessageActivity.class, Start.awaitNextActivity(5000)).setup();
        ListView inbox = inboxScreen.get().findViewById(R.id.lvMessages);
        // The first row must be the system messages with one unread.
        assertTrue(DorbevoHomeActivityTest.await(() -> inbox.getAdapter().getCount() > 0 && systemRow(1).equals(inbox.getAdapter().getItem(0))));
        inbox.performItemClick(null, 0, 0);
        ListView messages = Robolectric.buildActivity(SystemMessageActivity.class, Start.awaitNextActivity(5000)).setup().get().findViewById(R.id.lvMessages);
        assertTrue(DorbevoHomeActivityTest.await(() -> messages.getAdapter().getCount() == 1));
        messages.performItemClick(null, 0, 0);
        // The tap on the message shows the share dialog, and its positive button accepts the
        // offer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Accepting the offer puts the camera on the friend's home screen.
        assertEquals("Test camera", ((TextView) DorbevoHomeActivityTest.firstRow(home).findViewById(R.id.tvDeviceName)).getText().toString());
        // The inbox is paused and resumed, as on return from the system messages, before its count
        // is read again.
        inboxScreen.pause().resume();
        assertTrue(DorbevoHomeActivityTest.await(() -> systemRow(0).equals(inbox.getAdapter().getItem(0))));

        // Signing out and in again gives a new session, so what the message list shows comes from
        // the platform and not from state held in memory.
        AccountService.getService().logout(1).toBlocking().single();
        login(FRIEND, FRIEND_PASSWORD);
        // Here the screen is opened directly, without an intent from the inbox.
        ListView again = Robolectric.buildActivity(SystemMessageActivity.class).setup().get().findViewById(R.id.lvMessages);
        // The accepted message is still listed.
        assertTrue(DorbevoHomeActivityTest.await(() -> again.getAdapter().getCount() == 1));
        again.performItemClick(null, 0, 0);
        // The looper is idled so that any dialog the tap leads to gets shown before the count.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first dialog counts; tapping the accepted message again must not offer the
        // share a second time.
        assertEquals(1, offersShown());
    }

    /** How many share offers (Accept/Decline dialogs) have been shown. */
    private static long offersShown() {
        // Dialogs are matched by the share dialog's title, so other alert dialogs shown during the
        // test are not counted.
        String title = RuntimeEnvironment.getApplication().getString(R.string.share_dialog_title);
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).count();
    }

    @Test
    public void shareInvitationIsListedReadAndDeleted() throws Exception {
        shareToFriend();
        SystemMessagePresenterImpl presenter = new SystemMessagePresenterImpl(view);

        presenter.loadSystemMessage(0, SystemMessagePresenterImpl.LOAD_REFRESH);
        next();
        assertEquals(1, shown.size());
        assertEquals(PlatformStandIn.TEST_ACCOUNT + " wants to share Test camera with you.", shown.get(0).getContent());
        // A fresh invitation is unread.
        assertTrue(!shown.get(0).getSysMsg().hasRead);

        presenter.updateMsgReadState(0, 1);
        // Marking the message read reports READ through the view.
        assertEquals(HandleMessageType.READ, next());
        presenter.loadSystemMessage(0, SystemMessagePresenterImpl.LOAD_REFRESH);
        next();
        assertTrue(shown.get(0).getSysMsg().hasRead);

        // The message is deleted by the id the platform gave it.
        presenter.deleteSystemMessages(false, Collections.singletonList(shown.get(0).getSysMsg().msgId));
        assertEquals("SUCCESS", next());
        // The delete raises one more callback after its result. Taking it here keeps the refresh's
        // list as the next event.
        next();
        presenter.loadSystemMessage(0, SystemMessagePresenterImpl.LOAD_REFRESH);
        next();
        assertEquals(0, shown.size());
    }
}
