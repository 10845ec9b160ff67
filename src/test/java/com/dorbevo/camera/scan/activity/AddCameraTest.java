package com.dorbevo.camera.scan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.account.activity.SplashActivity;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.scan.bean.DevInfoEntityCache;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.scan.activity.DorbevoNameDeviceActivity;
import com.dorbevo.camera.smart.scan.activity.DorbevoScanActivity;
import com.dorbevo.camera.smart.setting.activity.CustomNameActivity;
import com.dorbevo.network.account.AccountService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a camera from home: model, the Wi-Fi from the phone's list and its password, the QR code
 * or the smart link alone, the camera joining the Wi-Fi it waits for, naming it, and home listing
 * it; for a camera of each backend, and one that another account holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {
    /**
     * This is also the network the cameras wait for, unless a test gives a wrong password.
     */
    private static final String SSID = "HomeNet";
    private static final String PASSWORD = "secret12";
    /**
     * The step of the looper clock each await advances per round, in simulated time only.
     */
    private static final Duration STEP = Duration.ofMillis(50);
    /** the scan screen opened, stopped after the test as leaving it stops its search and smart link */
    private static ActivityController<?> scanScreen;
    /**
     * Home is opened again before every test by setUp.
     */
    private static DorbevoHomeActivity home;

    @After
    public void tearDown() {
        if (scanScreen != null) {
            // The scan screen is paused, then stopped, as when leaving it, which ends its search
            // and smart link before the next test starts.
            scanScreen.pause().stop();
            scanScreen = null;
        }
    }

    /** Signed in from the splash to home; the phone sees two Wi-Fi networks. */
    @Before
    public void setUp() {
        // Cameras and the device cache are static and shared across tests, so both start empty.
        CameraStandIn.reset();
        DevInfoEntityCache.getInstance().clear();
        // Two networks are visible: an open one, and the home network with WPA2. Its BSSID is the
        // one phoneJoinsEnabledNetwork reports.
        wifi().setScanResults(Arrays.asList(ShadowScanResult.newInstance("Cafe", "a4:2b:b0:01:02:01", "[ESS]", -60, 2437),
                ShadowScanResult.newInstance(SSID, "a4:2b:b0:01:02:ff", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash opens home within one second of the looper clock.
        home = open(DorbevoHomeActivity.class, awaitStarted(Duration.ofSeconds(1)));
    }

    @Test
    public void platformCameraJoinsAndIsAddedNamedAndListed() {
        // A camera of the platform backend, which the app binds and names itself.
        waiting("DBVTEST000000002", false);
        scan(PASSWORD);
        final NameDeviceActivity name = open(NameDeviceActivity.class, awaitStarted(STEP));
        assertEquals("DBVTEST000000002", name.getIntent().getStringExtra("INTENT_KEY_DEVICE_ID"));
        // a name can be picked once the platform has bound the camera (until then a tap says "pairing")
        await(() -> {
            // The toast count is reset before each tap, so only a toast from this tap counts.
            ShadowToast.reset();
            click(name, R.id.tvLivingRoom);
            return ShadowToast.shownToastCount() == 0;
        }, STEP);
        assertListed(name.getString(R.string.add_camera_living_room));
    }

    @Test
    public void dorbevoCameraBindsItselfAndIsNamedByTheUser() {
        // A camera that binds itself to the account.
        waiting("DBVTEST000000003", true);
        scan(PASSWORD);
        DorbevoNameDeviceActivity name = open(DorbevoNameDeviceActivity.class, awaitStarted(STEP));
        assertEquals("DBVTEST000000003", name.getIntent().getStringExtra("INTENT_KEY_DEVICE_ID"));
        // These views react to touches, not clicks.
        touch(name, R.id.tvCustomize);
        RenameDeviceActivity rooms = next(RenameDeviceActivity.class);
        touch(rooms, R.id.tvCustomize);
        CustomNameActivity custom = next(CustomNameActivity.class);
        click(custom, R.id.btnDone);
        // An empty custom name is refused with a toast, and the screen stays open.
        assertEquals(custom.getString(R.string.name_device_enter_custom_name), ShadowToast.getTextOfLatestToast());
        assertFalse(custom.isFinishing());
        type(custom, R.id.etNickName, "Porch");
        click(custom, R.id.btnDone);
        // Robolectric does not hand results between screens built like this, so each result is
        // passed back by hand, innermost screen first.
        shadowOf(rooms).callOnActivityResult(5, Activity.RESULT_OK, shadowOf(custom).getResultIntent());
        shadowOf(name).callOnActivityResult(1, Activity.RESULT_OK, shadowOf(rooms).getResultIntent());
        assertListed("Porch");
    }

    @Test
    public void wrongPasswordCameraStaysOut() {
        // The camera waits for the right password, but the QR code carries a wrong one.
        CameraStandIn camera = waiting("DBVTEST000000004", true);
        WiFiQRCodeActivity qr = qrScreen("wrong123");
        // the code shown again on its own screen is the same
        click(qr, R.id.tvNothing);
        click(next(NothingHappenActivity.class), R.id.btnTry);
        // The QR code shown on its own screen decodes to the same content.
        assertEquals(decode(qr.findViewById(R.id.ivQRCode)), decode(next(QRCodeActivity.class).findViewById(R.id.ivQRCode)));
        click(qr, R.id.btnDone);
        final DorbevoScanActivity scan = next(DorbevoScanActivity.class);
        // the smart link goes out on real-time delays: the scan's clock stands until the camera has
        // been sent the Wi-Fi and refused it, then its count-down runs out
        await(() -> Arrays.equals(new String[]{SSID, "wrong123"}, camera.sentWifi()), Duration.ZERO);
        assertFalse(camera.online);
        // Then the clock runs in one-second steps until the count-down ends on the solve button.
        await(() -> scan.findViewById(R.id.btnSolve).getVisibility() == View.VISIBLE, Duration.ofSeconds(1));
        assertEquals(scan.getString(R.string.add_camera_connected_failed), ((TextView) scan.findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(camera.online);
        // No naming screen, or any other screen, was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordOnAnUnsavedNetworkSaysSoAndStays() {
        CameraStandIn camera = waiting("DBVTEST000000005", false);
        ConnectWiFiActivity connect = connectScreen();
        type(connect, R.id.etWifiPsd, "wrong123");
        // Any toast after this comes from the attempt to join.
        ShadowToast.reset();
        click(connect, R.id.btnDone);
        // the network drops the phone each time the app enables it again
        await(() -> {
            phoneDropsNetwork();
            return ShadowToast.shownToastCount() > 0;
        }, STEP);
        assertEquals(connect.getString(R.string.wi_fi_connect_error0), ShadowToast.getTextOfLatestToast());
        // The progress dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(connect.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(camera.online);
    }

    @Test
    public void backingOutOfTheRoomsKeepsTheName() {
        waiting("DBVTEST000000006", true);
        scan(PASSWORD);
        DorbevoNameDeviceActivity name = open(DorbevoNameDeviceActivity.class, awaitStarted(STEP));
        touch(name, R.id.tvCustomize);
        RenameDeviceActivity rooms = next(RenameDeviceActivity.class);
        // Backing out of the rooms without choosing one.
        click(rooms, R.id.ivLeft);
        shadowOf(name).callOnActivityResult(1, Activity.RESULT_OK, shadowOf(rooms).getResultIntent());
        assertFalse(name.isFinishing());
        click(name, R.id.ivLeft);
        assertTrue(name.isFinishing());
        // With no name chosen, home lists the camera under its id.
        assertListed(open(DorbevoHomeActivity.class, new Intent(name, DorbevoHomeActivity.class)), "DBVTEST000000006");
    }

    @Test
    public void smartLinkFindsAndNamesAPlatformCamera() {
        waiting("DBVTEST000000007", false);
        smartLink();
        final NameDeviceActivity platform = open(NameDeviceActivity.class, awaitStarted(STEP));
        assertEquals("DBVTEST000000007", platform.getIntent().getStringExtra("INTENT_KEY_DEVICE_ID"));
        await(() -> {
            ShadowToast.reset();
            click(platform, R.id.tvKitchen);
            return ShadowToast.shownToastCount() == 0;
        }, STEP);
        assertListed(platform.getString(R.string.add_camera_kitchen));
    }

    @Test
    public void smartLinkFindsAndNamesADorbevoCamera() {
        waiting("DBVTEST000000008", true);
        smartLink();
        DorbevoNameDeviceActivity dorbevo = open(DorbevoNameDeviceActivity.class, awaitStarted(STEP));
        assertEquals("DBVTEST000000008", dorbevo.getIntent().getStringExtra("INTENT_KEY_DEVICE_ID"));
        touch(dorbevo, R.id.tvGarage);
        assertListed(dorbevo.getString(R.string.add_camera_garage));
    }

    @Test
    public void smartLinkSaysACameraIsOnAnotherAccount() {
        final String friend = "friend@example.com";
        waiting("DBVTEST000000009", false);
        // The friend is added through the app's own AccountService, not the SDK's, which signs out
        // below.
        AccountService.getService().addUser(friend, "Friend123", "", friend, 0, "", "", "", "", "", "").toBlocking().single();
        signIn(friend, "Friend123");
        // The friend adds the camera while signed in, so the platform records it as held by the
        // friend.
        DeviceInfoService.getDeviceInfoService().addDevice(1, "DBVTEST000000009", "Porch", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().single();
        com.velravik.sdk.platform.service.v5.AccountService.getService().logout(1).toBlocking().single();
        signIn(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        smartLink();
        // the search finds the camera held by the friend, then the count-down runs out
        await(() -> DevInfoEntityCache.getInstance().getDeviceInfoEntity("DBVTEST000000009") != null
                && DevInfoEntityCache.getInstance().getDeviceInfoEntity("DBVTEST000000009").getAddedState() == AddedState.OTHER_ADDED, STEP);
        tapResultRow(friend);
        NameDeviceActivity name = next(NameDeviceActivity.class);
        String refused = name.getString(R.string.add_device_added_by_other, friend);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()), STEP);
        assertTrue(name.isFinishing());
    }

    /** Your own camera, found by the smart link and tapped in the result list, is named as yours. */
    @Test
    public void smartLinkGoesOnWithYourOwnCamera() {
        // No waiting camera is set up here; the test camera is already the account's own.
        smartLink();
        // the search learns the camera is yours before the count-down runs out
        await(() -> DevInfoEntityCache.getInstance().getDeviceInfoEntity(CameraStandIn.TEST_CAMERA_ID) != null
                && DevInfoEntityCache.getInstance().getDeviceInfoEntity(CameraStandIn.TEST_CAMERA_ID).getAddedState() == AddedState.SELF_ADDED, STEP);
        tapResultRow(PlatformStandIn.TEST_ACCOUNT);
        final NameDeviceActivity name = next(NameDeviceActivity.class);
        await(() -> {
            ShadowToast.reset();
            click(name, R.id.tvKitchen);
            return ShadowToast.shownToastCount() == 0;
        }, STEP);
        assertListed(name.getString(R.string.add_camera_kitchen));
    }

    /** Taps the result list's row of a camera the account holds, once the search ends on it. */
    private static void tapResultRow(final String owner) {
        ScanCameraResultActivity result = open(ScanCameraResultActivity.class, awaitStarted(Duration.ofSeconds(1)));
        // The result list is the first child of the content view.
        final RecyclerView rows = (RecyclerView) ((android.view.ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0);
        // A one-element array lets the lambda hand back the row it found.
        final View[] row = new View[1];
        await(() -> {
            // If several rows show the same owner, the last one is tapped.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (owner.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tvOwnerName)).getText().toString())) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        }, STEP);
        row[0].performClick();
    }

    /** The SDK's sign-in of an account, as the sign-in screen makes it. */
    private static void signIn(String account, String password) {
        com.velravik.sdk.platform.service.v5.AccountService.getService().login(0, account, password, UserType.EMAIL,
                "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
    }

    /** A new camera of the model the first list entry offers, waiting for the home Wi-Fi. */
    private static CameraStandIn waiting(String id, boolean dorbevoBackend) {
        CameraStandIn camera = CameraStandIn.waitingFor(id, SSID, PASSWORD);
        camera.bindsItself = dorbevoBackend;
        // IPC_720 is the model the QR code must carry.
        camera.setting("DeviceInfo", 0).put("product_mode", IpcType.IPC_720.getType());
        return camera;
    }

    /** Home's add row, the first model and the home Wi-Fi from the phone's list: its password screen. */
    private static ConnectWiFiActivity connectScreen() {
        final RecyclerView devices = home.findViewById(R.id.swipe_target);
        // Home holds two rows; the add row sits at position 1.
        await(() -> devices.getAdapter().getItemCount() == 2 && devices.findViewHolderForAdapterPosition(1) != null, STEP);
        devices.findViewHolderForAdapterPosition(1).itemView.performClick();
        final RecyclerView models = next(AddCameraSelectActivity.class).findViewById(R.id.rvDeviceSelect);
        await(() -> models.findViewHolderForAdapterPosition(0) != null, STEP);
        models.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(next(AddACameraActivity.class), R.id.btnDone);

        ListView networks = next(ChooseWiFiActivity.class).findViewById(R.id.lvWifi);
        assertEquals(2, networks.getCount());
        // The order of the phone's networks is not fixed, so the home network's row is looked up.
        int homeNet = SSID.equals(networks.getItemAtPosition(0)) ? 0 : 1;
        networks.performItemClick(networks.getChildAt(homeNet), homeNet, homeNet);
        ConnectWiFiActivity connect = next(ConnectWiFiActivity.class);
        assertEquals(SSID, ((TextView) connect.findViewById(R.id.tvWifiSsid)).getText().toString());
        return connect;
    }

    /** The home Wi-Fi's password: the QR code. */
    private static WiFiQRCodeActivity qrScreen(String password) {
        ConnectWiFiActivity connect = connectScreen();
        // An empty password is refused first with a toast.
        click(connect, R.id.btnDone);
        assertEquals(connect.getString(R.string.wi_fi_psd_illegal), ShadowToast.getTextOfLatestToast());
        type(connect, R.id.etWifiPsd, password);
        click(connect, R.id.btnDone);
        // The app has enabled the network; this stands in for Android joining it.
        phoneJoinsEnabledNetwork();

        WiFiQRCodeActivity qr = next(WiFiQRCodeActivity.class);
        JsonObject code = decode(qr.findViewById(R.id.ivQRCode));
        assertEquals(SSID, code.get("ssid").getAsString());
        assertEquals(password, code.get("password").getAsString());
        assertEquals(IpcType.IPC_720.getType(), code.get("model").getAsString());
        return qr;
    }

    /** Through the QR code to the search: the camera is shown the code and beeps. */
    private static void scan(String password) {
        click(qrScreen(password), R.id.btnDone);
        next(DorbevoScanActivity.class);
    }

    /** "Nothing happened?" under the QR code, then pairing by smart link alone. */
    private static void smartLink() {
        click(qrScreen(PASSWORD), R.id.tvNothing);
        click(next(NothingHappenActivity.class), R.id.btnSmartLink);
        next(ScanCameraActivity.class);
    }

    /** What Android does when an app enables a network the phone can reach: it joins it and says so. */
    private static void phoneJoinsEnabledNetwork() {
        ShadowWifiManager wifi = wifi();
        // The SSID is taken from the configuration the app itself enabled, so it matches whatever
        // form the app stored.
        String ssid = wifi.getWifiConfiguration(wifi.getLastEnabledNetwork().first).SSID;
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // The same BSSID as the home network's scan result.
        shadowOf(info).setBSSID("a4:2b:b0:01:02:ff");
        wifi.setConnectionInfo(info);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(network).setExtraInfo(ssid);
        broadcast(network);
    }

    /** What Android does when a network refuses the phone (a wrong password): it says so, with no reason. */
    private static void phoneDropsNetwork() {
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // Android reports the SSID in quotes.
        shadowOf(network).setExtraInfo("\"" + SSID + "\"");
        broadcast(network);
    }

    private static void broadcast(NetworkInfo network) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
        // The looper is idled so the app's receivers run before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowWifiManager wifi() {
        return shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE));
    }

    /** What a camera reads from the QR code shown. */
    private static JsonObject decode(ImageView view) {
        // The code is decoded as the camera would read it. Any decode or parse failure fails the
        // test.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return JsonParser.parseString(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Home, as the naming screen opens it, lists a camera under the name. */
    private static void assertListed(final String name) {
        assertListed(open(DorbevoHomeActivity.class, awaitStarted(STEP)), name);
    }

    private static void assertListed(DorbevoHomeActivity home, final String name) {
        final RecyclerView list = home.findViewById(R.id.swipe_target);
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView row = list.getChildAt(i).findViewById(R.id.tvDeviceName);
                if (row != null && name.equals(row.getText().toString())) {
                    return true;
                }
            }
            return false;
        }, STEP);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap; the looper runs after it, as butterknife lets the next tap through only then. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up on a view that handles touches. */
    private static void touch(Activity activity, int id) {
        View view = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        // Both events carry the same time and the point (1,1) inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the code has just started, built from its intent. */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A missing start shows up as a mismatch of names instead of a NullPointerException.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // The scan screens are remembered so that tearDown can stop them.
        if (type == DorbevoScanActivity.class || type == ScanCameraActivity.class) {
            scanScreen = screen;
        }
        return screen.get();
    }

    /** Lets the screens' clock run (count-down, delays) until one starts the next screen. */
    private static Intent awaitStarted(Duration step) {
        final Intent[] next = new Intent[1];
        // The started intent is taken inside the condition, so it is not lost once found.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, step);
        return next[0];
    }

    /** Runs the main looper, a step of its clock at a time, until the condition holds (40 s). */
    private static void await(Callable<Boolean> condition, Duration step) {
        // The limit is 40 s of real time, not of the looper clock.
        long end = System.currentTimeMillis() + 40000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                // Advances the looper clock by one step, so delayed posts and count-downs fire.
                shadowOf(Looper.getMainLooper()).idleFor(step);
                // The sleep gives background threads real time to answer.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
