package com.dorbevo.camera.smart.device.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.account.activity.SplashActivity;
import com.dorbevo.camera.smart.device.presenter.HomePresenter;
import com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivity;
import com.dorbevo.camera.util.FileUtils;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.device.DeviceService;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After the splash has signed the stored account in, the home screen lists the camera the
 * platform stand-in binds to it, online, with the picture its live screen saved last; a camera
 * that is off line is listed offline, and shown online once it is back and its offline dialog
 * refreshes it. Sort mode pins the platform's camera above a Dorbevo camera and keeps the order.
 */
@RunWith(RobolectricTestRunner.class)
public class DorbevoHomeActivityTest {

    /** Runs the main looper until done is true or 40 s have passed; returns done's last answer. */
    public static boolean await(Callable<Boolean> done) throws Exception {
        // 40 s at most; the 20 ms sleeps let background threads deliver their results to the main
        // looper.
        long end = System.currentTimeMillis() + 40000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Asked once more after the loop, so a late success still counts; callers assert on the
        // result.
        return done.call();
    }

    /** The first row of a home screen's list, once the list has one. */
    public static View firstRow(Activity home) throws Exception {
        final RecyclerView list = home.findViewById(R.id.swipe_target);
        // the camera, then the add row
        await(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(0) != null);
        // Exactly one camera: a second camera would break callers that take row 0 as the test
        // camera.
        assertEquals(2, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The splash signs the stored account in and opens this home screen; its first row. */
    public static View homeRow() throws Exception {
        return firstRow(home(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD));
    }

    /** The home screen the splash opens once it has signed the stored account in. */
    public static DorbevoHomeActivity home(String account, String password) {
        // Stored before the splash starts, since the splash signs in whatever account it finds
        // stored.
        Start.storeSignedInAccount(account, password);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Robolectric does not start the next activity itself; the home is built from the splash's
        // intent.
        Intent home = Start.awaitNextActivity(40000);
        assertEquals(DorbevoHomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(DorbevoHomeActivity.class, home).setup().get();
    }

    /**
     * The home screen the splash opens once the account has a second camera, added as the
     * add-camera screens add one (it has no alarm); its list once both rows are there.
     */
    public static RecyclerView homeWithSecondCamera(String id, String name) throws Exception {
        CameraStandIn.add(id);
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent home = Start.awaitNextActivity(40000);
        // Added after the splash has signed in but before the home is built, so the home's first
        // load lists it.
        Velravik.get().getDeviceInfoService().addDevice(1, id, name, "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        final RecyclerView rows = Robolectric.buildActivity(DorbevoHomeActivity.class, home).setup().get().findViewById(R.id.swipe_target);
        // the two cameras, then the row that adds one
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(1) != null));
        return rows;
    }

    /** Gives the player's surface, as the window system does once the screen shows. */
    public static void showSurface(View view) {
        if (view instanceof SurfaceView) {
            // Robolectric never creates a surface, so the player only gets one from this call,
            // here at 640 by 360.
            shadowOf((SurfaceView) view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 640, 360);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showSurface(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The home screen the splash opens once a second stand-in camera has bound itself to the
     * account on the Dorbevo backend (its row wraps no platform Device), after its refresh has ended.
     */
    private static DorbevoHomeActivity homeWithDorbevoCamera(String id) throws Exception {
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        String uid = GlobalPrefs.getPreferences(RuntimeEnvironment.getApplication()).getUid();
        // Binds the camera on the Dorbevo backend, not the platform, so its row wraps no platform
        // Device.
        assertEquals(StateCode.SUCCESS.code, DeviceService.getService().bindUser(uid, id, "SN2",
                "00:11:22:33:44:56", "1.0.0", "IPC_1080", "8", 0x0100007F).toBlocking().first().getCode());
        Robolectric.buildActivity(SplashActivity.class).setup();
        DorbevoHomeActivity home = Robolectric.buildActivity(DorbevoHomeActivity.class, Start.awaitNextActivity(40000)).setup().get();
        final RecyclerView rows = home.findViewById(R.id.swipe_target);
        // the two cameras, then the row that adds one
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(1) != null));
        // Without this, the refresh's last step could rebuild the list and undo what a test does
        // next.
        awaitRefreshEnd(home);
        return home;
    }

    /**
     * Runs the main looper until the home's device refresh has ended: its last step rebuilds the
     * list from the cache, which would undo a change a test made before it.
     */
    private static void awaitRefreshEnd(DorbevoHomeActivity home) throws Exception {
        // Reads private fields by name; renaming either field breaks these tests.
        Field presenter = DorbevoHomeActivity.class.getDeclaredField("mHomePresenter");
        Field task = HomePresenter.class.getDeclaredField("mRefreshTask");
        presenter.setAccessible(true);
        task.setAccessible(true);
        final Object refreshing = presenter.get(home);
        // The refresh has ended once its Subscription is unsubscribed.
        assertTrue("refresh ended", await(() -> ((Subscription) task.get(refreshing)).isUnsubscribed()));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What the view id of the row at the position shows, once the row is laid out. */
    private static String shownAt(RecyclerView rows, int position, int id) {
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        // Null until the row is laid out, so callers can wait for the text instead of throwing.
        return holder == null ? null : text(holder.itemView, id);
    }

    /** Taps the title bar's sort button once ButterKnife's tap guard, which waits for the main looper, allows it. */
    private static void tapSort(Activity home) {
        // Without this idle, the tap guard would swallow a second tap.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ivRight).performClick();
    }

    @Test
    public void homeListsTheAccountsCamera() throws Exception {
        View row = homeRow();
        assertEquals("Test camera", text(row, R.id.tvDeviceName));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_list_online), text(row, R.id.tvDeviceState));
    }

    @Test
    public void rowShowsThePreviewTheLiveScreenSaved() throws Exception {
        homeRow().performClick();
        Intent live = Start.awaitNextActivity(40000);
        assertEquals(VelravikLiveActivity.class.getName(), live.getComponent().getClassName());
        ActivityController<VelravikLiveActivity> liveScreen = Robolectric.buildActivity(VelravikLiveActivity.class, live).create();
        // The surface is given before start and resume, as the window system would give it.
        showSurface(liveScreen.get().getWindow().getDecorView());
        liveScreen.start().resume().visible();
        // The live screen saves its preview to a file named after the camera id.
        final File preview = new File(FileUtils.getPreviewThubSavePath(CameraStandIn.TEST_CAMERA_ID));
        assertTrue("preview saved", await(() -> preview.length() > 0));

        ImageView shown = firstRow(Robolectric.buildActivity(DorbevoHomeActivity.class).setup().get()).findViewById(R.id.ivDevicePreview);
        assertEquals(CameraStandIn.PICTURE_WIDTH, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        assertEquals(CameraStandIn.PICTURE_HEIGHT, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void offlineCameraIsListedOffline() throws Exception {
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(false);
        try {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_list_offline), text(homeRow(), R.id.tvDeviceState));
        } finally {
            // Reset in finally so later tests find the camera online again.
            CameraStandIn.reset();
        }
    }

    @Test
    public void offlineCamerasOfBothBackendsAreShownOnlineOnceTheirDialogRefreshesThem() throws Exception {
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(false);
        CameraStandIn.add("DBVTEST000000002").setOnline(false);
        try {
            DorbevoHomeActivity home = homeWithDorbevoCamera("DBVTEST000000002");
            final RecyclerView rows = home.findViewById(R.id.swipe_target);
            // Back online only after the home has listed both cameras offline.
            CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(true);
            CameraStandIn.get("DBVTEST000000002").setOnline(true);
            // each camera in turn, as listed: its row still shows offline until its dialog refreshes it
            for (int row = 0; row < 2; row++) {
                final int position = row;
                assertEquals(home.getString(R.string.device_list_offline), shownAt(rows, position, R.id.tvDeviceState));
                rows.findViewHolderForAdapterPosition(position).itemView.performClick();
                // The row's tap opens the offline dialog; its OK asks for a refresh.
                ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick(); // refresh
                assertTrue(shownAt(rows, position, R.id.tvDeviceName) + " shown online", await(() ->
                        home.getString(R.string.device_list_online).equals(shownAt(rows, position, R.id.tvDeviceState))));
            }
        } finally {
            CameraStandIn.reset();
        }
    }

    @Test
    public void sortModePinsThePlatformCameraAboveADorbevoCameraAndKeepsTheOrder() throws Exception {
        CameraStandIn.add("DBVTEST000000002");
        DorbevoHomeActivity home = homeWithDorbevoCamera("DBVTEST000000002");
        final RecyclerView rows = home.findViewById(R.id.swipe_target);
        final Callable<Boolean> platformCameraFirst = () -> "Test camera".equals(shownAt(rows, 0, R.id.tvDeviceName))
                && "DBVTEST000000002".equals(shownAt(rows, 1, R.id.tvDeviceName));
        tapSort(home);
        // sort mode: the add row goes, each camera offers to go on top
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 2 && shownAt(rows, 1, R.id.tvDeviceTop) != null));
        // Either camera may be first when sort mode opens, so the platform camera's row is looked
        // up.
        int platformCamera = "Test camera".equals(shownAt(rows, 0, R.id.tvDeviceName)) ? 0 : 1;
        rows.findViewHolderForAdapterPosition(platformCamera).itemView.findViewById(R.id.tvDeviceTop).performClick();
        assertTrue(await(platformCameraFirst));
        // the sort button again confirms the order and leaves sort mode
        tapSort(home);
        // Three rows again: leaving sort mode brings the add row back, below the kept order.
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 3 && platformCameraFirst.call()));
    }
}
