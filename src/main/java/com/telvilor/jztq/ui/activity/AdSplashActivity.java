/*
 * Shows a splash ad in a full-window container and closes itself once the ad ends or fails.
 * initVar passes the fl_splash layout to showOpenAds. showOpenAds builds an AppOpen ad from the
 * configured splash id and shows it as soon as it loads. The failure, error and dismissal
 * callbacks finish the activity. A shown ad is reported through splashUpdateInfo, and a grouping
 * request for type "2" goes to the presenter.
 */
package com.telvilor.jztq.ui.activity;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.widget.ad.callback.OnAdCallback;
import com.telvilor.jztq.widget.ad.config.SimpleAdConfig;
import com.telvilor.jztq.widget.ad.core.Ad;
import com.telvilor.jztq.widget.ad.core.AdType;
import com.telvilor.jztq.widget.taku.TakuAd;

public class AdSplashActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_ad_splash;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initVar() {
        // Clearing FLAG_FULLSCREEN keeps the status bar visible while the splash ad is on screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout frameLayout = findViewById(R.id.fl_splash);
        showOpenAds(false, frameLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
    }

    @Override
    public void initAttr() {

    }

    @Override
    public void initAction() {

    }

    @Override
    public void showOpenAds(boolean isAppOpen, ViewGroup viewGroup) {
        // All three checks must pass. If any fails, no ad is requested and the screen closes.
        if (!MyApp.isNoRisk || MyApp.allConfigData == null || MyApp.userInfoBean == null) {
            finish();
            return;
        }
        // The splash id comes from the system config checked above. The ad is built with the
        // AppOpen type and a config that does not cache it.
        Ad ad = TakuAd.INSTANCE.create(SimpleAdConfig.noCache(MyApp.allConfigData.getData().getSys().getAd().getSplashId(), AdType.AppOpen));
        TakuAd.INSTANCE.load(mContext, ad, new Ad.Callback() {
            @Override
            public void callback(@NonNull Ad ad) {
                // The ad is shown in the container passed in, here fl_splash, with this activity
                // as host.
                ad.show(AdSplashActivity.this, viewGroup);
            }
        });
        ad.adCallback(new OnAdCallback() {
            @Override
            public void onAdLoadedFailed(@NonNull Ad ad, int code) {
                finish();
            }

            @Override
            public void onAdError(@NonNull String code, @NonNull String error) {
                finish();
            }

            @Override
            public void onAdDismissed(@NonNull Ad ad) {
                finish();
            }

            @Override
            public void onShowedAd(@NonNull Ad ad, ATAdInfo atAdInfo) {

                // Passes the impression info on through splashUpdateInfo once the ad is on screen.
                splashUpdateInfo(atAdInfo);
            }

            @Override
            public void onAdLoaded(@NonNull Ad ad) {
            }

            @Override
            public void onClicked(@NonNull Ad ad) {
            }

            @Override
            public void onPaidEvent(@NonNull Ad ad, long micros, String currencyCode, String precisionType) {
            }

            @Override
            public void onRewarded(@NonNull Ad ad, @NonNull String type, int amount) {
            }
        });
        presenter.getAdGrouping("2");
    }

    @Override
    public void reloadData() {

    }
}
