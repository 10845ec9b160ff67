package com.velravik.cloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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
import com.dorbevo.camera.setting.activity.CloudIntroActivity;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.smart.player.activity.DorbevoLiveActivity;
import com.dorbevo.camera.smart.player.activity.DorbevoLiveActivityTest;
import com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivity;
import com.dorbevo.camera.smart.velravik.activity.VelravikLiveActivityTest;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.pack.PackService;
import com.velravik.cloud.R;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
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
 * stays without a plan. A Dorbevo camera's buy-cloud button opens the purchase page, whose button
 * opens its order page; with WeChat on the phone the page offers it, and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrderDetailWebViewActivityTest.ShadowPostWebView.class)
public class OrderDetailWebViewActivityTest {
    private static final String CAMERA = PlatformStandIn.TEST_CAMERA_ID;

    /** Loads what the page posts to its WebView from the pay server, as a WebView would (nothing renders under Robolectric). */
    @Implements(WebView.class)
    public static class ShadowPostWebView extends ShadowWebView {
        /**
         * postUrl makes a real HTTP POST to the given URL and keeps the response body in page.
         * Tests read postedUrl, postedData and page.
         */
        @RealObject
        WebView web;
        String postedUrl;
        String postedData;
        String page;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // The URL and body are recorded before the request, so they are set even if the
            // request throws.
            postedUrl = url;
            postedData = new String(postData, StandardCharsets.UTF_8);
            try {
                HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
                post.setDoOutput(true);
                post.getOutputStream().write(postData);
                // The page is assigned last, so page != null means the whole response was read.
                // loaded() waits on exactly that. The body is decoded as UTF-8 whatever charset
                // the response names.
                page = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // postUrl cannot declare IOException, so it is rethrown unchecked.
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The shown banner's view that holds the text, or null. */
    private static View banner(View view, String text) {
        // Only a TextView whose whole text equals text matches. Its parent is returned, so clicks
        // go to the banner container.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        // The search is depth-first in child order, so the first match wins. Views that are not
        // groups skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = banner(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen the app started last, set up as the user sees it. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // Waits up to 20000 ms for the next started intent. The class is checked before the screen
        // is built, so a wrong screen fails here rather than in setup.
        Intent intent = Start.awaitNextActivity(20000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The order page's WebView, once the pay server's page has come. */
    private static ShadowPostWebView loaded(OrderDetailWebViewActivity page) throws Exception {
        // extract gives a ShadowPostWebView because the class config installs that shadow for
        // every WebView.
        final ShadowPostWebView shadow = Shadow.extract(page.findViewById(R.id.velravik_cloud_order_detail_webview));
        assertTrue(await(() -> shadow.page != null));
        assertEquals("http://127.0.0.1:" + PlatformStandIn.port() + "/Danapay/View/view", shadow.postedUrl);
        return shadow;
    }

    /** The user taps the link of the page whose text is text. */
    private static void tapLink(ShadowPostWebView shadow, String text) {
        // The link text must be the whole text between ">" and "<". It is quoted because plan
        // texts contain regex characters such as ".".
        Matcher link = Pattern.compile("href=\"([^\"]+)\">" + Pattern.quote(text) + "<").matcher(shadow.page);
        assertTrue(shadow.page, link.find());
        // The href comes from HTML source, so "&amp;" is decoded to "&" as a WebView would do. The
        // tap is simulated by calling the client directly.
        shadow.getWebViewClient().shouldOverrideUrlLoading(shadow.web, link.group(1).replace("&amp;", "&"));
    }

    /** The user chooses the 30-day plan for a year: the drop-in comes back without paying, and the plans show again. */
    private static void choosePlanInDropIn(OrderDetailWebViewActivity page, ShadowPostWebView shadow) {
        // The order page URL is kept to check that the page posts it again after the drop-in
        // returns.
        String orderPage = shadow.postedUrl;
        tapLink(shadow, "30-day cloud recording, 12 months: USD 59.99");
        ShadowActivity.IntentForResult dropIn = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(dropIn);
        // The drop-in is built from the intent the page started. With no user input it finishes
        // with RESULT_CANCELED, as checked below.
        ShadowActivity dropInScreen = shadowOf(Robolectric.buildActivity(DropInActivity.class, dropIn.intent).setup().get());
        // postedUrl is cleared before the result, so the check below passes only if receiving the
        // result posts the order page again.
        shadow.postedUrl = null;
        shadowOf(page).receiveResult(dropIn.intent, dropInScreen.getResultCode(), dropInScreen.getResultIntent());

        assertEquals(Activity.RESULT_CANCELED, dropInScreen.getResultCode());
        assertEquals(orderPage, shadow.postedUrl);
        assertTrue(shadow.page.contains("30-day cloud recording"));
    }

    @Test
    public void buyCloudReachesPlansAndDropInLeavesItUnpaid() throws Exception {
        final VelravikLiveActivity live = VelravikLiveActivityTest.openLive(false);
        final String notOpen = live.getString(com.dorbevo.R.string.dev_not_yet_open_cloud);
        assertTrue("banner on the cloud state", await(() -> banner(live.getWindow().getDecorView(), notOpen) != null));
        // The banner from the cloud state is dismissed, so the next wait can only be satisfied by
        // a banner the buy click shows.
        Crouton.cancelAllCroutons();
        View buy = live.findViewById(com.dorbevo.R.id.ivSeeHistoryBuyCloud);
        assertEquals(View.VISIBLE, buy.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        buy.performClick();
        assertTrue("banner on buy cloud", await(() -> banner(live.getWindow().getDecorView(), notOpen) != null));
        banner(live.getWindow().getDecorView(), notOpen).performClick();

        OrderDetailWebViewActivity page = next(OrderDetailWebViewActivity.class).get();
        ShadowPostWebView shadow = loaded(page);
        assertTrue(shadow.postedData, shadow.postedData.contains("\"device_id\":\"" + CAMERA + "\""));
        // service_type is compared as a bare number, not a quoted string.
        assertTrue(shadow.postedData.contains("\"service_type\":" + ServiceType.IPCAM.getNum()));
        assertTrue(shadow.page, shadow.page.contains("Cloud recording for Test camera"));

        choosePlanInDropIn(page, shadow);
        // Read with SERVER_ONLY after the cancelled drop-in, the camera must still have no plan.
        assertEquals(CloudDetailState.NOT_OPEN, CloudHelper.getCloudInfoByDevice(DeviceCache.getInstance().getDevice(CAMERA),
                AchieveType.SERVER_ONLY).toBlocking().single().getCloudState());
    }

    /** A Dorbevo camera without a card: its live screen's buy-cloud button, then the purchase page's button. */
    private static ActivityController<OrderDetailWebViewActivity> dorbevoOrderPage() throws Exception {
        // A card of size 0 counts as no card. The buy button becomes visible only then, so the
        // wait below depends on these two lines.
        CameraStandIn.get(CAMERA).sdSize = 0;
        CameraStandIn.get(CAMERA).sdFree = 0;
        DorbevoLiveActivity live = DorbevoLiveActivityTest.openLive();
        final View buy = live.findViewById(com.dorbevo.R.id.ivSeeHistoryBuyCloud);
        assertTrue("no card, no cloud", await(() -> buy.getVisibility() == View.VISIBLE));
        shadowOf(Looper.getMainLooper()).idle();
        buy.performClick();
        CloudIntroActivity intro = next(CloudIntroActivity.class).get();
        intro.findViewById(com.dorbevo.R.id.btnCloudIntroBuy).performClick();
        return next(OrderDetailWebViewActivity.class);
    }

    private static int packCode() {
        // first() is used here, not single().
        return PackService.getService().getPackInfo(CAMERA).toBlocking().first().getCode();
    }

    @Test
    public void dorbevoCamerasPurchasePageLeadsToItsPlansAndDropInLeavesItUnpaid() throws Exception {
        OrderDetailWebViewActivity page = dorbevoOrderPage().get();
        ShadowPostWebView shadow = loaded(page);
        assertTrue(shadow.postedData, shadow.postedData.contains("\"device_id\":\"" + CAMERA + "\""));
        String name = DorbevoDeviceHelper.getDeviceInfoById(CAMERA).getDorbevoDevice().getName();
        assertTrue(shadow.page, shadow.page.contains("Cloud recording for " + name));

        choosePlanInDropIn(page, shadow);
        // No pack exists for the camera after the cancelled payment.
        assertEquals(StateCode.PACK_NOT_EXIST.code, packCode());
    }

    @Test
    public void weChatIsOfferedAndItsOrderStaysUnpaid() throws Exception {
        // The package must be installed before the order page opens. Only then does the posted
        // data carry "wxpay_app":1.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ActivityController<OrderDetailWebViewActivity> controller = dorbevoOrderPage();
        ShadowPostWebView shadow = loaded(controller.get());
        assertTrue(shadow.postedData, shadow.postedData.contains("\"wxpay_app\":1"));

        // the user pays the 7-day plan for a month in WeChat, and comes back to the app
        Matcher plan = Pattern.compile("7-day cloud recording, 1 month: USD 2.99</a> <a href=\"[^\"]+\">WeChat Pay<").matcher(shadow.page);
        // This only checks that a WeChat Pay link directly follows the 7-day plan. tapLink then
        // taps the first "WeChat Pay" link in the page.
        assertTrue(shadow.page, plan.find());
        tapLink(shadow, "WeChat Pay");
        // Pausing and resuming stands for returning from WeChat. On resume the page posts the
        // order query checked below.
        controller.pause().resume();

        assertEquals("http://127.0.0.1:" + PlatformStandIn.port() + "/Danacloud/Cloudorder/orderQuery", shadow.postedUrl);
        // String.matches needs the whole page to match, and "." does not cross line breaks, so a
        // page with newlines would not match.
        assertTrue(shadow.page, shadow.page.matches(".*Order \\d+: 7-day cloud recording, 1 month for .*: not paid.*"));
        assertEquals(StateCode.PACK_NOT_EXIST.code, packCode());
    }
}
