/*
 * Robolectric tests of the SD card screen, mostly reached along the user's path: device list, then
 * camera settings as the list opens them (dataType 1), then the storage row. Each test waits for a
 * text to match a formatted string resource, so the checks depend on those formats and on the card
 * and cloud values CameraStandIn reports. One test instead opens the screen directly, with an id
 * the list does not hold.
 */
package com.dorbevo.camera.setting.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dorbevo.R;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.standin.CameraStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dorbevo.camera.setting.SettingScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SD card screen, opened from the device list: loop recording, free space and format, no card,
 * no camera; the camera's cloud state and its purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageActivityTest {

    /**
     * settings(1) goes through deviceList, which resets both CameraStandIn and PlatformStandIn, so
     * each test starts with a new camera.
     */
    private static StorageActivity storage() {
        tap(settings(1), R.id.containerStorage);
        return next(StorageActivity.class);
    }

    /** A new camera records in a loop, shown without an error; turned off, the camera holds it. */
    @Test
    public void loopRecordingIsReadAndTurnedOff() {
        final CompoundButton loop = storage().findViewById(R.id.storageLoopRecord);
        // Loop recording shows on for a new camera, and the null toast check shows no error was
        // reported while it loaded.
        await(loop::isChecked);
        assertNull(ShadowToast.getTextOfLatestToast());
        loop.setChecked(false);

        // Turning the switch off must reach the camera as "v:0" under chan_name in the setting
        // read here.
        await(() -> "v:0".equals(CameraStandIn.get(CAMERA).setting("ChannelName", 18).get("chan_name")));
    }

    @Test
    public void formattedCardIsShownReadyAndEmpty() {
        final StorageActivity storage = storage();
        await(() -> text(storage, R.id.storageStatus).equals(storage.getString(R.string.setting_sd_status, "OK")));
        // Before formatting, the card reports 12.0 free of 16.0. Formatting must bring the status
        // to 100% and the free space to the full 16.0.
        assertEquals(storage.getString(R.string.setting_sd_free, "12.0", "16.0"), text(storage, R.id.storageSpace));
        storage.findViewById(R.id.storageFormat).performClick();

        await(() -> text(storage, R.id.storageStatus).equals(storage.getString(R.string.setting_sd_status, "100%")));
        assertEquals(storage.getString(R.string.setting_sd_free, "16.0", "16.0"), text(storage, R.id.storageSpace));
    }

    @Test
    public void cameraWithoutCardShowsNone() {
        CamSettingsActivity settings = settings(1);
        // Set after settings(1), whose reset would otherwise restore the card, and before the
        // storage screen opens and reads it.
        CameraStandIn.get(CAMERA).sdSize = 0;
        tap(settings, R.id.containerStorage);
        final StorageActivity storage = next(StorageActivity.class);

        await(() -> text(storage, R.id.storageStatus).equals(storage.getString(R.string.setting_sd_status,
                storage.getString(R.string.setting_sd_none))));
    }

    @Test
    public void cloudStateShowsAndItsPurchaseLeadsToTheOrderPage() {
        final StorageActivity storage = storage();
        await(() -> text(storage, R.id.storageCloud).equals(storage.getString(R.string.dev_not_yet_open_cloud)));
        tap(storage, R.id.storageBuyCloud);
        CloudIntroActivity intro = next(CloudIntroActivity.class);
        // the cloud banner over the purchase page opens the camera's order page
        final ViewGroup content = intro.findViewById(android.R.id.content);
        // Waits until a second view sits in the content frame. The view at index 1, added over the
        // layout at index 0, is tapped as the banner.
        await(() -> content.getChildCount() > 1);
        content.getChildAt(1).performClick();
        // The order page must be started for this camera, passed in EXTRA_DEVICE_ID.
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailWebViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(CAMERA, order.getStringExtra(OrderDetailWebViewActivity.EXTRA_DEVICE_ID));
    }

    @Test
    public void cameraNotInTheListIsReportedOffline() {
        // Built straight from an intent with an id the device list never held, skipping the
        // settings screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class).putExtra("device_id", "DBVNOTLISTED0001");
        final StorageActivity storage = open(StorageActivity.class, intent);

        await(() -> text(storage, R.id.storageStatus).equals(storage.getString(R.string.setting_sd_status,
                storage.getString(R.string.warn_message_offline))));
        // With no such camera, the status shows offline and the cloud state shows unknown.
        assertEquals(storage.getString(R.string.unknown), text(storage, R.id.storageCloud));
    }
}
