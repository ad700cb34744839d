/*
 * Sets up process-wide state at startup and keeps it in static fields that activities, fragments
 * and presenters read. onCreate stores the singleton, installs the crash uploader, starts
 * device-ID collection, replaces the activity Instrumentation and observes foreground and
 * background changes. A single main-thread Handler ties these together: message 1 carries a crash
 * log to AppPresenter, and message 2 marks that the app has stayed in the background long enough
 * to show the splash again. Ad objects exist only after initAdSdk receives the server's ad
 * settings.
 */
package com.telvilor.jztq.ui.base;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.AllConfigData;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.manage.DeviceIDManager;
import com.telvilor.jztq.presenter.AppPresenter;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.view.InstrumentationProxy;
import com.telvilor.jztq.widget.ad.config.SimpleAdConfig;
import com.telvilor.jztq.widget.ad.core.Ad;
import com.telvilor.jztq.widget.ad.core.AdType;
import com.telvilor.jztq.widget.taku.AdManager;
import com.telvilor.jztq.widget.taku.TakuAd;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class MyApp extends Application implements AppPresenter.AppView {
    /**
     * The last element is treated as the top activity by the crash upload and the splash relaunch,
     * and exit walks the whole list.
     */
    public static ArrayList<BaseActivity> activityList;
    private static MyApp Instance;
    public static float mScreenWidth, mScreenHeight;
    private boolean isDebug = false;
    private AppPresenter presenter;
    public static String OAID;
    private Ad rewardAd, insertAd;
    public static AllConfigData allConfigData;
    /**
     * Set by NetActivity from the risk status in login and user-info replies; it is false only
     * when that status is "1".
     */
    public static boolean isNoRisk = true;
    public static UserInfoBean userInfoBean;
    public static ArrayList<String> showFetchShellIDs;
    public static boolean isRewardJump;
    public static int motivateNum;
    public static int motivateSum;

    @Override
    public void onCreate() {
        super.onCreate();
        isDebug = false;
        presenter = new AppPresenter(this, this);
        activityList = new ArrayList<BaseActivity>();
        // Must come before the preInit call below, whose getChannel() reads Instance.
        Instance = this;
        uploadException();
        DeviceIdentifier.register(this);
        DeviceIDManager.startCollectDeviceId();
        UMConfigure.preInit(getInstance(), getResources().getString(R.string.um_appkey), getChannel());

        // Runs early in onCreate so that activity launches made after it go through
        // InstrumentationProxy.
        hookStartActivity();
        FrontAndBackend();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            // 非主进程的 WebView 使用单独的数据目录
            if (!getPackageName().equals(processName)) {
                // From API 28 each process that uses WebView needs its own data directory, and the
                // suffix must be set before the first WebView in that process. Suffixing only
                // non-main processes keeps the main process on the default directory.
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }


    static boolean isInsertAdShowing;
    /**
     * Set by message 2, 30 seconds after the app goes to the background; read and cleared on the
     * next ON_START.
     */
    private boolean showOpenAds;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    //bug日志上传appVersion是app的"versionCode"
                    PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                    // The class name of the last activity in activityList is appended to the log.
                    // If the list is empty this throws inside the try, and the upload is skipped.
                    presenter.upLoadUserErrorLogs(msg.obj + "\n" + activityList.get(activityList.size() - 1).getLocalClassName(), "ERROR", info.versionCode + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (msg.what == 2) {
                showOpenAds = true;
            }
        }
    };

    /**
     * Initialises the ad SDK with the app id and key, then creates no-cache interstitial and
     * rewarded ads and starts loading them. getInteserAd and getRewardAd return null until this
     * has run.
     */
    public void initAdSdk(AllConfigData.AD ad){
        AdManager.initAd(this, ad.getAppId(), ad.getTakuKey());
        insertAd = TakuAd.INSTANCE.create(SimpleAdConfig.noCache(ad.getInterstitialId(), AdType.Interstitial));
        rewardAd = TakuAd.INSTANCE.create(SimpleAdConfig.noCache(ad.getRewardId(), AdType.RewardedVideo));
        insertAd.load(this, null);
        rewardAd.load(this, null);
        insertAd.load(this, null);
        rewardAd.load(this, null);
        Log.e("initAdSdk","initAdSdk");
    }

    public static synchronized MyApp getInstance() {
        return Instance;
    }


    public boolean isDebug() {
        return isDebug;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; if it is absent the id is 0 and the method
        // returns 0.
        int resourceId = Instance.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = Instance.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initGlide() {
    }

    private void uploadException() {
        // The handler in place before this one is kept, so main-thread crashes can still be passed
        // to it.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // Builds a text log with the message, then one "At:" line per stack frame; for
                // example, two frames give three lines.
                String log = "Error: " + throwable.getMessage() + "\n";
                for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
                    log += "At: " + stackTraceElement.toString() + "\n";
                }
                // 交给 handler 上传到服务器
                Message message = new Message();
                message.what = 1;
                message.obj = log;
                handler.sendMessage(message);
                // The main thread's loop has ended, so the upload can't run and the app would
                // freeze: the platform's handler ends it as usual.
                if (thread == Looper.getMainLooper().getThread() && previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    private void UMConfigure() {
        // Runs on a background thread, submitting the policy grant before init and preInit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //隐私政策sdk
                UMConfigure.submitPolicyGrantResult(MyApp.this, true);
                UMConfigure.init(MyApp.this,
                        getResources().getString(R.string.um_appkey), getChannel(),
                        UMConfigure.DEVICE_TYPE_PHONE, null);

                //初始化参数依次为 this, AppKey, Channel
                UMConfigure.preInit(MyApp.this,  getResources().getString(R.string.um_appkey), getChannel());
            }
        }).start();
    }

    public static void hookStartActivity() {
        try {
            // Reaches the hidden ActivityThread through reflection. Any reflection failure is
            // printed and leaves the original Instrumentation in place.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // 获取当前ActivityThread对象; currentActivityThread() also answers where the static
            // field is left unset (Robolectric)
            Object sCurrentActivityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);

            Field mInstrumentationField = activityThreadClass.getDeclaredField("mInstrumentation");
            mInstrumentationField.setAccessible(true);
            // 获取当前Instrumentation对象
            Instrumentation instrumentation = (Instrumentation) mInstrumentationField.get(sCurrentActivityThread);
            // 用代理替换Instrumentation对象
            mInstrumentationField.set(sCurrentActivityThread, new InstrumentationProxy(instrumentation));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取OAID
     */
    public static void getOAID() {
        // Asynchronous: OAID keeps its previous value, null at first, until the listener runs.
        UMConfigure.getOaid(MyApp.getInstance(), new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                OAID = oaid;
            }
        });
    }

    public Ad getInteserAd() {
        return insertAd;
    }

    public Ad getRewardAd() {
        return rewardAd;
    }

    private void FrontAndBackend() {
        //监听应用进入前后台
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // Example: after 45 seconds in the background, message 2 has already set
                // showOpenAds, so the top activity starts the splash. After 10 seconds the pending
                // message is removed here and no splash runs.
                if (event == Lifecycle.Event.ON_START) {
                    Log.e("TAG123123", "回到前台");
                    if (showOpenAds) {
                        showOpenAds = false;
                        handler.removeMessages(2);
                        if (!activityList.isEmpty())
                            activityList.get(activityList.size() - 1).startSplashActivity();
                    }
                    isRewardJump = false;
                    handler.removeMessages(2);
                    // Each start reports that the app opened. The reply in openApp stores
                    // recordsId, which the next ON_STOP passes to closeApp.
                    presenter.openApp();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    Log.e("TAG123123", "转到后台");
                    presenter.closeApp(recordsId);
                    //发送关闭请求并启动计时
                    handler.sendEmptyMessageDelayed(2, 30 * 1000);
                }
            }
        });
    }

    public static String recordsId;


    @Override
    public void openApp(ResultBean resultBean) {
        // A null reply keeps the previous recordsId.
        if (resultBean != null)
            recordsId = resultBean.getData();
    }

    @Override
    public void closeApp(ResultBean resultBean) {

    }

    @Override
    public void adInfo(ResultBean resultBean) {

    }

    @Override
    public void fail(int code, String msg) {

    }

    @Override
    public void upLoadUserErrorLogs(ResultBean resultBean) {

    }

    /**
     * Registers a further callback on each call. When the activity whose local class name is
     * "ui.MainActivity" is destroyed, it reports closing with the current recordsId.
     */
    public void AppDestroy() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d("AppDestroy", "Activity destroyed: " + activity.getLocalClassName());
                if (activity.getLocalClassName().equals("ui.MainActivity")) {
                    presenter.closeApp(recordsId);
                }

            }
        });
    }

    public static void exit() {
        // Calls finish on each activity in the list; this method removes no entries itself.
        for (int i = 0; i < activityList.size(); i++) {
            activityList.get(i).finish();
        }
    }

    public static String getChannel() {
        // A channel saved under KEY_CHANNEL wins; null or empty falls back to the R.string.channel
        // resource. Needs Instance to have been set in onCreate.
        String channel = SpUtils.getString(Instance.getApplicationContext(), "KEY_CHANNEL", null);
        if (channel != null && !channel.isEmpty()) {
            return channel;
        } else {
            return Instance.getResources().getString(R.string.channel);
        }
    }

    public static String getSubChannelId() {
        // Follows the same rule as getChannel, using KEY_SUB_CHANNEL_ID and the sub_channel_id
        // resource.
        String subChannelId = SpUtils.getString(Instance.getApplicationContext(), "KEY_SUB_CHANNEL_ID", null);
        if (subChannelId != null && !subChannelId.isEmpty()) {
            return subChannelId;
        } else {
            return Instance.getResources().getString(R.string.sub_channel_id);
        }
    }

    private void initAliyunDevice() {
    }

    /**
     * Called from NetActivity.loadAllConfiguration with the advertisement section of the config.
     */
    public void setAdsBean(AllConfigData.Advertisement adsBean) {
        this.adsBean = adsBean;
    }

    public AllConfigData.Advertisement adsBean;

    public AllConfigData.Advertisement getAdsBean() {
        return adsBean;
    }

}
