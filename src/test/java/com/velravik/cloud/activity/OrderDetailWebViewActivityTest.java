package com.velravik.cloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braintreepayments.api.dropin.DropInActivity;
import com.dorbevo.Start;
import com.dorbevo.camera.cloud.bean.CloudDetailState;
import com.dorbevo.camera.cloud.bean.CloudHelper;
import com.dorbevo.camera.device.bean.AchieveType;
import com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivity;
import com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivityTest;
import com.velravik.cloud.R;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import static com.dorbevo.camera.smart.device.activity.DorbevoHomeActivityTest.await;

/**
 * Cloud service of a camera without a plan: its live screen shows the cloud banner, and so does its
 * buy-cloud button; a tap on the banner opens the order page with the pay server's plans; the
 * chosen plan goes to the Braintree drop-in, which comes back without a payment, and the camera
 * stays without a plan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrderDetailWebViewActivityTest.ShadowPostWebView.class)
public class OrderDetailWebViewActivityTest {
    private static final String CAMERA = PlatformStandIn.TEST_CAMERA_ID;

    /** Loads what the page posts to its WebView from the pay server, as a WebView would (nothing renders under Robolectric). */
    @Implements(WebView.class)
    public static class ShadowPostWebView extends ShadowWebView {
        String postedUrl;
        String postedData;
        String page;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = new String(postData, StandardCharsets.UTF_8);
            try {
                HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
                post.setDoOutput(true);
                post.getOutputStream().write(postData);
                page = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The shown banner's view that holds the text, or null. */
    private static View banner(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = banner(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void buyCloudReachesPlansAndDropInLeavesItUnpaid() throws Exception {
        final VelravikLiveActivity live = VelravikLiveActivityTest.openLive(false);
        final String notOpen = live.getString(com.dorbevo.R.string.dev_not_yet_open_cloud);
        assertTrue("banner on the cloud state", await(() -> banner(live.getWindow().getDecorView(), notOpen) != null));
        Crouton.cancelAllCroutons();
        View buy = live.findViewById(com.dorbevo.R.id.ivSeeHistoryBuyCloud);
        assertEquals(View.VISIBLE, buy.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        buy.performClick();
        assertTrue("banner on buy cloud", await(() -> banner(live.getWindow().getDecorView(), notOpen) != null));
        banner(live.getWindow().getDecorView(), notOpen).performClick();

        Intent order = Start.awaitNextActivity(5000);
        assertEquals(OrderDetailWebViewActivity.class.getName(), order.getComponent().getClassName());
        OrderDetailWebViewActivity page = Robolectric.buildActivity(OrderDetailWebViewActivity.class, order).setup().get();
        WebView web = page.findViewById(R.id.velravik_cloud_order_detail_webview);
        final ShadowPostWebView shadow = Shadow.extract(web);
        assertTrue(await(() -> shadow.page != null));
        String orderPage = shadow.postedUrl;
        assertEquals("http://127.0.0.1:" + PlatformStandIn.port() + "/Danapay/View/view", orderPage);
        assertTrue(shadow.postedData, shadow.postedData.contains("\"device_id\":\"" + CAMERA + "\""));
        assertTrue(shadow.postedData.contains("\"service_type\":" + ServiceType.IPCAM.getNum()));
        assertTrue(shadow.page, shadow.page.contains("Cloud recording for Test camera"));

        // the user chooses the 30-day plan for a year: its link is the Braintree pay step
        Matcher plan = Pattern.compile("href=\"([^\"]+)\">30-day cloud recording, 12 months: USD 59.99<").matcher(shadow.page);
        assertTrue(shadow.page, plan.find());
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, plan.group(1).replace("&amp;", "&"));
        ShadowActivity.IntentForResult dropIn = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(dropIn);
        ShadowActivity dropInScreen = shadowOf(Robolectric.buildActivity(DropInActivity.class, dropIn.intent).setup().get());
        shadow.postedUrl = null;
        shadowOf(page).receiveResult(dropIn.intent, dropInScreen.getResultCode(), dropInScreen.getResultIntent());

        assertEquals(Activity.RESULT_CANCELED, dropInScreen.getResultCode());
        assertEquals(orderPage, shadow.postedUrl);
        assertTrue(shadow.page.contains("30-day cloud recording"));
        assertEquals(CloudDetailState.NOT_OPEN, CloudHelper.getCloudInfoByDevice(DeviceCache.getInstance().getDevice(CAMERA),
                AchieveType.SERVER_ONLY).toBlocking().single().getCloudState());
    }
}
