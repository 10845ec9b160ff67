/*
 * Robolectric tests of hub sub-devices on the device list. setUp resets CameraStandIn and
 * PlatformStandIn and adds the two sub-device cameras. Each test then places a hub on the platform
 * and signs in with signedInHome, so the placement survives. remove follows the user's path from
 * an online row through the live screen to the camera settings and confirms removal. The outcome
 * is read from the list rows, the platform's device list and the latest toast. In one test the
 * account owns the hub; in the other a second account shares it, and removal is refused.
 */
package com.dorbevo.camera.setting.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivity;
import com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivity;
import com.dorbevo.network.account.AccountService;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.dorbevo.camera.setting.SettingScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A hub's sub-devices on the device list, and removing one from its settings, reached through its live screen. */
@RunWith(RobolectricTestRunner.class)
public class HubSubDeviceTest {
    /**
     * Fixed ids: SUB1 and SUB2 become cameras in setUp and are placed under HUB by each test.
     */
    private static final String HUB = "DBVHUB0000000001";
    private static final String SUB1 = "DBVSUB0000000001";
    private static final String SUB2 = "DBVSUB0000000002";

    @Before
    public void setUp() {
        CameraStandIn.reset();
        PlatformStandIn.reset();
        CameraStandIn.add(SUB1);
        CameraStandIn.add(SUB2);
    }

    /**
     * Collects names only from rows currently laid out, since getChildCount counts attached child
     * views, not adapter items.
     */
    private static List<String> rows(DorbevoHomeActivity home) {
        RecyclerView list = home.findViewById(R.id.swipe_target);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvDeviceName);
            if (name != null) { // the last row adds a camera
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads device ids straight from the platform, so removal is checked there and not only on
     * screen.
     */
    private static List<String> platformList() {
        return Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().single().getDeviceIds();
    }

    /**
     * Taps the sub-device's row on the list, then the settings button of the live screen that
     * opens, and confirms Remove twice.
     */
    private static CamSettingsActivity remove(DorbevoHomeActivity home, String subDevice) {
        // its row, once it shows the sub-device on line (a tap on an offline row only says so)
        View[] row = new View[1];
        // The one-element array lets the lambda hand the row out. A later match in the loop
        // replaces an earlier one.
        await(() -> {
            RecyclerView list = home.findViewById(R.id.swipe_target);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView name = child.findViewById(R.id.tvDeviceName);
                if (name != null && subDevice.contentEquals(name.getText())
                        && home.getString(R.string.device_list_online).equals(text(child, R.id.tvDeviceState))) {
                    row[0] = child;
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        // Allows 40000 for the live screen to start, twice the limit the sign-out test uses.
        Intent intent = Start.awaitNextActivity(40000);
        assertEquals(VelravikLiveActivity.class.getName(), intent == null ? null : intent.getComponent().getClassName());
        // The live screen must be for the tapped sub-device, not the hub or the other sub-device.
        assertEquals(subDevice, intent.getStringExtra("INTENT_KEY_DEVICE_ID"));
        ActivityController<VelravikLiveActivity> live = Robolectric.buildActivity(VelravikLiveActivity.class, intent).setup();
        tap(live.get(), R.id.ivRight);
        CamSettingsActivity settings = next(CamSettingsActivity.class);
        // The live screen is paused and stopped only after settings has opened, as it would be
        // once covered.
        live.pause().stop();
        tap(settings, R.id.btnRemoveCamera);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        return settings;
    }

    @Test
    public void removedSubDeviceLeavesTheHubAndTheList() {
        PlatformStandIn.placeHub(PlatformStandIn.TEST_ACCOUNT, HUB, SUB1, SUB2);
        // signedInHome, unlike deviceList, does not reset either CameraStandIn or PlatformStandIn,
        // so the hub placed just before stays.
        DorbevoHomeActivity home = signedInHome();
        await(() -> rows(home).containsAll(Arrays.asList(SUB1, SUB2)));

        remove(home, SUB1);

        // SUB1 must leave the shown rows while SUB2 stays, and the platform's list must agree.
        await(() -> !rows(home).contains(SUB1) && rows(home).contains(SUB2));
        assertFalse(platformList().contains(SUB1));
        assertTrue(platformList().contains(SUB2));
    }

    @Test
    public void subDeviceOfAnotherOwnersHubStays() {
        String owner = "friend@example.com";
        // This AccountService is the app's network one. The SDK's sign-in service is written out
        // in full because the two names clash.
        AccountService.getService().addUser(owner, "Friend123", "", owner, 0, "", "", "", "", "", "").toBlocking().single();
        PlatformStandIn.placeHub(owner, HUB, SUB1);
        com.velravik.sdk.platform.service.v5.AccountService.getService().login(0, owner, "Friend123", UserType.EMAIL,
                "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = PlatformStandIn.TEST_ACCOUNT;
        share.device_id = HUB;
        share.action = 1;
        // Shares HUB with the test account, which must then accept it from its system messages.
        ShareService.getInstance().shareOrCancelDevices(51, Collections.singletonList(share)).toBlocking().single();
        // the friend signs out, as the app does before another account signs in
        com.velravik.sdk.platform.service.v5.AccountService.getService().logout(1).toBlocking().single();
        // the test account accepts the offer its system messages hold
        com.velravik.sdk.platform.service.v5.AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD,
                UserType.EMAIL, "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
        // The first system message listed is taken as the share offer; handleUserDeviceShare
        // agrees to it by its id.
        String offer = MessageService.getService().getSysMsgListV5(1, System.currentTimeMillis() + 60000, 10).toBlocking().single().messages().get(0).msgId;
        DeviceInfoService.getDeviceInfoService().handleUserDeviceShare(1, HUB, HandleShareType.AGREE, offer).toBlocking().single();
        DorbevoHomeActivity home = signedInHome();

        CamSettingsActivity settings = remove(home, SUB1);

        // Removing a sub-device from a hub the account does not own ends in the
        // platform_error_code_80026 toast. SUB1 stays on the platform and the settings screen
        // stays open.
        awaitToast(settings.getString(R.string.platform_error_code_80026));
        assertTrue(platformList().contains(SUB1));
        assertFalse(settings.isFinishing());
    }
}
