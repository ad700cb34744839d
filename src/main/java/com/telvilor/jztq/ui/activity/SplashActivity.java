/*
 * Runs the launch screen: it requests the app configuration, shows an open-screen image when one
 * is set, logs the device in with a stored token or a fresh identity login, loads the user
 * profile, and then either shows an open ad or leaves for the next screen. A 7-second progress
 * timer on the main looper runs alongside and calls goMain when it runs out, so the screen still
 * leaves if the network chain stalls. Presenter results arrive through the overridden callbacks,
 * each of which hops to the UI thread before touching views or preferences. The jumped flag makes
 * goMain navigate once, whichever path reaches it first.
 */
package com.telvilor.jztq.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.AllConfigData;
import com.telvilor.jztq.bean.LoginByIdentityBean;
import com.telvilor.jztq.bean.LoginValidBean;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.manage.DeviceIDManager;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.DeviceUtil;
import com.telvilor.jztq.utils.ImageUtils;
import com.telvilor.jztq.utils.LogUtil;
import com.telvilor.jztq.utils.NetworkUtil;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.TimeUtils;
import com.telvilor.jztq.utils.ToastUtil;

import java.lang.reflect.Method;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SplashActivity";
    /**
     * Total countdown in milliseconds; the progress bar reaches 100 when updatePBTime hits this
     * value.
     */
    private static final int TIME_MAX = 7000;

    /**
     * Advertisement block from the last config; stays null until a config arrives, and goMain puts
     * defaults in it if it is still null.
     */
    private AllConfigData.Advertisement adData;

    private ImageView loadImg;
    private LinearLayout logo;
    private FrameLayout openAds;
    /**
     * Set by the first goMain call so that later calls from the timer or the profile callback do
     * nothing.
     */
    private boolean jumped = false;
    /**
     * Ad id sent with the identity login; stays "0" if no config arrived or its sys.ad block could
     * not be read.
     */
    private String adId = "0";
    /**
     * True once a config response has been received, even if reading it threw later; passed on to
     * SplashAdsActivity and checked before config is requested again.
     */
    private boolean initAllConfigSuccess = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressBar progressBar;
    private int updatePBTime;

    /**
     * Ticks every 100 ms and shows elapsed/70 as progress, so 3500 ms shows 50 and 7000 ms shows
     * 100; at that point it calls goMain instead of rescheduling itself.
     */
    private final Runnable updatePBRunnable = new Runnable() {
        @Override
        public void run() {
            updatePBTime += 100;
            progressBar.setProgress(updatePBTime / 70);
            if (updatePBTime >= TIME_MAX) {
                goMain();
            } else {
                mainHandler.postDelayed(this, 100);
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initView() {
        // Posting before progressBar is looked up works because the first tick runs 100 ms later,
        // after the assignments below.
        mainHandler.postDelayed(updatePBRunnable, 100);
        progressBar = findViewById(R.id.progressBar);
        logo = findViewById(R.id.logo);
        loadImg = findViewById(R.id.loadImg);
        openAds = findViewById(R.id.openAds);
    }

    @Override
    public void initAction() {

    }

    @Override
    public void initAttr() {
        // Starts the chain: config, then token check or identity login, then user info, then ad or
        // next screen.
        presenter.loadAllConfiguration();
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the base class's loading dialog each time the screen comes back to the
        // foreground.
        loadingDialog.dismiss();
    }

    @Override
    public void loadAllConfiguration(AllConfigData bean) {
        super.loadAllConfiguration(bean);
        LogUtil.d(TAG, "loadAllConfiguration");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is set first, so a config with missing blocks still counts as received;
                // an exception skips the remaining reads, so adId stays "0" if the failure comes
                // before it is read.
                try {
                    initAllConfigSuccess = true;
                    adData = bean.getData().getAdvertisement();
                    adId = bean.getData().getSys().getAd().getId();
                    SpUtils.putInt(SplashActivity.this, "KEY_LOOK_ADS", 1);
                    // The logo is hidden only when an open-screen image URL is present, and that
                    // image is loaded into loadImg in its place.
                    if (bean.getData().getAdvertisement().getOpenScreenImage() != null) {
                        logo.setVisibility(View.GONE);
                        // 设置开屏广告图片
                        ImageUtils.setImage(SplashActivity.this, bean.getData().getAdvertisement().getOpenScreenImage(), loadImg);
                    }
                    MyApp.getInstance().initAdSdk(bean.getData().getSys().getAd());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty stored token means a fresh identity login. Otherwise the stored
                // token is checked first. Either starts even when a block of the config is missing.
                if (TextUtils.isEmpty(SpUtils.getString(SplashActivity.this, "TOKEN"))) {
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
                // load also takes the login path.
                if (!bean.getData().isValid()) {
                    SpUtils.putString(SplashActivity.this, "TOKEN", "");
                    startLogin();
                    return;
                }

                // With a valid token both the open report and the profile request go out; the
                // profile result drives the screen change in findUserInfoNew.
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
    public void findUserInfoNew(UserInfoBean userInfoBean) {
        super.findUserInfoNew(userInfoBean);
        MyApp.userInfoBean = userInfoBean;
        // VIP is true only when the VIP expiry parsed by TimeUtils lies after the current time;
        // goAdsOrMain reads this flag to skip the ad screen.
        SpUtils.putBoolean(this, "VIP", TimeUtils.getDate(userInfoBean.getData().getVipTime()) > System.currentTimeMillis());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Devices flagged as no-risk see the open ad in this screen; others go straight to
                // goMain.
                if (MyApp.isNoRisk) {
                    showSplashAd();
                } else {
                    goMain();
                }
            }
        });
    }

    @Override
    public void loginByIdentity(LoginByIdentityBean bean) {
        super.loginByIdentity(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The token is stored in the application context's preferences so the next launch
                // takes the loginValid path instead of a new identity login.
                SpUtils.putString(MyApp.getInstance(), "TOKEN", bean.getData().getToken());
                SpUtils.putBoolean(SplashActivity.this, "KEY_FIRST_OPEN", false);
                presenter.openApp();
                presenter.findUserInfoNew();
                if (bean.getData().getUmInit()) {
                    try {
                        DeviceIDManager.initUMConfigure();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Channel ids are written only when non-empty, so values stored earlier survive a
                // response that lacks them.
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getData().getChannelId())) {
                        SpUtils.putString(SplashActivity.this, "KEY_CHANNEL", bean.getData().getChannelId());
                        LogUtil.d(TAG, "channel saved: " + bean.getData().getChannelId());
                    }
                    if (!TextUtils.isEmpty(bean.getData().getSubChannelId())) {
                        SpUtils.putString(SplashActivity.this, "KEY_SUB_CHANNEL_ID", bean.getData().getSubChannelId());
                        LogUtil.d(TAG, "subChannelId saved: " + bean.getData().getSubChannelId());
                    }
                }
            }
        });
    }

    @Override
    public void goMain() {
        LogUtil.d(TAG, "goMain -> ");
        // Progress and timer are settled before the jumped check, so every call stops the
        // countdown even after navigation has already happened.
        progressBar.setProgress(100);
        mainHandler.removeCallbacks(updatePBRunnable);
        // The toast only warns; navigation goes on without a network.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showMessage("网络未连接");
        }

        if (jumped) {
            return;
        }
        jumped = true;
        // Defaults used when no config arrived, so goAdsOrMain always has an Advertisement to
        // read.
        if (adData == null) {
            AllConfigData.Advertisement ad = new AllConfigData.Advertisement();
            ad.setNumberOfAds(3);
            ad.setStatusType("3");
            adData = ad;
        }

        goAdsOrMain();
        finish();
    }

    /**
     * Picks the next screen from the ad settings held by MyApp. With statusType "3", a no-risk
     * device whose user has neither LOOKADS nor VIP set goes to SplashAdsActivity, carrying
     * whether config arrived; every other case opens MainActivity. Without that setting, a missing
     * config is requested again before MainActivity opens.
     */
    private void goAdsOrMain() {
        if (MyApp.getInstance().getAdsBean() != null && MyApp.getInstance().getAdsBean().getStatusType().equals("3")) {
            boolean look = SpUtils.getBoolean(this, "LOOKADS", false);
            boolean vip = SpUtils.getBoolean(this, "VIP", false);
            if (MyApp.isNoRisk && !look && !vip) {
                startActivity(new Intent(SplashActivity.this, SplashAdsActivity.class).putExtra("initAllConfigSuccess", initAllConfigSuccess));
                finish();
                return;
            }
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else {
            if (!initAllConfigSuccess) {
                presenter.loadAllConfiguration();
            }
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Identity login first waits for the box id, then handleLogin tries OAID and then UMID; each
     * step goes on whatever the previous one returned.
     */
    private void startLogin() {
        DeviceIDManager.getBoxIdAsync(new DeviceIDManager.SmRiskListence() {
            @Override
            public void getBoxId(String s) {
                handleLogin();
            }
        });
    }

    /**
     * OAID success gives source 0; on failure the UM configuration is set up before the UMID is
     * fetched, and a valid UMID gives source 1 while an invalid or failed one gives 2.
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
     * The source and whether each id is set are only logged, with the id values kept out of the
     * log; the login request itself sends adId.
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

    @Override
    public void OpenSuccess() {
        super.OpenSuccess();
        // Once the open ad is shown the countdown stops, so the timer cannot call goMain on top of
        // it.
        mainHandler.removeCallbacks(updatePBRunnable);
    }

    private void showSplashAd() {
        LogUtil.d(TAG, "showSplashAd");
        showOpenAds(true, openAds);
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

    /**
     * A null or failed read counts as false.
     */
    private static boolean getBooleanProperty(Object data, String methodName) {
        Boolean result = getProperty(data, methodName);
        return result != null && result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the runnable cannot update the progress bar or call goMain
        // after the screen is destroyed.
        mainHandler.removeCallbacks(updatePBRunnable);
    }
}
