package com.dorbevo.camera.scan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.account.activity.SplashActivity;
import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.scan.bean.DevInfoEntityCache;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a camera: model, Wi-Fi, the search, binding and naming, and the device list. */
@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {
    /** one per test: the platform keeps a camera bound for the rest of the run */
    private static final String NEW_CAMERA = "DBVTEST000000002";
    private static final String LINKED_CAMERA = "DBVTEST000000003";
    private static final Duration SECOND = Duration.ofSeconds(1);
    /** the scan screen opened, stopped after the test as leaving it stops its search and smart link */
    private static ActivityController<?> scanScreen;

    @After
    public void tearDown() {
        if (scanScreen != null) {
            scanScreen.pause().stop();
            scanScreen = null;
        }
    }

    /** Signed in from the splash, as the app starts; the model list is opened from there. */
    @Before
    public void setUp() {
        CameraStandIn.reset();
        DevInfoEntityCache.getInstance().clear();
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(DorbevoHomeActivity.class.getName(), awaitStarted(SECOND).getComponent().getClassName());
    }

    @Test
    public void cameraOnTheWifiIsBoundNamedAndListed() {
        newCamera(NEW_CAMERA);
        scan(wifiScreen());

        final NameDeviceActivity name = open(NameDeviceActivity.class, awaitStarted(SECOND));
        assertEquals(NEW_CAMERA, name.getIntent().getStringExtra("INTENT_KEY_DEVICE_ID"));
        // a name can be picked once the camera is bound (until then a tap only says "pairing")
        await(() -> {
            ShadowToast.reset();
            click(name, R.id.tvLivingRoom);
            return ShadowToast.shownToastCount() == 0;
        }, SECOND);
        final RecyclerView list = open(DorbevoHomeActivity.class, awaitStarted(SECOND)).findViewById(R.id.swipe_target);
        final String livingRoom = name.getString(R.string.add_camera_living_room);
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (livingRoom.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvDeviceName)).getText().toString())) {
                    return true;
                }
            }
            return false;
        }, SECOND);
    }

    @Test
    public void cameraWaitingForWifiJoinsOnTheSmartLinkAndIsFound() {
        newCamera(LINKED_CAMERA).setOnline(false);
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setBSSID("a4:2b:b0:01:02:ff");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(connected);
        scan(wifiScreen());
        // the smart link runs on real-time delays, so the screen's clock runs at about that pace
        Intent naming = awaitStarted(Duration.ofMillis(50));
        assertEquals(NameDeviceActivity.class.getName(), naming.getComponent().getClassName());
        assertEquals(LINKED_CAMERA, naming.getStringExtra("INTENT_KEY_DEVICE_ID"));
    }

    @Test
    public void emptyWifiAndNoCameraFoundAreReported() {
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(false);
        AddACameraActivity wifi = wifiScreen();
        type(wifi, R.id.etWifiPsd, "secret12");
        click(wifi, R.id.btnDone);
        assertEquals(wifi.getString(R.string.scan_wifi_name_empty), ShadowToast.getTextOfLatestToast());
        type(wifi, R.id.etWifiSsid, "HomeNet");
        type(wifi, R.id.etWifiPsd, "");
        click(wifi, R.id.btnDone);
        assertEquals(wifi.getString(R.string.scan_wifi_password_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        scan(wifi);
        // the count-down ends with no camera found: the troubleshooting screen
        assertEquals(ScanSolveProblemActivity.class.getName(), awaitStarted(SECOND).getComponent().getClassName());
    }

    /** A camera not added yet, of the model the first list entry offers. */
    private static CameraStandIn newCamera(String id) {
        CameraStandIn camera = CameraStandIn.add(id);
        camera.setting("DeviceInfo", 0).put("product_mode", IpcType.IPC_720.getType());
        return camera;
    }

    /** The Wi-Fi given and shown to the camera: the search starts. */
    private static void scan(AddACameraActivity wifi) {
        type(wifi, R.id.etWifiSsid, "HomeNet");
        type(wifi, R.id.etWifiPsd, "secret12");
        click(wifi, R.id.btnDone);
        click(next(WiFiQRCodeActivity.class), R.id.btnDone);
        next(ScanCameraActivity.class);
    }

    /** The model list's first entry, tapped. */
    private static AddACameraActivity wifiScreen() {
        AddCameraSelectActivity select = Robolectric.buildActivity(AddCameraSelectActivity.class).setup().get();
        final RecyclerView models = select.findViewById(R.id.rvDeviceSelect);
        await(() -> models.findViewHolderForAdapterPosition(0) != null, SECOND);
        models.findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(AddACameraActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap; the looper runs after it, as butterknife lets the next tap through only then. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the code has just started, built from its intent. */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        if (type == ScanCameraActivity.class) {
            scanScreen = screen;
        }
        return screen.get();
    }

    /** Lets the screens' clock run (count-down, delays) until one starts the next screen. */
    private static Intent awaitStarted(Duration step) {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, step);
        return next[0];
    }

    /** Runs the main looper, a step of its clock at a time, until the condition holds (40 s). */
    private static void await(Callable<Boolean> condition, Duration step) {
        long end = System.currentTimeMillis() + 40000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(step);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
