package com.dorbevo.camera.smart.device.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.smart.setting.activity.DorbevoDeviceSettingActivity;
import com.dorbevo.camera.smart.setting.activity.DorbevoSettingScreensTest;
import com.dorbevo.network.account.AccountService;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner opens the share screen from the camera's settings (home, its row, its live screen,
 * settings, "Share camera") and shares the camera with two accounts, which then show in the list
 * of accounts it is shared with, until a tap on one takes its share back; a blank field, the own
 * account, an unknown or an already shared account is refused with the screen's message.
 */
@RunWith(RobolectricTestRunner.class)
public class DorbevoShareDeviceActivityTest {
    private static final String FRIEND = "friend@example.com";
    private static final String OTHER = "other@example.com";

    private DorbevoShareDeviceActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Resetting drops shares left by another test, so the list starts empty. Both accounts
        // must exist, because an unknown account is refused.
        PlatformStandIn.reset();
        for (String account : new String[]{FRIEND, OTHER}) {
            AccountService.getService().addUser(account, "Friend123", "", account, 0, "", "", "", "", "", "").toBlocking().single();
        }
        DorbevoDeviceSettingActivity settings = DorbevoSettingScreensTest.settings();
        TextView name = settings.findViewById(R.id.settingName);
        // The name must be loaded before the tap, since the share screen's alias is compared with
        // it.
        idleUntil(() -> name.length() > 0);
        settings.findViewById(R.id.settingShare).performClick();
        Intent intent = Start.awaitNextActivity(20000);
        assertEquals(DorbevoShareDeviceActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(DorbevoShareDeviceActivity.class, intent).setup().get();
        assertEquals(name.getText().toString(), ((TextView) activity.findViewById(R.id.tvCameraAlias)).getText().toString());
        list = activity.findViewById(R.id.swipe_target);
    }

    /**
     * Idles once after the tap before polling, so the bound click has run before done is first
     * checked.
     */
    private void shareWith(String account, Callable<Boolean> done) throws Exception {
        ((TextView) activity.findViewById(R.id.ipvShareDeviceAccount)).setText(account);
        activity.findViewById(R.id.btnDone).performClick();
        // the bound click takes one tap a frame
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(done);
    }

    /**
     * Polls every 20 ms for up to 10 s. A timeout does not fail here; the caller's next assertion
     * reports it.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The row's item view is itself the TextView. The position must be laid out, or this throws.
     */
    private String row(int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void twoSharedAccountsAreListedAndOneIsRemoved() throws Exception {
        // Each wait ends when a holder exists at the next position, meaning the list has grown by
        // one row.
        shareWith(FRIEND, () -> list.findViewHolderForAdapterPosition(0) != null);
        shareWith(OTHER, () -> list.findViewHolderForAdapterPosition(1) != null);

        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(0).startsWith(FRIEND));
        assertTrue(row(1).startsWith(OTHER));
        // A tap on a row takes its share back. The wait ends once one row is left and laid out.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(row(0).startsWith(OTHER));
    }

    /** Shares with account and checks the toast the screen shows. */
    private void told(String account, String expected) throws Exception {
        // If the toast never matches, the assertion reports the last toast shown.
        shareWith(account, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedAccountsAreTold() throws Exception {
        // The checks run in order: a blank field, the own account, an unknown account, then a real
        // share of FRIEND, so the last attempt meets an existing share.
        told("", activity.getString(R.string.device_share_empty));
        told(PlatformStandIn.TEST_ACCOUNT, activity.getString(R.string.device_share_yourself));
        told("nobody@example.com", activity.getString(R.string.device_share_not_exist, "nobody@example.com"));
        shareWith(FRIEND, () -> list.getAdapter().getItemCount() == 1);
        told(FRIEND, activity.getString(R.string.device_share_already, FRIEND));

        // The refused second share leaves the single row in place.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
