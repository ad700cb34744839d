/*
 * Hosts a bottom tab bar that swaps fragments inside one frame, and runs the startup sequence of
 * dialogs and ad calls. Each tab method first calls setButton, which resets every icon and label
 * and hides every fragment created so far. It then highlights its own tab, stores its number in
 * the static page value, and adds its fragment on first use or shows the existing one. The handler
 * reads page to replay the current tab on each onStart, and the result callbacks read it to route
 * results to the mine or search fragment. Finished ads come back through lookAdsSuccess with a
 * type string that picks the follow-up request, an exit or a counter update.
 */
package com.telvilor.jztq.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.SystemUpdataBean;
import com.telvilor.jztq.ui.activity.dongman.DongManFragment;
import com.telvilor.jztq.ui.activity.filter.FilterFragment;
import com.telvilor.jztq.ui.activity.home.HomeFragment;
import com.telvilor.jztq.ui.activity.mine.MineFragment;
import com.telvilor.jztq.ui.activity.ranking.RankingFragment;
import com.telvilor.jztq.ui.activity.search.SearchFragment;
import com.telvilor.jztq.ui.activity.task.TaskFragment;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.MainAdsDialog;
import com.telvilor.jztq.ui.dialog.RetainDialog;
import com.telvilor.jztq.ui.dialog.TipDialog;
import com.telvilor.jztq.ui.dialog.UpdataDialog;
import com.telvilor.jztq.ui.dialog.YiChangDialog;
import com.telvilor.jztq.ui.dialog.YindaoDialog;
import com.telvilor.jztq.utils.CustomerUtils;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.ToastUtil;
import com.telvilor.jztq.utils.VersionUtils;
import com.moge.webutil.WebAdUtil;
import com.moge.webutil.myiterface.PromoteWebInitListener;

public class MainActivity extends BaseActivity {
    /**
     * Preference key for the guide dialog. Once it is stored as true, showYinDaoDialog(0) returns
     * without showing anything.
     */
    private static final String KEY_YINDAO_DONE = "yindao_done";
    /**
     * Each fragment field stays null until its tab is first opened. setButton hides only the
     * fields that are non-null.
     */
    private Fragment dongManFragment = null, homeFragment = null;
    private Fragment taskFragment = null,rankFragment = null;
    private Fragment searchFragment = null, videoFragment = null;
    private Fragment filterFragment = null, mineFragment = null;
    private LinearLayout home_ll, video_ll, task_ll, rank_ll;
    private LinearLayout search_ll, game_ll, mine_ll;
    private ImageView home_ic, rank_ic, task_ic ;
    private ImageView video_ic, search_ic, mine_ic;
    private ImageView game_ic;
    public TextView home_txt, video_txt, task_txt, rank_txt;
    public TextView search_txt, game_txt, mine_txt;
    /**
     * Holds the current tab number: 1 DongMan, 2 ranking, 3 task, 4 filter, 5 mine, 6 home, 7
     * search. It is static, so it keeps its value across activity instances. Its default of 1
     * makes the first onStart open the DongMan tab.
     */
    public static int page = 1;
    public static boolean isVideoTip = true;
    public String gender;
    private MainAdsDialog mainAdsDialog;
    private RetainDialog retainDialog;
    /**
     * retainExit is written by showRetainDialog and read later by the retain dialog's close
     * listener. It decides whether closing the dialog leads to an exit or to the guide dialog.
     */
    private boolean isShowAds,retainExit;
    private WebView webView;
    private long firstTime = 0;
    /**
     * isActivity is true between onResume and onPause.
     */
    private boolean isActivity,isRun = true;
    /**
     * The handler is built without a Looper argument while the activity is constructed, so it is
     * bound to the main thread. That lets the background thread started in onStart trigger
     * fragment transactions safely.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Re-selects the tab stored in the static page value. Values 1 to 7 map to the
            // branches below, and any other value leaves the screen unchanged.
            if (msg.what == 1) {
                if (MainActivity.page == 1) {
                    goDongMan();
                }else if (MainActivity.page == 2) {
                    goRanking();
                }else if (MainActivity.page == 3) {
                    goTasking();
                }else if (MainActivity.page == 4) {
                    goGame();
                }else if (MainActivity.page == 5) {
                    goMine();
                }else if (MainActivity.page == 6) {
                    goHome();
                }else if (MainActivity.page == 7) {
                    goSearch();
                }
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        home_ll = findViewById(R.id.home_ll);
        video_ll = findViewById(R.id.video_ll);
        task_ll = findViewById(R.id.task_ll);
        rank_ll = findViewById(R.id.rank_ll);
        search_ll = findViewById(R.id.search_ll);
        game_ll = findViewById(R.id.game_ll);
        mine_ll = findViewById(R.id.mine_ll);
        home_ic = findViewById(R.id.home_ic);
        video_ic = findViewById(R.id.video_ic);
        search_ic = findViewById(R.id.search_ic);
        task_ic = findViewById(R.id.task_ic);
        rank_ic = findViewById(R.id.rank_ic);
        game_ic = findViewById(R.id.game_ic);
        mine_ic = findViewById(R.id.mine_ic);
        home_txt = findViewById(R.id.home_txt);
        video_txt = findViewById(R.id.video_txt);
        task_txt = findViewById(R.id.task_txt);
        rank_txt = findViewById(R.id.rank_txt);
        search_txt = findViewById(R.id.search_txt);
        game_txt = findViewById(R.id.game_txt);
        mine_txt = findViewById(R.id.mine_txt);
        webView = findViewById(R.id.webView);

    }

    @Override
    public void initVar() {

    }

    @Override
    public void initAttr() {

        // Resets the persisted counter that lookAdsSuccess2 increments, so it counts only ads
        // watched since this start.
        SpUtils.putInt(this,"adsNum",0);
        // The ads dialog appears only when all of these hold: the ad config exists, its status
        // type is "2", isNoRisk is set, and neither the LOOKADS nor the VIP flag is stored. In
        // every other case an interstitial is shown instead.
        if (MyApp.getInstance().getAdsBean() != null && MyApp.getInstance().getAdsBean().getStatusType().equals("2") &&
                MyApp.isNoRisk && !SpUtils.getBoolean(this, "LOOKADS",false) && !SpUtils.getBoolean(this, "VIP",false)
        ) {
            mainAdsDialog = new MainAdsDialog(this);
            mainAdsDialog.setTipListener(new MainAdsDialog.TipListener() {
                @Override
                public void close() {
                    Log.e("请求","观看了所有视频");
                    presenter.giftMembership();
                    showInsertAds();
                }

                @Override
                public void sure() {
                    Log.e("请求","观看了一个视频");
                    // Each confirm plays one rewarded ad with tag "0", passing the dialog's
                    // current count.
                    showRewardAds("0",true, MainAdsDialog.num);
                }

                @Override
                public void showAds(ATNativeView atNativeView) {
                    showNativeAds(atNativeView);
                }
            });
            mainAdsDialog.show();
        }else{
            showInsertAds();
        }

        // id stays 0 if any step of the config chain fails. A missing object, or an id that is
        // null or not numeric, is caught here, so the version check still runs.
        int id = 0;
        try {
            id = Integer.parseInt(MyApp.allConfigData.getData().getSys().getAd().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the version code as a string, together with the version name, ad id and platform.
        // The reply arrives in versionUpdate.
        presenter.versionUpdate(VersionUtils.getVersionCode(this) + "", VersionUtils.getVersionName(this), id,"android");

        // When the risk flag is off, the abnormal-state dialog is shown. Its buttons and close
        // action can end the app.
        if (!MyApp.isNoRisk){
            showYiChangDialog(MyApp.allConfigData.getData().getSys().getComplaintConfig().isShowCustomerService());
        }
        // At startup the retain dialog opens in non-exit mode. Closing it therefore shows the
        // guide dialog and plays the "retain_close_no_exit" ad, and the app keeps running.
        showRetainDialog(false);
    }

    @Override
    public void initAction() {
        home_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDongMan();
            }
        });
        video_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });

        task_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTasking();
            }
        });

        rank_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goRanking();
            }
        });

        search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });
        game_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goGame();
            }
        });

        mine_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMine();
            }
        });

    }

    @Override
    public void versionUpdate(SystemUpdataBean bean) {
        super.versionUpdate(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean.getData() == null){
                    return;
                }
                UpdataDialog dialog = new UpdataDialog(MainActivity.this, bean);
                // Not cancelable, so the back key and outside taps cannot dismiss the update
                // dialog.
                dialog.setCancelable(false);
                dialog.setTipListener(new UpdataDialog.TipListener() {
                    @Override
                    public void showAds(ATNativeView atNativeView) {
                        showNativeAds(atNativeView);
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * This is the pattern every tab method follows. setButton commits a hide for each existing
     * fragment, then this tab is highlighted and page is set. The fragment is added to the frame
     * on the first visit and only shown afterwards, so it keeps its state between visits.
     */
    public void goDongMan() {
        setButton();
        setWindow();
        home_txt.setTextColor(getResources().getColor(R.color.main));
        home_ic.setImageResource(R.drawable.ic_menu_home_true);
        page = 1;
        if (dongManFragment == null) {
            dongManFragment = new DongManFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, dongManFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(dongManFragment).commit();
        }
    }

    /**
     * Reached from the video_ll container, and highlights the video icon and label. It stores page
     * 6.
     */
    public void goHome() {
        setButton();
        setWindow();
        video_txt.setTextColor(getResources().getColor(R.color.main));
        video_ic.setImageResource(R.drawable.ic_menu_video_true);
        page = 6;
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, homeFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(homeFragment).commit();
        }
    }

     /**
      * Task tab, stores page 3.
      */
     public void goTasking() {
         setButton();
         setWindow();
         task_txt.setTextColor(getResources().getColor(R.color.main));
         task_ic.setImageResource(R.drawable.ic_menu_task_true);
         page = 3;
         if (taskFragment == null) {
             taskFragment = new TaskFragment();
             getSupportFragmentManager().beginTransaction().add(R.id.frame, taskFragment).commit();
         } else {
             getSupportFragmentManager().beginTransaction().show(taskFragment).commit();
         }
     }

    /**
     * Ranking tab, stores page 2. Its selected icon is the same video drawable that setButton uses
     * to reset rank_ic.
     */
    public void goRanking() {
        setButton();
        setWindow();
        rank_txt.setTextColor(getResources().getColor(R.color.main));
        rank_ic.setImageResource(R.drawable.ic_menu_video_true);
        page = 2;
        if (rankFragment == null) {
            rankFragment = new RankingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, rankFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(rankFragment).commit();
        }
    }

    /**
     * Also stores page 2, the ranking value. A handler replay after this call would therefore open
     * goRanking. Unlike the other tab methods, it calls setWindow2.
     */
    public void goVideo() {
        setButton();
        setWindow2();
        video_txt.setTextColor(getResources().getColor(R.color.main));
        video_ic.setImageResource(R.drawable.ic_menu_video_true);
        page = 2;
        if (videoFragment == null) {
            if (videoFragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.frame, videoFragment).commit();
            }

        } else {
            if (videoFragment != null) {
                getSupportFragmentManager().beginTransaction().show(videoFragment).commit();
            }
        }
    }

    /**
     * Search tab, stores page 7. That value routes permission results to the search fragment.
     */
    public void goSearch() {
        setButton();
        setWindow();
        search_txt.setTextColor(getResources().getColor(R.color.main));
        search_ic.setImageResource(R.drawable.ic_menu_home_false);
        page = 7;
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, searchFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(searchFragment).commit();
        }
    }

    /**
     * Shows the filter fragment behind the game tab, and stores page 4.
     */
    public void goGame() {
        setButton();
        setWindow();
        game_txt.setTextColor(getResources().getColor(R.color.main));
        game_ic.setImageResource(R.drawable.ic_menu_select_true);
        page = 4;
        if (filterFragment == null) {
            filterFragment = new FilterFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, filterFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(filterFragment).commit();
        }
    }

    /**
     * Mine tab, stores page 5. That value routes activity and permission results to the mine
     * fragment.
     */
    public void goMine() {
        setButton();
        setWindow();
        mine_txt.setTextColor(getResources().getColor(R.color.main));
        mine_ic.setImageResource(R.drawable.ic_menu_mine_true);
        page = 5;
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, mineFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(mineFragment).commit();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainAdsDialog != null && mainAdsDialog.isShowing()) {

                return true;
            }
            showRetainDialog(true);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mineFragment != null && MainActivity.page == 5) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the tab that asked: the mine fragment while page is 5, the
        // search fragment (microphone) while page is 7.
        if (mineFragment != null && MainActivity.page == 5) {
            mineFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (searchFragment != null && MainActivity.page == 7) {
            searchFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void lookAdsSuccess(String type) {
        super.lookAdsSuccess(type);
        if (type.equals("vip")) {
            presenter.incentiveCallback();
        }else if (type.equals("jili")){
            presenter.collectingTasks("激励");
        }else if (type.equals("retain_close")){
            MyApp.exit();
        }else if (type.equals("retain_close_no_exit")){
            // nothing to do when the retain dialog is closed without exiting
        }else if (type.equals("appointment")){
            // Stores the booking time in epoch milliseconds and marks the retain dialog as booked
            // if it is still open.
            SpUtils.putLong(this,"appointment_time",System.currentTimeMillis());
            ToastUtil.showMessage("已预约成功");
            if (retainDialog != null && retainDialog.isShowing()){
                retainDialog.setAppointmentDone();
            }
        }else if (type.equals("UnlockAds")) {
            // instanceof is false while the field is null, so no counter changes before the
            // DongMan tab has been opened.
            if(dongManFragment instanceof DongManFragment){
                ((DongManFragment) dongManFragment).addUnlockAdsNum();
            }
        }else if (type.equals("adFreeAds")) {
            if(dongManFragment instanceof DongManFragment){
                ((DongManFragment) dongManFragment).addAdFreeAdsNum();
            }
        } else if (type != null && !type.equals(TAG_JUMP_VIDEO_SELECT)) {
            // The unmatched tag itself becomes the request value. The server reply shows a toast
            // in requestFan.
            presenter.requestFan(type);
        }
    }

    @Override
    public void lookAdsSuccess2(String type) {
        Log.e("请求","观看视频+1");
        if (mainAdsDialog != null && mainAdsDialog.isShowing()){
            SpUtils.putInt(this,"adsNum",SpUtils.getInt(this,"adsNum",0) + 1);
            mainAdsDialog.addNum();
        }
    }

    @Override
    public void requestFan(ResultBean bean) {
        super.requestFan(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessage("求番成功，我们尽快为您找到此资源");
            }
        });

    }

    @Override
    public void collectingTasks(ResultBean bean) {
        super.collectingTasks(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TipDialog dialog = new TipDialog(MainActivity.this,"已领取","");
                dialog.setTipListener(new TipDialog.TipListener() {
                    @Override
                    public void sure() {

                    }

                    @Override
                    public void close() {

                    }

                    @Override
                    public void showAds(ATNativeView atNativeView) {
                        showNativeAds(atNativeView);
                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivity = true;
        DialogDismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }).start();

    }

    @Override
    public void reloadData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivity = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null){
            webView.destroy();
        }
    }

    /**
     * Initializes the web ad helper. The web view is attached only in the success callback, and
     * errors are just printed.
     */
    private void initWebAd() {
        WebAdUtil.getInstance().init(this, new PromoteWebInitListener() {
            @Override
            public void initError(String errorMessage) {
                System.out.println("广告的错误："+errorMessage);
            }

            @Override
            public void initSuccess(String promoteUrl) {
                Log.e("adsUrl",promoteUrl);
                WebAdUtil.getInstance().initWebView(webView);
            }
        });
    }

    /**
     * Resets all seven icons and labels to their unselected look. It hides each created fragment
     * in its own transaction, so callers must then highlight and show exactly one tab.
     */
    private void setButton() {
        home_ic.setImageResource(R.drawable.ic_menu_home_false);
        video_ic.setImageResource(R.drawable.ic_menu_video_false);
        task_ic.setImageResource(R.drawable.ic_menu_task_false);
        rank_ic.setImageResource(R.drawable.ic_menu_video_false);
        search_ic.setImageResource(R.drawable.ic_menu_home_false);
        game_ic.setImageResource(R.drawable.ic_menu_select_false);
        mine_ic.setImageResource(R.drawable.ic_menu_mine_false);
        home_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));
        video_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));
        search_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));
        task_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));
        rank_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));
        game_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));
        mine_txt.setTextColor(getResources().getColor(R.color.menu_txt_color));
        if (dongManFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(dongManFragment).commit();
        }
        if (homeFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
        }
        if (taskFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(taskFragment).commit();
        }
        if (rankFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(rankFragment).commit();
        }
        if (videoFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(videoFragment).commit();
        }
        if (searchFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        }
        if (filterFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(filterFragment).commit();
        }
        if (mineFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(mineFragment).commit();
        }
    }

    @Override
    public void giftMembership(ResultBean data) {
        super.giftMembership(data);
    }

    /**
     * Button type 0 opens online customer service, and type 1 or a close exits the app. Any other
     * button type is ignored.
     */
    private void showYiChangDialog(boolean showCustomerService) {
        YiChangDialog dialog = new YiChangDialog(this,showCustomerService);
        dialog.setTipListener(new YiChangDialog.TipListener() {
            @Override
            public void button(int type) {
                if (type == 0){
                    CustomerUtils.onLineCustomer(MainActivity.this);
                }else if (type == 1){
                   MyApp.exit();
                }

            }

            @Override
            public void close() {
                MyApp.exit();
            }

            @Override
            public void showAds(ATNativeView atNativeView) {
                showNativeAds(atNativeView);
            }
        });
        dialog.show();
    }

    /**
     * A single dialog instance is created once and reused. retainExit is refreshed on every call,
     * so the listener always reads the latest mode. Example: the startup call passes false and
     * closing leads to the guide dialog, while the back key passes true and closing leads to exit.
     */
    public void showRetainDialog(boolean isExitDone) {
        Log.d("RetainDialog111", isExitDone + "");
        retainExit = isExitDone;
        if (retainDialog == null){
            retainDialog = new RetainDialog(this);
            retainDialog.setTipListener(new RetainDialog.TipListener() {
                @Override
                public void button(int type) {
                    // Every button press plays the "appointment" ad. The booking is recorded only
                    // when that ad completes in lookAdsSuccess.
                    showRewardAds("appointment");
                }
                @Override
                public void close() {
                    Log.d("RetainDialog", retainExit + "");
                    if (retainExit){
                        showRewardAds( "retain_close");
                    }else{
                        showYinDaoDialog(0);
                        showRewardAds("retain_close_no_exit");
                    }
                }

                @Override
                public void showAds(ATNativeView atNativeView) {
                    showNativeAds(atNativeView);
                }
            });
        }
        // Skips show when the dialog is already visible, so pressing back again does not stack a
        // second show.
        if (!retainDialog.isShowing()){
            retainDialog.show();
        }

    }

    /**
     * Type 0 is the first guide step and returns early once the done flag is stored. Type 1 stores
     * the flag and always shows. Pressing the button in step 0 opens step 1, so step 0 stops
     * appearing from then on. Closing step 0 without pressing the button leaves it eligible for
     * the next start.
     */
    public void showYinDaoDialog(int type) {
        if (type == 1){
            SpUtils.putBoolean(this, KEY_YINDAO_DONE,true);
        }else if (SpUtils.getBoolean(this, KEY_YINDAO_DONE,false)) {
            return;
        }
        YindaoDialog dialog = new YindaoDialog(this,type);
        dialog.setTipListener(new YindaoDialog.TipListener() {
            @Override
            public void button() {
                if (type == 0){
                    showYinDaoDialog(1);
                }
            }

            @Override
            public void close() {

            }
        });
        dialog.show();
    }
}
