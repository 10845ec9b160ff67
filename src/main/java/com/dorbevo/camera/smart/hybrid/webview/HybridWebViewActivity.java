/*
 * Loads one web page, with JavaScript on, inside the activity.
 */
package com.dorbevo.camera.smart.hybrid.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows the web page named by INTENT_KEY_URL under the title INTENT_KEY_TITLE; back walks the
 * page history before it leaves.
 */
public class HybridWebViewActivity extends BaseActivity {
    public static final String INTENT_KEY_URL = "INTENT_KEY_URL";
    public static final String INTENT_KEY_TITLE = "INTENT_KEY_TITLE";

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_web_view);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra(INTENT_KEY_TITLE));
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links the page opens load in this WebView instead of
        // being handed to another app. That is what gives back a history to walk.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(INTENT_KEY_URL);
        // With no URL extra the page stays empty, while the title is still set from its own extra
        // (possibly null).
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        // The toolbar arrow goes through the same back handling as the system key, so it also
        // steps back through the pages first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
