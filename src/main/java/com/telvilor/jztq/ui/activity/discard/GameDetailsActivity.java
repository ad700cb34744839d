/*
 * Runs a web game inside a WebView and connects it to native code. initVar fills the fields from
 * the launching intent that initAttr (orientation) and initAction (page load) read, so it must run
 * before them. The page calls native methods through the object registered under the name
 * "android". Those calls arrive on a bridge thread, so every dialog they open is posted to the UI
 * thread. Play time is tracked through the presenter: onStart starts a record for gameId,
 * gameStartRecording stores the returned recordsId, and onStop ends that record.
 */
package com.telvilor.jztq.ui.activity.discard;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.StartRecordBean;
import com.telvilor.jztq.ui.base.BaseActivity;

import java.util.Random;

public class GameDetailsActivity extends BaseActivity {

    private WebView webView;

    private String url;

    private String gameId;

    /**
     * Stays null until gameStartRecording runs; while it is null, onStop ends nothing.
     */
    private String recordsId;

    /**
     * Chance out of 100 that showInterstitialAd shows the dialog; the extra defaults to 0, which
     * means never.
     */
    private int probability;

    /**
     * Only the exact value "landscape" changes the orientation; any other value keeps the
     * activity's default.
     */
    private String gameScreen;

    // 加载失败只重试一次，避免断网时无限重载
    private boolean reloaded;


    @Override
    public int setLayout() {
        return R.layout.activity_game_detais;
    }

    @Override
    public void initVar() {
        url = getIntent().getStringExtra("url");
        gameId = getIntent().getStringExtra("gameId");
        gameScreen = getIntent().getStringExtra("gameScreen");
        probability = getIntent().getIntExtra("probability",0);
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
    }

    @Override
    public void initAttr() {
        /**
         * gameScreen 游戏的竖版 或者 横版，横版游戏切换为横屏
         */
        if(gameScreen.equals("landscape")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void initAction() {
        setWebViewH5(url);
    }

    private void setWebViewH5(String url) {

        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        //滚动条隐藏
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        //按概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持viewport
        settings.setUseWideViewPort(true);
        //支持多窗口
        settings.setSupportMultipleWindows(true);
        //允许访问文件和内容
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        //设置混合内容兼容模式
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //file协议页面不允许跨源访问其他来源的资源
        settings.setAllowUniversalAccessFromFileURLs(false);
        // file协议页面不允许通过脚本读取其他文件
        settings.setAllowFileAccessFromFileURLs(false);

        //打开H5缓存
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //打开新页面
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //注册JS接口
        webView.addJavascriptInterface(jsInterface, "android");

        //在本地打开网页，不打开浏览器
        webView.setWebViewClient(new WebViewClient() {
            // This first client reloads every clicked link in the same WebView instead of handing
            // it to a browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The load starts with the first client in place; the next statement swaps in a second
        // client, which from then on handles navigation and errors.
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result lets the WebView follow the request itself on
                // Lollipop and later.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // reloaded is never reset, so only the first failure in the activity's life is
                // retried. For example, a dropped connection retries the URL once, and a second
                // failure is ignored.
                if (!reloaded) {
                    reloaded = true;
                    view.loadUrl(failingUrl);
                }
            }
        });

    }

    // js 通信接口
    private Object jsInterface = new Object() {


        @JavascriptInterface
        public void aliPay(String info) {

        }

        @JavascriptInterface
        public void showInterstitialAd() {
            /**
             * 按配置的概率展示插屏
             */
            int randomNumber = new Random().nextInt(100); // 生成0到99的随机整数
            // nextInt(100) gives 0 to 99, so with probability 30 the values 0–29 pass, which is 30
            // in 100. A probability of 0 never passes, and 100 or more always does.
            if (randomNumber < probability) { // 判断随机数是否小于给定概率值
                // Bridge methods run off the main thread, so the dialog is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogShow();
                    }
                });
            }
        }

        // Three overloads let the page call showRewardAd with two, one or no arguments; none of
        // the arguments is read, and each overload shows the dialog every time.
        @JavascriptInterface
        public void showRewardAd(String type, String callBackCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogShow();
                }
            });
        }

        @JavascriptInterface
        public void showRewardAd(String callBackCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogShow();
                }
            });
        }

        @JavascriptInterface
        public void showRewardAd() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogShow();
                }
            });
        }

        @JavascriptInterface
        public void showNativeAd() {
            Toast toast = Toast.makeText(GameDetailsActivity.this, "showNativeAd", Toast.LENGTH_SHORT);
            // Center gravity with a y offset of -300 places the toast 300 pixels above the middle.
            toast.setGravity(Gravity.CENTER, 0, -300);  // Position of the toast.
            toast.show();  // Show the toast.
        }

        @JavascriptInterface
        public void detoryNativeAd() {
            Toast toast = Toast.makeText(GameDetailsActivity.this, "detoryNativeAd", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -300);  // Position of the toast.
            toast.show();  // Show the toast.
        }

        @JavascriptInterface
        public void browse(String url) {
            // If no app can handle the address, startActivity throws; the catch turns that, or any
            // other failure in this block, into a toast instead of a crash.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {


                Toast toast = Toast.makeText(GameDetailsActivity.this, "url地址异常", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, -300);  // Position of the toast.
                toast.show();  // Show the toast.
            }

        }
    };


    private void onRewardAdLoadError(String callBackCode, String error) {

        // Both values are spliced into the script between single quotes, so the page's
        // onRewardAdLoadError receives them as strings. The script's return value reaches the
        // callback, which drops it.
        webView.evaluateJavascript("javascript:onRewardAdLoadError('" + callBackCode + "','" + error + "');", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                //此处为 js 返回的结果
            }
        });
    }

    private void onRewardSuccess() {
        // Calls the page's global onRewardSuccess with no arguments; evaluateJavascript has to be
        // called on the UI thread.
        webView.evaluateJavascript("javascript:onRewardSuccess()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                //此处为 js 返回的结果
            }
        });
    }


    @Override
    public void reloadData() {

    }

    @Override
    public void gameStartRecording(StartRecordBean bean) {
        // Keeps the id the server assigned so that onStop can end this same record.
        recordsId = bean.getData().getRecordsId();
    }

    @Override
    public void gameEndRecord(ResultBean bean) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so each visit starts a new record; a
        // missing gameId extra skips it.
        if (gameId != null) {
            presenter.gameStartRecording(gameId);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the start reply has not come back yet, recordsId still holds the previous visit's id,
        // or null, which skips the call.
        if (recordsId != null) {
            presenter.gameEndRecord(recordsId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Frees the WebView's resources once the activity is being destroyed.
            webView.destroy();
        }
    }
}
