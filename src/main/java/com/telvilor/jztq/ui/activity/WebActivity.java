/*
 * Shows a url inside the app in a WebView. The "url" and "code" extras are read, and the page is
 * loaded with JavaScript and DOM storage on. The title is either fixed or follows the loaded page,
 * and back presses walk the WebView's history before the activity closes.
 */
package com.telvilor.jztq.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.StringUtils;

/**
 * In-app web page. Extras: "url", and "code": "0" for online customer service (fixed title), "1"
 * for search results and policies (the page's own title).
 */
public class WebActivity extends BaseActivity {
    private WebView webView;
    private String url;
    private String code;

    @Override
    public int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initVar() {
        url = StringUtils.cleanEmpty(getIntent().getStringExtra("url"));
        code = StringUtils.cleanEmpty(getIntent().getStringExtra("code"));
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
    }

    @Override
    public void initAttr() {
        // Any code other than "0" leaves the title to the page, through onReceivedTitle below.
        if (code.equals("0")) {
            setTitle("在线客服");
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this page, not in the system browser.
        webView.setWebViewClient(new WebViewClient());
        // onReceivedTitle is called for every page the WebView loads, so the title keeps up with
        // navigation inside the view.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // With code "0" the fixed title set above stays, whatever page is shown.
                if (!code.equals("0")) {
                    setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void initAction() {
        // back belongs to the base activity; the listener is only attached when that view exists
        // in this screen.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited in this WebView; only at the first page does back close
        // the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void reloadData() {
    }
}
