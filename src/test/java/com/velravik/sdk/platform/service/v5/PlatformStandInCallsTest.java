/*
 * Runs the SDK's account, device, message and share calls as blocking RxJava observables against a
 * local platform. Device and message calls need a token, so each test signs in first; resetting
 * the platform after each test drops the tokens it issued. Failed calls surface as
 * PlatformApiError, whose code the errorCode helper returns. UserCache and the static platform
 * address are process-wide, so a test that changes the address restores it itself.
 */
package com.velravik.sdk.platform.service.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.VelravikSDKConfig;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.constant.device.ShareActionType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/** Sign-in, device list and message list through the SDK's services against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlatformStandInCallsTest {

    @After
    public void tearDown() {
        PlatformStandIn.reset();
    }

    /**
     * toBlocking().single() rethrows the call's error, and it also fails if the call emits
     * anything other than exactly one item.
     */
    private UserLoginResult signIn(String password) {
        return AccountService.getService().login(1, PlatformStandIn.TEST_ACCOUNT, password, UserType.EMAIL,
                "", "", ",", LoginDetect.CLOSE, "en").toBlocking().single();
    }

    /**
     * Returns the platform's code when the call fails with PlatformApiError; any other error
     * propagates, and a successful call fails the test. The return after fail only satisfies the
     * compiler.
     */
    private static int errorCode(Observable<?> call) {
        try {
            call.toBlocking().single();
        } catch (PlatformApiError e) {
            return e.getPlatformErrorCode();
        }
        fail("no PlatformApiError");
        return 0;
    }

    @Test
    public void signInWithStoredPasswordOnlyStoresTheUser() {
        // The rejected attempt comes first, so the token compared below can only come from the
        // later sign-in.
        assertEquals(80022, errorCode(AccountService.getService().login(1, PlatformStandIn.TEST_ACCOUNT, "wrong",
                UserType.EMAIL, "", "", ",", LoginDetect.CLOSE, "en")));

        UserLoginResult result = signIn(PlatformStandIn.TEST_PASSWORD);

        assertEquals(PlatformStandIn.TEST_ACCOUNT, result.getUsername());
        // The cached user's token must match the one in the login answer.
        assertEquals(result.getToken(), com.velravik.sdk.platform.cache.UserCache.getCache().getUser().getToken());
    }

    /** After sign-out the cache holds no account; a user saved then (a late token or profile answer) is kept. */
    @Test
    public void userUpdatedAfterSignOutIsKept() {
        signIn(PlatformStandIn.TEST_PASSWORD);
        UserCache cache = UserCache.getCache();
        cache.release();
        User user = cache.getUser();
        user.setToken("late-token");

        // Called after release, updateUser must store the user again rather than drop it.
        cache.updateUser(user);

        assertEquals("late-token", cache.getUser().getToken());
    }

    /** A platform nobody answers at (nothing listens there) ends the call in its error path with the network's IOException. */
    @Test
    public void unreachablePlatformFailsTheCallWithItsIOException() {
        // A loopback address where nothing listens, so the connection attempt itself fails.
        VelravikSDKConfig.PLATFORM_ADDRESS = "http://127.0.0.2";
        // Re-parsed so that the changed address takes effect for the call below.
        DnsManager.getInstance().parse();
        try {
            // materialize turns the error into a Notification, so last() returns it instead of
            // throwing, and getThrowable gives the raw network error.
            Throwable error = AccountService.getService().login(1, PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD,
                    UserType.EMAIL, "", "", ",", LoginDetect.CLOSE, "en").materialize().toBlocking().last().getThrowable();
            assertTrue(String.valueOf(error), error instanceof IOException);
        } finally {
            // Being in finally, this runs even when the assertion fails, so later tests do not
            // inherit the dead address.
            PlatformStandIn.start(); // the platform's address again
        }
    }

    @Test
    public void deviceListNeedsAKnownTokenAndHoldsTheTestCamera() {
        signIn(PlatformStandIn.TEST_PASSWORD);
        PlatformStandIn.reset(); // the platform forgets every token it gave
        // The old token is now unknown to the platform and is rejected with 80021; signing in
        // again issues a fresh one.
        assertEquals(80021, errorCode(Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100)));

        signIn(PlatformStandIn.TEST_PASSWORD);
        List<Device> devices = Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100)
                .toBlocking().single().getDeviceList();

        assertEquals(1, devices.size());
        assertEquals(PlatformStandIn.TEST_CAMERA_ID, devices.get(0).getDeviceId());
        assertEquals(PlatformStandIn.TEST_ACCOUNT, devices.get(0).getOwnerAccount());
        assertTrue(devices.get(0).getProductTypes().size() > 0);
    }

    @Test
    public void messageListOfTheCameraAndOfAnUnknownDevice() {
        signIn(PlatformStandIn.TEST_PASSWORD);
        CameraStandIn camera = CameraStandIn.get(PlatformStandIn.TEST_CAMERA_ID);
        // Motion detection is switched on so that detect raises one alarm, which is the single
        // message expected below.
        camera.setting("Alarm", 1).put("motion_detection", 1);
        assertTrue(camera.detect(false));
        // An upper bound a minute ahead keeps the just-raised message inside the 0..until range.
        long until = System.currentTimeMillis() + 60000;

        assertEquals(1, MessageService.getService().getDevMsgList(1, PlatformStandIn.TEST_CAMERA_ID, PushMsgType.ALL,
                0, until, 20).toBlocking().single().getMsgs().size());
        // Only a non-zero code is required for an unknown device, not a particular one.
        assertTrue(errorCode(MessageService.getService().getDevMsgList(1, "NO-SUCH-DEVICE", PushMsgType.ALL,
                0, until, 20)) != 0);
    }

    @Test
    public void messageSummaryOfACameraWithoutAlarms() {
        signIn(PlatformStandIn.TEST_PASSWORD);
        CameraStandIn camera = CameraStandIn.get(PlatformStandIn.TEST_CAMERA_ID);
        camera.setting("Alarm", 1).put("motion_detection", 1);
        assertTrue(camera.detect(false));
        // The second camera is added to the account and never raises an alarm.
        CameraStandIn.add("DBVTEST000000002");
        Velravik.get().getDeviceInfoService().addDevice(1, "DBVTEST000000002", "Porch", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().single();
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().single();

        // Unread counts come back in the order of the requested IDs: 1 for the alarmed camera and
        // 0 for the new one.
        assertEquals(Arrays.asList(1, 0), MessageService.getService().getDevMsgAbstract(1,
                Arrays.asList(PlatformStandIn.TEST_CAMERA_ID, "DBVTEST000000002"), PushMsgType.ALL).toBlocking().single().getUnreadCountList());
    }

    @Test
    public void shareAnswerCarriesTheCallersRequestId() {
        signIn(PlatformStandIn.TEST_PASSWORD);
        // A request id other than the usual 1 shows that the answer echoes the caller's value
        // rather than a fixed one.
        assertEquals(7, Velravik.get().getPlatformDeviceService().shareDevice(7, PlatformStandIn.TEST_CAMERA_ID,
                ShareActionType.CANCEL_SHARE, "friend@example.com").toBlocking().single().getRequestId());
    }
}
