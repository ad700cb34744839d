// Stand-in for the moge web-ad util (web ads, not rebuilt): init answers, on the main looper, a local placeholder page as the promote URL; initWebView loads it.
package com.moge.webutil;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.moge.webutil.myiterface.PromoteWebInitListener;

public final class WebAdUtil {
    private static final WebAdUtil INSTANCE = new WebAdUtil();

    private String promoteUrl;

    private WebAdUtil() {
    }

    public static WebAdUtil getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, PromoteWebInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                listener.initError("activity is finishing");
                return;
            }
            promoteUrl = "data:text/html;charset=utf-8," + Uri.encode("<p style=\"text-align:center\">Ad</p>");
            listener.initSuccess(promoteUrl);
        });
    }

    /** Loads the promote page; does nothing before a successful init. */
    public void initWebView(WebView webView) {
        if (promoteUrl != null && webView != null) {
            webView.loadUrl(promoteUrl);
        }
    }
}
