package com.telvilor.jztq.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.AdsBean;
import com.telvilor.jztq.bean.AllConfigData;
import com.telvilor.jztq.ui.activity.AdSplashActivity;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.home.VideoSelectActivity;
import com.telvilor.jztq.ui.dialog.LoadingDialog;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.ToastUtil;
import com.telvilor.jztq.widget.ad.callback.OnAdCallback;
import com.telvilor.jztq.widget.ad.config.SimpleAdConfig;
import com.telvilor.jztq.widget.ad.core.Ad;
import com.telvilor.jztq.widget.ad.core.AdType;
import com.telvilor.jztq.widget.taku.TakuAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of every screen. onCreate sets the layout, finds the shared title bar (title, back), then
 * runs initVar, initView, initAttr and initAction in that order. It also holds the ad calls the
 * screens, fragments and dialogs use, and the callbacks those ads end in.
 */
public abstract class BaseActivity extends NetActivity {
    /**
     * Reward tag of jumpToVideoSelectAfterAds; MainActivity.lookAdsSuccess skips it.
     */
    protected static final String TAG_JUMP_VIDEO_SELECT = "jump_to_video_select";
    /**
     * Written by the banner "ad-free privilege" (DongManLabelFragment); until that time no
     * interstitial, native or banner ad is shown.
     */
    private static final String KEY_AD_FREE_EXPIRE_TIME = "ad_free_expire_time";

    public Context mContext;
    public LoadingDialog loadingDialog;
    /**
     * From the view_title include; null on screens without it.
     */
    public TextView title;
    /**
     * Null on screens without the view_title include; then no back handler is set.
     */
    public View back;
    /**
     * Kept from jumpToVideoSelectAfterAds until the reward pays out; a second call before then
     * overwrites them.
     */
    private String jumpName, jumpId;
    /**
     * Native and banner ads made for this screen, destroyed with it.
     */
    private final List<Ad> screenAds = new ArrayList<>();

    public abstract int setLayout();

    public void initVar() {
    }

    public abstract void initView();

    public abstract void initAttr();

    public abstract void initAction();

    public abstract void reloadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        loadingDialog = new LoadingDialog(this);
        // Removed again in onDestroy.
        MyApp.activityList.add(this);
        setContentView(setLayout());
        // Looked up before the init steps so that initView and later steps can use title and back.
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Views found in initView are ready for initAttr and initAction.
        initVar();
        initView();
        initAttr();
        initAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is closed and every screen ad destroyed before the screen leaves
        // MyApp.activityList.
        DialogDismiss();
        for (Ad ad : screenAds) {
            ad.destroy();
        }
        screenAds.clear();
        MyApp.activityList.remove(this);
    }

    public void setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    public void DialogShow() {
        // Not shown on a finishing screen, and never twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void DialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void goActivity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Each entry becomes a String extra.
     */
    public void goActivity(Class activityClass, Map<String, String> map) {
        Intent intent = new Intent(this, activityClass);
        // A null map throws.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        startActivity(intent);
    }

    /**
     * Light status bar with dark icons, for the ordinary tabs.
     */
    public void setWindow() {
        Window window = getWindow();
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Dark status bar with light icons, for the video tab.
     */
    public void setWindow2() {
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Warm start: the open ad after a long stay in the background. A return from a reward ad's
     * landing page is no warm start.
     */
    public void startSplashActivity() {
        // True from showRewardAds until endRewardAds, which spans the reward ad's landing page.
        if (MyApp.isRewardJump) {
            return;
        }
        startActivity(new Intent(this, AdSplashActivity.class));
    }

    /**
     * A reward ad first, then the search page with the given keyword and category. While the
     * ad-free privilege runs, the search page opens at once.
     */
    public void jumpToVideoSelectAfterAds(String name, String id) {
        jumpName = name;
        jumpId = id;
        if (isAdFree()) {
            openVideoSelect();
        } else {
            showRewardAds(TAG_JUMP_VIDEO_SELECT);
        }
    }

    private void openVideoSelect() {
        startActivity(new Intent(this, VideoSelectActivity.class)
                .putExtra("name", jumpName)
                .putExtra("id", jumpId));
    }

    private boolean isAdFree() {
        // The stored value is an expiry in epoch milliseconds; the default 0 means no ad-free
        // time.
        return SpUtils.getLong(this, KEY_AD_FREE_EXPIRE_TIME, 0) > System.currentTimeMillis();
    }

    private AllConfigData.AD adConfig() {
        // Only allConfigData is checked for null; the nested getters are called directly.
        return MyApp.allConfigData == null ? null : MyApp.allConfigData.getData().getSys().getAd();
    }

    /**
     * App-open ad into the container. Shown: OpenSuccess; clicked: openAds; dismissed or failed:
     * goMain on a cold start (isAppOpen), finish on a warm one. Without config there is no ad.
     */
    public void showOpenAds(boolean isAppOpen, ViewGroup container) {
        AllConfigData.AD config = adConfig();
        // Without config, the screen moves on the same way as after a dismissed ad.
        if (config == null) {
            endOpenAds(isAppOpen);
            return;
        }
        Ad ad = TakuAd.INSTANCE.create(SimpleAdConfig.noCache(config.getSplashId(), AdType.AppOpen));
        ad.adCallback(new AdCallbackAdapter() {
            @Override
            public void onShowedAd(Ad ad, ATAdInfo atAdInfo) {
                // Each SDK callback moves to the UI thread before it touches views or starts
                // screens.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OpenSuccess();
                        splashUpdateInfo(atAdInfo);
                    }
                });
            }

            @Override
            public void onClicked(Ad ad) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openAds();
                    }
                });
            }

            @Override
            public void onAdDismissed(Ad ad) {
                // A dismiss, a failed load and an error all end the same way.
                endOpenAdsOnUi(isAppOpen);
            }

            @Override
            public void onAdLoadedFailed(Ad ad, int code) {
                endOpenAdsOnUi(isAppOpen);
            }

            @Override
            public void onAdError(String code, String error) {
                endOpenAdsOnUi(isAppOpen);
            }
        });
        TakuAd.INSTANCE.load(this, ad, new Ad.Callback() {
            @Override
            public void callback(Ad loaded) {
                // Shown into the container as soon as the load completes.
                loaded.show(BaseActivity.this, container);
            }
        });
    }

    private void endOpenAdsOnUi(boolean isAppOpen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                endOpenAds(isAppOpen);
            }
        });
    }

    private void endOpenAds(boolean isAppOpen) {
        if (isAppOpen) {
            goMain();
        } else {
            finish();
        }
    }

    /**
     * Reports a shown app-open ad to /api/AD/adCallback.
     */
    public void splashUpdateInfo(ATAdInfo atAdInfo) {
        AllConfigData.AD config = adConfig();
        if (atAdInfo == null || config == null) {
            return;
        }
        // The group id is empty when grouping is missing.
        String groupId = config.getGrouping() != null ? config.getGrouping().getClassification() : "";
        presenter.adCallback(config.getSplashId(), atAdInfo.getAdsourceId(), "", "", groupId, "", "", "",
                String.valueOf(atAdInfo.getPublisherRevenue()), "", "", "", AdType.AppOpen.getValue(), "", "",
                "", "", "0");
    }

    public void showInsertAds() {
        if (isAdFree()) {
            return;
        }
        // The interstitial comes from MyApp; if there is none, nothing is shown.
        Ad ad = MyApp.getInstance().getInteserAd();
        if (ad != null) {
            ad.show(this);
        }
    }

    public void showRewardAds(String tag) {
        showRewardAds(tag, false, 0);
    }

    /**
     * Rewarded video. A paid-out reward calls lookAdsSuccess2(tag) for a pre-ad (the gates that
     * count watched ads) and lookAdsSuccess(tag) otherwise; every end of the ad calls
     * rewarCloseAds. The watch is recorded to /api/AD/syncAdRecord with the tag as trigger point.
     */
    public void showRewardAds(String tag, boolean isPreAd, int preAdCount) {
        // The reward ad comes from MyApp; if there is none, only the toast appears, with no dialog
        // and no change to isRewardJump.
        Ad ad = MyApp.getInstance().getRewardAd();
        if (ad == null) {
            ToastUtil.showMessage("广告加载中，请稍后再试");
            return;
        }
        // Set before the show so that coming back from the ad's landing page does not start the
        // open ad. endRewardAds clears it.
        MyApp.isRewardJump = true;
        DialogShow();
        // A show that finds no cached ad only starts a load; the load's arrival then shows it.
        final boolean[] waiting = {true};
        // One-element arrays let the anonymous callbacks write to these values.
        final ATAdInfo[] shown = {null};
        ad.adCallback(new AdCallbackAdapter() {
            @Override
            public void onAdLoaded(Ad loaded) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a load that arrives before the ad shows or fails is shown; later
                        // loads are ignored.
                        if (waiting[0] && !isFinishing()) {
                            loaded.show(BaseActivity.this);
                        }
                    }
                });
            }

            @Override
            public void onShowedAd(Ad ad, ATAdInfo atAdInfo) {
                waiting[0] = false;
                // Kept for the record; if no show was reported, no record is sent.
                shown[0] = atAdInfo;
            }

            @Override
            public void onRewarded(Ad ad, String type, int amount) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reward followed by a dismiss sends both records and runs endRewardAds
                        // twice, so rewarCloseAds can run twice.
                        syncRewardRecord(shown[0], tag, isPreAd, preAdCount, "1");
                        if (isPreAd) {
                            lookAdsSuccess2(tag);
                        } else {
                            lookAdsSuccess(tag);
                        }
                        endRewardAds();
                    }
                });
            }

            @Override
            public void onAdDismissed(Ad ad) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        syncRewardRecord(shown[0], tag, isPreAd, preAdCount, "0");
                        endRewardAds();
                    }
                });
            }

            @Override
            public void onAdError(String code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared so that a later load does not pop up the ad after the failure
                        // toast.
                        waiting[0] = false;
                        ToastUtil.showMessage("广告加载失败，请稍后再试");
                        endRewardAds();
                    }
                });
            }
        });
        ad.show(this);
    }

    private void endRewardAds() {
        MyApp.isRewardJump = false;
        rewarCloseAds();
    }

    private void syncRewardRecord(ATAdInfo info, String tag, boolean isPreAd, int preAdCount, String status) {
        AllConfigData.AD config = adConfig();
        if (info == null || config == null) {
            return;
        }
        String groupId = config.getGrouping() != null ? config.getGrouping().getClassification() : "";
        // Status "1" is sent as "reward" and anything else as "close".
        presenter.adCallback2(AdType.RewardedVideo.getValue(), groupId, info.getAdsourceId(), "", "",
                "1".equals(status) ? "reward" : "close", String.valueOf(info.getPublisherRevenue()),
                config.getRewardId(), tag, isPreAd, preAdCount, status);
    }

    public void showNativeAds(ATNativeView nativeView) {
        AllConfigData.AD config = adConfig();
        if (config == null || isAdFree()) {
            return;
        }
        Ad ad = TakuAd.INSTANCE.create(SimpleAdConfig.noCache(config.getFeedId(), AdType.Native));
        // Kept so onDestroy destroys it along with the screen.
        screenAds.add(ad);
        ad.show(this, nativeView);
    }

    public void showBannerAds(ViewGroup container) {
        AllConfigData.AD config = adConfig();
        if (config == null || isAdFree()) {
            return;
        }
        Ad ad = TakuAd.INSTANCE.create(SimpleAdConfig.noCache(config.getBannerId(), AdType.Banner));
        screenAds.add(ad);
        ad.load(this, null);
        ad.show(this, container);
    }

    /**
     * A paid-out reward ad with the tag given to showRewardAds. The base opens the search page for
     * jumpToVideoSelectAfterAds; screens route their own tags after calling super.
     */
    public void lookAdsSuccess(String tag) {
        // Overrides call super so that this tag still opens the search page.
        if (TAG_JUMP_VIDEO_SELECT.equals(tag)) {
            openVideoSelect();
        }
    }

    /**
     * A paid-out pre-ad; screens that count them override it, the others treat it as a reward.
     */
    public void lookAdsSuccess2(String tag) {
        lookAdsSuccess(tag);
    }

    /**
     * Every reward ad ends here, paid or not.
     */
    public void rewarCloseAds() {
        // Overrides call super, or the loading dialog stays up.
        DialogDismiss();
    }

    public void OpenSuccess() {
        DialogDismiss();
    }

    /**
     * The open ad was clicked; screens that must not move on while its page is open override it.
     */
    public void openAds() {
    }

    /**
     * Where the open ad leads once it is over.
     */
    public void goMain() {
        goActivity(MainActivity.class);
        // Finished so that back does not return to this screen.
        finish();
    }

    @Override
    public void loadAdvertisementConfiguration(AdsBean adsBean) {
    }

    /**
     * OnAdCallback with nothing to do for the events a caller leaves out.
     */
    private static class AdCallbackAdapter implements OnAdCallback {
        @Override
        public void onAdError(String code, String error) {
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdLoadedFailed(Ad ad, int code) {
        }

        @Override
        public void onShowedAd(Ad ad, ATAdInfo adInfo) {
        }

        @Override
        public void onClicked(Ad ad) {
        }

        @Override
        public void onAdDismissed(Ad ad) {
        }

        @Override
        public void onRewarded(Ad ad, String type, int amount) {
        }

        @Override
        public void onPaidEvent(Ad ad, long micros, String currencyCode, String precisionType) {
        }
    }
}
