/*
 * Launch screen that runs a chain of server calls while a 7-second progress countdown runs, with
 * each call started from the previous one's callback. A stored token starts the chain with a
 * home-page request. Its reply, or a login reply, posts handler message 1, which loads the ad
 * configuration and then the system info. The system-info reply loads MyApp's interstitial and
 * rewarded ads and asks for user info, whose reply sets the VIP flag and starts the risk check. A
 * no-risk result shows the app-open ad, and any other result goes to MainActivity. The countdown,
 * the risk check and the rewarded-ad flow can each reach MainActivity, and the jump flag lets only
 * the first one through.
 */
package com.telvilor.jztq.ui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.AdsBean;
import com.telvilor.jztq.bean.GroupingBean;
import com.telvilor.jztq.bean.HomePageListBean;
import com.telvilor.jztq.bean.RiskBean;
import com.telvilor.jztq.bean.SystemInfoBean;
import com.telvilor.jztq.bean.TokenBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.AdsTipDialog;
import com.telvilor.jztq.utils.ImageUtils;
import com.telvilor.jztq.utils.SmRiskUtils;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.TimeUtils;
import com.telvilor.jztq.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoadingActivity extends BaseActivity {
    private ProgressBar progressBar;
    private FrameLayout adContainer;

    /**
     * Created in initShumeiDevice; its listener forwards the box id to the risk request.
     */
    private SmRiskUtils smRiskUtils;

    boolean isJump;
    /**
     * Starts true and is cleared the first time MainActivity is started from goMain or
     * rewarCloseAds.
     */
    boolean jump = true;
    /**
     * lookAdsNum counts rewarded ads watched in this launch. needAdsNum is how many are needed before
     * entering.
     */
    int lookAdsNum = 0;
    int needAdsNum = 3;
    private AdsTipDialog tipDialog;
    private LinearLayout logo;
    private ImageView loadImg;

    @Override
    public int setLayout() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView() {
        progressBar = findViewById(R.id.progressBar);
        adContainer = findViewById(R.id.fl_ad);
        logo = findViewById(R.id.logo);
        loadImg = findViewById(R.id.loadImg);
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initAttr() {
        // Resets the stored count on every launch, so lookAdsNum always starts at 0 and earlier launches
        // never count.
        SpUtils.putInt(this, "LOOKADSNUM", 0);
        lookAdsNum = SpUtils.getInt(this, "LOOKADSNUM", 0);


        // Only a saved token starts the home-page request here; its reply posts message 1 to
        // continue the chain.
        if (!StringUtils.isEmpty(SpUtils.getString(this, "TOKEN"))) {
            presenter.videoHomePage("");
        }
        // Being offline only shows a toast. The countdown still starts in initAction and opens
        // MainActivity after maxTime.
        if (!isNetwork()) {
            ToastUtil.showMessage("网络未连接");
        }
    }

    @Override
    public void initAction() {

        // The first countdown tick comes after 100 ms, and each tick reposts itself until
        // elapsedTime reaches maxTime.
        handler.sendEmptyMessageDelayed(2, 100);
    }

    @Override
    public void loginUser(TokenBean bean) {
        super.loginUser(bean);
        // A login reply also posts message 1, so the configuration load can start from either
        // login or the home-page reply.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void findUserInfo(UserInfoBean bean) {
        super.findUserInfo(bean);

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApp.userInfoBean = bean;
                Log.e("后台时间", "" + TimeUtils.getDate(MyApp.userInfoBean.getData().getVipTime()));
                Log.e("时间戳", "" + System.currentTimeMillis());
                // VIP is true only when the expiry from TimeUtils.getDate is later than now; an
                // equal time counts as not VIP.
                if (TimeUtils.getDate(MyApp.userInfoBean.getData().getVipTime()) > System.currentTimeMillis()) {
                    SpUtils.putBoolean(LoadingActivity.this, "VIP", true);
                } else {
                    SpUtils.putBoolean(LoadingActivity.this, "VIP", false);
                }
                // The risk check starts only after user info has been stored in MyApp.
                initShumeiDevice();
            }
        });

    }

    @Override
    public void videoHomePage(HomePageListBean bean) {

        handler.sendEmptyMessage(1);

    }

    @Override
    public void loadingInitialSystemInfo(SystemInfoBean bean) {
        super.loadingInitialSystemInfo(bean);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                Log.e("初始化", "1111111111");
                // Loads the interstitial and rewarded ads held by MyApp before user info and the
                // ad groupings are requested.
                initAds(bean.getData().getAd());
                presenter.findUserInfo();

                // Requests groupings for types 1, 2, 4, 5 and 7. Each reply reaches getAdGrouping,
                // which passes it to the base class.
                presenter.getAdGrouping("1");
                presenter.getAdGrouping("2");
                presenter.getAdGrouping("4");
                presenter.getAdGrouping("5");
                presenter.getAdGrouping("7");
            }
        });
    }

    @Override
    public void getAdGrouping(GroupingBean bean, String type) {
        super.getAdGrouping(bean, type);
    }

    @Override
    public void getRisk(RiskBean bean) {
        super.getRisk(bean);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("风险识别请求10", MyApp.isNoRisk + "");
                // MyApp.isNoRisk is read after super.getRisk has handled the reply. The result is
                // saved as ISNORISK, 1 for no risk and 2 otherwise.
                if (MyApp.isNoRisk) {
                    SpUtils.putInt(LoadingActivity.this, "ISNORISK", 1);
                    showOpenAds(true, adContainer);
                    // Queues a countdown tick maxTime ms later so the countdown can still reach
                    // goMain if the ad flow does not leave the screen. elapsedTime keeps its
                    // current value, and later ticks add to it.
                    handler.sendEmptyMessageDelayed(2, maxTime);
                } else {
                    SpUtils.putInt(LoadingActivity.this, "ISNORISK", 2);
                    goMain();
                }
            }
        });
    }

    @Override
    public void loadAdvertisementConfiguration(AdsBean bean) {
        // System info is requested before the image is handled, so the chain continues even when
        // openScreenImage is empty.
        presenter.loadingInitialSystemInfo();
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-empty openScreenImage hides the logo and loads that image into loadImg.
                if (!StringUtils.isEmpty(bean.getData().getOpenScreenImage())) {
                    logo.setVisibility(View.GONE);
                    ImageUtils.setImage(LoadingActivity.this, bean.getData().getOpenScreenImage(), loadImg);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();

    }

    /**
     * Returns true only when the active network uses Wi-Fi or cellular transport and also reports
     * internet capability. Any other transport counts as offline.
     */
    private boolean isNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);

            if (networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                // Check for internet connectivity
                return hasInternetConnection(connectivityManager);
            }
        }

        return false;
    }

    /**
     * Queries the active network again instead of reusing the caller's result; null capabilities
     * count as no internet.
     */
    public boolean hasInternetConnection(ConnectivityManager connectivityManager) {
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }


    /**
     * Milliseconds counted by the countdown, in steps of 100.
     */
    private int elapsedTime = 0;
    private final int maxTime = 7000;

    /**
     * Message 1 starts loading the ad configuration, and message 2 is one countdown tick. The
     * no-argument constructor binds the handler to the looper of the creating thread, here the
     * main thread.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getData();
            } else if (msg.what == 2) {
                // Progress is elapsedTime/70. For example, 3500 ms gives 50, and 7000 ms gives 100 and
                // stops the countdown.
                elapsedTime = elapsedTime + 100;
                Log.e("进度条", "" + elapsedTime / 70);
                progressBar.setProgress(elapsedTime / 70);
                if (elapsedTime >= maxTime) {
                    goMain();
                    return;
                }
                // Reposting here keeps the countdown going; removing message 2 elsewhere stops it.
                handler.sendEmptyMessageDelayed(2, 100);
            }
        }
    };

    public void getData() {
        presenter.loadAdvertisementConfiguration();

    }

    @Override
    public void goMain() {
        // Fills the bar even when goMain is reached early by the risk check or an ad callback.
        progressBar.setProgress(100);
        handler.removeMessages(2);
        if (!isNetwork()) {
            ToastUtil.showMessage("网络未连接");
        }
        // jump makes sure MainActivity is started once, whichever of the countdown, the risk
        // check, the open ad or the rewarded ads gets here first.
        if (jump) {
            jump = false;
            goActivity(MainActivity.class);
            finish();
        }
    }


    @Override
    public void OpenSuccess() {
        super.OpenSuccess();
        // Removes every pending tick, including one queued from getRisk, so the countdown no
        // longer calls goMain.
        handler.removeMessages(2);

    }

    @Override
    public void openAds() {
        super.openAds();
        isJump = true;

    }

    @Override
    public void lookAdsSuccess(String type) {
        super.lookAdsSuccess(type);
        // Each completed rewarded ad is counted, reported through incentiveCallback and saved as
        // LOOKADSNUM.
        lookAdsNum++;
        presenter.incentiveCallback();
        SpUtils.putInt(this, "LOOKADSNUM", lookAdsNum);
    }

    @Override
    public void rewarCloseAds() {
        super.rewarCloseAds();
        // While fewer than needAdsNum ads are watched and a dialog exists, only the prompt is updated.
        // With lookAdsNum = 1 it reads "(1/3)".
        if ((tipDialog != null) && (lookAdsNum < needAdsNum)) {
            tipDialog.setContent("你需要看完" + needAdsNum + "个广告才可以进入app（" + lookAdsNum + "/" + needAdsNum + "）");
        } else {
            // Reached once the needed count is met, or at once when no tip dialog exists. LOOKADS
            // is saved as true, and the jump guard lets MainActivity start only once.
            SpUtils.putBoolean(this, "LOOKADS", true);
            if (jump) {
                jump = false;
                goActivity(MainActivity.class);
                finish();
            }
        }
    }

    private void initAds(SystemInfoBean.AD ad) {
        MyApp.getInstance().getInteserAd().load(mContext,null);
        MyApp.getInstance().getRewardAd().load(mContext,null);
    }
    private void initAds2(String id, String param) {
        Map<String, String> placementCustomMap = new HashMap<>();
        // Parses a brace-wrapped list such as "{a=1,b}". The first and last characters are
        // dropped, entries are split on commas and keys on "=", so that example gives a=1 and
        // b="". Spaces are kept, and a param shorter than two characters makes substring throw.
        String content = param.substring(1, param.length() - 1);
        String[] split = content.split(",");
        for (int i = 0; i < split.length; i++) {
            String[] keyValue = split[i].split("=");
            // An entry like "a=b=c" splits into three parts and so is stored as a with an empty
            // value.
            if (keyValue.length == 2) {
                placementCustomMap.put(keyValue[0], keyValue[1]);
            } else {
                placementCustomMap.put(keyValue[0], "");
            }
            Log.e("initPlacementCustomMap1", keyValue[0]);
        }
        Log.e("initPlacementCustomMap", placementCustomMap.toString());

    }


    /**
     * Static, so it needs no activity instance. The given param is used as the KsAdSDK app id, and
     * success or failure is only logged.
     */
    public static void initKSSDK(Context context, String adSenseParam) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(adSenseParam)
                .appName("首页")
                .showNotification(true)
                .debug(false)
                .setStartCallback(new KsInitCallback() { // 设置初始化结果事件监听器
                    @Override
                    public void onSuccess() {
                        Log.i("ContentValues", "start success");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.i("ContentValues", "start fail msg: " + errMsg);
                    }
                })
                .build());
    }

    /**
     * Creates the risk helper and registers a listener that sends the box id to presenter.getRisk,
     * then requests the box id. The reply comes back in getRisk.
     */
    private void initShumeiDevice() {
        Log.e("风险识别请求0:", getResources().getString(R.string.aliyun_appkey));

        smRiskUtils = new SmRiskUtils();
        smRiskUtils.setSmRiskListence(new SmRiskUtils.SmRiskListence() {
            @Override
            public void getBoxId(String boxId) {
                presenter.getRisk(boxId);
            }
        });
        smRiskUtils.getBoxId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks keeps a countdown tick from calling goMain after the activity is
        // destroyed.
        handler.removeMessages(2);
    }

    @Override
    public void reloadData() {

    }
}
