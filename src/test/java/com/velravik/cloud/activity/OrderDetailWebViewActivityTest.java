package com.velravik.cloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.braintreepayments.api.dropin.DropInActivity;
import com.velravik.cloud.R;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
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

import java.nio.charset.StandardCharsets;

/** The cloud order page with a plan: the platform gives the pay page, Braintree is left unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrderDetailWebViewActivityTest.ShadowPostWebView.class)
public class OrderDetailWebViewActivityTest {
    private static final String CAMERA = PlatformStandIn.TEST_CAMERA_ID;

    /** Keeps what the page posts to its WebView (no web page is loaded under Robolectric). */
    @Implements(WebView.class)
    public static class ShadowPostWebView extends ShadowWebView {
        String postedUrl;
        String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    @Test
    public void planOrderCancelledInBraintreeStaysUnpaid() {
        AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD,
                UserType.EMAIL, "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailWebViewActivity.startActivityForAddService(host, CAMERA, ServiceType.IPCAM, "Test camera",
                new String[]{"60000"}, false, 0);
        OrderDetailWebViewActivity page = Robolectric.buildActivity(OrderDetailWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.velravik_cloud_order_detail_webview);
        ShadowPostWebView shadow = Shadow.extract(web);
        long end = System.currentTimeMillis() + 10000;
        while (shadow.postedUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        String orderPage = shadow.postedUrl;
        assertEquals("http://127.0.0.1:" + PlatformStandIn.port() + "/Danapay/View/view", orderPage);
        assertTrue(shadow.postedData, shadow.postedData.contains("\"device_id\":\"" + CAMERA + "\""));
        assertTrue(shadow.postedData.contains("\"service_type\":" + ServiceType.IPCAM.getNum()));

        // the order page hands the plan to Braintree; the drop-in screen comes back without a payment
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://velravik_pay_wap/?action_status=103"
                + "&pay_method=braintree&trade_status=3&purpose=create&service_id=1&time_len=12&device_id=" + CAMERA);
        Intent dropIn = shadowOf(page).getNextStartedActivityForResult().intent;
        ShadowActivity dropInScreen = shadowOf(Robolectric.buildActivity(DropInActivity.class, dropIn).setup().get());
        shadow.postedUrl = null;
        shadowOf(page).receiveResult(dropIn, dropInScreen.getResultCode(), dropInScreen.getResultIntent());

        assertEquals(Activity.RESULT_CANCELED, dropInScreen.getResultCode());
        assertEquals(orderPage, shadow.postedUrl);
        assertFalse(shadow.postedData.contains("nonce"));
        assertFalse(page.isFinishing());
    }
}
