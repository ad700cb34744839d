package com.telvilor.jztq.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;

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
        if (code.equals("0")) {
            setTitle("在线客服");
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Web pages stay here; other schemes (customer-service apps) go to the system.
                if (link.startsWith("http")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    ToastUtil.showMessage("未安装相关应用");
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (!code.equals("0")) {
                    setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void initAction() {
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
