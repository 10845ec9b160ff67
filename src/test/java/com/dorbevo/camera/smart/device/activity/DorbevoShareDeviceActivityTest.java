package com.dorbevo.camera.smart.device.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.network.account.AccountService;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner shares the camera with another account, which then shows in the list of accounts it
 * is shared with, until a tap on it takes the share back; a blank field, the own account, an unknown or an
 * already shared account is refused with the screen's message.
 */
@RunWith(RobolectricTestRunner.class)
public class DorbevoShareDeviceActivityTest {
    private static final String FRIEND = "friend@example.com";

    private DorbevoShareDeviceActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        PlatformStandIn.reset();
        AccountService.getService().addUser(FRIEND, "Friend123", "", FRIEND, 0, "", "", "", "", "", "").toBlocking().single();
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DorbevoShareDeviceActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", PlatformStandIn.TEST_CAMERA_ID);
        intent.putExtra("INTENT_KEY_DEVICE_NAME", "Test camera");
        activity = Robolectric.buildActivity(DorbevoShareDeviceActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.swipe_target);
    }

    private void shareWith(String account, Callable<Boolean> done) throws Exception {
        ((TextView) activity.findViewById(R.id.ipvShareDeviceAccount)).setText(account);
        activity.findViewById(R.id.btnDone).performClick();
        // the bound click takes one tap a frame
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(done);
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void sharedAccountIsListedAndRemoved() throws Exception {
        shareWith(FRIEND, () -> list.findViewHolderForAdapterPosition(0) != null);

        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) row).getText().toString().startsWith(FRIEND));
        row.performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Shares with account and checks the toast the screen shows. */
    private void told(String account, String expected) throws Exception {
        shareWith(account, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedAccountsAreTold() throws Exception {
        told("", activity.getString(R.string.device_share_empty));
        told(PlatformStandIn.TEST_ACCOUNT, activity.getString(R.string.device_share_yourself));
        told("nobody@example.com", activity.getString(R.string.device_share_not_exist, "nobody@example.com"));
        shareWith(FRIEND, () -> list.getAdapter().getItemCount() == 1);
        told(FRIEND, activity.getString(R.string.device_share_already, FRIEND));

        assertEquals(1, list.getAdapter().getItemCount());
    }
}
