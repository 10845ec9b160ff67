/*
 * The country label on the account screen is tapped, the request intent it starts is captured, and
 * the list screen is built from that intent. The list's result is handed back to the account
 * screen by hand with receiveResult. request is a one-element array so that openList can return
 * the list screen and still give the caller the intent the result belongs to.
 */
package com.dorbevo.camera.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dorbevo.R;
import com.velravik.standin.media.ShadowDanaPush;
import com.velravik.standin.media.ShadowDorbevoNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.dorbevo.camera.account.activity.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The country of the account screen, chosen from the platform's list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreens.App.class, shadows = {ShadowDorbevoNative.class, ShadowDanaPush.class})
public class SelectCountryActivityTest {

    /** Opens the list from the account screen once the default country is shown. */
    private static SelectCountryActivity openList(VerifyAccountActivity verify, Intent[] request) {
        String noCountry = verify.getString(R.string.account_select_country);
        // Opening the list is only done after the default country is shown, so there is an earlier
        // value to compare with.
        await(() -> !noCountry.equals(text(verify, R.id.tvCountry)));
        tap(verify, R.id.tvCountry);
        request[0] = shadowOf(verify).getNextStartedActivityForResult().intent;
        SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class, request[0]).setup().get();
        ListView list = select.findViewById(R.id.lvCountry);
        // More than one entry is needed, because the tests use position 1.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Lays out the list's child views, so getChildAt(1) has a view to pass to
        // performItemClick.
        shadowOf(list).populateItems();
        return select;
    }

    @Test
    public void tappedCountryIsShownOnTheAccountScreen() {
        VerifyAccountActivity verify = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        Intent[] request = new Intent[1];
        SelectCountryActivity select = openList(verify, request);
        ListView list = select.findViewById(R.id.lvCountry);
        // The entry's text as the adapter gives it; the account screen's label must show exactly
        // this.
        String tapped = (String) list.getItemAtPosition(1);

        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowActivity shadow = shadowOf(select);
        // The list's result code and intent are passed back to the account screen.
        shadowOf(verify).receiveResult(request[0], shadow.getResultCode(), shadow.getResultIntent());

        assertEquals(tapped, text(verify, R.id.tvCountry));
    }

    @Test
    public void leavingWithoutChoiceKeepsTheCountry() {
        VerifyAccountActivity verify = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        Intent[] request = new Intent[1];
        SelectCountryActivity select = openList(verify, request);
        String before = text(verify, R.id.tvCountry);

        // Leaving with back must give RESULT_CANCELED and leave the label as it was.
        select.onBackPressed();
        shadowOf(verify).receiveResult(request[0], shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        assertEquals(before, text(verify, R.id.tvCountry));
    }
}
