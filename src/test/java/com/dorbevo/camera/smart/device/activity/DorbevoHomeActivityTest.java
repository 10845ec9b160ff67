package com.dorbevo.camera.smart.device.activity;

import android.app.Activity;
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
import com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivity;
import com.dorbevo.camera.util.FileUtils;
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

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After the splash has signed the stored account in, the home screen lists the camera the
 * platform stand-in binds to it, online, with the picture its live screen saved last; a camera
 * that is off line is listed offline.
 */
@RunWith(RobolectricTestRunner.class)
public class DorbevoHomeActivityTest {

    /** Runs the main looper until done is true or 40 s have passed; returns done's last answer. */
    public static boolean await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 40000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.call();
    }

    /** The first row of a home screen's list, once the list has one. */
    public static View firstRow(Activity home) throws Exception {
        final RecyclerView list = home.findViewById(R.id.swipe_target);
        // the camera, then the add row
        await(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The splash signs the stored account in and opens this home screen; its first row. */
    public static View homeRow() throws Exception {
        return firstRow(home(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD));
    }

    /** The home screen the splash opens once it has signed the stored account in. */
    public static DorbevoHomeActivity home(String account, String password) {
        Start.storeSignedInAccount(account, password);
        Robolectric.buildActivity(SplashActivity.class).setup();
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
        Velravik.get().getDeviceInfoService().addDevice(1, id, name, "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        final RecyclerView rows = Robolectric.buildActivity(DorbevoHomeActivity.class, home).setup().get().findViewById(R.id.swipe_target);
        // the two cameras, then the row that adds one
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(1) != null));
        return rows;
    }

    /** Gives the player's surface, as the window system does once the screen shows. */
    public static void showSurface(View view) {
        if (view instanceof SurfaceView) {
            shadowOf((SurfaceView) view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 640, 360);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showSurface(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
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
        showSurface(liveScreen.get().getWindow().getDecorView());
        liveScreen.start().resume().visible();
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
            CameraStandIn.reset();
        }
    }
}
