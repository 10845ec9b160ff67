/*
 * Opens an order list page by posting a request to a server URL in a WebView with JavaScript on.
 * startActivity puts the Serializable request and the URL into the intent. onCreate reads them
 * back, writes the request as JSON with Gson and posts it as the UTF-8 body.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.pay.braintree.HistoryOrdersRequest;
import com.velravik.cloud.utils.EncodingUtils;
import com.google.gson.Gson;

/**
 * The order list of a device: the pay web server's page, opened by posting the request to it.
 */
public class HistoryOrdersActivity extends BaseActivity {
    private static final String EXTRA_REQUEST = "HISTORY_ORDERS_REQUEST";
    private static final String EXTRA_URL = "HISTORY_ORDERS_URL";

    private WebView mWebView;

    public static void startActivity(Activity activity, HistoryOrdersRequest request, String url) {
        Intent intent = new Intent(activity, HistoryOrdersActivity.class);
        intent.putExtra(EXTRA_REQUEST, request);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links and redirects inside this WebView instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        HistoryOrdersRequest request = (HistoryOrdersRequest) getIntent().getSerializableExtra(EXTRA_REQUEST);
        mWebView.postUrl(getIntent().getStringExtra(EXTRA_URL), EncodingUtils.getBytes(new Gson().toJson(request), "utf-8"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when there is nothing left
        // to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
