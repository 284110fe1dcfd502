/*
 * Shows a web page in a WebView. It loads the intent_webview_address extra after passing it
 * through UrlFormatter.formatUrl, with JavaScript enabled. The header shows intent_title when one
 * is given, and otherwise the page's own title as it arrives. The system back button first steps
 * back through the WebView history and closes the screen only when there is no history left. The
 * header back button closes the screen at once.
 */
package com.raldaro.shoppingguide.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.activity.base.BaseActivity;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.web.UrlFormatter;

/**
 * 网页：打开 intent_webview_address 的地址；标题为 intent_title，没有时用网页标题；
 * intent_type 为打开来源（如 30000）
 */
public class WebViewActivity extends BaseActivity {

    private LinearLayout linearLeftBack;
    private TextView tvTitle;
    private WebView webView;

    @Override
    protected void initVariables() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        linearLeftBack = (LinearLayout) findViewById(R.id.linear_web_view_back);
        tvTitle = (TextView) findViewById(R.id.tv_web_view_title);
        webView = (WebView) findViewById(R.id.web_view_content);
        linearLeftBack.setOnClickListener(this);

        final String title = intent.getStringExtra("intent_title");
        tvTitle.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing the address to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // title is final so this callback can read it. When intent_title is null or empty,
                // each title that arrives replaces the header, including the titles of later
                // pages.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        String address = intent.getStringExtra("intent_webview_address");
        LogUtil.debug(getClass().getSimpleName() + "--address-->" + address + "--type-->"
                + intent.getIntExtra("intent_type", 0));
        webView.loadUrl(UrlFormatter.formatUrl(getApplicationContext(), address));
    }

    @Override
    protected void onInitFinished() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_web_view_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, the first two back presses return through those
        // pages and the third closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
