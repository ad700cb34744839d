/*
 * Shows the open-ad sequence in a SplashFragment and opens MainActivity when the fragment reports
 * completion. If the launch screen already had config, the fragment is built in initAttr;
 * otherwise onResume requests config and loadAllConfiguration builds it, with a null check so only
 * one fragment is added. A config arrival also repeats the launch screen's login chain: token
 * check or device-id identity login, then the open and profile requests. Reward-ad results from
 * the base class are passed on to the fragment, whose callbacks are removed when a reward ad
 * closes or the screen is destroyed.
 */
package com.telvilor.jztq.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.quatetia.splash.data.SplashAdData;
import com.quatetia.splash.fragment.SplashFragment;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.AllConfigData;
import com.telvilor.jztq.bean.LoginByIdentityBean;
import com.telvilor.jztq.bean.LoginValidBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.manage.DeviceIDManager;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.DeviceUtil;
import com.telvilor.jztq.utils.ImageUtils;
import com.telvilor.jztq.utils.LogUtil;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.ToastUtil;

import java.lang.reflect.Method;

public class SplashAdsActivity extends BaseActivity {
    private static final String TAG = "SplashAdsActivity";
    /**
     * Read when the activity is constructed, so MyApp.allConfigData must already be set;
     * loadAllConfiguration replaces it with the fresh block.
     */
    private AllConfigData.Advertisement adData = MyApp.getInstance().allConfigData.getData().getAdvertisement();
    private SplashFragment splashFragment;
    private SplashFragment.SplashEventListener splashListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Taken from the launching intent; while it is false each onResume asks for config again,
     * until a response sets it.
     */
    private boolean initAllConfigSuccess;
    private String adId = "0";

    /**
     * Maps the Advertisement block to SplashAdData, with defaults when it is null: 3 ads, no
     * image, title or link data, minor flag false and a 500 ms button cooldown. The minor flag is
     * true only when getIsMinor is exactly "0", and a non-null block must carry a cooldown because
     * it is unboxed with longValue. The listener is attached only when executeCallbacks is true,
     * which both callers pass.
     */
    private SplashFragment createSplashFragment(boolean executeCallbacks) {
        LogUtil.d(TAG, "createSplashFragment: 11111111111111");

        SplashAdData adData = new SplashAdData(
                this.adData != null ? this.adData.getNumberOfAds() : 3,
                this.adData != null ? this.adData.getImageJson() : null,
                this.adData != null ? this.adData.getProgressImageJson() : null,
                this.adData != null ? this.adData.getImageAdCountJson() : null,
                this.adData != null ? this.adData.getTitleOfAds() : null,
                this.adData != null && "0".equals(this.adData.getIsMinor()),
                this.adData != null ? this.adData.getButtonCooldown().longValue() : 500L,
                this.adData != null ? this.adData.getFloatingTrafficDownloadUrl() : null,
                this.adData != null ? this.adData.getFloatingTrafficIcon() : null,
                this.adData != null ? this.adData.getAdultPromptText() : null
        );

        SplashFragment fragment = SplashFragment.newInstance(adData, true);
        if (executeCallbacks) {
            fragment.setSplashEventListener(splashListener);
        }
        return fragment;
    }

    /**
     * Same chain as on the launch screen: OAID success gives source 0; on failure the UM
     * configuration is set up, and a valid UMID gives 1 while anything else gives 2.
     */
    private void handleLogin() {
        DeviceIDManager.getOaidAsync(new DeviceIDManager.OaidListener() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d(TAG, "getOaidAsync: " + s);
                triggerLogin(0);
            }

            @Override
            public void onError(String errMsg) {

                LogUtil.d(TAG, "getOaidAsync: " + errMsg);
                DeviceIDManager.initUMConfigure();

                DeviceIDManager.getUmidAsync(new DeviceIDManager.UmidListener() {
                    @Override
                    public void onSuccess(String umid) {
                        LogUtil.d(TAG, "getUmidAsync: " + umid);
                        if (DeviceUtil.isValidIdentity(umid)) {
                            triggerLogin(1);
                        } else {
                            triggerLogin(2);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        LogUtil.d(TAG, "getUmidAsync: " + s);
                        triggerLogin(2);
                    }
                });
            }
        });
    }

    /**
     * Only the source and whether each id is present are logged; the request sends adId, which is
     * "0" until a config supplies one.
     */
    private void triggerLogin(int source) {
        String oaid = DeviceIDManager.oaid != null ? DeviceIDManager.oaid : "";
        String umid = DeviceIDManager.umid != null ? DeviceIDManager.umid : "";
        String boxId = DeviceIDManager.boxId != null ? DeviceIDManager.boxId : "";

        LogUtil.d(TAG, "triggerLogin source=" + source +
                " oaid=" + !oaid.isEmpty() +
                " umid=" + !umid.isEmpty() +
                " boxId=" + !boxId.isEmpty());
        presenter.loginByIdentity(adId, true);
    }

    /**
     * Uses add rather than replace, so each call stacks another fragment in frame_layout; callers
     * check splashFragment first to avoid a second one.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_layout, fragment)
                .commit();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
        // Asks for config again on every resume until one response has arrived.
        if (!initAllConfigSuccess) {
            presenter.loadAllConfiguration();
        }
        if (splashFragment != null) {
            // An existing fragment is asked to refresh each time the screen comes back.
            splashFragment.updata();
        }
        // Closes the base class's loading dialog on every resume.
        loadingDialog.dismiss();

    }

    @Override
    public void initAction() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_splash_ads;
    }

    @Override
    public void initAttr() {
        // Defaults to false when the launcher passed no extra.
        initAllConfigSuccess = getIntent().getBooleanExtra("initAllConfigSuccess", false);

        splashListener = new SplashFragment.SplashEventListener() {
            @Override
            public void showToast(String s) {
                ToastUtil.showMessage(s);
            }

            @Override
            public void showReward(int num) {
                LogUtil.d(TAG, "showReward:" + num);
                // Passes the fragment's count to the rewarded-video request with the fixed first
                // argument "1".
                showRewardAds("1", true, num);
                // 显示激励视频广告的逻辑
            }

            @Override
            public void setImg(ImageView imageView) {
            }

            @Override
            public void complete() {
                LogUtil.d(TAG, "complete:");
                // On completion the first viewing is marked and the viewing count goes up by one,
                // so a stored 2 becomes 3, before the main screen opens and this one closes.
                SpUtils.putBoolean(SplashAdsActivity.this, "KEY_FIRST_LOOK_ADS", true);
                int lookCount = SpUtils.getInt(SplashAdsActivity.this, "KEY_USER_LOOK_COUNT", 0);
                SpUtils.putInt(SplashAdsActivity.this, "KEY_USER_LOOK_COUNT", lookCount + 1);
               startActivity(new Intent(SplashAdsActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void jumpUrl() {
            }

            @Override
            public void loadImg(ImageView imageView, String url) {
                LogUtil.d(TAG, "loadImg:" + url);
                // Open-ad images go through setSplashImage, while loadImg2 uses the plain setImage
                // loader.
                ImageUtils.setSplashImage(SplashAdsActivity.this, url, imageView);
            }

            @Override
            public void loadImg2(ImageView imageView, String url) {
                LogUtil.d(TAG, "loadImg2:" + url);
                ImageUtils.setImage(SplashAdsActivity.this, url, imageView);
            }
        };

        // The fragment is built here only when config was already loaded. Otherwise only the ad
        // SDK is initialised from MyApp.allConfigData, which must be non-null, and the fragment
        // comes with the config that onResume reloads.
        if (!initAllConfigSuccess) {
            LogUtil.d(TAG, "createSplashFragment: 22222222222");
            MyApp.getInstance().initAdSdk(MyApp.getInstance().allConfigData.getData().getSys().getAd());
        } else {
            splashFragment = createSplashFragment(true);
            switchFragment(splashFragment);
        }
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void loadAllConfiguration(AllConfigData bean) {
        super.loadAllConfiguration(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // As on the launch screen, the flag is set before parsing, so onResume stops
                    // retrying even when the body is incomplete.
                    initAllConfigSuccess = true;
                    adData = bean.getData().getAdvertisement();
                    // Config that failed before this screen opened gets its fragment now.
                    if (splashFragment == null) {
                        splashFragment = createSplashFragment(true);
                        switchFragment(splashFragment);
                    }
                    // An exception while building the fragment skips this read, so adId keeps its
                    // previous value.
                    adId = bean.getData().getSys().getAd().getId();
                    SpUtils.putInt(SplashAdsActivity.this, "KEY_LOOK_ADS", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty stored token starts identity login; otherwise the stored token is
                // checked first.
                if (TextUtils.isEmpty(SpUtils.getString(SplashAdsActivity.this, "TOKEN"))) {
                    startLogin();
                } else {
                    presenter.loginValid();
                }
            }
        });
    }

    @Override
    public void loginValid(LoginValidBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An invalid token is cleared before identity login restarts, so a later config
                // load takes the login path too.
                if (!bean.getData().isValid()) {
                    SpUtils.putString(SplashAdsActivity.this, "TOKEN", "");
                    startLogin();
                    return;
                }

                // A valid token sends both the open report and the profile request.
                presenter.openApp();
                presenter.findUserInfoNew();

                if (bean.getData().isInitUmid()) {
                    try {
                        DeviceIDManager.initUMConfigure();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "initUMConfigure error: " + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void openApp(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    @Override
    public void loginByIdentity(LoginByIdentityBean bean) {
        super.loginByIdentity(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The token goes into the application context's preferences so the next launch
                // checks it instead of logging in again.
                SpUtils.putString(MyApp.getInstance(), "TOKEN", bean.getData().getToken());
                SpUtils.putBoolean(SplashAdsActivity.this, "KEY_FIRST_OPEN", false);
                presenter.openApp();
                presenter.findUserInfoNew();
                if (bean.getData().getUmInit()) {
                    try {
                        DeviceIDManager.initUMConfigure();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Channel ids are written only when non-empty, keeping values stored earlier.
                if (bean != null) {

                    if (!TextUtils.isEmpty(bean.getData().getChannelId())) {
                        SpUtils.putString(SplashAdsActivity.this, "KEY_CHANNEL", bean.getData().getChannelId());
                        LogUtil.d(TAG, "channel saved: " + bean.getData().getChannelId());
                    }
                    if (!TextUtils.isEmpty(bean.getData().getSubChannelId())) {
                        SpUtils.putString(SplashAdsActivity.this, "KEY_SUB_CHANNEL_ID", bean.getData().getSubChannelId());
                        LogUtil.d(TAG, "subChannelId saved: " + bean.getData().getSubChannelId());
                    }
                }
            }
        });
    }


    @Override
    public void lookAdsSuccess(String tag) {
        super.lookAdsSuccess(tag);
        LogUtil.d(TAG, "lookAdsSuccess:" + tag);
        if (splashFragment != null) {
            LogUtil.d(TAG, "lookAdsSuccess111:" + tag);
            // After a watched reward ad the fragment's pending callbacks are cleared before its
            // count is raised with addNum.
            splashFragment.removeCallback();
            splashFragment.addNum();
        }
    }

    @Override
    public void rewarCloseAds() {
        super.rewarCloseAds();

        if (splashFragment != null) {
            // A closed reward ad only clears the fragment's callbacks, without raising its count.
            splashFragment.removeCallback();
        }
    }

    private void startLogin() {
        DeviceIDManager.getBoxIdAsync(new DeviceIDManager.SmRiskListence() {
            @Override
            public void getBoxId(String s) {
                handleLogin();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashFragment != null) {
            // Clears the fragment's callbacks so none of them run against the destroyed activity.
            splashFragment.removeCallback();
        }
    }


    /**
     * Calls the named public no-argument method by reflection; returns null when data is null or
     * the method is missing or throws, logging the error.
     */
    private static <T> T getProperty(Object data, String methodName) {
        if (data == null) return null;
        try {
            Method method = data.getClass().getMethod(methodName);
            return (T) method.invoke(data);
        } catch (Exception e) {
            LogUtil.e(TAG, "Reflection error " + methodName + ": " + e.getMessage());
            return null;
        }
    }
}
