/*
 * Tests sharing a camera from CameraShareActivity, checked against the share list and system
 * messages that PlatformStandIn keeps. setUp resets the platform, creates the FRIEND account,
 * stores and logs in the owner, then opens the share screen. openShareScreen replaces the activity
 * and sharedUsers fields, and the waiting lambdas read those fields, so after a reopen they watch
 * the new screen. Each test checks the screen's rows, the sharer count read from ShareService and
 * the friend's system messages. idleUntil pumps the main looper until a condition holds.
 */
package com.dorbevo.camera.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.message.model.SystemMessageModelImpl;
import com.dorbevo.camera.message.presenter.SystemMessagePresenterImpl;
import com.dorbevo.network.account.AccountService;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner shares the camera with a second account, sees it among the shared users, opens its
 * permission screen and deletes it, or stops sharing the camera from the account's shared cameras;
 * either way the list is read again and the account is told; a blank field, the own account, an
 * unknown or an already shared account is refused with the screen's message.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraShareActivityTest {
    private static final String FRIEND = "friend@example.com";

    private CameraShareActivity activity;
    private ViewGroup sharedUsers;

    @Before
    public void setUp() {
        // Resetting first keeps shares and messages from an earlier test out of the counts and
        // message lists asserted here.
        PlatformStandIn.reset();
        // Blocking on single() makes sure the friend account exists before the owner signs in and
        // tries to share with it.
        AccountService.getService().addUser(FRIEND, "Friend123", "", FRIEND, 0, "", "", "", "", "", "").toBlocking().single();
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        // Logs the owner into the SDK service directly as well as storing the credentials, so
        // service calls made by the test, such as sharerCount, run for the owner.
        com.velravik.sdk.platform.service.v5.AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT,
                PlatformStandIn.TEST_PASSWORD, UserType.EMAIL, "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
        openShareScreen();
    }

    private void openShareScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraShareActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", PlatformStandIn.TEST_CAMERA_ID);
        activity = Robolectric.buildActivity(CameraShareActivity.class, intent).setup().get();
        sharedUsers = activity.findViewById(R.id.containerSharedUsers);
    }

    private void shareWith(String account, Callable<Boolean> done) throws Exception {
        ((TextView) activity.findViewById(R.id.etShareAccount)).setText(account);
        activity.findViewById(R.id.btnShare).performClick();
        idleUntil(done);
    }

    private static int sharerCount() {
        // Reads the count from ShareService rather than from the screen's rows, so a share the
        // screen shows but the service lacks, or the reverse, is caught.
        return ShareService.getInstance().getDeviceSharedUserList(41).toBlocking().single().getUserInfos().size();
    }

    /** The friend's system messages, newest first, as the message screen words them. */
    private static List<String> friendsMessages() {
        // Logs in as the friend before reading its messages. Each test calls this helper only as
        // its last step, after every owner action.
        com.velravik.sdk.platform.service.v5.AccountService.getService().login(0, FRIEND, "Friend123", UserType.EMAIL,
                "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
        List<String> texts = new ArrayList<>();
        // Loads up to 20 messages before the current time and words each one as the message screen
        // would. Comparing against Arrays.asList therefore also checks the order
        // loadSystemMessages returns.
        for (SdkBaseSysMsg msg : new SystemMessageModelImpl().loadSystemMessages(System.currentTimeMillis(), 20).toBlocking().single().messages()) {
            texts.add(SystemMessagePresenterImpl.messageContent(msg));
        }
        return texts;
    }

    /**
     * The expected share offer text, built from the owner's account and the camera name "Test
     * camera"; cancelled builds the matching stop text the same way.
     */
    private static String offered() {
        return RuntimeEnvironment.getApplication().getString(R.string.share_dialog_content, PlatformStandIn.TEST_ACCOUNT, "Test camera");
    }

    private static String cancelled() {
        return RuntimeEnvironment.getApplication().getString(R.string.share_dialog_content_cancel, PlatformStandIn.TEST_ACCOUNT, "Test camera");
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        // The limit is ten seconds. On timeout the loop just returns without failing, so each
        // caller follows it with its own assertion.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time to finish their calls between two idles of
            // the main looper.
            Thread.sleep(20);
        }
    }

    @Test
    public void sharedUserIsDeletedFromItsPermissionScreen() throws Exception {
        // Waits on the service count rather than the rows, then reopens the screen so its list is
        // read fresh from the service.
        shareWith(FRIEND, () -> sharerCount() == 1);
        openShareScreen();
        idleUntil(() -> sharedUsers.getChildCount() == 1);
        assertEquals(FRIEND, ((TextView) sharedUsers.getChildAt(0)).getText().toString());

        sharedUsers.getChildAt(0).performClick();
        // The row click must start PersonPermissionActivity for a result; the test builds that
        // activity from the captured intent.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PersonPermissionActivity.class.getName(), opened.intent.getComponent().getClassName());
        PersonPermissionActivity permission = Robolectric.buildActivity(PersonPermissionActivity.class, opened.intent).setup().get();
        permission.findViewById(R.id.btnPermissionDelete).performClick();
        idleUntil(permission::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());

        // Hands the delete's RESULT_OK back to the share screen. The rows fall to zero only if the
        // screen reloads its list on that result.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        idleUntil(() -> sharedUsers.getChildCount() == 0);
        assertEquals(0, sharedUsers.getChildCount());
        assertEquals(0, sharerCount());
        // Newest first: the stop notice, then the original offer, which shows the friend was told
        // both times.
        assertEquals(Arrays.asList(cancelled(), offered()), friendsMessages());
    }

    @Test
    public void stopFromTheAccountsSharedCamerasShowsOnReturn() throws Exception {
        shareWith(FRIEND, () -> sharerCount() == 1);
        openShareScreen();
        idleUntil(() -> sharedUsers.getChildCount() == 1);
        sharedUsers.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        PersonPermissionActivity permission = Robolectric.buildActivity(PersonPermissionActivity.class, opened.intent).setup().get();
        // Goes from the permission screen to the account's shared cameras and stops sharing there,
        // a path that bypasses the share screen's own delete.
        permission.findViewById(R.id.btnPermissionDevices).performClick();
        Intent camerasIntent = shadowOf(permission).getNextStartedActivity();
        assertEquals(ShareDeviceActivity.class.getName(), camerasIntent.getComponent().getClassName());
        ViewGroup cameras = Robolectric.buildActivity(ShareDeviceActivity.class, camerasIntent).setup().get().findViewById(R.id.containerSharedDevices);
        idleUntil(() -> cameras.getChildCount() == 1);
        cameras.getChildAt(0).performClick();
        idleUntil(() -> cameras.getChildCount() == 0);
        assertEquals(0, sharerCount());

        // back through the permission screen, which sets no result on this path
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        // Even with RESULT_CANCELED the share screen must read its list again, since the share was
        // stopped on another screen.
        idleUntil(() -> sharedUsers.getChildCount() == 0);
        assertEquals(0, sharedUsers.getChildCount());
        // shared anew, not refused as already shared
        shareWith(FRIEND, () -> sharerCount() == 1 && sharedUsers.getChildCount() == 1);
        assertEquals(1, sharedUsers.getChildCount());
        // Three messages, newest first: the new offer, the stop notice from the shared-cameras
        // screen, then the first offer.
        assertEquals(Arrays.asList(offered(), cancelled(), offered()), friendsMessages());
    }

    /** Shares with account and checks the toast the screen shows. */
    private void told(String account, String expected) throws Exception {
        // Polls until the latest toast has the expected text, then asserts it. If the screen never
        // shows it, the assertion reports whatever toast came last.
        shareWith(account, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedAccountsAreTold() throws Exception {
        // The blank, own and unknown accounts are tried while nothing is shared yet. Each one must
        // be refused before any share exists.
        told("", activity.getString(R.string.device_share_empty));
        told(PlatformStandIn.TEST_ACCOUNT, activity.getString(R.string.device_share_yourself));
        told("nobody@example.com", activity.getString(R.string.device_share_not_exist, "nobody@example.com"));
        // Shares with FRIEND once, so the next call reaches the already-shared check instead of
        // succeeding.
        shareWith(FRIEND, () -> sharedUsers.getChildCount() == 1);
        told(FRIEND, activity.getString(R.string.device_share_already, FRIEND));

        // Only the one successful share counts; none of the four refusals added a sharer.
        assertEquals(1, sharerCount());
    }
}
