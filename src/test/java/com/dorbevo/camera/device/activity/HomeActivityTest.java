package com.dorbevo.camera.device.activity;

import android.view.View;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.Start;
import com.dorbevo.camera.account.activity.SplashActivity;
import com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The first home screen, opened after the splash has signed the account in, lists its camera.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The first row of this home screen, opened once the splash has signed the account in. */
    static View homeRow() throws Exception {
        // The splash signs the account in; the 40 s wait only lets it finish.
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The intent the splash starts is not used. HomeActivity is built directly below.
        Start.awaitNextActivity(40000);
        return DorbevoHomeActivityTest.firstRow(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    @Test
    public void homeListsTheAccountsCamera() throws Exception {
        assertEquals("Test camera", ((TextView) homeRow().findViewById(R.id.tvDeviceName)).getText().toString());
    }
}
